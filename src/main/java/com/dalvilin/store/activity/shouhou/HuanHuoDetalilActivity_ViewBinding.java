/*
 * Binds the views of a HuanHuoDetalilActivity layout to the activity's fields and sends clicks on
 * two of those views to its onViewClicked method. The constructor looks up each view by id in
 * source and casts it to the field's type. It also keeps the two clickable views in private fields
 * so that unbind can detach their listeners. unbind reverses this work: it nulls every field the
 * constructor set, removes both click listeners and drops the target, so each binding can be
 * unbound only once.
 */
package com.dalvilin.store.activity.shouhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.CountDownTimerTool.OrderCountDownTimer;

public class HuanHuoDetalilActivity_ViewBinding<T extends HuanHuoDetalilActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listener set on the deal history row.
     */
    private View rlDealHistoryView;

    /**
     * The back view has no field on the activity, so this reference is the only handle unbind has
     * to clear its listener.
     */
    private View backView;

    /**
     * Must run on the UI thread after a layout containing every id below has been inflated into
     * source. A missing id or a view of the wrong type makes the lookup throw, and the message
     * names the quoted field, so the layout and these fields must change together.
     */
    @UiThread
    public HuanHuoDetalilActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", OrderCountDownTimer.class);
        target.tvTimer1 = Utils.findRequiredViewAsType(source, R.id.tvTimer1, "field 'tvTimer1'", TextView.class);
        target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
        target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", RelativeLayout.class);
        target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
        target.rlReason1 = Utils.findRequiredViewAsType(source, R.id.rl_reason1, "field 'rlReason1'", RelativeLayout.class);
        target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
        target.rlReason2 = Utils.findRequiredViewAsType(source, R.id.rl_reason2, "field 'rlReason2'", RelativeLayout.class);
        target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.rltReson = Utils.findRequiredViewAsType(source, R.id.rlt_reson, "field 'rltReson'", RelativeLayout.class);
        // The deal history row is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.rl_deal_history, "field 'rlDealHistory' and method 'onViewClicked'");
        target.rlDealHistory = Utils.castView(view, R.id.rl_deal_history, "field 'rlDealHistory'", RelativeLayout.class);
        rlDealHistoryView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View clickedView) {

                // Passes the clicked view itself, so onViewClicked can tell the two click targets
                // apart by id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvYunfubao = Utils.findRequiredViewAsType(source, R.id.tv_yunfubao, "field 'tvYunfubao'", TextView.class);
        target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
        target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_name, "field 'tvItemOrderconfirmName'", TextView.class);
        target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
        target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
        target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
        target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
        target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
        target.lltContainer = Utils.findRequiredViewAsType(source, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tvQianbao, "field 'tvQianbao'", TextView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.lltAddress = Utils.findRequiredViewAsType(source, R.id.lltAddress, "field 'lltAddress'", LinearLayout.class);
        // Back is bound only for its click; the description string names just the method because
        // no field receives this view.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View clickedView) {

                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException if the bindings were already cleared by an earlier call.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling each field set in the constructor means the activity no longer holds references
        // to these views, and any later use of them fails with a NullPointerException instead of
        // touching a detached view.
        target.tvType = null;
        target.tvTimer = null;
        target.tvTimer1 = null;
        target.tvYuanyin = null;
        target.temp = null;
        target.tvReason1 = null;
        target.rlReason1 = null;
        target.tvReason2 = null;
        target.rlReason2 = null;
        target.btnModify = null;
        target.llReason = null;
        target.rltReson = null;
        target.rlDealHistory = null;
        target.tvYunfubao = null;
        target.ivItemOrderconfirm = null;
        target.tvItemOrderconfirmName = null;
        target.tvItemOrderconfirmYuan = null;
        target.tvItemOrderconfirmMoney = null;
        target.tvItemOrderconfirmMoney1 = null;
        target.tvOrderconfirmNum = null;
        target.tvGoodsInfo = null;
        target.lltContainer = null;
        target.tvReason = null;
        target.tvQianbao = null;
        target.tvWay = null;
        target.tvMoney = null;
        target.tvTime = null;
        target.tvId = null;
        target.tvInfo = null;
        target.tvOrderCompany = null;
        target.tvOrderNum = null;
        target.lltAddress = null;

        // Each listener captures target, so the listeners are removed; left in place, they would
        // keep the activity reachable from its views.
        rlDealHistoryView.setOnClickListener(null);
        rlDealHistoryView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Clearing target last marks the binding as used up, so the null check at the top rejects
        // a second call.
        this.target = null;
    }
}
