/*
 * Wires the activity's five clickable views. The constructor finds each required view in source,
 * casts it into the matching field, routes its clicks through a debouncing listener to
 * onViewClicked and keeps its own reference to the view. unbind reverses this by nulling the
 * fields, detaching each listener and clearing target, so calling it a second time throws
 * IllegalStateException.
 */
package com.dalvilin.store.activity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CommodityDetailActivity_ViewBinding<T extends CommodityDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach listeners after the target's fields have been nulled.
   */
  private View lltPhoneView;

  private View lltStoreView;

  private View lltShopcarView;

  private View tvPayView;

  private View tvAddShopcarView;

  @UiThread
  public CommodityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the message names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.lltPhone, "field 'lltPhone' and method 'onViewClicked'");
    target.lltPhone = Utils.castView(view, R.id.lltPhone, "field 'lltPhone'", LinearLayout.class);
    lltPhoneView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lltStore, "field 'lltStore' and method 'onViewClicked'");
    target.lltStore = Utils.castView(view, R.id.lltStore, "field 'lltStore'", LinearLayout.class);
    lltStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lltShopcar, "field 'lltShopcar' and method 'onViewClicked'");
    target.lltShopcar = Utils.castView(view, R.id.lltShopcar, "field 'lltShopcar'", LinearLayout.class);
    lltShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddShopcar, "field 'tvAddShopcar' and method 'onViewClicked'");
    target.tvAddShopcar = Utils.castView(view, R.id.tvAddShopcar, "field 'tvAddShopcar'", TextView.class);
    tvAddShopcarView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lltPhone = null;
    target.lltStore = null;
    target.lltShopcar = null;
    target.tvPay = null;
    target.tvAddShopcar = null;

    // Detaching the listeners drops their references to target, so the activity is not held
    // through its views.
    lltPhoneView.setOnClickListener(null);
    lltPhoneView = null;
    lltStoreView.setOnClickListener(null);
    lltStoreView = null;
    lltShopcarView.setOnClickListener(null);
    lltShopcarView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvAddShopcarView.setOnClickListener(null);
    tvAddShopcarView = null;

    this.target = null;
  }
}
