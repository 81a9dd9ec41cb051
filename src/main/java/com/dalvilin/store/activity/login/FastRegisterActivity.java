/*
 * Links a third-party account, whose type, nickname, avatar and gender arrive as Intent extras, to
 * a phone number confirmed by an SMS code, and can record a sharer who referred the user. Text
 * watchers copy the phone, code and sharer fields into shared flags that enable the get-code and
 * confirm buttons. A valid sharer number also triggers a lookup that fills a sharer card. Confirm
 * sends an auth-code login: success saves the session and logs in by username; a "1107" reply
 * switches to registration, and a "2222" reply looks up a service phone for the frozen-account
 * dialog. After registration the profile is filled, preferences and a push alias are stored and
 * the chat client logs in, with network replies moved to the UI thread through runOnUiThread
 * before views change.
 */
package com.dalvilin.store.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.ScanActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.bean.RegisterInfoBean;
import com.dalvilin.store.bean.SharePersonInfoBean;
import com.dalvilin.store.bean.TransferInfoBean;
import com.dalvilin.store.db.ChatDbManager;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.PromoteCodeEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.bean.ThirdLoginBean;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PageTracker;
import com.dalvilin.store.utils.PhoneValidator;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.Calendar;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快速登录界面。
 */
public class FastRegisterActivity extends WYBaseActivity {

    @BindView(R.id.iv_login_type)
    ImageView ivLoginType;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_register_tip)
    TextView tvRegisterTip;
    @BindView(R.id.et_login_username)
    EditText mEtUserName;
    @BindView(R.id.rl_phone_del)
    RelativeLayout mRlPhoneDel;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.scroll_view)
    ObServableScrollView mScrollView;
    @BindView(R.id.et_register_tuijian)
    EditText etRegisterTuijian;
    @BindView(R.id.tv_get_phone_code)
    TextView mTvGetPhoneCode;
    @BindView(R.id.tv_login_click_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.btnDel)
    Button mBtnShareCodeDel;
    @BindView(R.id.cb_regiter_deal)
    CheckBox mCbRegisterDeal;
    @BindView(R.id.lltInfo)
    LinearLayout mLlPersonInfo;
    @BindView(R.id.v_line)
    View mVSharePersonLine;

    /**
     * Created by startCountDown only after a code request succeeds, so it stays null until then;
     * setCodeButtonText cancels it when it is set.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Holds the untrimmed phone text from the watcher; validateInputs replaces it with the trimmed
     * text before login, and it later becomes the name stored in preferences, the push alias and
     * the chat login name.
     */
    private String phone = "";
    private String phoneCode = "";
    /**
     * Starts as the trimmed sharer field text, but a matching sharer lookup replaces it with the
     * reply's promoteBy value, which registerWithPhoneCode then sends as promoteBy.
     */
    private String shareCode = "";
    private boolean phoneValid = false;
    private boolean codeValid = false;
    /**
     * Confirm refuses a non-empty sharer entry while this is false; it turns true only when a
     * lookup reply matches the field's current text.
     */
    private boolean shareUserFound = false;
    /**
     * Set by the CodeCountDownTimer constructor and cleared in setCodeButtonText; while true,
     * updateGetCodeButton keeps the get-code button disabled.
     */
    private boolean countingDown = false;

    /**
     * Both request beans live as long as the activity and are refilled field by field before each
     * request, so a repeated confirm overwrites the earlier values.
     */
    private LoginBean loginParam = new LoginBean();
    private RegisterInfoBean registerParam = new RegisterInfoBean();

    /**
     * Read from a "thirdPartId" extra with default 0; launch puts no such extra, so an activity
     * started through launch keeps 0 here.
     */
    private int thirdPartId;
    private String thirdPartType;
    private String openId;
    private String nickName;
    public String avatarUrl;
    private String gender;
    private PublicDialog callServiceDialog;
    private boolean shareCodeValid = false;
    private PublicDialog frozenAccountDialog;
    private PushAgent pushAgent;
    private PublicDialog noShareCodeDialog;

    /**
     * Copies the third-party profile into extras whose keys must match the ones initData reads,
     * including the "hearUrl" key for the avatar.
     */
    public static void launch(Context context, ThirdLoginBean model) {
        Intent intent = new Intent(context, FastRegisterActivity.class);
        intent.putExtra("hearUrl", model.iconurl);
        intent.putExtra("thirdPartName", model.name);
        intent.putExtra("openId", model.openid);
        intent.putExtra("thirdPartType", model.thirdPart);
        intent.putExtra("gender", model.gender);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fast_register;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_fast_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Runs from the base activity's setup; every extra read here is later copied into the
        // login, registration or profile requests.
        openId = getIntent().getStringExtra("openId");
        thirdPartId = getIntent().getIntExtra("thirdPartId", 0);
        thirdPartType = getIntent().getStringExtra("thirdPartType");
        nickName = getIntent().getStringExtra("thirdPartName");
        avatarUrl = getIntent().getStringExtra("hearUrl");
        gender = getIntent().getStringExtra("gender");

        ImageUtils2.displayRoundImage(avatarUrl, 15, 15, R.drawable.ic_main_page, ivLoginType);

        // Only the exact string "QQ" selects the QQ labels; any other type, null included, shows
        // the other account labels on both text views.
        tvLoginType.setText("QQ".equals(thirdPartType) ? getString(R.string.text_qq_account) : getString(R.string.text_weixin_account));
        tvLoginName.setText(nickName);
        tvRegisterTip.setText("QQ".equals(thirdPartType) ? getString(R.string.text_related_qq) : getString(R.string.text_related_weixin));

        pushAgent = PushAgent.getInstance(getApplicationContext());//友盟推送
        pushAgent.onAppStart();
        // The returned registration id is not used here; the alias set after registration is what
        // ties the device to the account.
        pushAgent.getRegistrationId();


        // All validity flags start false, so both buttons start disabled until the watchers report
        // valid input.
        updateGetCodeButton();
        updateConfirmButton();

        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The untrimmed text is stored and validated, so a number with a stray space stays
                // invalid until the space is removed.
                phone = s.toString();
                if (PhoneValidator.isValidPhone(phone)) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }

                if (!TextUtils.isEmpty(phone)) {
                    mRlPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    mRlPhoneDel.setVisibility(View.GONE);
                }

                // Both buttons are re-evaluated because the get-code button depends on phoneValid
                // and countingDown, and confirm depends on phoneValid and codeValid.
                updateGetCodeButton();
                updateConfirmButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //分享人的手机号输入
        etRegisterTuijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is used here, unlike the phone field, so surrounding spaces do not
                // change the sharer lookup.
                shareCode = s.toString().trim();
                if (!TextUtils.isEmpty(shareCode)) {// 输入了分享码
                    mBtnShareCodeDel.setVisibility(View.VISIBLE);
                    etRegisterTuijian.setHint("");
                    // The confirm label switches between a plain login label when a sharer is
                    // entered and a no-sharer login label when the field is empty.
                    mTvConfirm.setText(getString(R.string.login));
                } else {
                    mBtnShareCodeDel.setVisibility(View.GONE);// 清空所有
                    etRegisterTuijian.setHint("请输入分享人手机号码");
                    mTvConfirm.setText(getString(R.string.text_no_share_code_login));
                }
                if (PhoneValidator.isValidPhone(shareCode)) {
                    shareCodeValid = true;
                } else {
                    shareCodeValid = false;
                }
                // Every edit clears shareUserFound. An edit that produces a valid phone number
                // starts a new sharer lookup; an invalid number hides the card.
                shareUserFound = false;
                if (PhoneValidator.isValidPhone(shareCode)) {
                    // Each valid edit starts its own request; replies for numbers no longer in the
                    // field are dropped inside fetchSharePersonByPhone.
                    fetchSharePersonByPhone(shareCode);
                } else {
                    setPersonInfoVisible(false);
                }
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码输入
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: "12345" leaves codeValid false, "123456" sets it
                // true, and six non-digit characters would also pass.
                phoneCode = s.toString().trim();

                if (phoneCode.length() == 6) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void startCountDown() {
        // 60000 ms total with one tick per 1000 ms; onTick shows whole seconds by integer
        // division, so 45300 ms remaining displays "45s".
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @OnClick({R.id.rl_register_back, R.id.btnDel,
            R.id.tv_regiter_deal,
            R.id.rl_register_scan,
            R.id.tv_get_phone_code,
            R.id.tv_regiter_privacy,
            R.id.tv_login_click_confirm,
            R.id.rl_phone_del,
            R.id.cb_regiter_deal,
            R.id.tv_register_login})
    public void onViewClicked(View view) {
        // Handles every view id listed in the annotation; any other id falls through the switch
        // without action.
        switch (view.getId()) {
            case R.id.rl_register_back:
                finish();
                break;
            case R.id.btnDel://清空分享人手机号输入
                // Setting empty text fires the sharer watcher, which already hides the delete
                // button, clears shareUserFound and hides the card; the two lines after it repeat
                // those effects directly.
                etRegisterTuijian.setText("");
                mBtnShareCodeDel.setVisibility(View.GONE);
                setPersonInfoVisible(false);
                break;
            case R.id.tv_regiter_deal://注册协议
                // No loading dialog is shown for this request, but AgreementCallback hides it
                // anyway; the title passed in is used as the browser page title.
                ApiEndpoints.findHelpInfo(new FormBody.Builder()
                                .add("type", "1")
                                .build(),
                        new AgreementCallback("注册协议"));
                break;
            case R.id.tv_regiter_privacy://隐私政策
                H5BrowserActivity.start(this, ApiEndpoints.getPrivacyUrl(), "隐私政策");
                break;
            case R.id.cb_regiter_deal://注册协议，检验是否可点击登录按钮
                // updateConfirmButton reads only phoneValid and codeValid, so ticking the box does
                // not change enablement; the agreement is enforced later by validateInputs.
                updateConfirmButton();
                break;
            case R.id.rl_register_scan:
                // The "register" extra is set to true before ScanActivity starts; a scanned
                // promote code can come back through the PromoteCodeEvent subscriber.
                Intent openCameraIntent = new Intent(this, ScanActivity.class);
                openCameraIntent.putExtra("register", true);
                startActivity(openCameraIntent);
                break;
            case R.id.tv_login_click_confirm://登录按钮
                // Mode 0 checks phone, code and agreement; then an empty sharer asks for
                // confirmation, an unmatched sharer shows a toast, and only a matched sharer logs
                // in directly.
                if (validateInputs(0)) {
                    if (StringUtils.isEmpty(shareCode)) {
                        showNoShareCodeDialog();
                    } else {
                        if (!shareUserFound) {
                            ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_share_person_not_exist));
                        } else {
                            loginWithPhone();
                        }
                    }
                }
                break;
            case R.id.rl_phone_del:
                mRlPhoneDel.setVisibility(View.GONE);
                // Clearing the text fires the phone watcher, which resets phoneValid and
                // re-evaluates both buttons.
                mEtUserName.setText("");
                phone = "";
                break;
            case R.id.tv_get_phone_code:
                // The dialog is hidden by PhoneCodeCallback on both success and failure.
                showLoadingDialog();
                // Sends the phone field as stored by the watcher; the button can only be tapped
                // while updateGetCodeButton has it enabled, which needs a valid number.
                requestPhoneCode();
                break;
        }
    }

    /**
     * 验证输入
     *
     * @param mode 验证模式：0-手机号和验证码均有效，1-手机号有效
     * @return 输入是否有效
     */
    private boolean validateInputs(int mode) {
        // Re-reads both fields trimmed, so the phone and phoneCode fields hold trimmed values
        // before loginWithPhone or registration uses them.
        phone = mEtUserName.getText().toString().trim();
        phoneCode = mEtPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_input_phone_number));
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_input_right_phone_number));
            return false;
        }
        // Only mode 1 skips the code check; the phone and agreement checks run in both modes, and
        // the first failing check shows its toast and returns false.
        if (mode != 1) {
            if (!codeValid) {
                ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_input_right_phone_code));
                return false;
            }
        }
        if (!mCbRegisterDeal.isChecked()) {
            ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_agree_register_deal));
            return false;
        }
        return true;
    }

    /**
     * 确认不填写分享人直接登录的对话框
     */
    private void showNoShareCodeDialog() {
        // The dialog is built once and reused; the isShowing check stops a second tap from
        // stacking another show on top of it.
        if (noShareCodeDialog == null) {
            noShareCodeDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle(getString(R.string.text_confirm_no_share_code)/*Title*/)
                    .setNegativeButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loginWithPhone();
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (!noShareCodeDialog.isShowing()) {
            noShareCodeDialog.show();
        }
    }

    private void updateGetCodeButton() {
        // The code button can be enabled only when the phone is valid and no countdown is running.
        if (phoneValid && !countingDown) {
            mTvGetPhoneCode.setEnabled(true);
        } else {
            mTvGetPhoneCode.setEnabled(false);
        }
    }

    private void updateConfirmButton() {
        // Enablement ignores the agreement checkbox and the sharer state; those are enforced at
        // click time.
        if (phoneValid && codeValid) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
    }

    private void requestPhoneCode() {
        ApiEndpoints.loginAuthCode(new FormBody.Builder()
                        .add("phone", phone)
                        .build(),
                new PhoneCodeCallback());
    }

    private void loginWithPhone() {
        // Every field is reassigned before each attempt, so the reused bean carries only the
        // current input and the third-party ids from the extras.
        loginParam.code = phoneCode;
        loginParam.username = phone;
        loginParam.password = "PASSWORD_PLACEHOLDER";
        loginParam.openId = openId;
        loginParam.thirdPartId = thirdPartId;
        loginParam.thirdPartType = thirdPartType;
        loginParam.phoneType = 2;

        LogUtils.debug(TAG, "Request login param, username:" + loginParam.username);
        // No loading dialog is shown here; AuthCodeLoginCallback hides it anyway and may hand off
        // to registration or the frozen-account flow.
        LoginManager.loginWithAuthCode(new Gson().toJson(loginParam), new AuthCodeLoginCallback());
    }

    private void registerWithPhoneCode() {
        // The dialog stays up until RegisterCallback fails or registerAccount's profile update
        // replies.
        showLoadingDialog();
        registerParam.code = phoneCode;
        registerParam.username = phone;
        registerParam.password = "PASSWORD_PLACEHOLDER";
        registerParam.openId = openId;
        // Sends shareCode, which is the lookup's promoteBy value when a sharer was matched and an
        // empty string when the user confirmed without a sharer.
        registerParam.promoteBy = shareCode;

        LogUtils.debug(TAG, "Request phone code param, username:" + registerParam.username);
        ApiEndpoints.authCodeRegist(new Gson().toJson(registerParam), new RegisterCallback());
    }

    /**
     * Called after an auth-code login succeeds; it finishes the activity on success or shows the
     * server description on error.
     */
    public void loginWithUsername() {
        LoginRequest request = new LoginRequest();
        // The username comes from registerParam, which registerWithPhoneCode fills, not from
        // loginParam.
        request.setUsername(registerParam.username);
        request.setLoginMode("NORMAL");
        request.setLoginType(1);
        LoginManager.getInstance().loginWithUserInfo(this, request, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess2() {
                hideLoadingDialog();
                ToastUtils.showShortText(FastRegisterActivity.this, getString(R.string.text_login_success));
                finish();
            }

            @Override
            public void onError2(String errCode, String describe) {
                hideLoadingDialog();
                ToastUtils.showShortText(FastRegisterActivity.this, describe);
            }
        });
    }

    private void setCodeButtonText(boolean resend) {
        // Cancelling first lets this run from onFinish or any other caller and leaves no timer
        // ticking against the new label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
        }
        // The resend label appears after a finished countdown; passing false restores the
        // first-request label.
        mTvGetPhoneCode.setText(resend ? getString(R.string.text_renew_get) : getString(R.string.text_get_phone_code));
        // Re-evaluating here is what re-enables the button after a countdown, provided the phone
        // is still valid.
        updateGetCodeButton();
    }

    private class PhoneCodeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            // The countdown starts only after the server accepts the request, so a failed request
            // leaves the button available to retry.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Phone code success:" + code + "," + data);
                    ToastUtils.showShortText(FastRegisterActivity.this,
                            getString(R.string.text_phone_code_send_success));
                    startCountDown();
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failure only hides the dialog and logs; no toast is shown and no countdown
                    // starts.
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Phone code onFail:" + message);
                }
            });
        }
    }

    private class AuthCodeLoginCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Login success:" + code);
                    // The session is stored before loginWithUsername so the follow-up login runs
                    // with it saved.
                    LoginManager.getInstance().saveSession(data);
                    loginWithUsername();
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Login onFail:" + message + "," + code);
                    // A "1107" reply leads to registration and a "2222" reply to the
                    // frozen-account lookup; in both cases the loading dialog stays for the next
                    // step to hide.
                    if ("1107".equals(code)) {//自动注册并且登录
                        registerWithPhoneCode();
                    } else if ("2222".equals(code)) {//账号被冻结
                        checkAccountStatus(message);
                    } else {
                        hideLoadingDialog();
                        ToastUtils.showShortText(FastRegisterActivity.this, message);
                    }
                }
            });
        }
    }

    private class RegisterCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Register success:" + code);
                    // The session from registration is saved before registerAccount sends the
                    // profile update.
                    LoginManager.getInstance().saveSession(data);
                    registerAccount();
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Register onFail:" + message);
                    ToastUtils.showShortText(FastRegisterActivity.this, message);

                }
            });
        }
    }

    /**
     * Inner class so it can write countingDown and the get-code button directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The flag is set on construction, before start is called, so building a timer alone
            // marks a countdown as running.
            countingDown = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick forces the button disabled regardless of phoneValid, so editing the phone
            // during a countdown cannot re-enable it.
            mTvGetPhoneCode.setEnabled(false);
            mTvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            setCodeButtonText(true);
        }
    }

    /**
     * Acts only when data is non-empty and the code is exactly "200"; it then saves the session
     * and runs registerAccount, and a failure reports a fixed wrong-account-or-password message.
     */
    private class TokenLoginCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(code)) {
                            LoginManager.getInstance().saveSession(data);
                            registerAccount();
                        }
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
                    ToastUtils.showShortText(FastRegisterActivity.this, "登录失败，账号或密码错误！");
                }
            });
        }
    }

    /**注册账号*/
    private void registerAccount() {
        // Calendar.MONTH counts from 0, hence the +1; for the fifth of March this gives month 3
        // and day 5, and the birthday is joined without zero padding as year-3-5.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        ApiEndpoints.updateUserInfo(new FormBody.Builder()
                        .add("accountId", "1")
                        .add("headPortraitUrl", avatarUrl)
                        .add("nickName", nickName)
                        .add("sex", (gender.equals("男") ? "1" : "2"))
                        .add("birthday", String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day))
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success stores the phone and avatar in preferences, opens the
                                // home screen, records the login type and then sets the push alias
                                // and chat login, all with the phone as the account name.
                                hideLoadingDialog();
                                PageTracker.trackLogin(getBaseContext(), phone);
                                SharedPrefs.putString("username", phone);
                                SharedPrefs.putString("headurl", avatarUrl);
                                ToastUtils.showShortText(FastRegisterActivity.this, "注册成功！");
                                LoginManager.getInstance().jumpToHome(FastRegisterActivity.this);
                                // "QQ" stores 1 and "WX" stores 2; any other type stores no
                                // loginType.
                                if ("QQ".equals(thirdPartType)) {
                                    SharedPrefs.putInt("loginType", 1);//保存登录方式
                                } else if ("WX".equals(thirdPartType)) {
                                    SharedPrefs.putInt("loginType", 2);//保存登录方式
                                }
                                addPushAlias();
                                login(phone, "CHAT_PASSWORD_PLACEHOLDER");
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(FastRegisterActivity.this, message);
                            }
                        });
                    }
                });
    }

    /**
     * Ignores events with an empty code; otherwise looks up the sharer by referral code, and
     * ShareCodeCallback writes the found phone into the sharer field, which starts the phone
     * lookup through the watcher.
     */
    @Subscribe
    public void onEvent(PromoteCodeEvent event) {
        if (!TextUtils.isEmpty(event.promoteCode)) {
            fetchSharePersonByCode(event.promoteCode);
        }
    }

    private void addPushAlias() {
        String username = phone; // 这里username为会员账号
        String ALIAS_TYPE = "1";
        // The alias is the phone with alias type "1"; the result callback is empty, so a failed
        // alias is not reported.
        pushAgent.addAlias(username, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    /**
     * login
     */
    public void login(String currentUsername, String currentPassword) {
        // Each guard shows its own toast and returns before any chat state changes, checked in the
        // order network, username, password.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // The chat database is closed and the username switched before the chat login starts. A
        // failed login clears the username again.
        ChatDbManager.getInstance().close();
        UserManager.getInstance().setCurrentUserName(currentUsername);

        Log.d("", "EMClient.getInstance().login");
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("", "login: onSuccess");
                // Groups and conversations are loaded from local storage before the push nickname
                // and profile are refreshed.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's push nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        WYApplication.defaultText.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                UserManager.getInstance().getProfileManager().refreshCurrentUser();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("", "login: onError: " + code);
                UserManager.getInstance().setCurrentUserName(null);
            }
        });
    }

    private class AgreementCallback implements ResultCallback {
        /**
         * Holds the title passed to the constructor despite its name; it goes to
         * H5BrowserActivity.start in the same position where the privacy link passes its title.
         */
        private String url;

        public AgreementCallback(String agreement) {
            url = agreement;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // A null or empty reply does nothing at all, leaving any loading dialog as it was.
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        JsonParser parser = new JsonParser();
                        // The reply must be a JSON array; an empty array returns without opening
                        // anything, otherwise the first element's "content" string is opened as
                        // the page.
                        JsonArray jsArray = parser.parse(data)
                                .getAsJsonArray();
                        if (jsArray.size() == 0) {
                            return;
                        }
                        JsonObject jsObject = jsArray.get(0).getAsJsonObject();
                        String content = jsObject.get("content").getAsString();
                        H5BrowserActivity.start(FastRegisterActivity.this, content, url);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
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
     * The sharer card and its divider line always change visibility together.
     */
    private void setPersonInfoVisible(boolean visible) {
        mLlPersonInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVSharePersonLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The parameter shadows the phone field; it holds the sharer number being looked up, not the
     * user's own number.
     */
    private void fetchSharePersonByPhone(final String phone) {
        ApiEndpoints.getUserInfo(new FormBody.Builder()
                        .add("phone", phone)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        // Replies that arrive after the activity is finishing or destroyed are
                        // dropped before any view work is posted.
                        if (getBaseContext() != null && !isDestroyed() && !isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply for a phone that is no longer in the field is ignored.
                                    if (!phone.equals(etRegisterTuijian.getText().toString().trim())) {
                                        return;
                                    }
                                    // Marking the sharer found here is what lets confirm call
                                    // loginWithPhone with a non-empty sharer.
                                    shareUserFound = true;
                                    setPersonInfoVisible(true);
                                    final TransferInfoBean transferInfoBean = gson.fromJson(data, TransferInfoBean.class);
                                    PageTracker.trackLogin(getBaseContext(), transferInfoBean.phone);
                                    // From here shareCode holds the server's promoteBy value
                                    // rather than the typed phone, until the next edit of the
                                    // field resets it.
                                    shareCode = transferInfoBean.promoteBy;
                                    // An empty image string keeps whatever icon the view already
                                    // shows.
                                    if (!transferInfoBean.img.isEmpty()) {
                                        ImageUtils2.displayRoundImage(transferInfoBean.img, 10, 15, R.drawable.ic_main_page, ivIcon);
                                    }
                                    tvLevel.setText(transferInfoBean.levelName);
                                    // An empty nickname clears the text; any other value, null
                                    // included, is passed to setText unchanged.
                                    if (transferInfoBean.nickName != null && transferInfoBean.nickName.isEmpty()) {
                                        tvAccountName.setText("");
                                    } else {
                                        tvAccountName.setText(transferInfoBean.nickName);
                                    }

                                    if (transferInfoBean.phone != null && transferInfoBean.phone.isEmpty()) {
                                        tvAccountId.setText("");
                                    } else {
                                        // A non-empty phone, or a null one, goes through
                                        // AccountUtils.formatAccount with an "ID: " prefix.
                                        tvAccountId.setText("ID: " + AccountUtils.formatAccount(transferInfoBean.phone));
                                    }

                                    // Levels 1 to 6 pick the matching icon; any other level leaves
                                    // the previous background in place.
                                    switch (transferInfoBean.level) {
                                        case 1:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_1);
                                            break;
                                        case 2:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_2);
                                            break;
                                        case 3:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_3);
                                            break;
                                        case 4:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_4);
                                            break;
                                        case 5:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_5);
                                            break;
                                        case 6:
                                            ivLevel.setBackgroundResource(R.drawable.ic_level_6);
                                            break;
                                    }
                                    Handler handler = new Handler();
                                    // After 200 ms the scroll view is moved to y = 130 pixels so
                                    // the newly shown card comes into view.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mScrollView.scrollTo(0, 130);
                                        }
                                    }, 200);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResult2(String code, final String message) {
                        // Set on the callback thread before the alive check, so a failed lookup
                        // clears the flag even when no toast can be shown.
                        shareUserFound = false;
                        if (getBaseContext() != null && !isDestroyed() && !isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(getBaseContext(), message);
                                }
                            });
                        }
                    }
                });
    }

    private void fetchSharePersonByCode(String referralCode) {
        // The reply is handled by ShareCodeCallback, which feeds the result back through the
        // sharer text field.
        ApiEndpoints.getUserInfoByReferralCode(new FormBody.Builder()
                        .add("referralCode", referralCode)
                        .build(),
                new ShareCodeCallback());
    }

    private void showFrozenAccountDialog(final String servicePhone) {
        // Built once and reused, so the service phone captured by the first call is the one later
        // taps dial, even if a later call passes another number.
        if (frozenAccountDialog == null) {
            frozenAccountDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle(getString(R.string.text_account_freeze)/*Title*/)
                    .setNegativeButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is dismissed before the call dialog opens so the two are
                            // not shown on top of each other.
                            showCallDialog(servicePhone);
                        }
                    }).setPositiveButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (!frozenAccountDialog.isShowing()) {
            frozenAccountDialog.show();
        }
    }

    /**
     * 显示询问进行电话拨打的对话框
     *
     * @param phoneNumber 需要拨打的电话号码
     */
    private void showCallDialog(final String phoneNumber) {
        // Also built once: its title and dialled number stay those of the first call for the rest
        // of the activity's life.
        if (callServiceDialog == null) {

            callServiceDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle(phoneNumber)
                    .setNegativeButton(getString(R.string.text_call), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            startActivity(intent);
                        }
                    })
                    .setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!callServiceDialog.isShowing()) {
            callServiceDialog.show();
        }
    }

    private void checkAccountStatus(final String message) {
        // An empty form is posted; the reply supplies the service phone for the frozen-account
        // dialog.
        ApiEndpoints.findOfficialService(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String messageStr, String data) {
                // The loading dialog is hidden on the callback thread here, before the UI work is
                // posted.
                hideLoadingDialog();
                GFInforBean bean = gson.fromJson(data, GFInforBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A parsed bean shows the frozen dialog with its phone; a null parse, such
                        // as from empty data, falls back to the original login message.
                        if (bean != null) {
                            showFrozenAccountDialog(bean.phone);
                        } else {
                            ToastUtils.showShortText(FastRegisterActivity.this, message);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String failMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Failure shows the original login message passed into checkAccountStatus,
                        // not the failure message of this request.
                        ToastUtils.showShortText(FastRegisterActivity.this, message);
                    }
                });
            }
        });
    }

    private class ShareCodeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (getBaseContext() != null && !isDestroyed() && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the text triggers the sharer watcher, so a valid phone here
                        // starts fetchSharePersonByPhone; empty data or an empty phone leaves the
                        // field unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            SharePersonInfoBean info = gson.fromJson(data, SharePersonInfoBean.class);
                            if (!TextUtils.isEmpty(info.phone)) {
                                etRegisterTuijian.setText(info.phone);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            // The same alive check as the success path guards the toast.
            if (getBaseContext() != null && !isDestroyed() && !isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        }
    }
}
