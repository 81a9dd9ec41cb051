/*
 * Screen where the logged-in user sets a payment password after confirming an SMS code sent to the
 * phone number read from shared preferences. Text watchers on the code field and both password
 * fields keep the codeValid and passwordsMatch flags current and decide which of two finish
 * buttons is shown. Requesting a code is a two-step chain: a token request carrying device info,
 * then TokenCallback sends the SMS request with that token, and SendCodeCallback reports the
 * outcome. Submitting posts phone, captcha and password as a form, and PasswordSetCallback closes
 * the screen on success. A 60-second countdown locks the code button and is cancelled on failure
 * or destroy.
 */
package com.dalvilin.store.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.RegisterCodeBean;
import com.dalvilin.store.bean.RegisterTokenBean;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.DeviceInfoHelper;
import com.dalvilin.store.utils.PhoneValidator;
import com.dalvilin.store.utils.StringUtils;

import okhttp3.FormBody;

/**
 * 设置支付密码
 */
@Route(path="/set/payPasswrod")
public class SetPayPasswordActivity extends WYBaseActivity {
    //密码
    @BindView(R.id.etPassword)
    EditText etPassword;
    //确认密码
    @BindView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    //重置支付密码
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.et_accout_phone_number)
    EditText etAccoutPhoneNumber;
    @BindView(R.id.et_addaccount_code)
    EditText etAddaccountCode;
    @BindView(R.id.btn_addaccount_code)
    Button btnAddaccountCode;
    @BindView(R.id.btnConFinish)
    Button btnConFinish;

    /**
     * 验证码倒计时
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Mirrors of the current field text, updated by the text watchers; the request builders read
     * these fields rather than the views.
     */
    private String code = "";
    private String phone = "";
    private String payPassword = "";
    private String confirmPassword = "";
    /**
     * Flags combined by each watcher to choose between btnFinish and btnConFinish; phoneValid
     * starts out true.
     */
    private boolean codeValid = false;
    private boolean phoneValid = true;
    private boolean passwordsMatch = false;
    /**
     * Reused request bodies whose fields are overwritten before every send and then serialized to
     * JSON with Gson.
     */
    private RegisterTokenBean tokenBean = new RegisterTokenBean();
    private RegisterCodeBean codeBean = new RegisterCodeBean();

    /**
     * One callback instance per request type, created with the activity, so repeated requests
     * share them.
     */
    private TokenCallback tokenCallback = new TokenCallback();
    private SendCodeCallback sendCodeCallback = new SendCodeCallback();
    private PasswordSetCallback passwordCallback = new PasswordSetCallback();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_set_pay_password;
    }

    @Override
    protected void initData() {
        // The phone field is display-only: it shows a formatted form of the stored username, while
        // requests send the raw phone value.
        etAccoutPhoneNumber.setFocusable(false);
        phone = SharedPrefs.getString("username");
        etAccoutPhoneNumber.setText(AccountUtils.formatAccount(phone));

        etAddaccountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                code = s.toString();
                // Only lengths 4 or 6 count as a code, so "12345" gives false; validateInput
                // enforces the same rule again at submit time.
                if (code.length() == 4 || code.length() == 6) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                // All three flags must hold to show btnConFinish, otherwise btnFinish is shown;
                // both buttons go through the same validation and submit, so this only changes
                // which one is visible.
                if (phoneValid && passwordsMatch && codeValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                payPassword = s.toString();
                // A length above 5 matches the six-character minimum in validateInput. Both
                // password watchers run this check because either field may be edited last: with
                // payPassword "123456" and confirm "12345" it fails, and typing the sixth digit
                // into confirm makes it pass and turns the code button white.
                if (payPassword.length() > 5 && payPassword.equals(confirmPassword)) {
                    btnAddaccountCode.setTextColor(Color.WHITE);
                    btnAddaccountCode.setBackgroundResource(R.drawable.shopcar_pay);
                    passwordsMatch = true;
                } else {
                    passwordsMatch = false;
                    btnAddaccountCode.setTextColor(0xff333333);
                    btnAddaccountCode.setBackgroundResource(R.drawable.register_code_gray);
                }
                if (phoneValid && passwordsMatch && codeValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = s.toString();
                // Same rule as the first password watcher, re-evaluated from the confirmation
                // side.
                if (payPassword.length() > 5 && payPassword.equals(confirmPassword)) {
                    btnAddaccountCode.setTextColor(Color.WHITE);
                    btnAddaccountCode.setBackgroundResource(R.drawable.shopcar_pay);
                    passwordsMatch = true;
                } else {
                    passwordsMatch = false;
                    btnAddaccountCode.setTextColor(0xff333333);
                    btnAddaccountCode.setBackgroundResource(R.drawable.register_code_gray);
                }
                if (phoneValid && passwordsMatch && codeValid) {
                    btnFinish.setVisibility(View.GONE);
                    btnConFinish.setVisibility(View.VISIBLE);
                } else {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnConFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 提交修改
    private void submitPayPassword() {

        // Type "3" is the same value sent in the SMS request; captcha is whatever text the code
        // watcher last stored.
        ApiEndpoints.setUpWithdrawPayWord(new FormBody.Builder()
                .add("phone", phone)
                .add("type", "3")
                .add("captcha", code)
                .add("payWord", payPassword)
                .build(), passwordCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the activity is destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.btnFinish, R.id.btnConFinish, R.id.btn_addaccount_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.btnFinish:
                if (validateInput(false)) {
                    showLoadingDialog();
                    submitPayPassword();
                }
                break;
            case R.id.btnConFinish:
                if (validateInput(false)) {
                    showLoadingDialog();
                    submitPayPassword();
                }
                break;
            case R.id.btn_addaccount_code:
                // Checked before validateInput, so the code button shows its own phone error
                // message.
                if (!PhoneValidator.isValidPhone(phone)){
                    ToastUtils.showShortText(this, "请输入正确的手机号");
                    return;
                }
                // Passing true skips the captcha checks, so a code can be requested once the phone
                // is valid and the passwords match.
                if (validateInput(true)) {
                    // The countdown starts before the network request; every failure path calls
                    // setCodeButtonState(true), which cancels it and restores the label.
                    codeTimer = new CodeCountDownTimer(60000, 1000);
                    codeTimer.start();

                    showLoadingDialog();

                    tokenBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(this);
                    tokenBean.version = DeviceInfoHelper.getInstance().getVersion(this);
                    tokenBean.platform = "android";

                    // First step of the code chain: TokenCallback receives the token and then
                    // sends the SMS request.
                    ApiEndpoints.findSmsToken(new Gson().toJson(tokenBean), tokenCallback);
                }
                break;
        }
    }

    // 校验输入
    private boolean validateInput(boolean isForCode) {
        // 校验手机号
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showShortText(this, "手机号输入错误！");
            return false;
        }

        // 支付密码至少6位
        if (payPassword.length() < 6 || confirmPassword.length() < 6) {
            ToastUtils.showShortText(this, "密码不能小于6位！");
            return false;
        }

        // 检查密码是否一致
        if (!payPassword.equals(confirmPassword)) {
            ToastUtils.showShortText(this, "输入密码不一致！");
            return false;
        }

        if (!isForCode) {
            // 验证码
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShortText(this, "验证码不能为空！");
                return false;
            }

            // 验证码的长度只能为4位或6位
            if (!(code.length() == 4 || code.length() == 6)) {
                ToastUtils.showShortText(this, "手机验证码输入不正确！");
                return false;
            }
        }

        return true;
    }

    /**
     * 根据状态设置发送验证码的按钮是否可用，可用时停止倒计时并恢复按钮文本
     * @param flag true 为可用
     */
    private void setCodeButtonState(boolean flag) {
        // Passing false only blocks clicks; the countdown text is left to onTick.
        if (flag) {
            if (codeTimer != null) {
                codeTimer.cancel();
            }
            btnAddaccountCode.setText("获取验证码");
            btnAddaccountCode.setClickable(true);
        } else {
            btnAddaccountCode.setClickable(false);
        }
    }

    /**
     * 验证码倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setCodeButtonState(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set again on every tick. Integer division truncates, so 59400 ms
            // remaining shows as 59.
            btnAddaccountCode.setClickable(false);
            btnAddaccountCode.setText(new StringBuilder().append("获取验证码(")
                    .append(millisUntilFinished/1000).append(")").toString());
        }
    }

    // 获取TOKEN
    private class TokenCallback implements ResultCallback {
        @Override
        public void onResultWithData(String aCode, String aMessage, final String aData) {
            // An empty token ends the chain without an SMS request: the button is re-enabled and
            // no message is shown.
            if (!TextUtils.isEmpty(aData)) {
                // Handlers go through runOnUiThread because they touch views and the loading
                // dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(SetPayPasswordActivity.this);
                        codeBean.phone = phone;
                        codeBean.platform = "android";
                        codeBean.token = aData;
                        codeBean.type = "3";
                        codeBean.version = DeviceInfoHelper.getInstance().getVersion(SetPayPasswordActivity.this);

                        ApiEndpoints.sendMessageWithBase(new Gson().toJson(codeBean), sendCodeCallback);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCodeButtonState(true);
                        hideLoadingDialog();
                    }
                });
            }
        }

        /**
         * The message-only result path restores the button, hides the dialog and shows the server
         * message.
         */
        @Override
        public void onResult2(String aCode, final String aMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCodeButtonState(true);
                    hideLoadingDialog();
                    ToastUtils.showShortText(SetPayPasswordActivity.this, aMessage);
                }
            });
        }
    }

    // 发送验证码的回调
    private class SendCodeCallback implements ResultCallback {
        @Override
        public void onResultWithData(String aCode, String aMessage, String aData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the countdown keeps running, so the button stays locked until the
                    // timer finishes.
                    hideLoadingDialog();
                    ToastUtils.showShortText(SetPayPasswordActivity.this, "验证码发送成功，请稍候查看短信");
                }
            });
        }

        @Override
        public void onResult2(String aCode, final String aMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCodeButtonState(true);
                    hideLoadingDialog();
                    ToastUtils.showShortText(SetPayPasswordActivity.this, aMessage);
                }
            });
        }
    }

    // 修改支付密码的回调
    private class PasswordSetCallback implements ResultCallback {
        @Override
        public void onResultWithData(String aCode, String aMessage, String aData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Subscribers to String events receive "updatePasswordSuccess"; result code
                    // 100 is set for the calling activity before finish.
                    org.greenrobot.eventbus.EventBus.getDefault().post("updatePasswordSuccess");
                    ToastUtils.showShortText(SetPayPasswordActivity.this, "密码设置成功");
                    SetPayPasswordActivity.this.setResult(100);
                    finish();
                }
            });
        }

        @Override
        public void onResult2(String aCode, final String aMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(SetPayPasswordActivity.this, aMessage);
                }
            });
        }
    }
}
