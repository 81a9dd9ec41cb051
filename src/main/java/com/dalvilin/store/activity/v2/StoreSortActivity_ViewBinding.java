/*
 * Attaches a StoreSortActivity to its layout. The constructor stores the category RecyclerView in
 * the activity and routes clicks on the back, more and all views to onViewClicked, keeping those
 * three views so unbind can detach their listeners. unbind clears everything and throws if it has
 * already run.
 */
package com.dalvilin.store.activity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class StoreSortActivity_ViewBinding<T extends StoreSortActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewMore;

  private View viewAll;

  /**
   * Each findRequiredView call throws IllegalStateException if its id is absent from source. The
   * three click views get no activity field, only the handler.
   */
  @UiThread
  public StoreSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlvSortList = Utils.findRequiredViewAsType(source, R.id.rlvSortList, "field 'rlvSortList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewBack = view;
    // Debouncing drops a second tap that arrives before the next frame, so a double tap on
    // btnMore, for example, opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAll, "method 'onViewClicked'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvSortList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewAll.setOnClickListener(null);
    viewAll = null;

    // target is nulled last, so any later unbind hits the check above.
    this.target = null;
  }
}
