/*
 * Shows the items of one order as RecyclerView rows, each with a rounded thumbnail, name,
 * specification titles, count, price and a gift line. The adapter keeps its own list, which
 * setData refills from the caller's list before redrawing. onCreateViewHolder and onBindViewHolder
 * only hand off to createItemHolder and bindItemView, so those two hold the real work.
 * GoodsItemHolder looks up a row's views once when the row is inflated, and each bind writes into
 * those cached views.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.OrderDetail;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<OrderDetail> orderDetails;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder this adapter receives comes from createItemHolder.
        bindItemView((GoodsItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderGoodsAdapter(Activity activity) {
        this.activity = activity;
        orderDetails = new ArrayList<>();
    }

    public void setData(List<OrderDetail> orderDetails) {
        // Clearing before addAll makes this a replace rather than an append; notifyDataSetChanged
        // then rebinds every visible row.
        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
        notifyDataSetChanged();
    }

    public GoodsItemHolder createItemHolder(ViewGroup parent, int viewType) {
        GoodsItemHolder holder = new GoodsItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_5, parent, false));
        return holder;
    }

    public void bindItemView(final GoodsItemHolder holder, int position) {
        // The query appended to imgUrl requests a 145 by 145 thumbnail; the two numbers after it
        // and the blank drawable go to ImageUtils2 unchanged.
        ImageUtils2.displayRoundImage(orderDetails.get(position).imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.icon);
        holder.nameText.setText(orderDetails.get(position).productName);

        // Only the last row hides its divider. The else branch must set VISIBLE again because
        // holders are reused, and a row that was once last would otherwise keep its divider
        // hidden.
        if (orderDetails.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Each title is followed by a space, so titles "Red" and "XL" give "Red XL " with a
        // trailing space; an empty list gives empty text.
        StringBuffer sb = new StringBuffer("");
        for (String str : orderDetails.get(position).specifications_titles) {
            sb.append(str);
            sb.append(" ");
        }

        holder.specText.setText(sb.toString());
        holder.countText.setText("x " + Integer.toString(orderDetails.get(position).productCount));

        // The promotional price is used only when activityPrice is non-empty and parses above
        // zero; "0" or "-1" fall back to the plain price and hide the struck-through original. A
        // non-empty activityPrice must be numeric text, or parseDouble throws.
        if (TextUtils.isEmpty(orderDetails.get(position).activityPrice) || Double.parseDouble(orderDetails.get(position).activityPrice) <= 0) {
            holder.moneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            holder.moneyContainer.setVisibility(View.GONE);
        } else {
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.moneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).activityPrice));
            holder.originalMoneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            holder.originalMoneyText.getPaint().setFlags(holder.originalMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间线
        }

        // payProductType 3 hides the gift line. Its text is still set below, so visibility alone
        // decides whether it shows.
        if (orderDetails.get(position).payProductType == 3) {
            holder.giveText.setVisibility(View.GONE);
        } else {
            holder.giveText.setVisibility(View.VISIBLE);
        }

        String give_exchange_chain_num = orderDetails.get(position).give_exchange_chain_num;
        // An empty give_exchange_chain_num shows "0" instead of passing empty text to
        // formatAmount.
        holder.giveText.setText("【赠】消费值" + (TextUtils.isEmpty(give_exchange_chain_num) ? "0" : MoneyFormatUtils.formatAmount(give_exchange_chain_num)));
    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    class GoodsItemHolder extends RecyclerView.ViewHolder {

        View divider;
        ImageView icon;
        LinearLayout orderContainer;
        TextView nameText;
        RelativeLayout moneyContainer;
        TextView moneyText;
        TextView originalMoneyText;
        TextView giveText;
        TextView specText;
        TextView countText;

        public GoodsItemHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.vchild);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            orderContainer = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalMoneyText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            giveText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            specText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            countText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            AutoUtils.autoSize(itemView);
        }
    }
}
