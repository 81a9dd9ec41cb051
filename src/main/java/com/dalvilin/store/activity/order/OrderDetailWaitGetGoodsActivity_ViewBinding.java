/*
 * Connects an order-detail activity to its layout in the shape of a Butter Knife view binder. The
 * constructor looks up each view by resource id under the given source view, casts it to the
 * declared type and assigns it to a field on the target. Eight clickable views also get debounced
 * click listeners that all call the target's single onViewClicked(View), so that method has to
 * tell the views apart by the view passed in. Those eight views are kept in private fields so that
 * unbind can later detach their listeners. unbind then nulls every assigned field and finally the
 * target, and it may run only once.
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

public class OrderDetailWaitGetGoodsActivity_ViewBinding<T extends OrderDetailWaitGetGoodsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses a null here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View tvShopNameView;

  private View returnButtonView;

  private View receiveButtonView;

  private View callView;

  private View copyView;

  private View backView;

  private View exchangeRuleView;

  private View logisticsDetailView;

  /**
   * Must run on the UI thread. Every lookup uses a required variant, so a missing id or wrong view
   * type throws here, and the description string names the field or method that needed it.
   */
  @UiThread
  public OrderDetailWaitGetGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference for every view that needs both a stored reference and a listener.
    View view;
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
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    // Uses a separate find and cast instead of findRequiredViewAsType because the same view object
    // also has to be kept for its listener. The description names both the field and the method,
    // so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.tvShopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    // The debouncing base class filters rapid repeated clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_tuihuan, "field 'btnOrderDetailTuihuan' and method 'onViewClicked'");
    target.btnOrderDetailTuihuan = Utils.castView(view, R.id.btn_order_detail_tuihuan, "field 'btnOrderDetailTuihuan'", Button.class);
    returnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail_shouhuo, "field 'btnShouHuo' and method 'onViewClicked'");
    target.btnShouHuo = Utils.castView(view, R.id.btn_order_detail_shouhuo, "field 'btnShouHuo'", Button.class);
    receiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.rltShouhuo = Utils.findRequiredViewAsType(source, R.id.rltShouhuo, "field 'rltShouhuo'", RelativeLayout.class);
    target.rltYunFuBaoOff = Utils.findRequiredViewAsType(source, R.id.rltYunFuBaoOff, "field 'rltYunFuBaoOff'", RelativeLayout.class);
    target.tvYunfubaoOff = Utils.findRequiredViewAsType(source, R.id.tvYunfubaoOff, "field 'tvYunfubaoOff'", TextView.class);
    target.mTvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'mTvDeduction'", TextView.class);
    target.mTvExchangeChain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_chain_value, "field 'mTvExchangeChain'", TextView.class);
    // This view and the following click-only views have no field on the target, so the private
    // field is the only lasting reference to them.
    view = Utils.findRequiredView(source, R.id.rltCall, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wuliu_detail, "method 'onViewClicked'");
    logisticsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange_chain_rule, "method 'onViewClicked'");
    exchangeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the check and all the clears below act on one snapshot.
    T target = this.target;
    // A second call fails fast here because the last step below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields leaves the activity holding no view references after unbinding.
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
    target.tvPayName = null;
    target.tvPay = null;
    target.tvShopName = null;
    target.tvYunFuBao = null;
    target.btnOrderDetailTuihuan = null;
    target.btnShouHuo = null;
    target.btnContainer = null;
    target.rltShouhuo = null;
    target.rltYunFuBaoOff = null;
    target.tvYunfubaoOff = null;
    target.mTvDeduction = null;
    target.mTvExchangeChain = null;

    // The anonymous listeners capture the target, so each one is removed first to stop the views
    // from keeping the activity reachable. The field is then dropped.
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
    receiveButtonView.setOnClickListener(null);
    receiveButtonView = null;
    callView.setOnClickListener(null);
    callView = null;
    logisticsDetailView.setOnClickListener(null);
    logisticsDetailView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    backView.setOnClickListener(null);
    backView = null;
    exchangeRuleView.setOnClickListener(null);
    exchangeRuleView = null;

    // Done last so that the null check at the top only trips after a complete unbind.
    this.target = null;
  }
}
