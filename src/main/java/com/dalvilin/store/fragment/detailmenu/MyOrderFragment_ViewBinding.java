/*
 * Binds MyOrderFragment's list and label fields from its view by id and clears them in unbind.
 * With no click handlers, it holds no views of its own.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * MyOrderFragment的ViewBinding
 */
public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup throws IllegalStateException if its id is missing or the view is of
     * another class.
     */
    @UiThread
    public MyOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.erv_my_order, "field 'ervMyOrder'");
        target.ervMyOrder = Utils.castView(view, R.id.erv_my_order, "field 'ervMyOrder'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ervMyOrder = null;
        target.tv = null;

        this.target = null;
    }
}
