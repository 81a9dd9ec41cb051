/*
 * Binds the share-product fragment's list, empty-state text and section root into its fields, and
 * sends taps on the "more" view to onViewClicked(). unbind clears those fields and the listener,
 * and a second call throws.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysChildShareProductFragment_ViewBinding<T extends RenwuDaysChildShareProductFragment> implements Unbinder {
  protected T target;

  private View shareProductMoreView;

  @UiThread
  public RenwuDaysChildShareProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so a layout without one of these views
    // fails here.
    target.rlvShareProduct = Utils.findRequiredViewAsType(source, R.id.rlvShareProduct, "field 'rlvShareProduct'", RecyclerView.class);
    target.tvEmtryShareProduct = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareProduct, "field 'tvEmtryShareProduct'", TextView.class);
    target.rltShareProductRoot = Utils.findRequiredViewAsType(source, R.id.rltShareProductRoot, "field 'rltShareProductRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareProductMore, "method 'onViewClicked'");
    shareProductMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the target's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvShareProduct = null;
    target.tvEmtryShareProduct = null;
    target.rltShareProductRoot = null;

    // Detaching the listener drops its reference to target.
    shareProductMoreView.setOnClickListener(null);
    shareProductMoreView = null;

    this.target = null;
  }
}
