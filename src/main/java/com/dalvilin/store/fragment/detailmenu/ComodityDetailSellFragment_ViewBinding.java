/*
 * Binds the fragment's single text field to the view with id tvTitle, failing at construction if
 * it is absent or not a TextView, and nulls it again on unbind.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ComodityDetailSellFragment_ViewBinding<T extends ComodityDetailSellFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ComodityDetailSellFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;

        this.target = null;
    }
}
