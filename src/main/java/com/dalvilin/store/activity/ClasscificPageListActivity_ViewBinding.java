/*
 * Connects ClasscificPageListActivity to its layout. The constructor finds each required view by
 * id, stores it in the activity's matching field, and routes clicks on rltBack to onViewClicked.
 * unbind undoes all of this and may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class ClasscificPageListActivity_ViewBinding<T extends ClasscificPageListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View rltBackView;

    @UiThread
    public ClasscificPageListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so the layout must contain all seven views.
        target.rlvTypeList = Utils.findRequiredViewAsType(source, R.id.rlvTypeList, "field 'rlvTypeList'", RecyclerView.class);
        target.rlvGoodList = Utils.findRequiredViewAsType(source, R.id.rlvGoodList, "field 'rlvGoodList'", RecyclerView.class);
        target.rlvTypeFeatureList = Utils.findRequiredViewAsType(source, R.id.rlvTypeFeatureList, "field 'rlvTypeFeatureList'", RecyclerView.class);
        target.rltFeatureRoot = Utils.findRequiredViewAsType(source, R.id.rltFeatureRoot, "field 'rltFeatureRoot'", RelativeLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.rltEmtry = Utils.findRequiredViewAsType(source, R.id.rltEmtry, "field 'rltEmtry'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        rltBackView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvTypeList = null;
        target.rlvGoodList = null;
        target.rlvTypeFeatureList = null;
        target.rltFeatureRoot = null;
        target.springView = null;
        target.rltEmtry = null;
        target.tvTitle = null;

        // Clearing the listener drops its reference to target, so the view no longer holds the
        // activity.
        rltBackView.setOnClickListener(null);
        rltBackView = null;

        this.target = null;
    }
}
