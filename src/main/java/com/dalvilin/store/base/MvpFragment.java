/*
 * Base fragment that builds its view from a shared frame plus the subclass's optional content and
 * extra layouts. It creates the presenter and model by reflection from its own generic type
 * arguments. It runs initData once the view exists and the user can see it. Lifecycle callbacks go
 * to the presenter and to an RxManager that holds the subscriptions registered through
 * addDisposable. The IView loading and toast calls map onto a reused LoadingDialog and ToastUtils.
 */
package com.dalvilin.store.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.base.mvp.BasePresenter;
import com.dalvilin.store.base.mvp.IModel;
import com.dalvilin.store.base.mvp.IView;
import com.dalvilin.store.base.mvp.rx.FragmentView;
import com.dalvilin.store.base.mvp.rx.RxManager;
import com.dalvilin.store.dialog.LoadingDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import java.lang.reflect.ParameterizedType;

import io.reactivex.disposables.Disposable;

public abstract class MvpFragment<P extends BasePresenter, M extends IModel> extends LazyFragment implements FragmentView , IView {

    Unbinder unbinder;
    protected P mPresenter;
    protected M mModel;

    protected boolean viewCreated;
    public Gson gson;
    public LoadingDialog loadingDialog;

    protected String TAG = getClass().getSimpleName();     //打印log


    private RxManager rxManager = new RxManager();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup baseView = (ViewGroup) inflater.inflate(R.layout.fragment_base, container, false);


        // A layout id of 0 means the subclass has none of that layout. The views are appended to
        // the frame in order: content first, then extra.
        if (getContentLayoutId() != 0) {
            baseView.addView(inflateContentLayout(inflater, baseView));
        }
        if (getExtraLayoutId() != 0) {

            baseView.addView(inflateExtraLayout(inflater, baseView));
        }
        // Binding comes after both layouts are added, so annotated views in either one are found.
        unbinder = ButterKnife.bind(this, baseView);
        gson = new Gson();
        viewCreated = true;
        // Indexes 0 and 1 select the first and second type arguments (P and M) of the concrete
        // class's direct superclass. A failed lookup leaves the field null, and each presenter
        // call below checks for that.
        mPresenter = newGenericInstance(this,0);
        mModel = newGenericInstance(this,1);
        // Covers a visibility hint that arrived before the view existed. viewCreated is now true,
        // so initData runs here if userVisible is still true.
        lazyLoad();
        com.zhy.autolayout.utils.AutoUtils.auto(baseView);
        return baseView;
    }


    /**
     * Casts the generic superclass of o's class to ParameterizedType, takes type argument i as a
     * Class and calls its no-arg constructor. Any exception yields null. For example, a direct
     * superclass without type arguments, or an argument that is itself a type variable, makes a
     * cast fail.
     */
    public static <T>T newGenericInstance(Object o,int i)
    {
        try
        {
            return ((Class<T>) ((ParameterizedType) (o.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[i])
                    .newInstance();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
        }
        return null;
    }
    @Override
    protected void lazyLoad() {
        // initData runs at most once per created view. viewCreated is cleared after the call and
        // set again only in onCreateView, so later visibility changes do not reload until the view
        // is rebuilt.
        if (viewCreated && userVisible){
            initData();
            viewCreated = false;
        }
    }

    //填充布局
    private ViewGroup inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(getContentLayoutId(), container, false);
    }

    private ViewGroup inflateExtraLayout(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(getExtraLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback passes its own event code to rxManager and then makes the
        // matching presenter call if a presenter exists.
        rxManager.onLifecycleEvent(0);
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rxManager.onLifecycleEvent(1);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rxManager.onLifecycleEvent(3);
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        rxManager.onLifecycleEvent(4);
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated keeps lazyLoad from calling initData for a torn-down view. The
        // presenter is destroyed and dropped, and onCreateView creates a new one. mModel is kept.
        viewCreated = false;
        unbinder.unbind();
        rxManager.onLifecycleEvent(5);

        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    protected abstract int getExtraLayoutId();

    protected abstract int getContentLayoutId();

    protected abstract void initData();

    protected void showLoadingDialog() {
        // Without an attached activity, getContext and getActivity would give null, so both dialog
        // methods return early.
        if (!isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            // Created on first use and reused by later calls. hideLoadingDialog only dismisses it.
            loadingDialog = new LoadingDialog(getContext(), R.style.LoadingDialog);
        }
        loadingDialog.showFromActivity(getActivity());
    }

    protected void hideLoadingDialog() {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void navigateTo(Class activity) {
        startActivity(new Intent(getContext(), activity));
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        showLoadingWithMessage(null);
    }

    public void showLoading(int stringId)
    {
        // The string is resolved here, but showLoadingWithMessage shows the same dialog whatever
        // message it gets.
        showLoadingWithMessage(getResources().getString(stringId));
    }

    @Override
    public void showLoadingWithMessage(String msg) {
        showLoadingDialog();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortText(getActivity(), msg);
    }

    @Override
    public final void addDisposable(Disposable disposable) {
        // The disposable methods forward to rxManager, which the lifecycle callbacks above drive.
        if (rxManager != null)
            rxManager.add(disposable);
    }

    @Override
    public final void addDisposable(Disposable disposable, int index) {
        if (rxManager != null)
            rxManager.add(disposable,index);
    }

    @Override
    public final void removeDisposable(Disposable disposable) {
        if (rxManager != null)
            rxManager.remove(disposable);
    }


}
