/*
 * Butter Knife binding for MoneyActivity. It resolves eight view fields and wires the back row,
 * deposit text and deposit explanation views to onViewClicked through debouncing listeners. It
 * keeps those three views so that unbind can detach their listeners. unbind nulls every field the
 * constructor set and then target, so it can run only once per binding.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
    protected T target;

    /**
     * Only the three clickable views are kept, because those are the only ones carrying listeners
     * to remove.
     */
    private View viewLlYfmoneyDepositExplain;

    private View viewRlYfmoneyBack;

    private View viewTvYfmoneyDeposit;

    @UiThread
    public MoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // For views that are both a field and a click target, one findRequiredView lookup serves
        // both uses. The description names both the field and the method, so a missing id reports
        // each of them.
        view = Utils.findRequiredView(source, R.id.rl_yfmoney_back, "field 'rlYfmoneyBack' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws if the layout uses
        // another type for this id.
        target.rlYfmoneyBack = Utils.castView(view, R.id.rl_yfmoney_back, "field 'rlYfmoneyBack'", RelativeLayout.class);
        viewRlYfmoneyBack = view;
        // Debouncing drops rapid repeat taps, so a double tap cannot finish twice or open
        // CashierBankActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound only as fields use findRequiredViewAsType, which does the lookup and type
        // check in one call.
        target.tvYfmoneyMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_money, "field 'tvYfmoneyMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
        target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
        viewTvYfmoneyDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yfmoney_deposit_explain, "field 'llYfmoneyDepositExplain' and method 'onViewClicked'");
        target.llYfmoneyDepositExplain = Utils.castView(view, R.id.ll_yfmoney_deposit_explain, "field 'llYfmoneyDepositExplain'", LinearLayout.class);
        viewLlYfmoneyDepositExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list must be a PullLoadMoreRecyclerView, because MoneyActivity calls its paging
        // methods directly.
        target.ervYfmoneyAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfmoney_account_detail, "field 'ervYfmoneyAccountDetail'", PullLoadMoreRecyclerView.class);
        target.tvYfmoneyInMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_in_money, "field 'tvYfmoneyInMoney'", TextView.class);
        target.tvYfmoneyOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfmoney_out_money, "field 'tvYfmoneyOutMoney'", TextView.class);
        target.llYunfubaoMain = Utils.findRequiredViewAsType(source, R.id.ll_yunfubao_main, "field 'llYunfubaoMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the activity's fields keeps it from holding views after the binding is
        // released.
        target.rlYfmoneyBack = null;
        target.tvYfmoneyMoney = null;
        target.tvYfmoneyDeposit = null;
        target.llYfmoneyDepositExplain = null;
        target.ervYfmoneyAccountDetail = null;
        target.tvYfmoneyInMoney = null;
        target.tvYfmoneyOutMoney = null;
        target.llYunfubaoMain = null;

        // Listeners are removed before the stored views are nulled, because the stored views are
        // the only handles left to them.
        viewRlYfmoneyBack.setOnClickListener(null);
        viewRlYfmoneyBack = null;
        viewTvYfmoneyDeposit.setOnClickListener(null);
        viewTvYfmoneyDeposit = null;
        viewLlYfmoneyDepositExplain.setOnClickListener(null);
        viewLlYfmoneyDepositExplain = null;

        this.target = null;
    }
}
