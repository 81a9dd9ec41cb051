/*
 * Wires the registration activity's views: the constructor assigns the pager field and both button
 * fields from the source view. Back and share each get a debouncing listener that forwards to
 * onViewClicked. unbind nulls the three fields, detaches both listeners and drops the target. A
 * second unbind throws IllegalStateException.
 */
package com.dalvilin.store.activity.registactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class FirstRegisterActivity_ViewBinding<T extends FirstRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View rltBackView;

  private View rltShareView;

  @UiThread
  public FirstRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view found here is also cast into the activity's field, so the activity receives it as a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltShare, "field 'rltShare' and method 'onViewClicked'");
    target.rltShare = Utils.castView(view, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    rltShareView = view;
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.rltBack = null;
    target.rltShare = null;

    // Listeners are removed before the references are dropped, so neither view keeps calling into
    // the activity.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltShareView.setOnClickListener(null);
    rltShareView = null;

    this.target = null;
  }
}
