/*
 * Lists after-sales return orders, one product per row, with shop, product, price, specification
 * text, status and return type, and opens screens on tap. setItems replaces the list for a fresh
 * load, while appendItems adds a further page at the end; both rebind every row. onBindViewHolder
 * derives the status and type labels from the bean's numeric codes and wires two click handlers.
 * The shop header opens StoreActivity, and the detail area opens one of three activities chosen by
 * returnsType.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.OrderReturnInforBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单退款界面
 * */
public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.ReturnOrderViewHolder> {
    /**
     * Public and owned by the adapter; appendItems depends on it not being cleared between pages.
     */
    public List<OrderReturnInforBean.ListBean> items = new ArrayList<>();
    private Context context;

    public ReturnOrderAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OrderReturnInforBean.ListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds without clearing: with 10 rows loaded and a page of 10 appended, getItemCount returns
     * 20.
     */
    public void appendItems(List<OrderReturnInforBean.ListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public ReturnOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReturnOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_sell, parent, false));
    }

    @Override
    public void onBindViewHolder(ReturnOrderViewHolder holder, int position) {

        final OrderReturnInforBean.ListBean item = items.get(position);
        // A null entry binds nothing, so the recycled row's views and click handlers are left as
        // they were.
        if (item != null && !"".equals(item)){
            //加载商品图片
            ImageUtils2.displayRoundImage(item.productImg+ "?imageView2/1/w/150/h/150", 8,15, R.drawable.blank, holder.productImageView);
            holder.merchantNameView.setText(item.merchantName);
            holder.productNameView.setText(item.productName);
            // Joins the specification titles with a space after each one, so ["Red", "XL"] becomes
            // "Red XL ". An empty list gives an empty string, and a null list throws in the loop.
            StringBuffer specifications_titles_str = new StringBuffer("");
            for (String str:item.specifications_titles){
                specifications_titles_str.append(str);
                specifications_titles_str.append(" ");
            }
            holder.goodsInfoView.setText(specifications_titles_str.toString());

            // Quantity is shown as x plus the count, so 3 becomes x3; the activity price goes
            // through MoneyFormatUtils.formatAmount.
            holder.quantityView.setText("x" + item.productCount);
            holder.priceView.setText(MoneyFormatUtils.formatAmount(item.activityPrice));
            holder.yunFuBaoTextView.setText("消费值： " + item.give_exchange_chain_num);

            // Status codes -5 to -1 and 10 show the rejected label, 9 shows the completed label,
            // and any other code, such as 0 or 5, shows the in-progress label.
            if (item.returnStatus == -5 || item.returnStatus == -4 || item.returnStatus == -3 || item.returnStatus == -2 || item.returnStatus == -1 || item.returnStatus == 10){
                holder.shopYunFuBaoView.setText("售后驳回");
            }else if (item.returnStatus == 9){
                holder.shopYunFuBaoView.setText("售后完成");
            }else {
                holder.shopYunFuBaoView.setText("处理中");
            }

            //售后类型： 1退货退款  2换货 3仅退款
            holder.refundTypeView.setText(item.returnsType == 1 ? "退货退款" : item.returnsType == 2 ? "换货" : "仅退款");

            // The merchant id is put in as a String extra under merchantId, turned to text with
            // String.valueOf.
            holder.storeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.putExtra("merchantId", String.valueOf(item.merchantId));
                    context.startActivity(intent);
                }
            });

            // Each case sends the same two extras, orderProductId and sale_no, to a different
            // screen. The item is captured at this bind, and a recycled row gets a fresh handler
            // when it binds again.
            holder.checkDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //售后类型： 1退货退款  2换货 3仅退款
                    switch (item.returnsType) {
                        //-----1 退货退款--------------
                        case 1:
                            Intent intent = new Intent(context, TuiKuanTuiHuoActivity.class);
                            intent.putExtra("orderProductId", item.orderProductId);
                            intent.putExtra("sale_no", item.sale_no);
                            context.startActivity(intent);
                            break;
                        //-----2 换货--------------
                        case 2:
                            Intent intent1 = new Intent(context, HuanHuoDetalilActivity.class);
                            intent1.putExtra("orderProductId", item.orderProductId);
                            intent1.putExtra("sale_no", item.sale_no);
                            context.startActivity(intent1);
                            break;
                        //-----3 仅退款--------------
                        case 3:
                            Intent intent2 = new Intent(context, TuiKuanDetailActivity.class);
                            intent2.putExtra("orderProductId", item.orderProductId);
                            intent2.putExtra("sale_no", item.sale_no);
                            context.startActivity(intent2);
                            break;
                        // Any other returnsType makes the tap do nothing.
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding needs no view
     * searches.
     */
    class ReturnOrderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout storeLayout, shopCarGroupLayout;
        CheckedTextView selectAllCheckBox;
        TextView merchantNameView, discountView, yunFuBaoTextView, moneyLabelView, priceView, dlqView;
        TextView productNameView,quantityView,goodsInfoView,shopYunFuBaoView,refundTypeView;
        ImageView productImageView;
        LinearLayout containerLayout,checkDetailLayout;
        RelativeLayout moneyContainerLayout, moneyTextContainerLayout;
        public ReturnOrderViewHolder(View itemView) {
            super(itemView);

            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_store);
            shopCarGroupLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shopcar_group);

            selectAllCheckBox = (CheckedTextView) itemView.findViewById(R.id.cb_item_select_all);
            productImageView = (ImageView) itemView.findViewById(R.id.iv_item_orderconfirm);
            merchantNameView = (TextView) itemView.findViewById(R.id.tv_item_shop);
            discountView = (TextView) itemView.findViewById(R.id.tv_shop_car_discount);
            shopYunFuBaoView = (TextView) itemView.findViewById(R.id.tv_shop_car_yunfubao);
            productNameView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_name);
            yunFuBaoTextView = (TextView) itemView.findViewById(R.id.tvYunFuBao);
            moneyLabelView = (TextView) itemView.findViewById(R.id.money);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.lltContainer);
            moneyContainerLayout = (RelativeLayout) itemView.findViewById(R.id.rltMoneyContainer);
            moneyTextContainerLayout = (RelativeLayout) itemView.findViewById(R.id.rltMoneyTvContainer);
            priceView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_money);
            goodsInfoView = (TextView) itemView.findViewById(R.id.tvGoodsInfo);
            quantityView = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_num);
            refundTypeView = (TextView) itemView.findViewById(R.id.tb_tuikuan);
            checkDetailLayout = (LinearLayout) itemView.findViewById(R.id.ll_check_detail);
            dlqView = (TextView) itemView.findViewById(R.id.tv_dlq);

            // Hands the row to the autolayout library's AutoUtils so its sizes are adapted.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);

        }
    }
}
