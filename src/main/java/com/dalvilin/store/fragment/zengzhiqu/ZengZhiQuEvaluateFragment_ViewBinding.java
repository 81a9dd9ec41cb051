/*
 * Connects the evaluation fragment's layout views to its fields and sends clicks on eight views to
 * the fragment's single onViewClicked handler, then undoes all of this in unbind. The constructor
 * looks up each view by resource id inside the given source view and casts it to the expected
 * type. It also keeps its own references to the clickable views so that their listeners can be
 * removed later. After construction, unbind may run only once: it nulls the fragment's fields,
 * detaches every listener and clears target, so a second call throws.
 */
package com.dalvilin.store.fragment.zengzhiqu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ZengZhiQuEvaluateFragment_ViewBinding<T extends ZengZhiQuEvaluateFragment> implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it, and unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * These eight fields hold the clickable views so unbind can remove their listeners. For the
   * back, more and share views they are the only references kept, since the fragment gets no field
   * for those three.
   */
  private View rltAllView;

  private View rltGoodView;

  private View rltMidView;

  private View rltBadView;

  private View rltPicView;

  private View rltBackView;

  private View btnMore2View;

  private View btnShare2View;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if source has no view with that
   * id, and castView throws if the view is not of the requested type. A layout missing any of
   * these ids therefore fails here rather than at first use. The quoted strings only name the
   * field or method in that error message.
   */
  @UiThread
  public ZengZhiQuEvaluateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view: the view is found once, cast into the fragment
    // field, stored for unbind, and given its listener.
    View view;
    target.ctvAll = Utils.findRequiredViewAsType(source, R.id.ctvAll, "field 'ctvAll'", CheckedTextView.class);
    target.ctvAllNum = Utils.findRequiredViewAsType(source, R.id.ctvAllNum, "field 'ctvAllNum'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltAll, "field 'rltAll' and method 'onViewClicked'");
    target.rltAll = Utils.castView(view, R.id.rltAll, "field 'rltAll'", RelativeLayout.class);
    rltAllView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once. All eight listeners call the same handler, which must tell the
    // views apart by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvGood = Utils.findRequiredViewAsType(source, R.id.ctvGood, "field 'ctvGood'", CheckedTextView.class);
    target.ctvGoodNum = Utils.findRequiredViewAsType(source, R.id.ctvGoodNum, "field 'ctvGoodNum'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltGood, "field 'rltGood' and method 'onViewClicked'");
    target.rltGood = Utils.castView(view, R.id.rltGood, "field 'rltGood'", RelativeLayout.class);
    rltGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvMid = Utils.findRequiredViewAsType(source, R.id.ctvMid, "field 'ctvMid'", CheckedTextView.class);
    target.ctvMidNum = Utils.findRequiredViewAsType(source, R.id.ctvMidNum, "field 'ctvMidNum'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltMid, "field 'rltMid' and method 'onViewClicked'");
    target.rltMid = Utils.castView(view, R.id.rltMid, "field 'rltMid'", RelativeLayout.class);
    rltMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvBad = Utils.findRequiredViewAsType(source, R.id.ctvBad, "field 'ctvBad'", CheckedTextView.class);
    target.ctvBadNum = Utils.findRequiredViewAsType(source, R.id.ctvBadNum, "field 'ctvBadNum'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltBad, "field 'rltBad' and method 'onViewClicked'");
    target.rltBad = Utils.castView(view, R.id.rltBad, "field 'rltBad'", RelativeLayout.class);
    rltBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvPic = Utils.findRequiredViewAsType(source, R.id.ctvPic, "field 'ctvPic'", CheckedTextView.class);
    target.ctvPicNum = Utils.findRequiredViewAsType(source, R.id.ctvPicNum, "field 'ctvPicNum'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rltPic, "field 'rltPic' and method 'onViewClicked'");
    target.rltPic = Utils.castView(view, R.id.rltPic, "field 'rltPic'", RelativeLayout.class);
    rltPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The recycler view and action bar get fields but no click handling, so nothing about them
    // needs undoing in unbind beyond nulling the fields.
    target.plCommoditydetailEvaluate = Utils.findRequiredViewAsType(source, R.id.pl_commoditydetail_evaluate, "field 'plCommoditydetailEvaluate'", PullLoadMoreRecyclerView.class);
    target.llActionbarEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_actionbar_evaluate, "field 'llActionbarEvaluate'", LinearLayout.class);
    // The back, more and share views are bound for clicks only; no fragment field is assigned, so
    // there is no castView step.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore2, "method 'onViewClicked'");
    btnMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare2, "method 'onViewClicked'");
    btnShare2View = view;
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
    // Reads target into a local so it can be checked and then cleared. A null value means unbind
    // already ran, and the call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctvAll = null;
    target.ctvAllNum = null;
    target.rltAll = null;
    target.ctvGood = null;
    target.ctvGoodNum = null;
    target.rltGood = null;
    target.ctvMid = null;
    target.ctvMidNum = null;
    target.rltMid = null;
    target.ctvBad = null;
    target.ctvBadNum = null;
    target.rltBad = null;
    target.ctvPic = null;
    target.ctvPicNum = null;
    target.rltPic = null;
    target.plCommoditydetailEvaluate = null;
    target.llActionbarEvaluate = null;

    // Each listener is removed before its view reference is dropped. Otherwise a view that
    // outlives this binding would keep an anonymous listener that still captures the fragment.
    rltAllView.setOnClickListener(null);
    rltAllView = null;
    rltGoodView.setOnClickListener(null);
    rltGoodView = null;
    rltMidView.setOnClickListener(null);
    rltMidView = null;
    rltBadView.setOnClickListener(null);
    rltBadView = null;
    rltPicView.setOnClickListener(null);
    rltPicView = null;
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    btnMore2View.setOnClickListener(null);
    btnMore2View = null;
    btnShare2View.setOnClickListener(null);
    btnShare2View = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
