/*
 * Wires the order-confirmation screen's views into the fields of an OrderConfirmActivity and sends
 * clicks from nine views to its onViewClicked method. The constructor looks up each view by id
 * inside the given source view and checks it against the field's declared type. It also keeps
 * every clickable view in a private field so that its listener can be removed later. unbind undoes
 * this: it runs after the constructor, at most once, and it nulls every injected field and clears
 * every listener the constructor set.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * T accepts OrderConfirmActivity or any subclass of it as the target. The binding reaches the
 * activity only through target, which becomes null once unbind has run.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it to detect a second call.
   */
  protected T target;

  /**
   * Each View field below holds a view that was given a click listener, so that unbind can remove
   * it. For back, coupon and pay the target has no matching field, so these fields are the only
   * reference the binding keeps to those views.
   */
  private View noAddressView;

  private View addressView;

  private View yunfujfView;

  private View yunfuqbView;

  private View yunfubaoView;

  private View bottomAddressView;

  private View backView;

  private View couponView;

  private View payView;

  /**
   * Runs on the UI thread. findRequiredView throws, quoting the description string, if source
   * lacks the id. A layout missing one of these ids therefore stops binding at that view, and the
   * fields set before it stay set.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same View is stored in the target field and also given a listener. castView throws if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_orderconfirm_no_address, "field 'rlOrderconfirmNoAddress' and method 'onViewClicked'");
    target.rlOrderconfirmNoAddress = Utils.castView(view, R.id.rl_orderconfirm_no_address, "field 'rlOrderconfirmNoAddress'", RelativeLayout.class);
    noAddressView = view;
    // The ButterKnife DebouncingOnClickListener ignores a click that follows too closely after an
    // earlier one. Otherwise it calls doClick, which passes the clicked view to
    // target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orderconfirm_address, "field 'rlOrderconfirmAddress' and method 'onViewClicked'");
    target.rlOrderconfirmAddress = Utils.castView(view, R.id.rl_orderconfirm_address, "field 'rlOrderconfirmAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field, and no click handler, are found and type-checked in one call.
    target.rcycOrderlist = Utils.findRequiredViewAsType(source, R.id.rcyc_orderlist, "field 'rcycOrderlist'", RecyclerView.class);
    target.tvYunFujfContent = Utils.findRequiredViewAsType(source, R.id.tvYunFujfContent, "field 'tvYunFujfContent'", TextView.class);
    target.tvYunFuqbContent = Utils.findRequiredViewAsType(source, R.id.tvYunFuqbContent, "field 'tvYunFuqbContent'", TextView.class);
    target.tvOrderconfirmDcounpon = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_dcounpon, "field 'tvOrderconfirmDcounpon'", TextView.class);
    // These checkable items are bound as CheckedTextView. The listener here only forwards the
    // view; nothing in this class changes their checked state.
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfujf, "field 'cb_orderconfirm_yunfujf' and method 'onViewClicked'");
    target.cb_orderconfirm_yunfujf = Utils.castView(view, R.id.cb_orderconfirm_yunfujf, "field 'cb_orderconfirm_yunfujf'", CheckedTextView.class);
    yunfujfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfuqb, "field 'cbOrderconfirmYunfuqb' and method 'onViewClicked'");
    target.cbOrderconfirmYunfuqb = Utils.castView(view, R.id.cb_orderconfirm_yunfuqb, "field 'cbOrderconfirmYunfuqb'", CheckedTextView.class);
    yunfuqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_orderconfirm_yunfubao, "field 'cbOrderconfirmYunfubao' and method 'onViewClicked'");
    target.cbOrderconfirmYunfubao = Utils.castView(view, R.id.cb_orderconfirm_yunfubao, "field 'cbOrderconfirmYunfubao'", CheckedTextView.class);
    yunfubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderconfirm_money, "field 'tvOrderconfirmMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    // vOrder and vOrder1 are kept as plain View, with no cast.
    target.vOrder = Utils.findRequiredView(source, R.id.v_order, "field 'vOrder'");
    target.llOrderconfirmYunfujf = Utils.findRequiredViewAsType(source, R.id.ll_orderconfirm_yunfujf, "field 'llOrderconfirmYunfujf'", LinearLayout.class);
    target.vOrder1 = Utils.findRequiredView(source, R.id.v_order1, "field 'vOrder1'");
    target.llOrderconfirmYunfuqb = Utils.findRequiredViewAsType(source, R.id.ll_orderconfirm_yunfuqb, "field 'llOrderconfirmYunfuqb'", LinearLayout.class);
    // castView rejects the view if the layout uses a class other than ObServableScrollView for
    // scroll_view.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObServableScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlBottomAddress' and method 'onViewClicked'");
    target.mLlBottomAddress = Utils.castView(view, R.id.ll_address, "field 'mLlBottomAddress'", LinearLayout.class);
    bottomAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address text comes from tv_address, which is a separate id from the ll_address row bound
    // above.
    target.mTvBottomAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvBottomAddress'", TextView.class);
    // Only a listener is needed here, so the view is kept only in backView. The coupon row and the
    // pay button below work the same way.
    view = Utils.findRequiredView(source, R.id.rl_orderconfirm_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orderconfirm_dcounpon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderconfirm_pay, "method 'onViewClicked'");
    payView = view;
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
    // target is copied to a local and the field is nulled first, so a second call fails at once
    // with IllegalStateException instead of touching the views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind, because all of them become null.
    target.rlOrderconfirmNoAddress = null;
    target.rlOrderconfirmAddress = null;
    target.rcycOrderlist = null;
    target.tvYunFujfContent = null;
    target.tvYunFuqbContent = null;
    target.tvOrderconfirmDcounpon = null;
    target.cb_orderconfirm_yunfujf = null;
    target.cbOrderconfirmYunfuqb = null;
    target.cbOrderconfirmYunfubao = null;
    target.tvOrderconfirmMoney = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.tvPayInfo = null;
    target.vOrder = null;
    target.llOrderconfirmYunfujf = null;
    target.vOrder1 = null;
    target.llOrderconfirmYunfuqb = null;
    target.mScrollView = null;
    target.mLlBottomAddress = null;
    target.mTvBottomAddress = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // activity.
    noAddressView.setOnClickListener(null);
    noAddressView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    yunfujfView.setOnClickListener(null);
    yunfujfView = null;
    yunfuqbView.setOnClickListener(null);
    yunfuqbView = null;
    yunfubaoView.setOnClickListener(null);
    yunfubaoView = null;
    bottomAddressView.setOnClickListener(null);
    bottomAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
