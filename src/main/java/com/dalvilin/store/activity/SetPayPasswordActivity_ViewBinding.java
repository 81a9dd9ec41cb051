/*
 * Wires SetPayPasswordActivity's annotated fields and its click handler to the views of the
 * layout. The constructor finds each required view, casts it into the matching field, and attaches
 * a debouncing click listener to the four clickable views, each forwarding to onViewClicked. It
 * keeps those view references so unbind can detach the listeners and clear every field.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class SetPayPasswordActivity_ViewBinding<T extends SetPayPasswordActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    private View viewBtnFinish;
    private View viewBtnAddaccountCode;
    private View viewBtnConFinish;
    private View viewRlAboutmineBack;

    @UiThread
    public SetPayPasswordActivity_ViewBinding(final T target, View view) {
        this.target = target;

        View clickView;
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(view, R.id.etPasswordAgain, "field 'etPasswordAgain'", EditText.class);
        // btnFinish is both a field and a click target, so the view is looked up untyped, cast for
        // the field, and kept in viewBtnFinish.
        clickView = Utils.findRequiredView(view, R.id.btnFinish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(clickView, R.id.btnFinish, "field 'btnFinish'", Button.class);
        viewBtnFinish = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAccoutPhoneNumber = Utils.findRequiredViewAsType(view, R.id.et_accout_phone_number, "field 'etAccoutPhoneNumber'", EditText.class);
        target.etAddaccountCode = Utils.findRequiredViewAsType(view, R.id.et_addaccount_code, "field 'etAddaccountCode'", EditText.class);
        clickView = Utils.findRequiredView(view, R.id.btn_addaccount_code, "field 'btnAddaccountCode' and method 'onViewClicked'");
        target.btnAddaccountCode = Utils.castView(clickView, R.id.btn_addaccount_code, "field 'btnAddaccountCode'", Button.class);
        viewBtnAddaccountCode = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btnConFinish, "field 'btnConFinish' and method 'onViewClicked'");
        target.btnConFinish = Utils.castView(clickView, R.id.btnConFinish, "field 'btnConFinish'", Button.class);
        viewBtnConFinish = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back row has only a click handler and no field, so nothing is assigned on target.
        clickView = Utils.findRequiredView(view, R.id.rl_aboutmine_back, "method 'onViewClicked'");
        viewRlAboutmineBack = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPassword = null;
        target.etPasswordAgain = null;
        target.btnFinish = null;
        target.etAccoutPhoneNumber = null;
        target.etAddaccountCode = null;
        target.btnAddaccountCode = null;
        target.btnConFinish = null;

        // Removing the listeners drops the anonymous classes' references to target.
        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
        viewBtnAddaccountCode.setOnClickListener(null);
        viewBtnAddaccountCode = null;
        viewBtnConFinish.setOnClickListener(null);
        viewBtnConFinish = null;
        viewRlAboutmineBack.setOnClickListener(null);
        viewRlAboutmineBack = null;

        this.target = null;
    }
}
