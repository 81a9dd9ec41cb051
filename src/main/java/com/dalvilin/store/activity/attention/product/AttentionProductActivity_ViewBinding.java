/*
 * Constructed with the activity and its inflated root view, the binding fills the activity's view
 * fields, points every click listener at the activity's onViewClicked, and keeps what it needs to
 * undo all of this in unbind. It has to be built after the layout is inflated and on the UI
 * thread. It is meant to be unbound once: a second unbind throws. The view_* fields keep the click
 * targets themselves, so unbind can detach listeners even from views the activity holds no field
 * for.
 */
package com.dalvilin.store.activity.attention.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvilin.store.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds the follow screen's views by id and wires its five clickable views to onViewClicked. The findRequired calls throw if a view is missing from the layout.
 */
public class AttentionProductActivity_ViewBinding<T extends AttentionProductActivity> implements Unbinder {
  /**
   * The bound activity, kept until unbind; null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * These five references exist so unbind can remove each listener. btnAllCancel and rlback have
   * no field on the activity, so these are their only references.
   */
  private View view_ivSelected;
  private View view_btnAllCancel;
  private View view_rlback;
  private View view_tvEdit;
  private View view_tvFinish;

  @UiThread
  public AttentionProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ivSelected, "field 'ivSelected' and method 'onViewClicked'");
    target.ivSelected = Utils.castView(view, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    view_ivSelected = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method; the activity tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and checks the type
    // in one call.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.rlvProduct = Utils.findRequiredViewAsType(source, R.id.rlvProduct, "field 'rlvProduct'", RecyclerView.class);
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
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.rltTitleRoot = Utils.findRequiredViewAsType(source, R.id.rltTitleRoot, "field 'rltTitleRoot'", RelativeLayout.class);
    target.lltListRoot = Utils.findRequiredViewAsType(source, R.id.lltListRoot, "field 'lltListRoot'", LinearLayout.class);
    // The class argument, not the field's name, decides the type check: this view must be a
    // LinearLayout in the layout.
    target.rltEmtry = Utils.findRequiredViewAsType(source, R.id.rltEmtry, "field 'rltEmtry'", LinearLayout.class);
    target.lltCancelRoot = Utils.findRequiredViewAsType(source, R.id.lltCancelRoot, "field 'lltCancelRoot'", LinearLayout.class);
    target.rlvRecommentProductList = Utils.findRequiredViewAsType(source, R.id.rlvRecommentProductList, "field 'rlvRecommentProductList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.lltRecommondRoot = Utils.findRequiredViewAsType(source, R.id.lltRecommondRoot, "field 'lltRecommondRoot'", LinearLayout.class);
    // Click-only views: just the listener is attached, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnAllCancel, "method 'onViewClicked'");
    view_btnAllCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlback, "method 'onViewClicked'");
    view_rlback = view;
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
    // A second unbind is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references into the view tree.
    target.ivSelected = null;
    target.tvInfo = null;
    target.rlvProduct = null;
    target.tvEdit = null;
    target.tvFinish = null;
    target.space = null;
    target.rltTitleRoot = null;
    target.lltListRoot = null;
    target.rltEmtry = null;
    target.lltCancelRoot = null;
    target.rlvRecommentProductList = null;
    target.springView = null;
    target.lltRecommondRoot = null;

    // Listeners are removed first because each anonymous listener holds the activity through
    // target.
    view_ivSelected.setOnClickListener(null);
    view_ivSelected = null;
    view_btnAllCancel.setOnClickListener(null);
    view_btnAllCancel = null;
    view_rlback.setOnClickListener(null);
    view_rlback = null;
    view_tvEdit.setOnClickListener(null);
    view_tvEdit = null;
    view_tvFinish.setOnClickListener(null);
    view_tvFinish = null;

    // From here on, any further unbind call reaches the throw above.
    this.target = null;
  }
}
