/*
 * Shows one order that is waiting for the buyer to confirm receipt. It is a screen that loads the
 * order's detail list by the id passed in the launching intent and fills the header, price and
 * address views from the first entry. It also sums one field across all entries, starts a
 * per-second countdown to the order's expiry time, and asks for the first entry's latest logistics
 * line. The shared orders field is null until the first detail response arrives, and most click
 * handlers check it before they read entry zero. Confirming receipt posts a RefreshEvent and
 * closes the screen, and any RefreshEvent this screen receives reloads the detail.
 */
package com.dalvilin.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.HXInforBean;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.activity.shouhou.TuiKuanTuiHuoActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.MyOrderDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AwardRulesBean;
import com.dalvilin.store.bean.FindOrderAllDetailBean;
import com.dalvilin.store.bean.WuliuBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class OrderDetailWaitGetGoodsActivity extends WYBaseActivity {
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.btn_order_detail_shouhuo)
    Button btnShouHuo;
    @BindView(R.id.rltShouhuo)
    RelativeLayout rltShouhuo;
    /**
     * Parses expireTime on every countdown tick. The server string must match this two-digit-year
     * pattern. If it does not, the ParseException is caught and no further tick is scheduled.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Filled from the "yunfuzhi" intent extra in initData.
     */
    private String yunFuZhi;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    /**
     * Taken from the "orderId" intent extra. It is sent as the "id" form field both for the detail
     * request and for the receipt confirmation, and it is the text that the copy button puts on
     * the clipboard.
     */
    private String orderId;
    private MyOrderDetailAdapter orderAdapter;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    /**
     * Null until a non-empty detail response is parsed, and replaced on every reload. Every header
     * view, the countdown, the logistics request and most click targets read only element zero.
     */
    private ArrayList<FindOrderAllDetailBean> orders;
    /**
     * From the "isWuliu" extra. When it is true, the action button container is hidden again after
     * each detail load.
     */
    private boolean isWuliu = false;
    @BindView(R.id.tvPayName)
    TextView tvPayName;

    /**
     * Holds the first entry's union_pay_amount when it is non-zero. It is shown as the deduction
     * and subtracted from the amount paid.
     */
    private double unionPayAmount = 0;
    @BindView(R.id.btn_order_detail_tuihuan)
    Button btnOrderDetailTuihuan;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    /**
     * Read by the countdown handler on every tick. startCountdown sets it before sending the first
     * message, so the handler never parses a stale value from an earlier order.
     */
    private String expireTime = "";
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;

    /**
     * Created on the first tap of the rule icon and reused afterwards. Its title and message are
     * fixed from awardRules at that moment.
     */
    private ConfirmDialog ruleDialog;
    /**
     * Stays null until getAwardRules returns JSON that Gson parses. While it is null, or while its
     * name or valueKey is empty, tapping the rule icon does nothing.
     */
    private AwardRulesBean awardRules;

    /**
     * Each message recomputes the time left from the current clock to expireTime. While that time
     * is positive, the handler shows it and posts itself again one second later. One
     * startCountdown call therefore keeps the label ticking until expiry, until the activity is
     * finishing, or until expireTime fails to parse.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date());

            try {
                Date date = df.parse(expireTime);
                Calendar calendarList = Calendar.getInstance();
                calendarList.setTime(date);

                // Strictly before expiry. An expiry equal to the current millisecond falls into
                // the hide branch below.
                if (mCalendar.getTimeInMillis() < calendarList.getTimeInMillis()) {
                    // Once the activity is finishing, no next message is posted, so the tick chain
                    // ends by itself.
                    if (!OrderDetailWaitGetGoodsActivity.this.isFinishing()) {
                        tvTimer.setVisibility(View.VISIBLE);
                        // Example: l = 90,061,000 ms is 1 day (86,400,000), 1 hour (3,600,000), 1
                        // minute (60,000) and 1 second (1,000). Traced through the branches below,
                        // that gives day "01", hour "01", min "01" and sc "01".
                        long l = calendarList.getTimeInMillis() - mCalendar.getTimeInMillis();

                        String day = "";
                        String hour = "";
                        String min = "";
                        String sc = "";
                        // Each field is padded with a leading zero below 10 so it shows two
                        // digits. The day count is not capped, so 123 days prints as "123".
                        if (l / (24 * 60 * 60 * 1000) >= 10) {
                            day = Long.toString(l / (24 * 60 * 60 * 1000));
                        } else {
                            day = "0" + Long.toString(l / (24 * 60 * 60 * 1000));

                        }
                        if (l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) >= 10) {
                            hour = Long.toString(l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                        } else {
                            hour = "0" + Long.toString(l % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
                        }

                        if (l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000) >= 10) {
                            min = Long.toString(l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
                        } else {
                            min = "0" + Long.toString(l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000));
                        }
                        if (l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000 >= 10) {
                            sc = Long.toString(l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);
                        } else {
                            sc = "0" + Long.toString(l % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000);
                        }

                        // The label carries days, hours and minutes only. Refreshing every second
                        // keeps the minute value current as it rolls over.
                        tvTimer.setText("还剩" + day + "天" + hour + "时" + min + "分");
                        // Schedules the next tick. The handler was built on the main thread, so
                        // the views above are updated on that thread.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    }

                } else if (calendarList.getTimeInMillis() <= mCalendar.getTimeInMillis()) {
                    // At or after expiry, the timer is hidden and any queued tick is dropped,
                    // which ends the chain.
                    if (!OrderDetailWaitGetGoodsActivity.this.isFinishing()) {
                        tvTimer.setVisibility(View.GONE);
                        countdownHandler.removeMessages(0);
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_detail_wait_get_goods;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_detail_new;
    }

    /**
     * Reads the extras and attaches the adapter before either request starts, so setOrders always
     * has a list to fill. The detail and award-rule requests are independent, and their responses
     * may arrive in either order.
     */
    @Override
    protected void initData() {

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        orderId = getIntent().getStringExtra("orderId");
        yunFuZhi = getIntent().getStringExtra("yunfuzhi");
        isWuliu = getIntent().getBooleanExtra("isWuliu", false);
        orderAdapter = new MyOrderDetailAdapter(this);
        rcvList.setAdapter(orderAdapter);
        loadOrderDetail();
        loadAwardRules();
    }

    /**
     * Any RefreshEvent reloads the detail, and the handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent msg) {
        loadOrderDetail();
    }

    /**
     * Sends the intent's order id. Every call rebuilds the whole display from the new response,
     * including another logistics request and another countdown start.
     */
    private void loadOrderDetail() {
        ApiEndpoints.findOrderAllDetail(new FormBody.Builder()
                .add("id", orderId)
                .build(), new OrderDetailCallback());

    }

    /**
     * Turns a detail response into UI state. Parsing and every view update run inside
     * runOnUiThread, because the callback may arrive on a network thread. A failure response only
     * shows its message.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Null or empty data leaves the screen and the orders field exactly as they were.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orders = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                        // An empty list assigns orders but updates no view.
                        if (orders.size() != 0) {
                            //云付暴
                            double yunFuBaoSum = 0;
                            // Adds yunFuBao over every entry and skips nulls. For example, "1.5"
                            // and "2" give 3.5. A value that is not numeric makes Double.valueOf
                            // throw inside this runnable.
                            for (FindOrderAllDetailBean bean : orders) {
                                if (bean.specialParameterDetailVo.yunFuBao != null) {
                                    yunFuBaoSum = yunFuBaoSum + Double.valueOf(bean.specialParameterDetailVo.yunFuBao);
                                }
                            }
                            mTvExchangeChain.setText(MoneyFormatUtils.formatAmount(String.valueOf(yunFuBaoSum)));

                            tvOrderId.setText("订单编号：" + orders.get(0).id);
                            tvOrderDetailShname.setText("收货人：" + orders.get(0).recipients + "        " + orders.get(0).phone);
                            tvOrderDetailAddress.setText("收货地址：" + orders.get(0).recipientsAddress);
                            tvCreateTime.setText("创建时间：" + orders.get(0).createTime);
                            orderAdapter.setOrders(orders);
                            tvShopName.setText(orders.get(0).merchantName);
                            //商品总价
                            tvGoodsPrice.setText("¥" + (MoneyFormatUtils.formatAmount(orders.get(0).totalPrice)));
                            // An empty totalPrice counts as 0. Worked example: totalPrice "100"
                            // with freight 10 shows an order total of 110.
                            double totalPrice = "".equals(orders.get(0).totalPrice) ? 0 : Double.parseDouble(orders.get(0).totalPrice);
                            double freight = orders.get(0).freight;
                            // A freight of zero or less shows the free-shipping text. A positive
                            // value is shown as the raw double, for example 10.0, without
                            // MoneyFormatUtils.
                            if (freight <= 0) {
                                tvYunFei.setText("包邮");
                            } else {
                                tvYunFei.setText(freight + "");
                            }
                            //订单总价
                            tvOrderAllPrice.setText("¥" + (MoneyFormatUtils.formatAmount(String.valueOf(totalPrice + freight))));
                            // A null expireTime hides the timer. Otherwise each reload calls
                            // startCountdown again with the latest value.
                            if (orders.get(0).expireTime != null) {
                                startCountdown(orders.get(0).expireTime);

                            } else {
                                tvTimer.setVisibility(View.GONE);
                            }
                            //售后获取售后申请按钮名称
                            if (orders.get(0).applySales == 1) {
                                btnOrderDetailTuihuan.setText("申请售后");
                            } else {
                                btnOrderDetailTuihuan.setText("售后详情");
                            }
                            //售后获取点击按钮
                            if (orders.get(0).applySales == 1) {
                                rltShouhuo.setVisibility(View.VISIBLE);
                            } else {
                                // When applySales is not 1, the row stays visible only when
                                // orderReturnsDetailReturnsStatus is exactly 2.
                                if (orders.get(0).orderReturnsDetailReturnsStatus != 2) {
                                    rltShouhuo.setVisibility(View.GONE);
                                } else {
                                    rltShouhuo.setVisibility(View.VISIBLE);
                                }
                            }

                            // The logistics lookup uses the first entry's mail number and order
                            // id, and its result fills tvOrderDetail on its own schedule.
                            loadLogistics(orders.get(0).mailNo, orders.get(0).expTextName, orders.get(0).id);
                            // Only payType 3, 4 and 5 get a qualified paid-amount label. Every
                            // other value falls back to the plain label.
                            switch (orders.get(0).payType) {
                                case 3:
                                    tvPayName.setText("实付款（通兑值）");
                                    break;
                                case 4:
                                    tvPayName.setText("实付款（消费值）");
                                    break;
                                case 5:
                                    tvPayName.setText("实付款（奖励值）");
                                    break;
                                default:
                                    tvPayName.setText("实付款");
                                    break;
                            }

                            // A non-zero deduction shows the deduction row, and the amount paid is
                            // totalPrice plus freight minus the deduction. Example: 100 + 10 - 30
                            // shows 80.
                            if (orders.get(0).union_pay_amount != 0) {
                                rltYunFuBaoOff.setVisibility(View.VISIBLE);
                                unionPayAmount = orders.get(0).union_pay_amount;
                                tvYunfubaoOff.setText("-¥" + unionPayAmount);

                                // The deduction label is picked from payType. Any other payType
                                // hides the row, yet tvPay below still shows the reduced amount.
                                if (orders.get(0).payType == 5) {
                                    mTvDeduction.setText(getString(R.string.text_yfb) + getString(R.string.text_deduction));
                                } else if (orders.get(0).payType == 3) {
                                    mTvDeduction.setText(getString(R.string.text_consume_integral) + getString(R.string.text_deduction));
                                } else if (orders.get(0).payType == 4) {
                                    mTvDeduction.setText(getString(R.string.text_duilian_integral) + getString(R.string.text_deduction));

                                } else {
                                    rltYunFuBaoOff.setVisibility(View.GONE);
                                }
                                // An empty totalPrice shows a fixed zero amount, whatever the
                                // freight and deduction are.
                                if (!"".equals(orders.get(0).totalPrice)) {
                                    double totalPrice2 = Double.valueOf(orders.get(0).totalPrice) + orders.get(0).freight - unionPayAmount;


                                    tvPay.setText("¥" + (MoneyFormatUtils.formatAmount(Double.toString(totalPrice2))));
                                } else {
                                    tvPay.setText("¥ 0.00");
                                }
                            } else {
                                // With no deduction the amount paid equals the order total shown
                                // above.
                                rltYunFuBaoOff.setVisibility(View.GONE);
                                tvPay.setText("¥" + (MoneyFormatUtils.formatAmount(String.valueOf(totalPrice + orders.get(0).freight))));
                            }

                            if (isWuliu) {
                                btnContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Shows the server message. getBaseContext is used because the anonymous Runnable's this
         * is not a Context.
         */
        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }


    /**
     * The success path only assigns a field, so it does not switch threads. Any parse exception is
     * caught and leaves awardRules as it was.
     */
    private void loadAwardRules() {
        ApiEndpoints.getAwardRules(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                try {
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResult2(String code, final String msg) {
                // Skips the toast once the activity is finishing or destroyed. isDestroyed exists
                // only from API level 17.
                if (OrderDetailWaitGetGoodsActivity.this.isFinishing() || OrderDetailWaitGetGoodsActivity.this.isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(OrderDetailWaitGetGoodsActivity.this, msg);
                    }
                });

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick method to the inflated layout. It must run
        // after super.onCreate, which sets the content.
        ButterKnife.bind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @OnClick({R.id.rltBack, R.id.tvCopy, R.id.tvShopName, R.id.btn_order_detail_shouhuo, R.id.rltCall, R.id.btn_order_detail_tuihuan, R.id.rl_wuliu_detail, R.id.iv_exchange_chain_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wuliu_detail:
                if (orders != null) {
                    Intent intent = new Intent(this, LogisticsDetailActivity.class);
                    intent.putExtra("id", orders.get(0).mailNo);
                    intent.putExtra("name", orders.get(0).expTextName);
                    intent.putExtra("orderId", orders.get(0).id);
                    startActivity(intent);
                }
                break;
            case R.id.rltBack:
                finish();
                break;
            // Gated on the detail being loaded, but it copies the intent's orderId rather than the
            // id returned by the server.
            case R.id.tvCopy:
                if (orders != null) {
                    ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText(null, orderId));
                    ToastUtils.showShortText(this, "复制成功");
                }
                break;
            case R.id.tvShopName:
                if (orders != null) {
                    Intent intent = new Intent(this, StoreActivity.class);
                    intent.putExtra("merchantId", orders.get(0).merchantId);
                    startActivity(intent);
                }
                break;
            // Needs no loaded detail, because the request uses the intent's orderId together with
            // a fixed accountId form value. Success posts a RefreshEvent, dismisses the dialog,
            // shows a toast and finishes. Failure always dismisses and shows the server message,
            // and when the code equals "11111" it also posts the event and finishes.
            case R.id.btn_order_detail_shouhuo:
                new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                        .setTitle("确定收货吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                ApiEndpoints.updateConfirmReceipt(new FormBody.Builder()
                                        .add("id", orderId)
                                        .add("accountId", "1")
                                        .build(), new ResultCallback() {
                                    @Override
                                    public void onResultWithData(String code, String msg, String data) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new RefreshEvent());
                                                dialog.dismiss();
                                                ToastUtils.showShortText(getBaseContext(),
                                                        "收货成功");
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResult2(String code, String msg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                if ("11111".equals(code)) {
                                                    EventBus.getDefault().post(new RefreshEvent());
                                                    finish();
                                                }

                                                ToastUtils.showShortText(OrderDetailWaitGetGoodsActivity.this, msg);
                                            }
                                        });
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
                        .create()
                        .show();
                break;
            // A logged-in user sees a loading dialog while the merchant's contact info is fetched,
            // and ServiceCallCallback hides that dialog on every path. A logged-out user is sent
            // to the login screen instead.
            case R.id.rltCall:
                if (orders != null) {
                    // Uses the last 11 characters of telPhone; a shorter value is kept whole.
                    final String phone = orders.get(0).telPhone.substring(Math.max(0, orders.get(0).telPhone.length() - 11), orders.get(0).telPhone.length());
                    if (LoginManager.getInstance().isLoggedIn()) {
                        showLoadingDialog();
                        ApiEndpoints.findHyphenateMerchantInfo(new FormBody.Builder()
                                .add("merchantId", orders.get(0).merchantId)
                                .build(), new ServiceCallCallback());

                    } else {
                        NavigationUtils.login(OrderDetailWaitGetGoodsActivity.this.activity);
                    }
                }
                break;
            // applySales equal to 1 opens ExchangeNewActivity with type 1 and isThirdJoin false.
            // Any other value opens TuiKuanTuiHuoActivity with the entry's sale_no.
            case R.id.btn_order_detail_tuihuan:
                if (orders == null) {
                    break;
                }
                if (orders.get(0).applySales == 1) {
                    Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                    intent.putExtra("orderProductId", orders.get(0).orderProductId);
                    intent.putExtra("sevenDayTuihuo", orders.get(0).isNoRenson);
                    intent.putExtra("type", 1);
                    intent.putExtra("isThirdJoin",false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getBaseContext(), TuiKuanTuiHuoActivity.class);
                    intent.putExtra("orderProductId", orders.get(0).orderProductId);
                    intent.putExtra("sale_no", orders.get(0).sale_no);
                    startActivity(intent);
                }
                break;
            case R.id.iv_exchange_chain_rule:
                // Each semicolon in valueKey becomes a line break, so "a;b" shows as two lines.
                // Because the dialog is built only once, a later change to awardRules does not
                // change its text.
                if (awardRules != null && !TextUtils.isEmpty(awardRules.name) && !TextUtils.isEmpty(awardRules.valueKey)) {
                    final String valueKeyText = awardRules.valueKey.replace(";", "\n");
                    if (ruleDialog == null) {
                        ruleDialog = new ConfirmDialog(this);
                        ruleDialog.setTitle(awardRules.name);
                        ruleDialog.setMessage(valueKeyText);
                        ruleDialog.setPositiveTextColor(getResources().getColor(R.color.color_14ab10));
                        ruleDialog.setPositiveButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    ruleDialog.show();
                }
                break;
        }
    }


    /**
     * Turns the merchant contact response into a dialog offering a hotline call or an online chat.
     * The loading dialog is hidden on success, on empty data and on failure. Non-empty data is
     * parsed with Gson on the UI thread.
     */
    private class ServiceCallCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        HXInforBean bean = gson.fromJson(data, HXInforBean.class);
                        // The same trimming as in the click handler. This trimmed phone is shown
                        // and dialed only when afterTel equals the empty string, otherwise
                        // afterTel is used.
                        final String phone = orders.get(0).telPhone.substring(Math.max(0, orders.get(0).telPhone.length() - 11), orders.get(0).telPhone.length());

                        new PublicDialog.PublicDialogBuilder(OrderDetailWaitGetGoodsActivity.this, PublicDialog.STYLE_8)
                                .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? phone : bean.afterTel))
                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ImSessionHelper imSessionHelper = new ImSessionHelper();
                                        // Stores the first entry's merchant and product details
                                        // under the merchant's ImAccount before opening the chat
                                        // with that account.
                                        imSessionHelper.saveProductJumpData(orders.get(0).merchantId, orders.get(0).productId, orders.get(0).productName, orders.get(0).merchantName, bean.ImAccount);
                                        imSessionHelper.startServiceChat(OrderDetailWaitGetGoodsActivity.this, bean.ImAccount);
                                    }
                                })
                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        StringUtils.callPhone(OrderDetailWaitGetGoodsActivity.this, "".equals(bean.afterTel) ? phone : bean.afterTel, 0);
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
        public void onResult2(String code, String msg) {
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
     * Sends the courier number and order id. The name parameter is not added to the form. Only the
     * first tracking record's text and time are shown, and a failure response changes nothing on
     * screen.
     */
    private void loadLogistics(String id, final String name, final String orderId) {
        ApiEndpoints.findWuLiu(new FormBody.Builder()
                .add("courierNumber", id)
                .add("orderId", orderId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WuliuBean wuliuBean = gson.fromJson(data, WuliuBean.class);
                            // The size check short-circuits, so get(0) never runs on an empty
                            // list. In that case, or when the context is null, the failure text is
                            // shown and the previous time is kept.
                            if (wuliuBean.data.size() == 0 || wuliuBean.data.get(0).context == null) {
                                tvOrderDetail.setText("获取物流信息失败");
                            } else {
                                tvOrderDetail.setText(wuliuBean.data.get(0).context);
                                tvOrderDetailTime.setText(wuliuBean.data.get(0).time);
                            }

                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }


    /**
     * Stores expireTime before sending an immediate message, so the first tick reads the new value
     * and the label appears without a one-second delay.
     */
    public void startCountdown(String expireTime) {
        this.expireTime = expireTime;
        countdownHandler.sendEmptyMessage(0);
    }

    /**
     * Builds an ACTION_CALL intent with a "tel:" URI, which places the call directly rather than
     * opening the dialer. Android requires the CALL_PHONE permission for this action.
     */
    private void callPhone(String phone) {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        phoneIntent.setData(data);
        startActivity(phoneIntent);
    }


}
