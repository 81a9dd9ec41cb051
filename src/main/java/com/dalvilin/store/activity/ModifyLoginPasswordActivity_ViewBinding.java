/*
 * Binds ModifyLoginPasswordActivity's ten view fields from the given root view and sends taps on
 * five views to onViewClicked(View) through debouncing listeners. The clicked view is passed
 * along, so the activity's switch on its id decides the action. Each clickable view is also kept
 * in its own field here so that unbind can remove its listener. unbind clears the activity's
 * fields, then the listeners, then target, and throws if called a second time.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ModifyLoginPasswordActivity_ViewBinding<T extends ModifyLoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold only the views that got a click listener; views bound as fields alone
   * are not kept here.
   */
  private View confirmView;

  private View seeView;

  private View clear1View;

  private View backView;

  private View clear2View;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is missing from the layout or has
    // the wrong type.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'", EditText.class);
    // btnConfirm is both a field and a click target, so it is looked up once and then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener is the ButterKnife listener that filters out rapid repeat taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ctvSee is bound as a field only; taps reach the activity through rl_login_see, its parent
    // layout.
    target.ctvSee = Utils.findRequiredViewAsType(source, R.id.ctv_login_see, "field 'ctvSee'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_see, "field 'rlLoginSee' and method 'onViewClicked'");
    target.rlLoginSee = Utils.castView(view, R.id.rl_login_see, "field 'rlLoginSee'", RelativeLayout.class);
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like ctvSee, the clear icon is only a field; the clickable area is the surrounding layout
    // bound next.
    target.ctvLoginClear1 = Utils.findRequiredViewAsType(source, R.id.ctv_login_clear1, "field 'ctvLoginClear1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_clear1, "field 'rlLoginClear1' and method 'onViewClicked'");
    target.rlLoginClear1 = Utils.castView(view, R.id.rl_login_clear1, "field 'rlLoginClear1'", RelativeLayout.class);
    clear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvLoginClear2 = Utils.findRequiredViewAsType(source, R.id.ctv_login_clear2, "field 'ctvLoginClear2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_clear2, "field 'rlLoginClear2' and method 'onViewClicked'");
    target.rlLoginClear2 = Utils.castView(view, R.id.rl_login_clear2, "field 'rlLoginClear2'", RelativeLayout.class);
    clear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back layout has no field in the activity, so it is kept only in backView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity keeps no references to the views.
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.btnConfirm = null;
    target.ctvSee = null;
    target.rlLoginSee = null;
    target.ctvLoginClear1 = null;
    target.rlLoginClear1 = null;
    target.ctvLoginClear2 = null;
    target.rlLoginClear2 = null;

    // Each listener is removed before its view reference is dropped, so none of these views calls
    // back into the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    clear1View.setOnClickListener(null);
    clear1View = null;
    clear2View.setOnClickListener(null);
    clear2View = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
