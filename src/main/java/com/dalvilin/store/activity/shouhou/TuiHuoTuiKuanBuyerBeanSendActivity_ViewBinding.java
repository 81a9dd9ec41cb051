/*
 * Connects TuiHuoTuiKuanBuyerBeanSendActivity to its layout through ButterKnife. The constructor
 * finds each view by id in source, casts it into the matching field of target, and attaches click
 * listeners that forward to onViewClicked. The four clickable views are also kept in fields so
 * that unbind can detach their listeners. unbind then nulls every view field on the activity and
 * drops target, which makes a second call throw.
 */
package com.dalvilin.store.activity.shouhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class TuiHuoTuiKuanBuyerBeanSendActivity_ViewBinding<T extends TuiHuoTuiKuanBuyerBeanSendActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners.
   */
  private View viewBtnModify;

  private View viewRltHistory;

  private View viewLltContainer;

  /**
   * rltBack has no field on the activity, so this is the only reference to it.
   */
  private View viewRltBack;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted description names
   * the field or method in the error; a view of the wrong type fails the cast the same way.
   */
  @UiThread
  public TuiHuoTuiKuanBuyerBeanSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvYunFubao = Utils.findRequiredViewAsType(source, R.id.tvYunFubao, "field 'tvYunFubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    target.tvQianbao = Utils.findRequiredViewAsType(source, R.id.tvQianbao, "field 'tvQianbao'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    // Views that are both a field and a click target are found once with findRequiredView, cast
    // for the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    viewBtnModify = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltHistory, "field 'rltHistory' and method 'onViewClicked'");
    target.rltHistory = Utils.castView(view, R.id.rltHistory, "field 'rltHistory'", RelativeLayout.class);
    viewRltHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lltContainer, "field 'lltContainer' and method 'onViewClicked'");
    target.lltContainer = Utils.castView(view, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    viewLltContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    // Looked up only for its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run once per binding; afterwards the activity's view fields are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimer = null;
    target.tvInfo = null;
    target.tvOrderCompany = null;
    target.tvOrderNum = null;
    target.tvYunFubao = null;
    target.ivItemOrderconfirm = null;
    target.tvItemOrderconfirmName = null;
    target.tvItemOrderconfirmMoney = null;
    target.tvItemOrderconfirmMoney1 = null;
    target.tvOrderconfirmNum = null;
    target.tvGoodsInfo = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvJiFen = null;
    target.tvQianbao = null;
    target.tvTime = null;
    target.tvId = null;
    target.btnModify = null;
    target.rltHistory = null;
    target.tvItemOrderconfirmYuan = null;
    target.lltContainer = null;
    target.tvWay = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    viewBtnModify.setOnClickListener(null);
    viewBtnModify = null;
    viewRltHistory.setOnClickListener(null);
    viewRltHistory = null;
    viewLltContainer.setOnClickListener(null);
    viewLltContainer = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    this.target = null;
  }
}
