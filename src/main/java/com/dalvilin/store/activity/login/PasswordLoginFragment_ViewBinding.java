/*
 * Binds the password page's own views on top of the base binding: the password box, the visibility
 * toggle, the confirm button and the clear button. It also routes six clickable views through
 * debounced listeners to the fragment's single onViewClicked. Each clickable view is kept in a
 * field so unbind can detach its listener after the fragment's fields are cleared.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class PasswordLoginFragment_ViewBinding<T extends PasswordLoginFragment> extends BaseLoginFragment_ViewBinding<T> {
  private View viewLoginConfirm;

  private View viewPhoneDel;

  private View viewLoginSee;

  private View viewLoginWeixin;

  private View viewLoginQq;

  private View viewForgetPassword;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final T target, View source) {
    // The base binding runs first, and then this fragment's own views are bound.
    super(target, source);

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtPassword'", EditText.class);
    target.mCbPwdSee = Utils.findRequiredViewAsType(source, R.id.cb_pwd_see, "field 'mCbPwdSee'", CheckedTextView.class);
    // Confirm and clear are both fields and click targets, so each is found once, cast to its
    // field type and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mTvLoginConfirm' and method 'onViewClicked'");
    target.mTvLoginConfirm = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mTvLoginConfirm'", TextView.class);
    viewLoginConfirm = view;
    // Every listener here is debounced and calls the same onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_del, "field 'mRlClearContent' and method 'onViewClicked'");
    target.mRlClearContent = Utils.castView(view, R.id.rl_phone_del, "field 'mRlClearContent'", RelativeLayout.class);
    viewPhoneDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_see, "method 'onViewClicked'");
    viewLoginSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onViewClicked'");
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the field clearing below keeps a reference to the
    // fragment, whatever the base does with this.target.
    T target = this.target;

    super.unbind();

    target.mEtPassword = null;
    target.mCbPwdSee = null;
    target.mTvLoginConfirm = null;
    target.mRlClearContent = null;

    // Each kept view loses its listener, so a later click cannot reach the unbound fragment.
    viewLoginConfirm.setOnClickListener(null);
    viewLoginConfirm = null;
    viewPhoneDel.setOnClickListener(null);
    viewPhoneDel = null;
    viewLoginSee.setOnClickListener(null);
    viewLoginSee = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
