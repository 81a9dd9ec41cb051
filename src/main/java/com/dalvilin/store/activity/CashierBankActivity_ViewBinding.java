/*
 * Connects CashierBankActivity's fields to the views of an inflated layout and sends clicks on
 * five views to the activity's single onViewClicked(View) handler. The constructor runs on the UI
 * thread and looks up each id under source. It assigns sixteen activity fields and installs five
 * debounced click listeners. unbind() later reverses every one of these steps. The View fields
 * below hold the clicked views so their listeners can be removed even when, as for btnClean,
 * btnConfirm and rltBack, the activity keeps no field for them. Calls must come in the order
 * constructor then unbind, and unbind may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CashierBankActivity_ViewBinding<T extends CashierBankActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the other four
   * View fields.
   */
  private View viewRltBankCardSelected;

  private View viewRltAddBankCard;

  private View viewBtnClean;

  private View viewBtnConfirm;

  private View viewRltBack;

  @UiThread
  public CashierBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent under source; castView then checks that the view is a RelativeLayout before it is
    // stored in the activity field.
    view = Utils.findRequiredView(source, R.id.rltBankCardSelected, "field 'rltBankCardSelected' and method 'onViewClicked'");
    target.rltBankCardSelected = Utils.castView(view, R.id.rltBankCardSelected, "field 'rltBankCardSelected'", RelativeLayout.class);
    viewRltBankCardSelected = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the five
    // sources apart by v.getId(). The debouncing base class drops any click that arrives before
    // the previous debounced click has been re-enabled by its posted runnable on a later main-loop
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAddBankCard, "field 'rltAddBankCard' and method 'onViewClicked'");
    target.rltAddBankCard = Utils.castView(view, R.id.rltAddBankCard, "field 'rltAddBankCard'", RelativeLayout.class);
    viewRltAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These fourteen views have no click handler, so one findRequiredViewAsType call both locates
    // and type-checks each; a wrong view type in the layout fails here rather than at first use.
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
    target.ivBankCardListType = Utils.findRequiredViewAsType(source, R.id.ivBankCardListType, "field 'ivBankCardListType'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.rlvcardList = Utils.findRequiredViewAsType(source, R.id.rlvcardList, "field 'rlvcardList'", RecyclerView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tvCash, "field 'tvCash'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", ImageView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tvPoundage, "field 'tvPoundage'", TextView.class);
    target.tvYunFujifeng = Utils.findRequiredViewAsType(source, R.id.tvYunFujifeng, "field 'tvYunFujifeng'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.lltInfoContainer = Utils.findRequiredViewAsType(source, R.id.lltInfoContainer, "field 'lltInfoContainer'", LinearLayout.class);
    // btnClean, btnConfirm and rltBack are looked up only for their clicks; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.btnClean, "method 'onViewClicked'");
    viewBtnClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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
    // A second call finds target already null and fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rltBankCardSelected = null;
    target.rltAddBankCard = null;
    target.tvAllMoney = null;
    target.tvUserName = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.ivBankCardListType = null;
    target.ivAdd = null;
    target.rlvcardList = null;
    target.tvCash = null;
    target.etMoney = null;
    target.ivBankIcon = null;
    target.tvPoundage = null;
    target.tvYunFujifeng = null;
    target.tvInfo = null;
    target.lltInfoContainer = null;

    // Each listener is set to null before its reference is dropped, so a later click on a
    // still-attached view cannot reach the activity.
    viewRltBankCardSelected.setOnClickListener(null);
    viewRltBankCardSelected = null;
    viewRltAddBankCard.setOnClickListener(null);
    viewRltAddBankCard = null;
    viewBtnClean.setOnClickListener(null);
    viewBtnClean = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    // Cleared last, after every step that needs the activity, so the null check above catches a
    // repeated call.
    this.target = null;
  }
}
