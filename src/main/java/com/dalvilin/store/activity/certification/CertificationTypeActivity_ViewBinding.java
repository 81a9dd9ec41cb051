/*
 * Binds the status screen's three TextView fields and sends clicks on tvReCertification and the
 * back view to onViewClicked. unbind clears them and detaches both listeners, and a second call
 * throws.
 */
package com.dalvilin.store.activity.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CertificationTypeActivity_ViewBinding<T extends CertificationTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the back view has no field on the activity.
   */
  private View backView;

  private View reCertificationView;

  @UiThread
  public CertificationTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // The view is looked up once, then cast, so the field and its listener share one instance.
    view = Utils.findRequiredView(source, R.id.tvReCertification, "field 'tvReCertification' and method 'onViewClicked'");
    target.tvReCertification = Utils.castView(view, R.id.tvReCertification, "field 'tvReCertification'", TextView.class);
    reCertificationView = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so one
    // tap opens one form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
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

    target.tvStatus = null;
    target.tvInfo = null;
    target.tvReCertification = null;

    // Listeners hold the activity through target, so they are detached before the references are
    // cleared.
    reCertificationView.setOnClickListener(null);
    reCertificationView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
