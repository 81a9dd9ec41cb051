/*
 * Connects a StoreNewGoodsPageFragment to its layout by storing the list and empty-layout views on
 * it and routing taps on btn_goto_main_page to onViewClicked. unbind clears all of these and may
 * run only once.
 */
package com.dalvilin.store.fragment.store.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class StoreNewGoodsPageFragment_ViewBinding<T extends StoreNewGoodsPageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View viewBtnGotoMainPage;

  @UiThread
  public StoreNewGoodsPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.edrvlist = Utils.findRequiredViewAsType(source, R.id.edrvlist, "field 'edrvlist'", PullLoadMoreRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    View view = Utils.findRequiredView(source, R.id.btn_goto_main_page, "method 'onViewClicked'");
    viewBtnGotoMainPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, which lets onViewClicked check its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edrvlist = null;
    target.mEmptyLayout = null;

    // Detaching the listener drops the button's reference to the fragment, which the listener
    // captures.
    viewBtnGotoMainPage.setOnClickListener(null);
    viewBtnGotoMainPage = null;

    this.target = null;
  }
}
