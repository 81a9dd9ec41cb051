/*
 * Lists a merchant's products in a RecyclerView, each row showing an image, name, price and title.
 * setData appends products and stores one merchant id for the whole list, and bindItem fills a row
 * from the product at its position. Tapping a row opens that product's detail through
 * ProductNavigator. The extra image shown only on the last row starts DiscountActivity, passing
 * the stored merchant id.
 */
package com.dalvilin.store.adapter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.discount.DiscountActivity;
import com.dalvilin.store.bean.ActionNewsPageModleBean;
import com.dalvilin.store.bean.StoreGetActivityBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class ActivityGoodsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private GoodsClickListener listener;
    /**
     * Holds the id from the most recent setData and is read only when the last row's extra button
     * is tapped.
     */
    private String merchantId;
    /**
     * Only ever appended to here, so each setData call adds rows after the existing ones.
     */
    private List<StoreGetActivityBean.getProducts> products = new ArrayList<>();

    public interface GoodsClickListener {
        void onGoodsClick(ActionNewsPageModleBean actionNewsPageModleBean);
    }

    public ActivityGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The id applies to the whole list, including products added by earlier calls.
     */
    public void setData(List<StoreGetActivityBean.getProducts> results, String merchantId) {
        this.products.addAll(results);
        this.merchantId = merchantId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_store_goods_list, parent, false));
    }

    public void bindItem(GoodsViewHolder holder, int position) {
        // Captured by the row's click handler, which opens the product bound at this time; a
        // rebind of the holder installs a new handler for the new product.
        final StoreGetActivityBean.getProducts product = this.products.get(position);
        // The "more" button only appears on the last item
        holder.moreView.setVisibility(position == this.products.size() + -1 ? 0 : 8);
        // Appends a fixed query suffix to the product's image URL before handing it to ImageUtils2
        // with the blank drawable.
        ImageUtils2.displayRoundImage(product.img + "?imageView2/1/w/250/h/250", 8, 3, R.drawable.blank, holder.imageView);
        holder.nameView.setText(product.name);
        // The price is passed through MoneyFormatUtils.formatAmount instead of being shown as
        // stored.
        holder.priceView.setText(MoneyFormatUtils.formatAmount(product.price));
        holder.titleView.setText(product.title);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(ActivityGoodsAdapter.this.activity, product.productId);
            }
        });
        // Attached on every row, but the button can only be tapped on the last one, where it is
        // visible.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityGoodsAdapter.this.activity, DiscountActivity.class);
                // Sent under the key merchantId, with the value stored by the latest setData.
                intent.putExtra("merchantId", ActivityGoodsAdapter.this.merchantId);
                ActivityGoodsAdapter.this.activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Null is ignored, keeping any earlier listener.
     */
    public void setOnGoodsClickListener(GoodsClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Caches the row's views once per inflated layout and passes the row to AutoUtils.autoSize.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView imageView;
        TextView nameView;
        ImageView cartView;
        TextView priceView;
        ImageView moreView;
        TextView titleView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.container = (RelativeLayout) itemView.findViewById(R.id.rl_new_recommend);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_new_recommend);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_new_recommend);
            this.cartView = (ImageView) itemView.findViewById(R.id.iv_new_recommend_shopcar);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_new_recommend_money);
            this.moreView = (ImageView) itemView.findViewById(R.id.iv_sell_more);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_yunfubao);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
