/*
 * Binds ModifyNickNameActivity's nickname EditText from the given root view and sends taps on the
 * back, clear and save views to onViewClicked(View) through debouncing listeners. The activity
 * tells them apart by id, so each listener passes the clicked view on. The three clickable views
 * are kept here only so unbind can remove their listeners. unbind clears the field, the listeners
 * and target, and throws if called a second time.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View cleanView;

  private View decideView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is missing from the layout or has
    // the wrong type.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    // rltBack, tvDecise and rltClean have no fields in the activity, so they are looked up as
    // plain views.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDecise, "method 'onViewClicked'");
    decideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltClean, "method 'onViewClicked'");
    cleanView = view;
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

    target.etNickName = null;

    // Each listener is removed before its view reference is dropped, so none of these views calls
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    decideView.setOnClickListener(null);
    decideView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;

    this.target = null;
  }
}
