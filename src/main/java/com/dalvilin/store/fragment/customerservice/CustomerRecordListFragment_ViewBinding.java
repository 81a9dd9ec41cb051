/*
 * Binds and releases the three views CustomerRecordListFragment reads. The constructor looks each
 * one up in source by id and assigns it to the target's field, throwing if the id is absent or the
 * view has another type. unbind() nulls those fields and clears target, so calling it a second
 * time throws IllegalStateException.
 */
package com.dalvilin.store.fragment.customerservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class CustomerRecordListFragment_ViewBinding<T extends CustomerRecordListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerRecordListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvCustomerRecord = Utils.findRequiredViewAsType(source, R.id.rcvCustomerRecord, "field 'rcvCustomerRecord'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a repeated release fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvCustomerRecord = null;
    target.springView = null;
    target.rltTips = null;

    this.target = null;
  }
}
