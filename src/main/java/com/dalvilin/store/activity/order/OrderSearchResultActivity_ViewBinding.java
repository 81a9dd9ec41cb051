/*
 * Wires the search result activity's views: the constructor looks up five required views by id
 * from the source view and assigns them to the target's fields. The back button gets a debouncing
 * click listener that forwards to onViewClick. unbind reverses this: it nulls the fields, detaches
 * the listener and drops the target. A second unbind throws IllegalStateException.
 */
package com.dalvilin.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class OrderSearchResultActivity_ViewBinding<T extends OrderSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rlBackView;

  @UiThread
  public OrderSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_order_list_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_empty, "field 'mEmptyLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.mRvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_guess_like_goods, "field 'mRvRecommendGoods'", RecyclerView.class);
    // The back view is looked up only to attach the click handler; no field on the activity holds
    // it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSearchResult = null;
    target.springView = null;
    target.mEmptyLayout = null;
    target.scrollview = null;
    target.mRvRecommendGoods = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
