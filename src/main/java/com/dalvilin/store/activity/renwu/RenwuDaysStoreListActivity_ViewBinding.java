/*
 * Binds the merchant list screen's RecyclerView into its activity and sends clicks on the back row
 * and share icon to the activity's onViewClicked. The two clickable views are kept so unbind can
 * detach their listeners before it clears the field and the target. Calling unbind twice throws.
 */
package com.dalvilin.store.activity.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysStoreListActivity_ViewBinding<T extends RenwuDaysStoreListActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View shareView;

    @UiThread
    public RenwuDaysStoreListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        // Neither clickable view has a field in the activity, so each is held only in this binder.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
