/*
 * Fills the view fields of a StoreHeadPageFragment from an inflated layout and clears them again.
 * The constructor looks up each required view in source by id, casts it to the field's type and
 * stores it on the target. It also routes taps on the iv_viewpager image to the fragment's
 * onViewClicked. unbind reverses all of this and may run only once per binding, because it clears
 * the target it depends on.
 */
package com.dalvilin.store.fragment.store.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;

/**
 * Holds the fragment from construction until unbind; a null target marks the binding as already
 * cleared.
 */
public class StoreHeadPageFragment_ViewBinding<T extends StoreHeadPageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the same view it was set on.
   */
  private View viewIvViewpager;

  @UiThread
  public StoreHeadPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the quoted description names the
    // field in that error, so a layout missing any of these views fails here rather than later
    // with a null field.
    target.vpCarousel = Utils.findRequiredViewAsType(source, R.id.vpCarousel, "field 'vpCarousel'", NoTouchViewPager.class);
    target.rlvCoupon = Utils.findRequiredViewAsType(source, R.id.rlvCoupon, "field 'rlvCoupon'", RecyclerView.class);
    target.rcvPoster = Utils.findRequiredViewAsType(source, R.id.rcvPoster, "field 'rcvPoster'", RecyclerView.class);
    target.tvRecommondNum = Utils.findRequiredViewAsType(source, R.id.tvRecommondNum, "field 'tvRecommondNum'", TextView.class);
    target.tvGoodsRecommondNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsRecommondNum, "field 'tvGoodsRecommondNum'", TextView.class);
    target.rcvStoreRecommon = Utils.findRequiredViewAsType(source, R.id.rcvStoreRecommon, "field 'rcvStoreRecommon'", RecyclerView.class);
    target.rcvGoodsRecommon = Utils.findRequiredViewAsType(source, R.id.rcvGoodsRecommon, "field 'rcvGoodsRecommon'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // These four are stored as plain View with no cast, so any widget type with that id satisfies
    // them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.rlSotreHeadCoupon = Utils.findRequiredViewAsType(source, R.id.rl_sotre_head_coupon, "field 'rlSotreHeadCoupon'", RelativeLayout.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.temp1 = Utils.findRequiredViewAsType(source, R.id.temp1, "field 'temp1'", TextView.class);
    target.rlvMsTitle = Utils.findRequiredViewAsType(source, R.id.rlv_ms_title, "field 'rlvMsTitle'", RecyclerView.class);
    target.tvYhNum = Utils.findRequiredViewAsType(source, R.id.tv_yh_num, "field 'tvYhNum'", TextView.class);
    target.rlvYhGoods = Utils.findRequiredViewAsType(source, R.id.rlv_yh_goods, "field 'rlvYhGoods'", RecyclerView.class);
    target.llYhMain = Utils.findRequiredViewAsType(source, R.id.ll_yh_main, "field 'llYhMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
    // One lookup serves both the ivViewpager field and the click handler, which is why its
    // description names both.
    View view = Utils.findRequiredView(source, R.id.iv_viewpager, "field 'ivViewpager' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView instead of searching source a
    // second time.
    target.ivViewpager = Utils.castView(view, R.id.iv_viewpager, "field 'ivViewpager'", ImageView.class);
    viewIvViewpager = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and all the clearing below act on the same
    // target.
    T target = this.target;
    // A second unbind finds target already null and throws here, before viewIvViewpager, which is
    // also null by then, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpCarousel = null;
    target.rlvCoupon = null;
    target.rcvPoster = null;
    target.tvRecommondNum = null;
    target.tvGoodsRecommondNum = null;
    target.rcvStoreRecommon = null;
    target.rcvGoodsRecommon = null;
    target.springView = null;
    target.view1 = null;
    target.view2 = null;
    target.rlSotreHeadCoupon = null;
    target.temp = null;
    target.view3 = null;
    target.view4 = null;
    target.temp1 = null;
    target.rlvMsTitle = null;
    target.tvYhNum = null;
    target.rlvYhGoods = null;
    target.llYhMain = null;
    target.tvTitle = null;
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;
    target.ivViewpager = null;
    target.tvLoadMore = null;

    // Removing the listener breaks the image view's reference to the anonymous listener, which
    // captures target.
    viewIvViewpager.setOnClickListener(null);
    viewIvViewpager = null;

    // Cleared last, so a repeat call is caught by the check at the top.
    this.target = null;
  }
}
