/*
 * Binds TrailerActivity's views. The constructor looks up each required view in the source layout,
 * stores it in the activity's field and attaches debounced click listeners that forward to
 * onViewClicked. unbind reverses this once by clearing the fields and listeners; a second call
 * throws.
 */
package com.dalvilin.store.activity.hongbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class TrailerActivity_ViewBinding <T extends TrailerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View rltBackView;
    private View btnShareView;

    @UiThread
    public TrailerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rcvTrailer = Utils.findRequiredViewAsType(source, R.id.rcvTrailer, "field 'rcvTrailer'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        rltBackView = view;
        // Both buttons share one handler, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvTrailer = null;
        target.springView = null;
        target.banner = null;
        target.tvTips = null;

        rltBackView.setOnClickListener(null);
        rltBackView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
    }
}
