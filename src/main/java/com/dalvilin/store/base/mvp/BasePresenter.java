/*
 * Base presenter that holds a model, a view and an optional activity lifecycle provider, set by a
 * constructor or later by attachView. Each constructor and each attachView call ends by invoking
 * the onCreate hook. onDestroy clears the model and view, so getView() returns null afterwards,
 * and BaseObserver checks for that before touching the UI. bindLifecycle picks the RxLifecycle
 * transformer from whichever base view type it receives.
 */
package com.dalvilin.store.base.mvp;

import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.base.WidthDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * MVP模式中Presenter基类
 */

public abstract class BasePresenter<M extends IModel, V extends IView>
        implements PresenterLifecycle {


    /**
     * Simple name of the runtime subclass, not of BasePresenter.
     */
    protected final String tag = getClass().getSimpleName();

    protected M model;

    protected V view;

    protected LifecycleProvider<ActivityEvent> lifecycleProvider;

    /**
     * onCreate runs from the constructor, before the subclass's own field initializers and
     * constructor body, so an override must not rely on them.
     */
    public BasePresenter() {
        onCreate();
    }

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
        onCreate();
    }

    public BasePresenter(M model, V view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.model = model;
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        onCreate();
    }

    public BasePresenter(V view) {
        this.view = view;
        onCreate();
    }

    /**
     * v层与p层建立连接
     *
     * @param view  与P层连接的v层
     * @param model m层
     */
    public void attachView(V view, M model) {
        this.view = view;
        this.model = model;
        // onCreate runs again here, so a presenter built with a view and then attached sees it
        // twice.
        onCreate();
    }

    public void attachView(V view, M model, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.view = view;
        this.model = model;
        this.lifecycleProvider = lifecycleProvider;
        onCreate();
    }

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Only the model and view are dropped; lifecycleProvider is kept.
        model = null;
        view = null;
    }

    /**
     * A dialog borrows its Context's lifecycle, so that Context must be a WYBaseActivity or the
     * cast fails; any other view type throws IllegalArgumentException.
     */
    public <T> LifecycleTransformer<T> bindLifecycle(IView iView) {
        if (iView instanceof WYBaseActivity) {
            return ((WYBaseActivity) iView).bindToLifecycle();
        } else if (iView instanceof MvpFragment) {
            return ((MvpFragment) iView).bindToLifecycle();
        } else if (iView instanceof WidthDialog) {
            return ((WYBaseActivity) ((WidthDialog) iView).getContext()).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment_test_paper or dialog");
        }
    }
}
