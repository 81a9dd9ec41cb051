/*
 * Binds DiscountSearchActivity's annotated fields to views in its layout and forwards clicks on
 * four views to its onViewClicked. The constructor looks up each id in the source view and throws
 * if one is missing or of the wrong class. It keeps every click-bound view so unbind can later
 * detach that view's listener. unbind clears the fields and listeners once; a second call throws.
 */
package com.dalvilin.store.activity.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class DiscountSearchActivity_ViewBinding<T extends DiscountSearchActivity> implements Unbinder {
    protected T target;
    /**
     * Private copies of the four click-bound views. rlClickSearchView has no field on the
     * activity, so this is its only reference.
     */
    private View rltBackView;
    private View ivMessageView;
    private View ivDeleteView;
    private View rlClickSearchView;

    @UiThread
    public DiscountSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        rltBackView = view;
        // Each listener captures target, so clicks reach the activity that was bound, where the
        // switch dispatches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        // rl_click_search is bound for its click only, matching the activity's @OnClick list,
        // which has no @BindView for it.
        view = Utils.findRequiredView(source, R.id.rl_click_search, "method 'onViewClicked'");
        rlClickSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on
        // already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rltBack = null;
        target.tvPersonalInformation = null;
        target.ivMessage = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.ivDelete = null;
        target.rlSearch = null;

        // Removing the listeners drops their captured target, so the views no longer keep the
        // activity reachable.
        rltBackView.setOnClickListener(null);
        rltBackView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        rlClickSearchView.setOnClickListener(null);
        rlClickSearchView = null;

        this.target = null;
    }
}
