/*
 * Attaches a StoreBrifActivity to its inflated layout. The constructor finds each required view
 * under source, casts it to its declared widget type and stores it in the activity's fields, and
 * routes clicks on four of those views to the activity's single onViewClicked handler. unbind
 * reverses all of this and may run only once per binding, because it nulls target and a second
 * call throws. Between the two calls the binding holds the four click views and their listeners.
 */
package com.dalvilin.store.activity.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class StoreBrifActivity_ViewBinding<T extends StoreBrifActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here, apart from the target's fields, so unbind can detach
   * their listeners. This includes the back and tip views, which have no field on the activity.
   */
  private View viewAttention;

  private View viewShaomiao;

  private View viewBack;

  private View viewTip;

  /**
   * Must run on the UI thread. Each findRequiredView call throws IllegalStateException, naming the
   * field or method from its description string, if the id is missing from source. A layout that
   * drops one of these ids therefore fails here rather than later.
   */
  @UiThread
  public StoreBrifActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivStoreBrifIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_brif_icon, "field 'ivStoreBrifIcon'", ImageView.class);
    target.rvStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_title, "field 'rvStoreBrifTitle'", TextView.class);
    target.rvStoreBrifFens = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_fens, "field 'rvStoreBrifFens'", TextView.class);
    // The scan icon is both a field and a click target, so it is found once as a plain View, then
    // cast and stored. The same reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_store_brif_shaomiao, "field 'ivStoreBrifShaomiao' and method 'onViewClicked'");
    target.ivStoreBrifShaomiao = Utils.castView(view, R.id.iv_store_brif_shaomiao, "field 'ivStoreBrifShaomiao'", ImageView.class);
    viewShaomiao = view;
    // DebouncingOnClickListener drops a further click that arrives before the next frame, so a
    // quick double tap calls onViewClicked once. The handler tells the views apart by the id of
    // clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rl_store_brif_title, "field 'rlStoreBrifTitle'", RelativeLayout.class);
    target.tvStoreBrifGoodrate = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_goodrate, "field 'tvStoreBrifGoodrate'", TextView.class);
    target.tvStoreBrifDescript = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_descript, "field 'tvStoreBrifDescript'", TextView.class);
    target.tvStoreBrifService = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_service, "field 'tvStoreBrifService'", TextView.class);
    target.tvStoreBrifWuliu = Utils.findRequiredViewAsType(source, R.id.tv_store_brif_wuliu, "field 'tvStoreBrifWuliu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_isatteniton, "field 'btnIsatteniton' and method 'onViewClicked'");
    target.btnIsatteniton = Utils.castView(view, R.id.btn_isatteniton, "field 'btnIsatteniton'", CheckedTextView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // Back and tip are bound only for clicks, and the activity gets no reference to them.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlttip, "method 'onViewClicked'");
    viewTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStoreBrifIcon = null;
    target.rvStoreBrifTitle = null;
    target.rvStoreBrifFens = null;
    target.ivStoreBrifShaomiao = null;
    target.rlStoreBrifTitle = null;
    target.tvStoreBrifGoodrate = null;
    target.tvStoreBrifDescript = null;
    target.tvStoreBrifService = null;
    target.tvStoreBrifWuliu = null;
    target.btnIsatteniton = null;
    target.tvStoreName = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that point at the activity.
    viewShaomiao.setOnClickListener(null);
    viewShaomiao = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTip.setOnClickListener(null);
    viewTip = null;

    // Clearing target last arms the check above against a second unbind.
    this.target = null;
  }
}
