/*
 * Binds the search screen's views into OrderSearchActivity's fields and sends clicks on the
 * clear-history, delete-text and cancel views to its onViewClick method. unbind clears the fields,
 * detaches the three listeners and nulls the target, so it works only once after construction.
 */
package com.dalvilin.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class OrderSearchActivity_ViewBinding<T extends OrderSearchActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the three click listeners; only the cancel view is absent from the
     * target's fields.
     */
    private View viewClearHistory;
    private View viewSearchDel;
    private View viewCancel;

    @UiThread
    public OrderSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvHistorySearch'", RecyclerView.class);
        target.mRvOftenBuyStore = Utils.findRequiredViewAsType(source, R.id.rv_often_buy_store, "field 'mRvOftenBuyStore'", RecyclerView.class);
        target.mRvOftenBuyGoods = Utils.findRequiredViewAsType(source, R.id.rv_often_buy_goods, "field 'mRvOftenBuyGoods'", RecyclerView.class);
        target.mEtOrderSearch = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'mEtOrderSearch'", EditText.class);
        View view;
        // The clear-history view is found as a plain View, cast for the target field, and then
        // kept for its listener.
        view = Utils.findRequiredView(source, R.id.fl_clear_history, "field 'mFlClearHistory' and method 'onViewClick'");
        target.mFlClearHistory = Utils.castView(view, R.id.fl_clear_history, "field 'mFlClearHistory'", FrameLayout.class);
        viewClearHistory = view;
        // Debouncing drops a repeat tap that arrives before the previous one has been handled; all
        // three views share onViewClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLlOftenBuyStore = Utils.findRequiredViewAsType(source, R.id.ll_often_buy_store, "field 'mLlOftenBuyStore'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_search_del, "field 'mRlSearchDel' and method 'onViewClick'");
        target.mRlSearchDel = Utils.castView(view, R.id.rl_search_del, "field 'mRlSearchDel'", RelativeLayout.class);
        viewSearchDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mRlSearchHistory'", RelativeLayout.class);
        target.mLLOftenBuyGoods = Utils.findRequiredViewAsType(source, R.id.ll_often_buy_goods, "field 'mLLOftenBuyGoods'", LinearLayout.class);
        // The cancel view has no target field and is reachable only through its click.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvHistorySearch = null;
        target.mRvOftenBuyStore = null;
        target.mRvOftenBuyGoods = null;
        target.mEtOrderSearch = null;
        target.mFlClearHistory = null;
        target.mLlOftenBuyStore = null;
        target.mRlSearchDel = null;
        target.mRlSearchHistory = null;
        target.mLLOftenBuyGoods = null;

        // The listeners capture target, so detaching them releases the views' reference to the
        // activity.
        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;
        viewSearchDel.setOnClickListener(null);
        viewSearchDel = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        this.target = null;
    }
}
