/*
 * Binds the HuanHuoKeFuJeRuActivity layout's views to the activity's annotated fields and connects
 * the back and deal history views to its onViewClicked method. The constructor resolves each id in
 * source and casts the view to the field's type, and it also keeps the two clickable views
 * privately so that unbind can detach them. unbind nulls the same fields, removes both listeners
 * and clears target, after which any further call throws.
 */
package com.dalvilin.store.activity.shouhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class HuanHuoKeFuJeRuActivity_ViewBinding<T extends HuanHuoKeFuJeRuActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null check there relies on this to detect a second call.
     */
    protected T target;

    /**
     * Held so that unbind can clear the deal history listener.
     */
    private View rlDealHistoryView;

    /**
     * The only reference to the back view, which has no field on the activity.
     */
    private View backView;

    /**
     * Must run on the UI thread with every id below present in source. A missing id or a view of
     * another type throws, with the field named in the message, so the ids here must stay in step
     * with the BindView annotations and the layout.
     */
    @UiThread
    public HuanHuoKeFuJeRuActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once as a View, then cast for the field and reused as the click target.
        view = Utils.findRequiredView(source, R.id.rl_deal_history, "field 'rlDealHistory' and method 'onViewClicked'");
        target.rlDealHistory = Utils.castView(view, R.id.rl_deal_history, "field 'rlDealHistory'", RelativeLayout.class);
        rlDealHistoryView = view;
        // The listener is debounced, so further clicks are ignored until the main thread has
        // handled the first one. The clicked view is forwarded so that onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View clickedView) {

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
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        // Bound only for its click, so no field is set for this view.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View clickedView) {

                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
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
        target.tvTime = null;
        target.tvId = null;
        target.tvWay = null;
        target.tvMoney = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity reachable.
        rlDealHistoryView.setOnClickListener(null);
        rlDealHistoryView = null;
        backView.setOnClickListener(null);
        backView = null;

        // Cleared last, so a repeated unbind fails the null check at the top.
        this.target = null;
    }
}
