/*
 * Connects NoticeActivity's views to its fields and routes clicks on the back area to
 * onViewClicked. The constructor looks each view up by id in source and fails if one is missing or
 * of the wrong type. unbind clears those fields and the listener, and only one call is allowed.
 */
package com.dalvilin.store.activity.notice;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * 绑定Notice页面的View以及监听
 */

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View rlNoticeBackView;

    @UiThread
    public NoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_notice_back, "field 'rlNoticeBack' and method 'onViewClicked'");
        target.rlNoticeBack = Utils.castView(view, R.id.rl_notice_back, "field 'rlNoticeBack'", RelativeLayout.class);
        rlNoticeBackView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlvNotice = Utils.findRequiredViewAsType(source, R.id.rlv_notice, "field 'rlvNotice'", RecyclerView.class);
        target.llNoticeContent = Utils.findRequiredViewAsType(source, R.id.ll_notice_content, "field 'llNoticeContent'", LinearLayout.class);
        target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
        target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_showSate, "field 'tvShowState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlNoticeBack = null;
        target.rlvNotice = null;
        target.llNoticeContent = null;
        target.ivBlank = null;
        target.tvShowState = null;

        rlNoticeBackView.setOnClickListener(null);
        rlNoticeBackView = null;

        this.target = null;
    }
}
