/*
 * Lists finished orders, one card per order, with a nested OrderProductAdapter for its products
 * and buttons for after-sales, review, award, delete, store and customer service. onBindViewHolder
 * sets each button's visibility from the first orderDetail entry: applySales, applicationType,
 * awardStatus, give_exchange_chain_num and reviewType, then noAfter last. Click handlers either
 * start another activity or call ApiEndpoints (deleteOrder, getAward, findHyphenateMerchantInfo).
 * Callbacks do their UI work through runOnUiThread, and successful delete and award calls post a
 * RefreshEvent on EventBus for subscribers to reload. A lazily created loadingDialog is shared by
 * all award requests.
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
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CommentActivity;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.order.OrderDetailWaitPingjiaActivity;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.MyOrderListPageBean;
import com.dalvilin.store.dialog.LoadingDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.ui.ChatActivity;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class OrderListAdapter3 extends RecyclerView.Adapter<OrderListAdapter3.OrderListViewHolder> {
    private static final String TAG = "n";
    /**
     * clearItems does not notify the view; the next addItems or setItems call does.
     */
    private ArrayList<MyOrderListPageBean.ListBean> items = new ArrayList();
    private Activity activity;
    /**
     * Created on the first showLoading call and reused after that; hideLoading does nothing before
     * then.
     */
    protected LoadingDialog loadingDialog;

    public OrderListAdapter3(Activity activity) {
        this.activity = activity;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Appends to the current list instead of replacing it, then redraws every row.
     */
    public void addItems(List<MyOrderListPageBean.ListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<MyOrderListPageBean.ListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.style.Dialog);
        }
        loadingDialog.showFromActivity(activity);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_complete, parent, false));
    }

    /**
     * Award button and delete button are mutually exclusive: awardStatus 1 with amount 5.0 shows
     * the award and hides delete, while status 0 or amount 0 does the reverse.
     */
    private void updateButtonVisibility(int awardStatus, double awardAmount, OrderListViewHolder holder) {
        if (awardStatus != 0 && awardAmount != 0) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.getAwardLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.getAwardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final OrderListViewHolder holder, final int position) {
        final MyOrderListPageBean.ListBean listBean = items.get(position);
        // Header reads "共N件商品" using merchantCount.
        holder.goodsNumText.setText("共" + listBean.merchantCount + "件商品");
        // formatAmount's output is parsed back as a double here, so it must stay plain numeric
        // text. The sum goes through formatAmount again and is followed by the freight note.
        String merchantPrice = MoneyFormatUtils.formatAmount(listBean.merchant_price);
        // With freight, the formatted price is parsed back, freight is added and the sum is
        // formatted again; e.g. "100.00" and freight 8 give 108, then the freight note is appended
        // with freight in its raw form.
        if (listBean.freight > 0) {
            double priceSum1 = Double.parseDouble(merchantPrice) + listBean.freight;
            merchantPrice = MoneyFormatUtils.formatAmount(String.valueOf(priceSum1)) + " (含运费¥" + listBean.freight + ")";
        }
        holder.goodsMoneyText.setText(merchantPrice);
        holder.shopName.setText(listBean.merchantName);
        // A new nested adapter is built on each bind and is given this order's order_no.
        OrderProductAdapter orderProductAdapter = new OrderProductAdapter(activity, listBean.order_no);
        holder.itemContainer.setLayoutManager(new LinearLayoutManager(activity));
        holder.itemContainer.setAdapter(orderProductAdapter);
        orderProductAdapter.setData(items.get(position).orderDetail);

        //兑换券奖励规则：1. 售后 2. 赠送兑换券大于0
        int awardStatus = listBean.orderDetail.get(0).awardStatus;
        // Stays 0 when give_exchange_chain_num is empty; a non-numeric value throws
        // NumberFormatException.
        double awardAmount = 0;
        if (!TextUtils.isEmpty(listBean.orderDetail.get(0).give_exchange_chain_num)) {
            awardAmount = Double.valueOf(listBean.orderDetail.get(0).give_exchange_chain_num);
        }
        // applySales 1 means no after-sales, 2 in progress, 3 done; other values skip the switch.
        switch (listBean.orderDetail.get(0).applySales) {
            case 1://未售后
                holder.huanHuoButton.setText("申请售后");
                updateButtonVisibility(awardStatus, awardAmount, holder);
                break;
            case 2://售后中
                holder.huanHuoButton.setText("售后详情");
                // While after-sales is in progress delete is always hidden, and only an exchange
                // (applicationType 2) may still show the award button.
                holder.deleteButton.setVisibility(View.GONE);
                if (listBean.orderDetail.get(0).applicationType == 2) {//换货也会赠送兑换券
                    updateButtonVisibility(awardStatus, awardAmount, holder);
                } else {//售后中，非换货不需要兑换券
                    holder.getAwardLayout.setVisibility(View.GONE);
                }
                holder.huanHuoButton.setText("售后详情");
                break;
            case 3://已售后
                updateButtonVisibility(awardStatus, awardAmount, holder);
                holder.huanHuoButton.setText("售后详情");
                break;
        }
        //售后中不显示此按钮
        if (2 == listBean.orderDetail.get(0).applySales) {
            holder.pingjiaLayout.setVisibility(View.GONE);
            holder.huanHuoLayout.setVisibility(View.VISIBLE);
        } else {

            String give_exchange_chain_num = listBean.orderDetail.get(0).give_exchange_chain_num;
            // A positive gift amount shows the award only when awardStatus is 1; otherwise it
            // keeps what updateButtonVisibility set. An empty or non-positive amount hides it.
            if (!TextUtils.isEmpty(give_exchange_chain_num) && Double.parseDouble(give_exchange_chain_num) > 0) {
                if (awardStatus == 1) {
                    holder.getAwardLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.getAwardLayout.setVisibility(View.GONE);
            }

            // Review is hidden once reviewType is 1 or awardStatus is 1; the click listener is
            // only attached when the button is visible.
            if (listBean.orderDetail.get(0).reviewType == 1 || awardStatus == 1) {
                holder.pingjiaLayout.setVisibility(View.GONE);
            } else {
                holder.pingjiaLayout.setVisibility(View.VISIBLE);
                holder.pingjiaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CommentActivity.class);
                        intent.putExtra("productId", listBean.orderDetail.get(0).productId);
                        intent.putExtra("productSpecificationsId", listBean.orderDetail.get(0).productSpecificationsId);
                        intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                        activity.startActivity(intent);
                    }
                });
            }

        }

        // Runs after all branches above, so noAfter overrides them: "0" shows the after-sales
        // layout, any other value, including null, hides it.
        if ("0".equals(listBean.noAfter)) {//0 支持售后
            holder.huanHuoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.huanHuoLayout.setVisibility(View.GONE);
        }
        //商店
        holder.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", listBean.merchantId);
                activity.startActivity(intent);
            }
        });
        //查看详细
        holder.orderDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailWaitPingjiaActivity.class);
                intent.putExtra("orderId", listBean.order_no);
                activity.startActivity(intent);
            }
        });

        // applySales 1 opens the apply screen; otherwise applicationType 1, 2 or 3 opens return,
        // exchange or refund details, and any other type does nothing.
        holder.huanHuoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listBean.orderDetail.get(0).applySales == 1) {
                    Intent intent = new Intent(activity, ExchangeNewActivity.class);
                    intent.putExtra("sevenDayTuihuo", listBean.orderDetail.get(0).isNoRenson);
                    intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                    intent.putExtra("isThirdJoin", false);
                    activity.startActivity(intent);
                } else if (items.get(position).orderDetail.get(0).applicationType == 1) {//退货详情
                    Intent intent = new Intent(activity, TuiKuanTuiHuoActivity.class);
                    intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                    activity.startActivity(intent);
                } else if (items.get(position).orderDetail.get(0).applicationType == 2) {//换货详情
                    Intent intent = new Intent(activity, HuanHuoDetalilActivity.class);
                    intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                    activity.startActivity(intent);
                } else if (items.get(position).orderDetail.get(0).applicationType == 3) {//退款详情
                    Intent intent = new Intent(activity, TuiKuanDetailActivity.class);
                    intent.putExtra("orderProductId", listBean.orderDetail.get(0).orderProductId);
                    activity.startActivity(intent);
                }
            }
        });


        // The "确定" confirm choice is on the negative button and runs the delete; "取消" on the
        // positive button only dismisses.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0).setTitle("确定要删除订单吗？").
                        setNegativeButton("确定", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        // Sends the order's order_no as id, plus a fixed accountId
                                        // of "1".
                                        FormBody body = new FormBody.Builder().add("id", listBean.order_no)
                                                .add("accountId", "1").build();
                                        ApiEndpoints.deleteOrder(body, new ResultCallback() {
                                            @Override
                                            public void onResultWithData(String code, String
                                                    message, String data) {
                                                // Toast, refresh event and dialog dismissal are
                                                // posted to the UI thread through runOnUiThread.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showShortText(activity, "删除订单成功");
                                                        EventBus.getDefault().post(new RefreshEvent());
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResult2(String code, final String
                                                    message) {
                                                // On failure the server message is toasted and the
                                                // dialog is dismissed; no refresh is posted.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showShortText(activity, message);
                                                        dialog.dismiss();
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

        // Final copy so the listener can read the amount, which was reassigned above.
        final double finalAwardAmount = awardAmount;
        holder.getAwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNoRenson 0 requests the award at once; any other value first shows a confirm
                // dialog with the formatted amount and the seven-day tip, and confirming dismisses
                // it and then requests.
                if (listBean.orderDetail.get(0).isNoRenson == 0) {
                    requestAward(holder.getAwardLayout, listBean.order_no);
                } else {
                    String tipMessage = String.format(activity.getString(R.string.text_get_award_dialog_tip), MoneyFormatUtils.formatAmount(String.valueOf(finalAwardAmount)));
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setMessage(tipMessage);
                    confirmDialog.setTitle(null);
                    confirmDialog.setTip(activity.getString(R.string.text_seven_day_tips));
                    confirmDialog.setPositiveTextColor(activity.getResources().getColor(R.color.color_14ab10));
                    confirmDialog.setNegativeButton(activity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.setPositiveButton(activity.getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestAward(holder.getAwardLayout, listBean.order_no);
                        }
                    });
                    confirmDialog.show();
                }

            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接触发环信和电话
                final String telPhone = listBean.telPhone;
                // A missing telPhone becomes empty and one shorter than 11 characters is used
                // whole. This runs before the login check, so it applies even to logged-out users.
                // Otherwise only the last 11 characters are used as the phone.
                final String phone = telPhone == null ? "" : telPhone.length() < 11 ? telPhone
                        : telPhone.substring(telPhone.length() - 11, telPhone.length());
                // Logged-in users fetch the merchant's customer-service info by merchantId; others
                // are sent to login. E.g. a 14-character telPhone "12345678901234" has already
                // become "45678901234" by here.
                if (LoginManager.getInstance().isLoggedIn()) {
                    FormBody body = new FormBody.Builder().add("merchantId", listBean.merchantId).build();
                    ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String message, final String data) {
                            // An empty data string shows nothing and gives no message.
                            if (!TextUtils.isEmpty(data)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final HXInforBean db = new Gson().fromJson(data, HXInforBean
                                                .class);
                                        // The hotline shown is afterTel, or the trimmed phone when
                                        // afterTel is "", and the dial button below uses the same
                                        // rule.
                                        new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                .setTitle(" 商家客服热线" + "\n" + ("".equals(db
                                                        .afterTel) ? phone : db.afterTel))
                                                .setPositiveButton("在线客服", new DialogInterface
                                                        .OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                        // 保存商店信息
                                                        HuanXinSharedprefrenceUtil.saveInfo("" + phone,
                                                                listBean.merchantName, db
                                                                        .merchantLogo);
                                                        Intent intent = new Intent(activity,
                                                                ChatActivity.class);
                                                        intent.putExtra("merchantId", listBean
                                                                .merchantId);
                                                        intent.putExtra("flag", "0");
                                                        intent.putExtra("userId", "" + phone);
                                                        intent.putExtra("title", listBean
                                                                .orderDetail.get(0).productName);
                                                        intent.putExtra("shopName", listBean
                                                                .merchantName);
                                                        intent.putExtra("productid", listBean
                                                                .orderDetail.get(0).productId);
                                                        activity.startActivity(intent);
                                                    }
                                                }).setNegativeButton("立即拨打", new DialogInterface
                                                .OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int
                                                    which) {
                                                dialog.dismiss();
                                                StringUtils.callPhone(activity, "".equals(db
                                                        .afterTel) ? phone : db.afterTel, 0);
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
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

    }

    /**
     * Builds an ACTION_CALL intent with a "tel:" URI, which on Android needs the CALL_PHONE
     * permission to place the call.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent();
        //用intent启动拨打电话
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 领取订单奖励
     */
    private void requestAward(View view, String orderNo) {
        // The loading dialog is shown before the request and hidden in both the success and
        // failure callbacks.
        showLoading();
        FormBody body = new FormBody.Builder().add("id", orderNo).build();
        ApiEndpoints.getAward(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        LogUtils.debug(TAG, "Get award result:" + data);
                        // Subscribers to RefreshEvent reload after a successful award.
                        EventBus.getDefault().post(new RefreshEvent());
                        ToastUtils.showShortText(activity, activity.getString(R.string
                                .text_get_award_success));
                    }
                });
            }

            @Override
            public void onResult2(final String code, final String message) {
                // On failure nothing is shown once the activity is finishing or destroyed; the
                // success path has no such check.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Code "1003" shows the same success text as a real success; any other
                        // code shows the server message.
                        if ("1003".equals(code)) {
                            ToastUtils.showShortText(activity, activity.getString(R.string.text_get_award_success));
                        } else {
                            ToastUtils.showShortText(activity, message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OrderListViewHolder extends RecyclerView.ViewHolder {

        public TextView shopName;
        public TextView orderDetailText;
        public RecyclerView itemContainer;
        public TextView goodsNumText;
        public TextView goodsMoneyText;
        public Button huanHuoButton;
        public Button deleteButton;
        public Button pingjiaButton;
        public Button callButton;
        public RelativeLayout storeLayout;
        public RelativeLayout huanHuoLayout;
        public RelativeLayout pingjiaLayout;
        public RelativeLayout getAwardLayout;

        /**
         * Views are looked up once per inflated card and kept in public fields for
         * onBindViewHolder.
         */
        public OrderListViewHolder(View itemView) {
            super(itemView);

            shopName = itemView.findViewById(R.id.tvShopName);
            orderDetailText = itemView.findViewById(R.id.tvOrderDetail);
            itemContainer = itemView.findViewById(R.id.rcvItemContainer);
            goodsNumText = itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyText = itemView.findViewById(R.id.tvMyorderGoodsMoney);
            huanHuoButton = itemView.findViewById(R.id.btnHuanHuo);
            deleteButton = itemView.findViewById(R.id.btnDeleteOrder);
            pingjiaButton = itemView.findViewById(R.id.btnPingjia);
            callButton = itemView.findViewById(R.id.btnCall);
            storeLayout = itemView.findViewById(R.id.rltOrderStore);
            huanHuoLayout = itemView.findViewById(R.id.rltHuanHuo);
            pingjiaLayout = itemView.findViewById(R.id.rltPingjia);
            getAwardLayout = itemView.findViewById(R.id.rl_get_award);


            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
