/*
 * Connects ClasscificShopTabFragment's RecyclerView and SpringView fields to views in the inflated
 * layout and clears them on unbind. The constructor resolves both views by id as required views of
 * the expected type; unbind nulls them once and throws on a second call.
 */
package com.dalvilin.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class ClasscificShopTabFragment_ViewBinding<T extends ClasscificShopTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClasscificShopTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvShop = Utils.findRequiredViewAsType(source, R.id.rcv_shop, "field 'rcvShop'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spv_load_more, "field 'springView'", SpringView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvShop = null;
    target.springView = null;

    this.target = null;
  }
}
