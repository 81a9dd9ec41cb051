/*
 * Connects RenwuDaysChildFeedbackFragment to its layout. The constructor sets tvTips from the
 * required view of that id and routes debounced clicks on btnFeedback to onViewClicked. unbind
 * clears both and nulls target, so a second unbind throws IllegalStateException.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysChildFeedbackFragment_ViewBinding<T extends RenwuDaysChildFeedbackFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewFeedback;

  @UiThread
  public RenwuDaysChildFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when tvTips is missing or is not a TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;

    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    this.target = null;
  }
}
