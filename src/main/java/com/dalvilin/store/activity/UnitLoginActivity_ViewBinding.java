/*
 * Connects UnitLoginActivity's view fields to the inflated layout and routes clicks on the
 * register, confirm and back containers to its onViewClicked. The constructor looks up each view
 * by id, casts it and stores it on the target. For the three clickable views it also keeps a
 * private reference, so unbind can later detach the listener. unbind clears the target's fields,
 * removes the listeners and drops the target, and it may be called only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class UnitLoginActivity_ViewBinding<T extends UnitLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the target's own field is nulled separately.
   */
  private View registerView;

  private View confirmView;

  private View backView;

  @UiThread
  public UnitLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.rl_unit_login_register, "field 'rlUnitLoginRegister' and method 'onViewClicked'");
    target.rlUnitLoginRegister = Utils.castView(view, R.id.rl_unit_login_register, "field 'rlUnitLoginRegister'", RelativeLayout.class);
    registerView = view;
    // The debouncing listener ignores a second click arriving in the same burst as the first,
    // which keeps a quick double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit_login_confirm, "field 'rlUnitLoginConfirm' and method 'onViewClicked'");
    target.rlUnitLoginConfirm = Utils.castView(view, R.id.rl_unit_login_confirm, "field 'rlUnitLoginConfirm'", RelativeLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnitLoginName = Utils.findRequiredViewAsType(source, R.id.tv_unit_login_name, "field 'tvUnitLoginName'", TextView.class);
    target.ivUnitLoginIcon = Utils.findRequiredViewAsType(source, R.id.iv_unit_login_Icon, "field 'ivUnitLoginIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUnitLoginRegister = null;
    target.rlUnitLoginConfirm = null;
    target.rltBack = null;
    target.tvUnitLoginName = null;
    target.ivUnitLoginIcon = null;

    // Clearing the listener breaks the view's reference to the anonymous listener, which holds the
    // target.
    registerView.setOnClickListener(null);
    registerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
