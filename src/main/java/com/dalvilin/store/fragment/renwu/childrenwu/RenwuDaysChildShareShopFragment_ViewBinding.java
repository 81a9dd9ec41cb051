/*
 * Binds the share-shop fragment's list, empty-state text and section root into its fields, and
 * sends taps on the "more" view to onViewClicked(). unbind clears them and the listener, and a
 * second call throws.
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

public class RenwuDaysChildShareShopFragment_ViewBinding<T extends RenwuDaysChildShareShopFragment> implements Unbinder {
  protected T target;

  private View shareShopMoreView;

  @UiThread
  public RenwuDaysChildShareShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so a missing view fails at bind time.
    target.rlvShareShop = Utils.findRequiredViewAsType(source, R.id.rlvShareShop, "field 'rlvShareShop'", RecyclerView.class);
    target.tvEmtryShareShop = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareShop, "field 'tvEmtryShareShop'", TextView.class);
    target.rltShareShopRoot = Utils.findRequiredViewAsType(source, R.id.rltShareShopRoot, "field 'rltShareShopRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvShareShopMore, "method 'onViewClicked'");
    shareShopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvShareShop = null;
    target.tvEmtryShareShop = null;
    target.rltShareShopRoot = null;

    // Removing the listener drops its reference to target.
    shareShopMoreView.setOnClickListener(null);
    shareShopMoreView = null;

    this.target = null;
  }
}
