/*
 * Fills RegistShareCodeFrament's seven bound view fields from the inflated view and clears them
 * again on unbind. The constructor does all lookups at once, so one missing or mistyped view fails
 * the whole bind. unbind nulls every field and then the target, so a second call throws.
 */
package com.dalvilin.store.fragment.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RegistShareCodeFrament_ViewBinding<T extends RegistShareCodeFrament> implements Unbinder {
  protected T target;

  @UiThread
  public RegistShareCodeFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the source view or names a view of another
    // class; the description string names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.llRegistSend = Utils.findRequiredViewAsType(source, R.id.ll_regist_send, "field 'llRegistSend'", LinearLayout.class);
    target.shareSend = Utils.findRequiredViewAsType(source, R.id.share_send, "field 'shareSend'", LinearLayout.class);
    target.rltbg = Utils.findRequiredViewAsType(source, R.id.rltbg, "field 'rltbg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.rlIcon = null;
    target.tvNickName = null;
    target.ivCode = null;
    target.llRegistSend = null;
    target.shareSend = null;
    target.rltbg = null;

    // Drops this object's reference to the fragment once its views are cleared.
    this.target = null;
  }
}
