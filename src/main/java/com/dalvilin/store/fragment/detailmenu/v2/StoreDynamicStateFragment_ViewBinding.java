/*
 * Connects the fragment's annotated view fields and click handlers to its inflated layout, and
 * clears them again. The constructor looks up each required view by id, casts it to the field's
 * type, and routes taps on the attention toggle and the main-page button through debouncing
 * listeners to onViewClicked. unbind nulls every field, detaches both listeners, and throws if it
 * is called a second time.
 */
package com.dalvilin.store.fragment.detailmenu.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class StoreDynamicStateFragment_ViewBinding<T extends StoreDynamicStateFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View attentionView;
    private View gotoMainPageView;

    @UiThread
    public StoreDynamicStateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivStoreBrifIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_brif_icon, "field 'ivStoreBrifIcon'", ImageView.class);
        target.rvStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_title, "field 'rvStoreBrifTitle'", TextView.class);
        target.rvStoreBrifFens = Utils.findRequiredViewAsType(source, R.id.rv_store_brif_fens, "field 'rvStoreBrifFens'", TextView.class);
        // One lookup serves both the field and the click handler.
        View view2 = Utils.findRequiredView(source, R.id.ctv_store_brif_attention, "field 'ctv_store_brif_attention' and method 'onViewClicked'");
        target.ctv_store_brif_attention = Utils.castView(view2, R.id.ctv_store_brif_attention, "field 'ctv_store_brif_attention'", CheckedTextView.class);
        attentionView = view2;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlStoreBrifTitle = Utils.findRequiredViewAsType(source, R.id.rl_store_brif_title, "field 'rlStoreBrifTitle'", RelativeLayout.class);
        target.edrvgrad = Utils.findRequiredViewAsType(source, R.id.edrvgrad, "field 'edrvgrad'", PullLoadMoreRecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");

        // This button has a handler but no field, so only the view is kept.
        View view3 = Utils.findRequiredView(source, R.id.btn_goto_main_page, "method 'onViewClicked'");
        gotoMainPageView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second unbind reaches this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivStoreBrifIcon = null;
        target.rvStoreBrifTitle = null;
        target.rvStoreBrifFens = null;
        target.ctv_store_brif_attention = null;
        target.rlStoreBrifTitle = null;
        target.edrvgrad = null;
        target.mEmptyLayout = null;

        attentionView.setOnClickListener(null);
        attentionView = null;
        gotoMainPageView.setOnClickListener(null);
        gotoMainPageView = null;

        this.target = null;
    }
}
