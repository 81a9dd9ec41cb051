/*
 * Wires views from the activity's layout into the activity's fields and sends clicks on seven of
 * those views to its one onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each view by id under the given source root and casts it where the field needs a type.
 * It also keeps the seven clickable views in this object's own fields so unbind can detach their
 * listeners. unbind clears the activity's fields, removes each listener and drops the target, so
 * it works once; a second call throws.
 */
package com.dalvilin.store.activity.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type bound lets the binding serve the activity or any subclass, since fields and the handler
 * are reached directly through target.
 */
public class MainPageHeadV3Activity_ViewBinding<T extends MainPageHeadV3Activity> implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Listener holders are kept apart from the activity's fields because three clickable views
     * (rltClasscific, rltShopcar, rltMine) have no activity field, so removing their listeners
     * needs these references.
     */
    private View tvDebugViewView;

    private View viewReceiveView;

    private View ivCloseView;

    private View flVerifiedView;

    private View rltClasscificView;

    private View rltShopcarView;

    private View rltMineView;

    @UiThread
    public MainPageHeadV3Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming this field and method if the layout lacks the id, so a
        // layout change surfaces here rather than later as a null.
        view = Utils.findRequiredView(source, R.id.tv_debug_view, "field 'mTvChangeHost' and method 'onViewClicked'");
        target.mTvChangeHost = Utils.castView(view, R.id.tv_debug_view, "field 'mTvChangeHost'", TextView.class);
        tvDebugViewView = view;
        // The debouncing listener drops clicks that come again in quick succession, so one tap
        // cannot trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven listeners call the same handler, which must tell the sources apart by
                // clickedView.
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click binding are looked up and cast in one call, and no reference is kept
        // here since there is no listener to remove.
        target.ivFlowWindow = Utils.findRequiredViewAsType(source, R.id.ivFlowWindow, "field 'ivFlowWindow'", GifImageView.class);
        target.llmenu = Utils.findRequiredViewAsType(source, R.id.llmenu, "field 'llmenu'", LinearLayout.class);
        target.ivMainPage = Utils.findRequiredViewAsType(source, R.id.ivMainPage, "field 'ivMainPage'", ImageView.class);
        target.ivClasscificPage = Utils.findRequiredViewAsType(source, R.id.ivClasscificPage, "field 'ivClasscificPage'", ImageView.class);
        target.ivShopcarPage = Utils.findRequiredViewAsType(source, R.id.ivShopcarPage, "field 'ivShopcarPage'", ImageView.class);
        target.ivMinePage = Utils.findRequiredViewAsType(source, R.id.ivMinePage, "field 'ivMinePage'", ImageView.class);
        target.tvMianPage = Utils.findRequiredViewAsType(source, R.id.tv_mian_page, "field 'tvMianPage'", TextView.class);
        target.tvClasscificPage = Utils.findRequiredViewAsType(source, R.id.tv_classcific_page, "field 'tvClasscificPage'", TextView.class);
        target.tvShopCarPage = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_page, "field 'tvShopCarPage'", TextView.class);
        target.tvMinePage = Utils.findRequiredViewAsType(source, R.id.tv_mine_page, "field 'tvMinePage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive' and method 'onViewClicked'");
        // Stored as a plain View, so no cast is needed.
        target.viewReceive = view;
        viewReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_verified, "field 'flVerified' and method 'onViewClicked'");
        target.flVerified = Utils.castView(view, R.id.fl_verified, "field 'flVerified'", FrameLayout.class);
        flVerifiedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the method is bound here; this field is the only reference used to detach the
        // listener later.
        view = Utils.findRequiredView(source, R.id.rltClasscific, "method 'onViewClicked'");
        rltClasscificView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltShopcar, "method 'onViewClicked'");
        rltShopcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltMine, "method 'onViewClicked'");
        rltMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one, or the fields and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-cleared view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this any activity code reading these fields sees null, so it must not touch them
        // once unbound.
        target.mTvChangeHost = null;
        target.ivFlowWindow = null;
        target.llmenu = null;
        target.ivMainPage = null;
        target.ivClasscificPage = null;
        target.ivShopcarPage = null;
        target.ivMinePage = null;
        target.tvMianPage = null;
        target.tvClasscificPage = null;
        target.tvShopCarPage = null;
        target.tvMinePage = null;
        target.viewReceive = null;
        target.ivClose = null;
        target.flVerified = null;

        // Each anonymous listener captures target, so removing them stops the views from keeping
        // the activity reachable.
        tvDebugViewView.setOnClickListener(null);
        tvDebugViewView = null;
        viewReceiveView.setOnClickListener(null);
        viewReceiveView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        flVerifiedView.setOnClickListener(null);
        flVerifiedView = null;
        rltClasscificView.setOnClickListener(null);
        rltClasscificView = null;
        rltShopcarView.setOnClickListener(null);
        rltShopcarView = null;
        rltMineView.setOnClickListener(null);
        rltMineView = null;

        // Cleared last, so the guard above only trips once every step has run.
        this.target = null;
    }
}
