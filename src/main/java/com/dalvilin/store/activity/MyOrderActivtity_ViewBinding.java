/*
 * Connects MyOrderActivtity to its layout: the constructor looks up each required view by id,
 * stores the tab labels, indicators and pager on the activity's fields, and hooks twelve clickable
 * views to the activity's single onViewClicked handler. Every clickable view is also kept in a
 * private field so unbind can later detach its listener. unbind reverses the work, clearing the
 * activity's fields, removing each listener and then the target, and may run only once per
 * binding.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * T may be any subclass of the activity, so this binding also serves the fields a subclass
 * inherits.
 */
public class MyOrderActivtity_ViewBinding<T extends MyOrderActivtity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Holds each clicked view so unbind can clear its listener; label views are also stored on the
   * target, row and search views only here.
   */
  private View tvAllView;

  private View tvPayView;

  private View tvSendView;

  private View tvGetView;

  private View tvEvaluateView;

  private View rlAllView;

  private View rlSendView;

  private View rlBackView;

  private View rlPayView;

  private View rlGetView;

  private View rlEvaluateView;

  private View flSearchView;

  /**
   * Must run on the UI thread; each lookup fails fast with an exception naming the field or method
   * in its description string when an id is missing or has the wrong type.
   */
  @UiThread
  public MyOrderActivtity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup before it is copied into its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_order_all, "field 'tvMyOrderAll' and method 'onViewClicked'");
    target.tvMyOrderAll = Utils.castView(view, R.id.tv_my_order_all, "field 'tvMyOrderAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views get no listener, and the field is a plain View, so no cast is needed.
    target.vMyOrderAll = Utils.findRequiredView(source, R.id.v_my_order_all, "field 'vMyOrderAll'");
    view = Utils.findRequiredView(source, R.id.tv_my_order_pay, "field 'tvMyOrderPay' and method 'onViewClicked'");
    target.tvMyOrderPay = Utils.castView(view, R.id.tv_my_order_pay, "field 'tvMyOrderPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyOrderPay = Utils.findRequiredView(source, R.id.v_my_order_pay, "field 'vMyOrderPay'");
    view = Utils.findRequiredView(source, R.id.tv_my_order_send, "field 'tvMyOrderSend' and method 'onViewClicked'");
    target.tvMyOrderSend = Utils.castView(view, R.id.tv_my_order_send, "field 'tvMyOrderSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyOrderSend = Utils.findRequiredView(source, R.id.v_my_order_send, "field 'vMyOrderSend'");
    view = Utils.findRequiredView(source, R.id.tv_my_order_get, "field 'tvMyOrderGet' and method 'onViewClicked'");
    target.tvMyOrderGet = Utils.castView(view, R.id.tv_my_order_get, "field 'tvMyOrderGet'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyOrderGet = Utils.findRequiredView(source, R.id.v_my_order_get, "field 'vMyOrderGet'");
    view = Utils.findRequiredView(source, R.id.tv_my_order_evaluate, "field 'tvMyOrderEvaluate' and method 'onViewClicked'");
    target.tvMyOrderEvaluate = Utils.castView(view, R.id.tv_my_order_evaluate, "field 'tvMyOrderEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vMyOrderEvaluate = Utils.findRequiredView(source, R.id.v_my_order_evaluate, "field 'vMyOrderEvaluate'");
    // The pager needs no click handling, so it is looked up and cast in one call.
    target.vpMyOrderContent = Utils.findRequiredViewAsType(source, R.id.vp_my_order_content, "field 'vpMyOrderContent'", ViewPager.class);
    // Row views have no field on the activity; only the private field keeps them reachable for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_my_order_all, "method 'onViewClicked'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order_send, "method 'onViewClicked'");
    rlSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back row goes through the same handler, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.rl_my_order_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order_pay, "method 'onViewClicked'");
    rlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order_get, "method 'onViewClicked'");
    rlGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order_evaluate, "method 'onViewClicked'");
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_order_search, "method 'onViewClicked'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first; a second unbind finds null and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the activity's view references lets the views be released while the activity object
    // still exists.
    target.tvMyOrderAll = null;
    target.vMyOrderAll = null;
    target.tvMyOrderPay = null;
    target.vMyOrderPay = null;
    target.tvMyOrderSend = null;
    target.vMyOrderSend = null;
    target.tvMyOrderGet = null;
    target.vMyOrderGet = null;
    target.tvMyOrderEvaluate = null;
    target.vMyOrderEvaluate = null;
    target.vpMyOrderContent = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlPayView.setOnClickListener(null);
    rlPayView = null;
    rlGetView.setOnClickListener(null);
    rlGetView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;

    // Cleared last; its null value marks this binding as spent.
    this.target = null;
  }
}
