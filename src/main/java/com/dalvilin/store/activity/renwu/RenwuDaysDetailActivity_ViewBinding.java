/*
 * Binds the merchant daily-activity detail screen's views into its activity's fields and connects
 * the store button and back row to the activity's onViewClicked handler. The constructor finds
 * each required view by id and fails at once if one is absent or of another type. It records the
 * two clickable views so unbind can later remove their listeners. unbind clears every field,
 * detaches the listeners and drops the target, after which a repeat call throws.
 */
package com.dalvilin.store.activity.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysDetailActivity_ViewBinding<T extends RenwuDaysDetailActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View storeView;

    @UiThread
    public RenwuDaysDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views without a click handler are found and type-checked in a single call each.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", ViewFlipper.class);
        target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlvList, "field 'rlvList'", RecyclerView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        View view;
        // btnStore is both a field and a click source, so it is found once, cast for the field,
        // and the same View receives the listener.
        view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onViewClicked'");
        target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", Button.class);
        storeView = view;
        // The debounced listener drops repeat taps that arrive before the main thread's next task,
        // so a quick double tap starts StoreActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rltNoData = Utils.findRequiredViewAsType(source, R.id.rltNoData, "field 'rltNoData'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // rltBack has no field, so it is kept only in backView for unbind.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        backView = view;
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
        // this.target is nulled at the end of unbind, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvStoreName = null;
        target.tvInfo = null;
        target.rlvList = null;
        target.ivMessage = null;
        target.btnStore = null;
        target.rltNoData = null;
        target.nestedScrollView = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        storeView.setOnClickListener(null);
        storeView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
