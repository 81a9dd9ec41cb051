/*
 * Connects a GoodsListActivity to the widgets under a source view: the constructor finds each view
 * by resource id, casts it to the declared widget type and stores it in the activity's field. Nine
 * of those views also get a click listener that forwards to the activity's single onViewClicked
 * method, so that method must tell them apart by the clicked view. Each clickable view is kept in
 * a private field here, so unbind can detach its listener after the activity's fields are cleared.
 * unbind may run only once; a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
 * The type parameter lets a subclass of GoodsListActivity be bound through the same field
 * assignments.
 */
public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value here is what marks the
   * binding as already released.
   */
  protected T target;

  /**
   * Holds the raw view that carries the click listener for rltComprehensive; the other private
   * View fields below follow the same pattern for their own ids.
   */
  private View rltComprehensiveView;

  private View rltSalesVolumeView;

  private View rltCostView;

  private View rltBackView;

  private View etSearchView;

  private View rltSearchView;

  private View ivGlSearchplaceView;

  private View ivGlScolltopView;

  private View rlShopcarNumView;

  /**
   * Must run on the main thread because it touches views and installs listeners; if an id is
   * missing from source or the view has a different type, the lookup throws rather than leaving a
   * null field.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    // The view is looked up as a plain View first because the same reference is needed both for
    // the typed field and for setOnClickListener; the description names the method, so a
    // missing-view error also points at the click binding.
    view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
    target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
    rltComprehensiveView = view;
    // The debouncing listener ignores a second click that arrives before the main loop resets it,
    // so a double tap does not call onViewClicked twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
    target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
    rltSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
    target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
    rltCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; the activity only needs a reference to the list to configure it.
    target.edrvlist = Utils.findRequiredViewAsType(source, R.id.edrvlist, "field 'edrvlist'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search entry is bound as a TextView and wired as a click target, so tapping it goes
    // through onViewClicked like the sort tabs and the back button.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
    target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    rltSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gl_searchplace, "field 'ivGlSearchplace' and method 'onViewClicked'");
    target.ivGlSearchplace = Utils.castView(view, R.id.iv_gl_searchplace, "field 'ivGlSearchplace'", ImageView.class);
    ivGlSearchplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gl_scolltop, "field 'ivGlScolltop' and method 'onViewClicked'");
    target.ivGlScolltop = Utils.castView(view, R.id.iv_gl_scolltop, "field 'ivGlScolltop'", ImageView.class);
    ivGlScolltopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to the end are plain references with no listener, except rl_shopcar_num.
    target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctv_search, "field 'ctvSearch'", CheckedTextView.class);
    target.edrvgrad = Utils.findRequiredViewAsType(source, R.id.edrvgrad, "field 'edrvgrad'", PullLoadMoreRecyclerView.class);
    target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
    target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
    target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
    target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
    target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
    target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
    rlShopcarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoodsSearch = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
    target.llGoodsMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llGoodsMain'", LinearLayout.class);
    target.rlGoodsMain = Utils.findRequiredViewAsType(source, R.id.rl_goods_main, "field 'rlGoodsMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without this check, the listener views below would already
    // be null and the first setOnClickListener call would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the activity no longer holds references to these widgets
    // after unbind.
    target.tvComprehensive = null;
    target.rltComprehensive = null;
    target.tvSalesVolume = null;
    target.rltSalesVolume = null;
    target.tvCost = null;
    target.rltCost = null;
    target.edrvlist = null;
    target.rltBack = null;
    target.etSearch = null;
    target.btnCancel = null;
    target.rltSearch = null;
    target.ivGlSearchplace = null;
    target.ivGlScolltop = null;
    target.ctvSearch = null;
    target.edrvgrad = null;
    target.ivSalevolumeUp = null;
    target.ivSalevolumeDown = null;
    target.ivCostUp = null;
    target.ivCostDown = null;
    target.tvShopcarNum = null;
    target.rlShopcarNum = null;
    target.llGoodsSearch = null;
    target.llGoodsMain = null;
    target.rlGoodsMain = null;

    // Each listener captured the final target, so it is removed before the view reference is
    // dropped; otherwise a view that is still alive could keep calling into the activity.
    rltComprehensiveView.setOnClickListener(null);
    rltComprehensiveView = null;
    rltSalesVolumeView.setOnClickListener(null);
    rltSalesVolumeView = null;
    rltCostView.setOnClickListener(null);
    rltCostView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    rltSearchView.setOnClickListener(null);
    rltSearchView = null;
    ivGlSearchplaceView.setOnClickListener(null);
    ivGlSearchplaceView = null;
    ivGlScolltopView.setOnClickListener(null);
    ivGlScolltopView = null;
    rlShopcarNumView.setOnClickListener(null);
    rlShopcarNumView = null;

    // Cleared last so that the null check above fails on any later call.
    this.target = null;
  }
}
