/*
 * Connects IntegrationShopingMallDialog's annotated fields and click handler to views found in a
 * source view, and undoes that in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The dismiss, cancel and confirm views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and are kept in fields so their
 * listeners can be removed later. unbind nulls all seven target fields, detaches the listeners and
 * clears target, so calling it twice throws IllegalStateException.
 */
package com.dalvilin.store.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class IntegrationShopingMallDialog_ViewBinding<T extends IntegrationShopingMallDialog> implements Unbinder {
  protected T target;

  private View ivDismissView;
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public IntegrationShopingMallDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once as a plain View, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'iv_Dismiss' and method 'onViewClicked'");
    target.iv_Dismiss = Utils.castView(view, R.id.iv_dismiss, "field 'iv_Dismiss'", ImageView.class);
    ivDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.iv_Icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_Icon'", ImageView.class);
    target.tv_UserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_UserName'", TextView.class);
    target.tv_Total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_Total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_Cancel' and method 'onViewClicked'");
    target.btn_Cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_Cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_Confirm' and method 'onViewClicked'");
    target.btn_Confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_Confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_BuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tv_BuyNumber'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this check makes a second unbind fail instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_Dismiss = null;
    target.iv_Icon = null;
    target.tv_UserName = null;
    target.tv_Total = null;
    target.btn_Cancel = null;
    target.btn_Confirm = null;
    target.tv_BuyNumber = null;

    // Listeners are removed before the saved views are dropped, so the views no longer call into
    // the dialog.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
