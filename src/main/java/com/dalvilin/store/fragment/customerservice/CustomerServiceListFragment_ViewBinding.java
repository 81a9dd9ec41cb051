/*
 * Binds and releases the three views CustomerServiceListFragment reads. The constructor looks each
 * one up in source by id and assigns it to the target's field, throwing if the id is absent or the
 * view has another type. unbind() nulls those fields and clears target, so it may run once per
 * binding; a second call throws IllegalStateException.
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

public class CustomerServiceListFragment_ViewBinding<T extends CustomerServiceListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerServiceListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvCustomerServiceList = Utils.findRequiredViewAsType(source, R.id.rcvCustomerServiceList, "field 'rcvCustomerServiceList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a second release fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvCustomerServiceList = null;
    target.springView = null;
    target.rltTips = null;

    this.target = null;
  }
}
