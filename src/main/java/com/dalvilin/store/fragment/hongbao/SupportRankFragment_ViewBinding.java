/*
 * Attaches SupportRankFragment's four view fields to views found by id in the fragment's view, and
 * forwards clicks on tvText to onViewClicked. unbind reverses each step, then clears target so
 * that a repeated unbind fails with IllegalStateException.
 */
package com.dalvilin.store.fragment.hongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class SupportRankFragment_ViewBinding<T extends SupportRankFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the tvText view so its listener can still be detached in unbind once the fragment's
   * field is null.
   */
  private View tvTextView;

  @UiThread
  public SupportRankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rcvRankList = Utils.findRequiredViewAsType(source, R.id.rcvRankList, "field 'rcvRankList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    View view;
    // tvText is found once as a View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvText, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tvText, "field 'tvText'", TextView.class);
    tvTextView = view;
    // DebouncingOnClickListener drops clicks that come in before the main thread re-enables clicks
    // after the previous one, so rapid taps call onViewClicked once.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvRankList = null;
    target.springView = null;
    target.emptyView = null;
    target.tvText = null;

    // Detaching the listener stops later clicks from calling into the released fragment.
    tvTextView.setOnClickListener(null);
    tvTextView = null;

    this.target = null;
  }
}
