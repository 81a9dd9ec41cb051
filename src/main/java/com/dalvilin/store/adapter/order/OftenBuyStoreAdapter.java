/*
 * Binds frequently used store rows through BaseQuickAdapter: convert passes each store to
 * bindStore, which loads the store logo and sets the store name.
 */
package com.dalvilin.store.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;
import com.dalvilin.store.bean.order.OrderOftenBean;

public class OftenBuyStoreAdapter extends BaseQuickAdapter<OrderOftenBean.OftenBuyStore, BaseViewHolder> {

    public OftenBuyStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOftenBean.OftenBuyStore item) {
        bindStore(helper, item);
    }

    /**
     * 绑定item
     *
     * @param helper
     * @param item
     */
    protected void bindStore(BaseViewHolder helper, OrderOftenBean.OftenBuyStore item) {
        ImageView image = helper.getView(R.id.iv_store_logo);
        if (!TextUtils.isEmpty(item.merchantLogo)) {
            // The logo is loaded with no transformation, unlike the goods rows.
            Glide.with(mContext).load(item.merchantLogo).into(image);
        } else {
            // Cancels any pending load on the recycled view first, so it cannot overwrite the
            // blank drawable set on the next line.
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.blank);
        }

        helper.setText(R.id.tv_store_name, item.merchantName);
    }
}
