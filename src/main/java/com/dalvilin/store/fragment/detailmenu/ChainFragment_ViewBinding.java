/*
 * Connects a ChainFragment instance to the widgets of an inflated layout, and later disconnects
 * it. The constructor looks up each required view by resource id under the given source view and
 * stores it in the matching field of the target. For clickable widgets it also attaches a
 * debouncing listener that forwards every click to the target's single onViewClicked handler. Each
 * widget given a listener is also kept in a private field here, so that unbind can later detach
 * exactly those listeners. unbind is meant to follow the constructor once; it clears the target's
 * fields and the listeners, then drops the target, and a second call fails.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
 * The type parameter lets a subclass of ChainFragment be bound through this class, while the
 * fields being filled are the ones declared on ChainFragment.
 */
public class ChainFragment_ViewBinding<T extends ChainFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; unbind treats null here as the sign
     * that the bindings were already cleared.
     */
    protected T target;
    /**
     * Views that received a click listener, kept only so unbind can remove the listeners. These
     * private references are needed because unbind nulls the target's fields before it detaches
     * the listeners, and one of these views has no target field at all.
     */
    private View yfmoneyPayView;
    private View yfmoneyDepositView;
    private View fmBeginTimeView;
    private View fmEndTimeView;
    private View incomeTypeView;
    private View fmMoneyBaoIncomeView;
    private View fmPopView;
    private View fmBeginTime1View;
    private View fmEndTime1View;
    private View fmMoneyBaoIncome1View;
    private View fmPop1View;
    private View yfchainDepositView;
    private View chooseTimeView;
    private View chooseDownView;

    /**
     * Must run on the main thread, since it touches views and installs listeners. Every lookup is
     * required: if an id is absent under source, the lookup throws and construction stops partway,
     * with earlier fields already set on the target. The quoted strings only feed that error
     * message, naming the field or method that needed the view.
     */
    @UiThread
    public ChainFragment_ViewBinding(final T target, View source) {
        // The anonymous listeners capture the final parameter target, not this field. Clearing
        // this field in unbind therefore does not stop them forwarding clicks; removing the
        // listeners does.
        this.target = target;

        // Looks up the view and casts it in one call; used for widgets that need a field but no
        // listener.
        target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
        // Scratch reference reused for each widget that needs both a field and a listener, so the
        // one raw view can be cast for the field and also saved for unbind.
        View view;
        // Two-step pattern: find the raw view, cast it with castView (which fails with the field
        // description if the widget has another class), remember it, then attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay' and method 'onViewClicked'");
        target.tvYfmoneyPay = Utils.castView(view, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay'", TextView.class);
        yfmoneyPayView = view;
        // DebouncingOnClickListener passes a click on to doClick but suppresses a click that
        // arrives right after another one, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call this same method with the clicked view. The fragment
                // must branch on that view, for example on its id, to know which widget was
                // tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
        target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
        yfmoneyDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
        target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
        target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
        target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
        fmBeginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
        target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
        fmEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_type, "field 'tvIncomeType' and method 'onViewClicked'");
        target.tvIncomeType = Utils.castView(view, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
        incomeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
        // Cast to RelativeLayout, so the widget at this id must be a RelativeLayout or binding
        // fails; the whole row is the click target, not just its text.
        target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
        fmMoneyBaoIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both lists and the scroll container are app-specific widget classes, and the layout must
        // declare these exact classes at these ids for the casts to succeed.
        target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
        target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
        target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
        fmPopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as fields only; the fragment drives scrolling and pull-to-refresh through them,
        // and this class attaches nothing to them.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
        target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
        fmBeginTime1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
        target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
        fmEndTime1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; this binding gives it no click listener, unlike tvIncomeType.
        target.tvIncomeType1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
        fmMoneyBaoIncome1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
        target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
        fmPop1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup is independent of the others, so the order in which these two containers are
        // bound carries no meaning.
        target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
        target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit' and method 'onViewClicked'");
        target.tvYfchainDeposit = Utils.castView(view, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit'", TextView.class);
        yfchainDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chainRate = Utils.findRequiredViewAsType(source, R.id.chain_rate, "field 'chainRate'", TextView.class);
        target.tvYfbaoAmout = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_amout, "field 'tvYfbaoAmout'", TextView.class);
        target.pendingNum = Utils.findRequiredViewAsType(source, R.id.pending_num, "field 'pendingNum'", TextView.class);
        target.todayReleaseNum = Utils.findRequiredViewAsType(source, R.id.today_release_num, "field 'todayReleaseNum'", TextView.class);
        target.releaseNum = Utils.findRequiredViewAsType(source, R.id.release_num, "field 'releaseNum'", TextView.class);
        target.grandTotalNum = Utils.findRequiredViewAsType(source, R.id.grand_total_num, "field 'grandTotalNum'", TextView.class);
        target.todayAddNum = Utils.findRequiredViewAsType(source, R.id.today_add_num, "field 'todayAddNum'", TextView.class);
        target.yesterdayAddNum = Utils.findRequiredViewAsType(source, R.id.yesterday_add_num, "field 'yesterdayAddNum'", TextView.class);
        target.yesterdayReleaseNum = Utils.findRequiredViewAsType(source, R.id.yesterday_release_num, "field 'yesterdayReleaseNum'", TextView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.nxe_choose_time, "field 'nxeChooseTime' and method 'onViewClicked'");
        // The widget at this id must be an ImageView, unlike the other clickable widgets here,
        // which are text views or row layouts.
        target.nxeChooseTime = Utils.castView(view, R.id.nxe_choose_time, "field 'nxeChooseTime'", ImageView.class);
        chooseTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click: the target gets no field for this view, so chooseDownView is
        // the sole reference to it and the only way unbind can reach it to remove its listener.
        view = Utils.findRequiredView(source, R.id.choose_down, "method 'onViewClicked'");
        chooseDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the check and all the clearing below work on one reference, even
        // though this.target is reset at the end.
        T target = this.target;
        // Guards against a double unbind: after the first call this.target is null, so any later
        // call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field the constructor filled, so the fragment holds no widgets from a
        // layout that is going away. Fragment code reading these fields after unbind will see
        // null.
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
        target.tvYfchainDeposit = null;
        target.chainRate = null;
        target.tvYfbaoAmout = null;
        target.pendingNum = null;
        target.todayReleaseNum = null;
        target.releaseNum = null;
        target.grandTotalNum = null;
        target.todayAddNum = null;
        target.yesterdayAddNum = null;
        target.yesterdayReleaseNum = null;
        target.noDataTxt = null;
        target.noDataLay = null;
        target.nxeChooseTime = null;

        // Each listener captured the target, so removing it stops clicks from reaching the
        // fragment after unbind and stops the view holding the fragment through the listener. The
        // saved reference is then dropped as well.
        yfmoneyPayView.setOnClickListener(null);
        yfmoneyPayView = null;
        yfmoneyDepositView.setOnClickListener(null);
        yfmoneyDepositView = null;
        fmBeginTimeView.setOnClickListener(null);
        fmBeginTimeView = null;
        fmEndTimeView.setOnClickListener(null);
        fmEndTimeView = null;
        incomeTypeView.setOnClickListener(null);
        incomeTypeView = null;
        fmMoneyBaoIncomeView.setOnClickListener(null);
        fmMoneyBaoIncomeView = null;
        fmPopView.setOnClickListener(null);
        fmPopView = null;
        fmBeginTime1View.setOnClickListener(null);
        fmBeginTime1View = null;
        fmEndTime1View.setOnClickListener(null);
        fmEndTime1View = null;
        fmMoneyBaoIncome1View.setOnClickListener(null);
        fmMoneyBaoIncome1View = null;
        fmPop1View.setOnClickListener(null);
        fmPop1View = null;
        yfchainDepositView.setOnClickListener(null);
        yfchainDepositView = null;
        chooseTimeView.setOnClickListener(null);
        chooseTimeView = null;
        // chooseDown never had a field on the target, so this is the only cleanup it gets.
        chooseDownView.setOnClickListener(null);
        chooseDownView = null;

        // Cleared last so that any later unbind call hits the check at the start and throws.
        this.target = null;
    }
}
