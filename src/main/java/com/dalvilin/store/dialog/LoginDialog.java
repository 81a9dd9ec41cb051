/*
 * Shows a login dialog where a phone number is paired with either a six-digit SMS code or a
 * password, as chosen by phoneCodeMode, which updateLoginMode turns into hints, input types and
 * visible controls. Tapping confirm runs login, which validates the fields, fills loginBean and
 * posts it as JSON through LoginManager. The result callbacks move to the UI thread and, on
 * success, save the returned session, remember the username and call loginIm with a LoginRequest
 * from buildImAccount. An SMS login for an unknown number (code "1107") registers that number with
 * the entered code through RegisterCallback, and code "2222" leads through checkAccount to a
 * frozen-account dialog that offers to call a service number. A successful loginIm closes the
 * dialog and hands the stored token to the optional CodeInputCallback.
 */
package com.dalvilin.store.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.login.ForgetPasswordActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.bean.RegisterInfoBean;
import com.dalvilin.store.dialog.callback.CodeInputCallback;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.PhoneValidator;
import com.dalvilin.store.utils.chat.NimLoginHelper;
import com.netease.nim.demo.DemoCache;

import okhttp3.FormBody;

public class LoginDialog extends Dialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_login_click_confirm)
    Button btnLoginClickConfirm;
    @BindView(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    /**
     * Host activity, used for strings, toasts, system services, starting activities and
     * runOnUiThread, which every network callback here uses before touching views.
     */
    private final Activity activity;
    /**
     * Filled in PhoneCodeLoginCallback just before the register request is sent, and read back by
     * RegisterCallback to build the follow-up login request.
     */
    private RegisterInfoBean registerInfo;
    /**
     * Null when the one-argument constructor was used; loginIm checks for null before calling it.
     */
    private CodeInputCallback loginListener;
    /**
     * Copied from the input fields by sendPhoneCode and login, then read later by the asynchronous
     * callbacks and buildImAccount, so it always holds the values of the most recent attempt.
     */
    private String username;
    private String password;
    /**
     * True means SMS-code mode and false means password mode; it starts true, so the dialog opens
     * in code mode.
     */
    boolean phoneCodeMode = true;
    /**
     * Reused across attempts; each call to login overwrites its fields before it is serialized.
     */
    protected LoginBean loginBean = new LoginBean();
    private PublicDialog notRegisterDialog;
    private boolean codeSent;
    /**
     * Created on the first code request and then reused; loginIm stops it after a successful
     * login.
     */
    private CountDownTimer countDownTimer;
    private PasswordLoginCallback loginCallback = new PasswordLoginCallback();
    private PublicDialog freezeDialog;
    private PublicDialog callDialog;
    /**
     * A message with what == 1 switches the dialog back to SMS-code mode; PasswordLoginCallback
     * sends it when the server answers "1107".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                phoneCodeMode = true;
                updateLoginMode();
            }
        }
    };
    @BindView(R.id.cb_regiter_deal)
    CheckBox cbRegiterDeal;
    @BindView(R.id.tv_regiter_deal)
    TextView tvRegiterDeal;
    @BindView(R.id.tv_regiter_privacy)
    TextView tvRegiterPrivacy;
    @BindView(R.id.ll_register_deal)
    LinearLayout llRegisterDeal;
    private InputMethodManager inputMethodManager;

    /**
     * Uses the style_dialog theme; no CodeInputCallback is set, so a successful login only closes
     * the dialog.
     */
    public LoginDialog(Activity activity) {
        super(activity, R.style.style_dialog);
        this.activity = activity;
    }

    /**
     * Same as the other constructor, but keeps the listener that receives the token after loginIm
     * succeeds.
     */
    public LoginDialog(Activity activity, CodeInputCallback listener) {
        super(activity, R.style.style_dialog);
        this.activity = activity;
        this.loginListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Must follow setContentView, because the bindings look their views up in the inflated
        // layout.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The value is written by the success paths of PasswordLoginCallback and
        // PhoneCodeLoginCallback; when it is present, the cursor is placed after its last
        // character.
        username = SharedPrefs.getString("username");
        if (username != null) {
            etLoginUsername.setText(username);
            etLoginUsername.setSelection(username.length());
        }
        // Taps on the checkbox are ignored, so the user cannot change its state directly.
        cbRegiterDeal.setClickable(false);
        updateLoginMode();
        // 让用户名输入框获得焦点并弹出软键盘
        etLoginUsername.setFocusable(true);
        etLoginUsername.setFocusableInTouchMode(true);
        etLoginUsername.requestFocus();
        // This toggles the keyboard, so it would hide a keyboard that is already showing rather
        // than open it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Applies phoneCodeMode to the views. Code mode shows the get-code button and the agreement
     * row and uses a numeric field; password mode shows the forget-password link and uses a masked
     * text field. It runs from onCreate, from the mode switch, from the handler and from the
     * not-registered dialog.
     */
    private void updateLoginMode() {
        if (phoneCodeMode) {
            etLoginPassword.setHint("短信验证码");
            tvLoginForgetPassword.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.VISIBLE);
            tvLoginForgetPassword.setVisibility(View.GONE);
            tvCheck.setText("使用密码登录");
            // Changing the input type also changes the keyboard and whether the text is masked,
            // and the text already in the field is kept.
            etLoginPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            llRegisterDeal.setVisibility(View.VISIBLE);
        } else {
            etLoginPassword.setHint("密码");
            tvLoginForgetPassword.setVisibility(View.GONE);
            tvGetCode.setVisibility(View.GONE);
            tvLoginForgetPassword.setVisibility(View.VISIBLE);
            etLoginPassword.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvCheck.setText("使用短信登录");
            llRegisterDeal.setVisibility(View.GONE);
        }
        // The trimmed length is never longer than the text, so this index is always valid; if the
        // text ends in spaces, the cursor lands before them.
        etLoginUsername.setSelection(etLoginUsername.getText().toString().trim().length());
    }

    @OnClick({R.id.tv_regiter_deal, R.id.tv_check, R.id.btn_login_click_confirm, R.id.tv_get_code, R.id.tv_login_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regiter_deal:
                // Asks for help entry type "1" and lets AgreementCallback open its content under
                // the given title.
                ApiEndpoints.findHelpInfo(new FormBody.Builder()
                        .add("type", "1").build(), new AgreementCallback("注册协议"));
                break;
            case R.id.tv_check:
                // Flips between SMS-code and password login; the text already typed into the
                // second field stays.
                phoneCodeMode = !phoneCodeMode;
                updateLoginMode();
                break;
            case R.id.btn_login_click_confirm:
                login();
                break;
            case R.id.tv_get_code:
                sendPhoneCode();
                break;
            case R.id.tv_login_forget_password:
                Intent intent = new Intent(activity, ForgetPasswordActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Runs the same phone checks as validateInput, then requests an SMS code for the number and
     * starts the 60-second countdown.
     */
    private void sendPhoneCode() {
        username = etLoginUsername.getText().toString().trim();
        String text = tvGetCode.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_phone_number));
        } else if (!PhoneValidator.isValidPhone(username)) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_right_phone_number));
        } else {
            // The request is sent only while the label shows the idle or the retry text; during a
            // countdown it reads like "42s", so further taps do nothing.
            if ("获取验证码".equals(text) || "重新获取".equals(text)) {
                ApiEndpoints.loginAuthCode(
                        new FormBody.Builder().add("phone", username).build(),
                        new SendCodeCallback());
                // The countdown starts right after the request is sent, without waiting for
                // SendCodeCallback.
                startCountDown();
            }
        }
    }

    /**
     * Reads both fields, validates them, fills loginBean, then sends it to the code endpoint or
     * the password endpoint according to phoneCodeMode.
     */
    private void login() {
        username = etLoginUsername.getText().toString().trim();
        password = etLoginPassword.getText().toString().trim();
        // Hides both cursors and installs listeners that show a field's cursor again when that
        // field is touched.
        setupTouchListeners();
        if (validateInput()) {
            loginMode = "NORMAL";//正常登录
            loginBean.password = password;
            // The second field holds either the SMS code or the password, so the same text is
            // copied into both properties and one payload fits either endpoint.
            loginBean.code = password;
            loginBean.username = username;
            loginBean.phoneType = 2;
            if (phoneCodeMode) {
                loginWithPhoneCode();
            } else {
                loginWithPassword();
            }
        }
    }

    /**
     * Both listeners return false, so the touch still reaches the EditText and focus and typing
     * work normally.
     */
    private void setupTouchListeners() {
        etLoginPassword.setCursorVisible(false);
        etLoginUsername.setCursorVisible(false);
        etLoginPassword.setOnTouchListener(new PasswordTouchListener());
        etLoginUsername.setOnTouchListener(new UsernameTouchListener());
    }

    /**
     * Shows exactly one toast for the first check that fails and returns false, or returns true
     * when every check passes. For example, "12345" is rejected in both modes, while "1234567" is
     * accepted as a password but rejected as a code, because a code must be exactly 6 characters.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_phone_number));
        } else if (!PhoneValidator.isValidPhone(username)) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_right_phone_number));
        } else if (!phoneCodeMode && password.length() < 6) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_right_pwd));
        } else if (phoneCodeMode && password.length() != 6) {
            ToastUtils.showShortText(getContext(), activity.getString(R.string.text_input_right_phone_code));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Serializes the current loginBean; the result goes to the shared loginCallback.
     */
    protected void loginWithPassword() {
        LoginManager.loginWithPassword(new Gson().toJson(loginBean), loginCallback);
    }

    private void loginWithPhoneCode() {
        LoginManager.loginWithAuthCode(new Gson().toJson(loginBean), new PhoneCodeLoginCallback());
    }

    /**
     * Set to "NORMAL" by login and copied into the LoginRequest by buildImAccount; it is null
     * until the first attempt.
     */
    protected String loginMode;

    /**
     * Second login step that runs after the session is saved. On success it clears DemoCache,
     * closes the dialog, passes the stored token to the listener and resets the countdown. On
     * error it shows the message.
     */
    public void loginIm(LoginRequest account) {
        LoginManager.getInstance().loginWithUserInfo(activity, account, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess2() {
                DemoCache.clear();
                ToastUtils.showShortText(activity, "登录成功");
                String token = SharedPrefs.getString("token");
                dismiss();
                if (loginListener != null) {
                    loginListener.onCodeInput(token);
                }
                // Calling onFinish first restores the retry label, and cancel then stops any
                // further ticks.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onError2(String code, String msg) {
                ToastUtils.showShortText(activity, msg);
            }
        });
    }


    /**
     * Starts NimLoginHelper and watches for its data sync to finish; each success path calls it
     * right after loginIm.
     */
    private void initSession() {
        NimLoginHelper loginHelper = new NimLoginHelper(activity);
        loginHelper.start();
        loginHelper.observeSyncDataCompleted();
    }

    /**
     * Builds the prompt once and reuses it. Its positive button saves the username and switches
     * the dialog to SMS-code mode.
     */
    private void showNotRegisteredDialog() {
        if (notRegisterDialog == null) {
            notRegisterDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                    .setTitle(activity.getString(R.string.text_account_not_register))
                    .setPositiveButton(activity.getString(R.string.text_btn_phone_code_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginManager.getInstance().saveUsername(username);
                            phoneCodeMode = true;
                            updateLoginMode();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        // The isShowing check keeps a second call from showing the same dialog again.
        if (!notRegisterDialog.isShowing()) {
            notRegisterDialog.show();
        }
    }

    /**
     * Fetches the official service info. If it parses to a non-null bean, the frozen-account
     * dialog is shown with its phone number; otherwise, or if the request fails, the given server
     * message is shown as a toast.
     */
    protected void checkAccount(String finalMsg) {
        ApiEndpoints.findOfficialService(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String obj) {
                // Gson returns null for a null JSON string, and that case falls through to the
                // toast.
                GFInforBean bean = new Gson().fromJson(obj, GFInforBean.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            showFreezeDialog(bean.phone);
                        } else {
                            ToastUtils.showShortText(activity, finalMsg);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(activity, finalMsg);
                    }
                });
            }
        });
    }

    /**
     * The dialog is built on the first call, and the phone captured then is the one its contact
     * button uses on every later call.
     */
    private void showFreezeDialog(final String phone) {
        if (freezeDialog == null) {
            freezeDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                    .setTitle(activity.getString(R.string.text_account_freeze))
                    .setPositiveButton(activity.getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showCallDialog(phone);
                        }
                    })
                    .setNegativeButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!freezeDialog.isShowing()) {
            freezeDialog.show();
        }
    }

    /**
     * Like the freeze dialog, it is built once, so its title and number come from the first call.
     */
    private void showCallDialog(String phone) {
        if (callDialog == null) {
            callDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                    .setTitle(phone)
                    .setPositiveButton(activity.getString(R.string.text_call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            // The call is placed only if CALL_PHONE is already granted; otherwise
                            // the button just closes the dialog.
                            if (ActivityCompat.checkSelfPermission(activity,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                activity.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    /**
     * Builds the request for loginIm from the values of the latest attempt; the password field
     * carries either the SMS code or the password.
     */
    protected LoginRequest buildImAccount() {
        LoginRequest account = new LoginRequest();
        account.setPassword(password);
        account.setUsername(username);
        account.setLoginMode(loginMode);
        account.setLoginType(phoneCodeMode ? 1 : 0); //登陆类型,0-密码,1-手机验证码
        // Passed to LoginManager so the host screen stays where it is after this login.
        account.setJumpToHome(false);
        return account;
    }

    /**
     * Shows the cursor only in the username field and moves it to the end of the text.
     */
    protected void focusUsername() {
        etLoginUsername.setCursorVisible(true);
        etLoginPassword.setCursorVisible(false);
        etLoginUsername.setSelection(etLoginUsername.getText().toString().length());
    }

    /**
     * Mirror of focusUsername for the password or code field.
     */
    private void focusPassword() {
        etLoginUsername.setCursorVisible(false);
        etLoginPassword.setCursorVisible(true);
        etLoginPassword.setSelection(etLoginPassword.getText().toString().length());
    }

    /**
     * Counts down 60 seconds in 1-second ticks. The first call creates the timer and later calls
     * restart the same one from 60 seconds.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder; for example, 42500 ms left gives 42,
                    // shown as "42s".
                    int seconds = (int) (millisUntilFinished / 1000);
                    tvGetCode.setText(seconds + "s");
                }

                @Override
                public void onFinish() {
                    // Sets the retry text, which sendPhoneCode accepts as the cue to send a new
                    // code.
                    tvGetCode.setText("重新获取");
                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.start();
        }
    }

    /**
     * Handles the auto-registration triggered by code "1107" in PhoneCodeLoginCallback. On success
     * it saves the session and logs in with the registered number and the entered code as an
     * SMS-code login.
     */
    private class RegisterCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String obj) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoginRequest account = new LoginRequest();
                        account.setPassword(registerInfo.code);
                        account.setUsername(registerInfo.username);
                        account.setLoginMode("NORMAL");
                        account.setLoginType(1);
                        account.setJumpToHome(false);
                        LoginManager.getInstance().saveSession(obj);
                        loginIm(account);
                        initSession();
                    } catch (Exception e) {
                        dismiss();
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * A successful request shows a confirmation and sets codeSent; a failure clears codeSent and
     * shows the server message.
     */
    private class SendCodeCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String obj) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity, getContext().getString(R.string.text_phone_code_send_success));
                    codeSent = true;
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    codeSent = false;
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * Opens the first help entry returned by the server in the in-app browser, under the title
     * given when this callback was created.
     */
    private class AgreementCallback implements ResultCallback {
        private String title;

        public AgreementCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, String obj) {
            // A null or empty body does nothing, and so does an empty array.
            if (obj != null && !"".equals(obj)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonParser parser = new JsonParser();
                        //将JSON的String 转成一个JsonArray对象
                        JsonArray jsonArray = parser.parse(obj).getAsJsonArray();
                        if (jsonArray.size() == 0) {
                            return;
                        }
                        JsonElement jsonElement = jsonArray.get(0);
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // The body must be a JSON array whose first object has a "content" string;
                        // that string is passed to H5BrowserActivity as is.
                        String content = jsonObject.get("content").getAsString();
                        H5BrowserActivity.start(activity, content, title);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

    /**
     * Acts on success only when the body is non-empty and the code is "200". Failures are split by
     * code: "2222" runs the frozen-account check, "1107" switches to SMS-code mode, "2223" reports
     * that no password has been set, and any other code shows the server message.
     */
    private class PasswordLoginCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String obj) {
            if (!TextUtils.isEmpty(obj)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(code)) {
                            LoginManager.getInstance().saveSession(obj);
                            SharedPrefs.putString("username", username);
                            loginIm(buildImAccount());
                            initSession();
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("2222".equals(code)) {
                        checkAccount(msg);
                    } else if ("1107".equals(code)) {
                        // Switching to code mode goes through the handler, which calls
                        // updateLoginMode.
                        handler.sendEmptyMessage(1);
                        ToastUtils.showShortText(getContext(), msg);
                    } else if ("2223".equals(code)) {
                        ToastUtils.showShortText(getContext(), getContext().getString(R.string.text_account_not_set_pwd));
                    } else {
                        ToastUtils.showShortText(getContext(), msg);
                    }
                }
            });
        }
    }

    /**
     * Result of the SMS-code login. Unlike the password path, success does not check code or body
     * before saving the session.
     */
    private class PhoneCodeLoginCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String obj) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginManager.getInstance().saveSession(obj);
                    SharedPrefs.putString("username", username);
                    loginIm(buildImAccount());
                    initSession();
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (code.equals("1107")) {
                        // 没注册，自动注册
                        registerInfo = new RegisterInfoBean();
                        // The entered SMS code is reused as the registration code, and the same
                        // number becomes the username.
                        registerInfo.code = password;
                        registerInfo.username = username;
                        ApiEndpoints.authCodeRegist(new Gson().toJson(registerInfo), new RegisterCallback());
                        // The dialog closes as soon as the register request is sent, before
                        // RegisterCallback replies.
                        dismiss();
                    } else if ("2222".equals(code)) {
                        checkAccount(msg);
                    } else {
                        ToastUtils.showShortText(activity, msg);
                    }
                }
            });
        }

    }

    /**
     * Shows the password field's cursor on touch; returning false lets the EditText handle the
     * event too.
     */
    private class PasswordTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            focusPassword();
            return false;
        }
    }

    /**
     * Shows the username field's cursor on touch; returning false lets the EditText handle the
     * event too.
     */
    private class UsernameTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            focusUsername();
            return false;
        }
    }
}
