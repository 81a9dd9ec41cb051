/*
 * Binds MinePageV3Activity's bottom-bar views and tab clicks from a source view, and reverses that
 * in unbind. The constructor assigns the menu container, four icons and four labels to the
 * activity's fields. It then attaches a debouncing click listener to each of three tab containers,
 * all forwarding to onViewClicked. The containers are kept in fields so unbind can detach their
 * listeners, and target being null marks the binding as cleared.
 */
package com.dalvilin.store.activity.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class MinePageV3Activity_ViewBinding<T extends MinePageV3Activity> implements Unbinder {
    protected T target;

    private View viewMainPage;
    private View viewClasscific;
    private View viewShopcar;

    @UiThread
    public MinePageV3Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type. So a layout lacking any of these ids fails at bind
        // time, not later on use.
        target.llmenu = Utils.findRequiredViewAsType(source, R.id.llmenu, "field 'llmenu'", LinearLayout.class);
        target.ivMainPage = Utils.findRequiredViewAsType(source, R.id.ivMainPage, "field 'ivMainPage'", ImageView.class);
        target.ivClasscificPage = Utils.findRequiredViewAsType(source, R.id.ivClasscificPage, "field 'ivClasscificPage'", ImageView.class);
        target.ivShopcarPage = Utils.findRequiredViewAsType(source, R.id.ivShopcarPage, "field 'ivShopcarPage'", ImageView.class);
        target.ivMinePage = Utils.findRequiredViewAsType(source, R.id.ivMinePage, "field 'ivMinePage'", ImageView.class);
        target.tvMianPage = Utils.findRequiredViewAsType(source, R.id.tv_mian_page, "field 'tvMianPage'", TextView.class);
        target.tvClasscificPage = Utils.findRequiredViewAsType(source, R.id.tv_classcific_page, "field 'tvClasscificPage'", TextView.class);
        target.tvShopCarPage = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_page, "field 'tvShopCarPage'", TextView.class);
        target.tvMinePage = Utils.findRequiredViewAsType(source, R.id.tv_mine_page, "field 'tvMinePage'", TextView.class);
        // Each container gets a DebouncingOnClickListener, which drops further clicks until its
        // posted re-enable runs, so a quick double tap starts only one activity. All three
        // listeners call the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rltMainPage, "method 'onViewClicked'");
        viewMainPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClasscific, "method 'onViewClicked'");
        viewClasscific = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltShopcar, "method 'onViewClicked'");
        viewShopcar = view;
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
        // A second call finds target null and throws, so unbind can succeed only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's view fields so they no longer reference the old view tree.
        target.llmenu = null;
        target.ivMainPage = null;
        target.ivClasscificPage = null;
        target.ivShopcarPage = null;
        target.ivMinePage = null;
        target.tvMianPage = null;
        target.tvClasscificPage = null;
        target.tvShopCarPage = null;
        target.tvMinePage = null;

        // Clears each click listener, which reaches the activity through target, before dropping
        // the container reference.
        viewMainPage.setOnClickListener(null);
        viewMainPage = null;
        viewClasscific.setOnClickListener(null);
        viewClasscific = null;
        viewShopcar.setOnClickListener(null);
        viewShopcar = null;

        this.target = null;
    }
}
