/*
 * Wires SearchDialogActivity's views into its fields and sends clicks from five views to its
 * single onViewClicked handler. The constructor looks up each view by id under the source view and
 * casts it to the field's declared type. Each clickable view is also kept in a private field so
 * that unbind can detach its listener later. Unbind then nulls every activity field and this
 * binding's own references, and target being null marks the binding as already cleared.
 */
package com.dalvilin.store.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * T lets the same binding fill the package-visible fields of SearchDialogActivity or any subclass
 * of it, and target stays set only between construction and unbind.
 */
public class SearchDialogActivity_ViewBinding<T extends SearchDialogActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can remove click listeners; vCloseView has no matching
   * activity field, so this is the only reference the binding keeps to it.
   */
  private View rlFwView;

  private View rlBrandView;

  private View tvResetView;

  private View tvConfirmView;

  private View vCloseView;

  @UiThread
  public SearchDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivFwArrow = Utils.findRequiredViewAsType(source, R.id.iv_fw_arrow, "field 'ivFwArrow'", CheckedTextView.class);
    View view;
    // rl_fw is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_fw, "field 'rlFw' and method 'onViewClicked'");
    target.rlFw = Utils.castView(view, R.id.rl_fw, "field 'rlFw'", RelativeLayout.class);
    rlFwView = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // tell the five sources apart by v.getId(); the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvChooseStyle = Utils.findRequiredViewAsType(source, R.id.rlv_choose_style, "field 'rlvChooseStyle'", RecyclerView.class);
    target.ivBrandArrow = Utils.findRequiredViewAsType(source, R.id.iv_brand_arrow, "field 'ivBrandArrow'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    rlBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvBrand = Utils.findRequiredViewAsType(source, R.id.rlv_brand, "field 'rlvBrand'", RecyclerView.class);
    target.rlvSize = Utils.findRequiredViewAsType(source, R.id.rlv_size, "field 'rlvSize'", RecyclerView.class);
    target.tvSdLowPrice = Utils.findRequiredViewAsType(source, R.id.tv_sd_low_price, "field 'tvSdLowPrice'", EditText.class);
    target.tvSdHightPrice = Utils.findRequiredViewAsType(source, R.id.tv_sd_hight_price, "field 'tvSdHightPrice'", EditText.class);
    target.tvSdCity = Utils.findRequiredViewAsType(source, R.id.tv_sd_city, "field 'tvSdCity'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvSdLocation = Utils.findRequiredViewAsType(source, R.id.tv_sd_location, "field 'tvSdLocation'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.rlvChooseCity = Utils.findRequiredViewAsType(source, R.id.rlv_choose_city, "field 'rlvChooseCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vBlank is stored as a plain View, so no cast or type check happens here.
    target.vBlank = Utils.findRequiredView(source, R.id.v_blank, "field 'vBlank'");
    target.obScrollView = Utils.findRequiredViewAsType(source, R.id.obScrollView, "field 'obScrollView'", ObServableScrollView.class);
    // v_close is only a click target with no activity field, so the lookup skips castView.
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
    vCloseView = view;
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
    // A second unbind call fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views from the bound layout.
    target.ivFwArrow = null;
    target.rlFw = null;
    target.rlvChooseStyle = null;
    target.ivBrandArrow = null;
    target.rlBrand = null;
    target.rlvBrand = null;
    target.rlvSize = null;
    target.tvSdLowPrice = null;
    target.tvSdHightPrice = null;
    target.tvSdCity = null;
    target.ivLocation = null;
    target.tvSdLocation = null;
    target.llLocation = null;
    target.rlvChooseCity = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.vBlank = null;
    target.obScrollView = null;

    // Removing each listener stops these views from holding the anonymous listener, which
    // references target.
    rlFwView.setOnClickListener(null);
    rlFwView = null;
    rlBrandView.setOnClickListener(null);
    rlBrandView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;

    this.target = null;
  }
}
