/*
 * Connects RenwuDaysChildGoodCommitFragment to its layout. The constructor assigns the list,
 * empty-state text and header from required views and wires a debounced click on tvGoodCommitMore
 * to onViewClicked. unbind nulls those fields, removes the listener and clears target.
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

public class RenwuDaysChildGoodCommitFragment_ViewBinding<T extends RenwuDaysChildGoodCommitFragment> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected with
   * IllegalStateException.
   */
  protected T target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View viewGoodCommitMore;

  @UiThread
  public RenwuDaysChildGoodCommitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type.
    target.rlvGoodCommit = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommit, "field 'rlvGoodCommit'", RecyclerView.class);
    target.tvEmtryGoodCommit = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommit, "field 'tvEmtryGoodCommit'", TextView.class);
    target.rltGoodCommitRoot = Utils.findRequiredViewAsType(source, R.id.rltGoodCommitRoot, "field 'rltGoodCommitRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvGoodCommitMore, "method 'onViewClicked'");
    viewGoodCommitMore = view;
    // Debounced, so taps in quick succession call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvGoodCommit = null;
    target.tvEmtryGoodCommit = null;
    target.rltGoodCommitRoot = null;

    viewGoodCommitMore.setOnClickListener(null);
    viewGoodCommitMore = null;

    this.target = null;
  }
}
