/*
 * Looks up the activity's views by id when constructed and stores three of them in the activity's
 * fields. It attaches a debounced click listener to each of three other views, and each listener
 * forwards to onViewClicked. unbind undoes both steps, and a second unbind throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * Binds AddressManagerActivity's list views and its three click targets (back and the two add
 * entries) to onViewClicked when ButterKnife.bind is called.
 */
public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that error.
    target.rltAddress = Utils.findRequiredViewAsType(source, R.id.rltAddress, "field 'rltAddress'", LinearLayout.class);
    target.rcvAddressList = Utils.findRequiredViewAsType(source, R.id.rcvAddressList, "field 'rcvAddressList'", RecyclerView.class);
    target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rltContainer, "field 'rltContainer'", RelativeLayout.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.RltAddrass, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.RltAdd, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rltAddress = null;
    target.rcvAddressList = null;
    target.rltContainer = null;
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
    this.target = null;
  }
}
