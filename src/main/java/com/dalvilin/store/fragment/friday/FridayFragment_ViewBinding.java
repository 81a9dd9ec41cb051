/*
 * Fills FridayFragment's rlvFridayContent from the given view and clears it again on unbind.
 * unbind drops the target, so a second unbind throws.
 */
package com.dalvilin.store.fragment.friday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class FridayFragment_ViewBinding<T extends FridayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FridayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView,
    // instead of leaving the field null.
    target.rlvFridayContent = Utils.findRequiredViewAsType(source, R.id.rlv_friday_content, "field 'rlvFridayContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlvFridayContent = null;

    this.target = null;
  }
}
