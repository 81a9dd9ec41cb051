/*
 * Binds the views of an inflated layout to the fields of an NxeFragment and sends clicks on
 * nineteen of them to the fragment's one onViewClicked method. The constructor finds each view by
 * resource id inside the source view, casts it to the field's type and stores it on the target.
 * For the clickable views it also keeps its own private reference and installs a debouncing click
 * listener. unbind reverses this: it nulls every target field, detaches every listener through the
 * kept references, and finally nulls the target so that a second unbind fails at once.
 * Construction must happen on the UI thread before the fragment reads any bound field, and unbind
 * may be called only once per binding.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.fundView.FundView;

/**
 * Declared generic over any NxeFragment subtype, so a subclass of the fragment can be bound by
 * this same code as long as it keeps the same fields and the same onViewClicked method.
 */
public class NxeFragment_ViewBinding<T extends NxeFragment> implements Unbinder {
    /**
     * The bound fragment; it is non-null from construction until unbind, and unbind relies on it
     * being null to detect that the bindings were already cleared.
     */
    protected T target;
    /**
     * Untyped handles to the clickable views, one per listener, kept only so unbind can remove the
     * listeners after the fragment's own fields have already been set to null.
     */
    private View viewTvYfmoneyPay;
    private View viewTvYfmoneyDeposit;
    private View viewTvFmBeginTime;
    private View viewTvFmEndTime;
    private View viewTvIncomeType;
    private View viewRlFmMoneyBaoIncome;
    private View viewRlFmPop;
    private View viewTvFmBeginTime1;
    private View viewTvFmEndTime1;
    private View viewTvIncomeType1;
    private View viewRlFmMoneyBaoIncome1;
    private View viewRlFmPop1;
    private View viewTvYfchainDeposit;
    private View viewTvYfmoneyRecharge;
    private View viewTvYfmoneyPayout;
    private View viewTvYfmoneyAccount;
    private View viewNxeChooseTime;
    private View viewNxeChooseTime1;
    private View viewChooseTimeLay;

    /**
     * Every lookup is "required": if the layout lacks an id or the view has the wrong type, the
     * library throws an exception whose message uses the quoted description string. Fields
     * assigned before the failing lookup stay set on the target.
     */
    @UiThread
    public NxeFragment_ViewBinding(final T target, View source) {
        // Stored first because unbind reads the target back from this field; the constructor
        // parameter itself is final so that each anonymous listener below can capture it.
        this.target = target;

        target.tvYfbaoBao = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_bao, "field 'tvYfbaoBao'", TextView.class);
        // One local is reused for every clickable view; each block finishes with it, storing it in
        // its private field, before the next lookup overwrites it.
        View view;
        // Clickable views take two steps instead of findRequiredViewAsType: the untyped View is
        // fetched once, cast for the target field, and the same object is kept for listener
        // removal. The description names both the field and the click method, so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay' and method 'onViewClicked'");
        target.tvYfmoneyPay = Utils.castView(view, R.id.tv_yfmoney_pay, "field 'tvYfmoneyPay'", TextView.class);
        viewTvYfmoneyPay = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap on a pay or deposit button produces one call to onViewClicked, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nineteen listeners call this same method and pass the view that was tapped,
                // so the fragment must branch on its id; tapping tv_yfmoney_pay passes that
                // TextView, whose getId() equals R.id.tv_yfmoney_pay.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit' and method 'onViewClicked'");
        target.tvYfmoneyDeposit = Utils.castView(view, R.id.tv_yfmoney_deposit, "field 'tvYfmoneyDeposit'", TextView.class);
        viewTvYfmoneyDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are found and cast in a single call; they get no listener and no
        // private reference, so unbind only has to null their target fields.
        target.tvYfbaoDzhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_dzh_money, "field 'tvYfbaoDzhMoney'", TextView.class);
        target.tvYfbaoAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_add, "field 'tvYfbaoAdd'", TextView.class);
        target.tvYfbaoYesterdayAdd = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_yesterday_add, "field 'tvYfbaoYesterdayAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time, "field 'tvFmBeginTime' and method 'onViewClicked'");
        target.tvFmBeginTime = Utils.castView(view, R.id.tv_fm_begin_time, "field 'tvFmBeginTime'", TextView.class);
        viewTvFmBeginTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time, "field 'tvFmEndTime' and method 'onViewClicked'");
        target.tvFmEndTime = Utils.castView(view, R.id.tv_fm_end_time, "field 'tvFmEndTime'", TextView.class);
        viewTvFmEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_type, "field 'tvIncomeType' and method 'onViewClicked'");
        target.tvIncomeType = Utils.castView(view, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
        viewTvIncomeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A RelativeLayout rather than a TextView is clickable here, so taps anywhere inside its
        // area, not just on its text, reach onViewClicked with this layout as the argument.
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome = Utils.castView(view, R.id.rl_fm_money_bao_income, "field 'rlFmMoneyBaoIncome'", RelativeLayout.class);
        viewRlFmMoneyBaoIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Lists and the scroll containers below are bound without listeners; any item clicks or
        // scroll callbacks must be attached by the fragment itself.
        target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
        target.rlvFmIncomelist = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist, "field 'rlvFmIncomelist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop, "field 'rlFmPop' and method 'onViewClicked'");
        target.rlFmPop = Utils.castView(view, R.id.rl_fm_pop, "field 'rlFmPop'", RelativeLayout.class);
        viewRlFmPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
        // A second group of date, income-type and popup views repeats the first group with a 1
        // suffix; each needs its own id in the layout, and because both groups share one handler
        // the fragment must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1' and method 'onViewClicked'");
        target.tvFmBeginTime1 = Utils.castView(view, R.id.tv_fm_begin_time1, "field 'tvFmBeginTime1'", TextView.class);
        viewTvFmBeginTime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fm_end_time1, "field 'tvFmEndTime1' and method 'onViewClicked'");
        target.tvFmEndTime1 = Utils.castView(view, R.id.tv_fm_end_time1, "field 'tvFmEndTime1'", TextView.class);
        viewTvFmEndTime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income_type1, "field 'tvIncomeType1' and method 'onViewClicked'");
        target.tvIncomeType1 = Utils.castView(view, R.id.tv_income_type1, "field 'tvIncomeType1'", TextView.class);
        viewTvIncomeType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1' and method 'onViewClicked'");
        target.rlFmMoneyBaoIncome1 = Utils.castView(view, R.id.rl_fm_money_bao_income1, "field 'rlFmMoneyBaoIncome1'", RelativeLayout.class);
        viewRlFmMoneyBaoIncome1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlvFmIncomelist1 = Utils.findRequiredViewAsType(source, R.id.rlv_fm_incomelist1, "field 'rlvFmIncomelist1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fm_pop1, "field 'rlFmPop1' and method 'onViewClicked'");
        target.rlFmPop1 = Utils.castView(view, R.id.rl_fm_pop1, "field 'rlFmPop1'", RelativeLayout.class);
        viewRlFmPop1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The two content containers are bound independently, so their order here has no effect;
        // each lookup searches the whole source view.
        target.llContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'llContent2'", LinearLayout.class);
        target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'llContent1'", LinearLayout.class);
        // Further clickable text views follow; each is wired exactly like the first pay button and
        // adds one more id that onViewClicked must handle.
        view = Utils.findRequiredView(source, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit' and method 'onViewClicked'");
        target.tvYfchainDeposit = Utils.castView(view, R.id.tv_yfchain_deposit, "field 'tvYfchainDeposit'", TextView.class);
        viewTvYfchainDeposit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.chainRate = Utils.findRequiredViewAsType(source, R.id.chain_rate, "field 'chainRate'", TextView.class);
        target.tvYfbaoAmout = Utils.findRequiredViewAsType(source, R.id.tv_yfbao_amout, "field 'tvYfbaoAmout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_recharge, "field 'tvYfmoneyRecharge' and method 'onViewClicked'");
        target.tvYfmoneyRecharge = Utils.castView(view, R.id.tv_yfmoney_recharge, "field 'tvYfmoneyRecharge'", TextView.class);
        viewTvYfmoneyRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_payout, "field 'tvYfmoneyPayout' and method 'onViewClicked'");
        target.tvYfmoneyPayout = Utils.castView(view, R.id.tv_yfmoney_payout, "field 'tvYfmoneyPayout'", TextView.class);
        viewTvYfmoneyPayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yfmoney_account, "field 'tvYfmoneyAccount' and method 'onViewClicked'");
        target.tvYfmoneyAccount = Utils.castView(view, R.id.tv_yfmoney_account, "field 'tvYfmoneyAccount'", TextView.class);
        viewTvYfmoneyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.chooseTimeTxt = Utils.findRequiredViewAsType(source, R.id.choose_time_txt, "field 'chooseTimeTxt'", TextView.class);
        // Two radio groups and two sets of five radio buttons are bound with no check-change
        // listener; any reaction to a checked button has to be set up in the fragment after
        // binding.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio_group1, "field 'radioGroup1'", RadioGroup.class);
        target.nxeOneMonth = Utils.findRequiredViewAsType(source, R.id.nxe_one_month, "field 'nxeOneMonth'", RadioButton.class);
        target.nxeThreeMonth = Utils.findRequiredViewAsType(source, R.id.nxe_three_month, "field 'nxeThreeMonth'", RadioButton.class);
        target.nxeSixMonth = Utils.findRequiredViewAsType(source, R.id.nxe_six_month, "field 'nxeSixMonth'", RadioButton.class);
        target.nxeOneYear = Utils.findRequiredViewAsType(source, R.id.nxe_one_year, "field 'nxeOneYear'", RadioButton.class);
        target.nxeThreeYear = Utils.findRequiredViewAsType(source, R.id.nxe_three_year, "field 'nxeThreeYear'", RadioButton.class);
        target.nxeOneMonth1 = Utils.findRequiredViewAsType(source, R.id.nxe_one_month1, "field 'nxeOneMonth1'", RadioButton.class);
        target.nxeThreeMonth1 = Utils.findRequiredViewAsType(source, R.id.nxe_three_month1, "field 'nxeThreeMonth1'", RadioButton.class);
        target.nxeSixMonth1 = Utils.findRequiredViewAsType(source, R.id.nxe_six_month1, "field 'nxeSixMonth1'", RadioButton.class);
        target.nxeOneYear1 = Utils.findRequiredViewAsType(source, R.id.nxe_one_year1, "field 'nxeOneYear1'", RadioButton.class);
        target.nxeThreeYear1 = Utils.findRequiredViewAsType(source, R.id.nxe_three_year1, "field 'nxeThreeYear1'", RadioButton.class);
        target.afFvFundview = Utils.findRequiredViewAsType(source, R.id.af_fv_fundview, "field 'afFvFundview'", FundView.class);
        target.exchangedNum = Utils.findRequiredViewAsType(source, R.id.exchanged_num, "field 'exchangedNum'", TextView.class);
        target.grandTotalNum = Utils.findRequiredViewAsType(source, R.id.grand_total_num, "field 'grandTotalNum'", TextView.class);
        target.nxeInnum = Utils.findRequiredViewAsType(source, R.id.nxe_innum, "field 'nxeInnum'", TextView.class);
        target.nxeOutnum = Utils.findRequiredViewAsType(source, R.id.nxe_outnum, "field 'nxeOutnum'", TextView.class);
        // An ImageView is clickable as well, so onViewClicked can receive views of three different
        // types and should only rely on getId(), not on a cast.
        view = Utils.findRequiredView(source, R.id.nxe_choose_time, "field 'nxeChooseTime' and method 'onViewClicked'");
        target.nxeChooseTime = Utils.castView(view, R.id.nxe_choose_time, "field 'nxeChooseTime'", ImageView.class);
        viewNxeChooseTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.nxe_choose_time1, "field 'nxeChooseTime1' and method 'onViewClicked'");
        target.nxeChooseTime1 = Utils.castView(view, R.id.nxe_choose_time1, "field 'nxeChooseTime1'", ImageView.class);
        viewNxeChooseTime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.valueUsd = Utils.findRequiredViewAsType(source, R.id.value_usd, "field 'valueUsd'", TextView.class);
        target.valueRmb = Utils.findRequiredViewAsType(source, R.id.value_rmb, "field 'valueRmb'", TextView.class);
        target.chainValueUr = Utils.findRequiredViewAsType(source, R.id.chain_value_ur, "field 'chainValueUr'", TextView.class);
        target.usdValueRmb = Utils.findRequiredViewAsType(source, R.id.usd_value_rmb, "field 'usdValueRmb'", TextView.class);
        target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", LinearLayout.class);
        // The last clickable binding is a LinearLayout container; a tap on its child text view
        // chooseTimeTxt can also reach this listener when the child itself is not clickable.
        view = Utils.findRequiredView(source, R.id.choose_time_lay, "field 'chooseTimeLay' and method 'onViewClicked'");
        target.chooseTimeLay = Utils.castView(view, R.id.choose_time_lay, "field 'chooseTimeLay'", LinearLayout.class);
        viewChooseTimeLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Each binding can be unbound only once. Subclasses that override it must call this version,
     * because it is the only place where the listeners are removed and the target is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the target already null and throws instead of calling
        // setOnClickListener on the private references, which were set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the fields to null releases the view hierarchy from the fragment, which can
        // outlive its views; after this any read of these fields in the fragment returns null.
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
        target.tvYfmoneyRecharge = null;
        target.tvYfmoneyPayout = null;
        target.tvYfmoneyAccount = null;
        target.chooseTimeTxt = null;
        target.radioGroup = null;
        target.radioGroup1 = null;
        target.nxeOneMonth = null;
        target.nxeThreeMonth = null;
        target.nxeSixMonth = null;
        target.nxeOneYear = null;
        target.nxeThreeYear = null;
        target.nxeOneMonth1 = null;
        target.nxeThreeMonth1 = null;
        target.nxeSixMonth1 = null;
        target.nxeOneYear1 = null;
        target.nxeThreeYear1 = null;
        target.afFvFundview = null;
        target.exchangedNum = null;
        target.grandTotalNum = null;
        target.nxeInnum = null;
        target.nxeOutnum = null;
        target.nxeChooseTime = null;
        target.nxeChooseTime1 = null;
        target.noDataTxt = null;
        target.valueUsd = null;
        target.valueRmb = null;
        target.chainValueUr = null;
        target.usdValueRmb = null;
        target.noDataLay = null;
        target.chooseTimeLay = null;

        // The listeners are removed through the private references because the target fields are
        // already null. Each anonymous listener holds the fragment, so detaching it stops a
        // lingering view from keeping the fragment reachable or delivering a click to it after
        // unbind.
        viewTvYfmoneyPay.setOnClickListener(null);
        viewTvYfmoneyPay = null;
        viewTvYfmoneyDeposit.setOnClickListener(null);
        viewTvYfmoneyDeposit = null;
        viewTvFmBeginTime.setOnClickListener(null);
        viewTvFmBeginTime = null;
        viewTvFmEndTime.setOnClickListener(null);
        viewTvFmEndTime = null;
        viewTvIncomeType.setOnClickListener(null);
        viewTvIncomeType = null;
        viewRlFmMoneyBaoIncome.setOnClickListener(null);
        viewRlFmMoneyBaoIncome = null;
        viewRlFmPop.setOnClickListener(null);
        viewRlFmPop = null;
        viewTvFmBeginTime1.setOnClickListener(null);
        viewTvFmBeginTime1 = null;
        viewTvFmEndTime1.setOnClickListener(null);
        viewTvFmEndTime1 = null;
        viewTvIncomeType1.setOnClickListener(null);
        viewTvIncomeType1 = null;
        viewRlFmMoneyBaoIncome1.setOnClickListener(null);
        viewRlFmMoneyBaoIncome1 = null;
        viewRlFmPop1.setOnClickListener(null);
        viewRlFmPop1 = null;
        viewTvYfchainDeposit.setOnClickListener(null);
        viewTvYfchainDeposit = null;
        viewTvYfmoneyRecharge.setOnClickListener(null);
        viewTvYfmoneyRecharge = null;
        viewTvYfmoneyPayout.setOnClickListener(null);
        viewTvYfmoneyPayout = null;
        viewTvYfmoneyAccount.setOnClickListener(null);
        viewTvYfmoneyAccount = null;
        viewNxeChooseTime.setOnClickListener(null);
        viewNxeChooseTime = null;
        viewNxeChooseTime1.setOnClickListener(null);
        viewNxeChooseTime1 = null;
        viewChooseTimeLay.setOnClickListener(null);
        viewChooseTimeLay = null;

        // Cleared last, after every field and listener is gone; a null target is what marks this
        // binding as finished for the check at the top of unbind.
        this.target = null;
    }
}
