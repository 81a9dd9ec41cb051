/*
 * Lists followed shops, each row showing a logo and a name, and reports taps by position. setShops
 * replaces the single list that bindShopView and getShop both read, and addShops appends to it. A
 * position passed to onShopClick can therefore be turned back into its shop with getShop.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.AttentionShopBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class AttentionShopAdapter extends RecyclerView.Adapter {

    private OnShopClickListener listener;
    private Context context;
    private List<AttentionShopBean.getAShop> shops = new ArrayList<>();
    public AttentionShopAdapter(Context context){
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, so the caller may reuse or change its list afterwards.
     */
    public void setShops(List<AttentionShopBean.getAShop> shops){
        this.shops.clear();
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }
    /**
     * Appends for paging, and rows already shown keep their positions.
     */
    public void addShops(List<AttentionShopBean.getAShop> shops){
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    /**
     * The shop shown at position: every page added since the last setShops, in order.
     */
    public AttentionShopBean.getAShop getShop(int position) {
        return shops.get(position);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateAhopView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindShopView((ShopViewHolder) viewHolder, position);
    }

    public ShopViewHolder inflateAhopView(ViewGroup viewGroup, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sa_shop, viewGroup, false));
    }

    public void bindShopView(final ShopViewHolder holder, final int position) {

        if (!TextUtils.isEmpty(shops.get(position).merchantLogo)) {
            // The query string asks for a 140 by 140 logo. With no URL, the blank drawable is
            // shown instead, which also replaces a logo left in a recycled view.
            ImageUtils2.displayRoundImage(shops.get(position).merchantLogo+"?imageView2/1/w/140/h/140", 8, 15, R.drawable.blank, holder.ivLogo);
        } else {
            holder.ivLogo.setImageResource(R.drawable.blank);
        }
        holder.nameText.setText(shops.get(position).merchantName);

        // Only rows bound after setOnShopClickListener get a click handler. Rows bound earlier get
        // none until they are bound again.
        if (listener != null) {
            holder.rl_sa_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Passes the position captured at bind time together with the row view.
                    listener.onShopClick(holder.rl_sa_shop, position);
                }
            });
        }
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_sa_shop;
        private ImageView ivLogo;
        private TextView nameText;
        private TextView hotText;

        public ShopViewHolder(View view) {
            super(view);
            rl_sa_shop = view.findViewById(R.id.rl_sa_shop);
            ivLogo = view.findViewById(R.id.iv_sa_shop_logo);
            nameText = view.findViewById(R.id.tv_sa_shop_name);
            hotText = view.findViewById(R.id.tv_sa_shop_hot);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    public interface OnShopClickListener {
        void onShopClick(View view, int position);
    }
}
