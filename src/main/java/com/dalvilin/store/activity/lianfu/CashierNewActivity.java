/*
 * Runs the checkout screen for one order payment. It reads the order id, the total and the
 * per-type deduction caps from the launching intent, then starts parallel requests for the pay
 * channels, two balances and the user's union-pay settings, and fills the views as each callback
 * posts back to the UI thread. The user may switch on one of four deduction types; the first one
 * needs a pay-password check through verifyPayPassword, after which the password is kept in
 * verifyCode and applyDeduction lowers payAmount from totalMoney. Payment then goes one of two
 * ways: a full payment from the reward-value or consume-integral balance through payYunfuValue, or
 * a third-party channel through payWithChannel, whose outcome is handled in onEvent and
 * onActivityResult and confirmed by a server query. Most methods share userInfo, payAmount,
 * yunFuValueType and verifyCode; userInfo stays null until UserInfoCallback runs, and checkAndPay
 * returns early before then.
 */
package com.dalvilin.store.activity.lianfu;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CashierResultActivity;
import com.dalvilin.store.activity.MyOrderActivtity;
import com.dalvilin.store.activity.SetPayPasswordActivity;
import com.dalvilin.store.adapter.CashierPayAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LFCashierBean;
import com.dalvilin.store.bean.LFUserInfoBean;
import com.dalvilin.store.bean.LFYanZhengBean;
import com.dalvilin.store.bean.PayBean;
import com.dalvilin.store.bean.YunFuqianBaoMoneyBean;
import com.dalvilin.store.dialog.PayPasswordDialog;
import com.dalvilin.store.dialog.PayTipDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.RuleDialog;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.PayUtils;
import com.dalvilin.store.widget.CountDownTimerTool.CashierCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收银台
 */
@SuppressLint("WrongConstant")
public class CashierNewActivity extends WYBaseActivity {
    /**
     * Launch mode read from the "flag" extra, which replaces the "0" default and may be null. A
     * null flag means a shop order (module SHOP), "1" a card order (CARD) and "2" an upgrade
     * (UPGRADE); the same value decides where the back button leads.
     */
    private String flag = "0";
    /**
     * Deduction settings and balances from findUserUnionPay, null until UserInfoCallback parses
     * them. Balances such as availableMoney and totalIntegral are strings parsed with
     * Double.parseDouble wherever they are used, and the int flags (passWord, openMoneyPay and the
     * *UnionPay fields) decide which rows are visible and whether a password prompt can be
     * reached.
     */
    private LFUserInfoBean userInfo; //用户信息


    /**
     * Callbacks kept for the two balance requests started in initData; each writes one of the
     * double balances below and enables or disables the matching full-payment checkbox.
     */
    private ConsumeIntegralCallback consumeIntegralCallback;
    private YunFuMoneyCallback yunFuMoneyCallback;

    //云付钱包金额
    private double yunFuMoney = 0;
    //积分可以使用金额
    private double consumeIntegral = 0;
    /**
     * Set in initData from flag: "1" for a shop order, "2" for a card, "3" for an upgrade; a
     * non-empty flag other than "1" or "2" leaves it empty.
     */
    private String shopType = "";
    /**
     * Order payment id from the "id" extra; it is sent with every order-scoped request (pay list,
     * user settings, pay, result queries, cancel) and passed to CashierResultActivity as
     * "orderId".
     */
    private String orderPayId;
    /**
     * Total due, kept as the string from the "money" extra. It is the starting value of payAmount
     * and the base that applyDeduction subtracts from; resetPayAmount copies it back.
     */
    private String totalMoney;//应付总金额
    private String remark = "";
    /**
     * Per-order deduction caps for the four types, each replaced by its intent extra and so
     * possibly null. getDeductionAmount uses the smaller of a cap and the user's matching balance;
     * updateDeductionTexts treats an empty or non-positive cap as not deductible.
     */
    private String yunFuValue = "0";//奖励值
    private String duiLianValue = "0";//兑联值
    private String consumeValue = "0";//消费值（通积通）

    /**
     * Cap for TYPE_YUNFU_INTEGRAL, read from the "yfMoneyValue" extra and compared with
     * userInfo.totalMoneyIntegral.
     */
    private String yfMoneyValue = "0"; //现金通积值

    /**
     * Password typed into the most recent deduction prompt. It is stored before verifyPayPassword
     * is called so that applyDeduction, run after the server accepts it, can copy it into
     * verifyCode.
     */
    private String payPassword = "";

    private ContactInfo contactInfo;

    /**
     * Empty until a deduction has been verified, then holds that password. A non-empty value lets
     * checkAndPay apply further deductions without asking again, and makes the pay button show a
     * confirm dialog and send this value as payWord instead of prompting. resetPayAmount does not
     * clear it.
     */
    private String verifyCode = "";

    /**
     * Fixed product type sent to findUserUnionPay in initData and again in updatePasswordEvent.
     */
    private String productType = "3";

    /**
     * Duilian deduction row; UserInfoCallback shows it when duiLianUnionPay is 2, and
     * updateDeductionTexts hides it when no amount can be deducted.
     */
    @BindView(R.id.ll_duilian_switch_pay)
    LinearLayout mLlDuilianSwitchPay;
    //断联可抵扣额度
    @BindView(R.id.tv_duilian_deduction)
    TextView mTvDuilianDeduction;

    //通积值开关
    @BindView(R.id.cb_consume_switch)
    CheckedTextView mCbCosumeSwitch;

    /**
     * Consume deduction row; setConsumeSwitchVisible shows it only when integralUnionPay is 2, and
     * choosing the consume integral as the full payment hides it.
     */
    @BindView(R.id.ll_consume_switch_pay)
    LinearLayout mLlConsumeSwitchPay;
    //通积值可用额度
    @BindView(R.id.tv_consume_deduction)
    TextView mTvConsumeDeduction;

    //云付宝开关
    @BindView(R.id.cb_yunfubao_switch_pay)
    CheckedTextView mCbYunFuBaoSwitch;

    /**
     * Yunfubao deduction row, hidden by updateDeductionTexts when the cap or availableMoney is not
     * positive.
     */
    @BindView(R.id.ll_yunfubao_switch_pay)
    LinearLayout mLlYunFuBaoSwitch;
    //云付宝可用额度
    @BindView(R.id.tv_yunfubao_deduction)
    TextView mTvYfbDeduction;

    /**
     * Full-payment choice for the consume integral balance. It is enabled only while
     * consumeIntegral is above zero, checked by applyConsumeIntegral, and unchecked whenever the
     * reward value or a third-party channel is chosen, so at most one full-payment method is
     * checked at a time.
     */
    @BindView(R.id.cb_consume_integral)
    CheckedTextView mCbConsumeIntegral;

    /**
     * Full-payment choice for the reward value balance (yunFuMoney); applyRewardValue checks it,
     * and the pay button tests it before any other method.
     */
    @BindView(R.id.cb_yunfu_integral)
    CheckedTextView mCbYunFuIntegral;

    /**
     * Row that selects the consume integral as the full payment after checkCertification; hidden
     * while the consume deduction is the active deduction.
     */
    @BindView(R.id.rl_consume_integral)
    RelativeLayout mRlConsumeIntegral;

    @BindView(R.id.rl_cashier_rull)
    RelativeLayout mRlYunfuBaoRule;

    /**
     * Row that selects the reward value as the full payment; UserInfoCallback hides it when
     * openMoneyPay is 1, and resetOtherSwitches hides it while the TYPE_YUNFU_INTEGRAL deduction
     * is active.
     */
    @BindView(R.id.rl_yunfu_integral_pay)
    RelativeLayout rltZhiFuMoney;

    @BindView(R.id.tv_consume_integral)
    TextView mTvConsumeIntegral;

    /**
     * Header deduction line holding the type label, "抵扣:  -" and the formatted amount; shown by
     * applyDeduction and hidden by showOnlyNeedPayLayout.
     */
    @BindView(R.id.tv_lianfu_deduction)
    TextView mTvTopLianfuDeduction;

    @BindView(R.id.tv_top_need_pay)
    TextView mTvTopNeedPay; //应付
    @BindView(R.id.tv_top_real_pay)
    TextView mTvTopRealPay; //实付

    @BindView(R.id.tv_bottom_lianfu_tip)
    TextView mTvBottomLianFuTip;
    //实付值
    @BindView(R.id.tv_only_need_pay)
    TextView mTvOnlyNeedPay;


    /**
     * Header rows toggled as a set: applyDeduction shows the need-pay and real-pay rows and hides
     * the only-need-pay row, and showOnlyNeedPayLayout does the reverse.
     */
    @BindView(R.id.ll_top_need_pay)
    LinearLayout mLlTopNeedPay;
    @BindView(R.id.ll_real_pay)
    LinearLayout mLlTopRealPay;
    @BindView(R.id.ll_only_need_pay)
    LinearLayout mLlOnlyNeedPay;



    //云付宝抵扣
    @BindView(R.id.tvYunFuMoneyContent)
    TextView tvYunFuMoneyContent;
    //现金兑联
    @BindView(R.id.cb_duilian_switch)
    CheckedTextView mCbDuilianSwitch;

    /**
     * Switch for the TYPE_YUNFU_INTEGRAL deduction; choosing it hides the reward-value
     * full-payment row.
     */
    @BindView(R.id.cb_yunfu_integral_switch)
    CheckedTextView mCbYfIngegral;

    @BindView(R.id.tv_yunfu_integral_deduction)
    TextView mTvYfIntegralDeduction;//现金通积抵扣

    /**
     * Row for the TYPE_YUNFU_INTEGRAL switch; setYfIntegralVisible shows it only when
     * yfMoneyUnionPay is 2, and choosing the reward value as the full payment hides it.
     */
    @BindView(R.id.ll_yunfu_integral_switch_pay)
    LinearLayout mLlYfIntegralSwitchPay;

    //按钮
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //支付价钱
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    //支付方式名称
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    //三方支付
    @BindView(R.id.rltThird)
    RelativeLayout rltThird;
    /**
     * Third-party channel list, filled by PayListCallback and expanded or collapsed by taps on
     * rltThird.
     */
    @BindView(R.id.rlvPayList)
    RecyclerView rlvPayList;
    @BindView(R.id.ivThirdIcon)
    ImageView ivThirdIcon;
    @BindView(R.id.tvThirdName)
    TextView tvThirdName;
    /**
     * Marker shown when a channel is checked; it is hidden when a balance method is chosen or the
     * channel is unchecked.
     */
    @BindView(R.id.tvThirdSelected)
    TextView tvThirdSelected;
    /**
     * btnPay is the pay control handled in onViewClicked. btnPay1 takes its place whenever a
     * full-payment method or channel is unchecked, and every place that changes one of them
     * changes the other in the same step.
     */
    @BindView(R.id.btnPay)
    LinearLayout btnPay; //整个栏目
    @BindView(R.id.btnPay1)
    Button btnPay1; //正常按钮

    @BindView(R.id.ivThirdIcon1)
    ImageView ivThirdIcon1;
    @BindView(R.id.ivThirdType)
    ImageView ivThirdType;

    //倒计时
    @BindView(R.id.iv_timer)
    ImageView ivTimer;
    /**
     * Countdown views; initData hides both, and nothing in this class makes them visible again.
     */
    @BindView(R.id.cashier_counttimer)
    CashierCountDownTimer cashierCounttimer;

    //支付方式
    private CashierPayAdapter payChannelAdapter;
    /**
     * Id of the checked third-party channel, sent as payType by payWithChannel. It is set only for
     * ALI_PAY, WECHAT_PAY or BANK_PAY channels, and the pay button shows a toast while it is null.
     */
    private String selectedPayChannelId;

    /**
     * Channel the user last tapped; its isChecked flag is written from the adapter callback.
     */
    private LFCashierBean selectedChannel;

    /**
     * Channel list from selectAllPay, replaced by PayListCallback. The isChecked flags are changed
     * in place and the list is pushed back to the adapter, so only one channel appears selected.
     */
    private List<LFCashierBean> payChannels = new ArrayList<>();
    private String userId;
    /**
     * Amount still to pay, as a string. UserInfoCallback sets it to totalMoney, applyDeduction
     * lowers it by the active deduction and resetPayAmount restores it; balance checks parse it,
     * so it must already be set before a balance payment is chosen. Example: a total of "100" with
     * a 30 deduction gives "70.0".
     */
    private String payAmount;//实付金额
    private String[] payAppIds = {"ali_web", "wx", "qq_web"};//支付方式
    /**
     * Sent unchanged, as an empty value, as valueAddAreaProduct in yunfuPay.
     */
    private String valueAddAreaProduct = "";
    /**
     * Active deduction type, sent as yunFuValueType in payOrder and yunfuPay. It starts as
     * TYPE_NO_DEDUCTION, becomes the chosen type in applyDeduction and goes back in
     * resetPayAmount.
     */
    private String yunFuValueType = "2"; //抵扣类型

    /**
     * Deduction type codes. They are sent to the server as yunFuValueType and select the branch in
     * getDeductionAmount, getTypeLabel, getTypeBalance, setSwitchChecked and resetOtherSwitches.
     */
    public static final String TYPE_YUNFUBAO = "1"; //云付宝
    public static final String TYPE_NO_DEDUCTION = "2";
    public static final String TYPE_CONSUME_INTEGRAL = "3";//通积值
    public static final String TYPE_DUILIAN = "4";//断联
    public static final String TYPE_YUNFU_INTEGRAL = "5";//现金通积值

    private static final String TAG = "CashierNewActivity";

    /**
     * Layout resources supplied to WYBaseActivity through its two layout hooks.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_lf_new_cashier;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_lf_cashier;
    }


    /**
     * Reads the launch extras, maps flag to the module and shop type, and starts four requests
     * whose callbacks may arrive in any order: pay channels, consume integral balance, reward
     * value balance and user settings. Nothing here waits for them, so views that depend on
     * userInfo keep their layout defaults until UserInfoCallback runs.
     */
    @Override
    protected void initData() {
        flag = getIntent().getStringExtra("flag");
        orderPayId = getIntent().getStringExtra("id");
        totalMoney = getIntent().getStringExtra("money");
        yunFuValue = getIntent().getStringExtra("yunFuValue");
        duiLianValue = this.getIntent().getStringExtra("duiLianValue");
        consumeValue = this.getIntent().getStringExtra("xiaoFeiValue");
        yfMoneyValue = this.getIntent().getStringExtra("yfMoneyValue");

        String productStr = "";


        contactInfo = (ContactInfo) getIntent().getSerializableExtra("contactInfo");

        // Worked cases: a null flag gives module SHOP and shopType "1"; "1" gives CARD and "2";
        // "2" gives UPGRADE and "3". Any other non-empty flag, such as "0", leaves productStr and
        // shopType empty, so selectAllPay is sent with an empty module. An empty but non-null flag
        // fails the first test and is treated like null.
        if (flag != null && !TextUtils.isEmpty(flag)) {
            if (flag.equals("1")) {
                productStr = "CARD";
                shopType = "2";
            } else if (flag.equals("2")) {
                productStr = "UPGRADE";
                shopType = "3";
            }

        } else {
            productStr = "SHOP";
            shopType = "1";
        }

        ivTimer.setVisibility(View.GONE);
        cashierCounttimer.setVisibility(View.GONE);


        //支付方式
        ApiEndpoints.selectAllPay(
                new FormBody.Builder()
                        .add("module", productStr).add("version", "2")
                        .add("orderPayId", orderPayId)
                        .build(),
                new PayListCallback());

        consumeIntegralCallback = new ConsumeIntegralCallback();
        yunFuMoneyCallback = new YunFuMoneyCallback();

        // One empty form body is shared by the two balance requests, which take no parameters.
        FormBody requestBody =
                new FormBody.Builder()
                        .build();

        ApiEndpoints.selectYfIntegralInfo(requestBody, consumeIntegralCallback);
        ApiEndpoints.findYfMoneyInfo(requestBody, yunFuMoneyCallback);

        // User settings and balances; the callback sets userInfo and payAmount and decides which
        // deduction rows are shown.
        ApiEndpoints.findUserUnionPay(
                new FormBody.Builder()
                        .add("productType", productType)
                        .add("orderPayId", orderPayId)
                        .build(),
                new UserInfoCallback());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }


    /**
     * While this activity is registered, EventBus hands every posted String to all three String
     * subscribers here, so each one acts only on its own values. "KLTOK" closes the screen;
     * "dealcancel" calls cancelOrder, which closes it after the server answers either way.
     */
    @Subscribe
    public void onPayFinishEvent(String payResult) {
        if (payResult.equals("KLTOK")) {
            finish();
        } else if (payResult.equals("dealcancel")) {
            cancelOrder(orderPayId);
        }
    }


    /**
     * On "updatePasswordSuccess" reloads the user settings so that passWord reflects a newly set
     * password; UserInfoCallback hides the loading dialog shown here.
     */
    @Subscribe
    public void updatePasswordEvent(String status) {
        if ("updatePasswordSuccess".equals(status)) {
            showLoadingDialog();
            ApiEndpoints.findUserUnionPay(
                    new FormBody.Builder()
                            .add("productType", productType)
                            .add("orderPayId", orderPayId)
                            .build(),
                    new UserInfoCallback());
        }
    }
    /**
     * 校验以及支付
     * @param type
     * @param totalValue
     */
    private void checkAndPay(String type, String totalValue){
        // Turns a tap on an unchecked deduction switch into either an applied deduction or a
        // password step. totalValue is the user's balance for that type. Nothing happens while
        // userInfo is missing or the balance is empty, and the switch stays unchecked because only
        // applyDeduction checks it. A parse failure is caught below and also leaves the screen as
        // it was.
        try {
            //积分信息未同步
            if (userInfo == null || TextUtils.isEmpty(totalValue)){
                return;
            }

                // Both the balance and the capped deduction must be positive. Example: a balance
                // of "50" with a cap of "20" gives a deduction of 20 and continues; a cap of "0"
                // gives 0 and the tap does nothing. Once verifyCode is set, another deduction type
                // is applied without a second password prompt.
                if (Double.parseDouble(totalValue) > 0 && getDeductionAmount(type) > 0){
                    if (!TextUtils.isEmpty(verifyCode)) {
                        applyDeduction(type);
                        return;
                    }else {
                        // passWord 1 means a pay password exists; any other value leads to the
                        // set-password prompt below.
                        if (userInfo.passWord == 1){
                            showLoadingDialog();
                            // findTimeRemaining decides how the password is asked for. Success
                            // opens a prompt with fixed text; an error code opens a prompt with
                            // the server's message (1012), a countdown notice (1311) or a toast.
                            ApiEndpoints.findTimeRemaining(
                                    new FormBody.Builder()
                                            .build(),
                                    new ResultCallback() {
                                        @Override
                                        public void onResultWithData(String code, String msg, String data) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideLoadingDialog();
                                                    final PayPasswordDialog passwordDialog =
                                                            new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog,
                                                                    "使用虚拟资产，请输入示例商城支付密码，验证通过后，使用消费值无需再验证。", CashierNewActivity.this,
                                                                    0);
                                                    passwordDialog.setOnPasswordFinishListener(
                                                            new PayPasswordDialog.OnPasswordFinishListener() {
                                                                @Override
                                                                public void onFinish(String password) {
                                                                    // The password is saved before verification so that
                                                                    // applyDeduction can copy it into verifyCode once
                                                                    // VerifyPasswordCallback succeeds; that callback
                                                                    // also hides the loading dialog shown here.
                                                                    showLoadingDialog();
                                                                    payPassword = password;
                                                                    verifyPayPassword(type,password);
                                                                    passwordDialog.dismiss();
                                                                }
                                                            });
                                                    passwordDialog.showFromActivity(CashierNewActivity.this);
                                                }
                                            });


                                        }

                                        @Override
                                        public void onResult2(String code, final String msg) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideLoadingDialog();
                                                    if ("1012".equals(code)) {//需要密码

                                                        final PayPasswordDialog passwordDialog =
                                                                new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog, msg, CashierNewActivity.this,
                                                                        1);
                                                        passwordDialog.setOnPasswordFinishListener(
                                                                new PayPasswordDialog.OnPasswordFinishListener() {
                                                                    @Override
                                                                    public void onFinish(String password) {
                                                                        showLoadingDialog();
                                                                        payPassword = password;
                                                                        verifyPayPassword(type, password);
                                                                        passwordDialog.dismiss();
                                                                    }

                                                                });
                                                        passwordDialog.showFromActivity(CashierNewActivity.this);

                                                    } else if ("1311".equals(code)) {
                                                        // For 1311 the message body is JSON parsed into
                                                        // LFYanZhengBean; its str is shown and its expire
                                                        // drives the dialog countdown. No password prompt
                                                        // follows, so no deduction is applied.
                                                        LFYanZhengBean bean = gson.fromJson(msg, LFYanZhengBean.class);
                                                        new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_5)
                                                                .setTitle("安全验证")
                                                                .setMessage(bean.str)
                                                                .setPositiveButton(R.drawable.lf_bao_know,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                                                .setCountdown(bean.expire)
                                                                .create()
                                                                .show();
                                                    }else {
                                                        ToastUtils.showShortText(getBaseContext(), msg);
                                                    }
                                                }
                                            });

                                        }
                                    }
                            );
                        }else{
                            // Without a pay password the user is offered SetPayPasswordActivity; a
                            // later "updatePasswordSuccess" event reloads userInfo so the next tap
                            // can reach the prompt.
                            new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_2)
                                    .setTitle("支付密码设置")
                                    .setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                                    .setPositiveButton(R.drawable.password_not_set,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(new Intent(CashierNewActivity.this,
                                                    SetPayPasswordActivity.class));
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
                            return ;
                        }

                    }

            }


        } catch (Exception e) {
            // Parse errors on the balance strings end the attempt without any message.
            e.printStackTrace();
        }


    }

    /**
     * 隐藏部分并输出最终支付值
     */
    private void showOnlyNeedPayLayout() {
        // Returns the header to the single-total layout after a deduction is switched off;
        // applyDeduction makes the opposite visibility changes.
        mTvTopLianfuDeduction.setVisibility(View.GONE);

        mLlTopNeedPay.setVisibility(View.GONE);//顶部应付
        mLlTopRealPay.setVisibility(View.GONE);//顶部实付

        mLlOnlyNeedPay.setVisibility(View.VISIBLE); //总共需要

        mTvBottomLianFuTip.setVisibility(View.GONE);//联付余额
    }

    /**
     * Undoes any deduction: payAmount goes back to totalMoney and yunFuValueType to
     * TYPE_NO_DEDUCTION. verifyCode is kept, so switching a deduction on again skips the password
     * prompt.
     */
    private void resetPayAmount(){
        yunFuValueType = TYPE_NO_DEDUCTION;
        payAmount = totalMoney;
        tvPayPrice.setText(MoneyFormatUtils.formatAmount(payAmount) + "元");
    }

    @OnClick({R.id.rltBack,
            R.id.rltThird,
            R.id.btnPay,
            R.id.cb_yunfubao_switch_pay,//启用云付宝
            R.id.rl_consume_integral, //启用通积值
            R.id.cb_consume_switch,   //启用通积通
            R.id.cb_yunfu_integral_switch, //启用现金通积通开关
            R.id.cb_duilian_switch,//启用断联开关
            R.id.rl_cashier_rull,
            R.id.rl_yunfu_integral_pay

    })
    public void onViewClicked(View view) {

        // Dispatch for every bound click. A deduction switch that is already checked is turned off
        // here directly, while an unchecked one goes through checkAndPay. The two full-payment
        // rows first pass checkCertification.
        switch (view.getId()) {

            // Pay button: the reward value is tried first, then the consume integral, then the
            // selected third-party channel. A balance payment needs a pay password, a balance that
            // covers payAmount and, where the user's has*Use flag is 2, an active deduction.
            case R.id.btnPay://正式开始支付
                if (mCbYunFuIntegral.isChecked()){
                    if (userInfo.passWord == 1){

                        // Worked example: a total of 100 with a 30 duilian deduction leaves
                        // payAmount "70.0"; a reward balance of 80 passes, while 60 shows "余额不足!".
                        if (Double.parseDouble(payAmount) <= yunFuMoney) {
                            // hasMoneyUse 2 means the reward value may only be used together with
                            // a deduction; while yunFuValueType is still TYPE_NO_DEDUCTION the
                            // user is told to switch one on and nothing is paid.
                            if (yunFuValueType.equals(TYPE_NO_DEDUCTION) && userInfo.hasMoneyUse == 2){
                                new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_6)
                                        .setTitle("联合支付")
                                        .setMessage("亲，根据平台规定，奖励值需要和联付绑定使用，请在上方打开联付功能。")
                                        .setPositiveButton(R.drawable.lf_bao_know,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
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
                                return ;
                            }
                            // After a verified deduction the stored password is reused as payWord
                            // behind a confirm dialog; otherwise requestPayWord asks for one.
                            // Business type "2" marks a reward-value payment.
                            if (!"".equals(verifyCode)) {
                                new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_4)
                                        .setMessage("已通过安全验证，是否支付订单？")
                                        .setPositiveButton(R.drawable.lf_cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setNegativeButton(R.drawable.lf_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showLoadingDialog();
                                                payYunfuValue("2", verifyCode);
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
                            }else{
                                requestPayWord("2");
                            }
                        }else{
                            ToastUtils.showShortText(this, "余额不足!");
                        }
                    }else {
                        new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_2)
                                .setTitle("支付密码设置")
                                .setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                                .setPositiveButton(R.drawable.password_not_set,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(CashierNewActivity.this,
                                                SetPayPasswordActivity.class));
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

                }else if (mCbConsumeIntegral.isChecked()){
                    // Same checks for the consume integral balance, using consumeIntegral,
                    // hasIntegralUse and business type "1".
                    if (userInfo.passWord == 1){
                        if (Double.parseDouble(payAmount) <= consumeIntegral) {
                            if (yunFuValueType.equals(TYPE_NO_DEDUCTION) && userInfo.hasIntegralUse == 2){
                                new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_6)
                                        .setTitle("联合支付")
                                        .setMessage("亲，根据平台规定，通兑值需要和联付绑定使用，请在上方打开联付功能。")
                                        .setPositiveButton(R.drawable.lf_bao_know,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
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
                                return ;
                            }
                            if (!"".equals(verifyCode)) {
                                new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_4)
                                        .setMessage("已通过安全验证，是否支付订单？")
                                        .setPositiveButton(R.drawable.lf_cancel,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .setNegativeButton(R.drawable.lf_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                showLoadingDialog();
                                                payYunfuValue("1", verifyCode);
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
                            }else{
                                requestPayWord("1");
                            }
                        }else{
                            ToastUtils.showShortText(this, "余额不足!");
                        }
                    }else {
                        new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_2)
                                .setTitle("支付密码设置")
                                .setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                                .setPositiveButton(R.drawable.password_not_set,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(CashierNewActivity.this,
                                                SetPayPasswordActivity.class));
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

                }else{
                    // No balance method is checked, so a third-party channel id is required.
                    if (selectedPayChannelId != null) {
                        payWithChannel(selectedPayChannelId);
                    } else {
                        ToastUtils.showShortText(this, "请选择支付方式！");
                    }
                }

                break;

            // Turning the consume deduction off also restores the consume integral full-payment
            // row, which resetOtherSwitches hid when this deduction was chosen. It then refreshes
            // the labels, restores the single-total header and resets payAmount.
            case R.id.cb_consume_switch: //通积值
                if (mCbCosumeSwitch.isChecked()){ //如果这时候是开着,就关了
                    mCbCosumeSwitch.setChecked(false);
                    setRlConsumeIntegralVisible(true);
                    updateDeductionTexts();
                    showOnlyNeedPayLayout();
                    resetPayAmount();
                    return;
                }
                // A missing userInfo is passed on as a null balance, which checkAndPay ignores.
                checkAndPay(TYPE_CONSUME_INTEGRAL, userInfo == null ? null : userInfo.totalIntegral);
                break;
            // The duilian and yunfubao deductions hide no other row when chosen, so turning them
            // off only refreshes the labels, the header and the amount.
            case R.id.cb_duilian_switch:
                if (mCbDuilianSwitch.isChecked()){
                    mCbDuilianSwitch.setChecked(false);
                    updateDeductionTexts();
                    showOnlyNeedPayLayout();
                    resetPayAmount();

                    return;
                }

                checkAndPay(TYPE_DUILIAN, userInfo == null ? null : userInfo.totalDuilian);
                break;


            // Turning this deduction off brings back the reward-value full-payment row that
            // resetOtherSwitches hid.
            case R.id.cb_yunfu_integral_switch:  //现金通积值
                if (mCbYfIngegral.isChecked()){
                    mCbYfIngegral.setChecked(false);
                    setMoneyPayVisible(true);
                    updateDeductionTexts();
                    showOnlyNeedPayLayout();
                    resetPayAmount();
                    return;
                }
                checkAndPay(TYPE_YUNFU_INTEGRAL, userInfo == null ? null : userInfo.totalMoneyIntegral);
                break;

            case R.id.cb_yunfubao_switch_pay: //云付宝
                if (mCbYunFuBaoSwitch.isChecked()){
                    mCbYunFuBaoSwitch.setChecked(false);
                    updateDeductionTexts();
                    showOnlyNeedPayLayout();
                    resetPayAmount();
                    return;
                }

                checkAndPay(TYPE_YUNFUBAO, userInfo == null ? null : userInfo.availableMoney);
                break;

            // Both full-payment rows first run a real-name check from the base class. The
            // callback's status gates applyConsumeIntegral and applyRewardValue, which return at
            // once on false.
            case R.id.rl_consume_integral: //通积值
                checkCertification(getString(R.string.text_yunfu_point_real_name), "4", new WYBaseActivity.CertificationCallback() {
                    @Override
                    public void onResult(boolean status) {
                        applyConsumeIntegral(status);
                    }
                });
                break;
            case R.id.rl_yunfu_integral_pay: //奖励值
                checkCertification(getString(R.string.text_consumer_point_real_name), "3", new WYBaseActivity.CertificationCallback() {
                    @Override
                    public void onResult(boolean status) {
                        applyRewardValue(status);
                    }
                });
                break;

            case R.id.rltBack:

                EventBus.getDefault().post("refreshShopCar");

                // Only a missing flag opens the order list. Any other flag just closes the screen.
                // "refreshShopCar" is posted in every case.
                if (flag == null) {
                    Intent intent = new Intent(getBaseContext(), MyOrderActivtity.class);
                    intent.putExtra("orderType", 1);
                    startActivity(intent);
                    finish();

                } else {
                    if ("1".equals(flag)) {//开卡
                        finish();
                    } else if ("2".equals(flag)) {//升级
                        finish();
                    } else {
                        finish();
                    }

                }

                break;

            // Expands or collapses the channel list and flips the arrow icon to match.
            case R.id.rltThird://第三方支付
                if (rlvPayList.getVisibility() == View.VISIBLE) {
                    rlvPayList.setVisibility(View.GONE);
                    ivThirdType.setBackgroundResource(R.drawable.ic_arrow_right);
                } else {
                    rlvPayList.setVisibility(View.VISIBLE);
                    ivThirdType.setBackgroundResource(R.drawable.ic_arrow_down);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks for the pay password for a balance payment and sends it straight to payYunfuValue with
     * the given business type. Unlike the deduction prompt, the password is not stored in
     * payPassword or verifyCode, so the next payment asks again.
     */
    private void requestPayWord(final String paymentType){
        ApiEndpoints.findTimeRemaining(
                new FormBody.Builder()
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final PayPasswordDialog passwordDialog =
                                        new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog,
                                                "请输入6位示例商城支付密码验证身份", CashierNewActivity.this,
                                                0);
                                passwordDialog.setOnPasswordFinishListener(
                                        new PayPasswordDialog.OnPasswordFinishListener() {
                                            @Override
                                            public void onFinish(String password) {
                                                // No loading dialog is shown before this call;
                                                // payYunfuValue's callbacks call hideLoadingDialog
                                                // on both outcomes.
                                                payYunfuValue(paymentType, password);
                                                passwordDialog.dismiss();
                                            }
                                        });
                                passwordDialog.showFromActivity(CashierNewActivity.this);
                            }
                        });


                    }

                    @Override
                    public void onResult2(String code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("1012".equals(code)) {//需要密码

                                    final PayPasswordDialog passwordDialog =
                                            new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog, msg, CashierNewActivity.this,
                                                    1);
                                    passwordDialog.setOnPasswordFinishListener(
                                            new PayPasswordDialog.OnPasswordFinishListener() {
                                                @Override
                                                public void onFinish(String password) {
                                                    payYunfuValue(paymentType, password);
                                                    passwordDialog.dismiss();
                                                }

                                            });
                                    passwordDialog.showFromActivity(CashierNewActivity.this);

                                } else if ("1311".equals(code)) {
                                    // Same 1311 handling as in checkAndPay: a countdown notice and
                                    // no retry.
                                    LFYanZhengBean bean = gson.fromJson(msg, LFYanZhengBean.class);
                                    new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_5)
                                            .setTitle("安全验证")
                                            .setMessage(bean.str)
                                            .setPositiveButton(R.drawable.lf_bao_know,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setCountdown(bean.expire)
                                            .create()
                                            .show();
                                }else {
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            }
                        });

                    }
                }
        );
    }

    /**
     * 支付参数
     */
    private void payWithChannel(String payType) {
        // Requests payment parameters for a third-party channel. The body carries the active
        // deduction type (TYPE_NO_DEDUCTION when none), termId "2", the device's Wi-Fi address and
        // the channel id as payType. The reply's data is parsed as PayBean, and the first non-null
        // of unionPay, wechat and alipay_res is launched through PayUtils; the outcome is handled
        // in onEvent and onActivityResult.
        ApiEndpoints.payOrder(
                new FormBody.Builder()
                        .add("orderPayId", orderPayId)
                        .add("yunFuValueType", yunFuValueType)
                        .add("termId", "2")
                        .add("appip", getLocalIp())
                        .add("payType", payType)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        // An empty data string on success launches nothing and leaves the screen
                        // unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    PayBean bean = new Gson().fromJson(data, PayBean.class);

                                    if (bean != null) {
                                        // Only one launcher runs, in this order of precedence,
                                        // even if the bean carries more than one block.
                                        if(bean.unionPay != null){
                                            PayUtils.startUnionPay(CashierNewActivity.this, bean.unionPay.tn);
                                        }else if(bean.wechat != null){
                                            PayUtils.payWithWeChat(activity, bean.wechat);

                                        }else if(bean.alipay_res != null){
                                            ToastUtils.showShortText(CashierNewActivity.this, "正在启动支付宝支付！");
                                            PayUtils.payWithAlipay(bean.alipay_res, CashierNewActivity.this);
                                        }

                                    }

                                }
                            });

                        }

                    }

                    @Override
                    public void onResult2(String code, final String msg) {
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
        // 获取wifi服务
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = formatIp(ipAddress);
        return ip;
    }

    private String formatIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * Handles payment outcome strings. Each of the three "...ok" values asks the server to confirm
     * the order. Any success callback counts as paid: on the UI thread it posts "payok" and a
     * PayOkEvent, opens CashierResultActivity with payAmount, the order id and contactInfo, and
     * closes this screen. A failure posts "payfail" and shows the server message. "wxpayfail" only
     * shows a notice, so another method can be chosen.
     */
    @Subscribe
    public void onEvent(String eventStr) {
        if ("wxpayok".equals(eventStr)) {
            showLoadingDialog();
            FormBody requestBody = new FormBody.Builder()
                    .add("orderPayId", orderPayId)
                    .build();
            LogUtils.debug(TAG, "Wei xin update state!" + orderPayId);
            ApiEndpoints.findWeixinPayOrderQuery(requestBody,
                    new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    Intent intent = new Intent(CashierNewActivity.this, CashierResultActivity.class);
                                    intent.putExtra("money", payAmount);
                                    intent.putExtra("orderId", orderPayId);
                                    intent.putExtra("contactInfo", contactInfo);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onResult2(String code, final String msg) {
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
        } else if ("wxpayfail".equals(eventStr)) {
            new PublicDialog.PublicDialogBuilder(CashierNewActivity.this, PublicDialog.STYLE_2)
                    .setContent("亲，微信支付失败，请选择其他支付方式。")
                    .setTitle("很遗憾")
                    .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                    .create()
                    .show();
        } else if ("zfbpayok".equals(eventStr)) {
            // Unlike the "wxpayok" branch, no loading dialog is shown before this query.
            ApiEndpoints.findAliPayOrderQuery(
                    new FormBody.Builder()
                            .add("orderPayId", orderPayId)
                            .build(),
                    new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    Intent intent = new Intent(CashierNewActivity.this, CashierResultActivity.class);
                                    intent.putExtra("money", payAmount);
                                    intent.putExtra("orderId", orderPayId);
                                    intent.putExtra("contactInfo", contactInfo);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onResult2(String code, final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payfail");
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            });


                        }
                    }
            );



        } else if ("unipayok".equals(eventStr)) {
            // Reached when onActivityResult posts "unipayok" for a successful result.
            ApiEndpoints.findUnionPayOrderQuery(
                    new FormBody.Builder()
                            .add("orderPayId", orderPayId)
                            .build(),
                    new ResultCallback() {
                        @Override
                        public void onResultWithData(String code, String msg, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payok");
                                    EventBus.getDefault().post(new PayOkEvent());
                                    Intent intent = new Intent(CashierNewActivity.this, CashierResultActivity.class);
                                    intent.putExtra("money", payAmount);
                                    intent.putExtra("orderId", orderPayId);
                                    intent.putExtra("contactInfo", contactInfo);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onResult2(String code, final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    EventBus.getDefault().post("payfail");
                                    ToastUtils.showShortText(getBaseContext(), msg);
                                }
                            });


                        }
                    }
            );

        }
    }


    /**
     * 使用联付余额支付
     */
    private void payYunfuValue(final String bizType, String code) {
        // Pays the order from a balance. bizType "1" is the consume integral and "2" the reward
        // value; code is the password or verifyCode, sent as payWord together with the active
        // deduction type. Success posts "payok" (without a PayOkEvent, unlike onEvent) and opens
        // CashierResultActivity. A 1012 error prompts again and calls this method with the same
        // bizType, repeating until another outcome; 1311 shows the countdown notice; any other
        // code shows the message.
        ApiEndpoints.yunfuPay(
                new FormBody.Builder()
                        .add("type", bizType)
                        .add("yunFuValueType", yunFuValueType)
                        .add("orderId", orderPayId)
                        .add("payWord", code)
                        .add("valueAddAreaProduct", valueAddAreaProduct)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                EventBus.getDefault().post("payok");
                                Intent intent = new Intent(getBaseContext(), CashierResultActivity.class);
                                intent.putExtra("money", payAmount);
                                intent.putExtra("orderId", orderPayId);
                                intent.putExtra("contactInfo", contactInfo);
                                startActivity(intent);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onResult2(String code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();

                                if ("1012".equals(code)) {

                                    final PayPasswordDialog passwordDialog =
                                            new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog, msg, CashierNewActivity.this,
                                                    1);
                                    passwordDialog.setOnPasswordFinishListener(
                                            new PayPasswordDialog.OnPasswordFinishListener() {
                                                @Override
                                                public void onFinish(String password) {
                                                    payYunfuValue(bizType, password);
                                                    passwordDialog.dismiss();
                                                }

                                            });
                                    passwordDialog.showFromActivity(CashierNewActivity.this);
                                    // Each handled code returns here, so the toast at the end is
                                    // shown only for other codes.
                                    return;

                                } else if ("1311".equals(code)) {
                                    LFYanZhengBean bean = gson.fromJson(msg, LFYanZhengBean.class);
                                    new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_5)
                                            .setTitle("安全验证")
                                            .setMessage(bean.str)
                                            .setPositiveButton(R.drawable.lf_bao_know,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                            .setCloseListener(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setCountdown(bean.expire)
                                            .create()
                                            .show();
                                     return;
                                }

                                ToastUtils.showShortText(getBaseContext(), msg);
                            }
                        });

                    }
                }
        );
    }


    /**
     * 点击通积的逻辑
     * @status : 从校验点进来  是true
     */
    private void applyConsumeIntegral(boolean status) {
        // Toggles the consume integral as the full payment. A false status from the real-name
        // check leaves everything as it is. The balance must cover payAmount, which
        // UserInfoCallback sets, so this path relies on user info having loaded. Example:
        // consumeIntegral 70 with payAmount "70.0" passes; 69.99 shows "通兑值不足".
        if (!status) {//没有通过实名认证，就不动
            return;
        }
        if (consumeIntegral >= Double.parseDouble(payAmount)) {//通积值够？
            // A second tap on a checked row unchecks it, shows the consume deduction switch again
            // if integralUnionPay allows, and swaps back to btnPay1.
            if (mCbConsumeIntegral.isChecked()){
                mCbConsumeIntegral.setChecked(false);
                setConsumeSwitchVisible(true);
                btnPay.setVisibility(View.GONE);
                btnPay1.setVisibility(View.VISIBLE);
            }else{
                if (yunFuValueType.equals(TYPE_NO_DEDUCTION) && userInfo.hasIntegralUse == 2){
                    new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_6)
                            .setTitle("联合支付")
                            .setMessage("亲，根据平台规定，通兑值需要和联付绑定使用，请在上方打开联付功能。")
                            .setPositiveButton(R.drawable.lf_bao_know,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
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
                    return ;
                }
                // Choosing the consume integral hides the consume deduction switch, shows the
                // TYPE_YUNFU_INTEGRAL switch if allowed, unchecks the reward value and clears
                // every third-party selection, so only this method is active.
                setConsumeSwitchVisible(false);
                setYfIntegralVisible(true);
                tvThirdSelected.setVisibility(View.GONE);
                mCbConsumeIntegral.setChecked(true);
                mCbYunFuIntegral.setChecked(false);
                tvPayWay.setText("通兑值支付");
                tvPayPrice.setText(MoneyFormatUtils.formatAmount(payAmount) + getString(R.string.text_price_yuan));
                btnPay.setVisibility(View.VISIBLE);
                btnPay1.setVisibility(View.GONE);
                // Clearing the flags and pushing the list back keeps the adapter in step with
                // payChannels. selectedPayChannelId keeps its value, but the pay button does not
                // read it while a balance method is checked.
                for (LFCashierBean payChannel : payChannels) {//多个第三方取消选中
                    payChannel.isChecked = false;
                }
                payChannelAdapter.setPayChannels(payChannels);
                tvThirdName.setText("三方支付");
                ivThirdIcon.setVisibility(View.VISIBLE);
                ivThirdIcon1.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortText(this, "通兑值不足");
        }
    }

    /**
     *点击奖励值的逻辑
     */
    private void applyRewardValue(boolean status) {
        // Mirror of applyConsumeIntegral for the reward value balance yunFuMoney. Here the body
        // sits inside a try, so a null payAmount ends in the catch and nothing changes.
        if (!status) {//没有通过实名认证，就不动
            return;
        }
        try {
            if (yunFuMoney >= Double.parseDouble(payAmount)) {
                //云付钱包可用余额 >= 余下应付金额
                if (mCbYunFuIntegral.isChecked()) { //如果是打开的
                    mCbYunFuIntegral.setChecked(false);
                    setYfIntegralVisible(true);
                    btnPay.setVisibility(View.GONE);
                    btnPay1.setVisibility(View.VISIBLE);


                } else {
                    if (yunFuValueType.equals(TYPE_NO_DEDUCTION) && userInfo.hasMoneyUse == 2){
                        new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_6)
                                .setTitle("联合支付")
                                .setMessage("亲，根据平台规定，奖励值需要和联付绑定使用，请在上方打开联付功能。")
                                .setPositiveButton(R.drawable.lf_bao_know,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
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
                        return ;
                    }

                    tvThirdSelected.setVisibility(View.GONE);
                    mCbYunFuIntegral.setChecked(true);
                    mCbConsumeIntegral.setChecked(false);

                    // Picking the reward value hides the TYPE_YUNFU_INTEGRAL switch and shows the
                    // consume deduction switch if allowed, the reverse of applyConsumeIntegral.
                    setConsumeSwitchVisible(true);
                    setYfIntegralVisible(false);
                    tvPayWay.setText("奖励值支付");
                    tvPayPrice.setText(MoneyFormatUtils.formatAmount(payAmount) + getString(R.string.text_price_yuan));
                    btnPay.setVisibility(View.VISIBLE);
                    btnPay1.setVisibility(View.GONE);
                    for (LFCashierBean payChannel : payChannels) {//多个第三方取消选中
                        payChannel.isChecked = false;
                    }
                    payChannelAdapter.setPayChannels(payChannels);
                    tvThirdName.setText("三方支付");
                    ivThirdIcon.setVisibility(View.VISIBLE);
                    ivThirdIcon1.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showShortText(this, "奖励值不足");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单取消
     *
     * @param orderPayId
     */
    private void cancelOrder(String orderPayId) {
        // Cancels the order after a "dealcancel" event and closes the screen whether the server
        // accepts or rejects the cancel.
        ApiEndpoints.cancelOrder(
                new FormBody.Builder()
                        .add("orderPayId", orderPayId)
                        .build(),
                new ResultCallback() {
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

                }
        );
    }


    /**
     * Carries the deduction type through the password check. On success the deduction is applied.
     * On 1012 the user is asked again and the check repeats with the same type; on 1311 a
     * countdown notice replaces the prompt; any other error shows the message and leaves the
     * switch unchecked.
     */
    private class VerifyPasswordCallback implements ResultCallback {
        private String type;
        public VerifyPasswordCallback(String type) {
            this.type = type;
        }
        @Override
        public void onResultWithData(String code, final String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Update user info:" + data);

                    hideLoadingDialog();
                    // applyDeduction reads payPassword, which the prompt stored before
                    // verifyPayPassword was called.
                    applyDeduction(type);
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();

                    if ("1012".equals(code)) {

                        final PayPasswordDialog passwordDialog =
                                new PayPasswordDialog(CashierNewActivity.this, R.style.Dialog, msg, CashierNewActivity.this,
                                        1);
                        passwordDialog.setOnPasswordFinishListener(
                                new PayPasswordDialog.OnPasswordFinishListener() {
                                    @Override
                                    public void onFinish(String password) {
                                        showLoadingDialog();
                                        payPassword = password;
                                        verifyPayPassword(type, password);
                                        passwordDialog.dismiss();
                                    }

                                });
                        passwordDialog.showFromActivity(CashierNewActivity.this);

                    } else if ("1311".equals(code)) {
                        LFYanZhengBean bean = gson.fromJson(msg, LFYanZhengBean.class);
                        new PayTipDialog.PayTipDialogBuilder(CashierNewActivity.this, PayTipDialog.STYLE_5)
                                .setTitle("安全验证")
                                .setMessage(bean.str)
                                .setPositiveButton(R.drawable.lf_bao_know,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCountdown(bean.expire)
                                .create()
                                .show();
                    }else {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                }
            });
        }
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPassword(final String type, final String password) {
        // Checks the pay password by calling updateUserUnionPay with onOff "3";
        // VerifyPasswordCallback handles the outcome for the same type.
        ApiEndpoints.updateUserUnionPay(
                new FormBody.Builder()
                        .add("onOff", "3")
                        .add("payPassWord", password)
                        .build(),
                new VerifyPasswordCallback(type)
        );
    }

    /** 应用抵扣 */
    private void applyDeduction(String type) {
        // Marks verification as done for this screen and records the chosen type, so later
        // deductions skip the prompt and payments send this type. The steps run in a set order:
        // labels are reset for all types before the current one is marked, the bottom text reads
        // the new yunFuValueType, and only then is the switch checked.
        verifyCode = payPassword;
        yunFuValueType = type;

        mTvTopLianfuDeduction.setVisibility(View.VISIBLE);
        mLlTopNeedPay.setVisibility(View.VISIBLE);//顶部应付
        mTvBottomLianFuTip.setVisibility(View.VISIBLE);//联付余额
        mLlTopRealPay.setVisibility(View.VISIBLE);//顶部实付
        mLlOnlyNeedPay.setVisibility(View.GONE);

        // 清除其他类型抵扣
        resetOtherSwitches(yunFuValueType);
        updateBottomBalanceText(yunFuValueType);
        setSwitchChecked(yunFuValueType, true);

        // Worked example: totalMoney "100", duiLianValue "30" and totalDuilian "50" give a
        // deduction of 30, remainTotal 70.0 and payAmount "70.0"; the header shows 100, "-30" and
        // 70. The deduction is taken from totalMoney, not from the current payAmount, so switching
        // type replaces the earlier deduction instead of adding to it.
        double deductionAmount = getDeductionAmount(type);
        double remainTotal = Double.parseDouble(totalMoney) - deductionAmount;
        payAmount = String.valueOf(remainTotal);

        mTvTopNeedPay.setText("  " + MoneyFormatUtils.formatAmount(totalMoney));
        mTvTopLianfuDeduction.setText(getTypeLabel(type) + "抵扣:  -" + MoneyFormatUtils.formatAmount(String.valueOf(deductionAmount)));


        mTvTopRealPay.setText(MoneyFormatUtils.formatAmount(String.valueOf(remainTotal)));

        tvPayPrice.setText(MoneyFormatUtils.formatAmount(payAmount) + "元");
    }

    /** 更新各抵扣项的可抵扣文字 */
    private void updateDeductionTexts() {
        // Refreshes the can-deduct text for all four types. A type is deductible when userInfo is
        // loaded, its cap is non-empty and positive, and the user's balance is positive; the
        // amount shown is the smaller of cap and balance. A non-deductible type gets the
        // cannot-deduct text and its row is hidden; this method never makes a row visible. All
        // four share one try, so a parse error in one type skips the types after it.
        try {
            //断联值
            if (userInfo != null && !TextUtils.isEmpty(duiLianValue) && !(Double.parseDouble(duiLianValue) <= 0) && !(Double.parseDouble(userInfo.totalDuilian) <= 0)){
                double deductionAmount = getDeductionAmount(TYPE_DUILIAN);
                mTvDuilianDeduction.setText(getString(R.string.text_deduction)+ MoneyFormatUtils.formatAmount(String.valueOf(deductionAmount)));
            }else{
                mTvDuilianDeduction.setText(getString(R.string.text_can_not_deduction));
                mLlDuilianSwitchPay.setVisibility(View.GONE);
            }
            //消费值
            if (userInfo != null && !TextUtils.isEmpty(consumeValue) && !(Double.parseDouble(consumeValue) <= 0) && !(Double.parseDouble(userInfo.totalIntegral) <= 0)){
                double deductionAmount;
                // Example: consumeValue "40" with totalIntegral "25" shows 25, and with
                // totalIntegral "60" it shows 40. This is the same rule getDeductionAmount uses.
                if (Double.parseDouble(consumeValue) > Double.parseDouble(userInfo.totalIntegral)){
                    deductionAmount = Double.parseDouble(userInfo.totalIntegral);
                }else{
                    deductionAmount = Double.parseDouble(consumeValue);
                }

                mTvConsumeDeduction.setText(getString(R.string.text_deduction )+ MoneyFormatUtils.formatAmount(String.valueOf(deductionAmount)));
            }else{
                mTvConsumeDeduction.setText(getString(R.string.text_can_not_deduction));
                mLlConsumeSwitchPay.setVisibility(View.GONE);
            }

            //云付宝
            if (userInfo != null && !TextUtils.isEmpty(yunFuValue) && !(Double.parseDouble(yunFuValue) <= 0) && !(Double.parseDouble(userInfo.availableMoney) <= 0)){
                double deductionAmount;
                if (Double.parseDouble(yunFuValue) > Double.parseDouble(userInfo.availableMoney)){
                    deductionAmount = Double.parseDouble(userInfo.availableMoney);
                }else{
                    deductionAmount = Double.parseDouble(yunFuValue);
                }
                mTvYfbDeduction.setText(getString(R.string.text_deduction)+ MoneyFormatUtils.formatAmount(String.valueOf(deductionAmount)));
            }else{
                mTvYfbDeduction.setText(getString(R.string.text_can_not_deduction));
                mLlYunFuBaoSwitch.setVisibility(View.GONE);
            }

            //现金通积值
            if (userInfo != null && !TextUtils.isEmpty(yfMoneyValue) && !(Double.parseDouble(yfMoneyValue) <= 0) && !(Double.parseDouble(userInfo.totalMoneyIntegral) <= 0)){
                double deductionAmount;
                if (Double.parseDouble(yfMoneyValue) > Double.parseDouble(userInfo.totalMoneyIntegral)){
                    deductionAmount = Double.parseDouble(userInfo.totalMoneyIntegral);
                }else{
                    deductionAmount = Double.parseDouble(yfMoneyValue);
                }
                mTvYfIntegralDeduction.setText(getString(R.string.text_deduction)+ MoneyFormatUtils.formatAmount(String.valueOf(deductionAmount)));
            }else{
                mTvYfIntegralDeduction.setText(getString(R.string.text_can_not_deduction));
                mLlYfIntegralSwitchPay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 设置底部联付余额 */
    private void updateBottomBalanceText(String type) {
        // Bottom line: type label, "余额", the formatted balance, then the current deduction for
        // yunFuValueType, which applyDeduction has just set to the same type.
        mTvBottomLianFuTip.setText(
                getTypeLabel(type)
                        + "余额"
                        + MoneyFormatUtils.formatAmount(getTypeBalance(type))
                        + "  "
                        + getString(R.string.text_current_deduction)
                        + MoneyFormatUtils.formatAmount(String.valueOf(getDeductionAmount(yunFuValueType))));
    }

    /** 设置开关状态 */
    private void setSwitchChecked(String type, boolean checked) {
        // Checks or unchecks only the switch for the given type; TYPE_NO_DEDUCTION and unknown
        // types change nothing.
        switch (type) {
            case TYPE_CONSUME_INTEGRAL:
                mCbCosumeSwitch.setChecked(checked);
                break;
            case TYPE_DUILIAN:
                mCbDuilianSwitch.setChecked(checked);
                break;
            case TYPE_YUNFUBAO:
                mCbYunFuBaoSwitch.setChecked(checked);
                break;
            case TYPE_YUNFU_INTEGRAL:
                mCbYfIngegral.setChecked(checked);
            default:
                break;
        }
    }

    /** 设置奖励值付款可见性 */
    private void setMoneyPayVisible(boolean visible) {
        // Shows the reward-value row only when openMoneyPay is 2; hiding ignores the flag.
        if (visible) {
            if (userInfo != null && userInfo.openMoneyPay == 2){
                rltZhiFuMoney.setVisibility(View.VISIBLE);
            }
        } else {
            rltZhiFuMoney.setVisibility(View.GONE);
        }
    }

    /** 设置现金通积值联付开关可见性 */
    private void setYfIntegralVisible(boolean visible) {
        // Shows the TYPE_YUNFU_INTEGRAL switch only when yfMoneyUnionPay is 2; hiding ignores the
        // flag.
        if (visible) {
            if (userInfo != null && userInfo.yfMoneyUnionPay == 2) {
                mLlYfIntegralSwitchPay.setVisibility(View.VISIBLE);
            }
        } else {
            mLlYfIntegralSwitchPay.setVisibility(View.GONE);
        }
    }



    /** 设置通积值付款可见性 */
    private void setRlConsumeIntegralVisible(boolean visible) {
        // Shows the consume integral full-payment row only when openIntegralUse is 2; hiding
        // ignores the flag.
        if (visible) {
            if (userInfo != null && userInfo.openIntegralUse == 2){
                mRlConsumeIntegral.setVisibility(View.VISIBLE);
            }
        } else {
            mRlConsumeIntegral.setVisibility(View.GONE);
        }
    }

    /** 设置通积值联付开关可见性 */
    private void setConsumeSwitchVisible(boolean visible) {
        // Shows the consume deduction switch only when integralUnionPay is 2; hiding ignores the
        // flag.
        if (visible) {
            if (userInfo != null && userInfo.integralUnionPay == 2){
                mLlConsumeSwitchPay.setVisibility(View.VISIBLE);
            }
        } else {
            mLlConsumeSwitchPay.setVisibility(View.GONE);
        }
    }




    /** 重置其他开关的文字 */
    private void resetOtherSwitches(String currentType) {
        // Keeps one deduction active. Labels for all types are reset first, then the chosen one
        // reads "已抵扣" and the other three switches are unchecked. It also sets the two
        // full-payment rows: the consume integral row is hidden for the consume deduction and the
        // reward-value row for TYPE_YUNFU_INTEGRAL; otherwise each is shown if its flag allows.
        updateDeductionTexts(); //其他的
        // These are reference comparisons. The type arriving here is the class constant itself,
        // passed from onViewClicked through checkAndPay, so a caller must pass the constants
        // rather than equal strings built elsewhere.
        if (currentType == TYPE_YUNFUBAO){
            mTvYfbDeduction.setText("已抵扣");//可用额度
            mCbCosumeSwitch.setChecked(false);
            mCbDuilianSwitch.setChecked(false);
            mCbYfIngegral.setChecked(false);

            setRlConsumeIntegralVisible(true);

            setMoneyPayVisible(true);
        }else if (currentType == TYPE_CONSUME_INTEGRAL){
            mTvConsumeDeduction.setText("已抵扣");
            mCbDuilianSwitch.setChecked(false);
            mCbYunFuBaoSwitch.setChecked(false);
            mCbYfIngegral.setChecked(false);

            setRlConsumeIntegralVisible(false);  //直接隐藏
            setMoneyPayVisible(true);
        }else if(currentType == TYPE_DUILIAN){
            mTvDuilianDeduction.setText("已抵扣");
            mCbCosumeSwitch.setChecked(false);
            mCbYunFuBaoSwitch.setChecked(false);
            mCbYfIngegral.setChecked(false);

            setRlConsumeIntegralVisible(true);
            setMoneyPayVisible(true);
        }else if(currentType == TYPE_YUNFU_INTEGRAL){
            mTvYfIntegralDeduction.setText("已抵扣");
            mCbDuilianSwitch.setChecked(false);
            mCbCosumeSwitch.setChecked(false);
            mCbYunFuBaoSwitch.setChecked(false);
            setRlConsumeIntegralVisible(true);
            setMoneyPayVisible(false);
        }
    }

    private double getDeductionAmount(String bizType) {
        // Smaller of the order's cap and the user's balance for a type. Example: yunFuValue "20"
        // with availableMoney "12.5" gives 12.5. Returns 0 for TYPE_NO_DEDUCTION or any other
        // type, and also for a null type, a null userInfo or a value that does not parse, because
        // the exception is caught.
        try {
            switch (bizType) {
                case TYPE_YUNFUBAO: {
                    double yunFu = Double.parseDouble(yunFuValue);
                    double balance = Double.parseDouble(userInfo.availableMoney);
                    return Math.min(yunFu, balance);
                }
                case TYPE_CONSUME_INTEGRAL: {
                    double consume = Double.parseDouble(consumeValue);
                    double totalConsume = Double.parseDouble(userInfo.totalIntegral);
                    return Math.min(consume, totalConsume);
                }
                case TYPE_DUILIAN: {
                    double duilian = Double.parseDouble(duiLianValue);
                    double totalDuilian = Double.parseDouble(userInfo.totalDuilian);
                    return Math.min(duilian, totalDuilian);
                }
                case TYPE_YUNFU_INTEGRAL: {
                    double zhiFuMoney = Double.parseDouble(yfMoneyValue);
                    // This local totalMoney hides the field of the same name within the case.
                    double totalMoney = Double.parseDouble(userInfo.totalMoneyIntegral);
                    return Math.min(zhiFuMoney, totalMoney);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Label used in the header and the bottom text; empty for types without one.
     */
    private String getTypeLabel(String bizType) {
        switch (bizType) {
            case TYPE_YUNFUBAO:
                return getString(R.string.text_yfb);
            case TYPE_CONSUME_INTEGRAL:
                return getString(R.string.text_consume_integral);
            case TYPE_DUILIAN:
                return getString(R.string.text_duilian_integral);
            case TYPE_YUNFU_INTEGRAL:
                return getString(R.string.text_yunfu_integral);
            default:
                return "";
        }
    }

    private String getTypeBalance(String bizType) {
        // Raw balance string for the type, or "0.0" when user info is missing or the type has no
        // balance; updateBottomBalanceText formats it.
        if (userInfo == null) {
            return "0.0";
        }
        switch (bizType) {
            case TYPE_YUNFUBAO:
                return userInfo.availableMoney;
            case TYPE_CONSUME_INTEGRAL:
                return userInfo.totalIntegral;
            case TYPE_DUILIAN:
                return userInfo.totalDuilian;
            case TYPE_YUNFU_INTEGRAL:
                return userInfo.totalMoneyIntegral;
            default:
                return "0.0";
        }
    }

    /**
     * Same rules as the rltBack branch in onViewClicked; any other flag uses the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {

        EventBus.getDefault().post("refreshShopCar");

        if (flag == null) {
            Intent intent = new Intent(getBaseContext(), MyOrderActivtity.class);
            intent.putExtra("orderType", 1);
            startActivity(intent);
            finish();

        } else if ("1".equals(flag)) {//开卡
            finish();
        } else if ("2".equals(flag)) {//升级
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Reads "pay_result" from the returned intent. "success" in any letter case becomes a
     * "unipayok" event, which onEvent in this same activity picks up to confirm the order with the
     * server. A null intent or any other value is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String resultMsg = data.getExtras().getString("pay_result");
        if (resultMsg.equalsIgnoreCase("success")) {
            EventBus.getDefault().post("unipayok");
        }
    }

    /**
     * Handles selectYfIntegralInfo: reads nowIntegral from the JSON object, stores it in
     * consumeIntegral, and enables the consume integral full-payment choice only when it is above
     * zero. Example: "0" disables it, while "12.5" enables it and shows the amount. An empty reply
     * leaves consumeIntegral at 0.
     */
    private class ConsumeIntegralCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nowIntegral = new JsonParser().parse(data).getAsJsonObject().get("nowIntegral").getAsString();
                        consumeIntegral = Double.valueOf(nowIntegral);

                        if (consumeIntegral <= 0) {
                            mCbConsumeIntegral.setEnabled(false);
                            mCbConsumeIntegral.setFocusable(false);
                        } else {
                            mCbConsumeIntegral.setEnabled(true);
                            mCbConsumeIntegral.setFocusable(true);
                        }

                        mTvConsumeIntegral.setText(MoneyFormatUtils.formatAmount(nowIntegral));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Handles findYfMoneyInfo the same way for the reward value: bean.money becomes yunFuMoney and
     * gates mCbYunFuIntegral.
     */
    private class YunFuMoneyCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        YunFuqianBaoMoneyBean bean = gson.fromJson(data,YunFuqianBaoMoneyBean.class);
                        yunFuMoney = bean.money;

                        if (yunFuMoney <= 0) {
                            mCbYunFuIntegral.setFocusable(false);
                            mCbYunFuIntegral.setEnabled(false);
                        } else {
                            mCbYunFuIntegral.setFocusable(true);
                            mCbYunFuIntegral.setEnabled(true);
                        }

                        tvYunFuMoneyContent.setText(MoneyFormatUtils.formatAmount(Double.toString(yunFuMoney)));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }


    /**
     * Stores userInfo, shows totalMoney and sets payAmount to it on every successful reply,
     * including the reload after updatePasswordEvent. Row visibility is then set from the user's
     * flags, and updateDeductionTexts hides any deduction row with nothing to deduct.
     */
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();

                        userInfo = gson.fromJson(data, LFUserInfoBean.class);
                        mTvOnlyNeedPay.setText(MoneyFormatUtils.formatAmount(totalMoney));
                        payAmount = totalMoney;
                        // A value of 1 hides the reward-value row; any other value shows it.
                        rltZhiFuMoney.setVisibility(userInfo.openMoneyPay == 1 ? View.GONE : View.VISIBLE);
                        mLlDuilianSwitchPay.setVisibility(userInfo.duiLianUnionPay == 2 ? View.VISIBLE : View.GONE);
                        // These setters hide when passed false and show only when their own flag
                        // is 2, so each row ends up matching its flag.
                        setYfIntegralVisible(userInfo.yfMoneyUnionPay == 2);
                        setConsumeSwitchVisible(userInfo.integralUnionPay == 2);

                        updateDeductionTexts();

                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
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
     * Builds the channel list: parses data into payChannels, attaches a new CashierPayAdapter with
     * a non-scrolling layout manager, and hides the third-party row when the list is empty. An
     * empty reply changes nothing.
     */
    private class PayListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();

                        payChannels = JsonUtils.parseList(data, LFCashierBean.class);

                        payChannelAdapter = new CashierPayAdapter(CashierNewActivity.this);
                        rlvPayList.setLayoutManager(new LinearLayoutManager(CashierNewActivity.this) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        if(payChannels.size()==0){
                            rltThird.setVisibility(View.GONE);
                        }
                        rlvPayList.setAdapter(payChannelAdapter);
                        payChannelAdapter.setPayChannels(payChannels);

                        payChannelAdapter.setPayChannelListener(new CashierPayAdapter.OnPayChannelListener() { //三方支付打开后的监听
                            @Override
                            public void onPayChannelSelected(boolean isChecked, int position, String payType, String outChannelId, String payName) {
                                // Selection is exclusive: all channel flags and both balance
                                // choices are cleared before the tapped channel takes isChecked
                                // from the adapter.
                                for (LFCashierBean payChannel : payChannels) {//多个第三方取消选中
                                    payChannel.isChecked = false;
                                }
                                //点击了某一个
                                mCbYunFuIntegral.setChecked(false);
                                mCbConsumeIntegral.setChecked(false);


                                // position indexes payChannels, the same list the adapter was
                                // given.
                                selectedChannel = payChannels.get(position);
                                selectedChannel.isChecked = isChecked;

                                payChannelAdapter.setPayChannels(payChannels);


                                if (isChecked) {
                                    ivThirdType.setBackgroundResource(R.drawable.arrow_right);
                                    ivThirdIcon.setVisibility(View.GONE);

                                    ivThirdIcon1.setVisibility(View.VISIBLE);
                                    ivThirdIcon1.setBackgroundResource(0);
                                    ImageUtils2.displayImage(CashierNewActivity.this, ivThirdIcon1, payChannels.get(position).payLogo);

                                    tvThirdName.setText(payName);
                                    tvThirdSelected.setVisibility(View.VISIBLE);
                                    tvPayPrice.setText(MoneyFormatUtils.formatAmount(payAmount)+"元");

                                    btnPay.setVisibility(View.VISIBLE);
                                    btnPay1.setVisibility(View.GONE);
                                    // Only these three payType values set selectedPayChannelId;
                                    // any other type updates the display but leaves the previous
                                    // id in place.
                                    if ("ALI_PAY".equals(payType)) {
                                        selectedPayChannelId = payChannels.get(position).id;
                                        tvPayWay.setText(payName+"支付");
                                    }else if("WECHAT_PAY".equals(payType)){
                                        selectedPayChannelId = payChannels.get(position).id;
                                        tvPayWay.setText(payName+"支付");
                                    }else if("BANK_PAY".equals(payType)){
                                        selectedPayChannelId = payChannels.get(position).id;
                                        tvPayWay.setText(payName+"支付");
                                    }
                                } else {
                                    // Unchecking restores the plain "三方支付" display and swaps back
                                    // to btnPay1.
                                    ivThirdType.setBackgroundResource(R.drawable.arrow_bottom);

                                    tvThirdSelected.setVisibility(View.GONE);
                                    tvThirdName.setText("三方支付");
                                    ivThirdIcon.setVisibility(View.VISIBLE);
                                    ivThirdIcon1.setVisibility(View.GONE);
                                    btnPay.setVisibility(View.GONE);
                                    btnPay1.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
            }

        }

        /**
         * If the channel list cannot be loaded, the third-party row is hidden and only balance
         * payments remain.
         */
        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    rltThird.setVisibility(View.GONE);

                    ToastUtils.showShortText(CashierNewActivity.this, msg);
                }
            });
        }
    }


    //规则
    private class NoticeCallback implements ResultCallback {
        /**
         * Shows a rule dialog from a JSON array reply: an empty reply or "[]" shows nothing;
         * otherwise the "content" of the first element is displayed in a RuleDialog.
         */
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();

                        if (data == null || "".equals(data) || "[]".equals(data)) {
                            return;
                        }

                        JsonArray arr = new JsonParser().parse(data).getAsJsonArray();
                        String str = arr.get(0).getAsJsonObject().get("content").getAsString();

                        new RuleDialog(CashierNewActivity.this, R.style.Dialog, str)
                                .showFromActivity(CashierNewActivity.this);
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
                    ToastUtils.showShortText(CashierNewActivity.this, msg);
                }
            });
        }
    }
}
