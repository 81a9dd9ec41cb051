/*
 * Assigns ZhaoShangWebActivity's webView and rlAboutmineBack fields from the inflated layout,
 * throwing if either id is missing or has another view type. No listeners are attached, so unbind
 * only clears the two fields and the target, and a second call throws IllegalStateException.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ZhaoShangWebActivity_ViewBinding<T extends ZhaoShangWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhaoShangWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rlAboutmineBack = Utils.findRequiredViewAsType(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rlAboutmineBack = null;

    this.target = null;
  }
}
