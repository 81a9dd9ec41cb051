/*
 * Wires the views of an AddAccountNameActivity layout into the activity's fields and routes clicks
 * on seven views to its single onViewClicked method. The constructor looks up each view under the
 * given source view and casts it to the field type. For clickable views it also installs a
 * debounced listener and keeps the view in a private field. unbind reverses this: it nulls the
 * activity's fields, detaches each stored listener and then clears target, so it can be called
 * only once after construction.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AddAccountNameActivity_ViewBinding<T extends AddAccountNameActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is what makes a second
   * unbind call fail.
   */
  protected T target;

  /**
   * These private view references exist so unbind can remove the click listeners later. There is
   * one for each view that got a listener, including rltBack, which has no activity field.
   */
  private View viewEtAccoutNBank;

  private View viewTvAccountDeal;

  private View viewRlEtAccoutConfirm;

  private View viewRlEtAccoutClickConfirm;

  private View viewEtAccoutNCity;

  private View viewBtnAddaccountCode;

  private View viewRltBack;

  @UiThread
  public AddAccountNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted description names
    // the field and method, so the error message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.et_accout_n_bank, "field 'etAccoutNBank' and method 'onViewClicked'");
    target.etAccoutNBank = Utils.castView(view, R.id.et_accout_n_bank, "field 'etAccoutNBank'", EditText.class);
    viewEtAccoutNBank = view;
    // Each listener forwards to the same onViewClicked, so the activity tells the views apart by
    // id. The debouncing base class drops a second click that arrives before its posted reset has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field and no click handler use findRequiredViewAsType, which does the
    // lookup and the cast in one call.
    target.etAccoutUsername = Utils.findRequiredViewAsType(source, R.id.et_accout_username, "field 'etAccoutUsername'", TextView.class);
    target.etEtAccoutNumber = Utils.findRequiredViewAsType(source, R.id.et_et_accout_number, "field 'etEtAccoutNumber'", EditText.class);
    target.tvAccoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_accout_phone_number, "field 'tvAccoutPhoneNumber'", TextView.class);
    target.etAddaccountCode = Utils.findRequiredViewAsType(source, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_deal, "field 'tvAccountDeal' and method 'onViewClicked'");
    target.tvAccountDeal = Utils.castView(view, R.id.tv_account_deal, "field 'tvAccountDeal'", TextView.class);
    viewTvAccountDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm' and method 'onViewClicked'");
    target.rlEtAccoutConfirm = Utils.castView(view, R.id.rl_et_accout_confirm, "field 'rlEtAccoutConfirm'", RelativeLayout.class);
    viewRlEtAccoutConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_et_accout_click_confirm, "field 'rlEtAccoutClickConfirm' and method 'onViewClicked'");
    target.rlEtAccoutClickConfirm = Utils.castView(view, R.id.rl_et_accout_click_confirm, "field 'rlEtAccoutClickConfirm'", RelativeLayout.class);
    viewRlEtAccoutClickConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_n_city, "field 'etAccoutNCity' and method 'onViewClicked'");
    target.etAccoutNCity = Utils.castView(view, R.id.et_accout_n_city, "field 'etAccoutNCity'", EditText.class);
    viewEtAccoutNCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAccoutNName = Utils.findRequiredViewAsType(source, R.id.et_accout_n_name, "field 'etAccoutNName'", EditText.class);
    target.tvAccoutCode = Utils.findRequiredViewAsType(source, R.id.tv_accout_code, "field 'tvAccoutCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_addaccount_code, "field 'btnAddaccountCode' and method 'onViewClicked'");
    // The view under btn_addaccount_code is cast to RelativeLayout, so the layout must declare
    // that id on a RelativeLayout or subclass, or castView throws.
    target.btnAddaccountCode = Utils.castView(view, R.id.btn_addaccount_code, "field 'btnAddaccountCode'", RelativeLayout.class);
    viewBtnAddaccountCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUupgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_uupgrade_tip, "field 'tvUupgradeTip'", TextView.class);
    // rltBack is bound for clicks only; its description mentions just the method because no
    // activity field receives it.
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
    // Guard against a double unbind: after the first call target is null, so a second call throws
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etAccoutNBank = null;
    target.etAccoutUsername = null;
    target.etEtAccoutNumber = null;
    target.tvAccoutPhoneNumber = null;
    target.etAddaccountCode = null;
    target.tvAccountDeal = null;
    target.rlEtAccoutConfirm = null;
    target.rlEtAccoutClickConfirm = null;
    target.etAccoutNCity = null;
    target.etAccoutNName = null;
    target.tvAccoutCode = null;
    target.btnAddaccountCode = null;
    target.tvUupgradeTip = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewEtAccoutNBank.setOnClickListener(null);
    viewEtAccoutNBank = null;
    viewTvAccountDeal.setOnClickListener(null);
    viewTvAccountDeal = null;
    viewRlEtAccoutConfirm.setOnClickListener(null);
    viewRlEtAccoutConfirm = null;
    viewRlEtAccoutClickConfirm.setOnClickListener(null);
    viewRlEtAccoutClickConfirm = null;
    viewEtAccoutNCity.setOnClickListener(null);
    viewEtAccoutNCity = null;
    viewBtnAddaccountCode.setOnClickListener(null);
    viewBtnAddaccountCode = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    this.target = null;
  }
}
