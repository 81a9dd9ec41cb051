/*
 * Binds SetShareCodeActivity's views to its fields and sends clicks on its four click targets to
 * onViewClicked, then undoes both on unbind. The constructor looks up each view by id in source;
 * ButterKnife's required lookups throw if a view is missing or has the wrong type. It keeps the
 * four clickable views so that unbind can remove their listeners. unbind nulls every bound field
 * and stored view, and a second call throws.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class SetShareCodeActivity_ViewBinding<T extends SetShareCodeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * These four views are stored only so unbind can detach their click listeners.
   */
  private View scanView;
  private View backView;
  private View delView;
  private View confirmView;

  @UiThread
  public SetShareCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tvAccountId, "field 'tvAccountId'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.etRegisterTuijian = Utils.findRequiredViewAsType(source, R.id.et_register_tuijian, "field 'etRegisterTuijian'", EditText.class);
    // btnDel is both a field and a click target, so it is found as a plain View first, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'mBtnShareCodeDel' and method 'onViewClicked'");
    target.mBtnShareCodeDel = Utils.castView(view, R.id.btnDel, "field 'mBtnShareCodeDel'", Button.class);
    delView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVSharePersonLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVSharePersonLine'");
    target.mLlPersonInfo = Utils.findRequiredViewAsType(source, R.id.lltInfo, "field 'mLlPersonInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Scan and back have no field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.rl_register_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClicked'");
    backView = view;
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
    // A second unbind fails here instead of running into the listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivIcon = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.etRegisterTuijian = null;
    target.mBtnShareCodeDel = null;
    target.mVSharePersonLine = null;
    target.mLlPersonInfo = null;
    target.mTvConfirm = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    delView.setOnClickListener(null);
    delView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
