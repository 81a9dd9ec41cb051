/*
 * Connects a goods-list screen's layout to its activity. The constructor looks up each view by ID
 * in the given root and stores it in a field of the activity. It also attaches a debounced click
 * listener to eighteen of those views. Every listener forwards the clicked view to the same
 * target.onViewClicked(View), so the activity must tell the sources apart by the view it receives.
 * The clickable views are also kept in this object's own fields so unbind() can later detach their
 * listeners. unbind() may run once after construction; a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import com.androidkun.xtablayout.XTabLayout;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * The type parameter lets one binder serve GoodsListNewActivity or a subclass. The constructor
 * writes target's view fields directly, so those fields must be reachable from this package rather
 * than private.
 */
public class GoodsListNewActivity_ViewBinding<T extends GoodsListNewActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); unbind() tests it for null to reject
   * a repeated call.
   */
  protected T target;

  /**
   * Each of these eighteen fields holds one clickable view found in the constructor, kept only so
   * unbind() can remove its listener. Views that get no listener are not stored here.
   */
  private View rltBackView;

  private View etSearchView;

  private View btnCancelView;

  private View rltComprehensiveView;

  private View rltSalesVolumeView;

  private View rltCostView;

  private View rltStyleView;

  private View rlShopcarNumView;

  private View ivGlSearchplaceView;

  private View ivGlScolltopView;

  private View rltComprehensive1View;

  private View rltSalesVolume1View;

  private View rltCost1View;

  private View rltStyle1View;

  private View rltBack1View;

  private View etSearch1View;

  private View mRlSwitchListView;

  private View mRlSwitchList1View;

  /**
   * Must run on the main thread with source already inflated. A missing ID or a view of the wrong
   * type throws. The throw stops binding partway, leaving the earlier fields of target set and the
   * later ones untouched.
   */
  @UiThread
  public GoodsListNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, find then cast, because the untyped view is also stored and
    // given a listener. The description string names both the field and the method, so a
    // missing-ID error points at the binding that needs it.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier debounced click. This keeps a fast double tap from running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why the constructor parameter is final.
        // The view therefore holds the activity until unbind() clears the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    // The cast checks only for TextView, so any TextView subclass placed under R.id.etSearch in
    // the layout passes.
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in one call. They are not kept in a field of
    // this binder, because unbind() has no listener to detach from them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.llGoodslistTitle = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title, "field 'llGoodslistTitle'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
    target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
    rltComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
    target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
    target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
    target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
    rltSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
    target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
    target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
    rltCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ctvStyle and ctvStyle1 are bound here but get no listener from this binder; clicks are wired
    // only on rltStyle and rltStyle1.
    target.ctvStyle = Utils.findRequiredViewAsType(source, R.id.ctv_style, "field 'ctvStyle'", CheckedTextView.class);
    target.ctvStyle1 = Utils.findRequiredViewAsType(source, R.id.ctv_style1, "field 'ctvStyle1'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltStyle, "field 'rltStyle' and method 'onViewClicked'");
    target.rltStyle = Utils.castView(view, R.id.rltStyle, "field 'rltStyle'", RelativeLayout.class);
    rltStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsChoose = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose, "field 'llGoodsChoose'", LinearLayout.class);
    // Field names and IDs differ for several views from here on: llSearchToolbar is
    // R.id.ll_goods_main and llNoDataLayout is R.id.ll_goods_search. Search the layout by the ID,
    // not by the field name.
    target.llSearchToolbar = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llSearchToolbar'", LinearLayout.class);
    target.llNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llNoDataLayout'", LinearLayout.class);
    // rlvGrid is bound from R.id.rlvGradle. All three RecyclerViews are required, so the layout
    // must contain rlvGradle, rlvList and rlvStore together.
    target.rlvGrid = Utils.findRequiredViewAsType(source, R.id.rlvGradle, "field 'rlvGrid'", RecyclerView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RecyclerView.class);
    target.rlvStore = Utils.findRequiredViewAsType(source, R.id.rlvStore, "field 'rlvStore'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
    // Only the RelativeLayout rl_shopcar_num takes clicks; tvShopcarNum, bound just above, gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
    target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
    rlShopcarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivGlSearchplace maps to R.id.iv_search_feedback, so its clicks reach onViewClicked carrying
    // that ID rather than one matching the field name.
    view = Utils.findRequiredView(source, R.id.iv_search_feedback, "field 'ivGlSearchplace' and method 'onViewClicked'");
    target.ivGlSearchplace = Utils.castView(view, R.id.iv_search_feedback, "field 'ivGlSearchplace'", ImageView.class);
    ivGlSearchplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gl_scolltop, "field 'ivGlScolltop' and method 'onViewClicked'");
    target.ivGlScolltop = Utils.castView(view, R.id.iv_gl_scolltop, "field 'ivGlScolltop'", ImageView.class);
    ivGlScolltopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottomFloatWindow comes from R.id.rl_goods_main. This ID is distinct from ll_goods_main,
    // which is used for llSearchToolbar above.
    target.rlBottomFloatWindow = Utils.findRequiredViewAsType(source, R.id.rl_goods_main, "field 'rlBottomFloatWindow'", RelativeLayout.class);
    // The cast requires the app's ObServableScrollView; a plain ScrollView under this ID would
    // fail binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObServableScrollView.class);
    // The views suffixed 1 form a second set mirroring the earlier controls, such as
    // rltComprehensive1 beside rltComprehensive, each with its own ID. Their listeners call the
    // same handler, so onViewClicked sees two different IDs for each pair.
    target.tvComprehensive1 = Utils.findRequiredViewAsType(source, R.id.tvComprehensive1, "field 'tvComprehensive1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltComprehensive1, "field 'rltComprehensive1' and method 'onViewClicked'");
    target.rltComprehensive1 = Utils.castView(view, R.id.rltComprehensive1, "field 'rltComprehensive1'", RelativeLayout.class);
    rltComprehensive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.ivSalevolumeUp1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up1, "field 'ivSalevolumeUp1'", ImageView.class);
    target.ivSalevolumeDown1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down1, "field 'ivSalevolumeDown1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltSalesVolume1, "field 'rltSalesVolume1' and method 'onViewClicked'");
    target.rltSalesVolume1 = Utils.castView(view, R.id.rltSalesVolume1, "field 'rltSalesVolume1'", RelativeLayout.class);
    rltSalesVolume1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost1 = Utils.findRequiredViewAsType(source, R.id.tvCost1, "field 'tvCost1'", TextView.class);
    target.ivCostUp1 = Utils.findRequiredViewAsType(source, R.id.iv_cost_up1, "field 'ivCostUp1'", ImageView.class);
    target.ivCostDown1 = Utils.findRequiredViewAsType(source, R.id.iv_cost_down1, "field 'ivCostDown1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltCost1, "field 'rltCost1' and method 'onViewClicked'");
    target.rltCost1 = Utils.castView(view, R.id.rltCost1, "field 'rltCost1'", RelativeLayout.class);
    rltCost1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltStyle1, "field 'rltStyle1' and method 'onViewClicked'");
    target.rltStyle1 = Utils.castView(view, R.id.rltStyle1, "field 'rltStyle1'", RelativeLayout.class);
    rltStyle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsChoose1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose1, "field 'llGoodsChoose1'", LinearLayout.class);
    target.llGoodsMain1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_main1, "field 'llGoodsMain1'", LinearLayout.class);
    target.llNoDataLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_search1, "field 'llNoDataLayout1'", LinearLayout.class);
    target.llGoodslistTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title1, "field 'llGoodslistTitle1'", LinearLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rltBack1, "field 'rltBack1' and method 'onViewClicked'");
    target.rltBack1 = Utils.castView(view, R.id.rltBack1, "field 'rltBack1'", RelativeLayout.class);
    rltBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch1, "field 'etSearch1' and method 'onViewClicked'");
    target.etSearch1 = Utils.castView(view, R.id.etSearch1, "field 'etSearch1'", TextView.class);
    etSearch1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent, so the order of these lines matters only in which missing ID is
    // reported first.
    target.mTvSearchFilter1 = Utils.findRequiredViewAsType(source, R.id.tv_search_filter1, "field 'mTvSearchFilter1'", TextView.class);
    target.mTvSearchFilter = Utils.findRequiredViewAsType(source, R.id.tv_search_filter, "field 'mTvSearchFilter'", TextView.class);
    // The two switch containers are stored and wired like the others. Their clicks also reach
    // onViewClicked(View), distinguished by rl_switch_list and rl_switch_list1.
    view = Utils.findRequiredView(source, R.id.rl_switch_list, "field 'mRlSwitchList' and method 'onViewClicked'");
    target.mRlSwitchList = Utils.castView(view, R.id.rl_switch_list, "field 'mRlSwitchList'", RelativeLayout.class);
    mRlSwitchListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_list1, "field 'mRlSwitchList1' and method 'onViewClicked'");
    target.mRlSwitchList1 = Utils.castView(view, R.id.rl_switch_list1, "field 'mRlSwitchList1'", RelativeLayout.class);
    mRlSwitchList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity in three stages: it clears every view field the constructor set,
   * detaches the listeners that capture target, then drops target itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws IllegalStateException here, before
    // reaching the stored view fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list follows the constructor's binding order. A field added to the constructor needs a
    // matching null here, or the activity keeps holding that view after unbind().
    target.rltBack = null;
    target.etSearch = null;
    target.btnCancel = null;
    target.tabLayout = null;
    target.llGoodslistTitle = null;
    target.tvComprehensive = null;
    target.rltComprehensive = null;
    target.tvSalesVolume = null;
    target.ivSalevolumeUp = null;
    target.ivSalevolumeDown = null;
    target.rltSalesVolume = null;
    target.tvCost = null;
    target.ivCostUp = null;
    target.ivCostDown = null;
    target.rltCost = null;
    target.ctvStyle = null;
    target.ctvStyle1 = null;
    target.rltStyle = null;
    target.llGoodsChoose = null;
    target.llSearchToolbar = null;
    target.llNoDataLayout = null;
    target.rlvGrid = null;
    target.rlvList = null;
    target.rlvStore = null;
    target.springView = null;
    target.tvShopcarNum = null;
    target.rlShopcarNum = null;
    target.ivGlSearchplace = null;
    target.ivGlScolltop = null;
    target.rlBottomFloatWindow = null;
    target.scrollView = null;
    target.tvComprehensive1 = null;
    target.rltComprehensive1 = null;
    target.tvSalesVolume1 = null;
    target.ivSalevolumeUp1 = null;
    target.ivSalevolumeDown1 = null;
    target.rltSalesVolume1 = null;
    target.tvCost1 = null;
    target.ivCostUp1 = null;
    target.ivCostDown1 = null;
    target.rltCost1 = null;
    target.rltStyle1 = null;
    target.llGoodsChoose1 = null;
    target.llGoodsMain1 = null;
    target.llNoDataLayout1 = null;
    target.llGoodslistTitle1 = null;
    target.tabLayout1 = null;
    target.rltBack1 = null;
    target.etSearch1 = null;
    target.mTvSearchFilter1 = null;
    target.mTvSearchFilter = null;
    target.mRlSwitchList = null;
    target.mRlSwitchList1 = null;

    // Removing each listener breaks the chain from the view through the anonymous listener to
    // target. Nulling the stored view then drops this binder's own hold on it.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    rltComprehensiveView.setOnClickListener(null);
    rltComprehensiveView = null;
    rltSalesVolumeView.setOnClickListener(null);
    rltSalesVolumeView = null;
    rltCostView.setOnClickListener(null);
    rltCostView = null;
    rltStyleView.setOnClickListener(null);
    rltStyleView = null;
    rlShopcarNumView.setOnClickListener(null);
    rlShopcarNumView = null;
    ivGlSearchplaceView.setOnClickListener(null);
    ivGlSearchplaceView = null;
    ivGlScolltopView.setOnClickListener(null);
    ivGlScolltopView = null;
    rltComprehensive1View.setOnClickListener(null);
    rltComprehensive1View = null;
    rltSalesVolume1View.setOnClickListener(null);
    rltSalesVolume1View = null;
    rltCost1View.setOnClickListener(null);
    rltCost1View = null;
    rltStyle1View.setOnClickListener(null);
    rltStyle1View = null;
    rltBack1View.setOnClickListener(null);
    rltBack1View = null;
    etSearch1View.setOnClickListener(null);
    etSearch1View = null;
    mRlSwitchListView.setOnClickListener(null);
    mRlSwitchListView = null;
    mRlSwitchList1View.setOnClickListener(null);
    mRlSwitchList1View = null;

    // Cleared last; this null is what the guard at the top of unbind() detects on a repeated call.
    this.target = null;
  }
}
