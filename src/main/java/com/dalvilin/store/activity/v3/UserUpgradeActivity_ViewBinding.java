/*
 * Connects UserUpgradeActivity's annotated fields and click handler to views under a given root
 * view. The constructor looks up each required view by id and casts it to its field's type. For
 * the four clickable views it also keeps the view and sets a debouncing listener that forwards to
 * onViewClicked. unbind reverses this: it nulls every field, removes and drops the four listeners,
 * and finally clears target.
 */
package com.dalvilin.store.activity.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * Generic in T, so the same binding serves UserUpgradeActivity or any subclass of it.
 */
public class UserUpgradeActivity_ViewBinding<T extends UserUpgradeActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are held here, apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewTvConfirm;

  private View viewRlClickConfirm;

  private View viewRlClickConfirm1;

  private View viewRlUserupgradeBack;

  @UiThread
  public UserUpgradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has a different view type. The
    // quoted text names the field in that error.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_Tuijian, "field 'llTuijian'", LinearLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.lltInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'lltInfo'", LinearLayout.class);
    target.rlMineUserinf = Utils.findRequiredViewAsType(source, R.id.rl_mine_userinf, "field 'rlMineUserinf'", RelativeLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tvUupgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_uupgrade_tip, "field 'tvUupgradeTip'", TextView.class);
    // Looked up as a plain View because it both fills tvConfirm and gets a listener. castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_confirm, "field 'rlClickConfirm' and method 'onViewClicked'");
    target.rlClickConfirm = Utils.castView(view, R.id.rl_click_confirm, "field 'rlClickConfirm'", RelativeLayout.class);
    viewRlClickConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUpgradeMoney = Utils.findRequiredViewAsType(source, R.id.et_upgrade_money, "field 'etUpgradeMoney'", EditText.class);
    target.tvUpgradeLevel = Utils.findRequiredViewAsType(source, R.id.tvUpgradeLevel, "field 'tvUpgradeLevel'", TextView.class);
    target.tvYunFuBao = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao, "field 'tvYunFuBao'", TextView.class);
    // Bound as a field only, with no click listener set on it here.
    target.tvConfirm1 = Utils.findRequiredViewAsType(source, R.id.tv_confirm1, "field 'tvConfirm1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click_confirm1, "field 'rlClickConfirm1' and method 'onViewClicked'");
    target.rlClickConfirm1 = Utils.castView(view, R.id.rl_click_confirm1, "field 'rlClickConfirm1'", RelativeLayout.class);
    viewRlClickConfirm1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_userupgrade_back has no field, only the handler. viewRlUserupgradeBack is the sole
    // reference kept for later unbinding.
    view = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
    viewRlUserupgradeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntegral = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.tvTuijian = null;
    target.llTuijian = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.lltInfo = null;
    target.rlMineUserinf = null;
    target.textView5 = null;
    target.tvUupgradeTip = null;
    target.tvConfirm = null;
    target.rlClickConfirm = null;
    target.etUpgradeMoney = null;
    target.tvUpgradeLevel = null;
    target.tvYunFuBao = null;
    target.tvConfirm1 = null;
    target.rlClickConfirm1 = null;

    // Removing the listeners drops their references to target, since each forwarding listener
    // holds it.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlClickConfirm.setOnClickListener(null);
    viewRlClickConfirm = null;
    viewRlClickConfirm1.setOnClickListener(null);
    viewRlClickConfirm1 = null;
    viewRlUserupgradeBack.setOnClickListener(null);
    viewRlUserupgradeBack = null;

    this.target = null;
  }
}
