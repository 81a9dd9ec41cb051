/*
 * Binds LoginDialog's annotated view fields to views found by id in a source view and sends clicks
 * on five of them to onViewClicked; unbind reverses all of this. LoginDialog.onCreate reaches the
 * constructor through ButterKnife.bind(this), so the layout has to be set first.
 */
package com.dalvilin.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * Holds the target and each clicked view so that unbind can clear the fields and remove the click
 * listeners.
 */
public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  private View view2131298846;

  private View view2131296500;

  private View view2131298921;

  private View view2131298774;

  private View view2131299006;

  @UiThread
  public LoginDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'", EditText.class);
    // Views that have a click handler are looked up first, then cast to the field type and kept in
    // a field so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131298846 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before the shared onViewClicked
    // dispatcher sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_click_confirm, "field 'btnLoginClickConfirm' and method 'onViewClicked'");
    target.btnLoginClickConfirm = Utils.castView(view, R.id.btn_login_click_confirm, "field 'btnLoginClickConfirm'", Button.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword' and method 'onViewClicked'");
    target.tvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", TextView.class);
    view2131298921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view2131298774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRegiterDeal = Utils.findRequiredViewAsType(source, R.id.cb_regiter_deal, "field 'cbRegiterDeal'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_regiter_deal, "field 'tvRegiterDeal' and method 'onViewClicked'");
    target.tvRegiterDeal = Utils.castView(view, R.id.tv_regiter_deal, "field 'tvRegiterDeal'", TextView.class);
    view2131299006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegiterPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_regiter_privacy, "field 'tvRegiterPrivacy'", TextView.class);
    target.llRegisterDeal = Utils.findRequiredViewAsType(source, R.id.ll_register_deal, "field 'llRegisterDeal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.etLoginUsername = null;
    target.tvGetCode = null;
    target.etLoginPassword = null;
    target.btnLoginClickConfirm = null;
    target.tvLoginForgetPassword = null;
    target.tvCheck = null;
    target.cbRegiterDeal = null;
    target.tvRegiterDeal = null;
    target.tvRegiterPrivacy = null;
    target.llRegisterDeal = null;

    // Removing the listeners drops their references to target, and clearing the fields lets the
    // views be released.
    view2131298846.setOnClickListener(null);
    view2131298846 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131298921.setOnClickListener(null);
    view2131298921 = null;
    view2131298774.setOnClickListener(null);
    view2131298774 = null;
    view2131299006.setOnClickListener(null);
    view2131299006 = null;

    // Clearing the target marks the binding as used, which the null check at the top of unbind
    // relies on.
    this.target = null;
  }
}
