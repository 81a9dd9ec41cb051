/*
 * Shows a merchant's products as picture tiles with a price below, in a RecyclerView. Callers fill
 * it with setProducts to replace the list or addProducts to append, and each call refreshes every
 * row. A listener registered with setOnItemClickListener is told the position and product when a
 * picture is tapped.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.MerchantListBean;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsPictureAdapter extends RecyclerView.Adapter<GoodsPictureAdapter.GoodsPictureViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: both setters copy the elements in, so later changes to the caller's
     * list do not show here. A null argument to either setter throws from addAll.
     */
    private List<MerchantListBean.getMerchant.getProVoList> products = new ArrayList<>();
    private GoodsPictureAdapter.OnItemClickListener itemClickListener;

    public GoodsPictureAdapter(Context context) {
        this.context = context;
    }

    public void addProducts(List<MerchantListBean.getMerchant.getProVoList> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void setProducts(List<MerchantListBean.getMerchant.getProVoList> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public GoodsPictureAdapter.GoodsPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsPictureAdapter.GoodsPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goodslist_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsPictureAdapter.GoodsPictureViewHolder holder, final int position) {
        com.bumptech.glide.Glide.with(context).load(products.get(position).imgUrl).into(holder.pictureView);
            // Prefixes the ¥ sign to the text MoneyFormatUtils.formatAmount returns for the
            // product price.
            holder.priceText.setText("¥" + MoneyFormatUtils.formatAmount(products.get(position).price));

            // Rows bound while no listener is set get no click handler. The handler reads
            // itemClickListener when tapped, so a listener replaced later is still used, and it
            // reports the position captured at bind time.
            if (itemClickListener != null) {
                holder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(view, position, products.get(position));
                    }
                });
            }
    }

    class GoodsPictureViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        ImageView pictureView;

        public GoodsPictureViewHolder(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.tv_goodslist_price);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_picture);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(GoodsPictureAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表点击监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped picture view, the row's position and its product.
         */
        void onItemClick(View view, int position, MerchantListBean.getMerchant.getProVoList product);
    }

}
