/*
 * Binds the six views of RenwuDaysMainFragment from its layout: the banner carousel, the banner
 * root and single-item containers, the single-banner image, the tab layout and the pager. Each
 * lookup checks id and type and fails when the view is missing; unbind nulls every field and
 * clears target so it can run only once.
 */
package com.dalvilin.store.fragment.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.MZBannerView;

public class RenwuDaysMainFragment_ViewBinding<T extends RenwuDaysMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RenwuDaysMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.lltBannerRoot = Utils.findRequiredViewAsType(source, R.id.lltBannerRoot, "field 'lltBannerRoot'", LinearLayout.class);
    target.lltBannerItem = Utils.findRequiredViewAsType(source, R.id.lltBannerItem, "field 'lltBannerItem'", LinearLayout.class);
    target.ivbg = Utils.findRequiredViewAsType(source, R.id.ivbg, "field 'ivbg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // Lookups run in this order, so a view missing earlier in the list is reported before later
    // ones.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call finds target null and throws.
    this.target = null;

    target.banner = null;
    target.lltBannerRoot = null;
    target.lltBannerItem = null;
    target.ivbg = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
