/*
 * Binds the fragment's four view fields to views found by id in the given root and routes clicks
 * on the top button to onViewClicked. The constructor looks up each required view and throws if
 * one is absent or of the wrong type. unbind later nulls those fields and detaches the click
 * listener, after which this binding cannot be used again.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class CommodityDetailIntruductFragment_ViewBinding<T extends CommodityDetailIntruductFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view that received it.
     */
    private View topBtnView;

    @UiThread
    public CommodityDetailIntruductFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", ObServableScrollView.class);
        target.rlGobackTop = Utils.findRequiredViewAsType(source, R.id.rl_goback_top, "field 'rlGobackTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onViewClicked'");
        target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
        topBtnView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llCommoditydetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_commoditydetail_container, "field 'llCommoditydetailContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myScrollView = null;
        target.rlGobackTop = null;
        target.topBtn = null;
        target.llCommoditydetailContainer = null;

        topBtnView.setOnClickListener(null);
        topBtnView = null;

        this.target = null;
    }
}
