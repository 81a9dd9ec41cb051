/*
 * Binds CouponActivity's two tab labels, two underline views and pager, and sends clicks on the
 * two tabs, the instructions link and the back control to onViewClicked. The four clickable views
 * are kept here so unbind can detach their listeners after nulling the target's fields. unbind
 * clears the target at the end, so calling it a second time throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
    protected T target;

    private View viewCtvUseable;

    private View viewCtvUsedisable;

    /**
     * The instructions link and the back control have no field on the target, so these references
     * are the only handles unbind has on them.
     */
    private View viewTvUserInstructions;

    private View viewRltBack;

    @UiThread
    public CouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each tab is found once and used both as a CheckedTextView field and as a click source; a
        // wrong view type throws with this description.
        view = Utils.findRequiredView(source, R.id.ctvUseable, "field 'ctvUseable' and method 'onViewClicked'");
        target.ctvUseable = Utils.castView(view, R.id.ctvUseable, "field 'ctvUseable'", CheckedTextView.class);
        viewCtvUseable = view;
        // The debounced listener drops taps that arrive while an earlier click is being handled,
        // so a fast double tap switches the page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctvUsedisable, "field 'ctvUsedisable' and method 'onViewClicked'");
        target.ctvUsedisable = Utils.castView(view, R.id.ctvUsedisable, "field 'ctvUsedisable'", CheckedTextView.class);
        viewCtvUsedisable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The underlines are bound as plain View with no cast, because the activity only toggles
        // their visibility.
        target.lineUseable = Utils.findRequiredView(source, R.id.lineUseable, "field 'lineUseable'");
        target.lineUsedisable = Utils.findRequiredView(source, R.id.lineUsedisable, "field 'lineUsedisable'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvUserInstructions, "method 'onViewClicked'");
        viewTvUserInstructions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back control is a click source only; its handler sets the result and finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        viewRltBack = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These are the fields that the tab handlers and the page listener read, so none of those
        // paths should run after unbind.
        target.ctvUseable = null;
        target.ctvUsedisable = null;
        target.lineUseable = null;
        target.lineUsedisable = null;
        target.viewPager = null;

        // Listeners are detached before the references are dropped, so the views stop pointing
        // back to the activity.
        viewCtvUseable.setOnClickListener(null);
        viewCtvUseable = null;
        viewCtvUsedisable.setOnClickListener(null);
        viewCtvUsedisable = null;
        viewTvUserInstructions.setOnClickListener(null);
        viewTvUserInstructions = null;
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;

        this.target = null;
    }
}
