/*
 * Shows the order lines of one order as RecyclerView rows, each with an image, name, spec titles,
 * quantity, price and a deduction or gift line. setItems replaces the held list and redraws
 * everything. onBindViewHolder picks the price display from activityPrice and the bottom line from
 * union_pay_amount and payType. Tapping a row or its image opens OrderDetailWaitPingjiaActivity,
 * but only when the adapter was built with an orderId. The unionPayAmount field is rewritten on
 * every bind, so each row's click handlers use their own captured copy.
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
import com.dalvilin.store.activity.order.OrderDetailWaitPingjiaActivity;
import com.dalvilin.store.bean.OrderDetail;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder> {
    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private ArrayList<OrderDetail> items = new ArrayList();
    private Activity activity;
    /**
     * Stays null with the one-argument constructor, which turns both click handlers into no-ops.
     */
    private String orderId;
    /**
     * Shared by all rows and overwritten on each bind, so after a scroll it holds whichever row
     * was bound last.
     */
    private String unionPayAmount = "";
    private boolean enabled = true;


    public OrderItemAdapter(Activity activity) {
        this.activity = activity;
    }

    public OrderItemAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }


    /**
     * Clears first, then copies, then notifies, so the view never sees old and new entries mixed.
     */
    public void setItems(List<OrderDetail> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderItemViewHolder(LayoutInflater.from(activity).inflate(R.layout
                .item_order_type_child_4, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, final int position) {
        // A null or empty imgUrl shows the blank drawable directly; otherwise a fixed query suffix
        // is appended and blank serves as the placeholder.
        if (!TextUtils.isEmpty(items.get(position).imgUrl)) {
            ImageUtils2.displayRoundImage(items.get(position).imgUrl + "?imageView2/1/w/145/h/145", 8,
                    15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }

        holder.nameText.setText(items.get(position).productName);
        // Only the last row hides its divider; both branches set visibility explicitly because
        // holders are recycled between positions.
        if (items.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        unionPayAmount = items.get(position).union_pay_amount;
        // Final per-row copy for the listeners below, since the shared field changes as other rows
        // bind.
        final String rowUnionPayAmount = unionPayAmount;
        StringBuffer sb = new StringBuffer("");
        // Each title is followed by a space, so ["Red", "XL"] becomes "Red XL " with a trailing
        // space; no titles gives "".
        for (String title : items.get(position).specifications_titles) {
            sb.append(title);
            sb.append(" ");
        }
        holder.goodsInfoText.setText(sb.toString());
        holder.numText.setText("x " + items.get(position).productCount);

        // An empty or non-positive activityPrice shows only the regular price and hides the
        // original-price container; e.g. "0" takes this branch, "59.9" takes the else branch.
        if (TextUtils.isEmpty(items.get(position).activityPrice) || Double.parseDouble(items
                .get(position).activityPrice) <= 0) {
            //商品原价
            holder.moneyContainer.setVisibility(View.GONE);
            holder.moneyText.setText(MoneyFormatUtils.formatAmount(items.get(position).price));
        } else {
            //商品活动价
            holder.moneyContainer.setVisibility(View.VISIBLE);
            holder.moneyText.setText(MoneyFormatUtils.formatAmount(items.get(position)
                    .activityPrice));
            holder.originalPriceText.setText(MoneyFormatUtils.formatAmount(items.get(position).price));
            // The strike-through flag is OR-ed onto the existing paint flags so other flags are
            // kept.
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only null, "" or the exact text "0" count as no deduction; then the gift line shows
        // give_exchange_chain_num, or "0" when that is empty.
        if (unionPayAmount == null || unionPayAmount.equals("") || unionPayAmount.equals("0")) {
            String give_exchange_chain_num = items.get(position).give_exchange_chain_num;//消费值

            holder.yunFuBaoText.setText("【赠】" + "消费值:" + (TextUtils.isEmpty(give_exchange_chain_num) ? "0" : MoneyFormatUtils.formatAmount(give_exchange_chain_num)));
        } else {
            int payType = items.get(position).payType;
            String payName = "";
            // Types up to 99 are matched by exact value; a type matching no branch leaves payName
            // empty, so only the amount is shown.
            if (payType <= 99) {//主类型
                if (payType == 11 || payType == 10 || payType == 9) {
                    payName = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType == 42 || payType == 43) {
                    payName = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType == 40 || payType == 41) {
                    payName = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                }
            } else {//兑换券类型subType
                // Above 99 the last two digits choose the label, e.g. payType 122 gives 22 and the
                // duilian label, 144 gives 44 and the yunfu label.
                int remainder = payType % 100;
                if (remainder == 11) {
                    payName = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (remainder == 22) {
                    payName = activity.getString(R.string.text_duilian_integral) + activity.getString
                            (R.string.text_deduction);
                } else if (remainder == 33) {
                    payName = activity.getString(R.string.text_consume_integral) + activity.getString
                            (R.string.text_deduction);
                } else if (remainder == 44) {
                    payName = activity.getString(R.string.text_yunfu_integral) + activity.getString
                            (R.string.text_deduction);
                }
            }
            holder.yunFuBaoText.setText(payName + MoneyFormatUtils.formatAmount(unionPayAmount));
        }

        // Both listeners are reattached on every bind and do the same thing, so tapping the row or
        // the image behaves identically.
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitPingjiaActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowUnionPayAmount));
                    activity.startActivity(intent);
                }
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitPingjiaActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(rowUnionPayAmount));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView originalPriceText;
        TextView numText;
        ImageView icon;
        RelativeLayout moneyContainer;
        View divider;
        TextView yunFuBaoText;
        TextView goodsInfoText;
        LinearLayout orderLayout;

        /**
         * Looks each child view up once per inflated row; binds then only set values.
         */
        public OrderItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.ivIcon);
            orderLayout = itemView.findViewById(R.id.lltOrder);
            nameText = itemView.findViewById(R.id.tv_item_orderconfirm_name);
            moneyContainer = itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyText = itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalPriceText = itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            yunFuBaoText = itemView.findViewById(R.id.tvYunFuBao);
            goodsInfoText = itemView.findViewById(R.id.tvGoodsInfo);
            numText = itemView.findViewById(R.id.tv_orderconfirm_num);
            divider = itemView.findViewById(R.id.vchild);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
