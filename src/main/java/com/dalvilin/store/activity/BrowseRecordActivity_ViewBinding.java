/*
 * Binds the browse-record screen's views into fields of the given activity and sends taps on ten
 * of them to its single onViewClicked(View) handler, which must tell them apart by the clicked
 * view. The constructor looks up fourteen views in the source hierarchy and fails at once if an id
 * is missing or a view has the wrong class. Each clickable view is also kept in a private field
 * here, so unbind can remove its listener after the activity's fields are nulled. unbind can run
 * only once per instance; a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BrowseRecordActivity_ViewBinding<T extends BrowseRecordActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which sets it to null as the marker that
   * the bindings are cleared.
   */
  protected T target;

  /**
   * Private copies of the clickable views, kept apart from the activity's fields so unbind can
   * still reach each listener after those fields are set to null.
   */
  private View viewRlAboutmineBack;

  private View viewTvClearAll;

  private View viewTvEdit;

  private View viewRltNormal;

  private View viewTvFinish;

  private View viewCtvSelect;

  private View viewRltSelectAll;

  private View viewRltMenu;

  private View viewRlBrowseRecordDelete;

  private View viewRlShopcarNum;

  @UiThread
  public BrowseRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast for the field, so the same instance serves both the
    // activity field and the listener set below.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    viewRlAboutmineBack = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the activity can branch on its id; all ten
        // listeners in this constructor share this one handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearAll, "field 'tvClearAll' and method 'onViewClicked'");
    target.tvClearAll = Utils.castView(view, R.id.tvClearAll, "field 'tvClearAll'", TextView.class);
    viewTvClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltNormal, "field 'rltNormal' and method 'onViewClicked'");
    target.rltNormal = Utils.castView(view, R.id.rltNormal, "field 'rltNormal'", RelativeLayout.class);
    viewRltNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ctvSelect is cast to CheckedTextView, but its listener only forwards the tap, so any change
    // to its checked state has to happen in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ctvSelect, "field 'ctvSelect' and method 'onViewClicked'");
    target.ctvSelect = Utils.castView(view, R.id.ctvSelect, "field 'ctvSelect'", CheckedTextView.class);
    viewCtvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltSelectAll, "field 'rltSelectAll' and method 'onViewClicked'");
    target.rltSelectAll = Utils.castView(view, R.id.rltSelectAll, "field 'rltSelectAll'", RelativeLayout.class);
    viewRltSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltMenu, "field 'rltMenu' and method 'onViewClicked'");
    target.rltMenu = Utils.castView(view, R.id.rltMenu, "field 'rltMenu'", LinearLayout.class);
    viewRltMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener: this binding sets only the field, and nothing about the list's
    // loading or scrolling.
    target.rcvBrowseRecord = Utils.findRequiredViewAsType(source, R.id.rcvBrowseRecord, "field 'rcvBrowseRecord'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_browse_record_delete, "field 'rlBrowseRecordDelete' and method 'onViewClicked'");
    target.rlBrowseRecordDelete = Utils.castView(view, R.id.rl_browse_record_delete, "field 'rlBrowseRecordDelete'", RelativeLayout.class);
    viewRlBrowseRecordDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count text gets a field only; taps are handled on rlShopcarNum, bound next.
    target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
    target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
    viewRlShopcarNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views get fields only, with no click routing, so taps on them never reach
    // onViewClicked.
    target.llBrowserClearRecord = Utils.findRequiredViewAsType(source, R.id.ll_browser_clear_record, "field 'llBrowserClearRecord'", LinearLayout.class);
    target.rlBrowseDatas = Utils.findRequiredViewAsType(source, R.id.rl_browse_datas, "field 'rlBrowseDatas'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before it can reach the listener fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity holds no views after unbind.
    target.rlAboutmineBack = null;
    target.tvClearAll = null;
    target.tvEdit = null;
    target.rltNormal = null;
    target.tvFinish = null;
    target.ctvSelect = null;
    target.rltSelectAll = null;
    target.rltMenu = null;
    target.rcvBrowseRecord = null;
    target.rlBrowseRecordDelete = null;
    target.tvShopcarNum = null;
    target.rlShopcarNum = null;
    target.llBrowserClearRecord = null;
    target.rlBrowseDatas = null;

    // Removing each listener drops the anonymous class's captured reference to target, so the
    // views no longer keep the activity reachable.
    viewRlAboutmineBack.setOnClickListener(null);
    viewRlAboutmineBack = null;
    viewTvClearAll.setOnClickListener(null);
    viewTvClearAll = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewRltNormal.setOnClickListener(null);
    viewRltNormal = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewCtvSelect.setOnClickListener(null);
    viewCtvSelect = null;
    viewRltSelectAll.setOnClickListener(null);
    viewRltSelectAll = null;
    viewRltMenu.setOnClickListener(null);
    viewRltMenu = null;
    viewRlBrowseRecordDelete.setOnClickListener(null);
    viewRlBrowseRecordDelete = null;
    viewRlShopcarNum.setOnClickListener(null);
    viewRlShopcarNum = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
