/*
 * Shows items that can be exchanged for points in a RecyclerView. setItems replaces the list and
 * redraws it. onCreateViewHolder and onBindViewHolder delegate to createMallHolder and
 * bindMallHolder. Each row shows the picture, title, a struck-through price and the points needed.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.IntegrationExchangeShopBean;

import java.util.List;

public class IntegrationExchangeAdapter extends RecyclerView.Adapter<IntegrationExchangeAdapter.MyHolder> {
    private final Context context;

    private List<IntegrationExchangeShopBean> items;

    public IntegrationExchangeAdapter(Context context) {

        this.context = context;
    }

    public void setItems(List<IntegrationExchangeShopBean> items) {
        // Keeps the caller's list reference and redraws every row. Passing null gives an empty
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    @android.support.annotation.NonNull
    public MyHolder createMallHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_integration_exachange_mall, parent, false);
        MyHolder myHolder = new MyHolder(convertView);
        return myHolder;
    }

    public void bindMallHolder(@android.support.annotation.NonNull MyHolder holder, int position) {
        IntegrationExchangeShopBean bean = items.get(position);
        // Glide loads imgUrl into the row's picture, replacing any earlier request on that view.
        com.bumptech.glide.Glide.with(context).load(bean.imgUrl).into(holder.ivShoppingPic);
        holder.tvShopName.setText(bean.title);
        // A price of 99 shows as "¥99".
        holder.tvPrePrice.setText("¥" + bean.price);
        // setFlags replaces the paint's flags with strike-through and anti-alias, which draws the
        // original price crossed out.
        holder.tvPrePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 200 points shows as "200通兑值".
        holder.tvIntegration.setText(bean.needPoints + "通兑值");
    }

    @Override
    public int getItemCount() {
        // Zero rows before setItems or after setItems(null).
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull MyHolder holder, int position) {
bindMallHolder(holder,position);
    }

    @android.support.annotation.NonNull
    @Override
    public MyHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        return createMallHolder(parent, viewType);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shopping_pic)
        ImageView ivShoppingPic;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_pre_price)
        TextView tvPrePrice;
        @BindView(R.id.tv_integration)
        TextView tvIntegration;
        @BindView(R.id.tv_obtain)
        TextView tvObtain;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
