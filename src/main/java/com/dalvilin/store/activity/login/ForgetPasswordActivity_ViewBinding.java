/*
 * Connects ForgetPasswordActivity's view fields and its onViewClicked handler to the inflated
 * layout, and undoes that connection on unbind. The constructor finds each view in source and
 * casts it into the target field. For six of the views it also installs a debounced listener that
 * forwards to onViewClicked, and keeps the view reference so unbind can detach it. unbind nulls
 * every field and listener and can run only once.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Cleared by unbind, so null marks a binding that has already been released.
   */
  protected T target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View rlFpBackView;

  private View cbPwdSeeView;

  private View rlLoginSeeView;

  private View rlPhoneDelView;

  private View tvConfirmView;

  private View tvGetPhoneCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message. A
    // layout missing any of these ids therefore fails here rather than later.
    view = Utils.findRequiredView(source, R.id.rl_fp_back, "field 'rlFpBack' and method 'onViewClicked'");
    target.rlFpBack = Utils.castView(view, R.id.rl_fp_back, "field 'rlFpBack'", RelativeLayout.class);
    rlFpBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second tap on
    // any bound view before the first has been dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text fields get no listener here, because the activity adds its own text watchers
    // to them.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode' and method 'onViewClicked'");
    target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode'", TextView.class);
    tvGetPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pwd_see, "field 'mCbPwdSee' and method 'onViewClicked'");
    target.mCbPwdSee = Utils.castView(view, R.id.cb_pwd_see, "field 'mCbPwdSee'", CheckBox.class);
    cbPwdSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_del, "field 'mRlPhoneDel' and method 'onViewClicked'");
    target.mRlPhoneDel = Utils.castView(view, R.id.rl_phone_del, "field 'mRlPhoneDel'", RelativeLayout.class);
    rlPhoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_login_see has no field in the activity, so only its listener is installed and its view
    // kept.
    view = Utils.findRequiredView(source, R.id.rl_login_see, "method 'onViewClicked'");
    rlLoginSeeView = view;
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
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFpBack = null;
    target.mEtPhoneNumber = null;
    target.mEtPhoneCode = null;
    target.mEtPassword = null;
    target.mTvConfirm = null;
    target.mTvGetPhoneCode = null;
    target.mCbPwdSee = null;
    target.mRlPhoneDel = null;

    // Listeners are removed so the views no longer hold the activity through them.
    rlFpBackView.setOnClickListener(null);
    rlFpBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvGetPhoneCodeView.setOnClickListener(null);
    tvGetPhoneCodeView = null;
    cbPwdSeeView.setOnClickListener(null);
    cbPwdSeeView = null;
    rlPhoneDelView.setOnClickListener(null);
    rlPhoneDelView = null;
    rlLoginSeeView.setOnClickListener(null);
    rlLoginSeeView = null;

    this.target = null;
  }
}
