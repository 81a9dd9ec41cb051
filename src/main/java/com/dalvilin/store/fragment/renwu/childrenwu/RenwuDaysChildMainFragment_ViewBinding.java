/*
 * Binds the main daily-task fragment's views and click handlers from an inflated layout, and
 * releases them on request. The constructor looks up five lists, a tips text and five empty-state
 * texts by id and writes them straight into the fragment's fields. It then attaches a click
 * listener to six views, and each one forwards to the fragment's single onViewClicked(View). Each
 * clicked view is also kept here so that unbind can detach its listener later. unbind may run only
 * once; afterwards the fragment's bound fields are null.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysChildMainFragment_ViewBinding<T extends RenwuDaysChildMainFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. It also serves as the bound flag, because unbind sets it to
   * null at the end.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener. The five view fields below serve the same
   * purpose for their own views.
   */
  private View attentionMoreView;

  private View shareProductMoreView;

  private View shareShopMoreView;

  private View goodCommitMoreView;

  private View goodCommitWithPictureMoreView;

  private View feedbackView;

  @UiThread
  public RenwuDaysChildMainFragment_ViewBinding(final T target, View source) {
    // Each lookup below throws if the id is missing from source, and the message names the field
    // or method. A layout that loses one of these ids therefore fails at bind time instead of
    // leaving a null field.
    this.target = target;

    View view;
    target.rlvAttention = Utils.findRequiredViewAsType(source, R.id.rlvAttention, "field 'rlvAttention'", RecyclerView.class);
    target.rlvShareProduct = Utils.findRequiredViewAsType(source, R.id.rlvShareProduct, "field 'rlvShareProduct'", RecyclerView.class);
    target.rlvShareShop = Utils.findRequiredViewAsType(source, R.id.rlvShareShop, "field 'rlvShareShop'", RecyclerView.class);
    target.rlvGoodCommit = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommit, "field 'rlvGoodCommit'", RecyclerView.class);
    target.rlvGoodCommitWithPicture = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommitWithPicture, "field 'rlvGoodCommitWithPicture'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvEmtryAttention = Utils.findRequiredViewAsType(source, R.id.tvEmtryAttention, "field 'tvEmtryAttention'", TextView.class);
    target.tvEmtryShareProduct = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareProduct, "field 'tvEmtryShareProduct'", TextView.class);
    target.tvEmtryShareShop = Utils.findRequiredViewAsType(source, R.id.tvEmtryShareShop, "field 'tvEmtryShareShop'", TextView.class);
    target.tvEmtryGoodCommit = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommit, "field 'tvEmtryGoodCommit'", TextView.class);
    target.tvEmtryGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommitWithPic, "field 'tvEmtryGoodCommitWithPic'", TextView.class);
    // The six listener blocks differ only in the id. Each one passes the clicked view p0 to the
    // same method, so the fragment can tell the six buttons apart only by that view.
    view = Utils.findRequiredView(source, R.id.tvAttentionMore, "method 'onViewClicked'");
    attentionMoreView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareProductMore, "method 'onViewClicked'");
    shareProductMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareShopMore, "method 'onViewClicked'");
    shareShopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodCommitMore, "method 'onViewClicked'");
    goodCommitMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoodCommitWithPictureMore, "method 'onViewClicked'");
    goodCommitWithPictureMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
    feedbackView = view;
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
    // A second unbind finds target already null and throws here, before it can touch views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvAttention = null;
    target.rlvShareProduct = null;
    target.rlvShareShop = null;
    target.rlvGoodCommit = null;
    target.rlvGoodCommitWithPicture = null;
    target.tvTips = null;
    target.tvEmtryAttention = null;
    target.tvEmtryShareProduct = null;
    target.tvEmtryShareShop = null;
    target.tvEmtryGoodCommit = null;
    target.tvEmtryGoodCommitWithPic = null;

    // Removing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the fragment reachable.
    attentionMoreView.setOnClickListener(null);
    attentionMoreView = null;
    shareProductMoreView.setOnClickListener(null);
    shareProductMoreView = null;
    shareShopMoreView.setOnClickListener(null);
    shareShopMoreView = null;
    goodCommitMoreView.setOnClickListener(null);
    goodCommitMoreView = null;
    goodCommitWithPictureMoreView.setOnClickListener(null);
    goodCommitWithPictureMoreView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // Cleared last, so the null check above fails on every later call.
    this.target = null;
  }
}
