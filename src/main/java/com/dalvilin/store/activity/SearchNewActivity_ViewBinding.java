/*
 * Wires SearchNewActivity's view fields to the views under a given root and routes taps on five of
 * them to the activity's onViewClicked. The constructor looks up each view by id, checks its
 * class, and must run on the UI thread. It also keeps the five clickable views here so that unbind
 * can later remove their listeners. unbind nulls every field it set on the activity, detaches
 * those listeners and clears the target, so it can be called only once per binding.
 */
package com.dalvilin.store.activity;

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

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class SearchNewActivity_ViewBinding<T extends SearchNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * References to the clickable views, held only so unbind can clear their click listeners. The
   * other views are reached only through the target's fields.
   */
  private View viewBtnCancel;

  private View viewRltSearch;

  private View viewRlCancel;

  private View viewIvSearchDelete;

  private View viewRltBack;

  @UiThread
  public SearchNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the requested class. A layout change that drops or
    // retypes one of these views therefore fails here, not later through a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rcvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rcvHistoryRecord, "field 'rcvHistoryRecord'", RecyclerView.class);
    target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcvHotSearch, "field 'rcvHotSearch'", RecyclerView.class);
    target.rltRecord = Utils.findRequiredViewAsType(source, R.id.rltRecord, "field 'rltRecord'", RelativeLayout.class);
    target.tvtips1 = Utils.findRequiredViewAsType(source, R.id.tvtips1, "field 'tvtips1'", TextView.class);
    // For clickable views the plain view is found first and then cast for the field. The same View
    // object is then stored for listener removal and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    viewIvSearchDelete = view;
    // The debouncing listener makes a burst of rapid taps reach onViewClicked once. Every
    // clickable view here forwards to that same method and passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
    target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    viewRltSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.llGoodslistTitle = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title, "field 'llGoodslistTitle'", LinearLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.slSearchList = Utils.findRequiredViewAsType(source, R.id.sl_search_list, "field 'slSearchList'", ObServableScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    viewRlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctv_search, "field 'ctvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of reaching the listener fields,
    // which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the activity release its views even while this binding object
    // is still reachable.
    target.etSearch = null;
    target.rcvHistoryRecord = null;
    target.rcvHotSearch = null;
    target.rltRecord = null;
    target.tvtips1 = null;
    target.ivSearchDelete = null;
    target.rltBack = null;
    target.btnCancel = null;
    target.rltSearch = null;
    target.tabLayout = null;
    target.llGoodslistTitle = null;
    target.llSearchHistory = null;
    target.rlvSearchList = null;
    target.slSearchList = null;
    target.rlCancel = null;
    target.ctvSearch = null;

    // Removing the listeners also drops the anonymous listeners' hold on target.
    viewIvSearchDelete.setOnClickListener(null);
    viewIvSearchDelete = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewRltSearch.setOnClickListener(null);
    viewRltSearch = null;
    viewRlCancel.setOnClickListener(null);
    viewRlCancel = null;

    this.target = null;
  }
}
