/*
 * Connects the widgets of a MoneyFragment's view tree to its fields and sends clicks on ten of
 * them to the fragment's onViewClicked. The constructor does all lookups at once against the
 * source view and fails fast if any id is missing or has the wrong type. unbind reverses this
 * work. The constructor must run first, and unbind may run only once, because the cleared target
 * is what marks the binding as spent. Clickable views are also held here, so their listeners can
 * be detached after the fragment's fields are gone.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * MoneyFragment的ViewBinding
 */

public class MoneyFragment_ViewBinding<T extends MoneyFragment> implements Unbinder {
    /**
     * The bound fragment stays set from construction until unbind sets it to null, so a second
     * unbind throws instead of touching the views again.
     */
    protected T target;

    /**
     * Each of these ten fields keeps one view that got a click listener, so unbind can still
     * remove that listener after the matching fragment field has been nulled. Views bound without
     * a listener have no field here.
     */
    private View viewTvYfmoneyPay;
    private View viewTvYfmoneyDeposit;
    private View viewTvFmBeginTime;
    private View viewTvFmEndTime;
    private View viewRlFmMoneyBaoIncome;
    private View viewRlFmPop;
    private View viewTvFmBeginTime1;
    private View viewTvFmEndTime1;
    private View viewRlFmMoneyBaoIncome1;
    private View viewRlFmPop1;

    /**
     * Must run on the UI thread. Every lookup uses findRequiredView, so a layout missing any of
     * the 23 ids throws IllegalStateException naming the field, instead of leaving the field null.
     * castView likewise throws if the found view is of another class, for example a RelativeLayout
     * where a TextView is expected.
     */
    @UiThread
    public MoneyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'");
        target.tvYfbaoBao = Utils.castView(view, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
        // The description names both the field and onViewClicked, so the error for a missing view
        // says which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay' and method 'onViewClicked'");
        target.tvYfmoneyPay = Utils.castView(view, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay'", TextView.class);
        // Stored before the listener is attached, so unbind can later reach this exact view.
        viewTvYfmoneyPay = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
        // before it re-enables itself on a later main-thread pass. A quick double tap therefore
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls the same method with itself as v, so
                // onViewClicked must tell them apart from v alone. target is captured as final,
                // which keeps the fragment reachable from this view until unbind clears the
                // listener.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
        target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
        viewTvYfmoneyDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'");
        target.tvYfbaoDzhMoney = Utils.castView(view, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'");
        target.tvYfbaoAdd = Utils.castView(view, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'");
        target.tvYfbaoYesterdayAdd = Utils.castView(view, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
        target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
        viewTvFmBeginTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
        target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
        viewTvFmEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_type, "field 'tvIncomeType'");
        target.tvIncomeType = Utils.castView(view, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
        viewRlFmMoneyBaoIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'");
        target.ervYfbaoAccountDetail = Utils.castView(view, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'");
        target.rlvFmIncomelist = Utils.castView(view, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
        target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
        viewRlFmPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = Utils.castView(view, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        view = Utils.findRequiredView(source, R.id.springAttentionView, "field 'springAttentionView'");
        target.springAttentionView = Utils.castView(view, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
        // This second group of begin/end time, income type, income and pop views repeats the first
        // group's binding with ids ending in 1. Both groups must exist in the layout, since every
        // lookup is required.
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
        target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
        viewTvFmBeginTime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
        target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
        viewTvFmEndTime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_type1, "field 'tvIncomeType1'");
        target.tvIncomeType1 = Utils.castView(view, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
        viewRlFmMoneyBaoIncome1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'");
        target.rlvFmIncomelist1 = Utils.castView(view, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
        target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
        viewRlFmPop1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llContent2 is bound before llContent1, but the order has no effect because each lookup
        // is independent of the others.
        view = Utils.findRequiredView(source, R.id.ll_content2, "field 'llContent2'");
        target.llContent2 = Utils.castView(view, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_content1, "field 'llContent1'");
        target.llContent1 = Utils.castView(view, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's 23 view fields stops the fragment from holding views it no longer
        // shows. Any later use of these fields throws NullPointerException.
        target.tvYfbaoBao = null;
        target.tvYfmoneyPay = null;
        target.tvYfmoneyDeposit = null;
        target.tvYfbaoDzhMoney = null;
        target.tvYfbaoAdd = null;
        target.tvYfbaoYesterdayAdd = null;
        target.tvFmBeginTime = null;
        target.tvFmEndTime = null;
        target.tvIncomeType = null;
        target.rlFmMoneyBaoIncome = null;
        target.ervYfbaoAccountDetail = null;
        target.rlvFmIncomelist = null;
        target.rlFmPop = null;
        target.scrollview = null;
        target.springAttentionView = null;
        target.tvFmBeginTime1 = null;
        target.tvFmEndTime1 = null;
        target.tvIncomeType1 = null;
        target.rlFmMoneyBaoIncome1 = null;
        target.rlvFmIncomelist1 = null;
        target.rlFmPop1 = null;
        target.llContent2 = null;
        target.llContent1 = null;

        // Listeners are removed after the fields are nulled, which works only because this class
        // holds the views in its own fields. Dropping each listener also drops the anonymous
        // class's hold on target.
        viewTvYfmoneyPay.setOnClickListener(null);
        viewTvYfmoneyPay = null;
        viewTvYfmoneyDeposit.setOnClickListener(null);
        viewTvYfmoneyDeposit = null;
        viewTvFmBeginTime.setOnClickListener(null);
        viewTvFmBeginTime = null;
        viewTvFmEndTime.setOnClickListener(null);
        viewTvFmEndTime = null;
        viewRlFmMoneyBaoIncome.setOnClickListener(null);
        viewRlFmMoneyBaoIncome = null;
        viewRlFmPop.setOnClickListener(null);
        viewRlFmPop = null;
        viewTvFmBeginTime1.setOnClickListener(null);
        viewTvFmBeginTime1 = null;
        viewTvFmEndTime1.setOnClickListener(null);
        viewTvFmEndTime1 = null;
        viewRlFmMoneyBaoIncome1.setOnClickListener(null);
        viewRlFmMoneyBaoIncome1 = null;
        viewRlFmPop1.setOnClickListener(null);
        viewRlFmPop1 = null;

        // Cleared last, so the null check at the top guards every later call.
        this.target = null;
    }
}
