/*
 * Connects MainPageFragment to its inflated view. The constructor fills sixteen view fields and
 * gives four views a debounced click listener that forwards to onViewClicked: lltSearch,
 * lltMessage, iv_excellent and lltSearch_1. The last of these has no fragment field, so only this
 * object holds it. unbind nulls the fields, detaches the four listeners and drops target, and it
 * throws if called again.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.MZBannerView;

public class MainPageFragment_ViewBinding<T extends MainPageFragment> implements Unbinder {
    /**
     * Cleared by unbind. The click listeners capture the constructor's target parameter rather
     * than this field, so they have to be detached separately.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View searchView;
    private View messageView;
    private View excellentView;
    private View searchView1;

    @UiThread
    public MainPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // When a view is both a field and a click target, it is looked up once and cast to the
        // field's type, and that same view receives the listener.
        view = Utils.findRequiredView(source, R.id.lltSearch, "field 'lltSearch' and method 'onViewClicked'");
        target.lltSearch = Utils.castView(view, R.id.lltSearch, "field 'lltSearch'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lltMessage, "field 'lltMessage' and method 'onViewClicked'");
        target.lltMessage = Utils.castView(view, R.id.lltMessage, "field 'lltMessage'", LinearLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings. A missing id or a wrong view type throws here with the field name
        // in the message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        target.rcvActivities = Utils.findRequiredViewAsType(source, R.id.rcv_activities, "field 'rcvActivities'", RecyclerView.class);
        target.ll_activites = Utils.findRequiredViewAsType(source, R.id.ll_activites, "field 'll_activites'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.clView = Utils.findRequiredViewAsType(source, R.id.cl_view, "field 'clView'", CoordinatorLayout.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.llHead1 = Utils.findRequiredViewAsType(source, R.id.ll_head_1, "field 'llHead1'", LinearLayout.class);
        target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_excellent, "field 'ivExcellent' and method 'onViewClicked'");
        target.ivExcellent = Utils.castView(view, R.id.iv_excellent, "field 'ivExcellent'", ImageView.class);
        excellentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcvExcellentGoods = Utils.findRequiredViewAsType(source, R.id.rcv_excellent_goods, "field 'rcvExcellentGoods'", RecyclerView.class);
        target.llExcellentProduct = Utils.findRequiredViewAsType(source, R.id.ll_excellent_product, "field 'llExcellentProduct'", LinearLayout.class);
        // Bound for its click only. It forwards to the same onViewClicked as lltSearch.
        view = Utils.findRequiredView(source, R.id.lltSearch_1, "method 'onViewClicked'");
        searchView1 = view;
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
        // A second call throws because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the fragment from holding views of a destroyed layout.
        target.lltSearch = null;
        target.lltMessage = null;
        target.banner = null;
        target.rcvActivities = null;
        target.ll_activites = null;
        target.tabLayout = null;
        target.appbar = null;
        target.viewPager = null;
        target.clView = null;
        target.llHead = null;
        target.llHead1 = null;
        target.vpMenu = null;
        target.ivPoint = null;
        target.ivExcellent = null;
        target.rcvExcellentGoods = null;
        target.llExcellentProduct = null;

        // Each listener is removed before its view reference is dropped, because without that
        // reference it could no longer be detached.
        searchView.setOnClickListener(null);
        searchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        excellentView.setOnClickListener(null);
        excellentView = null;
        searchView1.setOnClickListener(null);
        searchView1 = null;

        this.target = null;
    }
}
