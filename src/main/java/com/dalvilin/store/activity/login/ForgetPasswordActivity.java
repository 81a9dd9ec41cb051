/*
 * Runs the password-reset screen: three text watchers keep validity flags that enable the get-code
 * and confirm buttons, and clicks start two server flows. Requesting a code is a chain: the click
 * posts device info to findSmsToken, GetTokenCallback turns a non-empty token into a send-message
 * request, and SendCodeCallback starts a 60-second countdown that keeps the get-code button
 * disabled through mCounting. Confirm sends phone, password and code to findPassword, and
 * ResetPasswordCallback stores the phone with LoginManager and closes the screen. Either flow can
 * get a frozen-account reply, which looks up the service number and offers to dial it. Every
 * callback posts its view work with runOnUiThread, and the loading dialog opened by a click stays
 * up until the last reply in that chain hides it.
 */
package com.dalvilin.store.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.bean.RegisterCodeBean;
import com.dalvilin.store.bean.RegisterTokenBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.DeviceInfoHelper;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PhoneValidator;

import okhttp3.FormBody;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends WYBaseActivity {
    /**
     * 发送验证码结果回调
     */
    private class SendCodeCallback implements ResultCallback {

        /**
         * Last step of the get-code chain: it closes the loading dialog that has been open since
         * the click and starts the countdown. The response body is not read.
         */
        @Override
        public void onResultWithData(String code, String message, String response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ForgetPasswordActivity.this, getString(R.string.text_phone_code_send_success));
                    startCountDown();
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Send phone code failed:" + code + "," + message);
                    // Code 1107 leads to the unregistered prompt. The 2222 branch does not call
                    // hideLoadingDialog here because checkAccountFrozen closes it once its service
                    // lookup returns.
                    if ("1107".equals(code)) {  //未注册
                        hideLoadingDialog();
                        showUnregisteredDialog();
                    } else if ("2222".equals(code)) { //账号冻结
                        checkAccountFrozen(message);
                    } else {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), message);
                    }

                    // Runs for every failure. It cancels any countdown still running from an
                    // earlier send and restores the initial label, and the button is enabled again
                    // only if the phone is still valid.
                    resetGetCodeButton(false);
                }
            });
        }
    }

    /**
     * 获取令牌回调
     */
    private class GetTokenCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String token) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty token ends the chain with only the dialog closed. Otherwise
                    // mCodeBean is refilled for each request, with the phone read trimmed from the
                    // field rather than taken from mPhone.
                    if (!TextUtils.isEmpty(token)) {
                        mCodeBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(ForgetPasswordActivity.this);
                        mCodeBean.phone = mEtPhoneNumber.getText().toString().trim();
                        mCodeBean.platform = "android";
                        mCodeBean.token = token;
                        mCodeBean.type = "1";
                        mCodeBean.version = DeviceInfoHelper.getInstance().getVersion(ForgetPasswordActivity.this);
                        // The loading dialog stays open until mSendCodeCallback receives the
                        // outcome.
                        ApiEndpoints.sendMessageWithBase(new Gson().toJson(mCodeBean), mSendCodeCallback);
                    } else {
                        hideLoadingDialog();
                    }
                }
            });
        }

        /**
         * The token request failed, so no countdown was started and the get-code button was never
         * disabled. Only the dialog is closed and the server message shown.
         */
        @Override
        public void onResult2(String statusCode, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    private class ResetPasswordCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String response) {
            LogUtils.debug(TAG, "onSuccess-->" + code + "," + response);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reply can arrive after the user has left the screen. A finishing
                    // activity skips the dialog, toast, LoginManager and finish calls.
                    if (ForgetPasswordActivity.this.isFinishing())
                        return;
                    hideLoadingDialog();
                    ToastUtils.showShortText(ForgetPasswordActivity.this, getString(R.string.text_password_modify_success));
                    // Stores the number used for the reset before the screen closes. This is
                    // mPhone, the untrimmed watcher text.
                    LoginManager.getInstance().saveUsername(mPhone);
                    finish();
                }
            });
        }

        @Override
        public void onResult2(final String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "onFail-->" + code + "," + message);
                    if (ForgetPasswordActivity.this.isFinishing())
                        return;
                    // A frozen reply keeps the loading dialog up until checkAccountFrozen's lookup
                    // hides it.
                    if ("2222".equals(code)) {  //账号冻结
                        checkAccountFrozen(message);
                    } else {
                        hideLoadingDialog();
                        ToastUtils.showShortText(ForgetPasswordActivity.this, message);
                    }
                }
            });
        }
    }

    /**
     * Built on first use and reused by later calls.
     */
    PublicDialog mNotRegisteredDialog;//手机号码未注册提示框
    /**
     * 倒计时定时器
     */
    private CodeCountDownTimer mCountDownTimer;
    @BindView(R.id.rl_fp_back)
    RelativeLayout rlFpBack; //返回
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;    //输入手机号码
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;  //输入验证码
    @BindView(R.id.et_login_password)
    EditText mEtPassword; //输入密码

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm; //完成
    @BindView(R.id.tv_get_phone_code)
    TextView mTvGetPhoneCode; //获取验证码
    @BindView(R.id.cb_pwd_see)
    CheckBox mCbPwdSee;  //查看密码


    @BindView(R.id.rl_phone_del)
    RelativeLayout mRlPhoneDel; //删除号码

    private String mPhoneCode;
    /**
     * mPhone, mPhoneCode and mPassword mirror the input fields and are set by the watchers on each
     * edit. mPhone keeps the raw, untrimmed text and is also what the reset request sends.
     */
    private String mPhone;
    /**
     * Starts as an empty string so that setSelection(mPassword.length()) works before anything has
     * been typed.
     */
    private String mPassword = "";
    private PublicDialog mFrozenDialog; //账户冻结对话框
    private PublicDialog mCallDialog;

    /**
     * The request beans and callbacks are single instances reused for every request, so each
     * request overwrites the bean fields left by the previous one.
     */
    private RegisterTokenBean mTokenBean = new RegisterTokenBean();
    private RegisterCodeBean mCodeBean = new RegisterCodeBean();
    private GetTokenCallback mTokenCallback = new GetTokenCallback();
    private SendCodeCallback mSendCodeCallback = new SendCodeCallback();
    private ResetPasswordCallback mResetCallback = new ResetPasswordCallback();
    /**
     * These three flags are read by updateConfirmButton. Each is recomputed by its own watcher on
     * every text change.
     */
    private boolean mPhoneValid = false; //手机号码是否有效
    private boolean mPhoneCodeValid = false; //验证码是否有效
    private boolean mPasswordValid = false; //密码是否有效
    /**
     * True from startCountDown until resetGetCodeButton cancels the timer. While it is set,
     * updateGetCodeButton will not enable the get-code button.
     */
    private boolean mCounting = false; //是否在倒计时


    /**
     * The flags all start false, so the first two calls disable both buttons. The watchers then
     * recompute a flag and refresh the buttons on each edit.
     */
    @Override
    protected void initData() {
        updateGetCodeButton();
        updateConfirmButton();
        /**
         * 手机号码监听
         */
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mPhone = s.toString();
                if (PhoneValidator.isValidPhone(mPhone)) {
                    mPhoneValid = true;
                } else {
                    mPhoneValid = false;
                }

                if (TextUtils.isEmpty(mPhone)) {
                    mRlPhoneDel.setVisibility(View.GONE);
                } else {
                    mRlPhoneDel.setVisibility(View.VISIBLE);
                }
                //启用/禁用提交按钮
                updateConfirmButton();
                //启用/禁用验证码按钮
                updateGetCodeButton();
                // Keeps the cursor at the end of the number after each change.
                mEtPhoneNumber.setSelection(mEtPhoneNumber.getText().length());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 手机验证码监听
         */
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mPhoneCode = s.toString();
                // Only the length is checked, and it must be exactly six: five or seven characters
                // both fail, and digits are not checked here.
                if (mPhoneCode.length() == 6) {
                    mPhoneCodeValid = true;
                } else {
                    mPhoneCodeValid = false;
                }

                updateConfirmButton();
                mEtPhoneCode.setSelection(mEtPhoneCode.getText().length());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        /**
         * 密码监听
         */
        mEtPassword.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mPassword = s.toString();
                // At least six characters are needed: "abc12" (5) is invalid, "abc123" is valid.
                // The password only affects the confirm button.
                if (mPassword.length() > 5) {
                    mPasswordValid = true;
                } else {
                    mPasswordValid = false;
                }

                updateConfirmButton();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 手机号码有效且不在倒计时才可获取验证码
     */
    private void updateGetCodeButton() {

        if (mPhoneValid && !mCounting) {
            mTvGetPhoneCode.setEnabled(true);
        } else {
            mTvGetPhoneCode.setEnabled(false);
        }

    }

    /**
     * 根据输入状态启用/禁用提交按钮
     */
    private void updateConfirmButton() {
        //手机号码、验证码和密码输入正确才可以提交
        if (mPhoneValid && mPhoneCodeValid && mPasswordValid) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
    }


    /**
     * 手机号码没有注册提示
     */
    private void showUnregisteredDialog() {
        // Created once and cached. The isShowing check keeps a repeated failure from showing it a
        // second time.
        if (mNotRegisteredDialog == null) {
            mNotRegisteredDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0).setTitle(getString(R.string.text_account_not_register)).setNegativeButton(getString(R.string.text_btn_phone_code_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the typed number through LoginManager before switching to
                    // LoginActivity. The dialog is dismissed after the start call.
                    LoginManager.getInstance().saveUsername(mPhone);
                    LoginActivity.startLogin(ForgetPasswordActivity.this, 2, 1);
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }

        if (!mNotRegisteredDialog.isShowing()) {
            mNotRegisteredDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the annotated views and wires the @OnClick handler. The view fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer update the get-code view once the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_forgetpassword;
    }

    /**
     * Handles clicks on six views. The confirm and get-code views only send clicks while the
     * update methods have them enabled.
     */
    @OnClick({R.id.rl_fp_back, R.id.rl_login_see, R.id.cb_pwd_see, R.id.rl_phone_del, R.id.tv_confirm, R.id.tv_get_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fp_back: //返回
                finish();
                break;
            case R.id.tv_get_phone_code: //获取验证码
                /**
                 * 先获取id，version，platform , 再去获取验证码
                 */
                showLoadingDialog();
                mTokenBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(this);
                mTokenBean.version = DeviceInfoHelper.getInstance().getVersion(this);
                mTokenBean.platform = "android";
                // GetTokenCallback continues the chain. The loading dialog shown above stays open
                // across both requests.
                ApiEndpoints.findSmsToken(new Gson().toJson(mTokenBean), mTokenCallback);
                break;
            case R.id.rl_phone_del: //删除手机号码
                // setText fires the phone watcher, which runs validation and both button updates
                // again.
                mEtPhoneNumber.setText("");
                mPhone="";
                mRlPhoneDel.setVisibility(View.GONE);
                break;
            case R.id.rl_login_see: //显示/隐藏密码
                // This row toggles the checkbox itself, so the old state is read before changing
                // it. A checked box switches to hidden text, an unchecked one to visible text.
                if (mCbPwdSee.isChecked()) {
                    mCbPwdSee.setChecked(false);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // setInputType moves the cursor, so it is put back at the end of the current
                    // password.
                    mEtPassword.setSelection(mPassword.length());
                } else {
                    mCbPwdSee.setChecked(true);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(mPassword.length());
                }

                break;
            case R.id.cb_pwd_see: //查看密码
                // A checkbox click has already flipped its own state before this runs, so the new
                // state is read directly: checked shows the text.
                if (mCbPwdSee.isChecked()) {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(mPassword.length());
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(mPassword.length());
                }
                break;
            case R.id.tv_confirm:
                // validateInput checks the inputs again and shows a toast naming the first field
                // that fails.
                if (validateInput()) {
                    // The password goes under the key passWorld. mPhoneCode has just been re-read
                    // and trimmed by validateInput, while mPhone is the untrimmed watcher text.
                    FormBody formBody = new FormBody.Builder().add("phone", mPhone).add("passWorld", mPassword).add("captcha", mPhoneCode).build();
                    //请求修改密码接口
                    showLoadingDialog();
                    ApiEndpoints.findPassword(formBody, mResetCallback);
                }
                break;
        }
    }

    /**
     * Checks run in this order: phone empty, phone format, code, password. The first failure shows
     * its message and returns false. Code and password validity come from the watcher flags, and
     * mPhoneCode is refreshed from the field as a side effect.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShortText(this, getString(R.string.text_input_phone_number));
            return false;
        }

        if (!PhoneValidator.isValidPhone(mPhone)) {
            ToastUtils.showShortText(this, getString(R.string.text_input_right_phone_number));
            return false;
        }
        mPhoneCode = mEtPhoneCode.getText().toString().trim();
        if (!mPhoneCodeValid) {
            ToastUtils.showShortText(this, getString(R.string.text_input_right_phone_code));
            return false;
        }

        if (!mPasswordValid) {
            ToastUtils.showShortText(this, getString(R.string.text_input_right_pwd));
            return false;
        }
        return true;
    }


    /**
     * Drives the get-code label. Each tick shows the whole seconds left using integer division, so
     * 45300 ms shows "45s". When the count finishes, the button is reset with the re-request
     * label.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resetGetCodeButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled again on every tick, so the button stays off for the whole countdown.
            mTvGetPhoneCode.setEnabled(false);
            mTvGetPhoneCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * With resetText true, the re-request label is shown after a full countdown. With false, the
     * initial label is restored after a failed send.
     */
    private void resetGetCodeButton(boolean resetText) {
        // mCounting is cleared only when a timer exists; updateGetCodeButton then reads the cleared flag,
        // so these steps must stay in this order.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCounting = false;
        }

        mTvGetPhoneCode.setText(resetText ? "重新获取" : "获取验证码");

        updateGetCodeButton();

    }

    private void startCountDown() {
        // Counts 60000 ms in steps of 1000 ms. A new timer replaces the field after each
        // successful send.
        mCountDownTimer = new CodeCountDownTimer(60000, 1000);
        // Set before start so the get-code button cannot be re-enabled by updateGetCodeButton while ticks
        // run.
        mCounting = true;
        mCountDownTimer.start();
    }

    /**
     * 账户冻结
     */
    private void showAccountFrozenDialog(String message) {
        // The contact button dismisses this dialog and opens the call prompt with the number
        // passed in.
        if (null == mFrozenDialog) {
            mFrozenDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0).setTitle(getString(R.string.text_account_freeze)).setNegativeButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showCallDialog(message);
                }
            }).setPositiveButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        if (!mFrozenDialog.isShowing()) {
            mFrozenDialog.show();
        }
    }

    /**
     * 是否拨打官方客服电话
     */
    private void showCallDialog(final String phone) {
        if (null == mCallDialog) {
            // The title is the number itself, and the dial button builds a tel: URI from the same
            // string.
            mCallDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0).setTitle(phone).setNegativeButton(getString(R.string.text_call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in and needs no
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }).setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        if (!mCallDialog.isShowing()) {
            mCallDialog.show();
        }
    }

    /**
     * 获取官方客服信息并提示账户冻结，失败时提示原消息
     */
    private void checkAccountFrozen(final String message) {
        // Posts an empty form to findOfficialService. The loading dialog opened by the original
        // request is still up and is hidden on either outcome.
        ApiEndpoints.findOfficialService(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                // Parsed on the callback thread before posting to the UI thread. A null or empty
                // data string gives a null bean, which falls back to showing the original message.
                final GFInforBean bean = gson.fromJson(data, GFInforBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //请求完毕关闭弹框
                        hideLoadingDialog();
                        if (null != bean) {
                            // bean.phone goes to the frozen dialog and from there to the dial
                            // prompt.
                            showAccountFrozenDialog(bean.phone);
                        } else {
                            ToastUtils.showShortText(ForgetPasswordActivity.this, message);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The lookup's own error is dropped, and the original message from the
                        // reset or send reply is shown instead.
                        ToastUtils.showShortText(ForgetPasswordActivity.this, message);
                    }
                });
            }
        });
    }


}
