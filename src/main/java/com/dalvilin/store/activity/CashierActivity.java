/*
 * Runs a checkout screen that pays one order with one of several methods: an integral balance, a
 * wallet money balance, WeChat, Alipay, or third-party providers grouped under one expandable row.
 * initData reads the order id, amount and flag from the launching Intent. It then fetches both
 * balances and the list of enabled pay types, and reveals the matching rows. The click handlers
 * keep at most one method checked, and btnPay either opens a password dialog for balance payments
 * or asks the server for the data an external payment app needs. External outcomes come back as
 * String messages on EventBus, which onEvent confirms with a server order query before
 * broadcasting success and closing; cancelOrder and onBackPressed handle leaving the page.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lmj.mypwdinputlibrary.InputPwdView;
import com.lmj.mypwdinputlibrary.MyInputPwdUtil;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ApliBean;
import com.dalvilin.store.bean.RongBaoResultBean;
import com.dalvilin.store.bean.SysConfigurationPaytypeBean;
import com.dalvilin.store.bean.WXBean;
import com.dalvilin.store.bean.YunFuqianBaoMoneyBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.PayUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.CountDownTimerTool.CashierCountDownTimer;
import com.dalvilin.store.wxapi.WxApiHelper;
import com.pay.sdk.PayCallback;
import com.pay.sdk.PayClient;
import com.pay.sdk.PayOrder;

import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on the base activity for inflating the two layouts, calling initData, showing and hiding
 * the loading dialog, and the gson instance used to parse several responses.
 */
public class CashierActivity extends WYBaseActivity {

    /**
     * Integral balance row; its taps only toggle the checkbox once IntegralCallback has set
     * integralBalance above zero.
     */
    @BindView(R.id.rltZhiFuIntegral)
    RelativeLayout rltZhiFuIntegral;
    @BindView(R.id.cb_consume_integral)
    CheckedTextView ctvZhiFuIntegral;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.tvYunFujfContent)
    TextView tvYunFujfContent;
    @BindView(R.id.btnPay)
    Button btnPay;
    /**
     * Despite its id, this row is the wallet money option: its taps are gated by moneyBalance, and
     * paying with it opens the password dialog with type "2".
     */
    @BindView(R.id.rl_yunfu_integral_pay)
    RelativeLayout rltZhiFuMoney;
    @BindView(R.id.cb_yunfu_integral)
    CheckedTextView ctvZhiFuMoney;
    @BindView(R.id.tvYunFuMoneyContent)
    TextView tvYunFuMoneyContent;
    /**
     * Marker shown while Kailiantong or Rongbao is the chosen method, and hidden when any other
     * row is picked or that choice is unchecked.
     */
    @BindView(R.id.tvThirdSelected)
    TextView tvThirdSelected;
    @BindView(R.id.iv_timer)
    ImageView ivTimer;
    @BindView(R.id.rltZhiFuBao)
    RelativeLayout rltZhiFuBao;
    @BindView(R.id.ctvZhiFuBao)
    CheckedTextView ctvZhiFuBao;
    @BindView(R.id.rltWeiXin)
    RelativeLayout rltWeiXin;
    @BindView(R.id.ctvWeiXin)
    CheckedTextView ctvWeiXin;
    @BindView(R.id.rltRongbao)
    RelativeLayout rltRongbao;
    @BindView(R.id.ctvRongbao)
    CheckedTextView ctvRongbao;
    @BindView(R.id.rltKailiantong)
    RelativeLayout rltKaiLiantion;
    @BindView(R.id.ctvKailiantong)
    CheckedTextView ctvKailiantiong;
    /**
     * Header of the collapsible third-party group; ivThirdIcon and tvThirdName switch to the
     * chosen provider, and ivThirdType shows a right arrow when collapsed and a down arrow when
     * expanded.
     */
    @BindView(R.id.rltThird)
    RelativeLayout rltThird;
    @BindView(R.id.ivThirdIcon)
    ImageView ivThirdIcon;
    @BindView(R.id.tvThirdName)
    TextView tvThirdName;
    @BindView(R.id.ivThirdType)
    ImageView ivThirdType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Countdown that is visible only for isFridayGoods orders and is started in initData.
     */
    @BindView(R.id.cashier_counttimer)
    CashierCountDownTimer cashierCounttimer;

    private static final String TAG = "CashierActivity";
    /**
     * Replaced in initData by the "flag" extra, which may be null; payByWeChat, onEvent and every
     * navigation branch switch on it.
     */
    private String payFlag = "0";//空 购物 1 购买增值卡 2 升级用户
    private String orderId;
    /**
     * Amount string from the Intent; btnPay parses it with Double.parseDouble for the balance
     * checks, so it must be a plain decimal such as "50.00".
     */
    private String money;
    /**
     * Recreated on every balance payment attempt by showPayPasswordDialog, so the listener always
     * hides the dialog that is currently showing.
     */
    private MyInputPwdUtil payPwdDialog;
    /**
     * Both balances stay 0 until their callbacks answer, so until then the two balance rows ignore
     * taps and btnPay reports a shortfall.
     */
    private double integralBalance = 0;
    private double moneyBalance = 0;
    /**
     * Callback objects for the two balance requests fired in initData.
     */
    private IntegralCallback integralCallback = new IntegralCallback();
    private YunfuMoneyCallback yunfuMoneyCallback = new YunfuMoneyCallback();
    /**
     * Set from the "isFridayGoods" extra; when true, the countdown is shown and leaving the page
     * cancels the order first.
     */
    private boolean isFridayGoods = false;
    /**
     * Set from the "isZengZhiQu" extra; when true, initData hides both balance rows, so only
     * external methods remain.
     */
    private boolean isGift = false;
    /**
     * Set when findPayType lists code 4 or code 3; these flags decide whether expanding or
     * collapsing the group touches each provider row.
     */
    private boolean hasRongbao = false;
    private boolean hasKailiantong = false;
    private boolean thirdExpanded = false;//三方支付item是否打开
    /**
     * Sent as "type" by payByAlipay, payByReapalWeChat and the code 5 query; it stays empty when
     * the flag is anything other than null, empty, "1" or "2".
     */
    private String payTypeCode = "";//支付方式类型 1-购物 2-增值卡 3-升级费用充值
    /**
     * Last WeChat-family code (2, 5 or 6) found in the pay type list; it decides which WeChat
     * request btnPay makes and which confirmation onEvent runs.
     */
    private String wxPayType = "";
    private int hasThirdPay = 0;// 0:不支持任何第三方支付  1：支持至少一种第三方支付



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_cashier;
    }

    /**
     * Reads the launch extras, picks the module name for findPayType, and fires three independent
     * requests; their callbacks update separate fields and views, so the order in which they
     * answer does not matter.
     */
    @Override
    protected void initData() {
        isFridayGoods = getIntent().getBooleanExtra("isFridayGoods",false);
        isGift = getIntent().getBooleanExtra("isZengZhiQu",false);
        payFlag = getIntent().getStringExtra("flag");
        orderId = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        // The amount is displayed right away, before any request returns.
        tvMoney.setText(MoneyFormatUtils.formatAmount(money));
        String payType = "";
        // Maps the flag to a module name and type code: null or empty gives SHOP and "1", "1"
        // gives CARD and "2", "2" gives UPGRADE and "3"; any other value leaves both empty.
        if (payFlag != null && !TextUtils.isEmpty(payFlag)) {
            if (payFlag.equals("1")) {
                payType = "CARD";
                payTypeCode = "2";
            } else if (payFlag.equals("2")) {
                payType = "UPGRADE";
                payTypeCode = "3";
            }
        } else {
            payType = "SHOP";
            payTypeCode = "1";
        }
        if (isFridayGoods){
            ivTimer.setVisibility(View.VISIBLE);
            cashierCounttimer.setVisibility(View.VISIBLE);
            // Starts the countdown with 2*60 = 120 and passes this activity to it.
            cashierCounttimer.start(2*60,this);
        }else{
            ivTimer.setVisibility(View.GONE);
            cashierCounttimer.setVisibility(View.GONE);
        }
        // The balance queries carry no fields; a single empty body serves both calls.
        FormBody params = new FormBody.Builder().build();
        ApiEndpoints.selectYfIntegralInfo(params, integralCallback);
        ApiEndpoints.findYfMoneyInfo(params, yunfuMoneyCallback);
        if (isGift){
            rltZhiFuIntegral.setVisibility(View.GONE);
            rltZhiFuMoney.setVisibility(View.GONE);
        }else{
            rltZhiFuIntegral.setVisibility(View.VISIBLE);
            rltZhiFuMoney.setVisibility(View.VISIBLE);
        }
        // The module name from above decides which pay types the server lists for this kind of
        // order.
        ApiEndpoints.findPayType(new FormBody.Builder().add("module", payType).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                // Views are changed inside runOnUiThread because the callback may run off the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<SysConfigurationPaytypeBean> alist = JsonUtils.parseList(data,SysConfigurationPaytypeBean.class);
                        // Each listed code reveals a row or sets a flag; when several
                        // WeChat-family codes appear, the last one wins, e.g. a list of 2 then 5
                        // leaves wxPayType as "5".
                        for (SysConfigurationPaytypeBean s:alist) {
                            if (s.payType.equals("1")){
                                rltZhiFuBao.setVisibility(View.VISIBLE);
                            } else if (s.payType.equals("2") || s.payType.equals("5") || s.payType.equals("6")) {
                                // Codes 2, 5 and 6 all share the single WeChat row; only wxPayType
                                // tells them apart later.
                                rltWeiXin.setVisibility(View.VISIBLE);
                                wxPayType = s.payType;
                            } else if (s.payType.equals("3")) {
                                // Provider rows are not revealed here; they appear only when the
                                // user expands rltThird.
                                hasKailiantong = true;
                                hasThirdPay = 1;
                            } else if (s.payType.equals("4")) {
                                hasRongbao = true;
                                hasThirdPay = 1;
                            }
                        }
                        // With no third-party provider listed, the whole group row is hidden.
                        if(hasThirdPay == 0){
                            rltThird.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives the same String messages as onEvent, so both handlers run for "KLTOK"; "dealcancel"
     * cancels the order, and the page closes when that request answers.
     */
    @Subscribe
    public void onPayFinishEvent(String message){
        if (message.equals("KLTOK")){
            finish();
        }else if (message.equals("dealcancel")){
            cancelOrder(orderId);
        }
    }

    /**
     * Checking any method unchecks all the others, so at most one is selected, and tapping the
     * selected row again only unchecks it.
     */
    @OnClick({R.id.rltWeiXin, R.id.rltZhiFuBao, R.id.rltKailiantong, R.id.rltBack, R.id.btnPay, R.id.rltZhiFuIntegral, R.id.rl_yunfu_integral_pay, R.id.rltThird, R.id.rltRongbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow follows the same rules as onBackPressed.
            case R.id.rltBack:
                // For isFridayGoods orders the order is cancelled first, and the page closes from
                // cancelOrder's callback.
                if (isFridayGoods){
                    cancelOrder(orderId);
                }else{
                    // A null flag means a shop order, so the order list opens with orderType 1
                    // before this page closes.
                    if (payFlag == null) {
                        Intent intent2 = new Intent(getBaseContext(), MyOrderActivtity.class);
                        intent2.putExtra("orderType",1);
                        startActivity(intent2);
                        finish();
                    } else if ("1".equals(payFlag)) {
                        finish();
                    } else if ("2".equals(payFlag)) {
                        finish();
                    }
                }
                break;
            case R.id.rl_yunfu_integral_pay:
                // Ignored while moneyBalance is 0, which is also its value before
                // YunfuMoneyCallback answers.
                if (moneyBalance > 0) {
                    if (ctvZhiFuMoney.isChecked()) {
                        ctvZhiFuMoney.setChecked(false);
                    } else {
                        // Picking a method outside the third-party group hides the third-party
                        // selected marker.
                        tvThirdSelected.setVisibility(View.GONE);
                        ctvZhiFuIntegral.setChecked(false);
                        ctvZhiFuBao.setChecked(false);
                        ctvWeiXin.setChecked(false);
                        ctvRongbao.setChecked(false);
                        ctvKailiantiong.setChecked(false);
                        ctvZhiFuMoney.setChecked(true);
                    }
                }
                break;
            case R.id.rltZhiFuIntegral:
                // Same gating as the wallet row, using integralBalance instead.
                if (integralBalance > 0) {
                    if (ctvZhiFuIntegral.isChecked()) {
                        ctvZhiFuIntegral.setChecked(false);
                    } else {
                        tvThirdSelected.setVisibility(View.GONE);
                        ctvZhiFuIntegral.setChecked(true);
                        ctvZhiFuBao.setChecked(false);
                        ctvWeiXin.setChecked(false);
                        ctvRongbao.setChecked(false);
                        ctvKailiantiong.setChecked(false);
                        ctvZhiFuMoney.setChecked(false);
                    }
                }
                break;
            case R.id.rltZhiFuBao:
                if (ctvZhiFuBao.isChecked()) {
                    ctvZhiFuBao.setChecked(false);
                } else {
                    tvThirdSelected.setVisibility(View.GONE);
                    ctvZhiFuBao.setChecked(true);
                    ctvWeiXin.setChecked(false);
                    ctvRongbao.setChecked(false);
                    ctvKailiantiong.setChecked(false);
                    ctvZhiFuMoney.setChecked(false);
                    ctvZhiFuIntegral.setChecked(false);
                }
                break;
            case R.id.rltWeiXin:
                if (ctvWeiXin.isChecked()) {
                    ctvWeiXin.setChecked(false);
                } else {
                    tvThirdSelected.setVisibility(View.GONE);
                    ctvZhiFuBao.setChecked(false);
                    ctvWeiXin.setChecked(true);
                    ctvRongbao.setChecked(false);
                    ctvKailiantiong.setChecked(false);
                    ctvZhiFuMoney.setChecked(false);
                    ctvZhiFuIntegral.setChecked(false);
                }
                break;
            // Unchecking resets the group header to the generic icon and text; checking puts the
            // provider in the header and collapses the group.
            case R.id.rltKailiantong:
                if (ctvKailiantiong.isChecked()) {
                    ctvKailiantiong.setChecked(false);
                    tvThirdSelected.setVisibility(View.GONE);
                    ivThirdIcon.setBackgroundResource(R.drawable.third_pay_button);
                    tvThirdName.setText("三方支付");
                } else {
                    tvThirdSelected.setVisibility(View.VISIBLE);
                    ivThirdIcon.setBackgroundResource(R.drawable.klticon);
                    tvThirdName.setText("开联通");
                    ctvZhiFuBao.setChecked(false);
                    ctvWeiXin.setChecked(false);
                    ctvRongbao.setChecked(false);
                    ctvKailiantiong.setChecked(true);
                    ctvZhiFuMoney.setChecked(false);
                    ctvZhiFuIntegral.setChecked(false);
                    // Only the rows of listed providers are hidden, matching what rltThird's
                    // expand step showed.
                    if (hasKailiantong) {
                        rltKaiLiantion.setVisibility(View.GONE);
                    }
                    if (hasRongbao) {
                        rltRongbao.setVisibility(View.GONE);
                    }
                    ivThirdType.setBackgroundResource(R.drawable.arrow_right);
                    // Resets the expand state, so the next rltThird tap expands the group again.
                    thirdExpanded = false;
                }
                break;
            // Toggles the group: expanding shows only the listed provider rows and points the
            // arrow down, collapsing hides them and points it right; thirdExpanded remembers the
            // state for the next tap.
            case R.id.rltThird:
                if (thirdExpanded) {
                    if (hasKailiantong) {
                        rltKaiLiantion.setVisibility(View.GONE);
                    }
                    if (hasRongbao) {
                        rltRongbao.setVisibility(View.GONE);
                    }
                    ivThirdType.setBackgroundResource(R.drawable.arrow_right);
                    thirdExpanded = false;
                } else {
                    if (hasKailiantong) {
                        rltKaiLiantion.setVisibility(View.VISIBLE);
                    }
                    if (hasRongbao) {
                        rltRongbao.setVisibility(View.VISIBLE);
                    }
                    ivThirdType.setBackgroundResource(R.drawable.arrow_bottom);
                    thirdExpanded = true;
                }
                break;
            // Same steps as the Kailiantong case, with the Rongbao icon and name.
            case R.id.rltRongbao:
                if (ctvRongbao.isChecked()) {
                    ctvRongbao.setChecked(false);
                    tvThirdSelected.setVisibility(View.GONE);
                    ivThirdIcon.setBackgroundResource(R.drawable.third_pay_button);
                    tvThirdName.setText("三方支付");
                } else {
                    tvThirdSelected.setVisibility(View.VISIBLE);
                    ivThirdIcon.setBackgroundResource(R.drawable.rongbaoicon);
                    tvThirdName.setText("融宝");
                    ctvRongbao.setChecked(true);
                    ctvZhiFuBao.setChecked(false);
                    ctvWeiXin.setChecked(false);
                    ctvKailiantiong.setChecked(false);
                    ctvZhiFuMoney.setChecked(false);
                    ctvZhiFuIntegral.setChecked(false);
                    if (hasKailiantong) {
                        rltKaiLiantion.setVisibility(View.GONE);
                    }
                    if (hasRongbao) {
                        rltRongbao.setVisibility(View.GONE);
                    }
                    ivThirdType.setBackgroundResource(R.drawable.arrow_right);
                    thirdExpanded = false;
                }
                break;
            case R.id.btnPay:
                // The pay action runs only when StringUtils.isNotFastClick() returns true; when it
                // returns false, the tap is dropped.
                if (StringUtils.isNotFastClick()){
                    // Balance methods compare the parsed amount to the fetched balance: money
                    // "50.00" with moneyBalance 49.99 shows the shortfall toast, while a balance
                    // of 50.00 opens the password dialog with type "2".
                    if (ctvZhiFuMoney.isChecked()) {
                        if (Double.parseDouble(money) <= moneyBalance) {
                            showPayPasswordDialog("2");
                        } else {
                            ToastUtils.showShortText(this, "余额不足!");
                        }
                    } else if (ctvZhiFuIntegral.isChecked()) {
                        if (Double.parseDouble(money) <= integralBalance) {
                            showPayPasswordDialog("1");
                        } else {
                            ToastUtils.showShortText(this, "余额不足!");
                        }
                    } else if (ctvWeiXin.isChecked()) {
                        // The loading dialog shown here is hidden by the chosen request's
                        // callbacks.
                        showLoadingDialog();
                        // wxPayType from findPayType picks the request: "2" calls payByWeChat and
                        // "5" calls payByReapalWeChat.
                        if ("2".equals(wxPayType)) {
                            payByWeChat();
                        } else if ("5".equals(wxPayType)) {
                            payByReapalWeChat();
                        } else if ("6".equals(wxPayType)) {

                        }
                    } else if (ctvZhiFuBao.isChecked()) {
                        // Alipay path; the order string comes from the server before the Alipay
                        // SDK is launched.
                        showLoadingDialog();
                        payByAlipay();
                    } else if (ctvKailiantiong.isChecked()) {
                        showLoadingDialog();
                    } else {
                        // Reached when no checkbox is selected.
                        ToastUtils.showShortText(this, "请选择支付方式！");
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh password dialog and keeps it in payPwdDialog so its listener can hide it;
     * payType ("1" for integral, "2" for wallet money) passes unchanged to verifyPayPassword.
     */
    private void showPayPasswordDialog(final String payType) {
        payPwdDialog = new MyInputPwdUtil(this);
        // Applies the dialog_anim style to the dialog's builder before the dialog is shown.
        payPwdDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        payPwdDialog.setListener(new InputPwdView.InputPwdListener() {

            @Override
            public void hide() {
                //处理取消事件
                payPwdDialog.hide();
            }

            // Opens SetPayPasswordActivity without closing the dialog.
            @Override
            public void forgetPwd() {
                //处理忘记密码事件
                Intent intent = new Intent(CashierActivity.this, SetPayPasswordActivity.class);
                startActivity(intent);
            }

            // verifyPayPassword only starts the request, so the dialog hides at once instead of
            // waiting for the answer.
            @Override
            public void finishPwd(String s) {
                //处理确认事件
                verifyPayPassword(payType, s);
                payPwdDialog.hide();
            }
        });
        // Nothing is charged until the user completes the password and finishPwd runs.
        payPwdDialog.show();
    }

    /**
     * Asks the server for merchant payment parameters, using type payTypeCode and client type "0",
     * then hands them to PayClient, which is built from the three credential values in the same
     * response.
     */
    private void payByReapalWeChat() {
        // appip is the device's Wi-Fi address as returned by getLocalIp.
        ApiEndpoints.reapalWeChatPay(new FormBody.Builder().add("orderPayId", orderId).add("termId", "mobile_android").add("appip", getLocalIp()).add("terminalInfo","uuuuu").add("type",payTypeCode).add("clientType","0").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                // Acts only on non-empty data.
                if (!TextUtils.isEmpty(data)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // WeChat must be installed; otherwise only a toast is shown and no
                            // payment starts.
                            if (!WxApiHelper.isWXAppInstalled(CashierActivity.this)) {
                                ToastUtils.showShortText(CashierActivity.this, "请先安装微信客户端！");
                            }else {
                                // Copies the response fields one-to-one into the SDK order, with
                                // the trade type fixed at "0".
                                RongBaoResultBean b = gson.fromJson(data,RongBaoResultBean.class);
                                PayOrder bean = new PayOrder();
                                bean.setMerchantId(b.merchantId);
                                bean.setBody(b.body);
                                bean.setTotalFee(b.totalfee);
                                bean.setOrderId(b.orderId);
                                bean.setNotifyUrl(b.notityUrl);
                                bean.setAppId(b.appId);
                                bean.setTradeType("0");
                                PayClient klt=new PayClient(b.privateKey,b.passWord,b.apiKey);
                                // The SDK answers with a JSON string, and this callback acts only
                                // on result_code "3011" by showing the failure dialog.
                                klt.with(CashierActivity.this).pay(bean,new PayCallback() {
                                    @Override
                                    public void onResult(String s) {
                                        JsonParser parser=new JsonParser();
                                        JsonObject object=parser.parse(s).getAsJsonObject();
                                        String r_code = object.get("result_code").getAsString();
                                        if ("3011".equals(r_code)){
                                            new PublicDialog.PublicDialogBuilder(CashierActivity.this,PublicDialog.STYLE_2)
                                                    .setContent("亲，微信支付失败，请选择其他支付方式。")
                                                    .setTitle("很遗憾")
                                                    .setNegativeButton("我知道了",  new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create().show();
                                        }
                                    }
                                });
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
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * Handles the integral balance reply by reading the nowIntegral field as a string and storing
     * it as a double. The checkbox is enabled only for a positive value, e.g. "12.50" enables it
     * and "0" disables it. The label shows the formatted amount after a ¥ sign.
     */
    private class IntegralCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Empty data leaves integralBalance at 0, so the integral row stays inert.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObj = parser.parse(data).getAsJsonObject();
                        String nowIntegral = jsonObj.get("nowIntegral").getAsString();
                        // Double.valueOf on the text also accepts forms such as "1e3", which
                        // becomes 1000.0.
                        integralBalance = Double.valueOf(nowIntegral);
                        if (integralBalance <= 0) {
                            ctvZhiFuIntegral.setEnabled(false);
                            ctvZhiFuIntegral.setFocusable(false);
                        } else {
                            ctvZhiFuIntegral.setEnabled(true);
                            ctvZhiFuIntegral.setFocusable(true);
                        }
                        // The label is formatted from the original string, not from the parsed
                        // double.
                        tvYunFujfContent.setText("¥" + MoneyFormatUtils.formatAmount(nowIntegral));
                    }
                });
            }
        }

        /**
         * A failed request only shows the server message; the balance stays as it was.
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
     * Same pattern for the wallet balance, but the reply maps to YunFuqianBaoMoneyBean and its
     * double money field drives the checkbox.
     */
    private class YunfuMoneyCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YunFuqianBaoMoneyBean bean = gson.fromJson(data, YunFuqianBaoMoneyBean.class);
                        // moneyBalance takes the bean value directly; btnPay compares the parsed
                        // amount against it.
                        moneyBalance = bean.money;
                        if (moneyBalance <= 0) {
                            ctvZhiFuMoney.setFocusable(false);
                            ctvZhiFuMoney.setEnabled(false);
                        } else {
                            ctvZhiFuMoney.setFocusable(true);
                            ctvZhiFuMoney.setEnabled(true);
                        }
                        // The double is turned back into text for formatting, e.g. 30.0 becomes
                        // "30.0" before MoneyFormatUtils.formatAmount runs.
                        tvYunFuMoneyContent.setText("¥" + MoneyFormatUtils.formatAmount(Double.toString(bean.money)));

                    }
                });
            }
        }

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
     * Picks the server endpoint by order kind: an empty or null flag uses weChatPay, "1" uses
     * weChatPayFinanceCard and "2" uses weChatPayRecharge; all three send the same fields with
     * termId "2".
     */
    private void payByWeChat() {
        if (TextUtils.isEmpty(payFlag)) {
            ApiEndpoints.weChatPay(new FormBody.Builder().add("orderPayId", orderId).add("termId", "2").add("appip", getLocalIp()).build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, String msg, final String data) {
                    // Acts only on non-empty data.
                    if (!TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                            if (!WxApiHelper.isWXAppInstalled(CashierActivity.this)) {
                                ToastUtils.showShortText(CashierActivity.this, "请先安装微信客户端！");
                            }else {
                                // The reply maps to WXBean, and PayUtils.payWithWeChat reports
                                // whether WeChat was launched; the payment result is confirmed
                                // later by onEvent's "wxpayok" branch for code 2.
                                WXBean bean = gson.fromJson(data, WXBean.class);
                                if (PayUtils.payWithWeChat(CashierActivity.this, bean)) {
                                    ToastUtils.showShortText(CashierActivity.this, "正在启动微信支付！");
                                } else {
                                    ToastUtils.showShortText(CashierActivity.this, "微信支付失败！");
                                }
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
                            hideLoadingDialog();
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            });
        } else if ("1".equals(payFlag)) {
            // Value-added card order: handled the same way as the shop branch, only the endpoint
            // differs.
            ApiEndpoints.weChatPayFinanceCard(new FormBody.Builder().add("orderPayId", orderId).add("termId", "2").add("appip", getLocalIp()).build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, String msg, final String data) {
                    if (!TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                            if (!WxApiHelper.isWXAppInstalled(CashierActivity.this)) {
                                ToastUtils.showShortText(CashierActivity.this, "请先安装微信客户端！");
                            }else {
                                WXBean bean = gson.fromJson(data, WXBean.class);
                                if (PayUtils.payWithWeChat(CashierActivity.this, bean)) {
                                    ToastUtils.showShortText(CashierActivity.this, "正在启动微信支付！");
                                } else {
                                    ToastUtils.showShortText(CashierActivity.this, "微信支付失败！");
                                }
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
                            hideLoadingDialog();
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            });
        } else if ("2".equals(payFlag)) {
            // Upgrade order: handled the same way as the shop branch, with the recharge endpoint.
            ApiEndpoints.weChatPayRecharge(new FormBody.Builder().add("orderPayId", orderId).add("termId", "2").add("appip", getLocalIp()).build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, String msg, final String data) {
                    if (!TextUtils.isEmpty(data)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                            if (!WxApiHelper.isWXAppInstalled(CashierActivity.this)) {
                                ToastUtils.showShortText(CashierActivity.this, "请先安装微信客户端！");
                            }else {
                                WXBean bean = gson.fromJson(data, WXBean.class);
                                if (PayUtils.payWithWeChat(CashierActivity.this, bean)) {
                                    ToastUtils.showShortText(CashierActivity.this, "正在启动微信支付！");
                                } else {
                                    ToastUtils.showShortText(CashierActivity.this, "微信支付失败！");
                                }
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
                            hideLoadingDialog();
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests an order string for this order and type code, then passes ApliBean.orderStr to
     * PayUtils.payWithAlipay; onEvent's "zfbpayok" branch then queries the order on the server.
     */
    private void payByAlipay() {
        ApiEndpoints.aliPay(new FormBody.Builder().add("orderPayId", orderId).add("termId", "2").add("appip", getLocalIp()).add("type", payTypeCode).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            Gson gson = new Gson();
                            ApliBean b = gson.fromJson(data, ApliBean.class);
                            ToastUtils.showShortText(CashierActivity.this, "正在启动支付宝支付！");
                            // The toast is shown before the Alipay call, so it appears even if the
                            // launch does not go ahead.
                            PayUtils.payWithAlipay(b.orderStr, CashierActivity.this);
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
        });
    }

    private String getLocalIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = ipToString(ipAddress);
        return ip;
    }

    private String ipToString(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /*支付方式 1--支付宝 2--微信 3--开联通 4--融宝支付 5--融宝微信 6--微信**/
    @Subscribe
    public void onEvent(String message) {
        // Handles payment messages: "wxpayok" queries the server by wxPayType and order kind,
        // "wxpayfail" shows a dialog only for code 5, "zfbpayok" queries the Alipay order, and
        // "KLTOK" counts as paid without a query.
        if ("wxpayok".equals(message)) {
            if ("2".equals(wxPayType)) {
                // For code 2 the query endpoint and success broadcast follow the flag: shop orders
                // post "payok" and PayOkEvent and open CashierResultActivity, card orders post
                // "cardv3activitypayok", and upgrades post "userupgrade".
                if (TextUtils.isEmpty(payFlag)) {
                    ApiEndpoints.findWeixinPayOrderQuery(new FormBody.Builder().add("orderPayId", orderId).build(), new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // These String posts also reach this activity's own String
                                    // subscribers, but neither of them handles "payok",
                                    // "cardv3activitypayok", "userupgrade" or "payfail".
                                    EventBus.getDefault().post("payok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    Intent intent = new Intent(CashierActivity.this, CashierResultActivity.class);
                                    // The result page receives only the amount here, unlike the
                                    // balance path, which also passes orderId.
                                    intent.putExtra("money", money);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // A failed query posts "payfail", shows the server message and
                                    // leaves this page open so another method can be tried.
                                    EventBus.getDefault().post("payfail");
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            });
                        }
                    });
                } else if ("1".equals(payFlag)) {
                    ApiEndpoints.findWeixinPayOrderQueryValueAddedCard(new FormBody.Builder().add("orderPayId", orderId).build(), new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("cardv3activitypayok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    // Card and upgrade orders close with a toast and do not open
                                    // the result page.
                                    ToastUtils.showShortText(getBaseContext(), "购买成功");
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payfail");
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            });
                        }
                    });
                } else if ("2".equals(payFlag)) {
                    ApiEndpoints.findWeixinPayOrderQueryRecharge(new FormBody.Builder().add("orderPayId", orderId).build(), new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post(new PayOkEvent());
                                    EventBus.getDefault().post("userupgrade");
                                    ToastUtils.showShortText(getBaseContext(), "升级成功");
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payfail");
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            });
                        }
                    });
                }
            } else if ("5".equals(wxPayType)) {
                // Code 5 uses one query endpoint for every order kind, sends payTypeCode, and
                // branches on that code; "1", "2" and "3" correspond to shop, card and upgrade
                // orders, as set in initData.
                ApiEndpoints.findReapalWeixinPayQuery(new FormBody.Builder().add("orderPayId", orderId).add("type", payTypeCode).build(), new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("1".equals(payTypeCode)) {
                                    EventBus.getDefault().post("payok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    Intent intent = new Intent(CashierActivity.this, CashierResultActivity.class);
                                    intent.putExtra("money", money);
                                    startActivity(intent);
                                } else if ("2".equals(payTypeCode)) {
                                    EventBus.getDefault().post("cardv3activitypayok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    ToastUtils.showShortText(getBaseContext(), "购买成功");
                                } else if ("3".equals(payTypeCode)) {
                                    EventBus.getDefault().post(new PayOkEvent());
                                    EventBus.getDefault().post("userupgrade");
                                    ToastUtils.showShortText(getBaseContext(), "升级成功");
                                }
                                // Unlike the code 2 path, the page closes here for every
                                // payTypeCode, including an empty one.
                                hideLoadingDialog();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                EventBus.getDefault().post("payfail");
                                ToastUtils.showShortText(getBaseContext(), msg);
                            }
                        });
                    }
                });
            } else if ("6".equals(wxPayType)) {

            }
        } else if ("wxpayfail".equals(message)) {
            // Only code 5 reacts to a failure message; for other codes the message has no effect
            // here.
            if ("5".equals(wxPayType)) {
                new PublicDialog.PublicDialogBuilder(this,PublicDialog.STYLE_2)
                        .setContent("亲，微信支付失败，请选择其他支付方式。")
                        .setTitle("很遗憾")
                        .setNegativeButton("我知道了",  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        } else if ("zfbpayok".equals(message)) {
            // Derives the type from payFlag with the same mapping initData uses for payTypeCode:
            // empty or null gives "1", "1" gives "2" and "2" gives "3".
            String type = "";
            if (TextUtils.isEmpty(payFlag)) {
                type = "1";
            } else if ("1".equals(payFlag)) {
                type = "2";
            } else if ("2".equals(payFlag)) {
                type = "3";
            }
            ApiEndpoints.findAliPayOrderQuery(new FormBody.Builder().add("orderPayId", orderId).add("type", type).build(), new ResultCallback() {
                // The success path follows the same per-flag broadcasts as the code 2 WeChat
                // confirmation.
                @Override
                public void onResultWithData(String code, String msg, String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            if (TextUtils.isEmpty(payFlag)) {
                                EventBus.getDefault().post("payok");
                                EventBus.getDefault().post(new PayOkEvent());
                                Intent intent = new Intent(CashierActivity.this, CashierResultActivity.class);
                                intent.putExtra("money", money);
                                startActivity(intent);
                            } else if ("1".equals(payFlag)) {
                                EventBus.getDefault().post("cardv3activitypayok");
                                EventBus.getDefault().post(new PayOkEvent());
                                ToastUtils.showShortText(getBaseContext(), "购买成功");
                            } else if ("2".equals(payFlag)) {
                                EventBus.getDefault().post(new PayOkEvent());
                                EventBus.getDefault().post("userupgrade");
                                ToastUtils.showShortText(getBaseContext(), "升级成功");
                            }
                            // The page closes after any successful query, whatever the flag.
                            finish();
                        }
                    });
                }

                @Override
                public void onResult2(String code, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            EventBus.getDefault().post("payfail");
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            });
        } else if (message.equals("KLTOK")){
            // Kailiantong completion is accepted directly, with the same broadcasts and result
            // page as a shop order whatever the flag; onPayFinishEvent also calls finish for this
            // message.
            EventBus.getDefault().post("payok");
            EventBus.getDefault().post(new PayOkEvent());
            Intent intent = new Intent(CashierActivity.this, CashierResultActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the balance type, order id and entered password to yunfuPay. On success it toasts,
     * posts "payok" and opens CashierResultActivity with the order id and amount. On failure it
     * only shows the server message, and the user can start again from btnPay.
     */
    private void verifyPayPassword(String payType, String pwd) {
        ApiEndpoints.yunfuPay(new FormBody.Builder().add("type", payType).add("orderId", orderId).add("payWord", pwd).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), "支付成功");
                        EventBus.getDefault().post("payok");
                        Intent intent = new Intent(getBaseContext(), CashierResultActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * Cancels the order, then navigates the same way as back navigation; success and failure take
     * the same path.
     */
    private void finishWithOrderStatus(final String id) {
        ApiEndpoints.cancelOrder(new FormBody.Builder().add("orderPayId", id).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null flag leads to the order list with orderType 1; flags "1" and "2"
                        // simply close the page.
                        if (payFlag == null) {
                            Intent intent2 = new Intent(getBaseContext(), MyOrderActivtity.class);
                            intent2.putExtra("orderType",1);
                            startActivity(intent2);
                            finish();
                        } else if ("1".equals(payFlag)) {
                            finish();
                        } else if ("2".equals(payFlag)) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure reply: same navigation as the success branch.
                        if (payFlag == null) {
                            Intent intent2 = new Intent(getBaseContext(), MyOrderActivtity.class);
                            intent2.putExtra("orderType",1);
                            startActivity(intent2);
                            finish();
                        } else if ("1".equals(payFlag)) {
                            finish();
                        } else if ("2".equals(payFlag)) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the page when the cancel request answers, whether it succeeded or failed; the page
     * stays open while the request is pending.
     */
    private void cancelOrder(final String id){
        ApiEndpoints.cancelOrder(new FormBody.Builder().add("orderPayId", id).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(isFridayGoods){
            cancelOrder(orderId);
        }else{
            if (payFlag == null) {
                Intent intent2 = new Intent(getBaseContext(), MyOrderActivtity.class);
                intent2.putExtra("orderType",1);
                startActivity(intent2);
                finish();
            } else if ("1".equals(payFlag)) {
                finish();
            } else if ("2".equals(payFlag)) {
                finish();
            }
        }
    }
}
