/*
 * Connects a StoreAllGoodsFragment to the views of its inflated layout and clears those links
 * again. The constructor looks up each bound id in source and assigns the typed view to the
 * fragment's field. For the six clickable views it also keeps the view and installs a listener
 * that forwards to onViewClicked. unbind sets every fragment field to null, detaches those
 * listeners, and can run only once per binding.
 */
package com.dalvilin.store.fragment.detailmenu.v2;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Wires the fragment's bound fields and its click handler to views inside source. Every lookup is
 * required: a missing id or wrong view type throws UiThread bind time, naming the field in the message.
 */
public class StoreAllGoodsFragment_ViewBinding<T extends StoreAllGoodsFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared and makes a second unbind throw.
   */
  protected T target;

  /**
   * Each clickable view is stored in its own field like this one, so unbind can remove its
   * listener after the fragment's own field has been set to null.
   */
  private View viewTvComprehensive;

  private View viewTvSalesVolume;

  private View viewTvNewGoods;

  private View viewTvCost;

  private View viewCtvSearch;

  private View viewRltSearch;

  /**
   * Clickable views are found once as plain View, cast to the field's type and stored. They then
   * get a DebouncingOnClickListener, which drops a click that arrives in quick succession after
   * another.
   */
  @UiThread
  public StoreAllGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvComprehensive, "field 'tvComprehensive' and method 'onViewClicked'");
    target.tvComprehensive = Utils.castView(view, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    viewTvComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step. If a view is missing or has
    // the wrong type, the lookup throws and names the field in the message.
    target.rltAllGoods = Utils.findRequiredViewAsType(source, R.id.rltAllGoods, "field 'rltAllGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSalesVolume, "field 'tvSalesVolume' and method 'onViewClicked'");
    target.tvSalesVolume = Utils.castView(view, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    viewTvSalesVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSalesvolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salesvolume_up, "field 'ivSalesvolumeUp'", ImageView.class);
    target.ivSalesvolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salesvolume_down, "field 'ivSalesvolumeDown'", ImageView.class);
    target.rltSalesVolume = Utils.findRequiredViewAsType(source, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNewGoods, "field 'tvNewGoods' and method 'onViewClicked'");
    target.tvNewGoods = Utils.castView(view, R.id.tvNewGoods, "field 'tvNewGoods'", TextView.class);
    viewTvNewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rltNewGoods = Utils.findRequiredViewAsType(source, R.id.rltNewGoods, "field 'rltNewGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCost, "field 'tvCost' and method 'onViewClicked'");
    target.tvCost = Utils.castView(view, R.id.tvCost, "field 'tvCost'", TextView.class);
    viewTvCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rltCost = Utils.findRequiredViewAsType(source, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
    // The field is ctvSearch but the id is ctv_search. The error message uses the field name, so
    // it matches the Java side.
    view = Utils.findRequiredView(source, R.id.ctv_search, "field 'ctvSearch' and method 'onViewClicked'");
    target.ctvSearch = Utils.castView(view, R.id.ctv_search, "field 'ctvSearch'", CheckedTextView.class);
    viewCtvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rltSearch forwards to the same onViewClicked as ctv_search, and that method handles both ids
    // in one case. Tapping either one therefore switches the layout.
    view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
    target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    viewRltSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llStoreSearch = Utils.findRequiredViewAsType(source, R.id.ll_store_search, "field 'llStoreSearch'", LinearLayout.class);
    target.edrvlist = Utils.findRequiredViewAsType(source, R.id.edrvlist, "field 'edrvlist'", PullLoadMoreRecyclerView.class);
    target.edrvgrad = Utils.findRequiredViewAsType(source, R.id.edrvgrad, "field 'edrvgrad'", PullLoadMoreRecyclerView.class);
    target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
    target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
  }

  /**
   * The fragment calls this from onDestroyView. Its nulled fields are what let late network
   * replies see that the view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to a destroyed view tree.
    target.tvComprehensive = null;
    target.rltAllGoods = null;
    target.tvSalesVolume = null;
    target.ivSalesvolumeUp = null;
    target.ivSalesvolumeDown = null;
    target.rltSalesVolume = null;
    target.tvNewGoods = null;
    target.rltNewGoods = null;
    target.tvCost = null;
    target.rltCost = null;
    target.ctvSearch = null;
    target.rltSearch = null;
    target.llStoreSearch = null;
    target.edrvlist = null;
    target.edrvgrad = null;
    target.ivCostUp = null;
    target.ivCostDown = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // the fragment.
    viewTvComprehensive.setOnClickListener(null);
    viewTvComprehensive = null;
    viewTvSalesVolume.setOnClickListener(null);
    viewTvSalesVolume = null;
    viewTvNewGoods.setOnClickListener(null);
    viewTvNewGoods = null;
    viewTvCost.setOnClickListener(null);
    viewTvCost = null;
    viewCtvSearch.setOnClickListener(null);
    viewCtvSearch = null;
    viewRltSearch.setOnClickListener(null);
    viewRltSearch = null;

    this.target = null;
  }
}
