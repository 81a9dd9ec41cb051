/*
 * Connects SystemAnnouncementActivity's list field to its view under a root view and sends clicks
 * on the rl_aboutmine_back view to onViewClicked. unbind nulls the field, removes the listener and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SystemAnnouncementActivity_ViewBinding<T extends SystemAnnouncementActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131297776;

  @UiThread
  public SystemAnnouncementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if the view is missing or is not a PullLoadMoreRecyclerView.
    target.rcvSystemAnnouncement = Utils.findRequiredViewAsType(source, R.id.rcvSystemAnnouncement, "field 'rcvSystemAnnouncement'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
    view2131297776 = view;
    // Repeated fast clicks are suppressed before onViewClicked, which closes the screen.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvSystemAnnouncement = null;

    view2131297776.setOnClickListener(null);
    view2131297776 = null;

    this.target = null;
  }
}
