/*
 * Binds ShareBagActivity's views. The constructor finds each required view by id and stores it in
 * the matching activity field; for rltBack and rltShare it also attaches debounced listeners that
 * call onViewClicked. unbind clears all those fields and listeners and may run only once; a second
 * call throws IllegalStateException.
 */
package com.dalvilin.store.activity.hongbao.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ShareBagActivity_ViewBinding <T extends ShareBagActivity> implements Unbinder {
    protected T target;

    /**
     * These references to the clickable views let unbind remove their listeners after target has
     * been cleared.
     */
    private View rltBackView;
    private View rltShareView;

    @UiThread
    public ShareBagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.ivIconti = Utils.findRequiredViewAsType(source, R.id.ivIconti, "field 'ivIconti'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        View view;
        // rltBack is both a bound field and a click source, so it is looked up once with
        // findRequiredView and then cast to RelativeLayout with castView for the field.
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        rltBackView = view;
        // Debounced: repeat clicks in quick succession are dropped, so a fast double tap does not
        // start two screenshots.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltShare, "field 'rltShare' and method 'onViewClicked'");
        target.rltShare = Utils.castView(view, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
        rltShareView = view;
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
        // Clearing target first makes a repeated unbind fail at once instead of reaching listener
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;
        target.ivIcon = null;
        target.ivIconti = null;
        target.tvName = null;
        target.tvMoney = null;
        target.rltBack = null;
        target.rltShare = null;

        rltBackView.setOnClickListener(null);
        rltBackView = null;
        rltShareView.setOnClickListener(null);
        rltShareView = null;
    }
}
