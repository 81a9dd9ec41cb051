/*
 * Connects RenwuDaysChildAttentionFragment to its inflated layout. The constructor finds three
 * required views by id, stores them in the fragment's fields and routes clicks on tvAttentionMore
 * to onViewClicked. unbind reverses all of this.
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

public class RenwuDaysChildAttentionFragment_ViewBinding<T extends RenwuDaysChildAttentionFragment> implements Unbinder {
  /**
   * Also serves as the bound flag, since it is null after unbind.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewAttentionMore;

  @UiThread
  public RenwuDaysChildAttentionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the given type, naming the
    // field in the message.
    target.rlvAttention = Utils.findRequiredViewAsType(source, R.id.rlvAttention, "field 'rlvAttention'", RecyclerView.class);
    target.tvEmtryAttention = Utils.findRequiredViewAsType(source, R.id.tvEmtryAttention, "field 'tvEmtryAttention'", TextView.class);
    target.rltAttentionTitleRoot = Utils.findRequiredViewAsType(source, R.id.rltAttentionTitleRoot, "field 'rltAttentionTitleRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAttentionMore, "method 'onViewClicked'");
    viewAttentionMore = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap opens
    // the store list once.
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvAttention = null;
    target.tvEmtryAttention = null;
    target.rltAttentionTitleRoot = null;

    viewAttentionMore.setOnClickListener(null);
    viewAttentionMore = null;

    this.target = null;
  }
}
