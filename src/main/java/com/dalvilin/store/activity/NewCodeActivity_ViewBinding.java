/*
 * Wires NewCodeActivity's views: it finds the pager and the back and share rows in the given root
 * view and routes both rows' clicks to onViewClicked through listeners that suppress rapid repeat
 * taps. unbind undoes all of this and may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class NewCodeActivity_ViewBinding<T extends NewCodeActivity> implements Unbinder {
  protected T target;

  private View viewRltBack;

  private View viewRltShare;

  @UiThread
  public NewCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method when the id is absent from the
    // layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltShare, "method 'onViewClicked'");
    viewRltShare = view;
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
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewRltShare.setOnClickListener(null);
    viewRltShare = null;

    this.target = null;
  }
}
