/*
 * Shows a list of sellers' offers, each row with a circular avatar, a nickname, the quantity that
 * can be bought, the total price and a buy button. The owning screen passes data in through
 * setItems, which replaces the adapter's own list and rebinds every row. Tapping buy packs that
 * row's fields into a string array and opens a dialog built from it.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.IntegrationShoppingMallItemBean;
import com.dalvilin.store.dialog.IntegrationShopingMallDialog;
import com.dalvilin.store.utils.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

public class IntegrationShoppingMallAdapter extends RecyclerView.Adapter<IntegrationShoppingMallAdapter.IntegrationShoppingMallViewHolder> {
    private Activity activity;
    /**
     * Created once in the constructor and owned by the adapter; setItems copies into it instead of
     * keeping the caller's list, so later changes to the caller's list do not reach the adapter.
     */
    private List<IntegrationShoppingMallItemBean> items;

    public IntegrationShoppingMallAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public IntegrationShoppingMallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegrationShoppingMallViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_integration_shopping_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegrationShoppingMallViewHolder holder, int position) {
        final IntegrationShoppingMallItemBean item = items.get(position);
        // A non-empty avatar is loaded through Glide with a circle crop. Otherwise the pending
        // Glide request is cleared and the drawable removed, so a recycled holder does not keep
        // showing the previous row's avatar.
        if (!"".equals(item.avatar)) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .transform(new CircleCropTransform(activity))
                    .centerCrop();
            com.bumptech.glide.Glide.with(activity).load(item.avatar).apply(options).into(holder.sellerIcon);
        } else {
            com.bumptech.glide.Glide.with(activity).clear(holder.sellerIcon);
            holder.sellerIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.nickname)) {
            holder.sellerName.setText(item.nickname);
        } else {
            // A blank space is set instead of leaving the text as it was, so a reused holder never
            // keeps an earlier seller's name.
            holder.sellerName.setText(" ");
        }
        // The labels read as "available to buy:" and "total: ... yuan", with the numbers joined in
        // by string concatenation.
        holder.canBuyNumberText.setText("可购买数:" + item.sale_quantity);
        holder.totalPriceText.setText("共计:" + item.order_amount + "元");
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads these fields by position: avatar, nickname, quantity, amount,
                // then order id. The numbers become strings by concatenation, so reordering this
                // array changes what the dialog shows.
                String[] info = new String[]{
                        item.avatar, item.nickname, item.sale_quantity + "",
                        item.order_amount + "", item.order_id + ""
                };
                IntegrationShopingMallDialog dialog = new IntegrationShopingMallDialog(activity, info);
                dialog.show();
                // bindInfo is called on the same dialog instance after show has run.
                dialog.bindInfo();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<IntegrationShoppingMallItemBean> list) {
        // Clearing first makes this a replace rather than an append; a null list simply leaves the
        // adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    class IntegrationShoppingMallViewHolder extends RecyclerView.ViewHolder {
        ImageView sellerIcon;
        TextView sellerName;
        TextView canBuyNumberText;
        TextView totalPriceText;
        TextView buyButton;

        public IntegrationShoppingMallViewHolder(View itemView) {
            super(itemView);
            sellerIcon = (ImageView) itemView.findViewById(R.id.iv_seller_icon);
            sellerName = (TextView) itemView.findViewById(R.id.tv_seller_name);
            canBuyNumberText = (TextView) itemView.findViewById(R.id.tv_can_buy_number);
            totalPriceText = (TextView) itemView.findViewById(R.id.tv_total_price);
            buyButton = (TextView) itemView.findViewById(R.id.tv_buy);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
