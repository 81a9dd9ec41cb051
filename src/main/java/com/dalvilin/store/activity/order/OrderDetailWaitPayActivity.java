/*
 * Shows one unpaid order and lets the user pay it, cancel it, copy its id, open the shop or
 * contact the merchant. initData sends two independent requests: the order detail, which fills
 * orderBean and all the views through OrderDetailCallback, and the award rules, which fill
 * awardRules for the rule dialog. Every click that needs order data does nothing until orderBean
 * is set. A Handler ticks once a second toward orderBean.expireTime and closes the screen when it
 * passes. EventBus subscribers close the screen on a RefreshEvent or a "payok" string.
 */
package com.dalvilin.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.HXInforBean;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.order.WaitPayMerchantAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AwardRulesBean;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailWaitPayActivity extends WYBaseActivity {

    /**
     * Created with a null list in initData and given the merchant list once the order detail
     * arrives.
     */
    private WaitPayMerchantAdapter adapter;
    /**
     * Stays null until OrderDetailCallback parses the response, so each click branch that reads it
     * checks for null first.
     */
    private UnPaidBean orderBean;
    /**
     * Read from the "orderId" intent extra and sent to the server as orderPayId.
     */
    private String orderId;
    //兑换链
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    @BindView(R.id.tvOrderCancel)
    TextView tvOrderCancel;


    /**
     * Built once, on the first click of the rule icon, with the awardRules text of that moment;
     * later clicks show the same instance.
     */
    private ConfirmDialog ruleDialog;
    /**
     * Null until getAwardRules answers with parsable data; while null, the rule icon click returns
     * without showing anything.
     */
    private AwardRulesBean awardRules;


    @BindView(R.id.springView)
    SpringView springView;



    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    @BindView(R.id.tvMoney)
    TextView tvMoney;//付款金额
    @BindView(R.id.btn_order_detail_cancel)
    Button btnOrderDetailCancel;//取消订单
    @BindView(R.id.btn_order_detail_pay)
    Button btnOrderDetailPay;//确认支付
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;//收货人姓名
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;//收货人地址
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;//订单id
    @BindView(R.id.tvCopy)
    TextView tvCopy;//复制订单id
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;//创建时间
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;//运费
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;//商品合计
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;//订单合计
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.lltOrderState)
    LinearLayout lltOrderState;
    @BindView(R.id.tvyunfuqianbao)
    TextView tvyunfuqianbao;
    @BindView(R.id.tvjf)
    TextView tvjf;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_detail_wait_pay;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_detail_new;
    }

    /**
     * The order request and the award rules request run independently, so a failure of one does
     * not stop the other from filling its part of the screen.
     */
    @Override
    protected void initData() {
        adapter = new WaitPayMerchantAdapter(this, null);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        orderId = getIntent().getStringExtra("orderId");
        // The reply is handled by OrderDetailCallback, which fills orderBean and every order view.
        ApiEndpoints.findOrderPay(new FormBody.Builder()
                .add("orderPayId", orderId)
                .build(), new OrderDetailCallback());
        loadAwardRules();
    }

    /**
     * A parse failure is only logged and leaves awardRules null. The other outcome shows the
     * server message, but only while the activity is still alive.
     */
    private void loadAwardRules() {
        ApiEndpoints.getAwardRules(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                try {
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult2(final String code, final String msg) {
                // Skips the toast once the screen is finishing or destroyed, because the reply can
                // arrive after the user has left.
                if (isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(OrderDetailWaitPayActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * Drops any pending tick so the countdown handler stops rescheduling itself and stops touching
     * views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeMessages(0);
    }

    /**
     * Parses expireTime on every tick; a value that does not match this two-digit-year pattern
     * throws ParseException and the countdown stops.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Empty until startCountdown stores the order's expiry string.
     */
    private String expireTime = "";


    /**
     * One handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.btn_order_detail_cancel, R.id.btn_order_detail_pay, R.id.iv_exchange_chain_rule, R.id.rltBack, R.id.rltCall, R.id.tvCopy, R.id.tvShopName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_cancel: {
                // Asks for confirmation first; the cancel request is sent only from the "确定"
                // button, which this dialog builder takes as its negative button.
                if (orderBean != null) {
                    new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                            .setTitle("确定要取消订单吗？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    ApiEndpoints.cancelOrder(new FormBody.Builder()
                                            .add("orderPayId", orderBean.id)
                                            .build(), new ResultCallback() {
                                        @Override
                                        public void onResultWithData(String code, String msg, String data) {
                                            // On success it posts a RefreshEvent; onUpdateOrder
                                            // below answers that event by finishing this screen.
                                            if (isFinishing()) return;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(getBaseContext(), "取消订单成功");
                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
                                                    dialog.dismiss();
                                                }
                                            });
                                        }

                                        // Shows the server message and closes the dialog, leaving
                                        // the order screen open.
                                        @Override
                                        public void onResult2(final String code, final String msg) {
                                            if (isFinishing()) return;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShortText(getBaseContext(), msg);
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
                            })
                            .create().show();
                }
            }
            break;
            case R.id.btn_order_detail_pay: {
                // Both branches open the cashier with the same order number, amount, contact and
                // value extras; they differ only in the isFridayGoods flag.
                if (orderBean != null) {
                    // The branch is chosen by activityPrice of the first product of the first
                    // merchant: null goes to the plain cashier, any value adds isFridayGoods.
                    if (orderBean.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).activityPrice == null) {
                        Intent intent = new Intent(this, CashierNewActivity.class);
                        intent.putExtra("id", orderBean.order_no);
                        intent.putExtra("yunFuValue", orderBean.orderYunFuZhiPriceAll);
                        intent.putExtra("duiLianValue", orderBean.duiLianValue);
                        intent.putExtra("xiaoFeiValue", orderBean.xiaoFeiValue);
                        intent.putExtra("yfMoneyValue", orderBean.yfMoneyValue);
                        // The amount is grossAmount plus the first merchant's freight, both parsed
                        // as doubles; for "100" and "8" it sends "108.0". Both strings must parse
                        // or Double.valueOf throws.
                        intent.putExtra("money", String.valueOf(Double.valueOf(orderBean.grossAmount) + Double.valueOf(orderBean.insertPayMerchantVoList.get(0).freight)));
                        // The consignee name, phone and address travel to the cashier in a
                        // ContactInfo extra.
                        ContactInfo contactInfo = new ContactInfo();
                        contactInfo.setContactName(orderBean.consignee);
                        contactInfo.setContactPhone(orderBean.consigneePhone);
                        contactInfo.setContactAddress(orderBean.receivAddres);
                        intent.putExtra("contactInfo", contactInfo);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CashierNewActivity.class);
                        intent.putExtra("id", orderBean.order_no);
                        intent.putExtra("money", String.valueOf(Double.valueOf(orderBean.grossAmount) + Double.valueOf(orderBean.insertPayMerchantVoList.get(0).freight)));
                        intent.putExtra("yunFuValue", orderBean.orderYunFuZhiPriceAll);
                        intent.putExtra("duiLianValue", orderBean.duiLianValue);
                        intent.putExtra("xiaoFeiValue", orderBean.xiaoFeiValue);
                        intent.putExtra("yfMoneyValue", orderBean.yfMoneyValue);
                        intent.putExtra("isFridayGoods", true);
                        ContactInfo contactInfo = new ContactInfo();
                        contactInfo.setContactName(orderBean.consignee);
                        contactInfo.setContactPhone(orderBean.consigneePhone);
                        contactInfo.setContactAddress(orderBean.receivAddres);
                        intent.putExtra("contactInfo", contactInfo);
                        startActivity(intent);
                    }
                }
            }
            break;
            case R.id.iv_exchange_chain_rule:
                // 兑换链规则
                if (awardRules == null) {
                    return;
                }
                // Both the title and the text must be non-empty for the dialog to appear.
                if (TextUtils.isEmpty(awardRules.name)) return;
                if (TextUtils.isEmpty(awardRules.valueKey)) return;
                // Each semicolon becomes a line break, so "a;b" shows as two lines.
                String content = awardRules.valueKey.replace(";", "\n");
                if (ruleDialog == null) {
                    ruleDialog = new ConfirmDialog(this);
                    ruleDialog.setTitle(awardRules.name);
                    ruleDialog.setMessage(content);
                    ruleDialog.setPositiveTextColor(getResources().getColor(R.color.color_14ab10));
                    ruleDialog.setNegativeButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                ruleDialog.show();
                break;
            case R.id.rltBack:
                finish();
                break;
            // Needs login because the merchant's chat account is fetched from the server; a
            // logged-out user is sent to the login screen instead.
            case R.id.rltCall:
                if (orderBean != null) {
                    String telphone = orderBean.insertPayMerchantVoList.get(0).telPhone;
                    if (telphone != null && telphone.length() >= 11) telphone = telphone.substring(telphone.length() - 11, telphone.length());
                    if (LoginManager.getInstance().isLoggedIn()) {
                        // The loading dialog is hidden again in every path of ServiceCallCallback.
                        showLoadingDialog();
                        ApiEndpoints.findHyphenateMerchantInfo(new FormBody.Builder()
                                        .add("merchantId", orderBean.insertPayMerchantVoList.get(0).merchantId)
                                        .build(),
                                new ServiceCallCallback());
                    } else {
                        NavigationUtils.login(activity);
                    }
                }
                break;
            case R.id.tvCopy:
                if (orderBean != null) {
                    // Copies orderBean.id, the value sent as orderPayId, onto the system clipboard
                    // as plain text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, orderBean.id);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShortText(this, "复制成功");
                }
                break;
            case R.id.tvShopName:
                if (orderBean != null) {
                    // Opens the shop page of the first merchant in the order.
                    Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                    intent.putExtra("merchantId", orderBean.insertPayMerchantVoList.get(0).merchantId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Handles the merchant contact reply: on data it shows a dialog offering online chat or a
     * phone call, otherwise it only hides the loading dialog, and the message-only outcome also
     * shows a toast.
     */
    private class ServiceCallCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Parsed on the UI thread, like the dialog built from it.
                        final HXInforBean bean = gson.fromJson(data, HXInforBean.class);
                        String telphone = orderBean.insertPayMerchantVoList.get(0).telPhone;
                        // Keeps the last 11 characters of telPhone, so a 13-character value loses
                        // its first two. A shorter value is kept whole.
                        final String shortPhone = telphone != null && telphone.length() >= 11 ? telphone.substring(telphone.length() - 11, telphone.length()) : telphone;
                        // The hotline is bean.afterTel unless that is the empty string, in which
                        // case the trimmed store phone is shown; the call button dials the same
                        // choice.
                        new PublicDialog.PublicDialogBuilder(OrderDetailWaitPayActivity.this, PublicDialog.STYLE_8)
                                .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? shortPhone : bean.afterTel))
                                .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Before opening the chat, the first merchant and its
                                        // first product are stored so the chat can refer to them,
                                        // keyed by the merchant's ImAccount.
                                        ImSessionHelper imSessionHelper = new ImSessionHelper();
                                        imSessionHelper.saveProductJumpData(orderBean.insertPayMerchantVoList.get(0).merchantId
                                                , orderBean.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productId
                                                , orderBean.insertPayMerchantVoList.get(0).insertPayProductVoList.get(0).productName
                                                , orderBean.insertPayMerchantVoList.get(0).merchantName
                                                , bean.ImAccount);
                                        imSessionHelper.startServiceChat(activity, bean.ImAccount);
                                    }
                                })
                                .setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        StringUtils.callPhone(OrderDetailWaitPayActivity.this, "".equals(bean.afterTel) ? shortPhone : bean.afterTel, 0);
                                    }
                                })
                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Turns the order detail reply into orderBean and fills every view on the UI thread; a reply
     * with empty data leaves the screen unchanged.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                // The reply can come back after the user has left, so nothing is parsed or shown
                // once the screen is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderBean = gson.fromJson(data, UnPaidBean.class);

                        // Summed over every merchant, skipping null counts; "2" and "3.5" give
                        // 5.5. A count that does not parse as a number throws and stops the rest
                        // of the screen from filling.
                        double totalChainNum = 0;  // 当前订单兑换链个数

                        for (UnPaidBean.InsertPayMerchantVoListBean bean : orderBean.insertPayMerchantVoList) {
                            if (bean.giveExchangeChainNum != null) {
                                totalChainNum = totalChainNum + Double.valueOf(bean.giveExchangeChainNum);
                            }
                        }

                        // 兑换链
                        mTvExchangeChain.setText(MoneyFormatUtils.formatAmount(String.valueOf(totalChainNum)));

                        // Same sum as the cashier amount: grossAmount plus the first merchant's
                        // freight.
                        tvMoney.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(Double.valueOf(orderBean.grossAmount) + Double.valueOf(orderBean.insertPayMerchantVoList.get(0).freight))));
                        tvOrderId.setText("订单编号：" + orderBean.order_no);
                        tvOrderDetailShname.setText("收货人：" + orderBean.consignee + "        " + orderBean.consigneePhone);
                        tvOrderDetailAddress.setText("收货地址：" + orderBean.receivAddres);
                        tvCreateTime.setText("创建时间：" + orderBean.createTime);
                        // Any freight above zero is shown as a price; "0" or a negative value
                        // shows the "包邮" label instead.
                        if (Double.parseDouble(orderBean.insertPayMerchantVoList.get(0).freight) > 0) {
                            tvYunFei.setText("¥" + MoneyFormatUtils.formatAmount(orderBean.insertPayMerchantVoList.get(0).freight));
                        } else {
                            tvYunFei.setText("包邮");
                        }
                        // With no expiry the countdown text is hidden and no ticks are scheduled.
                        if (orderBean.expireTime != null) {
                            startCountdown(orderBean.expireTime);
                        } else {
                            tvTimer.setVisibility(View.GONE);
                        }
                        tvGoodsPrice.setText("¥" + MoneyFormatUtils.formatAmount(orderBean.grossAmount));
                        tvOrderAllPrice.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(Double.valueOf(orderBean.grossAmount) + Double.valueOf(orderBean.insertPayMerchantVoList.get(0).freight))));


                        // The shop name, freight and contact data all come from the first
                        // merchant, while the list below shows every merchant.
                        tvShopName.setText(orderBean.insertPayMerchantVoList.get(0).merchantName);
                        adapter.setMerchants(orderBean.insertPayMerchantVoList);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (isFinishing() || isDestroyed()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    private void callPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Stores the expiry and sends the first tick at once; each tick then schedules the next one
     * second later.
     */
    public void startCountdown(String time) {
        expireTime = time;
        timerHandler.sendEmptyMessage(0);
    }

    //每秒刷新订单关闭倒计时，到期后关闭本界面
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick recomputes the remaining time from the current clock rather than counting
            // down a stored value, so a late tick does not make the display drift.
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            try {
                Date d = dateFormat.parse(expireTime);
                Calendar c = Calendar.getInstance();
                c.setTime(d);

                if (now.getTimeInMillis() < c.getTimeInMillis()) {
                    if (isFinishing()) return;

                    // Remaining milliseconds split into days, hours, minutes and seconds, each
                    // padded to two digits; 90061000 ms gives day "01", hour "01", min "01",
                    // second "01".
                    long ms = c.getTimeInMillis() - now.getTimeInMillis();
                    String day = ms / (1000 * 60 * 60 * 24) >= 10 ? Long.toString(ms / (1000 * 60 * 60 * 24)) : "0" + Long.toString(ms / (1000 * 60 * 60 * 24));
                    String hour = ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) >= 10 ? Long.toString(ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)) : "0" + Long.toString(ms % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
                    String min = ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) >= 10 ? Long.toString(ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)) : "0" + Long.toString(ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
                    String second = ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 >= 10 ? Long.toString(ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000) : "0" + Long.toString(ms % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);

                    // Only days, hours and minutes are shown, so with one-second ticks the text
                    // changes once a minute.
                    tvTimer.setText("还剩" + day + "天" + hour + "时" + min + "分订单将自动关闭");
                    // Keeps the loop going only while time remains; the expired branch does not
                    // reschedule.
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                } else if (c.getTimeInMillis() <= now.getTimeInMillis()) {
                    if (isFinishing()) return;
                    ToastUtils.showShortText(getBaseContext(), "交易已经关闭");
                    timerHandler.removeMessages(0);
                    finish();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    //订单状态改变时关闭本界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent orerPay) {
        // Any RefreshEvent closes the screen, including the one this screen posts after a
        // successful cancel.
        finish();
    }

    //支付成功时关闭本界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(String orerPay) {
        // Only the exact string "payok" closes the screen; any other posted string is ignored.
        if (orerPay.equals("payok")) {
            finish();
        }
    }
}
