/*
 * Connects an order detail activity to the views of its layout and sends their clicks back to it.
 * The constructor looks up each view by resource ID under the source root, casts it and stores it
 * in a field of the target. Seven clickable views get a debouncing listener that calls the
 * target's single onViewClicked handler. unbind undoes this in order: it clears the target's view
 * fields, removes every listener it added and then drops its own target reference. A binding can
 * therefore be unbound only once, and only after its constructor has finished.
 */
package com.dalvilin.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

/**
 * Generic over T so that a subclass of the activity can be bound by the same field assignments, as
 * long as it keeps the same view fields and the onViewClicked method.
 */
public class OrderDetailWaitPayActivity_ViewBinding<T extends OrderDetailWaitPayActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; unbind uses the null value to
     * detect a second call.
     */
    protected T target;
    /**
     * These seven fields keep the views that received listeners apart from the target's fields, so
     * unbind can reach rltCall, rltBack and the rule icon, which have no field on the target.
     */
    private View viewTvCopy;
    private View viewBtnOrderDetailCancel;
    private View viewBtnOrderDetailPay;
    private View viewTvShopName;
    private View viewRltCall;
    private View viewRltBack;
    private View viewIvExchangeChainRule;

    /**
     * Runs on the UI thread after the activity's content view exists. If an ID is missing or a
     * view has the wrong type, the Butter Knife lookup throws and uses the quoted description to
     * name the field. Binding then stops partway, and the fields before that point stay set.
     */
    @UiThread
    public OrderDetailWaitPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
        target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
        target.tvjf = Utils.findRequiredViewAsType(source, R.id.tvjf, "field 'tvjf'", TextView.class);
        target.tvyunfuqianbao = Utils.findRequiredViewAsType(source, R.id.tvyunfuqianbao, "field 'tvyunfuqianbao'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.lltOrderState = Utils.findRequiredViewAsType(source, R.id.lltOrderState, "field 'lltOrderState'", LinearLayout.class);
        target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tvOrderCancel, "field 'tvOrderCancel'", TextView.class);
        // When a view is both a field and a click source, it is fetched once with findRequiredView
        // and then cast, so one lookup serves both roles; its description names both the field and
        // the method for the error message.
        View view;
        view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        viewTvCopy = view;
        // Every listener calls the same onViewClicked, so the activity has to tell the sources
        // apart by v's ID. DebouncingOnClickListener ignores clicks until the main thread
        // re-enables it after a click. A quick tap on pay and then on cancel therefore reaches the
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_cancel, "field 'btnOrderDetailCancel' and method 'onViewClicked'");
        target.btnOrderDetailCancel = Utils.castView(view, R.id.btn_order_detail_cancel, "field 'btnOrderDetailCancel'", Button.class);
        viewBtnOrderDetailCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_pay, "field 'btnOrderDetailPay' and method 'onViewClicked'");
        target.btnOrderDetailPay = Utils.castView(view, R.id.btn_order_detail_pay, "field 'btnOrderDetailPay'", Button.class);
        viewBtnOrderDetailPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
        target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        viewTvShopName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
        target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
        // rltCall, rltBack and the rule icon have no field on the target and are bound only for
        // clicks. The reference kept here is how unbind later detaches them.
        view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
        viewRltCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        viewRltBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
        viewIvExchangeChainRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first, so the activity no longer holds the views after
        // unbinding.
        target.tvTimer = null;
        target.tvOrderDetailShname = null;
        target.tvOrderDetailAddress = null;
        target.rcvList = null;
        target.tvGoodsPrice = null;
        target.tvYunFei = null;
        target.tvOrderAllPrice = null;
        target.tvjf = null;
        target.tvyunfuqianbao = null;
        target.tvMoney = null;
        target.tvOrderId = null;
        target.tvCreateTime = null;
        target.springView = null;
        target.lltOrderState = null;
        target.tvOrderCancel = null;
        target.tvCopy = null;
        target.btnOrderDetailCancel = null;
        target.btnOrderDetailPay = null;
        target.tvShopName = null;
        target.tvYunFuBao = null;
        target.mTvExchangeChain = null;

        // Each removed listener is an anonymous class that captures target. Removing it means the
        // views no longer keep the activity reachable through their click handlers.
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewBtnOrderDetailCancel.setOnClickListener(null);
        viewBtnOrderDetailCancel = null;
        viewBtnOrderDetailPay.setOnClickListener(null);
        viewBtnOrderDetailPay = null;
        viewTvShopName.setOnClickListener(null);
        viewTvShopName = null;
        viewRltCall.setOnClickListener(null);
        viewRltCall = null;
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;
        viewIvExchangeChainRule.setOnClickListener(null);
        viewIvExchangeChainRule = null;

        // Cleared last, so a repeated unbind fails at the check above before it touches anything.
        this.target = null;
    }
}
