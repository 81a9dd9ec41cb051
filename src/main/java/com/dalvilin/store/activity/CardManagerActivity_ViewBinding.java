/*
 * Binds CardManagerActivity.rcvList and routes debounced taps on rltBack to the no-argument
 * onViewClicked, which finishes the screen. unbind clears both, and a second call throws
 * IllegalStateException.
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

public class CardManagerActivity_ViewBinding<T extends CardManagerActivity> implements Unbinder {
  protected T target;

  private View viewRltBack;

  @UiThread
  public CardManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    // rltBack gets no activity field. Only this binding keeps a reference to it, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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

    target.rcvList = null;

    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    this.target = null;
  }
}
