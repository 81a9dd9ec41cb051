/*
 * Binds AccountSecurityActivity to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the activity's fields. It routes clicks from five views to
 * onViewClicked through DebouncingOnClickListener, which collapses rapid repeated clicks into one.
 * unbind reverses all of this and may be called only once.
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

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept here so unbind can remove that listener later.
     */
    private View viewLoginPassword;
    private View viewPayPassword;
    private View viewBack;
    private View viewBaoLianPay;
    private View viewFingerPrint;

    @UiThread
    public AccountSecurityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.rltLoginPassword, "field 'rltLoginPassword' and method 'onViewClicked'");
        target.rltLoginPassword = Utils.castView(view, R.id.rltLoginPassword, "field 'rltLoginPassword'", RelativeLayout.class);
        viewLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPayPassword, "field 'rltPayPassword' and method 'onViewClicked'");
        target.rltPayPassword = Utils.castView(view, R.id.rltPayPassword, "field 'rltPayPassword'", RelativeLayout.class);
        viewPayPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvLianPay and mRlFingerPrint only have their fields assigned and get no click listener.
        target.tvLianPay = Utils.findRequiredViewAsType(source, R.id.tv_lian_pay, "field 'tvLianPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltBaoLianPay, "field 'rltBaoLianPay' and method 'onViewClicked'");
        target.rltBaoLianPay = Utils.castView(view, R.id.rltBaoLianPay, "field 'rltBaoLianPay'", RelativeLayout.class);
        viewBaoLianPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_finger_print, "field 'mCbFingerPrint' and method 'onViewClicked'");
        target.mCbFingerPrint = Utils.castView(view, R.id.cb_finger_print, "field 'mCbFingerPrint'", CheckedTextView.class);
        viewFingerPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlFingerPrint = Utils.findRequiredViewAsType(source, R.id.rl_finger_print, "field 'mRlFingerPrint'", RelativeLayout.class);
        // The back view has no field in the activity; it is kept only in viewBack so that its
        // listener can be cleared.
        view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'");
        viewBack = view;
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the activity from holding views after unbind.
        target.rltLoginPassword = null;
        target.rltPayPassword = null;
        target.tvLianPay = null;
        target.rltBaoLianPay = null;
        target.mCbFingerPrint = null;
        target.mRlFingerPrint = null;

        // Removing the listeners drops their references to target, so the views no longer keep the
        // activity reachable.
        viewLoginPassword.setOnClickListener(null);
        viewLoginPassword = null;
        viewPayPassword.setOnClickListener(null);
        viewPayPassword = null;
        viewBaoLianPay.setOnClickListener(null);
        viewBaoLianPay = null;
        viewFingerPrint.setOnClickListener(null);
        viewFingerPrint = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
