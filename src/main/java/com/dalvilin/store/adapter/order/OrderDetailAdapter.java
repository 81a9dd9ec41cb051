/*
 * Shows the products of one order as rows of item_order_type_child_2. setOrderDetails copies the
 * given list into the adapter's own list and asks the RecyclerView to rebind. onBindViewHolder
 * then fills each holder from the row at its position: image, name, regular or sale price, gift
 * value, deduction text, specs and count. Visibility is set on both sides of each condition,
 * because a holder reused from another row otherwise keeps its old state. When an orderId was
 * given, tapping the row or its image opens OrderDetailWaitSendGoodsActivity for that order;
 * without one, taps do nothing.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.content.Intent;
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
import com.dalvilin.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.dalvilin.store.bean.OrderDetail;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息
 */

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

    /**
     * Owned by the adapter: setOrderDetails clears it and adds the caller's items, so later
     * changes to the caller's list show only after another setOrderDetails call.
     */
    private ArrayList<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
    private Activity activity;
    /**
     * Stays null with the one-argument constructor, which turns both click handlers into no-ops.
     */
    private String orderId;
    /**
     * Holds union_pay_amount of whichever row was bound last, and is read only within that same
     * onBindViewHolder call.
     */
    private String payAmount = "";

    public OrderDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public OrderDetailAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * The argument must not be null, since addAll on it throws; an empty list clears every row.
     */
    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
        this.notifyDataSetChanged();
    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDetailViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_2, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderDetailViewHolder holder, int position) {
        // Appends a query asking for a 145 by 145 image before handing the URL to the loader.
        ImageUtils2.displayRoundImage(
                orderDetails.get(position).imgUrl + "?imageView2/1/w/145/h/145",
                8,
                15,
                R.drawable.blank,
                holder.productImage);
        // Only the last row hides its divider; the else branch is needed because a holder recycled
        // from the last position would otherwise keep it hidden.
        if (orderDetails.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // This is one field shared by all rows. The click handlers below use a per-row copy of
        // this row's value.
        payAmount = orderDetails.get(position).union_pay_amount;
        final String rowPayAmount = payAmount;
        //积分显示
        String give_exchange_chain_num = orderDetails.get(position).give_exchange_chain_num;
        // A null or empty give_exchange_chain_num shows as "0.00"; any other value goes through
        // formatAmount.
        holder.giveText.setText("【赠】消费值:" + (TextUtils.isEmpty(give_exchange_chain_num) ? "0.00" : MoneyFormatUtils.formatAmount(give_exchange_chain_num)));
        holder.productName.setText(orderDetails.get(position).productName);

        // The sale price is used only when activityPrice is non-empty and parses to more than
        // zero: "" or "0" take the regular branch, "9.9" the sale branch. A non-numeric
        // activityPrice makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(orderDetails.get(position).activityPrice)
                || Double.parseDouble(orderDetails.get(position).activityPrice) <= 0) {
            //原价显示
            holder.price.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            holder.moneyContainer.setVisibility(View.GONE);
            // The claim tag shows only when applySales is not 2 and the gift value is present and
            // not exactly "0"; "0.00" still counts as present. awardStatus 0 gives "已领取", and
            // every other value gives "待领取".
            if (orderDetails.get(position).applySales != 2 && !TextUtils.isEmpty(give_exchange_chain_num)
                    && !"0".equals(give_exchange_chain_num)) {
                holder.typeText.setVisibility(View.VISIBLE);
                if (orderDetails.get(position).awardStatus == 0) {
                    holder.typeText.setText("已领取");
                    holder.typeText.setBackgroundResource(R.drawable.ic_order_type_get);
                } else {
                    holder.typeText.setText("待领取");
                    holder.typeText.setBackgroundResource(R.drawable.ic_order_type_wait_get);
                }
            } else {
                holder.typeText.setVisibility(View.GONE);
            }
        } else {
            //特价显示
            holder.price.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).activityPrice));
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.originPrice.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            // OR-ing keeps the paint's existing flags and adds strike-through.
            holder.originPrice.getPaint().setFlags(holder.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.typeText.setVisibility(View.GONE);
        }

        //有抵扣金额时按支付方式显示抵扣文案
        if(payAmount !=null &&!payAmount.equals("") &&!payAmount.equals("0")){
            // payType 3, 4 and 5 each pick a label. Any other type leaves the label empty and
            // shows only the formatted amount.
            int payType = orderDetails.get(position).payType;
            String text = "";
            if(payType == 3){
                text=activity.getString(R.string.text_consume_integral)+activity.getString(R.string.text_deduction);
            }else if(payType == 4){
                text=activity.getString(R.string.text_duilian_integral)+activity.getString(R.string.text_deduction);
            }else if(payType == 5){
                text=activity.getString(R.string.text_yfb)+activity.getString(R.string.text_deduction);
            }
            holder.payDeduction.setVisibility(View.VISIBLE);
            holder.payDeduction.setText(text+MoneyFormatUtils.formatAmount(payAmount));
        }else{
            holder.payDeduction.setVisibility(View.GONE);
        }

        // payProductType 3 hides the gift line whose text was written above; the text is still
        // set.
        if(orderDetails.get(position).payProductType == 3){
            holder.giveText.setVisibility(View.GONE);
        }else{
            holder.giveText.setVisibility(View.VISIBLE);
        }
        // Each title is followed by a space, so ["Red", "XL"] gives "Red XL ".
        // specifications_titles must not be null, or the for-each loop throws.
        StringBuffer specsStr = new StringBuffer("");
        for (String spec : orderDetails.get(position).specifications_titles) {
            specsStr.append(spec);
            specsStr.append(" ");
        }
        holder.specs.setText(specsStr.toString());
        holder.count.setText("x " + orderDetails.get(position).productCount);


        // The row and the image open the same screen and pass this row's formatted pay amount as
        // "yunfuzhi".
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the adapter was built without an orderId.
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitSendGoodsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowPayAmount));
                    activity.startActivity(intent);
                }
            }
        });

        //点击图片 进入订单详情
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitSendGoodsActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowPayAmount));
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only writes to cached
     * references.
     */
    class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        TextView typeText, price, giveText, specs, productName;
        TextView count;
        TextView money;
        TextView payDeduction;
        ImageView productImage;
        View divider;
        LinearLayout container;
        TextView originPrice, originMoney;
        RelativeLayout moneyContainer;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tvType);
            divider = itemView.findViewById(R.id.ordertypechild2);
            container = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            giveText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            payDeduction = (TextView) itemView.findViewById(R.id.tv_pay_deduction);
            productImage = ((ImageView) itemView.findViewById(R.id.iv_item_orderconfirm));
            productName = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            money = (TextView) itemView.findViewById(R.id.money);
            price = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            specs = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            count = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            originMoney = (TextView) itemView.findViewById(R.id.money1);
            originPrice = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            // Passes the inflated row to AutoUtils.auto from the autolayout library, once per
            // holder, after all lookups.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
