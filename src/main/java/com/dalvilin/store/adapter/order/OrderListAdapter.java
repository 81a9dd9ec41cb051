/*
 * Shows unpaid orders in a RecyclerView, one row per order, with each row listing its merchants
 * through a nested WaitPayMerchantAdapter. setItems replaces the backing list, and the create and
 * bind callbacks delegate to createItemHolder and bindItem. bindItem fills in the order number,
 * item count and total, then wires four buttons. Cancel confirms in a dialog and posts the order's
 * id to the cancel endpoint; pay opens the cashier screen and finishes the current activity;
 * detail opens the wait-pay detail screen; call fetches the first merchant's chat info and offers
 * online chat or a phone call. computeAmount supplies both the displayed total and the amount sent
 * to the cashier.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXInforBean;
import com.hyphenate.easeui.utils.HuanXinSharedprefrenceUtil;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitPayActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.ui.ChatActivity;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating, building dialogs and intents, hopping back to the main thread, and as
     * the screen that pay finishes.
     */
    private Activity activity;
    /**
     * The adapter owns this list. setItems copies references into it, so later changes to the
     * caller's list do not show until setItems is called again.
     */
    private List<UnPaidBean> items = new ArrayList<>();

    public OrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty list clears every row. A null list makes addAll throw NullPointerException.
     */
    public void setItems(List<UnPaidBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder.
        bindItem((OrderViewHolder) holder, position);
    }

    /**
     * viewType is ignored, so every row uses the same layout. Inflating with attach set to false
     * lets the parent supply layout params while RecyclerView adds the view itself.
     */
    public OrderViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_order_list_wait_pay, parent, false));
    }

    public void bindItem(OrderViewHolder holder, int position) {
        final UnPaidBean item = items.get(position);
        // A fresh layout manager and merchant adapter are set on every bind, so a recycled row
        // rebuilds its nested list for the new order instead of keeping the old one.
        holder.itemContainer.setLayoutManager(new LinearLayoutManager(activity));
        holder.orderId.setText(item.order_no);
        WaitPayMerchantAdapter merchantAdapter =
                new WaitPayMerchantAdapter(activity, item.id);
        holder.itemContainer.setAdapter(merchantAdapter);
        merchantAdapter.setMerchants(item.insertPayMerchantVoList);
        //计算订单总金额（含运费）
        double productTotalPrice = computeAmount(item, 1);
        //计算运费
        double productFreight = computeAmount(item, 2);
        // Example: merchants with counts 2 and 3 give goodsCount 5.
        int goodsCount = 0;
        for (UnPaidBean.InsertPayMerchantVoListBean merchantBean : item.insertPayMerchantVoList) {
            goodsCount += merchantBean.count;
        }
        holder.goodsNum.setText("共" + goodsCount + "件商品");
        // Example: a total of 75.0 and freight of 5.0 are passed to the formatter as the strings
        // "75.0" and "5.0".
        holder.goodsMoney.setText(MoneyFormatUtils.formatAmount(String.valueOf(productTotalPrice))
                + " (含运费 ¥" +
                MoneyFormatUtils.formatAmount(String.valueOf(productFreight)) + ")");

        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button, labelled confirm, runs the cancel request. The positive
                // button, labelled cancel, only closes the dialog.
                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                        .setTitle("确定要取消订单吗？")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                //取消订单
                                FormBody requestBody = new FormBody.Builder()
                                        .add("orderPayId", item.id)
                                        .build();
                                // The dialog stays open until one of the two callbacks dismisses
                                // it.
                                ApiEndpoints.cancelOrder(requestBody, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String msg, String dataStr) {
                                        // If the activity is finishing, the toast, the event and
                                        // the dismiss are all skipped. runOnUiThread runs the
                                        // block at once when already on the main thread and
                                        // otherwise posts it there.
                                        if(!activity.isFinishing()){
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(activity, "取消订单成功");
                                                    // Posted only on success, so screens observing
                                                    // RefreshEvent learn of the cancel.
                                                    EventBus.getDefault().post(new RefreshEvent());
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onResult2(String code, String msg) {
                                        // This path shows the server's message and closes the
                                        // dialog without posting RefreshEvent.
                                        if(!activity.isFinishing()){
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(activity, msg);
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is recomputed at click time from the same price and freight sums that
                // bind shows.
                double productTotalPrice = computeAmount(item, 1);
                Intent intent = new Intent(activity, CashierNewActivity.class);
                intent.putExtra("yunFuValue", item.orderYunFuZhiPriceAll);
                intent.putExtra("duiLianValue", item.duiLianValue);
                intent.putExtra("xiaoFeiValue", item.xiaoFeiValue);
                intent.putExtra("yfMoneyValue", item.yfMoneyValue);
                // The "id" extra carries order_no here, not id.
                intent.putExtra("id", item.order_no);
                // Example: a total of 75.0 is sent as the string "75.0".
                intent.putExtra("money", String.valueOf(productTotalPrice));
                // This adapter sets isFridayGoods to true for every order.
                intent.putExtra("isFridayGoods",true);
                // ContactInfo is passed as an intent extra, so it must be Parcelable or
                // Serializable for this to compile.
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setContactName(item.consignee);
                contactInfo.setContactPhone(item.consigneePhone);
                contactInfo.setContactAddress(item.receivAddres);
                intent.putExtra("contactInfo", contactInfo);
                activity.startActivity(intent);
                // Finishing removes this list screen from the back stack, so leaving the cashier
                // does not return here.
                activity.finish();
            }
        });
        holder.orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitPayActivity.class);
                // The detail screen receives order_no under the key "orderId".
                intent.putExtra("orderId", item.order_no);
                activity.startActivity(intent);
            }
        });
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call flow reads only the first merchant. It requires a non-empty merchant
                // list and a non-null telPhone, because length() is called on it.
                final String phone1 = item.insertPayMerchantVoList.get(0).telPhone;
                // Keeps at most the last 11 characters of telPhone, used when afterTel is empty.
                // A shorter telPhone is kept whole.
                final String phone = phone1.length() > 11
                        ? phone1.substring(phone1.length() - 11, phone1.length()) : phone1;
                LoginManager.getInstance();
                // A guest is sent to login and no request is made.
                if (LoginManager.isLoggedIn()) {
                    //获取商家环信账号
                    FormBody body = new FormBody.Builder()
                            .add("merchantId", item.insertPayMerchantVoList.get(0).merchantId)
                            .build();
                    ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, final String dataStr) {
                            // An empty response ends the flow silently, with no dialog and no
                            // toast.
                            if (TextUtils.isEmpty(dataStr)) return;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response is parsed on the main thread. The same fallback
                                    // rule, afterTel or else the trimmed phone, is used for both
                                    // the title and the dial button.
                                    final HXInforBean bean = new Gson().fromJson(dataStr, HXInforBean.class);
                                    new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? phone : bean.afterTel))
                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // The trimmed phone, the first merchant's name and
                                                    // the logo are saved before ChatActivity starts. The
                                                    // same phone is also passed as userId.
                                                    HuanXinSharedprefrenceUtil.saveInfo("" + phone,
                                                            item.insertPayMerchantVoList.get(0).merchantName, bean.merchantLogo
                                                    );
                                                    Intent intent = new Intent(activity, ChatActivity.class);
                                                    intent.putExtra("merchantId", item.insertPayMerchantVoList.get(0).merchantId);
                                                    intent.putExtra("flag", "0");
                                                    intent.putExtra("userId", "" + phone);
                                                    intent.putExtra("shopName", item.insertPayMerchantVoList.get(0).merchantName);
                                                    // The chat title and product id come from the first
                                                    // product of the first merchant, so that product
                                                    // list must be non-empty.
                                                    intent.putExtra("title", item.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName);
                                                    intent.putExtra("productid", item.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId);
                                                    activity.startActivity(intent);
                                                }
                                            })
                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Dials the same number that the dialog title shows.
                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? phone : bean.afterTel, 0);
                                                }
                                            })
                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String msg) {
                            // The server message is shown as a toast, and no dialog is opened.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(activity, msg);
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

    /**
     * 计算订单金额：type 为 1 时返回商品金额加运费，否则返回运费
     */
    private double computeAmount(UnPaidBean item,int type){
        //商品金额 = 各商家总价之和
        double amount = 0;
        //运费 = 各商家运费之和
        double freight = 0;
        int qu = 0;
        // Each merchant's totalPrice and freight strings are parsed with Double.valueOf, so a null
        // value throws NullPointerException and a non-numeric one throws NumberFormatException.
        // Example: prices "30" and "40" with freights "5" and "0" give amount 70 and freight 5.
        for (UnPaidBean.InsertPayMerchantVoListBean merchangBean : item.insertPayMerchantVoList) {
            amount = amount + Double.valueOf(merchangBean.totalPrice);
            freight = freight + Double.valueOf(merchangBean.freight);
            qu += merchangBean.count;
        }
        // Continuing the example, type 1 returns 75. Any other type, including the 2 used by
        // bindItem, returns 5.
        if(type == 1){ //计算订单总金额（含运费）
            return (amount + freight);
        }else{ //计算订单运费
            return  freight;
        }

    }

    /**
     * Looks up its views once for each inflated row. bindItem then resets their text and listeners
     * on every bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderId, orderDetail, goodsNum, goodsMoney;
        public RecyclerView itemContainer;
        public Button payButton, cancelButton, callButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderId = (TextView) itemView.findViewById(R.id.tvOrderId);
            orderDetail = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            itemContainer = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNum = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoney = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            // Runs on the whole row after all lookups, once per holder.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

}
