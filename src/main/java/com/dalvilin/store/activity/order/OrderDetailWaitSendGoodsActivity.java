/*
 * Shows one order's detail screen for the id passed in the "orderId" extra. initData sets up the
 * product list, requests the order detail and the award rules, and the order detail reply fills
 * the header, price and button views from the first parsed order before requesting its logistics.
 * The parsed orders list, awardRules and ruleDialog are shared with the click handler, which does
 * nothing for most actions until a detail reply has arrived. Contacting the merchant goes through
 * ServiceCallback, which builds a hotline/online-chat dialog, and each RefreshEvent reloads the
 * detail.
 */
package com.dalvilin.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.dalvilin.store.activity.shouhou.TuiKuanDetailActivity;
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

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailWaitSendGoodsActivity extends WYBaseActivity {

    @BindView(R.id.rltTuiKuan)
    RelativeLayout rltTuiKuan;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.tv_order_detail_time)
    TextView tv_order_detail_time;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    @BindView(R.id.btn_order_detail_tuikuan)
    Button btnOrderDetailTuikuan;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.tvPayname)
    TextView tvPayname;
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    private MyOrderDetailAdapter productAdapter;
    /**
     * Null until the first non-empty detail reply is parsed; every view update and click action
     * reads index 0, so the first order supplies the receiver, merchant, prices and after-sales
     * state.
     */
    private ArrayList<FindOrderAllDetailBean> orders;
    /**
     * Read once from the intent; it is both the "id" sent to the detail request and the text
     * copied by tvCopy.
     */
    private String orderId;
    /**
     * Only assigned when the first order's union_pay_amount is non-zero, so a reload without a
     * deduction keeps the earlier value.
     */
    private double unionPayAmount = 0;

    /**
     * Stays null until getAwardRules returns data that parses; while null, tapping the rule icon
     * does nothing.
     */
    private AwardRulesBean awardRules;
    /**
     * Created on the first rule-icon tap and reused afterwards, so its title and message keep the
     * awardRules values seen at that first tap.
     */
    private ConfirmDialog ruleDialog;

    @Override
    protected void initData() {
        // orderId must be set before loadOrderDetail, which posts it as the "id" field.
        orderId = getIntent().getStringExtra("orderId");
        productAdapter = new MyOrderDetailAdapter(this);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(productAdapter);
        loadOrderDetail();
        loadAwardRules();
    }

    /**
     * Runs on the main thread for each RefreshEvent delivered and re-requests only the order
     * detail, which in turn re-requests logistics; award rules are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The form carries a single "id" field; the reply is handled by OrderDetailCallback.
        FormBody formBody = new FormBody.Builder()
                .add("id", orderId)
                .build();
        ApiEndpoints.findOrderAllDetail(formBody, new OrderDetailCallback());
    }

    private void loadAwardRules() {
        ApiEndpoints.getAwardRules(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // A parse failure is only printed, leaving awardRules as it was.
                try {
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult2(String code, String message) {
                // The toast is skipped once the activity is finishing or destroyed, so a late
                // error reply does not show on a closed screen.
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(OrderDetailWaitSendGoodsActivity.this, message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the detail reply: empty data is ignored, and all parsing and view updates happen
     * inside runOnUiThread.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces any earlier list, so a refresh redraws everything from the new
                        // first order.
                        orders = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                        // An empty list leaves every view as it was.
                        if (orders.size() != 0) {
                            // Sums yunFuBao over all orders, skipping nulls; for example "1.5" and
                            // "2" give 3.5, shown formatted in the exchange-chain field.
                            double valueKey = 0;
                            for (FindOrderAllDetailBean order : orders) {
                                if (order.specialParameterDetailVo.yunFuBao != null) {
                                    valueKey += Double.valueOf(order.specialParameterDetailVo.yunFuBao);
                                }
                            }
                            mTvExchangeChain.setText(MoneyFormatUtils.formatAmount(String.valueOf(valueKey)));
                            tvOrderId.setText("订单编号：" + orders.get(0).id);
                            tvOrderDetailShname.setText("收货人：" + orders.get(0).recipients + "        " + orders.get(0).phone);
                            tvOrderDetailAddress.setText("收货地址：" + orders.get(0).recipientsAddress);
                            tvCreateTime.setText("创建时间：" + orders.get(0).createTime);
                            tvShopName.setText(orders.get(0).merchantName);
                            tvGoodsPrice.setText("¥" + MoneyFormatUtils.formatAmount(orders.get(0).totalPrice));
                            // An empty totalPrice counts as 0; otherwise it is parsed, e.g.
                            // "20.00" gives 20.0.
                            Double restAllPrice = "".equals(orders.get(0).totalPrice) ? 0d : Double.parseDouble(orders.get(0).totalPrice);
                            Double freight = orders.get(0).freight;
                            // Zero or negative freight shows the free-shipping label; otherwise
                            // the raw double text such as "6.0" is shown.
                            if (freight <= 0) {
                                tvYunFei.setText("包邮");
                            } else {
                                tvYunFei.setText(freight + "");
                            }
                            // Order total is price plus freight, e.g. 20.0 + 6.0 shows as "¥"
                            // followed by the formatted 26.0.
                            tvOrderAllPrice.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(restAllPrice + freight)));
                            productAdapter.setOrders(orders);
                            // applySales 1 labels the button for a new after-sales request, 2 and
                            // 3 for viewing one; any other value keeps the current label. The
                            // click handler uses the same value 1 to choose the target screen.
                            switch (orders.get(0).applySales) {
                                case 1:
                                    btnOrderDetailTuikuan.setText("申请售后");
                                    break;
                                case 2:
                                    btnOrderDetailTuikuan.setText("售后详情");
                                    break;
                                case 3:
                                    btnOrderDetailTuikuan.setText("售后详情");
                                    break;
                            }
                            // Special-parameter type 1 hides the whole button row; any other type
                            // shows it.
                            if (orders.get(0).specialParameterDetailVo.type == 1) {
                                btnContainer.setVisibility(View.GONE);
                            } else {
                                btnContainer.setVisibility(View.VISIBLE);
                            }
                            // Logistics are requested again after every detail load, using the
                            // first order's waybill number and id.
                            loadLogistics(orders.get(0).mailNo, orders.get(0).expTextName, orders.get(0).id);
                            //实付款
                            switch (orders.get(0).payType) {
                                case 3:
                                    tvPayname.setText("实付款（通兑值）");
                                    break;
                                case 4:
                                    tvPayname.setText("实付款（消费值）");
                                    break;
                                case 5:
                                    tvPayname.setText("实付款（奖励值）");
                                    break;
                                default:
                                    tvPayname.setText("实付款");
                                    break;
                            }
                            //运付宝优惠
                            if (orders.get(0).union_pay_amount != 0) {
                                rltYunFuBaoOff.setVisibility(View.VISIBLE);
                                unionPayAmount = orders.get(0).union_pay_amount;
                                tvYunfubaoOff.setText("-¥" + unionPayAmount);
                                int payType = orders.get(0).payType;
                                if (payType == 3) {
                                    mTvDeduction.setText(getString(R.string.text_consume_integral) + getString(R.string.text_deduction));
                                } else if (payType == 4) {
                                    mTvDeduction.setText(getString(R.string.text_duilian_integral) + getString(R.string.text_deduction));
                                } else if (payType == 5) {
                                    mTvDeduction.setText(getString(R.string.text_yfb) + getString(R.string.text_deduction));
                                } else {
                                    // For payType other than 3, 4 or 5 the row is hidden again,
                                    // yet the deduction is still subtracted below.
                                    rltYunFuBaoOff.setVisibility(View.GONE);
                                }

                                // Paid amount is price plus freight minus deduction, e.g. 20.0 +
                                // 6.0 − 5.0 = 21.0; an empty totalPrice shows "¥ 0.00" regardless
                                // of freight.
                                if (!"".equals(orders.get(0).totalPrice)) {
                                        double allOnewOrderPrice = Double
                                                .valueOf(orders.get(0).totalPrice) + orders.get(0).freight;
                                        double rest = allOnewOrderPrice - unionPayAmount;
                                        tvPay.setText("¥" + MoneyFormatUtils.formatAmount(Double.toString(rest)));
                                } else {
                                    tvPay.setText("¥ 0.00");
                                }
                            } else {
                                rltYunFuBaoOff.setVisibility(View.GONE);
                                // Without a deduction the paid amount equals the order total.
                                tvPay.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(restAllPrice + orders.get(0).freight)));
                            }
                        }
                    }
                });

            }
        }

        /**
         * On error only a toast is shown; views keep their previous content.
         */
        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate also wires the @OnClick handler below.
        ButterKnife.bind(this);
    }

    /**
     * Every order-based action reads orders.get(0); the back button and the rule icon work before
     * the detail has loaded.
     */
    @OnClick({R.id.rltCall, R.id.tvCopy, R.id.rltWuliu, R.id.rltBack, R.id.btn_order_detail_tuikuan, R.id.tvShopName, R.id.iv_exchange_chain_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail_tuikuan:
                //退款退货
                if (orders == null) break;
                // applySales 1 opens the request screen with the product id, the seven-day
                // no-reason flag, type 3 and isThirdJoin false; any other value opens the refund
                // detail by product id and sale_no.
                if (orders.get(0).applySales == 1) {
                    Intent intent = new Intent(this, ExchangeNewActivity.class);
                    intent.putExtra("orderProductId", orders.get(0).orderProductId);//退货商品的ID
                    intent.putExtra("sevenDayTuihuo", orders.get(0).isNoRenson);//是否支持7天无理由退货
                    intent.putExtra("type", 3);
                    intent.putExtra("isThirdJoin", false);
                    startActivity(intent);
                } else {
                    Intent intent;
                    intent = new Intent(this, TuiKuanDetailActivity.class);
                    intent.putExtra("orderProductId", orders.get(0).orderProductId);
                    intent.putExtra("sale_no", orders.get(0).sale_no);
                    startActivity(intent);
                }
                break;
            case R.id.iv_exchange_chain_rule:
                if (awardRules != null && !TextUtils.isEmpty(awardRules.name) && !TextUtils.isEmpty(awardRules.valueKey)) {
                    // Each ";" in the rule text becomes a line break, so "a;b" shows as two lines.
                    String replace = awardRules.valueKey.replace(";", "\n");
                    if (ruleDialog == null) {
                        ruleDialog = new ConfirmDialog(this);
                        ruleDialog.setTitle(awardRules.name);
                        ruleDialog.setMessage(replace);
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
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltCall:        /**联系商家*/
                if (orders != null) {
                    String textFromHtml = orders.get(0).telPhone;
                    // Keeps only the last 11 characters of telPhone; a shorter value is kept
                    // whole. For example, a 13-character value "86" plus an 11-digit
                    // number keeps just the 11 digits.
                    textFromHtml = textFromHtml.substring(Math.max(0, textFromHtml.length() - 11), textFromHtml.length());
                    // The loading dialog shown here is hidden by ServiceCallback in each of its
                    // success, empty and error paths.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        showLoadingDialog();
                        FormBody formBody = new FormBody.Builder()
                                .add("merchantId", orders.get(0).merchantId)
                                .build();
                        ApiEndpoints.findHyphenateMerchantInfo(formBody, new ServiceCallback());
                    } else {
                        // A user who is not logged in is sent to login and no merchant request is
                        // made.
                        NavigationUtils.login(activity);
                    }
                }
                break;
            case R.id.rltWuliu:
                if (orders != null) {
                    Intent intent = new Intent(this, LogisticsDetailActivity.class);
                    intent.putExtra("id", orders.get(0).mailNo);
                    intent.putExtra("name", orders.get(0).expTextName);
                    intent.putExtra("orderId", orders.get(0).id);
                    startActivity(intent);
                }
                break;
            case R.id.tvCopy:
                if (orders != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the id taken from the intent, not the server's order id, though it
                    // still waits for orders to be loaded.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, orderId));
                    ToastUtils.showShortText(this, "复制成功");
                }
                break;
            case R.id.tvShopName:
                if (orders != null) {
                    // Opens the merchant's store page using the first order's merchantId.
                    Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                    intent.putExtra("merchantId", orders.get(0).merchantId);
                    startActivity(intent);
                }
        }
    }

    /**
     * Handles the merchant IM-info reply for the contact button and always hides the loading
     * dialog first.
     */
    private class ServiceCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The phone fallback repeats the click handler's rule: keep the last 11
                        // characters of telPhone, or all of it when shorter.
                        final HXInforBean bean = gson.fromJson(data, HXInforBean.class);
                        String textFromHtml = orders.get(0).telPhone;
                        final String phone = textFromHtml.substring(Math.max(0, textFromHtml.length() - 11), textFromHtml.length());
                        PublicDialog.PublicDialogBuilder dialogBuilder = new PublicDialog.PublicDialogBuilder(OrderDetailWaitSendGoodsActivity.this, PublicDialog.STYLE_8);
                        // An empty afterTel falls back to the trimmed telPhone; the dial button
                        // makes the same choice, so the title and the number dialled match.
                        PublicDialog publicDialog = dialogBuilder.setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? phone : bean.afterTel))
                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ImSessionHelper sessionHelper = new ImSessionHelper();
                                        sessionHelper.saveProductJumpData(orders.get(0).merchantId, orders.get(0).productId, orders.get(0).productName, orders.get(0).merchantName, bean.ImAccount);
                                        sessionHelper.startServiceChat(OrderDetailWaitSendGoodsActivity.this, bean.ImAccount);
                                    }
                                })
                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The number is passed with 0 as the third argument of
                                        // StringUtils.callPhone.
                                        StringUtils.callPhone(OrderDetailWaitSendGoodsActivity.this, "".equals(bean.afterTel) ? phone : bean.afterTel, 0);
                                    }
                                })
                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        publicDialog.show();
                    }
                });
            } else {
                // An empty reply only hides the loading dialog and shows no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }


        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
     * CALL_PHONE permission.
     */
    private void callPhone(String phoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    //获取物流信息
    private void loadLogistics(final String courierNumber, final String courierCode, final String orderId) {
        // Only the waybill number and order id are posted; courierCode is not part of the form.
        FormBody formBody = new FormBody.Builder()
                .add("courierNumber", courierNumber)
                .add("orderId", orderId)
                .build();
        ApiEndpoints.findWuLiu(formBody, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the first tracking entry's text and time; an empty list or a
                            // null text shows the failure message instead.
                            WuliuBean wuliu = gson.fromJson(data, WuliuBean.class);
                            if (wuliu.data.size() != 0 && wuliu.data.get(0).context != null) {
                                tv_order_detail.setText(wuliu.data.get(0).context);
                                tv_order_detail_time.setText(wuliu.data.get(0).time);
                            } else {
                                tv_order_detail.setText("获取物流信息失败");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, String message) {
                // Errors are ignored: the posted runnable does nothing, so the logistics views
                // keep their earlier text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    protected int getExtraLayoutId() {
        // Body layout for this screen; the header layout comes from getContentLayoutId below.
        return R.layout.activity_order_detail_wait_send_goods;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_detail_new;
    }
}
