/*
 * Binds the views of the ZengZhiQuActivity layout into the activity's fields and routes clicks
 * from five views to its single onViewClicked handler. The constructor looks up every view in
 * source by id, casts it to its field's type and stores it in target. It also attaches one
 * debouncing click listener to each clickable view and keeps that view in a private field. unbind
 * later clears the same fields and listeners, and it may run only once per binding.
 */
package com.dalvilin.store.activity.zengzhiqu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.MZBannerView;

public class ZengZhiQuActivity_ViewBinding<T extends ZengZhiQuActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * These five View fields exist only so unbind can detach the click listeners; two also back
   * target fields, the other three back none.
   */
  private View noVerifiedView;

  private View confirmView;

  private View titleRootView;

  private View priceRankView;

  private View backView;

  @UiThread
  public ZengZhiQuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.tvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tvLimitMoney, "field 'tvLimitMoney'", TextView.class);
    View view;
    // Lookup and cast are split so the same View instance can be stored in the target field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_no_verified, "field 'tvNoVerified' and method 'onViewClicked'");
    target.tvNoVerified = Utils.castView(view, R.id.tv_no_verified, "field 'tvNoVerified'", TextView.class);
    noVerifiedView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShiWan = Utils.findRequiredViewAsType(source, R.id.tvShiWan, "field 'tvShiWan'", TextView.class);
    target.tvWan = Utils.findRequiredViewAsType(source, R.id.tvWan, "field 'tvWan'", TextView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tvQian, "field 'tvQian'", TextView.class);
    target.tvBai = Utils.findRequiredViewAsType(source, R.id.tvBai, "field 'tvBai'", TextView.class);
    target.tvShi = Utils.findRequiredViewAsType(source, R.id.tvShi, "field 'tvShi'", TextView.class);
    target.tvGe = Utils.findRequiredViewAsType(source, R.id.tvGe, "field 'tvGe'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.ivPricePaihang = Utils.findRequiredViewAsType(source, R.id.iv_price_paihang, "field 'ivPricePaihang'", ImageView.class);
    target.etLowPrice = Utils.findRequiredViewAsType(source, R.id.et_low_price, "field 'etLowPrice'", EditText.class);
    target.etHightPrice = Utils.findRequiredViewAsType(source, R.id.et_hight_price, "field 'etHightPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvTab = Utils.findRequiredViewAsType(source, R.id.rcvTab, "field 'rcvTab'", RecyclerView.class);
    target.rcvCard = Utils.findRequiredViewAsType(source, R.id.rcvCard, "field 'rcvCard'", RecyclerView.class);
    target.rltBanner = Utils.findRequiredViewAsType(source, R.id.rltBanner, "field 'rltBanner'", RelativeLayout.class);
    target.lltEmtry = Utils.findRequiredViewAsType(source, R.id.lltEmtry, "field 'lltEmtry'", LinearLayout.class);
    target.rltTab = Utils.findRequiredViewAsType(source, R.id.rltTab, "field 'rltTab'", RelativeLayout.class);
    // This view and the next two have no field in the activity; they are looked up only to attach
    // the shared click handler.
    view = Utils.findRequiredView(source, R.id.rltTitleRoot, "method 'onViewClicked'");
    titleRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_paihang, "method 'onViewClicked'");
    priceRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed constructor never set target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.ivBanner = null;
    target.tvLimitMoney = null;
    target.tvNoVerified = null;
    target.tvShiWan = null;
    target.tvWan = null;
    target.tvQian = null;
    target.tvBai = null;
    target.tvShi = null;
    target.tvGe = null;
    target.tvInfo = null;
    target.ivPricePaihang = null;
    target.etLowPrice = null;
    target.etHightPrice = null;
    target.btnConfirm = null;
    target.rcvTab = null;
    target.rcvCard = null;
    target.rltBanner = null;
    target.lltEmtry = null;
    target.rltTab = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so the
    // views no longer keep the activity reachable.
    noVerifiedView.setOnClickListener(null);
    noVerifiedView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    titleRootView.setOnClickListener(null);
    titleRootView = null;
    priceRankView.setOnClickListener(null);
    priceRankView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last so the guard above only trips once all fields and listeners are released.
    this.target = null;
   }
}
