/*
 * Shows the products of an order as rows; tapping a row or its image can open that order's detail
 * screen. The constructor picks the mode. The one-argument form turns price binding off and leaves
 * orderId null, so rows skip the price and award label and taps do nothing. The two-argument form
 * keeps prices on and makes taps open the detail screen for orderId. setData refills the adapter's
 * own list, and bindItemView writes each product's image, name, specifications, count, gift
 * amount, price, award label and deduction line into the cached ProductItemHolder views.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<OrderDetail> orderDetails;
    /**
     * Set to each row's union_pay_amount on every bind, so it holds only the value from the row
     * bound last.
     */
    private String payAmount = "";
    private boolean showPrice = true;
    private String orderId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ProductItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderProductAdapter(Activity activity) {
        this.activity = activity;
        orderDetails = new ArrayList<>();

        // The one-argument form turns off price and award-label binding; orderId stays null, so
        // the tap listeners do nothing.
        showPrice = false;
    }

    public OrderProductAdapter(Activity activity, String orderId) {
        this.activity = activity;
        orderDetails = new ArrayList<>();
        this.orderId = orderId;
    }

    public void setData(List<OrderDetail> orderDetails) {
        this.orderDetails.clear();
        this.orderDetails.addAll(orderDetails);
        notifyDataSetChanged();
    }

    public ProductItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ProductItemHolder holder = new ProductItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_4, parent, false));
        return holder;
    }

    public void bindItemView(final ProductItemHolder holder, final int position) {
        // The else branch sets the blank drawable itself instead of leaving the view alone,
        // because a reused holder may still show another product's image.
        if (!TextUtils.isEmpty(orderDetails.get(position).imgUrl)) {

            // The query asks the image host for a 145 by 145 thumbnail. Rows with an empty imgUrl
            // skip loading and show the blank image.
            ImageUtils2.displayRoundImage(orderDetails.get(position).imgUrl + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.blank);
        }
        holder.nameText.setText(orderDetails.get(position).productName);

        if (orderDetails.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        payAmount = orderDetails.get(position).union_pay_amount;
        // This final copy fixes this row's amount for the listeners below; reading the payAmount
        // field at click time would give the value from whichever row was bound last.
        final String itemPayAmount = payAmount;

        StringBuffer sb = new StringBuffer("");
        for (String str : orderDetails.get(position).specifications_titles) {
            sb.append(str);
            sb.append(" ");
        }

        holder.specText.setText(sb.toString());
        holder.countText.setText("x " + orderDetails.get(position).productCount);

        String give_exchange_chain_num = orderDetails.get(position).give_exchange_chain_num;

        holder.giveText.setText("【赠】消费值:" + (TextUtils.isEmpty(give_exchange_chain_num) ? "0" : MoneyFormatUtils.formatAmount(give_exchange_chain_num)));

        if (showPrice) {
            if (TextUtils.isEmpty(orderDetails.get(position).activityPrice) || Double.parseDouble(orderDetails.get(position).activityPrice) <= 0) {
                holder.moneyContainer.setVisibility(View.GONE);
                holder.moneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));

                // With a normal price, the award label hides when applySales is 2 and
                // applicationType is not 3, or when the gift amount is empty or "0". Otherwise
                // awardStatus 0 shows 已领取 and any other value shows 待领取. For example, applySales 2
                // with applicationType 3 and gift "5" still shows the label.
                if ((orderDetails.get(position).applySales == 2 && orderDetails.get(position).applicationType != 3) || TextUtils.isEmpty(give_exchange_chain_num) || "0".equals(give_exchange_chain_num)) {
                    holder.typeLabel.setVisibility(View.GONE);
                } else {
                    holder.typeLabel.setVisibility(View.VISIBLE);
                    if (orderDetails.get(position).awardStatus == 0) {
                        holder.typeLabel.setText("已领取");
                        holder.typeLabel.setBackgroundResource(R.drawable.ic_order_type_get);
                    } else {
                        holder.typeLabel.setText("待领取");
                        holder.typeLabel.setBackgroundResource(R.drawable.ic_order_type_wait_get);
                    }
                }
            } else {
                holder.typeLabel.setVisibility(View.GONE);
                holder.moneyContainer.setVisibility(View.VISIBLE);
                holder.moneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).activityPrice));
                holder.originalMoneyText.setText(MoneyFormatUtils.formatAmount(orderDetails.get(position).price));
                holder.originalMoneyText.getPaint().setFlags(holder.originalMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间线
            }
        } else {
            holder.typeLabel.setVisibility(View.GONE);
        }

        // The deduction line hides only for a null, empty or exactly "0" payAmount; "0.00" passes
        // this test and shows.
        if (payAmount == null || payAmount.equals("") || payAmount.equals("0")) {
            holder.deductionText.setVisibility(View.GONE);
        } else {
            String payTypeText = "";
            int payType = orderDetails.get(position).payType;
            // A payType of 99 or less is matched directly: 9, 10 and 11 share one text, 42 and 43
            // another, and 40 and 41 a third. Larger values use their last two digits, so 211
            // gives mode 11 and 344 gives mode 44. Any unmatched type leaves payTypeText empty,
            // and the line then shows just the formatted amount.
            if (payType <= 99) {
                if (payType == 11 || payType == 10 || payType == 9) {
                    payTypeText = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (payType == 42 || payType == 43) {
                    payTypeText = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (payType == 40 || payType == 41) {
                    payTypeText = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                }
            } else {
                int mode = payType % 100;
                if (mode == 11) {
                    payTypeText = activity.getString(R.string.text_yfb) + activity.getString(R.string.text_deduction);
                } else if (mode == 22) {
                    payTypeText = activity.getString(R.string.text_duilian_integral) + activity.getString(R.string.text_deduction);
                } else if (mode == 33) {
                    payTypeText = activity.getString(R.string.text_consume_integral) + activity.getString(R.string.text_deduction);
                } else if (mode == 44) {
                    payTypeText = activity.getString(R.string.text_yunfu_integral) + activity.getString(R.string.text_deduction);
                }
            }

            holder.deductionText.setVisibility(View.VISIBLE);
            holder.deductionText.setText(payTypeText + MoneyFormatUtils.formatAmount(payAmount));
        }

        // payProductType 3 hides the gift line, whose text was already set above.
        if (orderDetails.get(position).payProductType == 3) {
            holder.giveText.setVisibility(View.GONE);
        } else {
            holder.giveText.setVisibility(View.VISIBLE);
        }

        // The row and its image open the same screen, passing orderId and this row's formatted pay
        // amount; with a null orderId, a tap does nothing.
        holder.orderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitPingjiaActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(itemPayAmount));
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
                    intent.putExtra("yunfuzhi", MoneyFormatUtils.formatAmount(itemPayAmount));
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
     * Looks up a row's views once per inflated row. Compared with OrderGoodsAdapter's holder, it
     * also holds typeLabel and deductionText.
     */
    class ProductItemHolder extends RecyclerView.ViewHolder {

        View divider;
        ImageView icon;
        LinearLayout orderContainer;
        TextView nameText;
        RelativeLayout moneyContainer;
        TextView moneyText;
        TextView originalMoneyText;
        TextView giveText;
        TextView deductionText;
        TextView specText;
        TextView countText;
        TextView typeLabel;

        public ProductItemHolder(View itemView) {
            super(itemView);

            typeLabel = (TextView) itemView.findViewById(R.id.tvType);
            divider = itemView.findViewById(R.id.vchild);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            orderContainer = (LinearLayout) itemView.findViewById(R.id.lltOrder);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            moneyText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            originalMoneyText = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            giveText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            deductionText = (TextView) itemView.findViewById(R.id.tv_pay_deduction);
            specText = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            countText = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            AutoUtils.autoSize(itemView);
        }
    }
}
