/*
 * Fills each order-goods row with the product image, name, spec titles, price and quantity.
 * setGoods copies a new list in and redraws. The price block switches on the activity price: a
 * value above zero shows it with the struck-through original price, and otherwise the plain price
 * and the consumption value are shown. In OrderConfirmShopAdapter this list is the shop's goods,
 * after empty prices have been set to "0.0".
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    private List<ShopCarListDetailBean.getShopCarList> goodsList = new ArrayList<>();

    /**
     * When true, rows still get a click listener, but tapping one does not open the product
     * detail.
     */
    private boolean readOnly;

    private Activity activity;

    public OrderGoodsAdapter(Activity activity, boolean readOnly) {
        this.activity = activity;
        this.readOnly = readOnly;
    }

    public void setGoods(List<ShopCarListDetailBean.getShopCarList> goods) {
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Unlike setGoods this sends no change notice, so the shown list is not updated by this call
     * alone.
     */
    public void clearGoods() {
        goodsList.clear();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsHolder(parent, viewType);
    }

    public GoodsHolder createGoodsHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_confrim, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindGoodsItem((GoodsHolder) viewHolder, i);
    }

    public void bindGoodsItem(GoodsHolder holder, int position) {

        final ShopCarListDetailBean.getShopCarList goods = goodsList.get(position);
        // An empty or null URL shows the blank drawable instead of starting an image load.
        if (!TextUtils.isEmpty(goods.imgUrl)) {
            ImageUtils2.displayImage(activity, holder.image, goods.imgUrl + "?imageView2/1/w/145/h/145");
            ImageUtils2.displayRoundImage(goods.imgUrl + "?imageView2/1/w/145/h/145",8,15, R.drawable.blank, holder.image);
        } else {
            holder.image.setImageResource(R.drawable.blank);
        }
        holder.nameText.setText(goods.name);
        // String concatenation turns a null title into the text "null".
        holder.specText.setText(goods.specificationsMsg.titleOne + " " + goods.specificationsMsg.titleTwo);
        // parseDouble is not guarded here, so an activity price that is non-empty and non-numeric
        // throws out of the bind.
        if (TextUtils.isEmpty(goods.specificationsMsg.activityPrice) || Double.parseDouble(goods.specificationsMsg.activityPrice) <= 0 ) {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(goods.specificationsMsg.price));
            holder.originalPriceText.setVisibility(View.GONE);
            holder.yunFuBaoText.setText("消费值:" + MoneyFormatUtils.formatAmount(goods.specificationsMsg.yunFuBao));
        } else {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(goods.specificationsMsg.activityPrice));
            holder.originalPriceText.setText("¥ " + MoneyFormatUtils.formatAmount(goods.specificationsMsg.price));
            // The strike flag is added and never cleared. In the other branch the view is hidden,
            // so a reused row's leftover strike is not seen.
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.originalPriceText.setVisibility(View.VISIBLE);
            holder.yunFuBaoText.setText("");
        }
        // Shows the count with an "x" prefix, so 3 becomes "x3".
        holder.numText.setText("x" + String.valueOf(goods.count));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // readOnly is read when the row is clicked, and a listener is set on every bind
                // either way.
                if (readOnly == false) {
                    ProductNavigator.openProductDetail(activity, goods.productId);
                }
            }
        });
    }

    /**
     * Caches one goods row's views so a bind needs no lookups.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        ImageView image;

        TextView nameText;

        TextView specText;

        TextView yunFuBaoText;

        TextView priceText;

        TextView originalPriceText;

        TextView numText;

        public GoodsHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.lltContainer);
            image = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            specText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            yunFuBaoText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            priceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            numText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

}
