/*
 * Wires TestWebActivity's webView and back-row fields to views found in the given source view and
 * routes clicks on the back row to onViewClicked; unbind reverses all of this.
 */
package com.dalvilin.store.test;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class TestWebActivity_ViewBinding<T extends TestWebActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TestWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps calls onViewClicked
    // only once.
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
    // A second unbind call fails because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.rlAboutmineBack = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
