/*
 * Binds the refund detail screen's views onto fields of the given activity and routes clicks to
 * it. The constructor looks up each view by id under a root view and assigns it to a field of the
 * activity; a missing id or a wrong view type throws at once. Four views (the modify button, the
 * history row, the container row and the back row) each get a debouncing listener, and all of them
 * call the activity's single onViewClicked(View). The binding keeps its own references to those
 * four views so that unbind() can detach the listeners, null every bound field and then mark
 * itself cleared.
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

public class TuiKuanDetailActivity_ViewBinding<T extends TuiKuanDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it stays non-null while bound and is set to null by unbind(), which
   * is how a second unbind() is detected.
   */
  protected T target;

  /**
   * The clickable views are held here as well as on the target, because unbind() nulls the
   * target's fields first and still needs these references to remove the listeners.
   */
  private View viewBtnModify;

  private View viewRltHistory;

  private View viewLltContainer;

  /**
   * The back row has no field on the activity, so this reference is the only way unbind() can
   * reach it.
   */
  private View viewRltBack;

  @UiThread
  public TuiKuanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The timer is looked up as OrderCountDownTimer, not TextView, so the layout must declare that
    // class for this id or the cast check throws.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", OrderCountDownTimer.class);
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
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReason1 = Utils.findRequiredViewAsType(source, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    target.tvReason2 = Utils.findRequiredViewAsType(source, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    // The view is fetched untyped first because it serves as both a field and a click target; the
    // description names both so that a missing-id error mentions each use.
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    viewBtnModify = view;
    // All four listeners forward to the same onViewClicked, so the activity has to tell the views
    // apart by v.getId(); the debouncing base class drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rltHistory, "field 'rltHistory' and method 'onViewClicked'");
    target.rltHistory = Utils.castView(view, R.id.rltHistory, "field 'rltHistory'", RelativeLayout.class);
    viewRltHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvItemOrderconfirmYuan = Utils.findRequiredViewAsType(source, R.id.tv_item_orderconfirm_yuan, "field 'tvItemOrderconfirmYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lltContainer, "field 'lltContainer' and method 'onViewClicked'");
    target.lltContainer = Utils.castView(view, R.id.lltContainer, "field 'lltContainer'", RelativeLayout.class);
    viewLltContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tvWay, "field 'tvWay'", TextView.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.rlt_reson = Utils.findRequiredViewAsType(source, R.id.rlt_reson, "field 'rlt_reson'", RelativeLayout.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", RelativeLayout.class);
    target.tvTimer1 = Utils.findRequiredViewAsType(source, R.id.tvTimer1, "field 'tvTimer1'", TextView.class);
    target.rlReason1 = Utils.findRequiredViewAsType(source, R.id.rl_reason1, "field 'rlReason1'", RelativeLayout.class);
    target.rlReason2 = Utils.findRequiredViewAsType(source, R.id.rl_reason2, "field 'rlReason2'", RelativeLayout.class);
    // Only a listener is attached here and no activity field is assigned, so the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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
    // The target is copied to a local so that the null check and all the clears act on the same
    // instance.
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimer = null;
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
    target.tvType = null;
    target.tvReason1 = null;
    target.tvReason2 = null;
    target.btnModify = null;
    target.llReason = null;
    target.rltHistory = null;
    target.tvItemOrderconfirmYuan = null;
    target.lltContainer = null;
    target.tvWay = null;
    target.tvYuanyin = null;
    target.rlt_reson = null;
    target.temp = null;
    target.tvTimer1 = null;
    target.rlReason1 = null;
    target.rlReason2 = null;

    // Each anonymous listener captures the target, so detaching them stops the views from keeping
    // the activity reachable after unbinding.
    viewBtnModify.setOnClickListener(null);
    viewBtnModify = null;
    viewRltHistory.setOnClickListener(null);
    viewRltHistory = null;
    viewLltContainer.setOnClickListener(null);
    viewLltContainer = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    // This is cleared last so that the null check at the top of this method only trips once every
    // field and listener is released.
    this.target = null;
  }
}
