/*
 * Lists after-sale service records for ordered products in a RecyclerView. Pages are added with
 * appendOrders and dropped with clearOrders, each followed by a full refresh. Each row shows the
 * product id, image, name and service text. Its received tick, state label and content line all
 * come from one type field. Tapping the row or its detail area opens CustomerServiceDetailActivity
 * for that orderProductId.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.CustomerServiceDetailActivity;
import com.dalvilin.store.bean.FindUserApplyRecordBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class OrderRecordAdapter extends RecyclerView.Adapter {
    /**
     * Public, so outside code can change it directly; such a change is not seen on screen until a
     * notify call.
     */
    public ArrayList<FindUserApplyRecordBean.OrderDetail> orders = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the detail activity.
     */
    public Activity activity;

    public OrderRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds after the existing rows rather than replacing them, so repeated calls build up a paged
     * list. clearOrders is needed before reloading from the first page.
     */
    public void appendOrders(ArrayList<FindUserApplyRecordBean.OrderDetail> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies, so the old rows leave the screen at once.
     */
    public void clearOrders() {
        this.orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrderRecordViewHolder) holder, position);
    }

    public OrderRecordViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_customer_record_list, parent, false);
        return new OrderRecordViewHolder(view);
    }

    public void bindHolder(OrderRecordViewHolder holder, final int position) {
        // Held final so both click listeners below capture this row's order instead of reading the
        // list again at click time.
        final FindUserApplyRecordBean.OrderDetail orderDetail = orders.get(position);
        holder.orderIdText.setText(orderDetail.orderProductId);
        if (!TextUtils.isEmpty(orderDetail.imgUrl)) {
            // Appends a sizing query with w and h of 165. An empty URL falls back to the blank
            // drawable, so a recycled row doesn't keep another product's image.
            ImageUtils2.displayImage(activity, holder.productImage, orderDetail.imgUrl+"?imageView2/1/w/165/h/165");
        } else {
            holder.productImage.setImageResource(R.drawable.blank);
        }
        // Only type 1 counts as received: it ticks the check and picks 已完成 and 您的商品已收到. Any other
        // value, 0 or 2 alike, picks 待完成 and 您的商品未收到.
        boolean received = orderDetail.type == 1;
        holder.receivedCheck.setChecked(received);
        String goodsState = orderDetail.type == 1 ? "已完成" : "待完成";
        holder.goodsStateText.setText(goodsState);
        holder.stateText.setText(orderDetail.service);
        holder.productName.setText(orderDetail.name);
        String content = orderDetail.type == 1 ? "您的商品已收到" : "您的商品未收到";
        holder.contentText.setText(content);

        // The detail area and the whole row open the same screen with the same orderProductId
        // extra.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CustomerServiceDetailActivity.class);
                intent.putExtra("orderProductId", orderDetail.orderProductId);
                activity.startActivity(intent);
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CustomerServiceDetailActivity.class);
                intent.putExtra("orderProductId", orderDetail.orderProductId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderRecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView orderIdText; //订单ID
        TextView stateText;
        ImageView productImage;
        TextView productName;
        CheckedTextView receivedCheck;
        TextView goodsStateText; //完成状态
        TextView contentText;
        RelativeLayout detailLayout;

        public OrderRecordViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            orderIdText = (TextView) itemView.findViewById(R.id.tvOrderId);
            stateText = (TextView) itemView.findViewById(R.id.tvState);
            productImage = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            productName = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            receivedCheck = (CheckedTextView) itemView.findViewById(R.id.ctvGoodsState);
            goodsStateText = (TextView) itemView.findViewById(R.id.tvGoodsState);
            contentText = (TextView) itemView.findViewById(R.id.tvContent);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.rltDetail);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
