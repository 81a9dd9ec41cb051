/*
 * Links a third-party sign-in, identified by the openId, thirdPartId and thirdPartType extras, to
 * a phone number and password. initData reads the extras and attaches text watchers that keep
 * username, password and the validity flags current. Confirm runs validateInput, then sends a JSON
 * LoginBean through LoginManager.bindThirdParty. On success BindCallback saves the returned
 * session and calls bindAccount, which logs in by username, returns a bindType extra to the caller
 * and finishes. When the "type" extra is "1", the phone field is filled from "useracount" and
 * locked, and the register link is hidden.
 */
package com.dalvilin.store.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.db.ChatDbManager;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.PhoneValidator;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号码
 */
public class BindPhoneActivity extends WYBaseActivity {
    /**
     * One instance is reused for every confirm click; each submit overwrites the six fields it
     * sends before serializing, so a retry carries the latest input.
     */
    private LoginBean loginBean = new LoginBean();
    /**
     * Written by the phone watcher on every edit and again by validateInput just before submit;
     * bindAccount and setPushAlias read whichever write came last.
     */
    private String username;
    /**
     * Trimmed text from the password watcher, null until the field is first edited; submit is
     * still blocked then because passwordValid starts false.
     */
    private String password;
    private String openId;
    private int thirdPartId;
    private String thirdPartType;
    /**
     * The "type" extra; "1" makes the phone number come from the useracount extra instead of user
     * input and makes a successful bind post the "accountsetrefresh" event.
     */
    private String accountType;
    private String account;
    private String thirdPartName;
    @BindView(R.id.rltBack) RelativeLayout rltBack;
    @BindView(R.id.textView2) TextView textView2;
    @BindView(R.id.et_bind_phone_user) EditText etBindPhoneUser;
    @BindView(R.id.et_bind_phone_password) EditText etBindPhonePassword;
    @BindView(R.id.cb_bind_phone_see) CheckBox cbBindPhoneSee;
    @BindView(R.id.rl_bind_phone_see) RelativeLayout rlBindPhoneSee;
    @BindView(R.id.rl_bind_phone_confirm) RelativeLayout rlBindPhoneConfirm;
    @BindView(R.id.rl_bind_phone_click_confirm) RelativeLayout rlBindPhoneClickConfirm;
    /**
     * A single callback instance serves every bind request; as an inner class it reads and writes
     * this activity's state directly.
     */
    private BindCallback callback = new BindCallback();
    private String headUrl;
    private String gender;
    private PushAgent pushAgent;

    /**
     * initData dereferences bound views such as etBindPhoneUser, so it relies on running after
     * ButterKnife.bind has filled them here.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override protected int getExtraLayoutId() {
        return R.layout.actitivy_bind_phone;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.actionbar_actitivy_bind_phone;
    }

    private static final String TAG = "BindPhoneActivity";

    /**
     * Starts the push agent, copies all third-party extras into fields, and in mode "1" fills and
     * locks the phone field before the watchers are attached.
     */
    @Override protected void initData() {
        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.onAppStart();
        pushAgent.getRegistrationId();
        openId = getIntent().getStringExtra("openId");
        thirdPartId = getIntent().getIntExtra("thirdPartId", 0);
        thirdPartType = getIntent().getStringExtra("thirdPartType");
        accountType = getIntent().getStringExtra("type");
        thirdPartName = getIntent().getStringExtra("thirdPartName");
        // The key "hearUrl" is read here and written with the same spelling when forwarding to
        // FastRegisterActivity, so both must change together.
        headUrl = getIntent().getStringExtra("hearUrl");
        gender = getIntent().getStringExtra("gender");
        if ("1".equals(accountType)) {
            account = getIntent().getStringExtra("useracount");
            // The watcher is added only after this setText, so the formatted text never passes
            // through it; username stays unset until validateInput copies the raw account, and
            // formatting never reaches the server.
            etBindPhoneUser.setText(AccountUtils.formatAccount(account));
            etBindPhoneUser.setFocusable(false);
            rlBindPhoneClickConfirm.setVisibility(View.GONE);
        }
        etBindPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                //手机号码输入判断
                username = s.toString().trim();
                // Phone validity is recomputed on every keystroke from the trimmed text, so pasted
                // numbers with surrounding spaces are judged without them.
                if (PhoneValidator.isValidPhone(username)) {
                    //有效的手机号码
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                // Moves the cursor to the end of the current text after each change, using the
                // field's full length rather than the trimmed one.
                etBindPhoneUser.setSelection(etBindPhoneUser.getText().length());
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });

        etBindPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString().trim();
                // A trimmed length of at least 6 passes: "12345" gives false, "123456" gives true,
                // and " 12345 " gives false because the spaces are removed first.
                if (password.length() > 5) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
                etBindPhonePassword.setSelection(etBindPhonePassword.getText().length());
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Written only by the watchers; validateInput reads passwordValid but checks the phone number
     * again directly instead of using phoneValid.
     */
    private boolean phoneValid = false;
    private boolean passwordValid = false;

    /**
     * Every bound click from the binding class arrives here and is dispatched by view ID.
     */
    @OnClick({ R.id.rltBack, R.id.rl_bind_phone_see, R.id.rl_bind_phone_confirm, R.id.rl_bind_phone_click_confirm,
        R.id.cb_bind_phone_see }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_bind_phone_see:
                // The row flips the checkbox itself, so tapping the row or the box ends in the
                // same pairing: checked means the password is shown as plain text.
                if (cbBindPhoneSee.isChecked()) {
                    cbBindPhoneSee.setChecked(false);
                    etBindPhonePassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    cbBindPhoneSee.setChecked(true);
                    etBindPhonePassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.rl_bind_phone_confirm:
                // Validation runs before the loading dialog appears, so rejected input never shows
                // it; after a request it is hidden by onResult2 or by either bindAccount callback.
                if (validateInput()) {
                    showLoadingDialog();
                    loginBean.password = password;
                    loginBean.username = username;
                    loginBean.openId = openId;
                    loginBean.thirdPartId = thirdPartId;
                    loginBean.thirdPartType = thirdPartType;
                    loginBean.phoneType = 2;
                    // The bean's fields become the JSON body; the reply may arrive off the main
                    // thread, which is why BindCallback posts its work with runOnUiThread.
                    LoginManager.bindThirdParty(new Gson().toJson(loginBean), callback);
                }
                break;
            case R.id.cb_bind_phone_see:
                // A CheckBox toggles its own state before its click listener runs, so isChecked
                // here is already the new state and needs no setChecked call.
                if (cbBindPhoneSee.isChecked()) {
                    etBindPhonePassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etBindPhonePassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.rl_bind_phone_click_confirm:
                // Forwards the third-party identity and profile extras; accountType and the
                // useracount value are not passed on.
                Intent intent = new Intent(BindPhoneActivity.this, FastRegisterActivity.class);
                intent.putExtra("thirdPartName", thirdPartName);
                intent.putExtra("openId", openId);
                intent.putExtra("thirdPartId", thirdPartId);
                intent.putExtra("hearUrl", headUrl);
                intent.putExtra("thirdPartType", thirdPartType);
                intent.putExtra("gender", gender);
                startActivity(intent);
                break;
        }
    }

    /**
     * Picks the phone number source, then checks it in order: empty, then format, then the
     * password flag, showing one toast and returning false at the first failure. Example: an empty
     * field fails at the first check even if the password is valid.
     */
    private boolean validateInput() {
        if ("1".equals(accountType)) {
            // The field holds AccountUtils.formatAccount(account) for display, so the raw extra is
            // used instead of the field text to keep the formatting out of the request.
            username = account;
        } else {
            username = etBindPhoneUser.getText().toString().trim();
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortText(this, getString(R.string.text_input_phone_number));
            return false;
        }
        if (!PhoneValidator.isValidPhone(username)) {
            ToastUtils.showShortText(this, getString(R.string.text_input_right_phone_number));
            return false;
        }
        if (!passwordValid) {
            ToastUtils.showShortText(this, getString(R.string.text_input_right_pwd));
            return false;
        }
        return true;
    }

    private class BindCallback implements ResultCallback {

        /**
         * Any call here counts as success: code and message are not examined, and the loading
         * dialog stays up until bindAccount's callbacks finish.
         */
        @Override public void onResultWithData(String code, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // When the activity is finishing, both steps are skipped, so the returned
                    // session is not saved and no login follows.
                    if (isFinishing()) {
                        return;
                    }
                    LoginManager.getInstance().saveSession(data);
                    bindAccount();
                }
            });
        }

        @Override public void onResult2(final String errorCode, final String errorMsg) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoadingDialog();
                    // This error code alone gets the fixed resource text; every other code shows
                    // the server's errorMsg as it arrives.
                    if ("2223".equals(errorCode)) {
                        ToastUtils.showShortText(BindPhoneActivity.this,
                            getString(R.string.text_account_not_set_pwd));
                    } else {
                        ToastUtils.showShortText(BindPhoneActivity.this, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 登陆
     *
     * @param currentUsername
     * @param currentPassword
     */
    public void login(String currentUsername, String currentPassword) {
        // Checks run in order: network, then user name, then password; each failure shows a toast
        // and returns before any state changes.
        if (!EaseCommonUtils.isNetWorkConnected(BindPhoneActivity.this)) {
            Toast.makeText(BindPhoneActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentUsername)) {
            Toast.makeText(BindPhoneActivity.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(currentPassword)) {
            Toast.makeText(BindPhoneActivity.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The chat database is closed and the current user name replaced before the chat login
        // starts; onError sets the name back to null, so a failed login leaves no user name set.
        ChatDbManager.getInstance().close();
        UserManager.getInstance().setCurrentUserName(currentUsername);
        Log.d("BindPhoneActivity", "EMClient.getInstance().login");
        // call login method
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
            @Override public void onSuccess() {
                Log.d("BindPhoneActivity", "login: onSuccess");
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's push nickname
                boolean updatenick = EMClient.getInstance()
                    .pushManager()
                    .updatePushNickname(WYApplication.defaultText.trim());
                // A failed push nickname update is only logged; the profile refresh below runs
                // either way.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                UserManager.getInstance().getProfileManager().refreshCurrentUser();
            }

            @Override public void onProgress(int progress, String status) {
                Log.d("BindPhoneActivity", "login: onProgress");
            }

            @Override public void onError(int code, String message) {
                Log.d("BindPhoneActivity", "login: onError: " + code);
                UserManager.getInstance().setCurrentUserName(null);
            }
        });
    }

    /**
     * 设置推送别名
     */
    private void setPushAlias() {
        // The alias is the username at call time with alias type "1"; the outcome is only logged
        // and nothing depends on it.
        final String alias = username;
        pushAgent.addAlias(alias, "1", new UTrack.ICallBack() {
            @Override public void onMessage(final boolean isSuccess, final String message) {
                Log.i(TAG, "isSuccess:" + isSuccess + "," + message);
                if (isSuccess) {
                    Log.i(TAG, "alias was set successfully.");
                }
            }
        });
    }

    public void bindAccount() {
        // The request carries only the username with mode "NORMAL", type 1 and jumpToHome false;
        // this activity then returns its own result and finishes.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(username);
        loginRequest.setLoginMode("NORMAL");
        loginRequest.setLoginType(1);
        loginRequest.setJumpToHome(false);
        LoginManager.getInstance()
            .loginWithUserInfo(BindPhoneActivity.this, loginRequest, new LoginManager.LoginCallback() {
                @Override public void onSuccess2() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(BindPhoneActivity.this, getString(R.string.text_bind_success));
                    // The "accountsetrefresh" string event is posted only in mode "1"; nothing is
                    // posted in other modes.
                    if ("1".equals(accountType)) {//账户信息页面注释绑定的
                        EventBus.getDefault().post("accountsetrefresh");
                    }
                    Intent data = new Intent();
                    // Any thirdPartType other than exactly "QQ", including null, is reported to
                    // the caller as "微信".
                    if ("QQ".equals(thirdPartType)) {
                        data.putExtra("bindType", "QQ");
                    } else {
                        data.putExtra("bindType", "微信");
                    }
                    setResult(RESULT_OK, data);
                    finish();
                }

                // On failure the dialog closes and the user stays on this screen to retry; the
                // session saved by BindCallback is not removed here.
                @Override public void onError2(String errorCode, String errorMsg) {
                    hideLoadingDialog();
                    ToastUtils.showShortText(BindPhoneActivity.this, errorMsg);
                }
            });
    }
}
