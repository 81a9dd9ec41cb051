/*
 * Looks up the view with id ll_container under the source view, checks that it is a LinearLayout
 * and stores it in the fragment's llContainer. unbind sets that field back to null and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dalvilin.store.fragment.store;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class MenuButtonFragment_ViewBinding<T extends MenuButtonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MenuButtonFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContainer = null;

    this.target = null;
  }
}
