/*
 * Connects the views of the inflated browser layout to the activity's fields, and routes clicks on
 * the back and share views to onViewClicked. Each lookup is a required one, so a missing view
 * fails at bind time rather than later. unbind reverses all of this and may run only once.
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

public class TitleBrowseActivity_ViewBinding<T extends TitleBrowseActivity> implements Unbinder {
  protected T target;

  private View viewRlAboutmineBack;

  private View viewRlCommodityDetailShare;

  @UiThread
  public TitleBrowseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvH5Title = Utils.findRequiredViewAsType(source, R.id.tv_h5_title, "field 'tvH5Title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The share view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_commodity_detail_share, "field 'rlCommodityDetailShare' and method 'onViewClicked'");
    target.rlCommodityDetailShare = Utils.castView(view, R.id.rl_commodity_detail_share, "field 'rlCommodityDetailShare'", RelativeLayout.class);
    viewRlCommodityDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field; it is only kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    viewRlAboutmineBack = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvH5Title = null;
    target.webview = null;
    target.rlCommodityDetailShare = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // at the activity.
    viewRlCommodityDetailShare.setOnClickListener(null);
    viewRlCommodityDetailShare = null;
    viewRlAboutmineBack.setOnClickListener(null);
    viewRlAboutmineBack = null;

    this.target = null;
  }
}
