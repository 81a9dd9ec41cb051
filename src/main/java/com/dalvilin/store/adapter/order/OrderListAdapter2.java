/*
 * Lists a user's orders as one card per merchant order. Each card nests its own RecyclerView of
 * goods and has buttons for order detail, store, after-sales, confirm receipt, logistics and
 * contacting the merchant. The orders list changes only through clear, appendOrders and setOrders,
 * and each of these redraws the whole list. bindItemView fills a card from one
 * MyOrderListPageBean.ListBean and attaches fresh click listeners that capture that bean, so a
 * click acts on the order the card last showed. The receive and contact buttons call the server
 * through ApiEndpoints and switch back with runOnUiThread before they touch dialogs, toasts or
 * EventBus.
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
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.MyOrderListPageBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class OrderListAdapter2 extends RecyclerView.Adapter {

    /**
     * The adapter's own row list. The three mutators copy element references into it, so later
     * changes to a caller's list do not reach the adapter.
     */
    private ArrayList<MyOrderListPageBean.ListBean> orders;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder this adapter receives comes from createItemHolder.
        bindItemView((MerchantOrderHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OrderListAdapter2(Activity activity) {
        this.activity = activity;
        orders = new ArrayList<>();
    }

    /**
     * Empties the rows and notifies the adapter so the list redraws at once.
     */
    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the given orders after the existing ones; unlike setOrders, it keeps the current rows.
     */
    public void appendOrders(List<MyOrderListPageBean.ListBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so afterwards the adapter holds just the given orders.
     */
    public void setOrders(List<MyOrderListPageBean.ListBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public MerchantOrderHolder createItemHolder(ViewGroup parent, int viewType) {
        MerchantOrderHolder holder = new MerchantOrderHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_get_goods, parent, false));
        return holder;
    }

    /**
     * Binds every view of one card. position is final because the after-sales listener reads
     * orders.get(position) again when it is clicked.
     */
    public void bindItemView(MerchantOrderHolder holder, final int position) {
        final MyOrderListPageBean.ListBean listBean = orders.get(position);
        //设置商品总件数
        holder.goodsNumText.setText("共" + listBean.merchantCount + "件商品");
        //设置商品总金额
        String amount = MoneyFormatUtils.formatAmount(listBean.merchant_price);
        //有运费时加上运费
        if (listBean.freight > 0) {
            // The formatted amount is parsed back to a double before freight is added. If it is
            // "100.00" and freight is 10.0, the text becomes "110.00 (含运费¥10.0)". formatAmount must
            // return plain numeric text here, or parseDouble throws.
            amount = MoneyFormatUtils.formatAmount(String.valueOf(Double.parseDouble(amount) + listBean.freight)) + " (含运费¥" + listBean.freight + ")";
        }
        // If formatAmount turns merchant_price into "100.00" and freight is 0, the text is
        // "100.00" and no freight note is added.
        holder.goodsMoneyText.setText(amount);

        //商家名字
        holder.shopNameText.setText(listBean.merchantName);

        //商品列表
        WaitGetGoodsAdapter waitGetGoodsAdapter = new WaitGetGoodsAdapter(activity, listBean.order_no);
        // A new layout manager and WaitGetGoodsAdapter are attached on every bind, so a recycled
        // card shows only this order's goods. The nested adapter receives this order's order_no
        // and then its orderDetail list.
        holder.goodsList.setLayoutManager(new LinearLayoutManager(activity));
        holder.goodsList.setAdapter(waitGetGoodsAdapter);
        waitGetGoodsAdapter.setOrderDetails(orders.get(position).orderDetail);

        // Only the first entry of orderDetail decides the after-sales state of the whole card, so
        // the list needs at least one element or get(0) throws. applySales 1 selects the 申请售后
        // label; any other value selects 售后详情.
        if (listBean.orderDetail.get(0).applySales == 1) {
            holder.refundButton.setText("申请售后");
        } else {
            holder.refundButton.setText("售后详情");
        }

        // The receive area shows when applySales is 1. Otherwise reture_status 0 or 1 hides it and
        // any other status shows it: applySales 2 with reture_status 1 hides it, and with
        // reture_status 4 shows it.
        if (listBean.orderDetail.get(0).applySales == 1) {
            holder.receiveLayout.setVisibility(View.VISIBLE);
        } else {
            switch (listBean.orderDetail.get(0).reture_status) {
                case 0:
                case 1:
                    holder.receiveLayout.setVisibility(View.GONE);
                    break;
                default:
                    holder.receiveLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The after-sales area shows only when noAfter is exactly the string "0"; null or any
        // other text hides it.
        if ("0".equals(listBean.noAfter)) {
            holder.refundLayout.setVisibility(View.VISIBLE);
        } else {
            holder.refundLayout.setVisibility(View.GONE);
        }

        // Opens the order detail screen, keyed by order_no.
        holder.orderDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitGetGoodsActivity.class);
                intent.putExtra("orderId", listBean.order_no);
                activity.startActivity(intent);
            }
        });

        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", listBean.merchantId);
                activity.startActivity(intent);
            }
        });

        // This repeats the label test above, so the screen that opens matches the button's text.
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // applySales 1 starts a new request in ExchangeNewActivity with type 1 and
                // isThirdJoin false. Otherwise applicationType 1, 2 or 3 picks one of three detail
                // screens, and any other value makes the click do nothing.
                if (listBean.orderDetail.get(0).applySales == 1) {
                    Intent intent = new Intent(activity, ExchangeNewActivity.class);
                    intent.putExtra("sevenDayTuihuo", listBean.orderDetail.get(0).isNoRenson);
                    intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                    intent.putExtra("type", 1);
                    intent.putExtra("isThirdJoin", false);
                    activity.startActivity(intent);
                } else {
                    if (orders.get(position).orderDetail.get(0).applicationType == 1) {
                        Intent intent = new Intent(activity, TuiKuanTuiHuoActivity.class);
                        intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    } else if (orders.get(position).orderDetail.get(0).applicationType == 2) {
                        Intent intent = new Intent(activity, HuanHuoDetalilActivity.class);
                        intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    } else if (orders.get(position).orderDetail.get(0).applicationType == 3) {
                        Intent intent = new Intent(activity, TuiKuanDetailActivity.class);
                        intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        holder.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is confirmed in two steps. Here 确定 is registered as the negative button
                // and sends the request, while 取消, the positive button, only dismisses the dialog.
                final PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0);
                builder.setTitle("确定收货吗？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        FormBody.Builder formBody = new FormBody.Builder();
                        formBody.add("id", listBean.order_no);
                        // accountId is sent as the constant "1", not read from the order.
                        formBody.add("accountId", "1");
                        // Both callbacks switch to the UI thread before they dismiss the dialog,
                        // show a toast or post an event, because those calls touch views.
                        ApiEndpoints.updateConfirmReceipt(formBody.build(), new ResultCallback() {
                            @Override
                            public void onResultWithData(String code, String message, String data) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The adapter does not change its own rows after
                                        // confirming; a RefreshEvent on the default EventBus is
                                        // the only signal that the order changed.
                                        EventBus.getDefault().post(new RefreshEvent());

                                        dialog.dismiss();
                                        ToastUtils.showShortText(activity, "收货成功");
                                    }
                                });
                            }

                            @Override
                            public void onResult2(final String code, final String message) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        // On this path a refresh is still posted when the code
                                        // equals "11111", and the server's message is shown either
                                        // way.
                                        if ("11111".equals(code)) {
                                            EventBus.getDefault().post(new RefreshEvent());
                                        }
                                        ToastUtils.showShortText(activity, message);
                                    }
                                });
                            }
                        });
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                intent.putExtra("id", listBean.courierNumber);
                intent.putExtra("name", listBean.expressCompany);
                intent.putExtra("orderId", listBean.order_no);
                activity.startActivity(intent);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行拨打电话的操作
                String num = listBean.telPhone;
                // Keeps the last 11 characters of telPhone, or the whole value if it is shorter: a
                // 14-character value loses its first 3, and a 7-character value is kept as is. A
                // null telPhone throws here.
                final String numPhone = num.substring(Math.max(0, num.length() - 11), num.length());
                LoginManager.getInstance();
                // The login check comes before any request, so a logged-out user is sent to the
                // login screen and no merchant lookup is made.
                if (!LoginManager.isLoggedIn()) {
                    NavigationUtils.login(activity);
                    return;
                }
                FormBody.Builder formBody = new FormBody.Builder();
                formBody.add("merchantId", listBean.merchantId);
                // Fetches the merchant's chat account. The chat-or-call dialog opens only when the
                // response data is non-empty; empty data shows nothing at all.
                ApiEndpoints.findHyphenateMerchantInfo(formBody.build(), new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        if (!TextUtils.isEmpty(data)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Gson parses the response into HXInforBean; the chat button
                                    // uses its ImAccount.
                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);
                                    final PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8);
                                    builder.setTitle(" 商家客服热线\n" + numPhone).setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            ImSessionHelper imHelper = new ImSessionHelper();
                                            // Passes the merchant, the first product's id and
                                            // name, and ImAccount to saveProductJumpData, then
                                            // starts the chat with the same account.
                                            imHelper.saveProductJumpData(listBean.merchantId, listBean.orderDetail.get(0).productId, listBean.orderDetail.get(0).productName, listBean.merchantName, bean.ImAccount);
                                            imHelper.startServiceChat(activity, bean.ImAccount);
                                        }
                                    }).setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Dials the trimmed number, the same one shown in the
                                            // dialog title.
                                            StringUtils.callPhone(activity, numPhone, 0);
                                        }
                                    }).setCloseListener(new DialogInterface.OnClickListener() {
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
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(activity, message);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up each card's views once, when the card is inflated; bindItemView then reads and
     * writes these public fields.
     */
    public class MerchantOrderHolder extends RecyclerView.ViewHolder {

        public TextView shopNameText;
        public TextView orderDetailText;
        public RecyclerView goodsList;
        public TextView goodsNumText;
        public TextView goodsMoneyText;
        public RelativeLayout storeLayout;
        public Button refundButton;
        public Button receiveButton;
        public Button logisticsButton;
        public Button callButton;
        public RelativeLayout refundLayout;
        public RelativeLayout receiveLayout;

        public MerchantOrderHolder(View itemView) {
            super(itemView);
            shopNameText = (TextView) itemView.findViewById(R.id.tvShopName);
            orderDetailText = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNumText = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyText = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            refundButton = (Button) itemView.findViewById(R.id.btnTuiHuan);
            receiveButton = (Button) itemView.findViewById(R.id.btnShouhuo);
            logisticsButton = (Button) itemView.findViewById(R.id.btnCheckWuliu);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuihuan);
            receiveLayout = (RelativeLayout) itemView.findViewById(R.id.rltShouhuo);

            AutoUtils.autoSize(itemView);
        }
    }
}
