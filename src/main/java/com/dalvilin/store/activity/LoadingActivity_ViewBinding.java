/*
 * Binds the splash screen's ad image and countdown text view to a LoadingActivity. No click
 * handlers are wired here, since the ad click listener is set in code at runtime. unbind() clears
 * both fields and may be called only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or if the view is not an ImageView.
    target.ivStartLoad = Utils.findRequiredViewAsType(source, R.id.iv_start_load, "field 'ivStartLoad'", ImageView.class);
    target.tv_ad_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_ad_time_tip, "field 'tv_ad_time_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind() sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivStartLoad = null;
    target.tv_ad_time_tip = null;

    this.target = null;
  }
}
