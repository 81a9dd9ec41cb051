/*
 * Binds AccountSecureActivity's views and clicks in ButterKnife's Unbinder form. The constructor
 * assigns three required views to the target's fields and attaches debounced listeners to five
 * views. Each listener forwards to the target's onViewClicked, which switches on the view id, and
 * unbind reverses both steps. cb_finger_print is both a field and a click source, while the other
 * four clickable views are kept only here.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AccountSecureActivity_ViewBinding<T extends AccountSecureActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach each listener; the back, login password, pay password and rltLF
     * views have no field on the target.
     */
    private View fingerPrintView;
    private View backView;
    private View loginPwdView;
    private View payPwdView;
    private View lianFuView;

    @UiThread
    public AccountSecureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Cast after lookup so one reference serves as mCbFingerPrint, as the stored click view
        // and as the owner of the listener.
        View view = Utils.findRequiredView(source, R.id.cb_finger_print, "field 'mCbFingerPrint' and method 'onViewClicked'");
        target.mCbFingerPrint = Utils.castView(view, R.id.cb_finger_print, "field 'mCbFingerPrint'", CheckedTextView.class);
        fingerPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvLianPay = Utils.findRequiredViewAsType(source, R.id.tv_lian_pay, "field 'tvLianPay'",TextView.class);

        target.mRlFingerPrint = Utils.findRequiredViewAsType(source, R.id.rl_finger_print, "field 'mRlFingerPrint'", RelativeLayout.class);
        // Required although it is not a field: binding fails here for a layout without this id.
        view = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
        backView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rltLoginPwd, "method 'onViewClicked'");
        loginPwdView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPayPwd, "method 'onViewClicked'");
        payPwdView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rltLF, "method 'onViewClicked'");
        lianFuView = view;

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
        // Throws on a second call because target is nulled at the end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mCbFingerPrint = null;
        target.tvLianPay = null;
        target.mRlFingerPrint = null;

        // Listeners are removed so the views stop holding the target through the anonymous
        // listeners after unbind.
        fingerPrintView.setOnClickListener(null);
        fingerPrintView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginPwdView.setOnClickListener(null);
        loginPwdView = null;
        payPwdView.setOnClickListener(null);
        payPwdView = null;
        lianFuView.setOnClickListener(null);
        lianFuView = null;

        this.target = null;
    }
}
