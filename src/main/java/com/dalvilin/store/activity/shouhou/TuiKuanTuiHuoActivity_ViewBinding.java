/*
 * Binds the return-and-refund screen's views onto fields of the given activity and wires two click
 * targets to it. The constructor looks up twenty-eight views by id under a root view and stores
 * them on the activity; a missing id or a mismatched type throws during construction. Only the
 * back row and the history row get debouncing listeners, both calling the activity's
 * onViewClicked(View), and the binding keeps references to those two views. unbind() nulls the
 * twenty-eight fields, detaches both listeners and then clears the target, so that a later call
 * throws.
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

public class TuiKuanTuiHuoActivity_ViewBinding<T extends TuiKuanTuiHuoActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null until unbind() runs, and a null value means the bindings
   * are already released.
   */
  protected T target;

  /**
   * These two views are reachable only through these fields, since the activity has no field for
   * them, so unbind() relies on these to remove their listeners.
   */
  private View viewRltBack;

  private View viewRltHistory;

  @UiThread
  public TuiKuanTuiHuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // Here the timer id is bound as a plain TextView, so any TextView subclass in the layout
    // passes the type check.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvUnAllowReason = Utils.findRequiredViewAsType(source, R.id.tvUnAllowReason, "field 'tvUnAllowReason'", TextView.class);
    target.lltUnAllowReason = Utils.findRequiredViewAsType(source, R.id.lltUnAllowReason, "field 'lltUnAllowReason'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvOrderCompany = Utils.findRequiredViewAsType(source, R.id.tvOrderCompany, "field 'tvOrderCompany'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.lltAddress = Utils.findRequiredViewAsType(source, R.id.lltAddress, "field 'lltAddress'", LinearLayout.class);
    // The modify button and its container are bound as fields only and get no listener here, so
    // their clicks are not routed to onViewClicked by this binding.
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btnModify, "field 'btnModify'", Button.class);
    target.lltModifyContainer = Utils.findRequiredViewAsType(source, R.id.lltModifyContainer, "field 'lltModifyContainer'", LinearLayout.class);
    target.tvYunFubao = Utils.findRequiredViewAsType(source, R.id.tvYunFubao, "field 'tvYunFubao'", TextView.class);
    target.ivItemOrderconfirm = Utils.findRequiredViewAsType(source, R.id.iv_item_orderconfirm, "field 'ivItemOrderconfirm'", ImageView.class);
    target.tvItemOrderconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_name, "field 'tvItemOrderconfirmName'", TextView.class);
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    target.tvItemOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money, "field 'tvItemOrderconfirmMoney'", TextView.class);
    target.tvItemOrderconfirmMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_money1, "field 'tvItemOrderconfirmMoney1'", TextView.class);
    target.tvOrderconfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_num, "field 'tvOrderconfirmNum'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.lltContainer = Utils.findRequiredViewAsType(source, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.lltTips1 = Utils.findRequiredViewAsType(source, R.id.lltTips1, "field 'lltTips1'", LinearLayout.class);
    target.lltTips2 = Utils.findRequiredViewAsType(source, R.id.lltTips2, "field 'lltTips2'", LinearLayout.class);
    // The back row is bound for its click only, with no field on the activity, which is why the
    // error description names only the method.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    // Both listeners call the same onViewClicked, so the activity must branch on v.getId() to tell
    // back from history; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltHistory, "method 'onViewClicked'");
    viewRltHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvTimer = null;
    target.tvUnAllowReason = null;
    target.lltUnAllowReason = null;
    target.tvInfo = null;
    target.tvOrderCompany = null;
    target.tvOrderNum = null;
    target.lltAddress = null;
    target.btnModify = null;
    target.lltModifyContainer = null;
    target.tvYunFubao = null;
    target.ivItemOrderconfirm = null;
    target.tvItemOrderconfirmName = null;
    target.tvItemOrderconfirmYuan = null;
    target.tvItemOrderconfirmMoney = null;
    target.tvItemOrderconfirmMoney1 = null;
    target.tvOrderconfirmNum = null;
    target.tvGoodsInfo = null;
    target.lltContainer = null;
    target.tvReason = null;
    target.tvWay = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvId = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.lltTips1 = null;
    target.lltTips2 = null;

    // The listeners are removed after the fields are nulled, using the binding's own view
    // references, so that the views no longer hold the anonymous listeners that capture the
    // activity.
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewRltHistory.setOnClickListener(null);
    viewRltHistory = null;

    // Clearing the target last is what makes any further unbind() call fail the check at the top.
    this.target = null;
  }
}
