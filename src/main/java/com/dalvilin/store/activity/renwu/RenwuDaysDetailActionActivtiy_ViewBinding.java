/*
 * Binds the views of a task-detail screen into its target's fields and sends clicks on the icon,
 * back row and share icon to the target's single onViewClicked handler. The constructor does every
 * lookup at once, and a missing or wrongly typed view makes it throw instead of leaving a field
 * null. The binder keeps its own references to the three clickable views so unbind can detach
 * their listeners, then clear the target's fields. unbind may run only once per binder.
 */
package com.dalvilin.store.activity.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysDetailActionActivtiy_ViewBinding<T extends RenwuDaysDetailActionActivtiy> implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener set on this view; backView and shareView follow
     * the same pattern.
     */
    private View iconView;
    private View backView;
    private View shareView;

    @UiThread
    public RenwuDaysDetailActionActivtiy_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ivIcon is both a field and a click source, so it is found untyped first and then cast,
        // and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onViewClicked'");
        target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        iconView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread runs
        // its next task. All three listeners forward to one method, which must branch on v.getId()
        // to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.btnBig = Utils.findRequiredViewAsType(source, R.id.btnBig, "field 'btnBig'", Button.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
        target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tvTips3, "field 'tvTips3'", TextView.class);
        target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tvTips4, "field 'tvTips4'", TextView.class);
        target.rltList = Utils.findRequiredViewAsType(source, R.id.rltList, "field 'rltList'", RecyclerView.class);
        target.rltRoot = Utils.findRequiredViewAsType(source, R.id.rltRoot, "field 'rltRoot'", RelativeLayout.class);
        // rltBack and ivShare have a handler but no field, so the found view is kept only in
        // backView or shareView.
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
        // The last step of unbind nulls this.target, so a second call fails here instead of
        // dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvName = null;
        target.tvNum = null;
        target.btnBig = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.tvTips1 = null;
        target.tvTips2 = null;
        target.tvTips3 = null;
        target.tvTips4 = null;
        target.rltList = null;
        target.rltRoot = null;

        // The anonymous listeners capture the final target, so removing them stops the views from
        // keeping the activity reachable after unbind.
        iconView.setOnClickListener(null);
        iconView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
