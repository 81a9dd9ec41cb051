/*
 * Connects NewCenterActivity to its layout: the constructor finds the back row and the three entry
 * rows by id, stores them on the activity and routes their clicks through debouncing listeners to
 * onViewClicked. The same views are kept privately so unbind can remove the listeners, clear the
 * activity's fields and drop the target, which may happen only once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * T may be any subclass of the activity, so this binding also fills fields a subclass inherits.
 */
public class NewCenterActivity_ViewBinding<T extends NewCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view is kept only so unbind can clear its click listener.
   */
  private View rlBackView;

  private View llWuliuView;

  private View llXitongView;

  private View llZichanView;

  /**
   * Each lookup throws with its quoted description if the id is missing or not the expected layout
   * type, so the layout must contain all four views.
   */
  @UiThread
  public NewCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_newcenter_back, "field 'rlNewcenterBack' and method 'onViewClicked'");
    target.rlNewcenterBack = Utils.castView(view, R.id.rl_newcenter_back, "field 'rlNewcenterBack'", RelativeLayout.class);
    rlBackView = view;
    // A click arriving before the previous one was handled is dropped, so a fast double tap
    // finishes or navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_wuliu, "field 'llNewcenterWuliu' and method 'onViewClicked'");
    target.llNewcenterWuliu = Utils.castView(view, R.id.ll_newcenter_wuliu, "field 'llNewcenterWuliu'", LinearLayout.class);
    llWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_xitong, "field 'llNewcenterXitong' and method 'onViewClicked'");
    target.llNewcenterXitong = Utils.castView(view, R.id.ll_newcenter_xitong, "field 'llNewcenterXitong'", LinearLayout.class);
    llXitongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcenter_zichan, "field 'llNewcenterZichan' and method 'onViewClicked'");
    target.llNewcenterZichan = Utils.castView(view, R.id.ll_newcenter_zichan, "field 'llNewcenterZichan'", LinearLayout.class);
    llZichanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNewcenterBack = null;
    target.llNewcenterWuliu = null;
    target.llNewcenterXitong = null;
    target.llNewcenterZichan = null;

    // Removing each listener breaks the reference from the view back to the activity it captured.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llWuliuView.setOnClickListener(null);
    llWuliuView = null;
    llXitongView.setOnClickListener(null);
    llXitongView = null;
    llZichanView.setOnClickListener(null);
    llZichanView = null;

    // Cleared last; its null value marks the binding as spent.
    this.target = null;
  }
}
