/*
 * Connects the four clickable views of the share screen to
 * AccountSettingShareActivity.onViewClicked, which tells them apart by view id. unbind detaches
 * every listener and drops the references to the views and the target.
 */
package com.dalvilin.store.activity.accountSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AccountSettingShareActivity_ViewBinding<T extends AccountSettingShareActivity> implements Unbinder {
    /**
     * target is cleared in unbind and marks whether the bindings are still active.
     */
    protected T target;
    private View shareEwmView;
    private View shareRegisterView;
    private View shareImgView;
    private View backView;

    @UiThread
    public AccountSettingShareActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView uses the description string in its error when the id is absent from the
        // layout.
        this.shareEwmView = Utils.findRequiredView(source, R.id.btn_share_ewm, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled, so one tap opens one share panel.
        this.shareEwmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.shareRegisterView = Utils.findRequiredView(source, R.id.btn_share_register, "method 'onViewClicked'");
        this.shareRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.shareImgView = Utils.findRequiredView(source, R.id.btn_share_img, "method 'onViewClicked'");
        this.shareImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.backView = Utils.findRequiredView(source, R.id.rl_userupgrade_back, "method 'onViewClicked'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once, and a second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Removing the listeners stops the views from keeping the activity reachable after
        // unbinding.
        this.shareEwmView.setOnClickListener(null);
        this.shareEwmView = null;
        this.shareRegisterView.setOnClickListener(null);
        this.shareRegisterView = null;
        this.shareImgView.setOnClickListener(null);
        this.shareImgView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
