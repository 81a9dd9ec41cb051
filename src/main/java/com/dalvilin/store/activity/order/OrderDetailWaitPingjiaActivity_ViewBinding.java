/*
 * Connects a second order detail activity to its layout in the same way as the binding above, with
 * a different set of views. The constructor finds each view by resource ID under the source root,
 * casts it and stores it in a target field. It attaches a debouncing listener to nine clickable
 * views, and each of those listeners calls the target's one onViewClicked method. unbind clears
 * the fields, then the listeners, then the target reference, so it can run only once per binding,
 * after construction has succeeded. Here tvCopy is bound only for clicks and has no field, which
 * differs from the other binding.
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

/**
 * T is bounded by the activity class, so the view fields and the onViewClicked handler it assigns
 * must exist on OrderDetailWaitPingjiaActivity or on any subclass passed in.
 */
public class OrderDetailWaitPingjiaActivity_ViewBinding<T extends OrderDetailWaitPingjiaActivity> implements Unbinder {
    /**
     * Not null from construction until unbind ends; unbind treats null as already unbound.
     */
    protected T target;
    /**
     * These nine fields keep every view that got a listener, so unbind can detach them all. Five
     * of them, from rltCall down to the rule icon, are reachable only through these fields.
     */
    private View viewBtnOrderDetailHuanhuo;
    private View viewBtnOrderDetailPingjia;
    private View viewTvShopName;
    private View viewTvGetAward;
    private View viewRltCall;
    private View viewRlWuliuDetail;
    private View viewTvCopy;
    private View viewRltBack;
    private View viewIvExchangeChainRule;

    /**
     * Must run on the UI thread with the layout already inflated under source. Each required
     * lookup throws if its ID is absent or its view type differs, and the quoted description names
     * the field in the error. A failure leaves the fields assigned so far in place, and the
     * listeners are not attached.
     */
    @UiThread
    public OrderDetailWaitPingjiaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The first block of fields is bound for display only; none of these views gets a click
        // listener in this constructor.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
        target.tvOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'tvOrderDetailTime'", TextView.class);
        target.tvOrderDetailShname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shname, "field 'tvOrderDetailShname'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
        target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderAllPrice, "field 'tvOrderAllPrice'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        // One local variable is reused for each clickable view in turn. It is saved to the
        // matching listener field before the next lookup overwrites it.
        View view;
        // Views that are both fields and click sources use findRequiredView followed by castView,
        // so a single lookup checks existence and type and then wires the click.
        view = Utils.findRequiredView(source, R.id.btn_order_detail_huanhuo, "field 'btnOrderDetailHuanhuo' and method 'onViewClicked'");
        target.btnOrderDetailHuanhuo = Utils.castView(view, R.id.btn_order_detail_huanhuo, "field 'btnOrderDetailHuanhuo'", Button.class);
        viewBtnOrderDetailHuanhuo = view;
        // All nine listeners call the same target.onViewClicked, so the handler has to branch on
        // v's ID. The debouncing base class ignores further clicks until the main thread
        // re-enables them, so a double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_detail_pingjia, "field 'btnOrderDetailPingjia' and method 'onViewClicked'");
        target.btnOrderDetailPingjia = Utils.castView(view, R.id.btn_order_detail_pingjia, "field 'btnOrderDetailPingjia'", Button.class);
        viewBtnOrderDetailPingjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field-only lookups after this point are placed between the clickable ones. Their
        // position does not matter, since each one depends only on source.
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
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
        target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
        target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
        target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
        target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
        target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
        // tv_get_award is bound to the field mTvGetAward, so the name of the field and the name of
        // the ID differ here; that mismatch matters when searching for where the view is used.
        view = Utils.findRequiredView(source, R.id.tv_get_award, "field 'mTvGetAward' and method 'onViewClicked'");
        target.mTvGetAward = Utils.castView(view, R.id.tv_get_award, "field 'mTvGetAward'", TextView.class);
        viewTvGetAward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views have no field on the target. Only their listener is attached, so
        // the saved reference is the sole handle unbind has to them. This includes tvCopy in this
        // binding.
        view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
        viewRltCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wuliu_detail, "method 'onViewClicked'");
        viewRlWuliuDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
        viewTvCopy = view;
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

        // Every view field that the constructor assigned on the target is cleared here, whether or
        // not it had a listener.
        target.tvTimer = null;
        target.tvOrderDetail = null;
        target.tvOrderDetailTime = null;
        target.tvOrderDetailShname = null;
        target.tvOrderDetailAddress = null;
        target.rcvList = null;
        target.tvGoodsPrice = null;
        target.tvYunFei = null;
        target.tvOrderAllPrice = null;
        target.tvOrderId = null;
        target.tvCreateTime = null;
        target.springView = null;
        target.btnOrderDetailHuanhuo = null;
        target.btnOrderDetailPingjia = null;
        target.tvPayName = null;
        target.tvPay = null;
        target.tvShopName = null;
        target.tvYunFuBao = null;
        target.btnContainer = null;
        target.rltYunFuBaoOff = null;
        target.tvYunfubaoOff = null;
        target.mTvDeduction = null;
        target.mTvExchangeChain = null;
        target.mTvGetAward = null;

        // The order of detaching does not matter. Each call removes an anonymous listener that
        // captured target, so the views stop referring back to the activity.
        viewBtnOrderDetailHuanhuo.setOnClickListener(null);
        viewBtnOrderDetailHuanhuo = null;
        viewBtnOrderDetailPingjia.setOnClickListener(null);
        viewBtnOrderDetailPingjia = null;
        viewTvShopName.setOnClickListener(null);
        viewTvShopName = null;
        viewTvGetAward.setOnClickListener(null);
        viewTvGetAward = null;
        viewRltCall.setOnClickListener(null);
        viewRltCall = null;
        viewRlWuliuDetail.setOnClickListener(null);
        viewRlWuliuDetail = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;
        viewIvExchangeChainRule.setOnClickListener(null);
        viewIvExchangeChainRule = null;

        // Cleared after everything else, so the null check above catches any later call.
        this.target = null;
    }
}
