/*
 * Binds ShopCarV3Activity's bottom-bar views and tab clicks from a source view, and reverses that
 * in unbind. The constructor assigns the menu container, four icons and four labels to the
 * activity's fields. It then attaches a debouncing click listener to the home, classification and
 * mine containers, each forwarding to onViewClicked. The containers are kept in fields so unbind
 * can detach their listeners, and a null target marks the binding as cleared.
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

public class ShopCarV3Activity_ViewBinding<T extends ShopCarV3Activity> implements Unbinder {
    protected T target;

    private View viewMainPage;
    private View viewClasscific;
    private View viewMine;

    @UiThread
    public ShopCarV3Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent or the view is not of the expected type, so binding fails immediately for an
        // incomplete layout.
        target.llmenu = Utils.findRequiredViewAsType(source, R.id.llmenu, "field 'llmenu'", LinearLayout.class);
        target.ivMainPage = Utils.findRequiredViewAsType(source, R.id.ivMainPage, "field 'ivMainPage'", ImageView.class);
        target.ivClasscificPage = Utils.findRequiredViewAsType(source, R.id.ivClasscificPage, "field 'ivClasscificPage'", ImageView.class);
        target.ivShopcarPage = Utils.findRequiredViewAsType(source, R.id.ivShopcarPage, "field 'ivShopcarPage'", ImageView.class);
        target.ivMinePage = Utils.findRequiredViewAsType(source, R.id.ivMinePage, "field 'ivMinePage'", ImageView.class);
        target.tvMianPage = Utils.findRequiredViewAsType(source, R.id.tv_mian_page, "field 'tvMianPage'", TextView.class);
        target.tvClasscificPage = Utils.findRequiredViewAsType(source, R.id.tv_classcific_page, "field 'tvClasscificPage'", TextView.class);
        target.tvShopCarPage = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_page, "field 'tvShopCarPage'", TextView.class);
        target.tvMinePage = Utils.findRequiredViewAsType(source, R.id.tv_mine_page, "field 'tvMinePage'", TextView.class);
        // Each DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a
        // rapid double tap launches only one activity. All three forward to onViewClicked, which
        // branches on the view id.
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
        view = Utils.findRequiredView(source, R.id.rltMine, "method 'onViewClicked'");
        viewMine = view;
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
        // Throws when target is already null, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the activity's view fields so they stop referencing the old view tree.
        target.llmenu = null;
        target.ivMainPage = null;
        target.ivClasscificPage = null;
        target.ivShopcarPage = null;
        target.ivMinePage = null;
        target.tvMianPage = null;
        target.tvClasscificPage = null;
        target.tvShopCarPage = null;
        target.tvMinePage = null;

        // Removes each click listener, which reaches the activity through target, before dropping
        // the container reference.
        viewMainPage.setOnClickListener(null);
        viewMainPage = null;
        viewClasscific.setOnClickListener(null);
        viewClasscific = null;
        viewMine.setOnClickListener(null);
        viewMine = null;

        this.target = null;
    }
}
