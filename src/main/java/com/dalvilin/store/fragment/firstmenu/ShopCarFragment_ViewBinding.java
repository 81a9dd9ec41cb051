/*
 * Binds the shopping-cart screen's views from an inflated layout onto fields of the given
 * fragment, using ButterKnife's lookup helpers. Clicks from seven of those views all go to the
 * fragment's single onViewClicked method. The constructor does every lookup and listener setup in
 * one pass over the source view. unbind reverses this: it nulls each fragment field, detaches the
 * listeners through references kept here, and drops the fragment. It must follow construction and
 * can run only once.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.NestedExpandaleListView;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * 购物车
 */
public class ShopCarFragment_ViewBinding<T extends ShopCarFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    protected T target;
    /**
     * Views that received a click listener, kept only so unbind can remove those listeners; each
     * is set in the constructor and cleared in unbind.
     */
    private View shopCarNewView;
    private View selectAllLayout;
    private View selectAllCheckBox;
    private View payView;
    private View editView;
    private View deleteView;
    private View couponView;

    /**
     * Must run on the UI thread with the fragment's inflated root as source. Every lookup is
     * required, so a missing id or a view of the wrong class makes the helpers throw, leaving the
     * fragment partly bound.
     */
    @UiThread
    public ShopCarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the id is absent, and it
        // names both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.rl_shop_car_new, "field 'rlShopCarNew' and method 'onViewClicked'");
        target.rlShopCarNew = Utils.castView(view, R.id.rl_shop_car_new, "field 'rlShopCarNew'", RelativeLayout.class);
        shopCarNewView = view;
        // Each listener forwards to the same onViewClicked with the clicked view, which is the
        // only thing the fragment has to tell these seven sources apart. The debouncing base class
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views bound only for field access get no listener and no reference here, so unbind just
        // nulls the fragment field.
        target.rv_shop_car_goods = Utils.findRequiredViewAsType(source, R.id.rv_shop_car_goods, "field 'rv_shop_car_goods'", NestedExpandaleListView.class);
        target.erv_shop_car_recommend_goods = Utils.findRequiredViewAsType(source, R.id.erv_shop_car_recommend_goods, "field 'erv_shop_car_recommend_goods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'll_select_all' and method 'onViewClicked'");
        target.ll_select_all = Utils.castView(view, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
        selectAllLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The select-all row and its check box each get their own listener, so a tap on either one
        // reaches onViewClicked with a different view.
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all' and method 'onViewClicked'");
        target.cb_select_all = Utils.castView(view, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
        selectAllCheckBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_all_mu_money = Utils.findRequiredViewAsType(source, R.id.tv_all_mu_money, "field 'tv_all_mu_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shop_car_pay, "field 'tv_shop_car_pay' and method 'onViewClicked'");
        target.tv_shop_car_pay = Utils.castView(view, R.id.tv_shop_car_pay, "field 'tv_shop_car_pay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_car_fr_edit, "field 'tvShopCarEdit' and method 'onViewClicked'");
        target.tvShopCarEdit = Utils.castView(view, R.id.tv_shop_car_fr_edit, "field 'tvShopCarEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvShopCarNew = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_new, "field 'tvShopCarNew'", ImageView.class);
        target.llShopcarContainer = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_container, "field 'llShopcarContainer'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.llShopcarRecommend = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_recommend, "field 'llShopcarRecommend'", LinearLayout.class);
        target.rlShopcarCount = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_count, "field 'rlShopcarCount'", RelativeLayout.class);
        target.btnAseShare = Utils.findRequiredViewAsType(source, R.id.btn_ase_share, "field 'btnAseShare'", Button.class);
        target.btnAseAttention = Utils.findRequiredViewAsType(source, R.id.btn_ase_attention, "field 'btnAseAttention'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_ase_delete, "field 'btnAseDelete' and method 'onViewClicked'");
        target.btnAseDelete = Utils.castView(view, R.id.btn_ase_delete, "field 'btnAseDelete'", Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlShopcarEdit = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_edit, "field 'rlShopcarEdit'", RelativeLayout.class);
        target.rlNotShop = Utils.findRequiredViewAsType(source, R.id.rl_not_shop, "field 'rlNotShop'", LinearLayout.class);
        target.mTvGotoMain = Utils.findRequiredViewAsType(source, R.id.tv_goto_main, "field 'mTvGotoMain'", TextView.class);
        target.mRlBottomCashier = Utils
                .findRequiredViewAsType(source, R.id.rl_bottom_cashier, "field 'mRlBottomCashier'", RelativeLayout.class);
        target.mLlSameGoods = Utils.findRequiredViewAsType(source, R.id.ll_same_goods, "field 'mLlSameGoods'", LinearLayout.class);
        // Looked up without a type cast, so the field holds a plain View.
        target.mVsameGoodLine = Utils.findRequiredView(source, R.id.v_same_good_line, "field 'mVsameGoodLine'");
        target.mRvSameGood = Utils.findRequiredViewAsType(source, R.id.rv_same_good_recommend, "field 'mRvSameGood'", RecyclerView.class);
        // Bound only for its click and given no fragment field; couponView is the only reference
        // that lets unbind detach this listener.
        view = Utils.findRequiredView(source, R.id.tv_shor_car_coupon, "method 'onViewClicked'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass override must call this to clear these bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of going on to dereference cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field lets the fragment outlive its view hierarchy without holding on
        // to the old views.
        target.rlShopCarNew = null;
        target.rv_shop_car_goods = null;
        target.erv_shop_car_recommend_goods = null;
        target.ll_select_all = null;
        target.cb_select_all = null;
        target.tv_all_mu_money = null;
        target.tv_shop_car_pay = null;
        target.tvShopCarEdit = null;
        target.tvShopCarNew = null;
        target.llShopcarContainer = null;
        target.scrollview = null;
        target.springView = null;
        target.llShopcarRecommend = null;
        target.rlShopcarCount = null;
        target.btnAseShare = null;
        target.btnAseAttention = null;
        target.btnAseDelete = null;
        target.rlShopcarEdit = null;
        target.rlNotShop = null;
        target.mTvGotoMain = null;
        target.mRlBottomCashier = null;
        target.mLlSameGoods = null;
        target.mVsameGoodLine = null;
        target.mRvSameGood = null;

        // Each listener captures the fragment, so leaving a listener attached would keep the
        // fragment reachable from its view; listeners are therefore removed before the references
        // are dropped.
        shopCarNewView.setOnClickListener(null);
        shopCarNewView = null;
        selectAllLayout.setOnClickListener(null);
        selectAllLayout = null;
        selectAllCheckBox.setOnClickListener(null);
        selectAllCheckBox = null;
        payView.setOnClickListener(null);
        payView = null;
        editView.setOnClickListener(null);
        editView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        couponView.setOnClickListener(null);
        couponView = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
