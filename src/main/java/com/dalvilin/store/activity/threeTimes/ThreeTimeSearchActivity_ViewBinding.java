/*
 * Connects ThreeTimeSearchActivity to its layout: the constructor looks up each required view in
 * source by id and stores it in the activity's matching field. The four clickable views get a
 * debouncing listener that forwards to onViewClicked. unbind reverses this, nulling the fields and
 * detaching those listeners, and succeeds only once.
 */
package com.dalvilin.store.activity.threeTimes;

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

public class ThreeTimeSearchActivity_ViewBinding<T extends ThreeTimeSearchActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The four clickable views are kept here as well as in the activity, so unbind can still detach
   * their listeners after nulling the activity fields.
   */
  private View ivSearchDeleteView;
  private View rltBackView;
  private View btnCancelView;
  private View rltSearchView;

  @UiThread
  public ThreeTimeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvtips1 = Utils.findRequiredViewAsType(source, R.id.tvtips1, "field 'tvtips1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    ivSearchDeleteView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked. For
    // example, a quick double tap on the delete icon should open only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rcvHistoryRecord, "field 'rcvHistoryRecord'", RecyclerView.class);
    target.rltRecord = Utils.findRequiredViewAsType(source, R.id.rltRecord, "field 'rltRecord'", RelativeLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctv_search, "field 'ctvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
    target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    rltSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodslistTitle = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title, "field 'llGoodslistTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException, because target is already null after the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvtips1 = null;
    target.ivSearchDelete = null;
    target.rcvHistoryRecord = null;
    target.rltRecord = null;
    target.llSearchHistory = null;
    target.rlvSearchList = null;
    target.rltBack = null;
    target.etSearch = null;
    target.btnCancel = null;
    target.rlCancel = null;
    target.ctvSearch = null;
    target.rltSearch = null;
    target.llGoodslistTitle = null;

    // Listeners are detached before the view references are dropped, so the views no longer reach
    // the activity through them.
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    rltSearchView.setOnClickListener(null);
    rltSearchView = null;

    // Clearing target last makes any later unbind fail the check at its start.
    this.target = null;
  }
}
