/*
 * Wires the inflated layout into PhoneCodeLoginFragment. The superclass constructor binds the
 * inherited views first. Then five fields are looked up by id and cast, and eight views get a
 * Butter Knife debouncing click listener that forwards to onViewClick. Each clickable view is also
 * kept in a private field so unbind can detach its listener, and unbind nulls the fragment's
 * fields and those views after the superclass unbind.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class PhoneCodeLoginFragment_ViewBinding<T extends PhoneCodeLoginFragment> extends BaseLoginFragment_ViewBinding<T> {
  /**
   * Held only so unbind can clear the listener; the seven view fields below serve the same role.
   */
  private View viewGetPhoneCode;

  private View viewLoginConfirm;

  private View viewPhoneDel;

  private View viewRegisterDealCheck;

  private View viewLoginWeixin;

  private View viewRegisterDeal;

  private View viewRegisterPrivacy;

  private View viewLoginQq;

  @UiThread
  public PhoneCodeLoginFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The only bound field without a click listener; the fragment reads the code through its text
    // watcher.
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    // Looked up once and then cast, so one view backs both the field and the click forwarding.
    view = Utils.findRequiredView(source, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode' and method 'onViewClick'");
    target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_phone_code, "field 'mTvGetPhoneCode'", TextView.class);
    viewGetPhoneCode = view;
    // All eight listeners call the same onViewClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_click_confirm, "field 'mTvLoginConfirm' and method 'onViewClick'");
    target.mTvLoginConfirm = Utils.castView(view, R.id.tv_login_click_confirm, "field 'mTvLoginConfirm'", TextView.class);
    viewLoginConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_del, "field 'mRlClearContent' and method 'onViewClick'");
    target.mRlClearContent = Utils.castView(view, R.id.rl_phone_del, "field 'mRlClearContent'", RelativeLayout.class);
    viewPhoneDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_regiter_deal, "field 'mCbRegisterDeal' and method 'onViewClick'");
    target.mCbRegisterDeal = Utils.castView(view, R.id.cb_regiter_deal, "field 'mCbRegisterDeal'", CheckBox.class);
    viewRegisterDealCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The Weixin, agreement, privacy and QQ views are bound for clicks only and get no field on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onViewClick'");
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regiter_deal, "method 'onViewClick'");
    viewRegisterDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regiter_privacy, "method 'onViewClick'");
    viewRegisterPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClick'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so this subclass can still clear the fields it
    // set.
    T target = this.target;
    super.unbind();
    // Nulling the view fields drops the fragment's references to these views.
    target.mEtPhoneCode = null;
    target.mTvGetPhoneCode = null;
    target.mTvLoginConfirm = null;
    target.mRlClearContent = null;
    target.mCbRegisterDeal = null;

    // Detaching each listener stops clicks from reaching onViewClick after unbind.
    viewGetPhoneCode.setOnClickListener(null);
    viewGetPhoneCode = null;
    viewLoginConfirm.setOnClickListener(null);
    viewLoginConfirm = null;
    viewPhoneDel.setOnClickListener(null);
    viewPhoneDel = null;
    viewRegisterDealCheck.setOnClickListener(null);
    viewRegisterDealCheck = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
    viewRegisterDeal.setOnClickListener(null);
    viewRegisterDeal = null;
    viewRegisterPrivacy.setOnClickListener(null);
    viewRegisterPrivacy = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
  }
}
