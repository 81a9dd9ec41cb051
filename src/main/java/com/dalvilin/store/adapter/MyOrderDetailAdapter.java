/*
 * Shows the products of one order in a RecyclerView, each row with an image, name, price,
 * specification text, count, an after-sale button and a comment button. setOrders copies the list
 * and refreshes, and onBindViewHolder hands off to bindHolder, which reads one
 * FindOrderAllDetailBean. From it bindHolder decides the price display, the after-sale button's
 * visibility, label and target, and the comment button's visibility. Each click handler captures
 * the bean at bind time and starts an activity with extras taken from it.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.bean.FindOrderAllDetailBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MyOrderDetailAdapter";
    /**
     * The adapter owns this copy of the order lines, and setOrders replaces it as a whole.
     */
    private ArrayList<FindOrderAllDetailBean>
            items = new ArrayList<>();
    private Activity activity;

    public MyOrderDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the given list into the owned one and redraws every row.
     */
    public void setOrders(List<FindOrderAllDetailBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates the row against the parent without attaching it; RecyclerView attaches the holder.
     */
    public OrderDetailViewHolder createHolder(ViewGroup parent, int viewType) {

        return new OrderDetailViewHolder(
                LayoutInflater
                        .from(activity)
                        .inflate(
                                R.layout.item_my_order_detail_root,
                                parent,
                                false)
        );
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((OrderDetailViewHolder) holder, position);
    }

    public void bindHolder(final OrderDetailViewHolder holder, int position) {
        final FindOrderAllDetailBean bean = items.get(position);
        // With an image URL, a fixed query with 145 by 145 size parameters is appended before
        // loading. With a null or empty URL the blank drawable is shown, so a reused row does not
        // keep the previous image.
        if (!TextUtils.isEmpty(bean.imgUrl)) {

            ImageUtils2.displayImage(
                    activity,
                    holder.productImage,
                    bean.imgUrl + "?imageView2/1/w/145/h/145"

            );
        } else {
            holder.productImage.setImageResource(R.drawable.blank);
        }

        holder.productName.setText(bean.productName);
        // The activity price wins only when it is present and parses above zero. "" or "0" shows
        // bean.price alone and hides the original-price container, while "19.9" shows 19.9 as the
        // price with the regular price struck through beside it. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(bean.specialParameterDetailVo.activityPrice) || Double.parseDouble(bean.specialParameterDetailVo.activityPrice) <= 0) {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(bean.price));
            holder.priceContainer.setVisibility(View.GONE);
        } else {

            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.priceText.setText(MoneyFormatUtils.formatAmount(bean.specialParameterDetailVo.activityPrice));
            holder.originalPriceText.setText(MoneyFormatUtils.formatAmount(bean.price));
            // ORs the strike-through flag into the current paint flags, so other flags already on
            // that text are kept.
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // Builds the specification text by appending each title followed by a space, so ["Red",
        // "XL"] becomes "Red XL " with a trailing space; the result is set on goodsInfoText
        // further down.
        StringBuffer result = new StringBuffer("");
        for (String attributeValueText : bean.specifications_titles) {
            result.append(attributeValueText);
            result.append(" ");
        }


        // The after-sale button is hidden and the status cleared first, so a reused row does not
        // keep the previous item's. The button shows only when noAfter is 0 and applySales is 1 to
        // 3; its click handler is set whenever noAfter is 0. An applySales value outside 1 to 3
        // does not change its text.
        holder.afterSaleButton.setVisibility(View.GONE);
        holder.statusText.setText("");
        if (bean.noAfter == 0) {
            switch (bean.applySales) {
//                还可以申请1
                case 1: {
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    // goods_type 1 gets the refund label and goods_type 2 to 4 the
                    // apply-for-after-sale label; any other goods_type leaves the text from the
                    // previous binding.
                    switch (bean.goods_type) {
                        case 1: {
                            holder.afterSaleButton.setText("退款");
                        }
                        break;
                        case 2:
                        case 3:
                        case 4: {
                            holder.afterSaleButton.setText("申请售后");
                        }
                        break;
                    }
                }
                break;
//                售后中2
                case 2: {
                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    holder.statusText.setText("售后中");
                    // For after-sale in progress and after-sale finished, every listed goods_type
                    // gets the same detail label; only the status text differs between the two
                    // cases.
                    switch (bean.goods_type) {
                        case 1:
                            holder.afterSaleButton.setText("售后详情");
                            break;
                        case 2:
                        case 3:
                        case 4:
                            holder.afterSaleButton.setText("售后详情");
                            break;
                    }
                }
                break;

//                售后完成3
                case 3: {


                    holder.afterSaleButton.setVisibility(View.VISIBLE);
                    holder.statusText.setText("售后完成");
                    switch (bean.goods_type) {
                        case 1:
                            holder.afterSaleButton.setText("售后详情");
                            break;
                        case 2:
                        case 3:
                        case 4:
                            holder.afterSaleButton.setText("售后详情");
                            break;
                        case 7:
                            holder.afterSaleButton.setText("售后详情");
                            break;
                    }
                }
                break;
            }

            // The click target follows a fixed order of checks. applySales 1 opens
            // ExchangeNewActivity for a new application, whatever applicationType holds. Otherwise
            // applicationType 1, 2 or 3 opens the matching after-sale detail screen with sale_no,
            // and any other combination does nothing.
            holder.afterSaleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                    还可以申请1
                    if (bean.applySales == 1) {
                        Intent helpLimitedBuy = new Intent(activity, ExchangeNewActivity.class);
                        helpLimitedBuy.putExtra("sevenDayTuihuo", bean.isNoRenson);
                        helpLimitedBuy.putExtra("orderProductId", bean.orderProductId);
                        helpLimitedBuy.putExtra("order_no", bean.order_no);
                        // Besides the order line id, the new-application screen gets the no-reason
                        // return flag, the order number, type 3 and isThirdJoin set to false.
                        helpLimitedBuy.putExtra("type", 3);
                        helpLimitedBuy.putExtra("isThirdJoin", false);
                        activity.startActivity(helpLimitedBuy);
                    } else if (bean.applicationType == 1) {
                        Intent intent = new Intent(activity,
                                TuiKuanTuiHuoActivity.class);
                        intent.putExtra("orderProductId", bean.orderProductId);
                        intent.putExtra("sale_no", bean.sale_no);
                        activity.startActivity(intent);
                    } else if (bean.applicationType == 2) {
                        Intent intent = new Intent(activity,
                                HuanHuoDetalilActivity.class);
                        intent.putExtra("orderProductId", bean.orderProductId);
                        intent.putExtra("sale_no", bean.sale_no);
                        activity.startActivity(intent);
                    } else if (bean.applicationType == 3) {
                        Intent intent = new Intent(activity,
                                TuiKuanDetailActivity.class);
                        intent.putExtra("orderProductId", bean.orderProductId);
                        intent.putExtra("sale_no", bean.sale_no);
                        activity.startActivity(intent);
                    }

                }
            });
        }

        // The comment button shows only when all four conditions hold: goods_type 4, applySales
        // not 2, awardStatus 0 and review_status 0. For example, an item in after-sale (applySales
        // 2) never shows it.
        if (bean.goods_type == 4 && bean.applySales != 2 && bean.awardStatus == 0 && bean.review_status == 0) {
            holder.commentButton.setVisibility(View.VISIBLE);
        } else {
            holder.commentButton.setVisibility(View.GONE);
        }

        // This listener is set on every bind, whether or not the button is visible, and passes the
        // product, specification and order line ids to CommentActivity.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, CommentActivity.class);
                intent.putExtra("productId",bean.productId);
                intent.putExtra("productSpecificationsId",bean.productSpecificationsId);
                intent.putExtra("orderProductId",bean.orderProductId);
                activity.startActivity(intent);
            }
        });

        holder.goodsInfoText.setText(result.toString());
        holder.countText.setText(Integer.toString(bean.count));


        holder.moneyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the price label opens the product detail, except when
                // specialParameterDetailVo.type is 1, where the tap does nothing.
                if (bean.specialParameterDetailVo.type != 1) {
                    ProductNavigator.openProductDetail(activity, bean.productId);

                }
            }
        });

    }

    /**
     * Caches the row's views, found once per inflated layout. priceContainer wraps the
     * struck-through original price, which shows only when an activity price applies.
     */
    class OrderDetailViewHolder
            extends RecyclerView.ViewHolder {
        LinearLayout orderLayout;
        Button afterSaleButton;
        Button commentButton;
        ImageView productImage;
        TextView productName;
        TextView statusText;
        TextView moneyLabel;
        TextView priceText;
        TextView goodsInfoText;
        TextView countText;
        RelativeLayout priceContainer;
        TextView originalPriceText;
        RelativeLayout[] priceLayouts;

        public OrderDetailViewHolder(
                View view
        ) {
            super(view);

            orderLayout =
                    (LinearLayout) view.findViewById(R.id.lltOrder);

            afterSaleButton = (Button) view.findViewById(R.id.btn_shou_hou);
            commentButton = (Button) view.findViewById(R.id.btn_ping_jia);
            productImage =
                    (ImageView) view.findViewById(R.id.iv_item_orderconfirm);
            productName =
                    (TextView) view.findViewById(R.id.tv_item_orderconfirm_name);
            statusText =
                    (TextView) view.findViewById(R.id.tv_item_orderconfirm_status);
            moneyLabel = (TextView) view.findViewById(R.id.money);
            priceText =
                    (TextView) view.findViewById(R.id.tv_item_orderconfirm_money);
            goodsInfoText =
                    (TextView) view.findViewById(R.id.tvGoodsInfo);
            countText =
                    (TextView) view.findViewById(R.id.tv_orderconfirm_num);
            priceContainer =
                    (RelativeLayout) view.findViewById(R.id.rltMoneyTvContainer1);

            originalPriceText = (TextView) view.findViewById(R.id.tv_item_orderconfirm_money1);

            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }
}
