/*
 * Shows order logistics messages with a title, time, description, tracking line and image, and
 * opens an order detail screen on a tap. addOrders appends and setOrders replaces; both notify
 * RecyclerView and then post the whole list on the default EventBus. Both the row title and the
 * screen a tap opens depend on whether orderType equals "2".
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitPingjiaActivity;
import com.dalvilin.store.bean.OrderListBean.Order;
import com.dalvilin.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    public static final int ORDER_TYPE_0 = 0;
    public static final int ORDER_TYPE_1 = 1;
    public static final int ORDER_TYPE_2 = 2;
    public static final int ORDER_TYPE_3 = 3;
    public static final int ORDER_TYPE_4 = 4;
    public static final int ORDER_TYPE_7 = 7;

    /**
     * The same list object is posted to EventBus after each change, so subscribers share it with
     * this adapter.
     */
    private ArrayList<Order> orderList = new ArrayList<>();
    private Context context;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void addOrders(ArrayList<Order> list) {
        orderList.addAll(list);
        notifyDataSetChanged();
        // Posted after notifying, so subscribers see the list already holding the new orders.
        EventBus.getDefault().post(orderList);
    }

    public void setOrders(ArrayList<Order> list) {
        orderList.clear();
        orderList.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(orderList);
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        OrderViewHolder viewHolder = new OrderViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_order, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final OrderViewHolder holder, int position) {
        final Order order = orderList.get(position);
        // 无论物流类型如何，红点都隐藏
        if (order.logisticsType == 0) {
            holder.pointView.setVisibility(View.GONE);
        } else {
            holder.pointView.setVisibility(View.GONE);
        }
        // orderType must be non-null; "2" gives 订单已发货 and every other value gives 订单已签收.
        if (order.orderType.equals("2")) {
            holder.titleView.setText("订单已发货");
        } else {
            holder.titleView.setText("订单已签收");
        }
        // A null createTime leaves the time view unchanged instead of clearing it.
        if (order.createTime != null) {
            holder.timeView.setText(order.createTime);
        }
        holder.contentView.setText(order.describe);
        // For courierNumber "123" and expressName "X" the line reads 物流单号： 123 (X); a null part is
        // printed as "null".
        holder.orderView.setText("物流单号： " + order.courierNumber + " (" + order.expressName + ")");
        ImageUtils2.displayImage(context, holder.pcIcon, order.imgUrl);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Uses the same test as the title: "2" opens OrderDetailWaitGetGoodsActivity and
                // anything else opens OrderDetailWaitPingjiaActivity, and both get isWuliu true.
                if (order.orderType.equals("2")) {
                    intent = new Intent(context, OrderDetailWaitGetGoodsActivity.class);
                    intent.putExtra("isWuliu", true);
                } else {
                    intent = new Intent(context, OrderDetailWaitPingjiaActivity.class);
                    intent.putExtra("isWuliu", true);
                }
                // orderId is added after either branch, so both screens receive it.
                intent.putExtra("orderId", order.orderId);
                context.startActivity(intent);
                holder.pointView.setVisibility(View.GONE);
                // Posted on every tap, after the detail screen has been started.
                EventBus.getDefault().post("update message dot");
            }
        });
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView pointView;
        LinearLayout layout;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        ImageView pcIcon;
        TextView orderView;

        public OrderViewHolder(View view) {
            super(view);
            pointView = (ImageView) view.findViewById(R.id.tv_Point);
            layout = (LinearLayout) view.findViewById(R.id.order_layout);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            pcIcon = (ImageView) view.findViewById(R.id.tvPc);
            orderView = (TextView) view.findViewById(R.id.tvOrder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view);
        }
    }
}
