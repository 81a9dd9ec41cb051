/*
 * Shows a list of merchant orders, one card per order, and each card nests an OrderDetailAdapter
 * list of that order's goods. Callers fill the rows through setData, addData or clearData, and
 * each of these redraws the whole list. bindItemViewHolder fills a card and attaches click
 * listeners that open the order detail, the store or an after-sales screen, or that start a
 * contact flow. The contact flow checks login first and then asks
 * ApiEndpoints.findHyphenateMerchantInfo for merchant info. A non-empty reply builds a dialog that
 * offers chat or a phone call. The Activity passed to the constructor is used to inflate views,
 * start every screen and run UI work.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXInforBean;
import com.hyphenate.easeui.utils.HuanXinSharedprefrenceUtil;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.MyOrderListPageBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.ui.ChatActivity;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根订单列表适配器
 */
public class OrderRootAdapter extends RecyclerView.Adapter {
    /**
     * Host used to inflate rows, build every Intent, start activities and post callback work with
     * runOnUiThread.
     */
    private Activity activity;
    private static final String TAG = "OrderType3RootAdapter";

    /**
     * The cast always holds because onCreateViewHolder delegates to createItemViewHolder, which
     * returns a RootViewHolder for every viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((RootViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public OrderRootAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Backing list for all rows; positions index straight into it, and each method that changes it
     * calls notifyDataSetChanged so the view and the list stay in step.
     */
    private ArrayList<MyOrderListPageBean.ListBean> orderList = new ArrayList<>();

    /**
     * Notifies the view so the emptied list is redrawn at once.
     */
    public void clearData() {
        orderList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, for example for the next page; an empty list still triggers
     * a full redraw, and a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(List<MyOrderListPageBean.ListBean> data) {
        orderList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so repeated calls replace the rows instead of accumulating them.
     */
    public void setData(List<MyOrderListPageBean.ListBean> data) {
        orderList.clear();
        orderList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 根订单列表item的viewholder
     */
    public class RootViewHolder extends RecyclerView.ViewHolder {
        public Button callButton, refundButton;
        public TextView shopNameView, orderDetailView, goodsNumView, goodsMoneyView;
        public RecyclerView goodsRecyclerView;
        public RelativeLayout refundLayout, storeLayout;


        /**
         * Looks up each child view once per holder, so binding a reused holder does no further
         * findViewById calls.
         */
        public RootViewHolder(View itemView) {
            super(itemView);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            refundButton = (Button) itemView.findViewById(R.id.btnTuiKuan);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuiKuan);

            shopNameView = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetailView = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            goodsRecyclerView = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNumView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * viewType is ignored and every row inflates the same layout; attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    public RootViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RootViewHolder holder = new RootViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_send_goods, parent, false));
        return holder;
    }

    public void bindItemViewHolder(RootViewHolder holder, final int position) {
        // Final, so the click listeners below capture this row's order object and do not read
        // orderList at click time.
        final MyOrderListPageBean.ListBean order = orderList.get(position);
        holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
        String priceText = MoneyFormatUtils.formatAmount(order.merchant_price);
        // Freight is added to the formatted price, so formatAmount must return a plain decimal or
        // parseDouble throws NumberFormatException. For example, "12.50" plus a freight of 3 gives
        // 15.50, followed by the freight note.
        if (order.freight > 0) {//包含运费
            priceText = MoneyFormatUtils.formatAmount(String.valueOf(Double.parseDouble(priceText) + order.freight)) + " (含运费¥" + order.freight + ")";
        }
        holder.goodsMoneyView.setText(priceText);
        holder.shopNameView.setText(order.merchantName);
        // A fresh nested adapter and layout manager are created on every bind, keyed by this
        // order's order_no, and then given this order's goods.
        OrderDetailAdapter adapter = new OrderDetailAdapter(activity, order.order_no);
        holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsRecyclerView.setAdapter(adapter);
        adapter.setOrderDetails(orderList.get(position).orderDetail);
        // The refund row shows only when noAfter is the string "0"; any other value, null
        // included, hides it.
        if ("0".equals(order.noAfter)) {
            holder.refundLayout.setVisibility(View.VISIBLE);
        } else {
            holder.refundLayout.setVisibility(View.GONE);
        }
        // Only the first goods entry decides the label, so orderDetail must be non-empty or get(0)
        // throws IndexOutOfBoundsException; 1 selects the apply text, 2 and 3 the after-sales
        // detail text, and other values leave the button text as it was.
        switch (order.orderDetail.get(0).applySales) {
            case 1:
                holder.refundButton.setText("申请退款");
                break;
            case 2:
                holder.refundButton.setText("售后详情");
                break;
            case 3:
                holder.refundButton.setText("售后详情");
                break;
            default:
                break;
        }
        // Opens the order detail screen, passing order_no under the "orderId" key.
        holder.orderDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitSendGoodsActivity.class);
                intent.putExtra("orderId", order.order_no);
                activity.startActivity(intent);
            }
        });
        // Opens the merchant's store page, passing merchantId.
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", order.merchantId);
                activity.startActivity(intent);
            }
        });
        // Follows the same applySales split as the label: 1 opens ExchangeNewActivity with the
        // first item's isNoRenson, orderProductId, type 3 and isThirdJoin false; any other value
        // routes by applicationType to TuiKuanTuiHuoActivity for 1, HuanHuoDetalilActivity for 2
        // or TuiKuanDetailActivity for 3, and any other type does nothing.
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.orderDetail.get(0).applySales == 1) {//申请售后
                    Intent intent = new Intent(activity, ExchangeNewActivity.class);
                    intent.putExtra("sevenDayTuihuo", order.orderDetail.get(0).isNoRenson);
                    intent.putExtra("orderProductId", order.orderDetail.get(0).orderProductId);
                    intent.putExtra("type", 3);
                    intent.putExtra("isThirdJoin", false);
                    activity.startActivity(intent);

                } else {//售后详情
                    if (order.orderDetail.get(0).applicationType == 1) {//退货
                        Intent intent = new Intent(activity, TuiKuanTuiHuoActivity.class);
                        intent.putExtra("orderProductId", order.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    } else if (order.orderDetail.get(0).applicationType == 2) {//换货
                        Intent intent = new Intent(activity, HuanHuoDetalilActivity.class);
                        intent.putExtra("orderProductId", order.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    } else if (order.orderDetail.get(0).applicationType == 3) {
                        Intent intent = new Intent(activity, TuiKuanDetailActivity.class);
                        intent.putExtra("orderProductId", order.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    }

                }
            }
        });
        // The contact flow needs login and a server reply before it shows anything; shortPhone is
        // computed on each tap from the captured order.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String telPhone = order.telPhone;
                // The last 11 characters of telPhone are kept, e.g. a 14-character value keeps
                // characters 3 to 13. A shorter value is kept whole and a missing one becomes empty.
                final String shortPhone = telPhone == null ? "" : telPhone.substring(Math.max(0, telPhone.length() - 11), telPhone.length());
                // A logged-out user is sent to login, and no request is made.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    NavigationUtils.login(activity);
                    return ;
                }else {
                    // Posts merchantId as a form field; both callback paths switch to the UI
                    // thread before touching views, whatever thread delivers the callback.
                    ApiEndpoints.findHyphenateMerchantInfo(new okhttp3.FormBody.Builder()
                            .add("merchantId", order.merchantId).build(), new ResultCallback() {
                        @Override
                        public void onResult2(String code, String errorMsg) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the server's error message as a short toast.
                                    ToastUtils.showShortText(activity, errorMsg);
                                }
                            });

                        }



                                @Override
                        public void onResultWithData(String code, String msg, final String str) {
                            // An empty or null body shows nothing, so the tap then has no visible
                            // effect.
                            if (!TextUtils.isEmpty(str)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing runs inside the UI runnable; a body that is not
                                        // valid JSON for HXInforBean makes Gson throw
                                        // JsonSyntaxException here.
                                        final HXInforBean infor = new Gson().fromJson(str, HXInforBean.class);
                                        // The title shows afterTel and falls back to shortPhone
                                        // only when afterTel is exactly the empty string.
                                        new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                .setTitle(" 商家客服热线\n" + ("".equals(infor.afterTel) ? shortPhone : infor.afterTel))
                                                .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Saves shortPhone, the merchant name and the logo
                                                        // before ChatActivity starts. That screen gets
                                                        // shortPhone as userId, flag "0", and the first
                                                        // goods entry's name and product id.
                                                        HuanXinSharedprefrenceUtil.saveInfo("" + shortPhone, order.merchantName, infor.merchantLogo);
                                                        Intent intent = new Intent(activity, ChatActivity.class);
                                                        intent.putExtra("merchantId", order.merchantId);
                                                        intent.putExtra("flag", "0");
                                                        intent.putExtra("userId", "" + shortPhone);
                                                        intent.putExtra("title", order.orderDetail.get(0).productName);
                                                        intent.putExtra("productid", order.orderDetail.get(0).productId);
                                                        intent.putExtra("shopName", order.merchantName);
                                                        activity.startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Dials with the same fallback as the title, so the
                                                        // number dialled matches the number shown.
                                                        StringUtils.callPhone(activity,"".equals(infor.afterTel)?shortPhone:infor.afterTel, 0);

                                                    }
                                                })
                                                .setCloseListener(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create().show();
                                    }
                                });
                            }
                        }
                    });
                }


            }
        });
    }

    /**
     * ACTION_CALL starts a call directly instead of opening the dialer, so it needs the CALL_PHONE
     * permission or startActivity throws SecurityException.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }


    /**
     * One row per order in orderList.
     */
    @Override
    public int getItemCount() {
        return orderList.size();
    }
}
