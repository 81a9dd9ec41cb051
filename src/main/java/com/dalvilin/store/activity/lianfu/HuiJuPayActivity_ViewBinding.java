/*
 * Looks up each view the payment activity needs in the inflated layout and stores it in the
 * activity's fields. Clicks on six of those views are routed to the activity's single
 * onViewClicked method. The constructor must run on the UI thread after the layout exists, and an
 * id missing from the layout or a view of the wrong type throws there. Views with a listener are
 * also kept in private fields so unbind can detach those listeners; unbind then clears the
 * activity's fields so the views can be released.
 */
package com.dalvilin.store.activity.lianfu;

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
import com.dalvilin.store.widget.LimitChineseEditText;

public class HuiJuPayActivity_ViewBinding<T extends HuiJuPayActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null at the end of unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; the five view fields below follow the same
   * pattern.
   */
  private View usernameView;

  private View typeView;

  private View yewuView;

  private View codeLayoutView;

  private View submitView;

  /**
   * No activity field matches this view, so this private reference is the only one kept for it.
   */
  private View backView;

  @UiThread
  public HuiJuPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_accout_username, "field 'etAccoutUsername' and method 'onViewClicked'");
    target.etAccoutUsername = Utils.castView(view, R.id.et_accout_username, "field 'etAccoutUsername'", TextView.class);
    usernameView = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with only the clicked view, so the activity has
        // to branch on that view to tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_type, "field 'etAccoutType' and method 'onViewClicked'");
    target.etAccoutType = Utils.castView(view, R.id.et_accout_type, "field 'etAccoutType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_accout_yewu, "field 'etAccoutYewu' and method 'onViewClicked'");
    target.etAccoutYewu = Utils.castView(view, R.id.et_accout_yewu, "field 'etAccoutYewu'", TextView.class);
    yewuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so findRequiredViewAsType finds and casts in one step and no
    // private reference is kept.
    target.etAccoutNum = Utils.findRequiredViewAsType(source, R.id.et_accout_num, "field 'etAccoutNum'", EditText.class);
    target.etAccoutCvn2 = Utils.findRequiredViewAsType(source, R.id.et_accout_cvn2, "field 'etAccoutCvn2'", EditText.class);
    target.etAccoutYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.et_accout_youxiaoqi, "field 'etAccoutYouxiaoqi'", EditText.class);
    target.etAccoutId = Utils.findRequiredViewAsType(source, R.id.et_accout_id, "field 'etAccoutId'", EditText.class);
    target.etAccoutPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_accout_phonenumber, "field 'etAccoutPhonenumber'", EditText.class);
    target.etAccoutCode = Utils.findRequiredViewAsType(source, R.id.et_accout_code, "field 'etAccoutCode'", EditText.class);
    target.tvAccoutCode = Utils.findRequiredViewAsType(source, R.id.tv_accout_code, "field 'tvAccoutCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_accout_code, "field 'rlAccoutCode' and method 'onViewClicked'");
    target.rlAccoutCode = Utils.castView(view, R.id.rl_accout_code, "field 'rlAccoutCode'", RelativeLayout.class);
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCvn2 = Utils.findRequiredViewAsType(source, R.id.rl_cvn2, "field 'rlCvn2'", RelativeLayout.class);
    target.rlYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.rl_youxiaoqi, "field 'rlYouxiaoqi'", RelativeLayout.class);
    // The cast is to LimitChineseEditText, so the layout must use that widget class for this id or
    // binding throws.
    target.etAccoutName = Utils.findRequiredViewAsType(source, R.id.et_accout_name, "field 'etAccoutName'", LimitChineseEditText.class);
    // Only a click listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    backView = view;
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccoutUsername = null;
    target.etAccoutType = null;
    target.etAccoutYewu = null;
    target.etAccoutNum = null;
    target.etAccoutCvn2 = null;
    target.etAccoutYouxiaoqi = null;
    target.etAccoutId = null;
    target.etAccoutPhonenumber = null;
    target.etAccoutCode = null;
    target.tvAccoutCode = null;
    target.rlAccoutCode = null;
    target.btnSubmit = null;
    target.rlCvn2 = null;
    target.rlYouxiaoqi = null;
    target.etAccoutName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    usernameView.setOnClickListener(null);
    usernameView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    yewuView.setOnClickListener(null);
    yewuView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
