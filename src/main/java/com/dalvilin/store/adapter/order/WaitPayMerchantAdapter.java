/*
 * Lists the merchants of one unpaid payment, and each row holds a nested list of that merchant's
 * products. setMerchants copies the merchants in and triggers a rebind. onBindViewHolder builds a
 * fresh WaitPayProductAdapter per row with this adapter's orderPayId and orderStatus, fills the
 * merchant header and the total including freight, and wires the buttons. Cancelling asks for
 * confirmation, then posts orderPayId to cancelOrder; on the UI thread it shows a toast,
 * broadcasts RefreshEvent on success and closes the dialog. For a logged-in user, the call button
 * fetches the merchant's chat account and hotline and offers a phone call or an online chat;
 * otherwise it opens login.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.UnPaidBean.InsertPayMerchantVoListBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付商家适配器
 */
public class WaitPayMerchantAdapter extends RecyclerView.Adapter<WaitPayMerchantAdapter.MerchantViewHolder> {

    /**
     * Owned by the adapter and refilled only through setMerchants.
     */
    private List<InsertPayMerchantVoListBean> merchants = new ArrayList<>();
    private Activity activity;
    /**
     * Identifies the payment that the cancel request targets, and is also handed to each nested
     * product adapter as its orderId.
     */
    private String orderPayId;
    /**
     * Left at 0 by the two-argument constructor. It is passed unchanged to the product adapters,
     * where the value 4 changes what taps open.
     */
    private int orderStatus;

    public WaitPayMerchantAdapter(Activity activity, String orderPayId) {
        this.activity = activity;
        this.orderPayId = orderPayId;
    }

    public WaitPayMerchantAdapter(Activity activity, String orderPayId, int orderStatus) {
        this.activity = activity;
        this.orderPayId = orderPayId;
        this.orderStatus = orderStatus;
    }

    /**
     * The argument must not be null; an empty list clears all rows.
     */
    public void setMerchants(List<InsertPayMerchantVoListBean> merchants) {
        this.merchants.clear();
        this.merchants.addAll(merchants);
        this.notifyDataSetChanged();
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        // Final so the click listeners below can capture this row's merchant; each listener reads
        // its fields at click time.
        final InsertPayMerchantVoListBean merchant = merchants.get(position);
        // A new layout manager and product adapter are created on every bind, so a recycled row
        // never shows the previous merchant's products.
        holder.itemList.setLayoutManager(new LinearLayoutManager(activity));
        holder.shopName.setText(merchant.merchantName);
        final WaitPayProductAdapter waitPayProductAdapter = new WaitPayProductAdapter(activity, orderPayId, orderStatus);
        holder.itemList.setAdapter(waitPayProductAdapter);
        holder.goodsNum.setText(merchant.count + "件商品");
        // The total shown is goods plus freight. For example, totalPrice 100 and freight 8 give
        // 108.0, which is passed to formatAmount as "108.0"; freight is also shown alone in
        // brackets.
        Double totolPrice = Double.valueOf(merchant.totalPrice) + Double.valueOf(merchant.freight);
        holder.goodsMoney.setText(MoneyFormatUtils.formatAmount(Double.toString(totolPrice)) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(String.valueOf(merchant.freight)) +")");
        // Loaded after setAdapter. setProducts triggers the nested adapter's own rebind, and the
        // product list must not be null.
        waitPayProductAdapter.setProducts(merchant.insertPayProductVoList);

        //点击支付
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //取消订单
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling needs a second confirmation; the request is sent only from the
                // positive button.
                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                        .setTitle("确定要取消订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request identifies the order only by orderPayId; no merchant
                                // data is sent.
                                ApiEndpoints.cancelOrder(new okhttp3.FormBody.Builder()
                                        .add("orderPayId", orderPayId)
                                        .build(), new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, String data) {
                                        // The result is moved to the UI thread before touching
                                        // views or showing toasts. Once the activity is finishing,
                                        // nothing is shown.
                                        if (!activity.isFinishing()) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(activity, "取消订单成功");
                                                    // RefreshEvent goes to the default EventBus so
                                                    // subscribers elsewhere can reload; it is posted
                                                    // only on success.
                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
                                                    // The confirmation dialog stays open until the
                                                    // server replies, and is closed in both the success
                                                    // path and the error path.
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onResult2(String code, final String message) {
                                        if (!activity.isFinishing()) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Shows the server's own message text.
                                                    ToastUtils.showShortText(activity, message);
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });

        // Tapping the store header opens StoreActivity with this merchant's id.
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(activity, StoreActivity.class);
                intent2.putExtra("merchantId", merchant.merchantId);
                activity.startActivity(intent2);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String telPhone = merchant.telPhone;
                // Only the last 11 characters of telPhone are kept. For example, "+86 13800000000"
                // gives "13800000000". A shorter telPhone is kept whole, and a missing one
                // becomes empty.
                final String phone = telPhone == null ? "" : telPhone.length() < 11 ? telPhone
                        : telPhone.substring(telPhone.length() - 11, telPhone.length());

                // A logged-out user goes straight to login and nothing is requested.
                if (LoginManager.getInstance().isLoggedIn()) {
                    ApiEndpoints.findHyphenateMerchantInfo(
                            new okhttp3.FormBody.Builder()
                                    .add("merchantId", merchant.merchantId)
                                    .build(),
                            new ResultCallback() {
                                @Override
                                public void onResultWithData(String code, String message, final String data) {
                                    // An empty response body ends the flow silently, with no
                                    // dialog and no toast.
                                    if (!TextUtils.isEmpty(data)) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Parsed on the UI thread; bean supplies both the
                                                // hotline and the chat account used by the dialog
                                                // buttons.
                                                final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);
                                                // The title shows afterTel unless it is exactly the
                                                // empty string, in which case the trimmed merchant
                                                // phone is used; the call button makes the same
                                                // choice.
                                                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                        .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? phone : bean.afterTel))
                                                        .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                // The chat context uses this merchant's first
                                                                // product, so insertPayProductVoList must hold at
                                                                // least one item or get(0) throws.
                                                                imSessionHelper.saveProductJumpData(
                                                                        merchant.merchantId,
                                                                        merchant.insertPayProductVoList.get(0).productId,
                                                                        merchant.insertPayProductVoList.get(0).productName,
                                                                        merchant.merchantName,
                                                                        bean.ImAccount);
                                                                // The session opens with the same ImAccount that was
                                                                // saved with the product data just before.
                                                                imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                            }
                                                        })
                                                        .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                // Dials the same number the title shows.
                                                                StringUtils.callPhone(activity, ("".equals(bean.afterTel) ? phone : bean.afterTel), 0);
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

                                @Override
                                public void onResult2(String code, final String message) {
                                    // An error shows the server message as a toast, also posted to
                                    // the UI thread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShortText(activity, message);
                                        }
                                    });
                                }
                            });
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return merchants.size();
    }

    /**
     * Caches the merchant row's views, including the nested RecyclerView that onBindViewHolder
     * fills.
     */
    class MerchantViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView itemList;
        public TextView shopName, orderDetail, goodsNum, goodsMoney;
        public RelativeLayout storeLayout;
        public Button payButton, cancelButton, callButton;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetail = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            itemList = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNum = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoney = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
