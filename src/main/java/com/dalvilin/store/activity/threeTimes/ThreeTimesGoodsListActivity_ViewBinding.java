/*
 * Connects the views of a goods list screen to the fields of a ThreeTimesGoodsListActivity and
 * sends clicks on ten of those views to the activity's single onViewClicked method. The
 * constructor looks up each view by id under the given root, checks its type, stores it on the
 * target, and keeps the clickable ones in private fields. unbind later clears every target field,
 * detaches those listeners and drops the target. The class expects to be built once per layout and
 * unbound at most once; a second unbind throws.
 */
package com.dalvilin.store.activity.threeTimes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * T may be the activity or any subclass of it, so a subclass reuses these bindings without its own
 * binder.
 */
public class ThreeTimesGoodsListActivity_ViewBinding<T extends ThreeTimesGoodsListActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also works as the flag that tells whether the
     * bindings are already cleared.
     */
    protected T target;
    /**
     * These copies of the clickable views exist only so unbind can still reach them to remove
     * listeners after the target's fields are nulled.
     */
    private View rltComprehensiveView;
    private View rltSalesVolumeView;
    private View rltCostView;
    private View rltBackView;
    private View etSearchView;
    private View btnCancelView;
    private View rltSearchView;
    private View ivGlSearchplaceView;
    private View ivGlScolltopView;
    private View rlShopcarNumView;

    /**
     * Must run on the UI thread. Every lookup is required, so a missing id or a view of the wrong
     * type throws while binding, with an error message that includes the quoted field description.
     */
    @UiThread
    public ThreeTimesGoodsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both.
        View view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
        // castView returns the same view object that was found, so the field and
        // rltComprehensiveView point at one view.
        target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
        rltComprehensiveView = view;
        // The debouncing listener shares one enabled flag with all other debouncing listeners and
        // turns it back on only after the main thread posts the reset. A quick second tap on any
        // bound view before that reset is therefore dropped. Each anonymous listener captures
        // target, so the views hold the activity until unbind removes them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten clickable views call this same method, so the activity has to tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
        target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
        rltSalesVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
        target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
        rltCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This list view gets no click listener; it is only stored on the target and cleared in
        // unbind.
        target.edrvlist = Utils.findRequiredViewAsType(source, R.id.edrvlist, "field 'edrvlist'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        rltBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
        // The check only asks for a TextView, so any TextView subclass placed under this id in the
        // layout passes.
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltSearch, "field 'rltSearch' and method 'onViewClicked'");
        target.rltSearch = Utils.castView(view, R.id.rltSearch, "field 'rltSearch'", RelativeLayout.class);
        rltSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gl_searchplace, "field 'ivGlSearchplace' and method 'onViewClicked'");
        target.ivGlSearchplace = Utils.castView(view, R.id.iv_gl_searchplace, "field 'ivGlSearchplace'", ImageView.class);
        ivGlSearchplaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gl_scolltop, "field 'ivGlScolltop' and method 'onViewClicked'");
        target.ivGlScolltop = Utils.castView(view, R.id.iv_gl_scolltop, "field 'ivGlScolltop'", ImageView.class);
        ivGlScolltopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the end, apart from rlShopcarNum, the lookups only assign target fields and
        // register no listeners, so unbind has no private view to release for them.
        target.ctvSearch = Utils.findRequiredViewAsType(source, R.id.ctv_search, "field 'ctvSearch'", CheckedTextView.class);
        target.edrvgrad = Utils.findRequiredViewAsType(source, R.id.edrvgrad, "field 'edrvgrad'", PullLoadMoreRecyclerView.class);
        target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
        target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
        target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
        target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
        target.tvShopcarNum = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_num, "field 'tvShopcarNum'", TextView.class);
        // Like the other clickable views, this one is stored in rlShopcarNumView so unbind can
        // remove its listener after rlShopcarNum is nulled.
        view = Utils.findRequiredView(source, R.id.rl_shopcar_num, "field 'rlShopcarNum' and method 'onViewClicked'");
        target.rlShopcarNum = Utils.castView(view, R.id.rl_shopcar_num, "field 'rlShopcarNum'", RelativeLayout.class);
        rlShopcarNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGoodsSearch = Utils.findRequiredViewAsType(source, R.id.ll_goods_search, "field 'llGoodsSearch'", LinearLayout.class);
        target.llGoodsMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llGoodsMain'", LinearLayout.class);
        target.rlGoodsMain = Utils.findRequiredViewAsType(source, R.id.rl_goods_main, "field 'rlGoodsMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind, so a second call fails here instead of
        // dereferencing the cleared private views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // All 24 bound fields are nulled, so the activity stops referencing the views and they can
        // be collected once the layout is released.
        target.tvComprehensive = null;
        target.rltComprehensive = null;
        target.tvSalesVolume = null;
        target.rltSalesVolume = null;
        target.tvCost = null;
        target.rltCost = null;
        target.edrvlist = null;
        target.rltBack = null;
        target.etSearch = null;
        target.btnCancel = null;
        target.rltSearch = null;
        target.ivGlSearchplace = null;
        target.ivGlScolltop = null;
        target.ctvSearch = null;
        target.edrvgrad = null;
        target.ivSalevolumeUp = null;
        target.ivSalevolumeDown = null;
        target.ivCostUp = null;
        target.ivCostDown = null;
        target.tvShopcarNum = null;
        target.rlShopcarNum = null;
        target.llGoodsSearch = null;
        target.llGoodsMain = null;
        target.rlGoodsMain = null;

        // Removing each listener breaks the view-to-activity reference that the captured target
        // creates. This has to happen before the private fields are nulled, because those fields
        // are the only remaining handle on these views.
        rltComprehensiveView.setOnClickListener(null);
        rltComprehensiveView = null;
        rltSalesVolumeView.setOnClickListener(null);
        rltSalesVolumeView = null;
        rltCostView.setOnClickListener(null);
        rltCostView = null;
        rltBackView.setOnClickListener(null);
        rltBackView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        rltSearchView.setOnClickListener(null);
        rltSearchView = null;
        ivGlSearchplaceView.setOnClickListener(null);
        ivGlSearchplaceView = null;
        ivGlScolltopView.setOnClickListener(null);
        ivGlScolltopView = null;
        rlShopcarNumView.setOnClickListener(null);
        rlShopcarNumView = null;

        // This is cleared last, so an exception in the steps above leaves target set and a retried
        // unbind runs the steps again instead of failing the cleared check.
        this.target = null;
    }
}
