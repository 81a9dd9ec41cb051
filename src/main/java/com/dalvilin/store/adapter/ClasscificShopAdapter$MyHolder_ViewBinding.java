/*
 * Binds the single name TextView of a ClasscificShopAdapter row holder by id and clears it again
 * on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.dalvilin.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ClasscificShopAdapter$MyHolder_ViewBinding<T extends ClasscificShopAdapter.MyHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ClasscificShopAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks tv_name.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;

        this.target = null;
    }
}
