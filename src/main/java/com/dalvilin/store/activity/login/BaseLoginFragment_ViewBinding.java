/*
 * Binds the username field of a login fragment from its inflated view and clears it again in
 * unbind, which throws if called a second time.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class BaseLoginFragment_ViewBinding<T extends BaseLoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at binding time if the layout lacks this id or the view is not an EditText.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mEtUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;

    this.target = null;
  }
}
