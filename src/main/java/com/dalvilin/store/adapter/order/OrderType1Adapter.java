/*
 * Lists a user's orders in a RecyclerView, one row per payable order or per merchant part of a
 * placed order, and connects each row's buttons to the order API. addOrders flattens server beans
 * into the orders list and stamps each row with a view type in myType; getItemViewType returns
 * that code, createOrderHolder inflates the matching layout, and bindOrderHolder fills the row and
 * attaches its listeners. The add, clear and delete paths all change the same orders list. Every
 * server callback goes through runOnUiThread before it touches views, dialogs or the list.
 * Successful actions post a RefreshEvent on the default EventBus so that subscribers can reload.
 */
package com.dalvilin.store.adapter.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXInforBean;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.FindUserOrderAllBean;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.bean.UserOrderMerchantVos;
import com.dalvilin.store.dialog.LoadingDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * One adapter serves six view types. The holder classes are inner, non-static classes, so they can
 * only be built through an adapter instance; onCreateViewHolder supplies that instance.
 */
public class OrderType1Adapter extends RecyclerView.Adapter {

    /**
     * Tag for the Log.d and LogUtils.debug calls in the delete and award paths.
     */
    private static final String TAG = "OrderType1RootAdapter";

    /**
     * View type codes stored in each row's myType. TYPE_WAIT_PAY rows carry an UnPaidBean in
     * appFindOrderPayVo; the other five types carry one UserOrderMerchantVos entry in
     * userOrderMerchantVo. The codes are not contiguous: after 4 comes 7.
     */
    public static final int TYPE_WAIT_PAY = 0;
    public static final int TYPE_WAIT_SEND = 1;
    public static final int TYPE_WAIT_GET = 2;
    public static final int TYPE_COMPLETE = 3;
    /**
     * TYPE_FINISH and TYPE_RETURN share one layout and one holder class and differ only in the
     * inner adapter they bind.
     */
    public static final int TYPE_FINISH = 4;
    public static final int TYPE_RETURN = 7;

    /**
     * Context for inflation, dialogs, intents and runOnUiThread. The pay button also finishes this
     * activity.
     */
    private Activity activity;
    /**
     * Flattened rows in display order, so an adapter position is an index into this list.
     * addOrders appends to it, clear empties it, and the delete callbacks remove single rows from
     * it.
     */
    private ArrayList<FindUserOrderAllBean> orders = new ArrayList<>();
    /**
     * Created by the first showLoadingDialog call and reused afterwards. It stays null until an
     * award claim runs.
     */
    protected LoadingDialog loadingDialog;


    /**
     * The adapter starts with an empty list; rows arrive only through addOrders.
     */
    public OrderType1Adapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empties the list and redraws it at once.
     */
    public void clear() {
        // Rows removed here do not come back. Replacing the content therefore means calling clear
        // and then addOrders.
        this.orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already held, so a second call extends the list rather than replacing
     * it; the orders argument must not be null, or the for-each throws. Beans of type 1 are split
     * per merchant, beans of type 2 become one wait-pay row, and beans of any other type are
     * dropped. Example: a type 1 bean whose merchants have codes 2, 3 and 6 yields TYPE_WAIT_GET
     * then TYPE_COMPLETE; a type 2 bean after it adds one TYPE_WAIT_PAY row, three rows in all.
     */
    public void addOrders(ArrayList<FindUserOrderAllBean> orders) {
        for (FindUserOrderAllBean bean : orders) {
            // A type 1 bean gives one row per mapped entry in userOrderMerchantVos. An empty
            // merchant list adds no row at all.
            if (bean.type == 1) {
                // Walks the merchants by index, so their rows keep the order they had inside the
                // bean. A null userOrderMerchantVos on a type 1 bean makes size() throw.
                for (int i = 0; i < bean.userOrderMerchantVos.size(); i++) {
                    // Each merchant entry gets a row bean of its own. The non-pay branches
                    // of bindOrderHolder read it back through userOrderMerchantVo.
                    FindUserOrderAllBean row = new FindUserOrderAllBean();
                    row.userOrderMerchantVo = bean.userOrderMerchantVos.get(i);
                    // Maps the merchant status codes 1, 2, 3, 4 and 9 to the wait-send, wait-get,
                    // complete, finish and return view types. Any other code has no view type
                    // and gets no row.
                    if (bean.userOrderMerchantVos.get(i).type == 1) {
                        // From here, each row's view type decides which holder layout and which
                        // branch of bindOrderHolder it gets.
                        row.myType = TYPE_WAIT_SEND;
                    } else if (bean.userOrderMerchantVos.get(i).type == 2) {
                        row.myType = TYPE_WAIT_GET;
                    } else if (bean.userOrderMerchantVos.get(i).type == 3) {
                        row.myType = TYPE_COMPLETE;
                    } else if (bean.userOrderMerchantVos.get(i).type == 4) {
                        row.myType = TYPE_FINISH;
                    } else if (bean.userOrderMerchantVos.get(i).type == 9) {
                        // Code 9 maps to the return type, which binds through the finish layout
                        // with its own inner adapter.
                        row.myType = TYPE_RETURN;
                    } else {
                        continue;
                    }

                    // One row is added for every merchant entry with one of those codes.
                    this.orders.add(row);
                }
            } else if (bean.type == 2) {
                // Unlike type 1, the incoming bean itself becomes the row, with its myType field
                // overwritten. The wait-pay branch then reads that bean's appFindOrderPayVo.
                bean.myType = TYPE_WAIT_PAY;
                this.orders.add(bean);
            }
        }

        // A single full refresh follows the whole batch, rather than one insert notification per
        // added row.
        notifyDataSetChanged();
    }

    /**
     * 显示菊花加载
     */
    private void showLoadingDialog() {
        // Built once, on first use, with the Dialog style, and kept in the field for later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.style.Dialog);
        }
        // showFromActivity receives the same activity the dialog was built with.
        loadingDialog.showFromActivity(activity);
    }

    /**
     * 关闭加载
     */
    private void dismissLoadingDialog() {
        // Guards against the case where no award claim has created the dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code that addOrders stored. Because addOrders only stores one of the six
        // constants, every row reaches a case in both createOrderHolder and bindOrderHolder.
        return orders.get(position).myType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createOrderHolder, which picks the layout and holder class from viewType.
        return createOrderHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot set to false because RecyclerView attaches the item view itself.
     * Each view type has its own layout and holder class, except TYPE_RETURN, which reuses the
     * finish layout and FinishOrderHolder.
     */
    public OrderHolder createOrderHolder(ViewGroup parent, int viewType) {
        OrderHolder holder = null;
        switch (viewType) {
            case TYPE_WAIT_PAY:
                // Pay rows use item_order_list_wait_pay, the only layout here with an order number
                // and pay, cancel and call buttons.
                holder = new WaitPayHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_list_wait_pay, parent, false));
                break;
            case TYPE_WAIT_SEND:
                holder = new WaitSendGoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_send_goods, parent, false));
                break;
            case TYPE_WAIT_GET:
                holder = new WaitGetGoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_wait_get_goods, parent, false));
                break;
            case TYPE_COMPLETE:
                holder = new CompleteOrderHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_complete, parent, false));
                break;
            case TYPE_FINISH:
                holder = new FinishOrderHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_finish, parent, false));
                break;
            // Same layout and holder as TYPE_FINISH. bindOrderHolder tells the two apart only by
            // the inner adapter it sets: OrderItemAdapter here, OrderGoodsAdapter for finished
            // rows.
            case TYPE_RETURN:
                holder = new FinishOrderHolder(LayoutInflater.from(activity).inflate(R.layout.item_order_type_root_1_finish, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createOrderHolder only builds OrderHolder subclasses.
        bindOrderHolder((OrderHolder) holder, position);
    }


    /**
     * Switches on the row's own myType, the same value getItemViewType returned for this position,
     * so each downcast matches the holder class createOrderHolder built. Every bind creates a
     * fresh inner adapter and replaces all click listeners, so a recycled holder keeps nothing
     * from its previous row except visibilities that a branch leaves unset.
     */
    public void bindOrderHolder(final OrderHolder holder, final int position) {
        switch (orders.get(position).myType) {
            case TYPE_WAIT_PAY:
                if (true) {
                    //待付款列表
                    final FindUserOrderAllBean row = orders.get(position);
                    // Pay rows keep their data in appFindOrderPayVo. Its merchants and their
                    // products sit in insertPayMerchantVoList, which the inner adapter, the totals
                    // and the call button all read.
                    final UnPaidBean order = row.appFindOrderPayVo;
                    WaitPayHolder waitPayHolder = (WaitPayHolder) holder;

                    //订单中的商品
                    waitPayHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                    //订单中的商家
                    waitPayHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                    // Shows the order number. Delete and pay send this same order_no, while cancel
                    // sends the record's id instead.
                    waitPayHolder.orderIdView.setText(order.order_no);
                    // A new inner adapter is built on each bind with the pay record's id and type,
                    // attached to the list, and then filled with the merchant list.
                    final WaitPayMerchantAdapter waitPayMerchantAdapter = new WaitPayMerchantAdapter(activity, order.id, order.type);
                    waitPayHolder.recyclerView.setAdapter(waitPayMerchantAdapter);
                    waitPayMerchantAdapter.setMerchants(order.insertPayMerchantVoList);

                    // Both figures come from the per-merchant sums in calculatePrice. Merchants at
                    // 10.00 goods with 2.00 freight and 5.50 goods with 0 freight give 17.5 here
                    // and 2.0 on the next line.
                    double goodsViewHunaPrice = calculatePrice(order, 1);
                    double goodsViewYunFuPrice = calculatePrice(order, 2);

                    // The item count is taken whole from order.count rather than summed across the
                    // merchants.
                    int count = 0;
                    count = count + order.count;

                    waitPayHolder.goodsNumView.setText("共" + count + "件商品");
                    // Each double becomes text through String.valueOf before formatting, so a
                    // total of 17.5 reaches formatAmount as "17.5".
                    waitPayHolder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(String.valueOf(goodsViewHunaPrice)) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(String.valueOf(goodsViewYunFuPrice)) + ")");

                    // Type 4 is labelled as closed (交易关闭) and leaves only the delete button
                    // visible.
                    if (order.type == 4) {
                        waitPayHolder.callButton.setVisibility(View.GONE);
                        waitPayHolder.cancelButton.setVisibility(View.GONE);
                        waitPayHolder.payButton.setVisibility(View.GONE);
                        waitPayHolder.deleteButton.setVisibility(View.VISIBLE);

                        // The status text is written only in this pay branch. Merchant rows leave
                        // orderStatusView as their layout defines it.
                        holder.orderStatusView.setText("交易关闭");
                    } else {
                        // Every other type shows call, cancel and pay, hides delete and is
                        // labelled as awaiting payment.
                        waitPayHolder.callButton.setVisibility(View.VISIBLE);
                        // Every visibility is set on both sides of the if, so a recycled pay
                        // holder always matches the current order's type.
                        waitPayHolder.cancelButton.setVisibility(View.VISIBLE);
                        waitPayHolder.payButton.setVisibility(View.VISIBLE);
                        waitPayHolder.deleteButton.setVisibility(View.GONE);
                        holder.orderStatusView.setText("待付款");
                    }

                    // Deleting asks for confirmation first, and only the confirm choice sends the
                    // request.
                    waitPayHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm label (确定) is set on the negative button and the cancel
                            // label (取消) on the positive one, so the request is attached to
                            // setNegativeButton.
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定要删除订单吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            Log.d(TAG, "orderid: " + order.order_no);
                                            // deleteOrderPay receives the order number as id, plus
                                            // an accountId fixed at "1".
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("id", order.order_no)
                                                    .add("accountId", "1");
                                            // Both result paths switch to the UI thread before
                                            // they change the list, show a toast or close the
                                            // dialog.
                                            ApiEndpoints.deleteOrderPay(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(activity, "删除订单成功");
                                                            // Removes the row by object, not by position. The
                                                            // row leaves this list at once, and a RefreshEvent
                                                            // is posted as well so that subscribers can reload
                                                            // from the server.
                                                            orders.remove(row);
                                                            OrderType1Adapter.this.notifyDataSetChanged();
                                                            dialog.dismiss();
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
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
                                    })
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();

                        }
                    });
                    // Cancelling also asks for confirmation first. Unlike delete, it leaves the
                    // local list untouched on success, so the row changes only if a RefreshEvent
                    // subscriber reloads the list.
                    waitPayHolder.cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定要取消订单吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            // cancelOrder is keyed by the pay record's id, not by
                                            // its order_no.
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("orderPayId", order.id);
                                            ApiEndpoints.cancelOrder(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    // While the activity is finishing, this callback
                                                    // skips the toast, the event and the dialog
                                                    // dismissal.
                                                    if (!activity.isFinishing()) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.showShortText(activity, "取消订单成功");
                                                                EventBus.getDefault().post(new RefreshEvent());
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
                                                    // The failure path has the same finishing check,
                                                    // then shows the server message and closes the
                                                    // dialog.
                                                    if (!activity.isFinishing()) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.showShortText(activity, message);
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
                                    }).create();
                            dialog.show();

                        }
                    });
                    // Paying hands the order to CashierNewActivity and then closes this screen.
                    waitPayHolder.payButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Uses the same goods-plus-freight sum the row displays, 17.5 in the
                            // two-merchant example above.
                            double payMoney = calculatePrice(order, 1);

                            Intent intent1 = new Intent(activity, CashierNewActivity.class);
                            // The yunFu, duiLian, xiaoFei and yfMoney values are forwarded from
                            // the bean as they are.
                            intent1.putExtra("yunFuValue", order.orderYunFuZhiPriceAll);
                            intent1.putExtra("duiLianValue", order.duiLianValue);
                            intent1.putExtra("xiaoFeiValue", order.xiaoFeiValue);
                            intent1.putExtra("yfMoneyValue", order.yfMoneyValue);
                            // The order number travels as id, and the amount travels as a String,
                            // for example "17.5".
                            intent1.putExtra("id", order.order_no);
                            intent1.putExtra("money", String.valueOf(payMoney));
                            // isFridayGoods is always sent as true from this screen.
                            intent1.putExtra("isFridayGoods", true);
                            // The delivery contact is rebuilt from the order's consignee,
                            // consigneePhone and receivAddres fields and passed as one extra.
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setContactName(order.consignee);
                            contactInfo.setContactPhone(order.consigneePhone);
                            contactInfo.setContactAddress(order.receivAddres);
                            intent1.putExtra("contactInfo", contactInfo);
                            activity.startActivity(intent1);
                            // finish() runs right after startActivity, so this list's activity is
                            // closed while the cashier opens and back navigation does not return
                            // to it.
                            activity.finish();
                        }
                    });
                    // Contact flow: it requires a login, fetches the merchant's chat details, and
                    // then offers online chat or a phone call in one dialog. Only the first
                    // merchant, at index 0, is read, so the list must hold at least one entry.
                    waitPayHolder.callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Keeps the last 11 characters of telPhone. For a 14-character value
                            // that is substring(3, 14); a shorter value is kept whole.
                            final String shortPhone = order.insertPayMerchantVoList.get(0).telPhone.substring(Math.max(0, order.insertPayMerchantVoList.get(0).telPhone.length() - 11), order.insertPayMerchantVoList.get(0).telPhone.length());

                            // A logged-out user is sent to the login screen and no request is
                            // made.
                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.insertPayMerchantVoList.get(0).merchantId)
                                        .build();
                                // Requests chat details for the first merchant. The reply's data
                                // string is JSON that maps onto HXInforBean.
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        // An empty data string ends the flow with no dialog and no
                                        // toast.
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Parsed on the UI thread inside the Runnable. The
                                                    // bean supplies afterTel for the number and
                                                    // ImAccount for the chat.
                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    // The title and the call button both use afterTel.
                                                    // They fall back to the trimmed shortPhone only when
                                                    // afterTel is exactly the empty string.
                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    // Saves the first product of the first merchant as
                                                                    // the jump data and then opens the chat with
                                                                    // ImAccount, so that merchant must have at least one
                                                                    // product.
                                                                    imSessionHelper.saveProductJumpData(order.insertPayMerchantVoList.get(0).merchantId, order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId, order.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName, order.insertPayMerchantVoList.get(0).merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // Dials the same number the dialog title showed.
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void onResult2(String code, final String message) {
                                        // A failed lookup only shows the server's message; no
                                        // dialog opens.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(activity, message);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // After the login screen opens, the tap is not retried; the user
                                // has to press call again.
                                NavigationUtils.login(activity);
                            }
                        }
                    });

                }
                break;
            case TYPE_WAIT_SEND:
                if (true) {
                    //待发货
                    final UserOrderMerchantVos order = orders.get(position).userOrderMerchantVo;
                    holder.shopNameView.setText(order.merchantName);
                    holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
                    // totalPrice and freight are already strings on the merchant entry and go to
                    // formatAmount without any summing, unlike the pay row, which adds doubles.
                    holder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(order.totalPrice) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(order.freight) + ")");

                    // Tapping the shop name opens StoreActivity for this merchant's id.
                    holder.shopNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, StoreActivity.class);
                            intent.putExtra("merchantId", order.merchantId);
                            activity.startActivity(intent);
                        }
                    });

                    // A new OrderDetailAdapter is built on each bind, keyed by this merchant
                    // order's id.
                    final OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(activity, order.id);

                    WaitSendGoodsHolder waitSendHolder = (WaitSendGoodsHolder) holder;

                    // The layout manager and adapter are set on every bind, so a recycled holder
                    // drops the previous row's inner list.
                    waitSendHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    waitSendHolder.recyclerView.setAdapter(orderDetailAdapter);
                    orderDetailAdapter.setOrderDetails(order.orderDetail);

                    // Same contact flow as the pay row, but keyed by this merchant entry: its
                    // telPhone, its merchantId and its first orderDetail product.
                    waitSendHolder.callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Keeps at most the last 11 characters. A 9-character value gives
                            // Math.max(0, -2) = 0 and is kept whole.
                            final String shortPhone = order.telPhone.substring(Math.max(0, order.telPhone.length() - 11), order.telPhone.length());

                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.merchantId)
                                        .build();
                                // The reply is handled exactly as in the pay row: empty data does
                                // nothing, and a failure shows a toast.
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    // The jump data comes from orderDetail index 0, so
                                                                    // this merchant's detail list must not be empty.
                                                                    imSessionHelper.saveProductJumpData(order.merchantId, order.orderDetail.get(0).productId, order.orderDetail.get(0).productName, order.merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // The phone number follows the same
                                                                    // afterTel-or-shortPhone rule as the title.
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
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
                break;
            case TYPE_WAIT_GET:
                if (true) {
                    //待收货
                    final UserOrderMerchantVos order = orders.get(position).userOrderMerchantVo;
                    holder.shopNameView.setText(order.merchantName);
                    holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
                    holder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(order.totalPrice) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(order.freight) + ")");

                    // WaitGetGoodsAdapter receives this merchant order's id and is filled with its
                    // detail list just below.
                    final WaitGetGoodsAdapter waitGetGoodsAdapter = new WaitGetGoodsAdapter(activity, order.id);

                    WaitGetGoodsHolder waitGetHolder = (WaitGetGoodsHolder) holder;

                    waitGetHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    waitGetHolder.recyclerView.setAdapter(waitGetGoodsAdapter);
                    waitGetGoodsAdapter.setOrderDetails(order.orderDetail);
                    holder.shopNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, StoreActivity.class);
                            intent.putExtra("merchantId", order.merchantId);
                            activity.startActivity(intent);
                        }
                    });
                    // Confirming receipt asks for confirmation first and then calls
                    // updateConfirmReceipt with the merchant order id.
                    waitGetHolder.receiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定收货吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("id", order.id);
                                            // The request carries only the merchant order id,
                                            // under the key id.
                                            ApiEndpoints.updateConfirmReceipt(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Success leaves the local list untouched. The
                                                            // posted RefreshEvent is what lets the list reload
                                                            // and move this row out of the wait-get state.
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                            dialog.dismiss();
                                                            ToastUtils.showShortText(activity, "收货成功");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                            // A failure with code "11111" still posts a
                                                            // RefreshEvent before the message is shown; any
                                                            // other failure only closes the dialog and shows the
                                                            // message.
                                                            if ("11111".equals(code)) {
                                                                EventBus.getDefault().post(new RefreshEvent());
                                                            }
                                                            ToastUtils.showShortText(activity, message);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    })
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                        }
                    });
                    waitGetHolder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //没有物流单号，也可以跳转到物流详情，只是查不到物流数据
                            Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                            // Forwards the courier number as id, the express company as name, and
                            // the merchant order id as orderId.
                            intent.putExtra("id", order.courierNumber);
                            intent.putExtra("name", order.expressCompany);
                            intent.putExtra("orderId", order.id);
                            activity.startActivity(intent);
                        }
                    });

                    // Same contact flow as the other rows, keyed by this merchant entry's telPhone
                    // and merchantId.
                    waitGetHolder.callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String shortPhone = order.telPhone.substring(Math.max(0, order.telPhone.length() - 11), order.telPhone.length());

                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.merchantId)
                                        .build();
                                // The lookup and the dialog match the wait-send branch line for
                                // line.
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    imSessionHelper.saveProductJumpData(order.merchantId, order.orderDetail.get(0).productId, order.orderDetail.get(0).productName, order.merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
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
                break;
            case TYPE_COMPLETE:
                if (true) {
                    //已完成
                    final FindUserOrderAllBean row = orders.get(position);
                    final UserOrderMerchantVos order = row.userOrderMerchantVo;
                    // OrderProductAdapter receives the order id and is filled with setData further
                    // down, after the listeners are attached.
                    OrderProductAdapter orderProductAdapter = new OrderProductAdapter(activity, order.id);

                    holder.shopNameView.setText(order.merchantName);

                    holder.shopNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, StoreActivity.class);
                            intent.putExtra("merchantId", order.merchantId);
                            activity.startActivity(intent);
                        }
                    });

                    // The count and totals are shown exactly as in the other merchant rows.
                    holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
                    holder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(order.totalPrice) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(order.freight) + ")");

                    CompleteOrderHolder completeOrderHolder = (CompleteOrderHolder) holder;

                    // Held in a final local so that the applySales switch and the click listener
                    // work on the same button.
                    final Button callButton = completeOrderHolder.callButton;

                    final RelativeLayout rltGetAward = completeOrderHolder.awardLayout;
                    // Award state and score are read from the first detail only, so orderDetail
                    // must not be empty.
                    int awardStatus = order.orderDetail.get(0).awardStatus;
                    final double score;
                    // An empty give_exchange_chain_num counts as a score of 0. Any other value is
                    // parsed, and a non-numeric string makes Double.valueOf throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(order.orderDetail.get(0).give_exchange_chain_num)) {
                        score = 0;
                    } else {
                        score = Double.valueOf(order.orderDetail.get(0).give_exchange_chain_num);
                    }

                    // Switches on the first detail's applySales. Each case sets the award layout
                    // and the delete button, and cases 1 to 3 also set the call button.
                    switch (order.orderDetail.get(0).applySales) {

                        case 1:
                            if (awardStatus != 0 && score != 0) {
                                callButton.setVisibility(View.VISIBLE);
                                completeOrderHolder.deleteButton.setVisibility(View.GONE);
                                rltGetAward.setVisibility(View.VISIBLE);
                            } else {
                                if (order.orderDetail.get(0).reviewType == 1) {
                                    callButton.setVisibility(View.GONE);
                                    completeOrderHolder.deleteButton.setVisibility(View.VISIBLE);
                                } else {
                                    callButton.setVisibility(View.VISIBLE);
                                    completeOrderHolder.deleteButton.setVisibility(View.GONE);
                                }
                                rltGetAward.setVisibility(View.GONE);
                            }

                            break;
                        // Case 2 always shows call. Delete and award exclude each other only when
                        // applicationType is 2; for any other applicationType both are hidden.
                        case 2:
                            callButton.setVisibility(View.VISIBLE);
                            completeOrderHolder.deleteButton.setVisibility(View.GONE);
                            if (order.orderDetail.get(0).applicationType == 2) {
                                if (awardStatus != 0 && score != 0) {
                                    completeOrderHolder.deleteButton.setVisibility(View.GONE);
                                    rltGetAward.setVisibility(View.VISIBLE);
                                } else {
                                    completeOrderHolder.deleteButton.setVisibility(View.VISIBLE);
                                    rltGetAward.setVisibility(View.GONE);
                                }
                            } else {
                                rltGetAward.setVisibility(View.GONE);
                            }

                            break;
                        // Case 3 always shows call, and delete and award exclude each other.
                        // Example: awardStatus 1 with score 0 shows delete and hides the award.
                        case 3:
                            callButton.setVisibility(View.VISIBLE);
                            if (awardStatus != 0 && score != 0) {
                                completeOrderHolder.deleteButton.setVisibility(View.GONE);
                                rltGetAward.setVisibility(View.VISIBLE);
                            } else {
                                completeOrderHolder.deleteButton.setVisibility(View.VISIBLE);
                                rltGetAward.setVisibility(View.GONE);
                            }

                            break;
                        // Other applySales values change no visibility, so these views keep
                        // whatever state the layout, or an earlier row bound to this holder, left
                        // them in.
                        default:
                            break;
                    }

                    // An isNoRenson of 0 claims the award at once; any other value first asks for
                    // confirmation and shows the formatted score.
                    rltGetAward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (order.orderDetail.get(0).isNoRenson == 0) {
                                //等于0时不需要提示
                                receiveAward(rltGetAward, order.id);
                            } else {
                                // score becomes text by concatenation, so 2.5 becomes "2.5", and
                                // is then formatted into the text_get_award_dialog_tip string.
                                String message = String.format(activity.getString(R.string.text_get_award_dialog_tip),
                                        MoneyFormatUtils.formatAmount(String.valueOf("" + score)));
                                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                                confirmDialog.setMessage(message);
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
                                        // The confirmation closes before the claim starts, and
                                        // receiveAward then shows its own loading dialog.
                                        receiveAward(rltGetAward, order.id);
                                    }
                                });
                                confirmDialog.show();
                            }

                        }
                    });

                    completeOrderHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    completeOrderHolder.recyclerView.setAdapter(orderProductAdapter);
                    // The products are filled last, after the adapter is attached to the inner
                    // list.
                    orderProductAdapter.setData(order.orderDetail);

                    // Deleting a completed row calls deleteOrder keyed by the merchant order id.
                    // The pay, finish and return rows call deleteOrderPay with an order number
                    // instead.
                    completeOrderHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定要删除订单吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("id", order.id)
                                                    .add("accountId", "1");
                                            ApiEndpoints.deleteOrder(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(activity, "删除订单成功");
                                                            // On success the captured row is removed, the whole
                                                            // list redraws, and a RefreshEvent follows.
                                                            orders.remove(row);
                                                            OrderType1Adapter.this.notifyDataSetChanged();
                                                            dialog.dismiss();
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(activity, message);
                                                            // On failure the row stays and only the server
                                                            // message is shown.
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    })
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();

                        }
                    });
                    completeOrderHolder.reviewButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Contact flow for this merchant entry, on the call button whose visibility
                    // the applySales switch set.
                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String shortPhone = order.telPhone.substring(Math.max(0, order.telPhone.length() - 11), order.telPhone.length());

                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.merchantId)
                                        .build();
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    imSessionHelper.saveProductJumpData(order.merchantId, order.orderDetail.get(0).productId, order.orderDetail.get(0).productName, order.merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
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
                break;
            case TYPE_FINISH:
                if (true) {
                    //已关闭
                    final FindUserOrderAllBean row = orders.get(position);
                    final UserOrderMerchantVos order = row.userOrderMerchantVo;
                    // OrderGoodsAdapter takes no order id, unlike the adapters of the wait-send,
                    // wait-get and complete rows.
                    final OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(activity);

                    holder.shopNameView.setText(order.merchantName);
                    holder.shopNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, StoreActivity.class);
                            intent.putExtra("merchantId", order.merchantId);
                            activity.startActivity(intent);
                        }
                    });
                    holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
                    holder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(order.totalPrice) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(order.freight) + ")");

                    FinishOrderHolder finishOrderHolder = (FinishOrderHolder) holder;

                    finishOrderHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    finishOrderHolder.recyclerView.setAdapter(orderGoodsAdapter);
                    // Filled with this merchant's detail list after it is attached.
                    orderGoodsAdapter.setData(order.orderDetail);

                    // Closed rows delete through deleteOrderPay, with this merchant entry's
                    // order_no as id and accountId "1".
                    finishOrderHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定要删除订单吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            Log.d(TAG, "orderid: " + order.order_no);
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("id", order.order_no)
                                                    .add("accountId", "1");
                                            ApiEndpoints.deleteOrderPay(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(activity, "删除订单成功");
                                                            // Removes the captured row, then redraws the list
                                                            // and posts a RefreshEvent.
                                                            orders.remove(row);
                                                            OrderType1Adapter.this.notifyDataSetChanged();
                                                            dialog.dismiss();
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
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
                                    })
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();

                        }
                    });

                    // Same contact flow as the other merchant rows.
                    finishOrderHolder.callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String shortPhone = order.telPhone.substring(Math.max(0, order.telPhone.length() - 11), order.telPhone.length());

                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.merchantId)
                                        .build();
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    // The jump data again comes from the first detail
                                                                    // entry.
                                                                    imSessionHelper.saveProductJumpData(order.merchantId, order.orderDetail.get(0).productId, order.orderDetail.get(0).productName, order.merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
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
                break;
            case TYPE_RETURN:
                if (true) {
                    // Return rows bind like closed ones except for the inner adapter.
                    final FindUserOrderAllBean row = orders.get(position);
                    final UserOrderMerchantVos order = row.userOrderMerchantVo;
                    // OrderItemAdapter takes no id and is filled through setItems rather than
                    // setData.
                    final OrderItemAdapter orderItemAdapter = new OrderItemAdapter(activity);

                    holder.shopNameView.setText(order.merchantName);
                    holder.shopNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, StoreActivity.class);
                            intent.putExtra("merchantId", order.merchantId);
                            activity.startActivity(intent);
                        }
                    });
                    holder.goodsNumView.setText("共" + order.merchantCount + "件商品");
                    holder.goodsMoneyView.setText(MoneyFormatUtils.formatAmount(order.totalPrice) + " (含运费 ¥" + MoneyFormatUtils.formatAmount(order.freight) + ")");

                    FinishOrderHolder finishOrderHolder = (FinishOrderHolder) holder;

                    finishOrderHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    finishOrderHolder.recyclerView.setAdapter(orderItemAdapter);
                    orderItemAdapter.setItems(order.orderDetail);

                    // The delete here sends the same deleteOrderPay request as the closed row,
                    // keyed by this entry's order_no.
                    finishOrderHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                                    .setTitle("确定要删除订单吗？")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            Log.d(TAG, "orderid: " + order.order_no);
                                            FormBody.Builder formBody = new FormBody.Builder()
                                                    .add("id", order.order_no)
                                                    .add("accountId", "1");
                                            ApiEndpoints.deleteOrderPay(formBody.build(), new ResultCallback() {
                                                @Override
                                                public void onResultWithData(String code, String message, final String data) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(activity, "删除订单成功");
                                                            // On success the captured row is dropped locally,
                                                            // and the list is also refreshed through the event.
                                                            orders.remove(row);
                                                            OrderType1Adapter.this.notifyDataSetChanged();
                                                            dialog.dismiss();
                                                            EventBus.getDefault().post(new RefreshEvent());
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onResult2(String code, final String message) {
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
                                    })
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.show();

                        }
                    });

                    // Same contact flow as the other merchant rows.
                    finishOrderHolder.callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String shortPhone = order.telPhone.substring(Math.max(0, order.telPhone.length() - 11), order.telPhone.length());

                            if (LoginManager.getInstance().isLoggedIn()) {
                                FormBody body = new FormBody.Builder()
                                        .add("merchantId", order.merchantId)
                                        .build();
                                ApiEndpoints.findHyphenateMerchantInfo(body, new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String message, final String data) {
                                        if (!TextUtils.isEmpty(data)) {

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    final HXInforBean bean = new Gson().fromJson(data, HXInforBean.class);

                                                    PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                                                            .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    // 在线客服
                                                                    final ImSessionHelper imSessionHelper = new ImSessionHelper();
                                                                    imSessionHelper.saveProductJumpData(order.merchantId, order.orderDetail.get(0).productId, order.orderDetail.get(0).productName, order.merchantName, bean.ImAccount);
                                                                    imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                                                }
                                                            })
                                                            .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                    StringUtils.callPhone(activity, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                                                }
                                                            })
                                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).create();
                                                    publicDialog.show();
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
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts flattened rows, not server beans. One type 1 bean with three mapped merchants
        // counts as three rows.
        return orders.size();
    }


    /**
     * Builds an ACTION_CALL intent with a tel: URI. On Android this action places the call
     * directly and needs the CALL_PHONE permission.
     */
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);       //tel:后面跟的是电话号码
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * Sums totalPrice and freight over every merchant, parsing each string with Double.valueOf. A
     * type of 1 returns goods plus freight; any other value returns freight alone. Example:
     * merchants ("10.00", "2.00") and ("5.50", "0") give 17.5 for type 1 and 2.0 for type 2. An
     * empty list returns 0.0, and a non-numeric string throws NumberFormatException.
     */
    private double calculatePrice(UnPaidBean order, int type) {
        double totalPrice = 0.0;
        double yuFeiPrice = 0.0;
        int numCount = 0;
        // The sums use plain double arithmetic, so 0.1 + 0.2 yields 0.30000000000000004, and that
        // text is what formatAmount receives.
        for (UnPaidBean.InsertPayMerchantVoListBean bean : order.insertPayMerchantVoList) {
            totalPrice = totalPrice + Double.valueOf(bean.totalPrice);
            yuFeiPrice = yuFeiPrice + Double.valueOf(bean.freight);
            numCount = bean.count;
        }

        double realPrice = 0d;
        // Only the exact value 1 adds the goods. The display passes 2 for freight, and any other
        // value behaves the same way.
        if (type == 1) {
            realPrice = totalPrice + yuFeiPrice;
        } else {
            realPrice = yuFeiPrice;
        }

        return realPrice;
    }

    /***
     * 待付款订单
     */
    public class WaitPayHolder extends OrderHolder {

        /**
         * Order number and the four action buttons of a pay row. bindOrderHolder shows delete
         * alone, or call, cancel and pay together, depending on the order type.
         */
        public TextView orderIdView;
        public Button payButton;
        public Button cancelButton;
        public Button callButton;
        public Button deleteButton;

        /**
         * The base constructor binds the shared views first. These ids must exist in
         * item_order_list_wait_pay, because the pay branch calls methods on every one of them.
         */
        public WaitPayHolder(View itemView) {
            super(itemView);
            orderIdView = (TextView) itemView.findViewById(R.id.tvOrderId);
            payButton = (Button) itemView.findViewById(R.id.btnPay);
            cancelButton = (Button) itemView.findViewById(R.id.btnOrderCancel);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            deleteButton = (Button) itemView.findViewById(R.id.btnOrderDelete);

            // Passes the item view to AutoUtils.auto from the autolayout library, as every holder
            // constructor here does.
            AutoUtils.auto(itemView);
        }
    }


    public class WaitSendGoodsHolder extends OrderHolder {

        /**
         * Wait-send holder: adds a call button, a refund button and the refund button's layout to
         * the shared views.
         */
        public Button callButton;
        public Button refundButton;
        public RelativeLayout refundLayout;

        public WaitSendGoodsHolder(View itemView) {
            super(itemView);

            callButton = (Button) itemView.findViewById(R.id.btnCall);
            refundButton = (Button) itemView.findViewById(R.id.btnTuiKuan);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuiKuan);

            AutoUtils.auto(itemView);
        }
    }

    public class WaitGetGoodsHolder extends OrderHolder {

        /**
         * Wait-get holder. bindOrderHolder attaches listeners to the receive, logistics and call
         * buttons.
         */
        public Button callButton;
        public Button returnButton;
        public Button receiveButton;
        public Button logisticsButton;
        public RelativeLayout returnLayout;
        public RelativeLayout receiveLayout;

        public WaitGetGoodsHolder(View itemView) {
            super(itemView);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            returnButton = (Button) itemView.findViewById(R.id.btnTuiHuan);
            receiveButton = (Button) itemView.findViewById(R.id.btnShouhuo);
            logisticsButton = (Button) itemView.findViewById(R.id.btnCheckWuliu);
            returnLayout = (RelativeLayout) itemView.findViewById(R.id.rltTuihuan);
            receiveLayout = (RelativeLayout) itemView.findViewById(R.id.rltShouhuo);

            AutoUtils.auto(itemView);
        }
    }

    public class FinishOrderHolder extends OrderHolder {

        /**
         * Shared by TYPE_FINISH and TYPE_RETURN rows; both bind delete and call only.
         */
        public Button deleteButton;
        public Button callButton;

        public FinishOrderHolder(View itemView) {
            super(itemView);

            deleteButton = (Button) itemView.findViewById(R.id.btnDeleteOrder);
            callButton = (Button) itemView.findViewById(R.id.btnCall);

            AutoUtils.auto(itemView);
        }
    }

    public class CompleteOrderHolder extends OrderHolder {

        /**
         * Completed-row holder. awardLayout is the award area that the applySales switch in
         * bindOrderHolder shows or hides.
         */
        public Button exchangeButton;
        public Button deleteButton;
        public Button reviewButton;
        public Button callButton;
        public RelativeLayout exchangeLayout;
        public RelativeLayout reviewLayout;
        public RelativeLayout awardLayout;

        public CompleteOrderHolder(View itemView) {
            super(itemView);

            exchangeButton = (Button) itemView.findViewById(R.id.btnHuanHuo);
            deleteButton = (Button) itemView.findViewById(R.id.btnDeleteOrder);
            reviewButton = (Button) itemView.findViewById(R.id.btnPingjia);
            callButton = (Button) itemView.findViewById(R.id.btnCall);
            exchangeLayout = (RelativeLayout) itemView.findViewById(R.id.rltHuanHuo);
            reviewLayout = (RelativeLayout) itemView.findViewById(R.id.rltPingjia);
            awardLayout = (RelativeLayout) itemView.findViewById(R.id.rl_get_award);

            AutoUtils.auto(itemView);
        }
    }

    public class OrderHolder extends RecyclerView.ViewHolder {

        /**
         * Base holder with the views all layouts here share. Subclasses call it first and then
         * find their own buttons. findViewById returns null for an id the inflated layout lacks,
         * so each branch relies only on the views its own layout holds.
         */
        public TextView shopNameView;
        public TextView orderStatusView;
        public RecyclerView recyclerView;
        public TextView goodsNumView;
        public TextView goodsMoneyView;
        public RelativeLayout storeLayout;

        public OrderHolder(View itemView) {
            super(itemView);
            shopNameView = (TextView) itemView.findViewById(R.id.tvShopName);
            // Only the pay branch writes to this status view.
            orderStatusView = (TextView) itemView.findViewById(R.id.tvOrderDetail);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rcvItemContainer);
            goodsNumView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsNum);
            goodsMoneyView = (TextView) itemView.findViewById(R.id.tvMyorderGoodsMoney);
            storeLayout = (RelativeLayout) itemView.findViewById(R.id.rltOrderStore);

            AutoUtils.auto(itemView);
        }
    }

    /**
     * 领取奖励
     */
    private void receiveAward(View view, String orderId) {
        // The loading dialog is shown before the request, and each result path dismisses it on the
        // UI thread.
        showLoadingDialog();
        FormBody body = new FormBody.Builder()
                .add("id", orderId)
                .build();
        // getAward is keyed by the merchant order id. Success logs the data, posts a RefreshEvent
        // and shows the success text.
        ApiEndpoints.getAward(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        LogUtils.debug(TAG, "Get award result:" + data);
                        EventBus.getDefault().post(new RefreshEvent());
                        ToastUtils.showShortText(activity, activity.getString(R.string.text_get_award_success));
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                // A finishing or destroyed activity skips all UI work on the failure path,
                // including the dialog dismissal.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Failure code "1003" shows the same success text as a real success; any
                        // other code shows the server's message.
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
}
