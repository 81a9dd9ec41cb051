/*
 * Looks up the three views of the shop-attention fragment by id, stores them in its fields, and
 * clears those fields again on unbind.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class ShopAttentionShopFragment_ViewBinding<T extends ShopAttentionShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAttentionShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another view type.
    target.rvSaShoop = Utils.findRequiredViewAsType(source, R.id.rv_sa_shoop, "field 'rvSaShoop'", RecyclerView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    target.rlNotAttention = Utils.findRequiredViewAsType(source, R.id.rl_not_attention, "field 'rlNotAttention'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSaShoop = null;
    target.springAttentionView = null;
    target.rlNotAttention = null;

    this.target = null;
  }
}
