/*
 * Runs a login screen that uses a phone number and an SMS code. Two text watchers recompute flags
 * from the typed phone and code, and those flags enable or disable the get-code and confirm
 * buttons. Tapping get-code posts the phone to the auth-code endpoint; on success a 60-second
 * countdown starts and keeps that button disabled until it ends. Confirm validates the input,
 * fills the shared loginInfo and sends it as JSON. A success saves the returned session and
 * continues with the superclass login using buildLoginParams, while some failure codes lead to
 * registration with the share code. Every network callback returns early once the fragment is
 * detached and runs its UI work on the main thread.
 */
package com.dalvilin.store.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.RegisterInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PhoneValidator;
import com.google.gson.Gson;

import okhttp3.FormBody;

/**
 * Writes the superclass state userName, hasSavedAccount and loginInfo from its watchers and click
 * handler, and reads it back when enabling buttons and logging in.
 */
public class PhoneCodeLoginFragment extends BaseLoginFragment {

    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.tv_get_phone_code)
    TextView mTvGetPhoneCode;
    @BindView(R.id.tv_login_click_confirm)
    TextView mTvLoginConfirm;
    /**
     * Shown only while the trimmed phone text is non-empty; tapping it empties the phone field.
     */
    @BindView(R.id.rl_phone_del)
    RelativeLayout mRlClearContent;
    /**
     * Must be checked for validateInput to pass; toggling it re-runs setupViews through
     * onViewClick.
     */
    @BindView(R.id.cb_regiter_deal)
    CheckBox mCbRegisterDeal;

    /**
     * Trimmed text of the code field, refreshed on every edit; copied into loginInfo on confirm
     * and into the registration bean on the 1107 path.
     */
    private String phoneCode;
    /**
     * Timer of the latest successful send; null until the first one, and resetCodeButton clears
     * codeCountingDown only when it is non-null.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Promotion code from showCallDialog or from the "shareCode" argument; it becomes promoteBy on
     * the registration path and may be null when neither source set it.
     */
    private String shareCode;

    /**
     * True only while the trimmed code is exactly six characters; together with hasSavedAccount it
     * gates the confirm button.
     */
    private boolean codeValid = false;
    /**
     * Raised by the timer's constructor and cleared in resetCodeButton; while it is true the
     * get-code button stays disabled even for a valid phone.
     */
    private boolean codeCountingDown = false;

    /**
     * Returns 0; this screen supplies its layout through getExtraLayoutId instead.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_phone_code_login_layout;
    }

    @Override
    protected LoginRequest buildLoginParams() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(userName);
        loginRequest.setPlatform(thirdPartType);
        loginRequest.setLoginType(1);

        return loginRequest;
    }


    /**
     * Stores shareCode under the "shareCode" argument key. initData reads it back only if
     * showCallDialog has not already set the field.
     */
    public static PhoneCodeLoginFragment newInstance(String shareCode) {
        PhoneCodeLoginFragment fragment = new PhoneCodeLoginFragment();
        // Setup args.
        Bundle args = new Bundle();
        args.putString("shareCode", shareCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only records shareCode and shows nothing; a value set here before initData takes precedence
     * over the argument.
     */
    public void showCallDialog(String shareCode) {
        this.shareCode = shareCode;
    }

    @Override
    protected void setupViews() {
        if (hasSavedAccount && codeValid) {
            mTvLoginConfirm.setEnabled(true);
        } else {
            mTvLoginConfirm.setEnabled(false);
        }
    }

    /**
     * 手机号有效且未在倒计时时才允许获取验证码
     */
    private void showUnregisteredDialog() {
        // Called after each phone edit, at init and from resetCodeButton, so the button turns back
        // on after a countdown if the phone is still valid.
        if (hasSavedAccount && !codeCountingDown) {
            mTvGetPhoneCode.setEnabled(true);
        } else {
            mTvGetPhoneCode.setEnabled(false);
        }
    }

    private void startCountDown() {
        // 60000 ms in total with 1000 ms ticks; building the timer already sets codeCountingDown,
        // before start() delivers the first tick.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }


    @Override
    protected void initData() {
        // On every phone edit it toggles the clear button, recomputes hasSavedAccount with
        // PhoneValidator, and then refreshes both buttons. E.g. typing the last digit of a valid
        // number enables get-code unless a countdown is running.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userName = s.toString().trim();
                if (!TextUtils.isEmpty(userName)) {
                    mRlClearContent.setVisibility(View.VISIBLE);
                } else {
                    mRlClearContent.setVisibility(View.GONE);
                }

                if (PhoneValidator.isValidPhone(userName)) {
                    hasSavedAccount = true;
                } else {
                    hasSavedAccount = false;
                }

                setupViews();
                showUnregisteredDialog();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneCode = s.toString().trim();
                // Only the length is tested: "123456" sets codeValid, while five or seven
                // characters clear it.
                if (phoneCode.length() == 6) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }

                // Only the confirm button depends on the code, so get-code is not refreshed here.
                setupViews();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initData2();

        // Runs after the watchers are attached; a non-null shareCode already set by showCallDialog
        // is kept.
        if (shareCode == null && getArguments() != null) {
            shareCode = getArguments().getString("shareCode");
        }

        // Sets the initial get-code state from the phone text and countdown flag present at this
        // point.
        showUnregisteredDialog();

        // Manual clear the focus.
        setupCursorTouchListeners();
        // Runs after setupCursorTouchListeners has hidden both cursors, so the phone field ends
        // with the only visible cursor, placed after its last character.
        setupListeners();
    }


    @OnClick({R.id.tv_regiter_privacy, R.id.iv_login_qq, R.id.iv_login_weixin,
            R.id.tv_get_phone_code, R.id.tv_login_click_confirm, R.id.cb_regiter_deal,
            R.id.rl_phone_del, R.id.tv_regiter_deal})
    public void onViewClick(View v) {
        // Dispatches on the view id for every clickable view; the binding class routes all of them
        // here.
        switch (v.getId()) {
            case R.id.rl_phone_del:
                // setText fires the phone watcher, which hides the clear button and disables both
                // action buttons because an empty phone is invalid.
                mEtUserName.setText("");
                userName = "";
                break;

            case R.id.cb_regiter_deal:
                // Re-runs the confirm-button check after the agreement box toggles.
                setupViews();
                break;

            case R.id.tv_get_phone_code:
                // SendCodeCallback hides this dialog on success and on failure alike.
                showLoadingDialog();
                sendPhoneCode();
                break;

            case R.id.tv_login_click_confirm:
                // Hides both cursors before validating.
                setupCursorTouchListeners();
                // loginInfo is filled only after validation passes, then login() sends it;
                // LoginCallback hides the loading dialog shown here.
                if (validateInput()) {
                    showLoadingDialog();
                    loginInfo.username = userName;
                    loginInfo.code = phoneCode;
                    loginInfo.password = "123456";
                    login();
                }
                break;

            case R.id.tv_regiter_privacy:
                H5BrowserActivity.start(getActivity(), ApiEndpoints.getPrivacyUrl(), "隐私政策");
                break;
            case R.id.tv_regiter_deal:
                // The agreement link fetches help info of type 1 and opens it under its title.
                FormBody formBody = new FormBody.Builder()
                        .add("type", "1")
                        .build();

                // AgreementCallback keeps the title and uses it to label the page it opens from
                // the response.
                ApiEndpoints.findHelpInfo(formBody, new AgreementCallback("注册协议"));
                break;

            case R.id.iv_login_qq:
                // Same cursor reset as confirm before handing off to the superclass QQ login.
                setupCursorTouchListeners();
                loginQQ();
                break;

            case R.id.iv_login_weixin:
                setupCursorTouchListeners();
                loginWeixin();
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendPhoneCode() {
        // The button can only be tapped while enabled, which requires a valid phone and no running
        // countdown; the trimmed phone goes out as form field "phone".
        FormBody formBody = new FormBody.Builder()
                .add("phone", userName)
                .build();
        ApiEndpoints.loginAuthCode(formBody, new SendCodeCallback());
    }

    private void login() {
        LogUtils.debug(TAG, "Request login param:" + loginInfo.username);
        // Serializes the whole loginInfo object with Gson, which includes the code and password
        // set by the confirm click.
        LoginManager.loginWithAuthCode(new Gson().toJson(loginInfo), new LoginCallback());
    }

    private boolean validateInput() {
        // Checks run in this order: empty phone, phone format, code length flag, agreement
        // checkbox. Each failure shows its own string and returns false, so only the first problem
        // is reported.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_phone_number));
            return false;
        }

        if (!PhoneValidator.isValidPhone(userName)) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_right_phone_number));
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_right_phone_number));
            return false;
        }

        if (!codeValid) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_right_phone_code));
            return false;
        }

        if (!mCbRegisterDeal.isChecked()) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_agree_register_deal));
            return false;
        }

        return true;
    }

    private void setupCursorTouchListeners() {
        // Hides both cursors and installs fresh touch listeners, replacing any set before. Both
        // listeners return false, so the EditText still handles the touch itself.
        mEtUserName.setCursorVisible(false);
        mEtPhoneCode.setCursorVisible(false);
        mEtPhoneCode.setOnTouchListener(new CursorTouchListener());
        mEtUserName.setOnTouchListener(new UserNameTouchListener());
    }


    @Override
    protected void setupListeners() {
        // Shows the cursor only in the phone field; used at init and whenever the phone field is
        // touched.
        mEtUserName.setCursorVisible(true);
        mEtPhoneCode.setCursorVisible(false);
        //make the cursor to textEnd
        mEtUserName.setSelection(mEtUserName.getText().toString().length());
    }


    private class UserNameTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            setupListeners();
            return false;
        }
    }


    private void focusPhoneCodeInput() {
        // Mirror of setupListeners for the code field: the code cursor shows at the end of its
        // text and the phone cursor hides.
        mEtUserName.setCursorVisible(false);
        mEtPhoneCode.setCursorVisible(true);
        mEtPhoneCode.setSelection(mEtPhoneCode.getText().toString().length());
    }


    private class CursorTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            focusPhoneCodeInput();
            return false;
        }
    }


    private class LoginCallback implements ResultCallback {

        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            // A detached fragment has no activity, so the callback stops before getActivity() is
            // used.
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Login success:" + code);
                    // The response data is saved as the session first, and then the superclass
                    // login continues with the typed phone and login type 1.
                    LoginManager.getInstance().saveSession(data);

                    login(buildLoginParams());
                }
            });

        }

        @Override
        public void onResult2(final String code, final String msg) {
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Login onFail:" + msg + "," + code);
                    hideLoadingDialog();

                    // 1107 opens SetShareCodeActivity with the entered phone, code, fixed password
                    // and shareCode (from the arguments or showCallDialog). 2222 passes the server
                    // message to checkAccount. Any other code is shown as a toast.
                    if (code.equals("1107")) {
                        // The bean repeats the phone and code from loginInfo and adds shareCode
                        // for the registration screen.
                        RegisterInfoBean registerInfoBean = new RegisterInfoBean();
                        registerInfoBean.code = phoneCode;
                        registerInfoBean.username = userName;
                        registerInfoBean.password = "123456";
                        registerInfoBean.promoteBy = shareCode;
                        SetShareCodeActivity.start(getContext(), registerInfoBean);
                    } else if ("2222".equals(code)) {
                        checkAccount(msg);
                    } else {
                        ToastUtils.showShortText(getActivity(), msg);
                    }
                }
            });

        }
    }



    private class SendCodeCallback implements ResultCallback {

        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Phone code success:" + code + "," + data);

                    ToastUtils.showShortText(getActivity(), getContext().getString(R.string.text_phone_code_send_success));

                    //Enable the count down timer;
                    startCountDown();
                }
            });
        }

        @Override
        public void onResult2(final String code, final String msg) {
            if (!isAdded()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getActivity(), msg);
                    LogUtils.debug(TAG, "Phone code onFail:" + msg);
                }
            });
        }
    }

    /**
     * Inner class so each tick can read the fragment's views and flags directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Raised at construction, before start(), so showUnregisteredDialog already treats the
            // button as busy.
            codeCountingDown = true;
        }

        @Override
        public void onFinish() {
            // A finish after detachment touches no views.
            if (!isAdded()) {
                return;
            }

            // Passing true selects the re-get label instead of the initial get-code label.
            resetCodeButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks can still arrive after the fragment detaches; nothing is touched then.
            if (!isAdded()) {
                return;
            }

            mTvGetPhoneCode.setEnabled(false);
            // Whole seconds left by integer division, e.g. 45300 ms shows "45s".
            mTvGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void resetCodeButton(boolean reGet) {
        // cancel() does no harm after onFinish. The flag is cleared only when a timer exists, then
        // showUnregisteredDialog decides whether the button comes back on.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            codeCountingDown = false;
        }

        mTvGetPhoneCode.setText(reGet ? getString(R.string.text_renew_get) : getString(R.string.text_get_phone_code));
        showUnregisteredDialog();
    }

    private class AgreementCallback implements ResultCallback {
        private String title;

        public AgreementCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!isAdded()) {
                return;
            }

            // Null or empty data does nothing at all, not even a toast.
            if (data != null && !"".equals(data)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        JsonParser jsonParser = new JsonParser();
                        // The data must parse as a JSON array. An empty array returns once the
                        // dialog is hidden; otherwise the first element's "content" string is
                        // passed to H5BrowserActivity in the same position as the privacy URL.
                        JsonArray jsonArray = jsonParser.parse(data).getAsJsonArray();
                        if (jsonArray.size() == 0) {
                            return;
                        }
                        JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                        String strContent = jsonObject.get("content").getAsString();

                        H5BrowserActivity.start(getActivity(), strContent, title);
                    }
                });
            }
        }

        @Override
        public void onResult2(final String code, final String msg) {
            if (!isAdded()) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Failure shows the server message as a toast.
                    ToastUtils.showShortText(getActivity(), msg);
                }
            });
        }
    }
}
