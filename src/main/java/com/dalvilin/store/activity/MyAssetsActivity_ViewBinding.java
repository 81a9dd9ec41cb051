/*
 * Butter Knife binding for MyAssetsActivity. It fills rcvAddressList and routes debounced clicks
 * on the back row to the no-argument onViewClicked. unbind reverses both and can succeed only
 * once.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class MyAssetsActivity_ViewBinding<T extends MyAssetsActivity> implements Unbinder {
    protected T target;

    private View viewRlAboutmineBack;

    @UiThread
    public MyAssetsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rcvAddressList = Utils.findRequiredViewAsType(source, R.id.rcvAddressList, "field 'rcvAddressList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
        viewRlAboutmineBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The target method takes no View, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rcvAddressList = null;

        // Detaching the listener drops the anonymous class that captures target, so the back row
        // no longer keeps the activity reachable.
        viewRlAboutmineBack.setOnClickListener(null);
        viewRlAboutmineBack = null;

        this.target = null;
    }
}
