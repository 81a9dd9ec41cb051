/*
 * Shows the products of an unpaid order as a RecyclerView list with image, name, price, gifted
 * consumption value and quantity. setProducts copies the given list into the adapter and redraws.
 * onBindViewHolder fills each row, hides the divider under the last row and attaches tap handlers.
 * Whether an orderId was given when the adapter was built decides where a tap goes, so the same
 * adapter serves both order-level and product-level lists.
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
import com.dalvilin.store.activity.order.OrderDetailWaitPayActivity;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  待支付商品列表适配器
 *
 */
public class UnPaidProductAdapter extends RecyclerView.Adapter<UnPaidProductAdapter.ProductViewHolder> {

    private Activity activity;
    private ArrayList<UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products = new ArrayList<>();

    /**
     * Stays null when the one-argument constructor is used, and then taps open product details.
     */
    private String orderId;


    public UnPaidProductAdapter(Activity activity) {
        this.activity = activity;
    }

    public UnPaidProductAdapter(Activity activity,String orderId) {
        this.activity = activity;
        this.orderId=orderId;
    }


    /**
     * Each call replaces the whole list rather than appending to it, then rebinds every row.
     */
    public void setProducts(List<UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_1, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        // The first image URL gets a fixed query suffix and is passed to displayRoundImage along
        // with the values 8 and 15 and the blank drawable.
        ImageUtils2.displayRoundImage(products.get(position).imgUrl.get(0)+"?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.productImage);
        // Only the last row hides its divider: with three products, position 2 equals size - 1 and
        // gets GONE, while positions 0 and 1 show it. Setting VISIBLE in the other branch undoes a
        // GONE left on a recycled holder.
        if (products.size() - 1 == position) {
            holder.childDivider.setVisibility(View.GONE);
        } else {
            holder.childDivider.setVisibility(View.VISIBLE);
        }
        holder.productName.setText(products.get(position).productName);

        // An empty or non-positive activity price shows the regular price alone. A positive one
        // becomes the main price, and the regular price is shown struck through in the second
        // container. For example, "0" hides the container, while "5.00" with price "8.00" shows
        // both prices.
        if (TextUtils.isEmpty(products.get(position).activityPrice) || Double.parseDouble(products.get(position).activityPrice) <= 0) {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(products.get(position).price));
            holder.activityPriceContainer.setVisibility(View.GONE);
        } else {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(products.get(position).activityPrice));
            holder.activityPriceContainer.setVisibility(View.VISIBLE);
            holder.originalPriceText.setText(MoneyFormatUtils.formatAmount(products.get(position).price));
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        }


        // A null or empty value shows the literal "0.00"; any other value goes through
        // formatAmount, and either result follows the fixed label.
        String giveExchangeChainNum = products.get(position).giveExchangeChainNum;
        holder.yunFuBaoText.setText("【赠】消费值:"+(TextUtils.isEmpty(giveExchangeChainNum)? "0.00":MoneyFormatUtils.formatAmount(giveExchangeChainNum)));

        // The count gets an "x " prefix, so 3 becomes "x 3".
        holder.countText.setText("x "+products.get(position).productCount);

        // The product is read from the list at tap time, using the position bound to this row;
        // notifyDataSetChanged in setProducts rebinds the rows, so positions follow the new list.
        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an order id the row opens the wait-pay order detail, passing the id under
                // the key "orderId". Without one it opens the tapped row's product.
                if (orderId!=null){
                    Intent intent=new Intent(activity, OrderDetailWaitPayActivity.class);
                    intent.putExtra("orderId",orderId);
                    activity.startActivity(intent);
                }else {
                    ProductNavigator.openProductDetail(activity,products.get(position).productId);
                }
            }
        });

        // The image gets the same two-way handler as the container, so a tap on the image leads to
        // the same page as a tap anywhere else in the row.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderId!=null){
                    Intent intent=new Intent(activity, OrderDetailWaitPayActivity.class);
                    intent.putExtra("orderId",orderId);
                    activity.startActivity(intent);
                }else {
                    ProductNavigator.openProductDetail(activity,products.get(position).productId);
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     *  Holder
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;  // 类型-标题
        View childDivider;  // 分割线
        LinearLayout containerLayout;  // 商品容器
        TextView yunFuBaoText; //云付宝
        ImageView productImage;
        TextView productName;
        TextView moneyLabel;
        TextView priceText;
        TextView goodsInfoText;
        TextView countText;

        RelativeLayout activityPriceContainer;
        TextView moneyLabel1;
        TextView originalPriceText;


        public ProductViewHolder(View view) {
            super(view);
            // Each id must exist in item_order_type_child_1 for its field to be non-null, since
            // every view is looked up only once per holder.
            this.typeText = (TextView) view.findViewById(R.id.tvType);
            this.childDivider = view.findViewById(R.id.ordertypechild2);
            this.containerLayout = (LinearLayout) view.findViewById(R.id.lltContainer);
            this.yunFuBaoText = (TextView) view.findViewById(R.id.tvYunFuBao);
            this.productImage = (ImageView) view.findViewById(R.id.iv_item_orderconfirm);
            this.productName = (TextView) view.findViewById(R.id.tv_item_orderconfirm_name);
            this.moneyLabel = (TextView) view.findViewById(R.id.money);
            this.priceText = (TextView) view.findViewById(R.id.tv_item_orderconfirm_money);
            this.goodsInfoText = (TextView) view.findViewById(R.id.tvGoodsInfo);
            this.countText = (TextView) view.findViewById(R.id.tv_orderconfirm_num);

            this.activityPriceContainer = (RelativeLayout) view.findViewById(R.id.rltMoneyTvContainer1);
            this.moneyLabel1 = (TextView) view.findViewById(R.id.money1);
            this.originalPriceText = (TextView) view.findViewById(R.id.tv_item_orderconfirm_money1);

            AutoUtils.auto(view);
        }
    }




}
