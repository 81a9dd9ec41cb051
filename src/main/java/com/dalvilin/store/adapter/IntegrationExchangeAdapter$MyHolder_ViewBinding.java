/*
 * Binds the six views of an IntegrationExchangeAdapter row holder by id and sets them all back to
 * null on unbind. This lets the holder's fields be read right after the holder is built. The
 * constructor runs once per holder, and unbind may run once after it.
 */
package com.dalvilin.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class IntegrationExchangeAdapter$MyHolder_ViewBinding<T extends IntegrationExchangeAdapter.MyHolder> implements Unbinder {
    protected T target;

    @UiThread
    public IntegrationExchangeAdapter$MyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the row layout lacks that id, naming the field in the
        // message.
        target.ivShoppingPic = Utils.findRequiredViewAsType(source, R.id.iv_shopping_pic, "field 'ivShoppingPic'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
        target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
        target.tvObtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tvObtain'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks bindings that are already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivShoppingPic = null;
        target.tvShopName = null;
        target.tvPrePrice = null;
        target.tvIntegration = null;
        target.tvObtain = null;
        target.llItem = null;

        // Dropping the target reference ends the binding's hold on the holder.
        this.target = null;
    }
}
