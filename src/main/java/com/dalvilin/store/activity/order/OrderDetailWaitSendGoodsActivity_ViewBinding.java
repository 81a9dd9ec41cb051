/*
 * Binds the order detail layout's views into the target activity's fields and sends clicks on
 * seven of those views to the activity's single onViewClicked method; unbind later undoes both.
 * The constructor does all lookups and listener wiring in one pass over the source view, keeping
 * each click view in a private field. unbind reads those fields to detach the listeners, then
 * clears the target. unbind works only once after construction: a second call finds target null
 * and throws.
 */
package com.dalvilin.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class OrderDetailWaitSendGoodsActivity_ViewBinding<T extends OrderDetailWaitSendGoodsActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the bindings as cleared, which the
     * guard in unbind checks.
     */
    protected T target;
    /**
     * These seven views are kept here only so unbind can remove their click listeners. The shop
     * name and refund views are also target fields; the logistics, call, copy, back and
     * exchange-rule views exist only here.
     */
    private View viewShopName;
    private View viewRefund;
    private View viewLogistics;
    private View viewCall;
    private View viewCopy;
    private View viewBack;
    private View viewExchangeRule;

    @UiThread
    public OrderDetailWaitSendGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        // One local variable is reused for every view that needs both a lookup and a listener, and
        // each value is copied into its private field before the variable is reassigned.
        View view;
        // The view is found first and cast second because the same instance is both stored on the
        // target and given a listener; a single typed lookup would not leave the plain View for
        // the listener step.
        view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
        target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        viewShopName = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls this same method, so the activity must tell the views
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
        target.tvPayname = Utils.findRequiredViewAsType(source, R.id.tvPayname, "field 'tvPayname'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_detail_tuikuan, "field 'btnOrderDetailTuikuan' and method 'onViewClicked'");
        target.btnOrderDetailTuikuan = Utils.castView(view, R.id.btn_order_detail_tuikuan, "field 'btnOrderDetailTuikuan'", Button.class);
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
        target.rltTuiKuan = Utils.findRequiredViewAsType(source, R.id.rltTuiKuan, "field 'rltTuiKuan'", RelativeLayout.class);
        target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
        target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
        target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
        target.tv_order_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tv_order_detail_time'", TextView.class);
        target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
        target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
        // The logistics row gets a listener but no target field, so the activity can react to it
        // only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.rltWuliu, "method 'onViewClicked'");
        viewLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
        viewExchangeRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to views it should no longer touch
        // after unbind.
        target.tvOrderDetailShname = null;
        target.tvOrderDetailAddress = null;
        target.rcvList = null;
        target.tvYunFei = null;
        target.tvOrderId = null;
        target.tvCreateTime = null;
        target.springView = null;
        target.tvShopName = null;
        target.tvGoodsPrice = null;
        target.tvOrderAllPrice = null;
        target.tvPay = null;
        target.tvPayname = null;
        target.tvState = null;
        target.btnOrderDetailTuikuan = null;
        target.tvYunFuBao = null;
        target.rltTuiKuan = null;
        target.rltYunFuBaoOff = null;
        target.tvYunfubaoOff = null;
        target.btnContainer = null;
        target.tv_order_detail = null;
        target.tv_order_detail_time = null;
        target.mTvDeduction = null;
        target.mTvExchangeChain = null;

        // The anonymous listeners capture target, so detaching them also drops the views'
        // reference back to the activity. Each of these fields is set in the constructor, so
        // unbind must not run before construction finishes.
        viewShopName.setOnClickListener(null);
        viewShopName = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewLogistics.setOnClickListener(null);
        viewLogistics = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewExchangeRule.setOnClickListener(null);
        viewExchangeRule = null;

        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
