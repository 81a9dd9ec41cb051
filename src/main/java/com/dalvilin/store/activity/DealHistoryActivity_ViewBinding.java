/*
 * Binds DealHistoryActivity's RecyclerView field and sends clicks on the back row to onViewClicked
 * through a debounced listener. unbind nulls the field, detaches the listener and clears target,
 * so a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class DealHistoryActivity_ViewBinding<T extends DealHistoryActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DealHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming rlvDealHistory if the layout lacks this id or the view is not a
    // RecyclerView.
    target.rlvDealHistory = Utils.findRequiredViewAsType(source, R.id.rlv_deal_history, "field 'rlvDealHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    // Kept only so that unbind can remove its listener.
    backView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvDealHistory = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
