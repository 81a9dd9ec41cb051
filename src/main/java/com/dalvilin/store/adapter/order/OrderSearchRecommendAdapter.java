/*
 * Binds recommended product rows on the order search screen: an image, a title, and one or two
 * prices depending on whether an activity price is set.
 */
package com.dalvilin.store.adapter.order;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvilin.store.R;
import com.dalvilin.store.bean.order.OrderSearchRecommend;
import com.dalvilin.store.utils.MoneyFormatUtils;

public class OrderSearchRecommendAdapter extends BaseQuickAdapter<OrderSearchRecommend, BaseViewHolder> {

    public OrderSearchRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSearchRecommend item) {
        bindRecommend(helper, item);
    }

    protected  void bindRecommend(BaseViewHolder helper, OrderSearchRecommend item){
        ImageView image = helper.getView(R.id.iv_scr);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            // A fixed query suffix is appended to the image URL; an empty URL cancels any pending
            // Glide load and shows the blank drawable.
            Glide.with(mContext).load(item.imgUrl + "?imageView2/1/w/373/h/373").into(image);
        } else {
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.blank);
        }

        TextView tv_money = helper.getView(R.id.tv_shop_car_money);
        // With activityPrice 9.9 and price 19.9, the main field shows formatAmount("9.9") and the
        // second field shows "¥ " followed by formatAmount("19.9"), struck through. A zero or
        // negative activity price puts the regular price in the main field and empties the second.
        if (item.activityPrice > 0) {
            helper.setText(R.id.tv_shop_car_activity_money, MoneyFormatUtils.formatAmount(String.valueOf(item.activityPrice)));
            helper.setText(R.id.tv_shop_car_money, "¥ " + MoneyFormatUtils.formatAmount(String.valueOf(item.price)));
            tv_money.getPaint().setFlags(tv_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.tv_shop_car_activity_money, MoneyFormatUtils.formatAmount(String.valueOf(item.price)));
            // The strike flag may remain on a recycled view, but with empty text there is nothing
            // for it to strike.
            tv_money.setText("");
        }

        helper.setText(R.id.tv_scr, item.title);

    }
}
