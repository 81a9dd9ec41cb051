/*
 * Shows after-sale order items in a RecyclerView, with one row per OrderDetail held in the public
 * orders list. Callers append with addOrders or empty the list with clearOrders, and each call
 * redraws every row. Binding turns an order's type code into a status label and loads its
 * thumbnail. It also uses type, discussType, applySalesType and the spec's type to decide whether
 * the comment and refund controls show. Taps open the store, comment, exchange or product-detail
 * screens through the Activity given to the constructor, passing ids from the bound order as
 * Intent extras.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.CommentActivity;
import com.dalvilin.store.activity.ExchangeActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.FindUserAfterVoInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;

public class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.OrderViewHolder> {
    /**
     * Backing list for every row. It is public, so outside code that changes it directly must also
     * call a notify method before the rows reflect the change.
     */
    public ArrayList<FindUserAfterVoInfoBean.OrderDetail> orders = new ArrayList<>();
    /**
     * Used to inflate rows and as the context for every Intent and toast started from a row.
     */
    public Activity activity;

    public OrderAdapter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empties the list and notifies, so the old rows leave the screen at once.
     */
    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so each page is added after the last; call clearOrders first
     * to start over. A null argument throws from addAll before notify runs.
     */
    public void addOrders(ArrayList<FindUserAfterVoInfoBean.OrderDetail> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        bindItemViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout storeLayout;
        TextView stateText;
        TextView orderIdText;
        LinearLayout container;
        RelativeLayout refundLayout;
        Button refundButton,commentButton;
        TextView nameText;
        ImageView imageView;
        TextView infoText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltStore);
            stateText = (TextView) itemView.findViewById(R.id.tvOrderState);
            orderIdText = (TextView) itemView.findViewById(R.id.tvOrderId);
            container = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuihuan);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            infoText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            refundButton = (Button) itemView.findViewById(R.id.btnTuihuan);
            commentButton = (Button) itemView.findViewById(R.id.btnPingJia);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * Maps the order type code to its status label. Codes 1 and 2 get their own labels, and 3 and
     * 4 share one. Any other code, including 0, yields an empty string, so the status view goes
     * blank.
     */
    private String getStateText(int state) {
        switch (state) {
            case 1:
                return "已经付款";
            case 2:
                return "已经发货";
            case 3:
                return "已完成";
            case 4:
                return "已完成";
            default:
                return "";
        }
    }


    public OrderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are read.
        return new OrderViewHolder( LayoutInflater.from(activity).inflate(
                 R.layout.item_customer_service_list,
                 parent, false));
    }

    public void bindItemViewHolder(OrderViewHolder holder, int position) {
        // The order is held as final, so each click handler below reads the fields of the order
        // bound here.
        final FindUserAfterVoInfoBean.OrderDetail order = orders.get(position);
        // The view looked up as tvOrderId receives merchantName, not an order id.
        holder.orderIdText.setText(order.merchantName);
        holder.stateText.setText(getStateText(order.type));
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store screen with merchantId as its only extra.
                Intent intent1 = new Intent(activity,StoreActivity.class);
                intent1.putExtra("merchantId",order.merchantId);
                activity.startActivity(intent1);
            }
        });

        // The suffix asks the image host for a 165×165 thumbnail. With no URL, the ImageView is
        // reset to the blank image.
        if (!TextUtils.isEmpty(order.imgUrl)) {
            com.dalvilin.store.utils.ImageUtils2.displayImage(activity,holder.imageView, order.imgUrl
                    + "?imageView2/1/w/165/h/165");
        } else {
            holder.imageView.setImageResource(R.drawable.blank);
        }
        // Only written when spec details exist. It joins titleOne and titleTwo with one space,
        // e.g. "Red" and "XL" give "Red XL".
        if (order.specialParameterDetailVo != null) {
            holder.infoText.setText(order.specialParameterDetailVo.titleOne + " "
                    + order.specialParameterDetailVo.titleTwo);
        }

        holder.nameText.setText(order.productName);
        // First pass: the button shows only for type 3 or 4 with discussType 2. For example, type
        // 3 with discussType 1 hides it, and type 2 with discussType 2 hides it too.
        holder.commentButton.setVisibility((((order.type == 4) || (order.type == 3)) && order.discussType == 2) ?
                View.VISIBLE :
                View.GONE);
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("productId", order.productId);
                // The spec id extra is added only when spec details are present, so
                // CommentActivity may receive only productId and orderProductId.
                if (order.specialParameterDetailVo != null) intent.putExtra("productSpecificationsId", order.specialParameterDetailVo.id);
                intent.putExtra("orderProductId", order.orderProductId);
                activity.startActivity(intent);
            }
        });

        // specialParameterDetailVo is checked here and in the click handlers as above.
        if(order.specialParameterDetailVo != null && order.specialParameterDetailVo.type == 1){
            // This runs after the visibility set above, so spec type 1 hides the button even on a
            // finished, commentable order. Moving it earlier would let the first rule show the
            // button again.
            holder.commentButton.setVisibility(View.GONE);
        }


        // applySalesType 2 hides the whole refund area; any other value, including 0, shows it.
        holder.refundLayout.setVisibility((order.applySalesType ==2)?View.GONE:View.VISIBLE);
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,ExchangeActivity.class);
                intent.putExtra("orderProductId",order.orderProductId);
                intent.putExtra("type",order.type);
                if (order.specialParameterDetailVo != null) intent.putExtra("productType",order.specialParameterDetailVo.type);
                // An order of type 1 whose spec type is 1 gets a toast instead of the exchange
                // screen, and the Intent built above is never started. Every other case, including
                // a missing spec, opens ExchangeActivity.
                if(order.type ==1 && order.specialParameterDetailVo != null && order.specialParameterDetailVo.type == 1){
                    ToastUtils.showShortText(activity,"商家未发货");
                }else{
                    activity.startActivity(intent);
                }

            }
        });


        // Tapping the goods area opens product detail by productId.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNavigator.openProductDetail(activity, order.productId);

            }
        });

    }



}
