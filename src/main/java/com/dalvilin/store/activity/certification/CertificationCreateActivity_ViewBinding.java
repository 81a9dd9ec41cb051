/*
 * Binds the real-name form's two EditText fields and routes the back and submit views to
 * onViewClicked. unbind clears the fields and detaches both listeners, and calling it a second
 * time throws.
 */
package com.dalvilin.store.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CertificationCreateActivity_ViewBinding<T extends CertificationCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Back and submit have no activity field; these references let unbind remove their listeners.
   */
  private View backView;

  private View submitView;

  @UiThread
  public CertificationCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The input fields need no clicks, so lookup and type check happen in one call.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // double tap on submit does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    submitView = view;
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
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRealName = null;
    target.etIdCard = null;

    // Listeners hold the activity through target, so they are detached before the references are
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
