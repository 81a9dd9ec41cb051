/*
 * Binds the coupon screen's three views, the RecyclerView, the SpringView and the tips layout, and
 * clears them on unbind. A missing or wrongly typed view makes the constructor throw. A second
 * unbind throws because target is already null.
 */
package com.dalvilin.store.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class UnUsefulCouponFragment_ViewBinding<T extends UnUsefulCouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnUsefulCouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup checks the view's class, so the layout must use the springview library's
    // SpringView type for springView.
    target.rcvCouponList = Utils.findRequiredViewAsType(source, R.id.rcvCouponList, "field 'rcvCouponList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds these views after unbind.
    target.rcvCouponList = null;
    target.springView = null;
    target.rltTips = null;

    this.target = null;
  }
}
