/*
 * Butter Knife binding for ModifySexActivity. The constructor looks up the two checked text views
 * and gives each of the three rows a debouncing click listener, all routed into onViewClicked.
 * unbind later clears the fields and listeners. Each row view it keeps in a field is one whose
 * listener unbind must remove, so the two lists have to stay in step when a row is added.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ModifySexActivity_ViewBinding<T extends ModifySexActivity> implements Unbinder {
    protected T target;

    /**
     * Row views are held only so unbind can detach their listeners.
     */
    private View viewRltMale;

    private View viewRltFemale;

    private View viewRltBack;

    @UiThread
    public ModifySexActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so the layout must contain both views.
        target.ctvMale = Utils.findRequiredViewAsType(source, R.id.ctvMale, "field 'ctvMale'", CheckedTextView.class);
        target.ctvFemale = Utils.findRequiredViewAsType(source, R.id.ctvFemale, "field 'ctvFemale'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.rltMale, "method 'onViewClicked'");
        viewRltMale = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap on a row reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltFemale, "method 'onViewClicked'");
        viewRltFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // The first call nulls target, so a second unbind fails here instead of dereferencing
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ctvMale = null;
        target.ctvFemale = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        viewRltMale.setOnClickListener(null);
        viewRltMale = null;
        viewRltFemale.setOnClickListener(null);
        viewRltFemale = null;
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;

        this.target = null;
    }
}
