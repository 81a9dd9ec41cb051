/*
 * Connects the fragment's annotated view fields to views looked up in the given layout root, and
 * routes clicks on the select-all checkbox, the select-all row and the unfollow text to
 * onViewClicked. The three clickable views are kept in fields so unbind can remove their
 * listeners. Unbind nulls every bound field and may run only once.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class ShopAttentionGoodsFragment_ViewBinding<T extends ShopAttentionGoodsFragment> implements Unbinder {
  protected T target;

  private View cbSelectAllView;

  private View llSelectAllView;

  private View tvSaAttentionView;

  /**
   * Every lookup is required; a missing view or one of the wrong type fails with a message naming
   * the field.
   */
  @UiThread
  public ShopAttentionGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvSaGoods = Utils.findRequiredViewAsType(source, R.id.rv_sa_goods, "field 'rvSaGoods'", RecyclerView.class);
    target.plmSaRecommend = Utils.findRequiredViewAsType(source, R.id.plm_sa_recommend, "field 'plmSaRecommend'", RecyclerView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener collapses rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sa_attention, "field 'tvSaAttention' and method 'onViewClicked'");
    target.tvSaAttention = Utils.castView(view, R.id.tv_sa_attention, "field 'tvSaAttention'", TextView.class);
    tvSaAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSaAttention = Utils.findRequiredViewAsType(source, R.id.rl_sa_attention, "field 'rlSaAttention'", RelativeLayout.class);
    target.rlNotAttention = Utils.findRequiredViewAsType(source, R.id.rl_not_attention, "field 'rlNotAttention'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSaGoods = null;
    target.plmSaRecommend = null;
    target.springAttentionView = null;
    target.cbSelectAll = null;
    target.llSelectAll = null;
    target.tvSaAttention = null;
    target.rlSaAttention = null;
    target.rlNotAttention = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the fragment.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    tvSaAttentionView.setOnClickListener(null);
    tvSaAttentionView = null;

    this.target = null;
  }
}
