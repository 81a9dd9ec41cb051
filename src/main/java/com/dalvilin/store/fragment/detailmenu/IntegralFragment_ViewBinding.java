/*
 * Binds views from an inflated layout into fields of an IntegralFragment and sends clicks on eight
 * of them to the fragment's onViewClicked method, under Butter Knife's Unbinder contract. The
 * constructor finds each required view by resource id, casts it to its field's type and stores it
 * on the target. For each clickable view it also keeps its own reference so the listener can be
 * removed later. unbind undoes this by clearing every target field, detaching the eight listeners
 * and dropping the target, and a second call throws. The constructor runs on the UI thread and
 * must come before unbind.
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
import com.dalvilin.store.widget.ObServableScrollView;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields. It becomes null after unbind, and that null
     * is what rejects a second unbind.
     */
    protected T target;

    /**
     * These references are kept apart from the target's fields because unbind nulls the target
     * fields first and still needs these views to remove their click listeners.
     */
    private View fmBeginTimeView;
    private View fmEndTimeView;
    private View moneyBaoIncomeView;
    private View popView;
    private View fmBeginTime1View;
    private View fmEndTime1View;
    private View moneyBaoIncome1View;
    private View pop1View;

    @UiThread
    public IntegralFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view has another
        // type, and the quoted description goes into that error. Removing any of these ids from
        // the layout therefore makes the whole binding fail at construction.
        target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
        target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
        target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
        target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
        target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
        // This local is reused for each clickable view. The view is found once as a plain View and
        // then cast for the field, so the field and the listener refer to the same object.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
        target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
        fmBeginTimeView = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has accepted, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eight listeners call the same onViewClicked with the clicked view, so the
                // fragment has to tell them apart by that view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
        target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
        fmEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
        // Here the click target is the container layout rather than a text view, which is why the
        // cast is to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
        moneyBaoIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", RecyclerView.class);
        target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
        // The pop container is bound and made clickable like the time views. Its clicks reach the
        // same shared handler.
        view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
        target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
        popView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
        // The views with a 1 suffix repeat the first group's begin and end time, income type,
        // income container, list and pop views under separate ids, and all of them feed the same
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
        target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
        fmBeginTime1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
        target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
        fmEndTime1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvIncomeType1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
        moneyBaoIncome1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
        target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
        pop1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must call this version, or the fields
     * and listeners below are left in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Failing loudly here stops the listener views
        // below from being dereferenced after they were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field means the fragment no longer holds views from a layout that is
        // being torn down.
        target.tvYfbaoBao = null;
        target.tvYfbaoDzhMoney = null;
        target.tvYfbaoAdd = null;
        target.tvYfbaoYesterdayAdd = null;
        target.llContent1 = null;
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

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target. The view is then nulled so this binding drops it too.
        fmBeginTimeView.setOnClickListener(null);
        fmBeginTimeView = null;
        fmEndTimeView.setOnClickListener(null);
        fmEndTimeView = null;
        moneyBaoIncomeView.setOnClickListener(null);
        moneyBaoIncomeView = null;
        popView.setOnClickListener(null);
        popView = null;
        fmBeginTime1View.setOnClickListener(null);
        fmBeginTime1View = null;
        fmEndTime1View.setOnClickListener(null);
        fmEndTime1View = null;
        moneyBaoIncome1View.setOnClickListener(null);
        moneyBaoIncome1View = null;
        pop1View.setOnClickListener(null);
        pop1View = null;

        // Clearing target last makes any later unbind call hit the check at the top of this
        // method.
        this.target = null;
    }
}
