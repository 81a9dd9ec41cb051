/*
 * Binds the cashier screen's layout views to fields of a CashierNewActivity with ButterKnife, and
 * routes clicks on ten of those views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each view by resource id inside a root view, casts it, and stores it in the
 * activity. For each clickable view it also keeps its own reference so the listener can be
 * detached later. The constructor must run first and unbind() exactly once after it. After
 * unbind() the activity's bound fields are null again.
 */
package com.dalvilin.store.activity.lianfu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.CountDownTimerTool.CashierCountDownTimer;

/**
 * T is the activity type being bound, so subclasses of CashierNewActivity can reuse these
 * bindings; the Unbinder interface is what the activity holds to release them.
 */
public class CashierNewActivity_ViewBinding<T extends CashierNewActivity> implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null between construction and unbind(), and
     * unbind() checks it to reject a second call.
     */
    protected T target;

    /**
     * Each of these View fields holds one view that received a click listener in the constructor,
     * kept only so unbind() can remove that listener and drop the reference.
     */
    private View yunFuBaoSwitchView;

    private View yunfuBaoRuleView;

    private View zhiFuMoneyView;

    private View thirdView;

    private View payView;

    private View backView;

    private View duilianSwitchView;

    private View consumeSwitchView;

    private View yfIntegralSwitchView;

    private View consumeIntegralView;

    /**
     * Must run on the main thread, as views are touched. source is the root that contains every id
     * below; if any id is absent or has a different widget type, the ButterKnife lookup throws,
     * and the quoted field description is used in that error message.
     */
    @UiThread
    public CashierNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Plain lookups like this one only assign a field; they attach no behaviour to the view.
        target.mLlTopNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_top_need_pay, "field 'mLlTopNeedPay'", LinearLayout.class);
        target.mTvTopLianfuDeduction = Utils.findRequiredViewAsType(source, R.id.tv_lianfu_deduction, "field 'mTvTopLianfuDeduction'", TextView.class);
        target.mTvTopRealPay = Utils.findRequiredViewAsType(source, R.id.tv_top_real_pay, "field 'mTvTopRealPay'", TextView.class);
        target.mTvTopNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_top_need_pay, "field 'mTvTopNeedPay'", TextView.class);
        target.mTvYfbDeduction = Utils.findRequiredViewAsType(source, R.id.tv_yunfubao_deduction, "field 'mTvYfbDeduction'", TextView.class);
        // Clickable views are fetched as a raw View first, then cast for the typed field, so the
        // same object can be stored in a listener field and given a listener.
        view = Utils.findRequiredView(source, R.id.cb_yunfubao_switch_pay, "field 'mCbYunFuBaoSwitch' and method 'onViewClicked'");
        target.mCbYunFuBaoSwitch = Utils.castView(view, R.id.cb_yunfubao_switch_pay, "field 'mCbYunFuBaoSwitch'", CheckedTextView.class);
        yunFuBaoSwitchView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding. Every
        // listener in this constructor forwards to the same onViewClicked, so the activity must
        // tell the sources apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and the field name differ in spelling; the binding is by id only, so the layout
        // must keep this id exactly.
        view = Utils.findRequiredView(source, R.id.rl_cashier_rull, "field 'mRlYunfuBaoRule' and method 'onViewClicked'");
        target.mRlYunfuBaoRule = Utils.castView(view, R.id.rl_cashier_rull, "field 'mRlYunfuBaoRule'", RelativeLayout.class);
        yunfuBaoRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBottomLianFuTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_lianfu_tip, "field 'mTvBottomLianFuTip'", TextView.class);
        target.mCbYunFuIntegral = Utils.findRequiredViewAsType(source, R.id.cb_yunfu_integral, "field 'mCbYunFuIntegral'", CheckedTextView.class);
        target.tvYunFuMoneyContent = Utils.findRequiredViewAsType(source, R.id.tvYunFuMoneyContent, "field 'tvYunFuMoneyContent'", TextView.class);
        // The field name does not follow the id here: the layout's rl_yunfu_integral_pay row is
        // exposed to the activity as rltZhiFuMoney.
        view = Utils.findRequiredView(source, R.id.rl_yunfu_integral_pay, "field 'rltZhiFuMoney' and method 'onViewClicked'");
        target.rltZhiFuMoney = Utils.castView(view, R.id.rl_yunfu_integral_pay, "field 'rltZhiFuMoney'", RelativeLayout.class);
        zhiFuMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivThirdIcon = Utils.findRequiredViewAsType(source, R.id.ivThirdIcon, "field 'ivThirdIcon'", ImageView.class);
        target.ivThirdIcon1 = Utils.findRequiredViewAsType(source, R.id.ivThirdIcon1, "field 'ivThirdIcon1'", ImageView.class);
        target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tvThirdName, "field 'tvThirdName'", TextView.class);
        target.tvThirdSelected = Utils.findRequiredViewAsType(source, R.id.tvThirdSelected, "field 'tvThirdSelected'", TextView.class);
        target.ivThirdType = Utils.findRequiredViewAsType(source, R.id.ivThirdType, "field 'ivThirdType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rltThird, "field 'rltThird' and method 'onViewClicked'");
        target.rltThird = Utils.castView(view, R.id.rltThird, "field 'rltThird'", RelativeLayout.class);
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view is only bound here; its adapter, layout manager and item clicks are set up
        // elsewhere.
        target.rlvPayList = Utils.findRequiredViewAsType(source, R.id.rlvPayList, "field 'rlvPayList'", RecyclerView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
        // The btnPay field is typed as a LinearLayout container, and this container is what
        // receives the pay click; btnPay1 below is a Button that gets no listener in this class.
        view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", LinearLayout.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btnPay1 = Utils.findRequiredViewAsType(source, R.id.btnPay1, "field 'btnPay1'", Button.class);
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivTimer = Utils.findRequiredViewAsType(source, R.id.iv_timer, "field 'ivTimer'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The layout element with this id must be the app's CashierCountDownTimer widget,
        // otherwise the typed lookup throws.
        target.cashierCounttimer = Utils.findRequiredViewAsType(source, R.id.cashier_counttimer, "field 'cashierCounttimer'", CashierCountDownTimer.class);
        target.mLlOnlyNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_only_need_pay, "field 'mLlOnlyNeedPay'", LinearLayout.class);
        target.mLlTopRealPay = Utils.findRequiredViewAsType(source, R.id.ll_real_pay, "field 'mLlTopRealPay'", LinearLayout.class);
        target.mTvOnlyNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_only_need_pay, "field 'mTvOnlyNeedPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_duilian_switch, "field 'mCbDuilianSwitch' and method 'onViewClicked'");
        target.mCbDuilianSwitch = Utils.castView(view, R.id.cb_duilian_switch, "field 'mCbDuilianSwitch'", CheckedTextView.class);
        duilianSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_consume_switch, "field 'mCbCosumeSwitch' and method 'onViewClicked'");
        target.mCbCosumeSwitch = Utils.castView(view, R.id.cb_consume_switch, "field 'mCbCosumeSwitch'", CheckedTextView.class);
        consumeSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvConsumeDeduction = Utils.findRequiredViewAsType(source, R.id.tv_consume_deduction, "field 'mTvConsumeDeduction'", TextView.class);
        target.mTvDuilianDeduction = Utils.findRequiredViewAsType(source, R.id.tv_duilian_deduction, "field 'mTvDuilianDeduction'", TextView.class);
        target.mLlDuilianSwitchPay = Utils.findRequiredViewAsType(source, R.id.ll_duilian_switch_pay, "field 'mLlDuilianSwitchPay'", LinearLayout.class);
        target.mLlConsumeSwitchPay = Utils.findRequiredViewAsType(source, R.id.ll_consume_switch_pay, "field 'mLlConsumeSwitchPay'", LinearLayout.class);
        target.mLlYunFuBaoSwitch = Utils.findRequiredViewAsType(source, R.id.ll_yunfubao_switch_pay, "field 'mLlYunFuBaoSwitch'", LinearLayout.class);
        target.mLlYfIntegralSwitchPay = Utils.findRequiredViewAsType(source, R.id.ll_yunfu_integral_switch_pay, "field 'mLlYfIntegralSwitchPay'", LinearLayout.class);
        target.mTvYfIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.tv_yunfu_integral_deduction, "field 'mTvYfIntegralDeduction'", TextView.class);
        // The field name is kept as declared in the activity (mCbYfIngegral); renaming it there
        // requires the same change here and in unbind().
        view = Utils.findRequiredView(source, R.id.cb_yunfu_integral_switch, "field 'mCbYfIngegral' and method 'onViewClicked'");
        target.mCbYfIngegral = Utils.castView(view, R.id.cb_yunfu_integral_switch, "field 'mCbYfIngegral'", CheckedTextView.class);
        yfIntegralSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_consume_integral, "field 'mTvConsumeIntegral'", TextView.class);
        target.mCbConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.cb_consume_integral, "field 'mCbConsumeIntegral'", CheckedTextView.class);
        // This is the last clickable view: ten listeners in total, one per View field declared
        // above.
        view = Utils.findRequiredView(source, R.id.rl_consume_integral, "field 'mRlConsumeIntegral' and method 'onViewClicked'");
        target.mRlConsumeIntegral = Utils.castView(view, R.id.rl_consume_integral, "field 'mRlConsumeIntegral'", RelativeLayout.class);
        consumeIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor bound. Call it once, when the activity's views go away.
     * A second call finds target null and throws IllegalStateException rather than silently doing
     * nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local so the checks and assignments below use one stable
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting each bound field to null drops the activity's references to the view tree.
        // Activity code that reads these fields after unbind() will get a NullPointerException, so
        // any callbacks using them must stop first.
        target.mLlTopNeedPay = null;
        target.mTvTopLianfuDeduction = null;
        target.mTvTopRealPay = null;
        target.mTvTopNeedPay = null;
        target.mTvYfbDeduction = null;
        target.mCbYunFuBaoSwitch = null;
        target.mRlYunfuBaoRule = null;
        target.mTvBottomLianFuTip = null;
        target.mCbYunFuIntegral = null;
        target.tvYunFuMoneyContent = null;
        target.rltZhiFuMoney = null;
        target.ivThirdIcon = null;
        target.ivThirdIcon1 = null;
        target.tvThirdName = null;
        target.tvThirdSelected = null;
        target.ivThirdType = null;
        target.rltThird = null;
        target.rlvPayList = null;
        target.tvPayWay = null;
        target.tvPayPrice = null;
        target.btnPay = null;
        target.btnPay1 = null;
        target.rltBack = null;
        target.ivTimer = null;
        target.tvTitle = null;
        target.cashierCounttimer = null;
        target.mLlOnlyNeedPay = null;
        target.mLlTopRealPay = null;
        target.mTvOnlyNeedPay = null;
        target.mCbDuilianSwitch = null;
        target.mCbCosumeSwitch = null;
        target.mTvConsumeDeduction = null;
        target.mTvDuilianDeduction = null;
        target.mLlDuilianSwitchPay = null;
        target.mLlConsumeSwitchPay = null;
        target.mLlYunFuBaoSwitch = null;
        target.mLlYfIntegralSwitchPay = null;
        target.mTvYfIntegralDeduction = null;
        target.mCbYfIngegral = null;
        target.mTvConsumeIntegral = null;
        target.mCbConsumeIntegral = null;
        target.mRlConsumeIntegral = null;

        // Clearing each listener matters because the anonymous listeners capture the activity
        // through target; leaving them set would keep the activity reachable from the views. Each
        // view field is then nulled so this binding object holds no views either.
        yunFuBaoSwitchView.setOnClickListener(null);
        yunFuBaoSwitchView = null;
        yunfuBaoRuleView.setOnClickListener(null);
        yunfuBaoRuleView = null;
        zhiFuMoneyView.setOnClickListener(null);
        zhiFuMoneyView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
        payView.setOnClickListener(null);
        payView = null;
        backView.setOnClickListener(null);
        backView = null;
        duilianSwitchView.setOnClickListener(null);
        duilianSwitchView = null;
        consumeSwitchView.setOnClickListener(null);
        consumeSwitchView = null;
        yfIntegralSwitchView.setOnClickListener(null);
        yfIntegralSwitchView = null;
        consumeIntegralView.setOnClickListener(null);
        consumeIntegralView = null;

        // Clearing target last marks the binding as released; it is also the state that makes a
        // repeated unbind() fail at the check above.
        this.target = null;
    }
}
