/*
 * Fills CodeFragment's five bound view fields from the inflated view and clears them again. The
 * constructor sets each field from the source view, and unbind sets them back to null and drops
 * the target. ButterKnife.bind creates this object and returns it as the Unbinder.
 */
package com.dalvilin.store.fragment.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CodeFragment_ViewBinding<T extends CodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUsername'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickname'", TextView.class);
    target.rltbg = Utils.findRequiredViewAsType(source, R.id.rltbg, "field 'rltbg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCode = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.tvNickname = null;
    target.rltbg = null;

    this.target = null;
  }
}
