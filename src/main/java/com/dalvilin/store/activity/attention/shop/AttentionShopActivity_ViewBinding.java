/*
 * Constructed with the activity and its root view, the binding assigns the activity's eight view
 * fields and gives seven views a debouncing click listener that calls onViewClicked. Those seven
 * are the two tabs, 编辑/完成, the select-all icon, back and the bulk-cancel button. unbind undoes all
 * of this once; after that, target is null and a second call throws.
 */
package com.dalvilin.store.activity.attention.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvilin.store.R;

/**
 * Binds the shop follow screen's views by id and wires its clickable views to onViewClicked.
 */
public class AttentionShopActivity_ViewBinding<T extends AttentionShopActivity> implements Unbinder {
  /**
   * The bound activity until unbind; null marks a cleared binding.
   */
  protected T target;
  /**
   * One reference per clickable view, kept so unbind can detach each listener. rlback and
   * btnAllCancel are held only here.
   */
  private View view_ctvShop;
  private View view_ctvGoods;
  private View view_tvEdit;
  private View view_tvFinish;
  private View view_ivSelected;
  private View view_rlback;
  private View view_btnAllCancel;

  @UiThread
  public AttentionShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for every lookup whose view also gets a listener.
    View view;
    // The view is looked up once, then cast, so the field and the listener share one instance. The
    // description string names the field and method in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.ctvShop, "field 'ctvShop' and method 'onViewClicked'");
    target.ctvShop = Utils.castView(view, R.id.ctvShop, "field 'ctvShop'", CheckedTextView.class);
    view_ctvShop = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap on a tab or 编辑 does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctvGoods, "field 'ctvGoods' and method 'onViewClicked'");
    target.ctvGoods = Utils.castView(view, R.id.ctvGoods, "field 'ctvGoods'", CheckedTextView.class);
    view_ctvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view_tvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view_tvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views need no clicks, so lookup and type check happen in one call.
    target.lltShopEdit = Utils.findRequiredViewAsType(source, R.id.lltShopEdit, "field 'lltShopEdit'", LinearLayout.class);
    target.rlvShop = Utils.findRequiredViewAsType(source, R.id.rlvShop, "field 'rlvShop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSelected, "field 'ivSelected' and method 'onViewClicked'");
    target.ivSelected = Utils.castView(view, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    view_ivSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // Click-only views: no activity field, just the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.rlback, "method 'onViewClicked'");
    view_rlback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllCancel, "method 'onViewClicked'");
    view_btnAllCancel = view;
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
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references into the view tree.
    target.ctvShop = null;
    target.ctvGoods = null;
    target.tvEdit = null;
    target.tvFinish = null;
    target.lltShopEdit = null;
    target.rlvShop = null;
    target.ivSelected = null;
    target.tvInfo = null;

    // Each listener holds the activity through target, so the listeners are detached before the
    // references are dropped.
    view_ctvShop.setOnClickListener(null);
    view_ctvShop = null;
    view_ctvGoods.setOnClickListener(null);
    view_ctvGoods = null;
    view_tvEdit.setOnClickListener(null);
    view_tvEdit = null;
    view_tvFinish.setOnClickListener(null);
    view_tvFinish = null;
    view_ivSelected.setOnClickListener(null);
    view_ivSelected = null;
    view_rlback.setOnClickListener(null);
    view_rlback = null;
    view_btnAllCancel.setOnClickListener(null);
    view_btnAllCancel = null;

    // From here on, any further unbind call reaches the throw above.
    this.target = null;
  }
}
