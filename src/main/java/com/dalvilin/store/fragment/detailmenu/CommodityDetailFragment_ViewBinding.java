/*
 * Binds CommodityDetailFragment's header views and ViewPager from its inflated layout, and sends
 * clicks on the three header rows to the fragment's onViewClicked(View), which picks the pager
 * page by view id. The three clicked views are also kept privately so unbind can remove their
 * listeners. unbind clears every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CommodityDetailFragment_ViewBinding<T extends CommodityDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The same instances as the RelativeLayout fields on the fragment, held here so their listeners
   * can be removed even after those fields are nulled.
   */
  private View introductView;
  private View numView;
  private View sellView;

  @UiThread
  public CommodityDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has another type, so layout mismatches surface at bind time.
    target.tvCommoditydetailRecIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_commoditydetail_rec_introduct, "field 'tvCommoditydetailRecIntroduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commoditydetail_rec_introduct, "field 'rlCommoditydetailRecIntroduct' and method 'onViewClicked'");
    target.rlCommoditydetailRecIntroduct = Utils.castView(view, R.id.rl_commoditydetail_rec_introduct, "field 'rlCommoditydetailRecIntroduct'", RelativeLayout.class);
    introductView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a rapid
    // double tap on a header reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCommoditydetailRecNum = Utils.findRequiredViewAsType(source, R.id.tv_commoditydetail_rec_num, "field 'tvCommoditydetailRecNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commoditydetail_rec_num, "field 'rlCommoditydetailRecNum' and method 'onViewClicked'");
    target.rlCommoditydetailRecNum = Utils.castView(view, R.id.rl_commoditydetail_rec_num, "field 'rlCommoditydetailRecNum'", RelativeLayout.class);
    numView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCommoditydetailRecSell = Utils.findRequiredViewAsType(source, R.id.tv_commoditydetail_rec_sell, "field 'tvCommoditydetailRecSell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commoditydetail_rec_sell, "field 'rlCommoditydetailRecSell' and method 'onViewClicked'");
    target.rlCommoditydetailRecSell = Utils.castView(view, R.id.rl_commoditydetail_rec_sell, "field 'rlCommoditydetailRecSell'", RelativeLayout.class);
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ViewPager is bound without a listener; the fragment attaches its adapter and page
    // listener itself in setupPager.
    target.ntviewpagerCommodityRec = Utils.findRequiredViewAsType(source, R.id.ntviewpager_commodity_rec, "field 'ntviewpagerCommodityRec'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommoditydetailRecIntroduct = null;
    target.rlCommoditydetailRecIntroduct = null;
    target.tvCommoditydetailRecNum = null;
    target.rlCommoditydetailRecNum = null;
    target.tvCommoditydetailRecSell = null;
    target.rlCommoditydetailRecSell = null;
    target.ntviewpagerCommodityRec = null;

    // The listeners capture the fragment, so they are cleared before the view references are
    // released.
    introductView.setOnClickListener(null);
    introductView = null;
    numView.setOnClickListener(null);
    numView = null;
    sellView.setOnClickListener(null);
    sellView = null;

    this.target = null;
  }
}
