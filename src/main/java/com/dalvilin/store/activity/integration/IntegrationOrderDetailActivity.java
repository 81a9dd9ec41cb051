/*
 * Shows one exchange trade order and lets the buyer or seller act on it. initData works out the
 * order number, fetches the order, and on the UI thread fills the texts and sets which buttons,
 * radios and code icons are usable, according to my_role, status and the appeal flags.
 * onViewClicked dispatches every tap: the payment radios set payType, and the pay, cancel and
 * confirm-receipt buttons post order_sn to the server and close the screen when they succeed. The
 * appeal button opens IntegrationOrderAppealActivity with request code 100, and its return reloads
 * the order. orderSn, orderDetail, payType and sellerUsername are shared between the load and the
 * click handlers.
 */
package com.dalvilin.store.activity.integration;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.IntegrationShoppingMallOrderDetailBean;
import com.dalvilin.store.dialog.ShowPayCodeDialog;
import com.dalvilin.store.holder.EmptyMarker;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.permission.PermissionCallback;
import com.dalvilin.store.permission.PermissionManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

@Route(path = "/Integration/orderDetail")
public class IntegrationOrderDetailActivity extends WYBaseActivity {

    /**
     * Binding made in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * ARouter.inject in initData fills this from the "parameter" extra; it is a JSON object that
     * may carry order_sn when the plain extra is absent.
     */
    @Autowired

    public String parameterJson;
    @BindView(R.id.iv_back)
    ImageView iv_Back;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_code)
    ImageView iv_Code;
    @BindView(R.id.iv_code_wechat)
    ImageView iv_CodeWechat;

    /**
     * Last order loaded by initData; it stays null until a response with non-empty data arrives,
     * and the appeal and pay-code handlers read it.
     */
    private IntegrationShoppingMallOrderDetailBean orderDetail;

    @BindView(R.id.rb_alipay)
    RadioButton rb_Alipay;
    @BindView(R.id.rb_wechat)
    RadioButton rb_Wechat;


    @BindView(R.id.tv_alipay_account)
    TextView tv_AlipayAccount;
    @BindView(R.id.tv_alipay_copy)
    TextView tv_AlipayCopy;
    @BindView(R.id.tv_buy_num)
    TextView tv_BuyNum;
    @BindView(R.id.tv_buy_order_number)
    TextView tv_BuyOrderNumber;
    @BindView(R.id.tv_buy_price)
    TextView tv_BuyPrice;
    @BindView(R.id.tv_buy_total_number)
    TextView tv_Buy_TotalNumber;
    @BindView(R.id.tv_pay_code)
    TextView tv_PayCode;
    @BindView(R.id.tv_pay_code_tip)
    TextView tv_Pay_CodeTip;
    @BindView(R.id.tv_seller)
    TextView tv_Seller;
    @BindView(R.id.tv_wechat_account)
    TextView tv_WechatAccount;
    @BindView(R.id.tv_wechat_copy)
    TextView tv_WechatCopy;
    @BindView(R.id.tv_tips)
    TextView tv_Tips;
    // 确认支付
    @BindView(R.id.btn_confirm_pay)
    Button btn_ConfirmPay;
    // 取消订单
    @BindView(R.id.btn_cancel_order)
    Button btn_CancelOrder;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    /**
     * Taken from the loaded order; openSellerChat does nothing while it is null.
     */
    private String sellerUsername;
    /**
     * 0 means WeChat and 1 means Alipay, the same reading applied to the server's pay_type below;
     * only the radio clicks change it.
     */
    private int payType = -1;//未选择
    // 订单编号
    private String orderSn;
    //上诉
    @BindView(R.id.btn_appeal)
    Button btn_appeal;
    // 确认收款
    @BindView(R.id.btn_confirm_receivable)
    Button btn_confirm_receivable;
    @BindView(R.id.tv_seller_title)
    TextView tv_seller_title;
    @BindView(R.id.tv_tip_title)
    TextView tv_tip_title;
    //付款时间
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    //申诉提示
    @BindView(R.id.tv_show_appeal_tip)
    TextView tv_show_appeal_tip;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_integration_order_pay_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Works out the order number, then loads the order and lays out the screen from it;
     * onActivityResult runs it again after an appeal.
     */
    @Override
    protected void initData() {
        orderSn = getIntent().getStringExtra("order_sn");

        // Must run before the check below, which reads parameterJson.
        ARouter.getInstance().inject(this);
        //为null
        if (orderSn == null && parameterJson!=null ){
            Gson gson = new Gson();
            Map map = new HashMap();

            // Gson parses the text into a plain map of raw values, so order_sn is expected as a
            // JSON string; the next line casts it to String.
            Map obj = (Map) gson.fromJson(parameterJson, map.getClass());
            orderSn = (String) obj.get("order_sn");

        }


        // View changes are wrapped in runOnUiThread because Android views may only be changed on
        // the main thread.
        ApiEndpoints.exchangeTradeOrderDetail(new FormBody.Builder().add("order_sn", orderSn).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {


                // Empty data leaves the previous orderDetail in place, so the runnable below lays
                // out the old order again.
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    orderDetail = gson.fromJson(data,IntegrationShoppingMallOrderDetailBean.class);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Without any loaded order the screen is left exactly as it was.
                        if (orderDetail != null) {
                            // Appending "" turns the value into text; a bare int passed to setText
                            // would be taken as a string resource id.
                            tv_BuyNum.setText(orderDetail.sale_quantity + "");
                            tv_Buy_TotalNumber.setText(orderDetail.order_amount + "");
                            tv_BuyOrderNumber.setText(orderDetail.order_sn);
                            tv_PayCode.setText("付款码" + orderDetail.payment_code);
                            sellerUsername = orderDetail.seller_username;
                            // Any role other than "buyer", including null, takes the seller
                            // branch.
                            if ("buyer".equals(orderDetail.my_role)) {
                                //用户角色 为 买家
                                tv_seller_title.setText("出售用户:");
                                tv_Seller.setText(orderDetail.seller_nickname);

                                if (orderDetail.alipay != null) {
                                    tv_AlipayAccount.setText(orderDetail.alipay.account + "");
                                }
                                if (orderDetail.wechat != null) {
                                    tv_WechatAccount.setText(orderDetail.wechat.account + "");
                                }


                                // For a buyer with status 1, the cancel and pay buttons are
                                // hidden. The appeal button shows only when appeal_status is 0 and
                                // can_appeal is 1. Example: status 1, appeal_status 0, can_appeal
                                // 1 shows only btn_appeal plus the pay time. A non-zero
                                // appeal_status shows tips_text instead.
                                if (orderDetail.status == 1) {
                                    if (orderDetail.appeal_status == 0) {
                                        if (orderDetail.can_appeal == 1) {
                                            btn_CancelOrder.setVisibility(View.GONE);
                                            btn_ConfirmPay.setVisibility(View.GONE);
                                            btn_appeal.setVisibility(View.VISIBLE);
                                            tv_order_time.setText("付款时间: " + orderDetail.pay_time);
                                        } else {
                                            btn_CancelOrder.setVisibility(View.GONE);
                                            btn_ConfirmPay.setVisibility(View.GONE);
                                            btn_appeal.setVisibility(View.GONE);
                                        }
                                    } else {
                                        btn_CancelOrder.setVisibility(View.GONE);
                                        btn_ConfirmPay.setVisibility(View.GONE);
                                        btn_appeal.setVisibility(View.GONE);
                                        tv_show_appeal_tip.setText(orderDetail.tips_text + "");
                                        tv_order_time.setText("付款时间: " + orderDetail.pay_time);
                                    }
                                    // Both code icons and both radios are locked, and the radio is
                                    // set from the stored pay_type (0 WeChat, anything else
                                    // Alipay), so the buyer can no longer change the method.
                                    iv_Code.setClickable(false);
                                    iv_CodeWechat.setClickable(false);

                                    if (orderDetail.pay_type == 0) {
                                        rb_Wechat.setChecked(true);
                                    } else {
                                        rb_Alipay.setChecked(true);
                                    }

                                    rb_Alipay.setClickable(false);
                                    rb_Wechat.setClickable(false);

                                } else if (orderDetail.status == 2) {
                                    btn_CancelOrder.setVisibility(View.GONE);
                                    btn_ConfirmPay.setVisibility(View.GONE);
                                    btn_appeal.setVisibility(View.GONE);
                                    btn_confirm_receivable.setVisibility(View.GONE);

                                    if (orderDetail.pay_type == 0) {
                                        rb_Wechat.setChecked(true);

                                        rb_Wechat.setClickable(false);
                                        iv_CodeWechat.setClickable(false);
                                    } else {
                                        rb_Alipay.setChecked(true);
                                        rb_Alipay.setClickable(false);
                                        iv_Code.setClickable(false);


                                    }
                                }else{
                                    // Any other status leaves the buttons' visibility untouched
                                    // and only shows the payment deadline text.
                                    tv_order_time.setText("请在15分钟之内付款！");
                                }

                            } else {
                                //用户角色 为 卖家
                                tv_seller_title.setText("购买用户:");
                                tv_Seller.setText(orderDetail.buyer_nickname);

                                // The seller cannot change the method but can open either code
                                // image; the confirm-receipt button shows unless the status is 2.
                                rb_Alipay.setClickable(false);
                                rb_Wechat.setClickable(false);

                                if (orderDetail.pay_type == 0) {
                                    rb_Wechat.setChecked(true);
                                } else {
                                    rb_Alipay.setChecked(true);
                                }

                                iv_Code.setClickable(true);
                                iv_CodeWechat.setClickable(true);

                                tv_Seller.setText(orderDetail.buyer_nickname);

                                tv_tip_title.setVisibility(View.INVISIBLE);
                                tv_Tips.setVisibility(View.INVISIBLE);
                                btn_confirm_receivable.setVisibility(View.VISIBLE);
                                btn_ConfirmPay.setVisibility(View.GONE);
                                btn_CancelOrder.setVisibility(View.GONE);

                                if (orderDetail.status == 2) {
                                    btn_confirm_receivable.setVisibility(View.GONE);
                                }

                            }

                            // Runs for both roles: a payment method with no account hides its
                            // whole row, and nothing here shows that row again.
                            if (orderDetail.alipay == null || orderDetail.alipay.account == null) {
                                rl_alipay.setVisibility(View.GONE);
                            }

                            if (orderDetail.wechat == null || orderDetail.wechat.account == null) {
                                rl_wechat.setVisibility(View.GONE);
                            }

                        }
                    }
                });


            }

            // This callback does nothing, so the screen keeps whatever it showed before.
            @Override
            public void onResult2(String code, String msg) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this runs after super.onCreate.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if bind never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_code, R.id.iv_code_wechat,  R.id.tv_alipay_copy,
            R.id.tv_wechat_copy, R.id.rb_alipay, R.id.rb_wechat, R.id.btn_confirm_pay, R.id.btn_cancel_order,
            R.id.iv_chat,R.id.btn_appeal,R.id.btn_confirm_receivable, R.id.tv_pay_code, R.id.tv_pay_code_tip})
    public void onViewClicked(View view) {
        // Each tap is dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.iv_code:

                // Opens the pay-code image for the selected method.
                showPayCode();

                break;
            case R.id.iv_code_wechat:

                showPayCode();
                break;

            case R.id.tv_alipay_copy:

                copyToClipboard(tv_AlipayAccount);
                break;
            case R.id.tv_wechat_copy:

                copyToClipboard(tv_WechatAccount);

                break;

            // Each radio click unchecks the other radio itself, records payType and enables only
            // the matching code icon and copy link. Example: tapping Alipay sets payType to 1,
            // makes iv_Code clickable and makes iv_CodeWechat not clickable.
            case R.id.rb_alipay:

                if (rb_Wechat.isChecked()) {
                    rb_Wechat.setChecked(false);
                }
                payType = 1;
                iv_Code.setClickable(true);
                iv_CodeWechat.setClickable(false);

                tv_AlipayCopy.setClickable(true);

                tv_WechatCopy.setClickable(false);

                break;

            case R.id.rb_wechat:

                if (rb_Alipay.isChecked()) {
                    rb_Alipay.setChecked(false);
                }
                payType = 0;
                iv_Code.setClickable(false);
                iv_CodeWechat.setClickable(true);

                tv_AlipayCopy.setClickable(false);

                tv_WechatCopy.setClickable(true);
                break;

            case R.id.btn_confirm_pay:

                // A radio that was checked only by the loaded order leaves payType at -1, so the
                // user still has to tap a radio first.
                if (payType == -1) {

                    ToastUtils.showShortText(this, "请选择支付方式");
                    return;
                }
                confirmPay();// 确认支付
                break;
            case R.id.btn_cancel_order://取消订单

                cancelOrder();

                break;
            case R.id.iv_chat://聊天

                // The permission request is started and the chat opens straight away, without
                // waiting for the request's outcome.
                requestStoragePermission();
                openSellerChat();
                break;
            //上诉
            case R.id.btn_appeal:

                // Passes the order number, the buyer's username as mobile, and the account holder
                // name for the stored pay_type (0 WeChat, 1 Alipay); any other pay_type sends no
                // real_name. Request code 100 makes onActivityResult reload the order.
                Intent intent = new Intent(this, IntegrationOrderAppealActivity.class);
                intent.putExtra("order_sn", orderDetail.order_sn);
                intent.putExtra("mobile", orderDetail.buyer_username);
                if (orderDetail.pay_type == 0) {
                    intent.putExtra("real_name", orderDetail.wechat.name);
                }
                if (orderDetail.pay_type == 1) {
                    intent.putExtra("real_name", orderDetail.alipay.name);
                }


                startActivityForResult(intent, 100);


                break;
            //确认收款
            case R.id.btn_confirm_receivable:

                confirmReceivable();

                break;

        }
    }

    /**
     * Opens a one-to-one NIM session with the seller, unless the stored "username" preference
     * equals the seller, in which case a toast is shown instead.
     */
    private void openSellerChat() {
        if (sellerUsername!=null){
            String value = SharedPrefs.getString("username");
            if (sellerUsername.equals(value)) {
                Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                // 修改actionbar样式
                NimUIKitImpl.setP2pageActionBarType(0);
                NimUIKit.startP2PSession(this, sellerUsername, null);
                // The action bar type is set back to -1 right after the session starts, so the
                // change covers only that one call.
                NimUIKitImpl.setP2pageActionBarType(-1);
            }
        }

    }

    /**
     * Reads the code URL from the loaded order's wechat or alipay entry, so it depends on initData
     * having filled orderDetail.
     */
    private void showPayCode() {

        // This checks the radios, and the URL below follows the checked radio as well, so a radio
        // checked only by the server load still picks its code URL.
        if (!rb_Alipay.isChecked() && !rb_Wechat.isChecked()) {
            ToastUtils.showShortText(this, "请选择支付方式！");
            return;
        }


        String imgUrl = "";
        if (rb_Wechat.isChecked()) {//微信
            imgUrl = orderDetail.wechat.code_img;

        } else if (rb_Alipay.isChecked()) {//支付宝
            imgUrl = orderDetail.alipay.code_img;

        }


        // Padding is cleared and the window background is made transparent before show, and the
        // image URL is loaded into the dialog after it opens.
        ShowPayCodeDialog showPayCodeDialog = new ShowPayCodeDialog(IntegrationOrderDetailActivity.this);

        showPayCodeDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        showPayCodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        showPayCodeDialog.show();


        showPayCodeDialog.loadPayCode(imgUrl);
    }

    /**
     * Copies the account text shown in the given view; an empty view copies nothing and shows no
     * toast.
     */
    private void copyToClipboard(TextView textView) {
        ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(textView.getText())) {
            cbm.setText(textView.getText());

            ToastUtils.showShortText(this, "复制成功");
        }
    }

    // 取消订单
    private void cancelOrder() {
        // When data comes back, the server message is shown and the screen closes; on the other
        // callback only the message is shown and the screen stays open.
        ApiEndpoints.exchangeTradePayCancel(new FormBody.Builder().add("order_sn", orderSn).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String msg, final String data) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);
                        finish();

                    }
                });

            }

            @Override
            public void onResult2(String code, final String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);

                    }
                });


            }
        });
    }

    private void confirmPay() {
        // Sends pay_type as text ("0" or "1"). On success it posts an EmptyMarker on the default
        // EventBus before closing, so subscribers elsewhere can react to the finished payment.
        ApiEndpoints.exchangeTradePayFinish(new FormBody.Builder().add("order_sn", orderSn).add("pay_type", payType + "").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String msg, final String data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);

                        EventBus.getDefault().post(new EmptyMarker());
                        finish();

                    }
                });

            }

            @Override
            public void onResult2(String code, final String msg) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);

                    }
                });
            }
        });
    }

    //确认收款
    private void confirmReceivable() {
        // Follows the same flow as cancelOrder against the confirm endpoint: it shows the message
        // and closes when data comes back, and shows the message only otherwise.
        ApiEndpoints.exchangeTradePayConfirm(new FormBody.Builder().add("order_sn", orderSn).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String msg, final String data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);

                        finish();
                    }
                });


            }

            @Override
            public void onResult2(String code, final String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShortText(IntegrationOrderDetailActivity.this, msg);

                    }
                });
            }
        });
    }

    /**
     * Hands the request to PermissionManager with empty callbacks, so the outcome does not change
     * what this screen does.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so that PermissionManager can call back the callback
        // registered above.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 belongs to the appeal screen. Any result code, including a cancel,
        // triggers a full reload through initData, which reads the intent again and refetches the
        // order.
        if (requestCode == 100 ) {
            initData();
        }

    }



}
