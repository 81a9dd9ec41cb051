/*
 * Wires NoticeFragment's annotated fields to views found by id in the inflated layout, and
 * forwards clicks on tv_notice and iv_notice to onViewClicked. The constructor fills every field
 * and fails with an exception naming the field if an id is absent. unbind undoes this: it nulls
 * the six view fields, detaches both click listeners and clears target, so a second call throws.
 */
package com.dalvilin.store.fragment.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class NoticeFragment_ViewBinding<T extends NoticeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; viewIvNotice serves the same purpose.
   */
  private View viewTvNotice;

  private View viewIvNotice;

  @UiThread
  public NoticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoticeData = Utils.findRequiredViewAsType(source, R.id.tvNoticeData, "field 'tvNoticeData'", LinearLayout.class);
    // The view is looked up once, then cast, stored and given a listener, because one id serves
    // both a field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.springView = null;
    target.recyclerView = null;
    target.tvNoticeData = null;
    target.tvNotice = null;
    target.ivNotice = null;
    target.rlNotice = null;

    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;

    this.target = null;
  }
}
