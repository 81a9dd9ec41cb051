/*
 * Binds the views of a commodity detail screen to fields of the activity, and sends clicks on
 * eight of them to the activity's single onViewClicked method. The constructor looks up each view
 * by resource id inside the source view and casts it to the widget type that field expects. It
 * also keeps the clickable views in private fields of its own. unbind undoes all of this: it nulls
 * the activity's fields, detaches the click listeners and drops the activity, so it must run once
 * after construction, and a second call throws.
 */
package com.dalvilin.store.activity.zengzhiqu;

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

import com.dalvilin.store.R;

public class ZZQCommodityDetailActivity_ViewBinding<T extends ZZQCommodityDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; the null check in unbind relies on that
   * to detect bindings already cleared.
   */
  protected T target;

  /**
   * Keeps the clickable view apart from the activity's field, so unbind can still remove its
   * listener after that field has been nulled.
   */
  private View llBaseServiceView;

  private View rltStyleView;

  private View rlParameterView;

  private View btnBack1View;

  private View btnMore1View;

  private View btnShare1View;

  private View tvPayView;

  private View tvAddShopcarView;

  @UiThread
  public ZZQCommodityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view or the view is not the requested class; the
    // quoted field description is used only in that error message.
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvGoodsActivityCost = Utils.findRequiredViewAsType(source, R.id.tvGoodsActivityCost, "field 'tvGoodsActivityCost'", TextView.class);
    target.tvZyfb = Utils.findRequiredViewAsType(source, R.id.tv_zyfb, "field 'tvZyfb'", TextView.class);
    target.llGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'llGoodsPrice'", LinearLayout.class);
    target.tvGoodsCost = Utils.findRequiredViewAsType(source, R.id.tvGoodsCost, "field 'tvGoodsCost'", TextView.class);
    // Bound as a TextView, so the layout must have a TextView at this id or binding fails here.
    target.rvSend = Utils.findRequiredViewAsType(source, R.id.rvSend, "field 'rvSend'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tvBean, "field 'tvBean'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so the same View instance is stored
    // in the activity, kept in llBaseServiceView and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_base_service, "field 'llBaseService' and method 'onViewClicked'");
    target.llBaseService = Utils.castView(view, R.id.ll_base_service, "field 'llBaseService'", LinearLayout.class);
    llBaseServiceView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Every clickable view calls this same handler with itself, so the activity has to tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.tvBaoNum = Utils.findRequiredViewAsType(source, R.id.tv_bao_num, "field 'tvBaoNum'", TextView.class);
    target.tvChooseGoodsStyle = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_style, "field 'tvChooseGoodsStyle'", TextView.class);
    target.tvNotChooseGoodsStyle = Utils.findRequiredViewAsType(source, R.id.tv_not_choose_goods_style, "field 'tvNotChooseGoodsStyle'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tvStyle, "field 'tvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltStyle, "field 'rltStyle' and method 'onViewClicked'");
    target.rltStyle = Utils.castView(view, R.id.rltStyle, "field 'rltStyle'", RelativeLayout.class);
    rltStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlParameter, "field 'rlParameter' and method 'onViewClicked'");
    target.rlParameter = Utils.castView(view, R.id.rlParameter, "field 'rlParameter'", RelativeLayout.class);
    rlParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'btnBack1' and method 'onViewClicked'");
    target.btnBack1 = Utils.castView(view, R.id.btnBack1, "field 'btnBack1'", Button.class);
    btnBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore1, "field 'btnMore1' and method 'onViewClicked'");
    target.btnMore1 = Utils.castView(view, R.id.btnMore1, "field 'btnMore1'", Button.class);
    btnMore1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare1, "field 'btnShare1' and method 'onViewClicked'");
    target.btnShare1 = Utils.castView(view, R.id.btnShare1, "field 'btnShare1'", Button.class);
    btnShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Only bound, never given a listener, so it needs no local copy for unbind.
    target.rltHead1 = Utils.findRequiredViewAsType(source, R.id.rltHead1, "field 'rltHead1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddShopcar, "field 'tvAddShopcar' and method 'onViewClicked'");
    target.tvAddShopcar = Utils.castView(view, R.id.tvAddShopcar, "field 'tvAddShopcar'", TextView.class);
    tvAddShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; once it returns, every field that unbind clears has been assigned.
    target.rlvImageList = Utils.findRequiredViewAsType(source, R.id.rlvImageList, "field 'rlvImageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing part-way through the
    // steps below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the activity stop referring to the view tree once unbind
    // has run.
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;
    target.tvGoodsInfo = null;
    target.tvGoodsActivityCost = null;
    target.tvZyfb = null;
    target.llGoodsPrice = null;
    target.tvGoodsCost = null;
    target.rvSend = null;
    target.tvBean = null;
    target.tvAddress = null;
    target.llBaseService = null;
    target.tvBaoNum = null;
    target.tvChooseGoodsStyle = null;
    target.tvNotChooseGoodsStyle = null;
    target.tvStyle = null;
    target.rltStyle = null;
    target.rlParameter = null;
    target.btnBack1 = null;
    target.btnMore1 = null;
    target.btnShare1 = null;
    target.rltHead1 = null;
    target.tvPay = null;
    target.tvAddShopcar = null;
    target.rlvImageList = null;

    // Listeners are removed through the locally kept views, because the activity's matching fields
    // were already set to null above.
    llBaseServiceView.setOnClickListener(null);
    llBaseServiceView = null;
    rltStyleView.setOnClickListener(null);
    rltStyleView = null;
    rlParameterView.setOnClickListener(null);
    rlParameterView = null;
    btnBack1View.setOnClickListener(null);
    btnBack1View = null;
    btnMore1View.setOnClickListener(null);
    btnMore1View = null;
    btnShare1View.setOnClickListener(null);
    btnShare1View = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvAddShopcarView.setOnClickListener(null);
    tvAddShopcarView = null;

    // Cleared last so the earlier steps can still use target, and so any later call stops at the
    // guard above.
    this.target = null;
  }
}
