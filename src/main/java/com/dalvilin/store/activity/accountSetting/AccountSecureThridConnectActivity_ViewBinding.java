/*
 * Connects the activity's @BindView fields and its onViewClicked handler to views found in the
 * given source view, and undoes this in unbind. The constructor looks up each view by id, casts
 * the two rows to RelativeLayout, and routes clicks on both rows and the back control to
 * onViewClicked. It keeps its own references to the three clickable views so that unbind can clear
 * their listeners after nulling the target's fields.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AccountSecureThridConnectActivity_ViewBinding<T extends AccountSecureThridConnectActivity> implements Unbinder {
    protected T target;

    private View wxClickView;
    private View qqClickView;
    private View backClickView;

    @UiThread
    public AccountSecureThridConnectActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // findRequiredView throws if the id is absent from source. The quoted text names the field
        // or method for that error.
        target.tvWxGl = Utils.findRequiredViewAsType(source, R.id.tv_wx_gl, "field 'tvWxGl'", TextView.class);
        target.vWxGl = Utils.findRequiredView(source, R.id.v_wx_gl, "field 'vWxGl'");
        target.tvQqGl = Utils.findRequiredViewAsType(source, R.id.tv_qq_gl, "field 'tvQqGl'", TextView.class);
        target.vQqGl = Utils.findRequiredView(source, R.id.v_qq_gl, "field 'vQqGl'");
        View view = Utils.findRequiredView(source, R.id.rl_wx_gl, "field 'rlWxGl' and method 'onViewClicked'");
        target.rlWxGl = Utils.castView(view, R.id.rl_wx_gl, "field 'rlWxGl'", RelativeLayout.class);
        wxClickView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap starts one password
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.rl_qq_gl, "field 'rlQqGl' and method 'onViewClicked'");
        target.rlQqGl = Utils.castView(view1, R.id.rl_qq_gl, "field 'rlQqGl'", RelativeLayout.class);
        qqClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The back control has no field on the target, so only this binding holds it.
        backClickView = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // target is nulled at the end of unbind, so a second call fails here rather than on the
        // already-cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvWxGl = null;
        target.vWxGl = null;
        target.tvQqGl = null;
        target.vQqGl = null;
        target.rlWxGl = null;
        target.rlQqGl = null;

        wxClickView.setOnClickListener(null);
        wxClickView = null;
        qqClickView.setOnClickListener(null);
        qqClickView = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        this.target = null;
    }
}
