/*
 * Binds the views of the goods-detail fragment's layout into that fragment's fields by id, and
 * sends clicks on ten of those views to its onViewClicked method. The constructor looks up each
 * view, fails if one is absent or of the wrong type, and keeps its own references to the clickable
 * views. unbind reverses this in a fixed order: it clears the fragment's fields, detaches every
 * click listener, and then drops the target. A second call to unbind throws.
 */
package com.dalvilin.store.fragment.detailmenu.v2;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class CommoditDetailGoodsFragment_ViewBinding<T extends CommoditDetailGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * These private references to the clickable views exist only so that unbind can remove their
   * listeners after the fragment's own fields have been cleared.
   */
  private View viewBtnBack1;

  private View viewBtnMore1;

  private View viewBtnShare1;

  private View viewBtnBack2;

  private View viewBtnMore2;

  private View viewBtnShare2;

  private View viewRltAction0;

  private View viewRltAction1;

  private View viewRltAction2;

  private View viewRltAction3;

  @UiThread
  public CommoditDetailGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rltList = Utils.findRequiredViewAsType(source, R.id.rltList, "field 'rltList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltHead = Utils.findRequiredViewAsType(source, R.id.rltHead, "field 'rltHead'", RelativeLayout.class);
    // One local variable is reused for each clickable view: it is looked up, cast into the
    // fragment's field, stored, and given its listener.
    View view;
    // The description string is used only in the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'btnBack1' and method 'onViewClicked'");
    target.btnBack1 = Utils.castView(view, R.id.btnBack1, "field 'btnBack1'", Button.class);
    viewBtnBack1 = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled. All ten listeners call the same onViewClicked, which has to tell the views
    // apart through the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore1, "field 'btnMore1' and method 'onViewClicked'");
    target.btnMore1 = Utils.castView(view, R.id.btnMore1, "field 'btnMore1'", Button.class);
    viewBtnMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare1, "field 'btnShare1' and method 'onViewClicked'");
    target.btnShare1 = Utils.castView(view, R.id.btnShare1, "field 'btnShare1'", Button.class);
    viewBtnShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack2, "field 'btnBack2' and method 'onViewClicked'");
    target.btnBack2 = Utils.castView(view, R.id.btnBack2, "field 'btnBack2'", Button.class);
    viewBtnBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The thumbnail is bound without a listener, so it has no entry in the fields that unbind
    // detaches.
    target.ivGoodsThumb = Utils.findRequiredViewAsType(source, R.id.ivGoodsThumb, "field 'ivGoodsThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMore2, "field 'btnMore2' and method 'onViewClicked'");
    target.btnMore2 = Utils.castView(view, R.id.btnMore2, "field 'btnMore2'", Button.class);
    viewBtnMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare2, "field 'btnShare2' and method 'onViewClicked'");
    target.btnShare2 = Utils.castView(view, R.id.btnShare2, "field 'btnShare2'", Button.class);
    viewBtnShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltHead2 = Utils.findRequiredViewAsType(source, R.id.rltHead2, "field 'rltHead2'", RelativeLayout.class);
    target.tvPosition0 = Utils.findRequiredViewAsType(source, R.id.tvPosition0, "field 'tvPosition0'", TextView.class);
    // The viewPositionN views are looked up without a type cast and are stored as plain View.
    target.viewPosition0 = Utils.findRequiredView(source, R.id.viewPosition0, "field 'viewPosition0'");
    target.ivPosition0 = Utils.findRequiredViewAsType(source, R.id.ivPosition0, "field 'ivPosition0'", ImageView.class);
    target.tvPosition1 = Utils.findRequiredViewAsType(source, R.id.tvPosition1, "field 'tvPosition1'", TextView.class);
    target.viewPosition1 = Utils.findRequiredView(source, R.id.viewPosition1, "field 'viewPosition1'");
    target.ivPosition1 = Utils.findRequiredViewAsType(source, R.id.ivPosition1, "field 'ivPosition1'", ImageView.class);
    target.tvPosition2 = Utils.findRequiredViewAsType(source, R.id.tvPosition2, "field 'tvPosition2'", TextView.class);
    target.viewPosition2 = Utils.findRequiredView(source, R.id.viewPosition2, "field 'viewPosition2'");
    target.ivPosition2 = Utils.findRequiredViewAsType(source, R.id.ivPosition2, "field 'ivPosition2'", ImageView.class);
    target.tvPosition3 = Utils.findRequiredViewAsType(source, R.id.tvPosition3, "field 'tvPosition3'", TextView.class);
    target.viewPosition3 = Utils.findRequiredView(source, R.id.viewPosition3, "field 'viewPosition3'");
    target.ivPosition3 = Utils.findRequiredViewAsType(source, R.id.ivPosition3, "field 'ivPosition3'", ImageView.class);
    target.rltHead1 = Utils.findRequiredViewAsType(source, R.id.rltHead1, "field 'rltHead1'", RelativeLayout.class);
    // rltAction0 to rltAction3 follow the same pattern as the buttons: a typed field, a stored
    // reference and a debounced click sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rltAction0, "field 'rltAction0' and method 'onViewClicked'");
    target.rltAction0 = Utils.castView(view, R.id.rltAction0, "field 'rltAction0'", RelativeLayout.class);
    viewRltAction0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAction1, "field 'rltAction1' and method 'onViewClicked'");
    target.rltAction1 = Utils.castView(view, R.id.rltAction1, "field 'rltAction1'", RelativeLayout.class);
    viewRltAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAction2, "field 'rltAction2' and method 'onViewClicked'");
    target.rltAction2 = Utils.castView(view, R.id.rltAction2, "field 'rltAction2'", RelativeLayout.class);
    viewRltAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltAction3, "field 'rltAction3' and method 'onViewClicked'");
    target.rltAction3 = Utils.castView(view, R.id.rltAction3, "field 'rltAction3'", RelativeLayout.class);
    viewRltAction3 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the fragment's view tree be collected while the fragment
    // lives on, and code that runs later can test these fields for null.
    target.rltList = null;
    target.springView = null;
    target.rltHead = null;
    target.btnBack1 = null;
    target.btnMore1 = null;
    target.btnShare1 = null;
    target.btnBack2 = null;
    target.ivGoodsThumb = null;
    target.btnMore2 = null;
    target.btnShare2 = null;
    target.rltHead2 = null;
    target.tvPosition0 = null;
    target.viewPosition0 = null;
    target.ivPosition0 = null;
    target.tvPosition1 = null;
    target.viewPosition1 = null;
    target.ivPosition1 = null;
    target.tvPosition2 = null;
    target.viewPosition2 = null;
    target.ivPosition2 = null;
    target.tvPosition3 = null;
    target.viewPosition3 = null;
    target.ivPosition3 = null;
    target.rltHead1 = null;
    target.rltAction0 = null;
    target.rltAction1 = null;
    target.rltAction2 = null;
    target.rltAction3 = null;

    // Each listener holds the final target from the constructor, so removing it stops stale clicks
    // from reaching the fragment. This relies on the constructor having set all ten references.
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
    viewRltAction3.setOnClickListener(null);
    viewRltAction3 = null;

    // Nulled last; this is what the check UiThread the top of unbind relies on to detect a repeated
    // call.
    this.target = null;
  }
}
