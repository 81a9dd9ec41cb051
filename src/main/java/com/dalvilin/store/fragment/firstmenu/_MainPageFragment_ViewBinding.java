/*
 * Binds the main page's views from an inflated layout onto the fragment's fields. It also sends
 * clicks on four further views, which have no fields, to the fragment's onViewClicked. The
 * constructor does the lookups and listener setup. unbind nulls the fields, detaches the listeners
 * through references kept here and clears the fragment reference, after which a second unbind
 * throws.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.MZBannerView;

/**
 * 首页
 */
public class _MainPageFragment_ViewBinding<T extends _MainPageFragment> implements Unbinder {
    /**
     * Set to null once unbind has run; the guard in unbind relies on this.
     */
    protected T target;

    /**
     * The fragment has no fields for these four clickable views, so these references are the only
     * handles unbind has for removing their listeners.
     */
    private View searchView;
    private View messageView;
    private View integrationExchangeView;
    private View integrationTransactionView;

    /**
     * Expects the fragment's root view as source, on the UI thread. Each id is required, so a
     * missing view or one of another class throws partway through, leaving the earlier fields
     * already set.
     */
    @UiThread
    public _MainPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        target.ivhead = Utils.findRequiredViewAsType(source, R.id.ivhead, "field 'ivhead'", ImageView.class);
        target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rvNewsList, "field 'rvNewsList'", ViewFlipper.class);
        target.rcvActivities = Utils.findRequiredViewAsType(source, R.id.rcv_activities, "field 'rcvActivities'", RecyclerView.class);
        target.ll_activites = Utils.findRequiredViewAsType(source, R.id.ll_activites, "field 'll_activites'", LinearLayout.class);
        target.rlvModuleList = Utils.findRequiredViewAsType(source, R.id.rlvModuleList, "field 'rlvModuleList'", RecyclerView.class);
        target.recommondList = Utils.findRequiredViewAsType(source, R.id.recommondlist, "field 'recommondList'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.lltRecommond = Utils.findRequiredViewAsType(source, R.id.lltRecommond, "field 'lltRecommond'", LinearLayout.class);
        target.ll_head_line = Utils.findRequiredViewAsType(source, R.id.ll_head_line, "field 'll_head_line'", RelativeLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);

        View view;
        // The description names only the method because this view feeds no field; it appears only
        // in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.lltSearch, "method 'onViewClicked'");
        searchView = view;

        // All four listeners call the same onViewClicked with the clicked view, so the fragment
        // must tell the four sources apart by that view. The debouncing base class drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lltMessage, "method 'onViewClicked'");
        messageView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_integration_exchange, "method 'onViewClicked'");
        integrationExchangeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_integration_transaction, "method 'onViewClicked'");
        integrationTransactionView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a repeat call, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.ivhead = null;
        target.rvNewsList = null;
        target.rcvActivities = null;
        target.ll_activites = null;
        target.rlvModuleList = null;
        target.recommondList = null;
        target.springView = null;
        target.lltRecommond = null;
        target.ll_head_line = null;
        target.scrollview = null;

        // Each listener holds the fragment through the captured target, so listeners are detached
        // before the view references are dropped.
        searchView.setOnClickListener(null);
        searchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        integrationExchangeView.setOnClickListener(null);
        integrationExchangeView = null;
        integrationTransactionView.setOnClickListener(null);
        integrationTransactionView = null;

        // Cleared last, so the guard above trips on any later unbind.
        this.target = null;
    }
}
