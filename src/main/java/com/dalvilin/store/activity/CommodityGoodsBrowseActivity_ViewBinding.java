/*
 * Binds CommodityGoodsBrowseActivity's six view fields from the source hierarchy and sends clicks
 * on the back control and the pager area to its onViewClicked. The two clickable views are also
 * kept here so unbind can remove their listeners. unbind then nulls the target's fields and this
 * object's own references, and a second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class CommodityGoodsBrowseActivity_ViewBinding<T extends CommodityGoodsBrowseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind nulls the target's fields first and still needs these views
     * afterwards to detach their listeners.
     */
    private View viewRltBack;

    private View viewRlViewpager;

    @UiThread
    public CommodityGoodsBrowseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both as the rltBack field and as a click source; a missing id,
        // or a view that is not a RelativeLayout, throws with this description.
        view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        viewRltBack = view;
        // The debounced listener drops repeat taps that arrive while one click is being handled,
        // so finish is reached once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
        target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewpager' and method 'onViewClicked'");
        target.rlViewpager = Utils.castView(view, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
        viewRlViewpager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
        // The rlContent view is bound even though it has no listener, so a layout without this id
        // fails here at bind time.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rltBack = null;
        target.llCommodityViewpager = null;
        target.llCommodityDetailDots = null;
        target.rlViewpager = null;
        target.tvImgNum = null;
        target.rlContent = null;

        // Listeners are cleared after the target's fields are nulled, through the references kept
        // in this object.
        viewRltBack.setOnClickListener(null);
        viewRltBack = null;
        viewRlViewpager.setOnClickListener(null);
        viewRlViewpager = null;

        // Clearing the target makes any later unbind call throw.
        this.target = null;
    }
}
