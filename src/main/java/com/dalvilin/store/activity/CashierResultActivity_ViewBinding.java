/*
 * Connects CashierResultActivity's eight @BindView fields to views found under the bound source,
 * and routes clicks on its two buttons to onViewClicked. unbind reverses both steps. The
 * constructor runs on the UI thread, and unbind may be called only once after it.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CashierResultActivity_ViewBinding<T extends CashierResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind uses it to reject a second
   * call.
   */
  protected T target;

  private View viewBtnCashierBackFirst;

  private View viewBtnCashierBackOrder;

  @UiThread
  public CashierResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Six display views have no click handler, so one findRequiredViewAsType call locates and
    // type-checks each; a missing id or wrong type throws here with the quoted description.
    target.tvCashierMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashier_money, "field 'tvCashierMoney'", TextView.class);
    target.ivCashierName = Utils.findRequiredViewAsType(source, R.id.iv_cashier_name, "field 'ivCashierName'", TextView.class);
    target.ivCashierPhone = Utils.findRequiredViewAsType(source, R.id.iv_cashier_phone, "field 'ivCashierPhone'", TextView.class);
    target.ivCashierLocation = Utils.findRequiredViewAsType(source, R.id.iv_cashier_location, "field 'ivCashierLocation'", TextView.class);
    target.ivCashierPay = Utils.findRequiredViewAsType(source, R.id.iv_cashier_pay, "field 'ivCashierPay'", ImageView.class);
    target.ivCashierWay = Utils.findRequiredViewAsType(source, R.id.iv_cashier_way, "field 'ivCashierWay'", TextView.class);
    // Looked up as a plain View first so a single lookup serves both the Button field and the
    // click listener; castView then fails with this description if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_cashier_back_first, "field 'btnCashierBackFirst' and method 'onViewClicked'");
    target.btnCashierBackFirst = Utils.castView(view, R.id.btn_cashier_back_first, "field 'btnCashierBackFirst'", Button.class);
    viewBtnCashierBackFirst = view;
    // A click arriving before the previous debounced click has been re-enabled by its posted
    // runnable is dropped; otherwise the click goes to onViewClicked, which tells the two buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cashier_back_order, "field 'btnCashierBackOrder' and method 'onViewClicked'");
    target.btnCashierBackOrder = Utils.castView(view, R.id.btn_cashier_back_order, "field 'btnCashierBackOrder'", Button.class);
    viewBtnCashierBackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the activity's eight view fields, then detaches the two listeners; the View fields exist
   * only for this step.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCashierMoney = null;
    target.ivCashierName = null;
    target.ivCashierPhone = null;
    target.ivCashierLocation = null;
    target.ivCashierPay = null;
    target.ivCashierWay = null;
    target.btnCashierBackFirst = null;
    target.btnCashierBackOrder = null;

    viewBtnCashierBackFirst.setOnClickListener(null);
    viewBtnCashierBackFirst = null;
    viewBtnCashierBackOrder.setOnClickListener(null);
    viewBtnCashierBackOrder = null;

    this.target = null;
  }
}
