/*
 * Binds the guide screen's ViewPager and enter button to GuideActivity and routes debounced clicks
 * on the button to its no-argument onViewClicked(). The button view is also kept here so unbind()
 * can remove its listener. unbind() clears both fields, then target, and throws if called again.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View ivEnterFirstPageView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPagerGuide = Utils.findRequiredViewAsType(source, R.id.viewPager_guide, "field 'viewPagerGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_enter_first_page, "field 'ivEnterFirstPage' and method 'onViewClicked'");
    target.ivEnterFirstPage = Utils.castView(view, R.id.iv_enter_first_page, "field 'ivEnterFirstPage'", ImageView.class);
    ivEnterFirstPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, matching the activity's handler, which takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerGuide = null;
    target.ivEnterFirstPage = null;

    // Detaching the listener releases the captured target, so the activity is no longer reachable
    // through the button.
    ivEnterFirstPageView.setOnClickListener(null);
    ivEnterFirstPageView = null;

    this.target = null;
  }
}
