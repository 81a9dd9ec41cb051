/*
 * Binds FeedBackActivity's views for ButterKnife. The constructor looks each id up in source,
 * casts it to the field's type, stores it on the target and hooks the four clickable views to
 * onViewClicked. Those four views are also kept in their own fields so unbind can detach their
 * listeners. unbind clears the target's fields, the listeners and then the target itself, so it
 * can run once; a second call throws IllegalStateException.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * 投诉与反馈
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a repeated call.
     */
    protected T target;

    private View viewFeedbackBack;
    private View viewFbCamera;
    private View viewFbConfirm;
    private View viewFbTipConfirm;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from source, so
        // every id bound here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.rl_feedback_back, "field 'rlFeedbackBack' and method 'onViewClicked'");
        target.rlFeedbackBack = Utils.castView(view, R.id.rl_feedback_back, "field 'rlFeedbackBack'", RelativeLayout.class);
        viewFeedbackBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after the first.
        // Each click is forwarded to the single onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step and get no local field.
        target.rlvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.rlv_feedback_content, "field 'rlvFeedbackContent'", RecyclerView.class);
        target.etFbContent = Utils.findRequiredViewAsType(source, R.id.et_fb_content, "field 'etFbContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_fb_camera, "field 'llFbCamera' and method 'onViewClicked'");
        target.llFbCamera = Utils.castView(view, R.id.ll_fb_camera, "field 'llFbCamera'", LinearLayout.class);
        viewFbCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_confirm, "field 'rlFbConfirm' and method 'onViewClicked'");
        target.rlFbConfirm = Utils.castView(view, R.id.rl_fb_confirm, "field 'rlFbConfirm'", RelativeLayout.class);
        viewFbConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvFeedbackCamera = Utils.findRequiredViewAsType(source, R.id.rlv_feedback_camera, "field 'rlvFeedbackCamera'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_fb_tip_confirm, "field 'rlFbTipConfirm' and method 'onViewClicked'");
        target.rlFbTipConfirm = Utils.castView(view, R.id.rl_fb_tip_confirm, "field 'rlFbTipConfirm'", RelativeLayout.class);
        viewFbTipConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlFeedbackBack = null;
        target.rlvFeedbackContent = null;
        target.etFbContent = null;
        target.llFbCamera = null;
        target.rlFbConfirm = null;
        target.rlvFeedbackCamera = null;
        target.rlFbTipConfirm = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        viewFeedbackBack.setOnClickListener(null);
        viewFeedbackBack = null;
        viewFbCamera.setOnClickListener(null);
        viewFbCamera = null;
        viewFbConfirm.setOnClickListener(null);
        viewFbConfirm = null;
        viewFbTipConfirm.setOnClickListener(null);
        viewFbTipConfirm = null;

        this.target = null;
    }
}
