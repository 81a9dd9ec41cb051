/*
 * Lists the goods of one order, one row per OrderDetail, under the orderId given at construction.
 * setOrderDetails replaces the rows. bindItemViewHolder then fills the image, name, spec titles,
 * count, price, gift value, an optional struck-through original price and a deduction line whose
 * title depends on payType. Tapping a row or its image opens OrderDetailWaitGetGoodsActivity with
 * that orderId and the row's formatted union_pay_amount. The payAmount field is overwritten on
 * every bind and copied to a local before the listeners capture it.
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
import com.dalvilin.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.dalvilin.store.bean.OrderDetail;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitGetGoodsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * The same order id for every row; it is sent with each click.
     */
    private String orderId;
    /**
     * Holds the union_pay_amount of whichever row was bound last, so it is only meaningful within
     * a single bind.
     */
    private String payAmount = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Backing list; getItemCount and every position lookup read it.
     */
    private ArrayList<OrderDetail> orderDetails = new ArrayList<>();

    public WaitGetGoodsAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * Clears and then copies, so the adapter keeps its own list; a null argument throws
     * NullPointerException after the clear and leaves the list empty.
     */
    public void setOrderDetails(List<OrderDetail> data) {
        orderDetails.clear();
        orderDetails.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored and every row uses item_order_type_child_3.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_3, parent, false));
        return holder;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (!TextUtils.isEmpty(orderDetails.get(position).imgUrl)) {
            // The size query is appended as-is, so imgUrl must not already carry a query string.
            // An empty URL skips loading and shows the blank image.
            ImageUtils2.displayRoundImage(orderDetails.get(position).imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.blank);
        }
        holder.nameView.setText(orderDetails.get(position).productName);

        // Only the last row hides childView; with 3 rows, position 2 hides it and positions 0 and
        // 1 show it.
        if (orderDetails.size() - 1 == position) {
            holder.childView.setVisibility(View.GONE);
        } else {
            holder.childView.setVisibility(View.VISIBLE);
        }

        // Each spec title gets a trailing space, so "Red" and "XL" give "Red XL " with a space at
        // the end; a null specifications_titles makes the loop throw NullPointerException.
        StringBuffer stringBuffer = new StringBuffer("");
        for (String specificationTitle : orderDetails.get(position).specifications_titles) {
            stringBuffer.append(specificationTitle).append(" ");
        }
        holder.goodsInfoView.setText(stringBuffer.toString());
        holder.numView.setText("x " + orderDetails.get(position).productCount);
        payAmount = orderDetails.get(position).union_pay_amount;
        String give_exchange_chain_num = orderDetails.get(position).give_exchange_chain_num;
        // A null or empty gift value shows "0"; any other value is formatted.
        holder.yunFuBaoView.setText("【赠】消费值:" + ((TextUtils.isEmpty(give_exchange_chain_num) ? "0" : MoneyFormatUtils.formatAmount(give_exchange_chain_num))));
        // A null activityPrice shows price alone and may show the label below. Otherwise
        // activityPrice becomes the main price, price is shown struck through and the label is
        // hidden.
        if (orderDetails.get(position).activityPrice == null) {
            holder.moneyContainer.setVisibility(View.GONE);
            holder.moneyView.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            //赠送消费值不为空且不为0时显示领取状态标签
            if (orderDetails.get(position).applySales != 2 && !TextUtils.isEmpty(give_exchange_chain_num) && !"0".equals(give_exchange_chain_num)) {
                holder.typeLabel.setVisibility(View.VISIBLE);
                if (orderDetails.get(position).awardStatus == 0) {//已领取
                    holder.typeLabel.setText("已领取");
                    holder.typeLabel.setBackgroundResource(R.drawable.ic_order_type_get);
                } else {//待领取
                    holder.typeLabel.setText("待领取");
                    holder.typeLabel.setBackgroundResource(R.drawable.ic_order_type_wait_get);
                }
            } else {
                holder.typeLabel.setVisibility(View.GONE);
            }
        } else {
            holder.typeLabel.setVisibility(View.GONE);
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.moneyView.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).activityPrice));
            holder.originalMoneyView.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
            // ORs the strike-through flag into the current paint flags so the other flags are
            // kept.
            holder.originalMoneyView.getPaint().setFlags(holder.originalMoneyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The deduction line is hidden when payAmount is null, empty or exactly "0".
        if (payAmount == null || payAmount.equals("") || payAmount.equals("0")) {
            holder.deductionView.setVisibility(View.GONE);
        } else {
            //payType大于99时取后两位判断抵扣类型
            int payType = orderDetails.get(position).payType;
            String title = "";
            // Values up to 99 match whole codes: 9, 10 and 11 use text_yfb, 42 and 43 use
            // text_duilian_integral, 40 and 41 use text_consume_integral. Any other value leaves
            // the title empty, so only the amount shows.
            if (payType <= 99) {
                if ((payType == 11) || (payType == 10) || (payType == 9)) {
                    title = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType == 42 || payType == 43) {
                    title = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType == 40 || payType == 41) {
                    title = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                }
            } else {
                // Above 99 only the last two digits count: 211 % 100 = 11 selects text_yfb, while
                // 22, 33 and 44 select the other three titles and any other remainder leaves the
                // title empty.
                if (payType % 100 == 11) {
                    title = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 22) {
                    title = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 33) {
                    title = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                } else if (payType % 100 == 44) {
                    title = activity.getString(R.string.text_yunfu_integral) + activity.getString(R.string.text_deduction);
                }
            }
            holder.deductionView.setVisibility(View.VISIBLE);
            holder.deductionView.setText(title + MoneyFormatUtils.formatAmount(payAmount));
        }
        // payProductType 3 hides the gift value line set above, whatever its value.
        if (orderDetails.get(position).payProductType == 3) {
            holder.yunFuBaoView.setVisibility(View.GONE);
        } else {
            holder.yunFuBaoView.setVisibility(View.VISIBLE);
        }
        // A final copy so this row's listeners keep this row's amount after the next bind
        // overwrites the field.
        final String rowPayAmount = payAmount;
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitGetGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowPayAmount));
                activity.startActivity(intent);
            }
        });
        // Same target and extras as the row tap, so tapping the image opens the same screen.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitGetGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowPayAmount));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderDetails.size();
    }

    /**
     * Caches the row's child views once per holder so that binding reuses them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView typeLabel, nameView, moneyView, originalMoneyView, yunFuBaoView, numView, deductionView, goodsInfoView;
        ImageView iconView;
        LinearLayout orderLayout;
        RelativeLayout moneyContainer;
        View childView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            typeLabel = (TextView) itemView.findViewById(R.id.tvType);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            orderLayout = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyView = (TextView) itemView
                    .findViewById(R.id.tv_item_orderconfirm_money);
            originalMoneyView = (TextView) itemView
                    .findViewById(R.id.tv_item_orderconfirm_money1);
            yunFuBaoView = (TextView) itemView
                    .findViewById(R.id.tvYunFuBao);
            deductionView = (TextView) itemView.findViewById(R.id.tv_pay_deduction);
            goodsInfoView = (TextView) itemView.findViewById(R.id.tvGoodsInfo);

            numView = (TextView) itemView
                    .findViewById(R.id.tv_orderconfirm_num);
            childView = itemView.findViewById(R.id.vchild);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
