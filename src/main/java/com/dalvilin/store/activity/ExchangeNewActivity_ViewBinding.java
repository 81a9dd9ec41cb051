/*
 * Connects ExchangeNewActivity's annotated fields to views found under a source view, and routes
 * clicks to the activity's handlers. The constructor looks up each view by id, failing with a
 * message that names the field when a view is missing or has the wrong type. It also sets
 * debounced click listeners: six layouts call onViewClicked(View), and the back control calls the
 * no-argument onViewClicked. unbind detaches those listeners, nulls every bound field and finally
 * the target, so a second unbind throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * T lets the same binding serve ExchangeNewActivity and any subclass of it.
 */
public class ExchangeNewActivity_ViewBinding<T extends ExchangeNewActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View applyView;

  private View reasonView;

  private View moneyView;

  private View cameraView;

  private View confirmView;

  private View tipsView;

  private View backView;

  @UiThread
  public ExchangeNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etExchangeApply = Utils.findRequiredViewAsType(source, R.id.et_exchange_apply, "field 'etExchangeApply'", TextView.class);
    // For views that need a listener, the lookup and the type cast are done in two steps so the
    // untyped view can also be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_exchange_apply, "field 'llExchangeApply' and method 'onViewClicked'");
    target.llExchangeApply = Utils.castView(view, R.id.ll_exchange_apply, "field 'llExchangeApply'", LinearLayout.class);
    applyView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself, which
    // keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etExchangeReason = Utils.findRequiredViewAsType(source, R.id.et_exchange_reason, "field 'etExchangeReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_reason, "field 'llExchangeReason' and method 'onViewClicked'");
    target.llExchangeReason = Utils.castView(view, R.id.ll_exchange_reason, "field 'llExchangeReason'", LinearLayout.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tvExchangeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_money, "field 'llExchangeMoney' and method 'onViewClicked'");
    target.llExchangeMoney = Utils.castView(view, R.id.ll_exchange_money, "field 'llExchangeMoney'", LinearLayout.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.llPtJieru = Utils.findRequiredViewAsType(source, R.id.ll_pt_jieru, "field 'llPtJieru'", LinearLayout.class);
    target.etExchangeContent = Utils.findRequiredViewAsType(source, R.id.et_exchange_content, "field 'etExchangeContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_exchange_camera, "field 'llExchangeCamera' and method 'onViewClicked'");
    target.llExchangeCamera = Utils.castView(view, R.id.ll_exchange_camera, "field 'llExchangeCamera'", LinearLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvExchangeCamera = Utils.findRequiredViewAsType(source, R.id.rlv_exchange_camera, "field 'rlvExchangeCamera'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_fb_confirm, "field 'rlFbConfirm' and method 'onViewClicked'");
    target.rlFbConfirm = Utils.castView(view, R.id.rl_fb_confirm, "field 'rlFbConfirm'", RelativeLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlt_exchange_camera = Utils.findRequiredViewAsType(source, R.id.rlt_exchange_camera, "field 'rlt_exchange_camera'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.viewTips, "field 'viewTips' and method 'onViewClicked'");
    // viewTips is declared as a plain View, so no cast is needed.
    target.viewTips = view;
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlExchangeApplyArrow = Utils.findRequiredViewAsType(source, R.id.ll_down_arrow, "field 'mLlExchangeApplyArrow'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    // The back control has no field; the activity only receives its click through the no-argument
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_exchange_Back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Must be called at most once; the null check on target turns a second call into an
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding view references after unbinding.
    target.etExchangeApply = null;
    target.llExchangeApply = null;
    target.etExchangeReason = null;
    target.llExchangeReason = null;
    target.tvExchangeMoney = null;
    target.llExchangeMoney = null;
    target.cbSelectAll = null;
    target.llPtJieru = null;
    target.etExchangeContent = null;
    target.llExchangeCamera = null;
    target.rlvExchangeCamera = null;
    target.rlFbConfirm = null;
    target.rlt_exchange_camera = null;
    target.viewTips = null;
    target.mLlExchangeApplyArrow = null;
    target.mTvReason = null;
    target.mTvDescription = null;

    // Each stored view loses its listener before its reference is dropped, so later taps no longer
    // reach the target.
    applyView.setOnClickListener(null);
    applyView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Nulling target last is what makes a later unbind call fail the check at the top.
    this.target = null;
  }
}
