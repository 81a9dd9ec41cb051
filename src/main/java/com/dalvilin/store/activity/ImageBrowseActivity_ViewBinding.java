/*
 * Binds the image-browse screen's views to an ImageBrowseActivity and wires the back view's click
 * to its onViewClicked(). The constructor fills the target's view fields from the source view;
 * unbind() reverses that. unbind() may run only once, because the first call clears the target.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * Keeps the target and the clickable view so unbind() can detach exactly what the constructor
 * attached.
 */
public class ImageBrowseActivity_ViewBinding<T extends ImageBrowseActivity> implements Unbinder {
  protected T target;

  private View rltBackView;

  @UiThread
  public ImageBrowseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id and throws if the layout lacks it, using the description string in
    // the error message; the lookup is then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap on
    // back calls onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rltBack = null;
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;

    rltBackView.setOnClickListener(null);
    rltBackView = null;

    this.target = null;
  }
}
