/*
 * Looks up views in a StoreActivity's hierarchy by resource id, stores them into the activity's
 * fields, and sends clicks on fourteen of them to the activity's single onViewClicked(View)
 * handler. The constructor does all lookups and listener wiring in one pass, so every listed id
 * must exist in the source hierarchy when it runs. Each clickable view is also kept in a private
 * field of this object, which unbind uses to detach its listener after clearing the activity's
 * fields. The target reference is the shared state: it is set once, read by unbind and nulled at
 * the end, so a second unbind throws.
 */
package com.dalvilin.store.activity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * Binds a StoreActivity or any subclass of it; the activity's view fields are assigned directly,
 * so they must be accessible from this package.
 */
public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats null here as bindings already
   * cleared.
   */
  protected T target;

  /**
   * Holds the store icon view so unbind can still remove its listener after the activity's own
   * field has been set to null.
   */
  private View viewIvStoreIcon;

  private View viewRlvAttention;

  private View viewBtnInfo;

  private View viewTvSearch;

  private View viewRlvKeFu;

  private View viewRlvClasscificShop;

  /**
   * This field and those for btnSort, btnInfo, btnKefu, rltHeadPage, rltAllGoods, rltNewGoods and
   * rltAction are the only references to those views here, because the activity has no field for
   * them; unbind needs them to detach the listeners.
   */
  private View viewBtnDaysMission;

  private View viewRltBack;

  private View viewBtnSort;

  private View viewRltHeadPage;

  private View viewRltAllGoods;

  private View viewRltNewGoods;

  private View viewBtnKefu;

  private View viewRltAction;

  /**
   * Must run on the main thread, as it reads views and sets listeners; source is the root that
   * every id is searched under.
   */
  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if the id is not found, so a layout missing any
    // of these ids stops binding at that point instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivStoreIcon, "field 'ivStoreIcon' and method 'onViewClicked'");
    // The same view object goes into the activity's field and into the private field on the next
    // line; the cast throws if the view with this id is not an ImageView.
    target.ivStoreIcon = Utils.castView(view, R.id.ivStoreIcon, "field 'ivStoreIcon'", ImageView.class);
    viewIvStoreIcon = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step queued by an earlier accepted click, and that gate is shared by all such
    // listeners, so two bound views tapped in the same frame produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's target parameter rather than this.target, so the view holds a
        // reference to the activity through this listener until unbind removes it; onViewClicked
        // tells the views apart by v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need a field
    // but no click listener.
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tvStorename, "field 'tvStorename'", TextView.class);
    target.check_attetion = Utils.findRequiredViewAsType(source, R.id.check_attetion, "field 'check_attetion'", CheckedTextView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlvAttention, "field 'rlvAttention' and method 'onViewClicked'");
    target.rlvAttention = Utils.castView(view, R.id.rlvAttention, "field 'rlvAttention'", RelativeLayout.class);
    viewRlvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.animeRoot = Utils.findRequiredViewAsType(source, R.id.anime_root, "field 'animeRoot'", RelativeLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_store_banner_bg = Utils.findRequiredViewAsType(source, R.id.iv_store_banner_bg, "field 'iv_store_banner_bg'", ImageView.class);
    target.tvHeadPage = Utils.findRequiredViewAsType(source, R.id.tvHeadPage, "field 'tvHeadPage'", TextView.class);
    // Found as a plain View with no cast, so any view type with this id is accepted; the same
    // holds for the other view...Page fields.
    target.viewHeadPage = Utils.findRequiredView(source, R.id.viewHeadPage, "field 'viewHeadPage'");
    target.tvAllGoodsPage = Utils.findRequiredViewAsType(source, R.id.tvAllGoodsPage, "field 'tvAllGoodsPage'", TextView.class);
    target.viewAllGoodsPage = Utils.findRequiredView(source, R.id.viewAllGoodsPage, "field 'viewAllGoodsPage'");
    target.tvNewGoodsPage = Utils.findRequiredViewAsType(source, R.id.tvNewGoodsPage, "field 'tvNewGoodsPage'", TextView.class);
    target.viewNewGoodsPage = Utils.findRequiredView(source, R.id.viewNewGoodsPage, "field 'viewNewGoodsPage'");
    target.tvActionPage = Utils.findRequiredViewAsType(source, R.id.tvActionPage, "field 'tvActionPage'", TextView.class);
    target.viewActionPage = Utils.findRequiredView(source, R.id.viewActionPage, "field 'viewActionPage'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rltSearch = Utils.findRequiredViewAsType(source, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlv_classcific_shop, "field 'rlvClasscific_shop' and method 'onViewClicked'");
    target.rlvClasscific_shop = Utils.castView(view, R.id.rlv_classcific_shop, "field 'rlvClasscific_shop'", RelativeLayout.class);
    viewRlvClasscificShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_kefu, "field 'rlvKeFu' and method 'onViewClicked'");
    target.rlvKeFu = Utils.castView(view, R.id.rlv_kefu, "field 'rlvKeFu'", RelativeLayout.class);
    viewRlvKeFu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClasscific = Utils.findRequiredViewAsType(source, R.id.img_classcific_shop, "field 'ivClasscific'", ImageView.class);
    target.ivKeFu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'ivKeFu'", ImageView.class);
    // Only a click listener is wanted for this id, so no activity field is set and the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.btnDaysMission, "method 'onViewClicked'");
    viewBtnDaysMission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSort, "method 'onViewClicked'");
    viewBtnSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "method 'onViewClicked'");
    viewBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKefu, "method 'onViewClicked'");
    viewBtnKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltHeadPage, "method 'onViewClicked'");
    viewRltHeadPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAllGoods, "method 'onViewClicked'");
    viewRltAllGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltNewGoods, "method 'onViewClicked'");
    viewRltNewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAction, "method 'onViewClicked'");
    viewRltAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the field clears below use one reference.
    T target = this.target;
    // A second call finds target already null and throws here instead of reaching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields read as null, so the activity no longer
    // holds its views through them.
    target.ivStoreIcon = null;
    target.tvStorename = null;
    target.check_attetion = null;
    target.iv_attention = null;
    target.rlvAttention = null;
    target.animeRoot = null;
    target.collapsingLayout = null;
    target.viewpager = null;
    target.iv_store_banner_bg = null;
    target.tvHeadPage = null;
    target.viewHeadPage = null;
    target.tvAllGoodsPage = null;
    target.viewAllGoodsPage = null;
    target.tvNewGoodsPage = null;
    target.viewNewGoodsPage = null;
    target.tvActionPage = null;
    target.viewActionPage = null;
    target.etSearch = null;
    target.appBarLayout = null;
    target.tvSearch = null;
    target.rltBack = null;
    target.ivBack = null;
    target.rltSearch = null;
    target.rlvClasscific_shop = null;
    target.rlvKeFu = null;
    target.ivClasscific = null;
    target.ivKeFu = null;

    // Each listener is removed before its reference is dropped, which also releases the activity
    // captured by that listener; these private fields are all non-null here because the
    // constructor set every one of them.
    viewIvStoreIcon.setOnClickListener(null);
    viewIvStoreIcon = null;
    viewRlvAttention.setOnClickListener(null);
    viewRlvAttention = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewRlvClasscificShop.setOnClickListener(null);
    viewRlvClasscificShop = null;
    viewRlvKeFu.setOnClickListener(null);
    viewRlvKeFu = null;
    viewBtnDaysMission.setOnClickListener(null);
    viewBtnDaysMission = null;
    viewBtnSort.setOnClickListener(null);
    viewBtnSort = null;
    viewBtnInfo.setOnClickListener(null);
    viewBtnInfo = null;
    viewBtnKefu.setOnClickListener(null);
    viewBtnKefu = null;
    viewRltHeadPage.setOnClickListener(null);
    viewRltHeadPage = null;
    viewRltAllGoods.setOnClickListener(null);
    viewRltAllGoods = null;
    viewRltNewGoods.setOnClickListener(null);
    viewRltNewGoods = null;
    viewRltAction.setOnClickListener(null);
    viewRltAction = null;

    // Marks the binding as cleared, which the null check at the start of unbind relies on.
    this.target = null;
  }
}
