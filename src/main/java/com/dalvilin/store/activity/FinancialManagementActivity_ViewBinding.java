/*
 * Binds FinancialManagementActivity's views for ButterKnife. The constructor fills the target's
 * label, underline and pager fields by id. It also attaches debounced click listeners to the back
 * button and the four tab containers, all forwarding to onViewClicked. unbind reverses this: it
 * nulls the target's fields, detaches and forgets each listener view, then drops the target so any
 * later call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * 财务管理
 */
public class FinancialManagementActivity_ViewBinding<T extends FinancialManagementActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * One field per view that received a click listener, kept only so unbind can remove it.
     */
    private View viewAboutmineBack;
    private View viewFmYfqb;
    private View viewFmYfb;
    private View viewFmYfjf;
    private View viewFmDljf;

    @UiThread
    public FinancialManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
        target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
        viewAboutmineBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFmYfqb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfqb, "field 'tvFmYfqb'", TextView.class);
        // The underline views are bound as plain View, so findRequiredView needs no cast.
        target.vFmYfqb = Utils.findRequiredView(source, R.id.v_fm_yfqb, "field 'vFmYfqb'");
        target.tvFmYfb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfb, "field 'tvFmYfb'", TextView.class);
        target.vFmYfb = Utils.findRequiredView(source, R.id.v_fm_yfb, "field 'vFmYfb'");
        target.tvFmYfjf = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfjf, "field 'tvFmYfjf'", TextView.class);
        target.vFmYfjf = Utils.findRequiredView(source, R.id.v_fm_yfjf, "field 'vFmYfjf'");
        target.tvFmDljf = Utils.findRequiredViewAsType(source, R.id.tv_fm_dljf, "field 'tvFmDljf'", TextView.class);
        target.vFmDljf = Utils.findRequiredView(source, R.id.v_fm_dljf, "field 'vFmDljf'");
        target.vpPageContainer = Utils.findRequiredViewAsType(source, R.id.vpPageContainer, "field 'vpPageContainer'", ViewPager.class);

        // The four tab containers have no field on the activity. They are looked up only to
        // receive a click listener, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.rl_fm_yfqb, "method 'onViewClicked'");
        viewFmYfqb = view;
        // Every listener passes the clicked view through, and onViewClicked picks the action from
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fm_yfb, "method 'onViewClicked'");
        viewFmYfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fm_yfjf, "method 'onViewClicked'");
        viewFmYfjf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fm_dljf, "method 'onViewClicked'");
        viewFmDljf = view;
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
        // Guards against a second unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlAboutmineBack = null;
        target.tvFmYfqb = null;
        target.vFmYfqb = null;
        target.tvFmYfb = null;
        target.vFmYfb = null;
        target.tvFmYfjf = null;
        target.vFmYfjf = null;
        target.tvFmDljf = null;
        target.vFmDljf = null;
        target.vpPageContainer = null;

        // Each anonymous listener captures target, so removing it drops the view's reference to
        // the activity before the view field itself is cleared.
        viewAboutmineBack.setOnClickListener(null);
        viewAboutmineBack = null;
        viewFmYfqb.setOnClickListener(null);
        viewFmYfqb = null;
        viewFmYfb.setOnClickListener(null);
        viewFmYfb = null;
        viewFmYfjf.setOnClickListener(null);
        viewFmYfjf = null;
        viewFmDljf.setOnClickListener(null);
        viewFmDljf = null;

        this.target = null;
    }
}
