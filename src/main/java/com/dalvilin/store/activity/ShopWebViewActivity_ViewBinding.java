/*
 * Connects ShopWebViewActivity's annotated fields to views found under a root view and sends
 * clicks on the rl_aboutmine_back view to onViewClicked. unbind reverses this: it nulls the fields
 * and removes the listener. unbind can run only once per binding, because it clears target and a
 * second call throws IllegalStateException.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ShopWebViewActivity_ViewBinding<T extends ShopWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove the click listener it was given.
   */
  private View view2131297776;

  @UiThread
  public ShopWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the view is missing or has another type, and the quoted text
    // names the field in that error.
    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivTitle1 = Utils.findRequiredViewAsType(source, R.id.ivTitle1, "field 'ivTitle1'", ImageView.class);
    target.ivTitle2 = Utils.findRequiredViewAsType(source, R.id.ivTitle2, "field 'ivTitle2'", ImageView.class);
    target.rlttip = Utils.findRequiredViewAsType(source, R.id.rlttip, "field 'rlttip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    view2131297776 = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvH5Title = null;
    target.webview = null;
    target.rlTitle = null;
    target.ivTitle1 = null;
    target.ivTitle2 = null;
    target.rlttip = null;

    // Removing the listener drops the view's reference to the activity.
    view2131297776.setOnClickListener(null);
    view2131297776 = null;

    this.target = null;
  }
}
