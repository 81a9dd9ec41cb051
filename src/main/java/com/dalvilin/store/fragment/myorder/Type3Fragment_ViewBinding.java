/*
 * Copies Type3Fragment's rcvList, springView and rltTips out of a source view by id and type.
 * unbind sets all three back to null, so the fragment stops holding the views.
 */
package com.dalvilin.store.fragment.myorder;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class Type3Fragment_ViewBinding<T extends Type3Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Type3Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, and
    // the message names the quoted field.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.rltTips = Utils.findRequiredViewAsType(source, R.id.rltTips, "field 'rltTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvList = null;
    target.springView = null;
    target.rltTips = null;

    this.target = null;
  }
}
