/*
 * Binds a LogisticsDetailActivity's views by id and routes four views, copy, call, back and
 * refresh, to its single onViewClicked(View). That method tells them apart by view id. The
 * constructor fills the target's fields and attaches the listeners, and unbind() clears both. It
 * may be called only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class LogisticsDetailActivity_ViewBinding<T extends LogisticsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here so unbind() can remove its listener; btnCall, back and
   * refresh have no field on the activity.
   */
  private View btnCopyView;
  private View btnCallView;
  private View rlAboutmineBackView;
  private View btnFrushView;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type, so a layout
    // change that drops one of these views fails at bind time.
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.ivGoodsIcon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.rcvLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.rcvLogisticsDetail, "field 'rcvLogisticsDetail'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    // btnCopy is both a field and a click target, so one lookup serves the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which keeps a double
    // tap from copying or refreshing twice. It passes the clicked view through so onViewClicked()
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltLogisticsDetailRoot = Utils.findRequiredViewAsType(source, R.id.rltLogisticsDetailRoot, "field 'rltLogisticsDetailRoot'", RelativeLayout.class);
    target.lltEmtry = Utils.findRequiredViewAsType(source, R.id.lltEmtry, "field 'lltEmtry'", LinearLayout.class);
    // Looked up only for its click, since the activity declares no field for the call button.
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'onViewClicked'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    rlAboutmineBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Refresh reruns both network requests through onViewClicked(), so debouncing here also limits
    // duplicate requests.
    view = Utils.findRequiredView(source, R.id.btnFrush, "method 'onViewClicked'");
    btnFrushView = view;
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
    // target is null after the first unbind(), so a repeated call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivGoodsIcon = null;
    target.tvState = null;
    target.rcvLogisticsDetail = null;
    target.tvCompany = null;
    target.tvNumber = null;
    target.tvPhoneNum = null;
    target.btnCopy = null;
    target.rltLogisticsDetailRoot = null;
    target.lltEmtry = null;

    // Detaching the listeners releases their references to the activity, since each one holds the
    // final target.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;
    btnFrushView.setOnClickListener(null);
    btnFrushView = null;

    this.target = null;
  }
}
