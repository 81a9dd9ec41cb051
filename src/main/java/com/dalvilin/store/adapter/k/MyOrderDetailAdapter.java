/*
 * Shows the products of one order as a RecyclerView list, one row per product bean. The owner
 * passes a product list to setProducts, which copies it into the adapter's own list and redraws.
 * onBindViewHolder then fills each row with image, name, price, specification titles and quantity,
 * and a tap on a row opens that product's detail page through ProductNavigator. The view holder
 * looks up every row view once when it is created, so binding only sets values.
 */
package com.dalvilin.store.adapter.k;

import android.app.Activity;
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
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 *  我的订单详情列表适配器
 */

public class MyOrderDetailAdapter extends RecyclerView.Adapter<MyOrderDetailAdapter.OrderDetailViewHolder> {

    private static final String TAG = "MyOrderDetailAdapter";

    private Activity activity;
    /**
     * Owned by the adapter: setProducts replaces its contents, so later changes to the caller's
     * list are not seen here until setProducts is called again.
     */
    private ArrayList<UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products = new ArrayList<>();

    private String orderNo;


    /**
     * The activity is used to inflate rows and as the context for image loading and navigation.
     */
    public MyOrderDetailAdapter(Activity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }


    public void setProducts(ArrayList<UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean> products) {
        // Clearing before addAll makes each call a full replacement rather than an append;
        // notifyDataSetChanged then rebinds every visible row.
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_order_detail_root, parent, false);
        OrderDetailViewHolder holder = new OrderDetailViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final OrderDetailViewHolder holder, int position) {

        final UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean product = products.get(position);

        // An empty first URL shows the blank drawable instead; otherwise a fixed query suffix is
        // appended to the URL before it is loaded.
        if (!TextUtils.isEmpty(product.imgUrl.get(0))) {
            ImageUtils2.displayImage(activity, holder.productImage, product.imgUrl.get(0) + "?imageView2/1/w/145/h/145");
        } else {
            holder.productImage.setImageResource(R.drawable.blank);
        }

        holder.productName.setText(product.productName);

        // A missing or non-positive activity price means no promotion: for example "0" shows the
        // formatted regular price alone and hides the second price. For "12.50" the main text
        // shows the formatted activity price, and the regular price moves into the second field
        // with a strike-through.
        if ((TextUtils.isEmpty(product.activityPrice)) || Double.parseDouble(product.activityPrice) <= 0) {
            holder.priceText.setText(MoneyFormatUtils.formatAmount(product.price));
            // A strike flag added in the other branch stays on a recycled view, but it cannot be
            // seen because its container is hidden here.
            holder.activityPriceContainer.setVisibility(View.GONE);

        } else {
            holder.activityPriceContainer.setVisibility(View.VISIBLE);
            holder.priceText.setText(MoneyFormatUtils.formatAmount(product.activityPrice));
            holder.originalPriceText.setText(MoneyFormatUtils.formatAmount(product.price));
            holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Each specification title is followed by one space, so ["Red", "XL"] gives "Red XL " with
        // a trailing space.
        StringBuffer descBuffer = new StringBuffer("");
        for (String s : product.specifications_titles) {
            descBuffer.append(s);
            descBuffer.append(" ");
        }
        holder.specText.setText(descBuffer.toString());
        holder.countText.setText(Integer.toString(product.productCount));

        // 点击订单跳转到商品详情页
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the product captured when this row was bound, so a tap opens the product
                // the row was showing at that time.
                ProductNavigator.openProductDetail(activity,product.productId);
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
    class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;  // 容器
        Button receiptButton;
        Button reviewButton; // 评价
        ImageView productImage;
        TextView productName;
        TextView moneyLabel;
        TextView priceText;
        TextView specText;
        TextView countText;

        RelativeLayout activityPriceContainer;
        TextView originalPriceText;


        public OrderDetailViewHolder(View view) {
            super(view);
            // Every view is looked up once per holder; an id missing from
            // item_my_order_detail_root leaves its field null.
            this.container = (LinearLayout) view.findViewById(R.id.lltOrder);
            this.receiptButton = (Button) view.findViewById(R.id.btn_shou_hou);
            this.reviewButton = (Button) view.findViewById(R.id.btn_ping_jia);
            this.productImage = (ImageView) view.findViewById(R.id.iv_item_orderconfirm);
            this.productName = (TextView) view.findViewById(R.id.tv_item_orderconfirm_name);
            this.moneyLabel = (TextView) view.findViewById(R.id.money);
            this.priceText = (TextView) view.findViewById(R.id.tv_item_orderconfirm_money);
            this.specText = (TextView) view.findViewById(R.id.tvGoodsInfo);
            this.countText = (TextView) view.findViewById(R.id.tv_orderconfirm_num);

            this.activityPriceContainer = (RelativeLayout) view.findViewById(R.id.rltMoneyTvContainer1);
            this.originalPriceText = (TextView) view.findViewById(R.id.tv_item_orderconfirm_money1);

            AutoUtils.auto(view);
        }
    }

}
