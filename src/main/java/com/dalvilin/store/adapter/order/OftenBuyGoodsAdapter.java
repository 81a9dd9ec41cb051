/*
 * Binds frequently bought goods rows through BaseQuickAdapter, which calls convert for each item
 * with its row holder; each row gets a rounded-corner image and a formatted price.
 */
package com.dalvilin.store.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;
import com.dalvilin.store.RoundedCornerTransformation;
import com.dalvilin.store.bean.order.OrderOftenBean;
import com.dalvilin.store.utils.MoneyFormatUtils;

public class OftenBuyGoodsAdapter extends BaseQuickAdapter<OrderOftenBean.OftenBuyGoods, BaseViewHolder> {

    public OftenBuyGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOftenBean.OftenBuyGoods item) {
        bindGoods(helper, item);
    }

    /**
     * 绑定item
     *
     * @param helper
     * @param item
     */
    protected void bindGoods(BaseViewHolder helper, OrderOftenBean.OftenBuyGoods item) {
        ImageView image = helper.getView(R.id.iv_good_logo);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // The image is loaded through Glide with a RoundedCornerTransformation built from the
            // context and 20.0F.
            RequestOptions options = new RequestOptions().transform(new RoundedCornerTransformation(mContext, 20.0F));
            Glide.with(mContext).load(item.imgUrl).apply(options).into(image);
        } else {
            // Clearing any earlier Glide request on a recycled view stops an old load from
            // replacing the blank drawable set next.
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.blank);
        }

        // The numeric price is turned into a string because formatAmount is called with a string
        // here.
        helper.setText(R.id.tv_good_price, MoneyFormatUtils.formatAmount(String.valueOf(item.price)));
    }
}
