/*
 * Connects SearchActivity's fields and click handler to its layout. The constructor looks up each
 * view by id in source, checks and casts it to the field's type, and assigns it into target. Five
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and they are
 * kept in fields so unbind can detach them. unbind clears every bound field and the listeners; it
 * must be called at most once, since a second call throws.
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

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Each of these five fields keeps a view that has a click listener, so unbind can remove that
   * listener later.
   */
  private View searchDeleteView;

  private View backView;

  private View cancelButtonView;

  private View cancelView;

  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of the
    // wrong type, naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rcvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rcvHistoryRecord, "field 'rcvHistoryRecord'", RecyclerView.class);
    target.rcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcvHotSearch, "field 'rcvHotSearch'", RecyclerView.class);
    target.rltRecord = Utils.findRequiredViewAsType(source, R.id.rltRecord, "field 'rltRecord'", RelativeLayout.class);
    target.tvtips1 = Utils.findRequiredViewAsType(source, R.id.tvtips1, "field 'tvtips1'", TextView.class);
    // The lookup and the cast are separate steps so the uncast View can be kept in
    // searchDeleteView and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onViewClicked'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    searchDeleteView = view;
    // DebouncingOnClickListener drops a quick repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.slSearchList = Utils.findRequiredViewAsType(source, R.id.sl_search_list, "field 'slSearchList'", ObServableScrollView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
    target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctv_search, "field 'ctvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
    target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llGoodslistTitle = Utils.findRequiredViewAsType(source, R.id.ll_goodslist_title, "field 'llGoodslistTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rcvHistoryRecord = null;
    target.rcvHotSearch = null;
    target.rltRecord = null;
    target.tvtips1 = null;
    target.ivSearchDelete = null;
    target.llSearchHistory = null;
    target.rlvSearchList = null;
    target.slSearchList = null;
    target.rltBack = null;
    target.btnCancel = null;
    target.rlCancel = null;
    target.ctvSearch = null;
    target.rltSearch = null;
    target.llGoodslistTitle = null;

    // Detaching listeners stops the views from holding the anonymous listeners, and through them
    // the activity, after unbinding.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
