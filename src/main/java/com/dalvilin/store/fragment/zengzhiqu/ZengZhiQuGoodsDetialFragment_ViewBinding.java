/*
 * Binds ZengZhiQuGoodsDetialFragment's views from a layout root and wires nine clickable views to
 * the fragment's single onViewClicked handler. The constructor looks up each view by id, stores it
 * in the fragment's field, and keeps its own reference to each clickable view. unbind later uses
 * those references to detach the listeners after the fragment's fields are cleared. The
 * constructor must run once before unbind, and unbind may run only once.
 */
package com.dalvilin.store.fragment.zengzhiqu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

/**
 * The type parameter lets a subclass of the fragment reuse this binding.
 */
public class ZengZhiQuGoodsDetialFragment_ViewBinding<T extends ZengZhiQuGoodsDetialFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that drives the check at 506.
   */
  protected T target;

  /**
   * These nine fields keep the click-wired views apart from the fragment's fields, so unbind can
   * still reach them after nulling the fragment's copies.
   */
  private View viewBtnBack1;

  private View viewBtnMore1;

  private View viewBtnShare1;

  private View viewBtnBack2;

  private View viewRltAction2;

  private View viewBtnMore2;

  private View viewBtnShare2;

  private View viewRltAction0;

  private View viewRltAction1;

  /**
   * Touches views and sets listeners, so it must run on the main thread.
   */
  @UiThread
  public ZengZhiQuGoodsDetialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rltList = Utils.findRequiredViewAsType(source, R.id.rltList, "field 'rltList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // A scratch variable reused for each view that needs both a field and a listener.
    View view;
    // The lookup and the cast are separate because the same untyped view is also needed for the
    // listener and the unbind field.
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'btnBack1' and method 'onViewClicked'");
    target.btnBack1 = Utils.castView(view, R.id.btnBack1, "field 'btnBack1'", Button.class);
    viewBtnBack1 = view;
    // ButterKnife's debouncing listener drops a further click until the first has been dispatched.
    // It passes the clicked view on, so one handler serves all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore1, "field 'btnMore1' and method 'onViewClicked'");
    target.btnMore1 = Utils.castView(view, R.id.btnMore1, "field 'btnMore1'", Button.class);
    viewBtnMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare1, "field 'btnShare1' and method 'onViewClicked'");
    target.btnShare1 = Utils.castView(view, R.id.btnShare1, "field 'btnShare1'", Button.class);
    viewBtnShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltHead1 = Utils.findRequiredViewAsType(source, R.id.rltHead1, "field 'rltHead1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack2, "field 'btnBack2' and method 'onViewClicked'");
    target.btnBack2 = Utils.castView(view, R.id.btnBack2, "field 'btnBack2'", Button.class);
    viewBtnBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsThumb = Utils.findRequiredViewAsType(source, R.id.ivGoodsThumb, "field 'ivGoodsThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMore2, "field 'btnMore2' and method 'onViewClicked'");
    target.btnMore2 = Utils.castView(view, R.id.btnMore2, "field 'btnMore2'", Button.class);
    viewBtnMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare2, "field 'btnShare2' and method 'onViewClicked'");
    target.btnShare2 = Utils.castView(view, R.id.btnShare2, "field 'btnShare2'", Button.class);
    viewBtnShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition0 = Utils.findRequiredViewAsType(source, R.id.tvPosition0, "field 'tvPosition0'", TextView.class);
    target.ivPosition0 = Utils.findRequiredViewAsType(source, R.id.ivPosition0, "field 'ivPosition0'", ImageView.class);
    // Bound as a plain View, with no cast.
    target.viewPosition0 = Utils.findRequiredView(source, R.id.viewPosition0, "field 'viewPosition0'");
    view = Utils.findRequiredView(source, R.id.rltAction0, "field 'rltAction0' and method 'onViewClicked'");
    target.rltAction0 = Utils.castView(view, R.id.rltAction0, "field 'rltAction0'", RelativeLayout.class);
    viewRltAction0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition1 = Utils.findRequiredViewAsType(source, R.id.tvPosition1, "field 'tvPosition1'", TextView.class);
    target.ivPosition1 = Utils.findRequiredViewAsType(source, R.id.ivPosition1, "field 'ivPosition1'", ImageView.class);
    target.viewPosition1 = Utils.findRequiredView(source, R.id.viewPosition1, "field 'viewPosition1'");
    view = Utils.findRequiredView(source, R.id.rltAction1, "field 'rltAction1' and method 'onViewClicked'");
    target.rltAction1 = Utils.castView(view, R.id.rltAction1, "field 'rltAction1'", RelativeLayout.class);
    viewRltAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition2 = Utils.findRequiredViewAsType(source, R.id.tvPosition2, "field 'tvPosition2'", TextView.class);
    target.ivPosition2 = Utils.findRequiredViewAsType(source, R.id.ivPosition2, "field 'ivPosition2'", ImageView.class);
    target.viewPosition2 = Utils.findRequiredView(source, R.id.viewPosition2, "field 'viewPosition2'");
    view = Utils.findRequiredView(source, R.id.rltAction2, "field 'rltAction2' and method 'onViewClicked'");
    target.rltAction2 = Utils.castView(view, R.id.rltAction2, "field 'rltAction2'", RelativeLayout.class);
    viewRltAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rltHead2 = Utils.findRequiredViewAsType(source, R.id.rltHead2, "field 'rltHead2'", RelativeLayout.class);
    target.rltHead = Utils.findRequiredViewAsType(source, R.id.rltHead, "field 'rltHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the fragment from holding the old view hierarchy after
    // unbinding.
    target.rltList = null;
    target.springView = null;
    target.btnBack1 = null;
    target.btnMore1 = null;
    target.btnShare1 = null;
    target.rltHead1 = null;
    target.btnBack2 = null;
    target.ivGoodsThumb = null;
    target.btnMore2 = null;
    target.btnShare2 = null;
    target.tvPosition0 = null;
    target.ivPosition0 = null;
    target.viewPosition0 = null;
    target.rltAction0 = null;
    target.tvPosition1 = null;
    target.ivPosition1 = null;
    target.viewPosition1 = null;
    target.rltAction1 = null;
    target.tvPosition2 = null;
    target.ivPosition2 = null;
    target.viewPosition2 = null;
    target.rltAction2 = null;
    target.rltHead2 = null;
    target.rltHead = null;

    // Removing each listener breaks the view's link to the anonymous listener and, through it, to
    // the fragment.
    viewBtnBack1.setOnClickListener(null);
    viewBtnBack1 = null;
    viewBtnMore1.setOnClickListener(null);
    viewBtnMore1 = null;
    viewBtnShare1.setOnClickListener(null);
    viewBtnShare1 = null;
    viewBtnBack2.setOnClickListener(null);
    viewBtnBack2 = null;
    viewBtnMore2.setOnClickListener(null);
    viewBtnMore2 = null;
    viewBtnShare2.setOnClickListener(null);
    viewBtnShare2 = null;
    viewRltAction0.setOnClickListener(null);
    viewRltAction0 = null;
    viewRltAction1.setOnClickListener(null);
    viewRltAction1 = null;
    viewRltAction2.setOnClickListener(null);
    viewRltAction2 = null;

    // Cleared last; it marks the binding as released for the check at 506.
    this.target = null;
  }
}
