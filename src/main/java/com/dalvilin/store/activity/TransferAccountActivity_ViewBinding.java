/*
 * Connects the transfer layout's views to the activity's fields and attaches click listeners. The
 * back, fill-all, pay, confirm-pay and tip views all route to onViewClicked, which switches on the
 * view id. Required lookups fail at bind time if a view is missing. unbind clears every field and
 * listener and may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class TransferAccountActivity_ViewBinding<T extends TransferAccountActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewRlAboutmineBack;

  private View viewTvCashierBankGet;

  private View viewBtnPay;

  private View viewBtnconPay;

  private View viewRlttip;

  @UiThread
  public TransferAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, cast for the field, and
    // kept in a private reference for unbind.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    viewRlAboutmineBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound by type and get no listener.
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", TextView.class);
    target.etCashierBankGet = Utils.findRequiredViewAsType(source, R.id.et_cashier_bank_get, "field 'etCashierBankGet'", EditText.class);
    target.tvCashierMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashier_money, "field 'tvCashierMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashier_bank_get, "field 'tvCashierBankGet' and method 'onViewClicked'");
    target.tvCashierBankGet = Utils.castView(view, R.id.tv_cashier_bank_get, "field 'tvCashierBankGet'", TextView.class);
    viewTvCashierBankGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltZhiFuBao = Utils.findRequiredViewAsType(source, R.id.rltZhiFuBao, "field 'rltZhiFuBao'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnconPay, "field 'btnconPay' and method 'onViewClicked'");
    target.btnconPay = Utils.castView(view, R.id.btnconPay, "field 'btnconPay'", Button.class);
    viewBtnconPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip view has no field; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rlttip, "method 'onViewClicked'");
    viewRlttip = view;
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
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.rlAboutmineBack = null;
    target.tvDollar = null;
    target.etCashierBankGet = null;
    target.tvCashierMoney = null;
    target.tvCashierBankGet = null;
    target.rltZhiFuBao = null;
    target.btnPay = null;
    target.btnconPay = null;

    // Each listener is detached before its reference is dropped, so no view keeps pointing at the
    // activity.
    viewRlAboutmineBack.setOnClickListener(null);
    viewRlAboutmineBack = null;
    viewTvCashierBankGet.setOnClickListener(null);
    viewTvCashierBankGet = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnconPay.setOnClickListener(null);
    viewBtnconPay = null;
    viewRlttip.setOnClickListener(null);
    viewRlttip = null;

    this.target = null;
  }
}
