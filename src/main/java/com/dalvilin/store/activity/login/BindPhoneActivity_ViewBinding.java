/*
 * Connects BindPhoneActivity's view fields and sends clicks on five of its views to onViewClicked.
 * The constructor looks up each view in source and fails at once if an ID is missing. unbind then
 * clears the fields and detaches the listeners, and can run only once per instance.
 */
package com.dalvilin.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Set to null by unbind; a later unbind call finds it null and throws.
     */
    protected T target;

    /**
     * These fields keep the views that have listeners, so unbind can detach them after the
     * target's own fields have been nulled.
     */
    private View viewRltBack;

    private View viewRlBindPhoneConfirm;

    private View viewRlBindPhoneSee;

    private View viewRlBindPhoneClickConfirm;

    private View viewCbBindPhoneSee;

    @UiThread public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is missing from source; the description names both
        // the field and the click method.
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        viewRltBack = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handed off, so a double tap on confirm cannot reach onViewClicked twice in the same
        // frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display and input views are bound without listeners; only typed lookup and casting
        // happen for them.
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.etBindPhoneUser = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_user, "field 'etBindPhoneUser'",
            EditText.class);
        target.etBindPhonePassword =
            Utils.findRequiredViewAsType(source, R.id.et_bind_phone_password, "field 'etBindPhonePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cb_bind_phone_see, "field 'cbBindPhoneSee' and method 'onViewClicked'");
        target.cbBindPhoneSee = Utils.castView(view, R.id.cb_bind_phone_see, "field 'cbBindPhoneSee'", CheckBox.class);
        viewCbBindPhoneSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone_see, "field 'rlBindPhoneSee' and method 'onViewClicked'");
        target.rlBindPhoneSee = Utils.castView(view, R.id.rl_bind_phone_see, "field 'rlBindPhoneSee'", RelativeLayout.class);
        viewRlBindPhoneSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone_confirm, "field 'rlBindPhoneConfirm' and method 'onViewClicked'");
        target.rlBindPhoneConfirm =
            Utils.castView(view, R.id.rl_bind_phone_confirm, "field 'rlBindPhoneConfirm'", RelativeLayout.class);
        viewRlBindPhoneConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bind_phone_click_confirm,
            "field 'rlBindPhoneClickConfirm' and method 'onViewClicked'");
        target.rlBindPhoneClickConfirm =
            Utils.castView(view, R.id.rl_bind_phone_click_confirm, "field 'rlBindPhoneClickConfirm'", RelativeLayout.class);
        viewRlBindPhoneClickConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the view fields first, then detaches each stored listener; a second call throws
     * instead of failing partway.
     */
    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rltBack = null;
        target.textView2 = null;
        target.etBindPhoneUser = null;
        target.etBindPhonePassword = null;
        target.cbBindPhoneSee = null;
        target.rlBindPhoneSee = null;
        target.rlBindPhoneConfirm = null;
        target.rlBindPhoneClickConfirm = null;

        // The saved view references are used here because the target's matching fields were
        // already set to null above.
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;
        viewCbBindPhoneSee.setOnClickListener(null);
        viewCbBindPhoneSee = null;
        viewRlBindPhoneSee.setOnClickListener(null);
        viewRlBindPhoneSee = null;
        viewRlBindPhoneConfirm.setOnClickListener(null);
        viewRlBindPhoneConfirm = null;
        viewRlBindPhoneClickConfirm.setOnClickListener(null);
        viewRlBindPhoneClickConfirm = null;

        this.target = null;
    }
}
