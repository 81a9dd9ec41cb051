/*
 * Lists the products a merchant contributes to an unpaid payment; WaitPayMerchantAdapter creates
 * one per merchant row and fills it with setProducts. Each bind shows the first image, name,
 * price, gift value, specs and count, and wires two taps whose target depends on orderId and
 * orderStatus. With no orderId, either tap opens the product's detail page. With status 4, a row
 * tap opens product detail and an image tap does nothing. Otherwise both taps open
 * OrderDetailWaitPayActivity for the order.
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
import com.dalvilin.store.bean.UnPaidBean.InsertPayMerchantVoListBean.InsertPayProductVoListBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

public class WaitPayProductAdapter extends RecyclerView.Adapter<WaitPayProductAdapter.ProductViewHolder> {

    private List<InsertPayProductVoListBean> products = new ArrayList<>();
    private Activity activity;
    private String orderId;
    /**
     * Stays 0 with the one-argument constructor; only the value 4 is checked.
     */
    private int orderStatus;

    public WaitPayProductAdapter(Activity activity) {
        this.activity = activity;
    }

    public WaitPayProductAdapter(Activity activity, String orderId, int orderStatus) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }

    /**
     * The argument must not be null. Its items are copied into the adapter's own list before the
     * rebind.
     */
    public void setProducts(List<InsertPayProductVoListBean> products) {
        this.products.clear();
        this.products.addAll(products);
        this.notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_order_type_child_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // Only the first entry of imgUrl is shown, so each product needs at least one image URL or
        // get(0) throws.
        ImageUtils2.displayRoundImage(products.get(position).imgUrl.get(0) + "?imageView2/1/w/145/h/145",
                8,
                15,
                R.drawable.blank,
                holder.productImage
        );
        // The last row hides its divider, and other rows reset it to visible because holders are
        // recycled.
        if (products.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.productName.setText(products.get(position).productName);
        //原价显示
        holder.price.setText(MoneyFormatUtils.formatAmount(products.get(position).price));

        //特价显示
        holder.moneyContainer.setVisibility(View.VISIBLE);
        holder.originPrice.setText(MoneyFormatUtils.formatAmount(products.get(position).price));
        holder.originPrice.getPaint().setFlags(holder.originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //积分显示
        String give_exchange_chain_num = String.valueOf(products.get(position).giveExchangeChainNum);
        holder.giveText.setText("【赠】消费值:" + (TextUtils.isEmpty(give_exchange_chain_num) ? "0.00" : MoneyFormatUtils.formatAmount(give_exchange_chain_num)));

        // Captured as final so the click handlers use this row's productId at tap time.
        final InsertPayProductVoListBean product = products.get(position);
        StringBuffer specsStr = new StringBuffer("");

        // Titles are joined with a trailing space, so ["Red", "XL"] gives "Red XL ".
        for (String spec : product.specifications_titles) {
            specsStr.append(spec);
            specsStr.append(" ");
        }
        holder.specs.setText(specsStr.toString());
        holder.count.setText("x " + products.get(position).productCount);


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product detail opens when no orderId was given or the status is 4; otherwise the
                // order's pay screen opens. For example, orderId "A1" with status 0 opens
                // OrderDetailWaitPayActivity with that id.
                if (orderId == null || orderStatus == 4) {
                    ProductNavigator.openProductDetail(activity, String.valueOf(product.productId));
                } else {
                    Intent intent = new Intent(activity, OrderDetailWaitPayActivity.class);
                    intent.putExtra("orderId", orderId);
                    activity.startActivity(intent);
                }
            }
        });
        //点击图片 进入订单详情或商品详情
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 4 makes image taps do nothing, while a row tap still opens product
                // detail.
                if (orderStatus == 4) return;
                if (orderId != null) {
                    Intent intent = new Intent(activity, OrderDetailWaitPayActivity.class);
                    intent.putExtra("orderId", orderId);
                    activity.startActivity(intent);
                } else {
                    ProductNavigator.openProductDetail(activity, String.valueOf(product.productId));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView typeText, price, giveText, specs,  productName;
        TextView count;
        TextView money;
        ImageView productImage;
        View divider;
        LinearLayout container;
        TextView originPrice, originMoney;
        RelativeLayout moneyContainer;

        public ProductViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tvType);
            divider = itemView.findViewById(R.id.ordertypechild2);
            container = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            giveText = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            productImage = ((ImageView) itemView.findViewById(R.id.iv_item_orderconfirm));
            productName = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            money = (TextView) itemView.findViewById(R.id.money);
            price = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            specs = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            count = (TextView) itemView.findViewById(R.id.tv_orderconfirm_num);

            moneyContainer = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer1);
            originMoney = (TextView) itemView.findViewById(R.id.money1);
            originPrice = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money1);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
