/*
 * Connects ClasscificPageFragment to its inflated view. The constructor fills three view fields
 * and routes taps on the message and search entries to onViewClicked. It keeps those two views so
 * unbind can detach their listeners, then clears everything it set.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ClasscificPageFragment_ViewBinding<T extends ClasscificPageFragment> implements Unbinder {
    protected T target;

    private View messageView;
    private View searchView;

    @UiThread
    public ClasscificPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, when the id is absent or the view has
        // another type. A layout that drops one of these views therefore fails at bind time.
        target.rvFirstDir = Utils.findRequiredViewAsType(source, R.id.rvFirstDir, "field 'rvFirstDir'", RecyclerView.class);
        target.ivClassificAd = Utils.findRequiredViewAsType(source, R.id.iv_classific_ad, "field 'ivClassificAd'", ImageView.class);
        target.mhlClasscificRecommend = Utils.findRequiredViewAsType(source, R.id.mhl_classcific_recommend, "field 'mhlClasscificRecommend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lltForMessage, "method 'onViewClicked'");
        messageView = view;
        // The debouncing listener ignores further clicks until it resets, so a quick double tap
        // opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lltForSearch, "method 'onViewClicked'");
        searchView = view;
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
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvFirstDir = null;
        target.ivClassificAd = null;
        target.mhlClasscificRecommend = null;

        // Removing the listeners drops the views' references back to the fragment.
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
