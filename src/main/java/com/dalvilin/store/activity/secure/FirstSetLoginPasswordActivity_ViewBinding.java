/*
 * Wires FirstSetLoginPasswordActivity's four views into its fields and sends clicks from three
 * views to its onViewClicked handler. The constructor looks up each view by id and casts it where
 * a field needs it. Unbind nulls those fields, detaches the three listeners and clears target.
 */
package com.dalvilin.store.activity.secure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class FirstSetLoginPasswordActivity_ViewBinding<T extends FirstSetLoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach the click listeners set in the constructor.
   */
  private View rlLpasswordSeeView;

  private View btnConfirmView;

  private View rlAboutmineBackView;

  @UiThread
  public FirstSetLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
    target.cbLpasswordSee = Utils.findRequiredViewAsType(source, R.id.cb_lpassword_see, "field 'cbLpasswordSee'", CheckedTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_lpassword_see, "field 'rlLpasswordSee' and method 'onViewClicked'");
    target.rlLpasswordSee = Utils.castView(view, R.id.rl_lpassword_see, "field 'rlLpasswordSee'", RelativeLayout.class);
    rlLpasswordSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnConfirm is found once, cast for the field, and given the listener, so the button the text
    // watcher enables is the same one that triggers the save.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is only a click target with no activity field, so no cast happens and only
    // rlAboutmineBackView references it.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    rlAboutmineBackView = view;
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
    // Target being null marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPasswordAgain = null;
    target.cbLpasswordSee = null;
    target.rlLpasswordSee = null;
    target.btnConfirm = null;

    // Detaching the listeners stops the views from holding listeners that reference the activity.
    rlLpasswordSeeView.setOnClickListener(null);
    rlLpasswordSeeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;

    // Clearing target marks this binding as cleared.
    this.target = null;
  }
}
