/*
 * Connects the activity's account-name TextView and three click targets to the activity, routing
 * each click through a debouncing listener to onViewClicked; unbind reverses this and works only
 * once.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class FingerPrintLoginActivity_ViewBinding<T extends FingerPrintLoginActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View viewLoginBack;
    private View viewFingerPrint;
    private View viewAccountLogin;

    @UiThread
    public FingerPrintLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view in the layout fails here with a message that names the field.
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClicked'");
        viewLoginBack = view;
        // Debouncing drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finger_print, "method 'onViewClicked'");
        viewFingerPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onViewClicked'");
        viewAccountLogin = view;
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
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAccountName = null;

        // Clearing the listeners releases their references to the activity.
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
        viewFingerPrint.setOnClickListener(null);
        viewFingerPrint = null;
        viewAccountLogin.setOnClickListener(null);
        viewAccountLogin = null;

        this.target = null;
    }
}
