/*
 * Connects ModifyHostActivity's annotated fields and click handler to views found in a source
 * view, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. The three clickable views get a DebouncingOnClickListener that forwards to
 * target.onViewClick, and are kept in fields so unbind can detach them. unbind nulls the target's
 * fields, removes the listeners and clears target, so a second call throws IllegalStateException.
 */
package com.dalvilin.store.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ModifyHostActivity_ViewBinding<T extends ModifyHostActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners; rl_back and btn_close_debug have no
     * field in the activity.
     */
    private View rvHostBtnView;
    private View rlBackView;
    private View btnCloseDebugView;

    @UiThread
    public ModifyHostActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHostRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_host_list, "field 'mHostRecyclerView'", RecyclerView.class);
        target.mTvCurrentHost = Utils.findRequiredViewAsType(source, R.id.tv_current_host, "field 'mTvCurrentHost'", TextView.class);
        target.rvHostCommon = Utils.findRequiredViewAsType(source, R.id.rv_host_common, "field 'rvHostCommon'", EditText.class);
        // rv_host_btn is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rv_host_btn, "field 'rvHostBtn' and method 'onViewClick'");
        target.rvHostBtn = Utils.castView(view, R.id.rv_host_btn, "field 'rvHostBtn'", Button.class);
        rvHostBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // view is reused for each click target; the saved field keeps each one reachable for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close_debug, "method 'onViewClick'");
        btnCloseDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHostRecyclerView = null;
        target.mTvCurrentHost = null;
        target.rvHostCommon = null;
        target.rvHostBtn = null;

        rvHostBtnView.setOnClickListener(null);
        rvHostBtnView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnCloseDebugView.setOnClickListener(null);
        btnCloseDebugView = null;

        this.target = null;
    }
}
