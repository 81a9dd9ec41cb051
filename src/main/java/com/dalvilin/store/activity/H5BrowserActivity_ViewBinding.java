/*
 * Binds H5BrowserActivity's views and its back-button click when ButterKnife.bind runs, and undoes
 * both in unbind. The constructor looks up each id in source and assigns it to the activity's
 * field. unbind clears those fields and the listener so the views no longer reference the
 * activity, and it may run only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class H5BrowserActivity_ViewBinding<T extends H5BrowserActivity> implements Unbinder {
  protected T target;

  private View rlAboutmineBackView;

  @UiThread
  public H5BrowserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view;
    // rl_aboutmine_back is both a field and a click target, so it is looked up once, cast for the
    // field and kept in rlAboutmineBackView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    rlAboutmineBackView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlCommodityDetailShare = Utils.findRequiredViewAsType(source, R.id.rl_commodity_detail_share, "field 'rlCommodityDetailShare'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvH5Title = null;
    target.webview = null;
    target.rlAboutmineBack = null;
    target.rlCommodityDetailShare = null;
    target.rlTitle = null;

    rlAboutmineBackView.setOnClickListener(null);
    rlAboutmineBackView = null;

    this.target = null;
  }
}
