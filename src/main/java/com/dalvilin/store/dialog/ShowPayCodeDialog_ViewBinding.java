/*
 * Binds and clears ShowPayCodeDialog's ivPayCode view for ButterKnife.
 */
package com.dalvilin.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ShowPayCodeDialog_ViewBinding<T extends ShowPayCodeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ShowPayCodeDialog_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the layout lacks iv_pay_code or it is not an ImageView, naming the field in
        // the message.
        target.ivPayCode = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'ivPayCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPayCode = null;

        this.target = null;
    }
}
