/*
 * Connects PhoneCallActivity to its layout: stores the phone text view in the activity and
 * attaches debounced click listeners to the back and phone rows. A back tap calls the activity's
 * no-argument handler and then its one-argument handler, while a phone tap calls only the latter.
 * unbind clears the field and both listeners once, and throws on a repeat call.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class PhoneCallActivity_ViewBinding<T extends PhoneCallActivity> implements Unbinder {
    protected T target;
    /**
     * The back and phone rows, kept so unbind can remove their listeners.
     */
    private View view2131297962;
    private View view2131298032;

    @UiThread
    public PhoneCallActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked' and method 'onViewClicked'");
        view2131297962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both handlers run on every back tap, the no-argument one first.
                target.onViewClicked();
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPhone, "method 'onViewClicked'");
        view2131298032 = view;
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
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhone = null;

        view2131297962.setOnClickListener(null);
        view2131297962 = null;
        view2131298032.setOnClickListener(null);
        view2131298032 = null;

        this.target = null;
    }
}
