/*
 * Lets a returning user sign in by fingerprint instead of typing a password. Shortly after setup
 * it shows a fingerprint prompt driven by the helper's callbacks. A match sends a password login
 * built from the stored username and encrypted password, then a user-info request; its reply
 * stores the account data, signs into IM, sets the push alias and opens the next page. Unsupported
 * hardware, repeated failures or a user choice lead instead to a retry dialog or the password
 * screen. The isDialogShowing flag, kept by the prompt's show and dismiss listeners, makes the
 * success, failure and error callbacks ignore results that arrive once the prompt is closed.
 */
package com.dalvilin.store.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.fingerprint.FingerPrintHelper;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.dialog.FingerPrintDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import okhttp3.FormBody;

public class FingerPrintLoginActivity extends WYBaseActivity {

    private static final String TAG = FingerPrintLoginActivity.class.getSimpleName();
    /**
     * Created in initData and released in onDestroy; startFingerPrintAuth returns early while it
     * is still null.
     */
    private FingerPrintHelper fingerPrintManager;
    /**
     * The current fingerprint prompt; it is reshown after a failed attempt and dismissed in
     * onStop.
     */
    private FingerPrintDialog dialog;
    private String username;
    /**
     * Value 1 means the user came from a product page identified by productId; any other value,
     * including the default 0 when the extra is missing, leads to the main page.
     */
    private int fromType;
    private String productId;
    private Unbinder unbinder;
    private PushAgent pushAgent;
    @BindView(R.id.tv_account_name)
    protected TextView mTvAccountName;

    private LoginCallback loginCallback = new LoginCallback();
    /**
     * True only between the prompt's show and dismiss events.
     */
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initData writes to mTvAccountName.
        unbinder = ButterKnife.bind(this);
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("fromType", 0);
            productId = getIntent().getStringExtra("productid");
        }
        LogUtils.debug(TAG, "From type:" + fromType + ",id:" + productId);
    }

    /**
     * Chooses the page after a successful login, e.g. fromType 1 with productId "A" opens that
     * product's detail, while fromType 0 opens the main page; either way this screen closes.
     */
    private void openNextPage() {
        if (fromType == 1) {
            ProductNavigator.openProductDetail(this, productId);
        } else {
            startActivity(new Intent(this, MainPageHeadV3Activity.class));
        }
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_finger_print_login_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_finger_print_login;
    }

    @Override
    protected void initData() {
        // setPushAlias relies on pushAgent being set here before any login completes.
        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.onAppStart();
        pushAgent.getRegistrationId();
        fingerPrintManager = new FingerPrintHelper(this);
        // The same stored username feeds the greeting, the login request and the push alias.
        username = SharedPrefs.getString("username");
        mTvAccountName.setText(getString(R.string.text_hello) + AccountUtils.formatAccount(username));
        // The 300 ms delay lets the screen appear before the prompt; the isFinishing check keeps a
        // closing screen from showing a dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left within the delay shows no dialog.
                if (!isFinishing()) {
                    startFingerPrintAuth();
                }
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder!=null){
            unbinder.unbind();
        }
        if (fingerPrintManager != null) {
            fingerPrintManager.release();
        }
    }

    @OnClick({R.id.ll_finger_print, R.id.rl_login_back, R.id.tv_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_back:
                goBack();
                break;
            case R.id.ll_finger_print:
                startFingerPrintAuth();
                break;
            case R.id.tv_account_login:
                gotoPasswordLogin();
                break;
        }
    }

    /**
     * goBack may also open the main page when isTokenExit is 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * Sends phoneType 2 with the stored credentials as JSON; the reply reaches loginCallback,
     * which keeps the loading dialog until a result arrives.
     */
    private void login() {
        showLoadingDialog();
        LoginBean loginInfo = new LoginBean();
        loginInfo.username = username;
        loginInfo.password = SharedPrefs.getEncryptedString("UserInfo", "password");
        loginInfo.phoneType = 2;
        LogUtils.debug(TAG, "User name:" + loginInfo.username);
        LoginManager.loginWithPassword(new Gson().toJson(loginInfo), loginCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug(TAG, "----onPause---");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.debug(TAG, "----onStop---");
        // Dismissing here sets isDialogShowing to false, so auth results that arrive while the
        // screen is stopped are ignored.
        dismissDialog();
    }

    /**
     * An isTokenExit value of 1 sends the user to the main page on the way out; any other value
     * just closes this screen.
     */
    private void goBack() {
        if (SharedPrefs.getInt("isTokenExit") == 1) {
            startActivity(new Intent(this, MainPageHeadV3Activity.class));//回主页面
        }
        finish();
    }

    /**
     * 指纹验证
     */
    private void startFingerPrintAuth() {
        if (fingerPrintManager == null) return;
        // Without sensor support or an enrolled fingerprint no prompt is shown; the confirm text
        // passed here tells showRetryDialog to offer disabling fingerprint login.
        if (!fingerPrintManager.isSupported() || !fingerPrintManager.hasEnrolledFingerprints()) {
            showRetryDialog(getString(R.string.text_confirm));
            return;
        }
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        final FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_NO_POSITIVE);
        builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton(getString(R.string.text_input_pwd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                gotoPasswordLogin();
            }
        });
        dialog = builder.create();
        // These listeners are the only writers of isDialogShowing, so the flag follows the
        // dialog's real visibility.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogShowing = false;
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                isDialogShowing = true;
            }
        });
        // The prompt is shown before the callback is set and listening starts, so the first result
        // already finds isDialogShowing true.
        dialog.show();
        LogUtils.debug(TAG, "Start authentication....");
        fingerPrintManager.setAuthCallback(new FingerPrintHelper.AuthCallback() {
            @Override
            public void onSuccess() {
                // A match while the prompt is open closes it and starts the password login.
                if (!isDialogShowing) return;
                dismissDialog();
                login();
            }

            @Override
            public void onFailed(int failCount, int errorNum) {
                LogUtils.debug(TAG, "onAuthenticateFailed-->" + isDialogShowing + ",errorNum:" + errorNum);
                if (!isDialogShowing) return;
                // Dismissing before updateMainText and show refreshes the prompt with the new
                // text.
                dismissDialog();
                if (errorNum < 3) {
                    vibrator.vibrate(200);
                    builder.updateMainText(getString(R.string.text_retry));
                    dialog.show();
                } else {
                    showRetryDialog(getString(R.string.text_retry_login));
                }
            }

            @Override
            public void onError(int errorNum) {
                LogUtils.debug(TAG, "onAuthenticateError-->" + isDialogShowing);
                if (!isDialogShowing) return;
                // 7: too many attempts, the sensor is locked out
                if (errorNum == 7) {
                    dismissDialog();
                    ToastUtils.showShortText(FingerPrintLoginActivity.this, getString(R.string.text_retry_too_much));
                }
            }

            @Override
            public void onStateChanged(boolean code) {
            }
        });
        // Listening starts after the callback is set, so no result arrives without a handler.
        fingerPrintManager.startListening();
    }

    /**
     * Safe to call when no prompt exists or it is already hidden.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setPushAlias() {
        String alias = username;
        // Registers the username as this device's push alias with alias type "1"; the result is
        // only logged.
        pushAgent.addAlias(alias, "1", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.debug(TAG, "isSuccess:" + isSuccess + "," + message);
                if (isSuccess) {
                    LogUtils.debug(TAG, "alias was set successfully.");
                }
            }
        });
    }

    /**
     * The message decides the dialog: the confirm text marks the fingerprint-unavailable case,
     * which shows the disabled subtext and, on click, sets this user's fingerPrintSwitch to 0; any
     * other text shows the login-failed subtext.
     */
    private void showRetryDialog(final String message) {
        FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_SUB_TITLE_ONLY);
        if (getString(R.string.text_confirm).equals(message)) {
            builder.setSubText(getString(R.string.text_finger_print_disable));
        } else {
            builder.setSubText(getString(R.string.text_finger_grant_login_failed));
        }
        builder.setNegativeButton(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoPasswordLogin();
                if (getString(R.string.text_confirm).equals(message)) {
                    SharedPrefs.putInt("fingerPrintSwitch-" + SharedPrefs.getString("username"), 0);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Clears isTokenExit and forwards fromType and productId only when fromType is 1, so the
     * password screen can return to the same product.
     */
    private void gotoPasswordLogin() {
        SharedPrefs.putInt("isTokenExit", 0);
        Intent intent = new Intent(this, LoginActivity.class);
        if (fromType == 1) {
            intent.putExtra("fromType", fromType);
            intent.putExtra("productid", productId);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Starts without a source, so after login the main page opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FingerPrintLoginActivity.class));
    }

    public static void start(Context context, int fromType, String productId) {
        Intent intent = new Intent(context, FingerPrintLoginActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("productid", productId);
        context.startActivity(intent);
    }

    /**
     * Handles the password-login reply; on code "200" it stores promoteCode and token, then chains
     * the user-info request.
     */
    private class LoginCallback implements ResultCallback {

        @Override
        public void onResultWithData(final String code, String message, final String data) {
            // A reply with empty data starts no user-info request.
            if (TextUtils.isEmpty(data)) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("200".equals(code)) {
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                        SharedPrefs.putString("promotecode", jsonObject.get("promoteCode").getAsString());
                        SharedPrefs.putString("token", jsonObject.get("token").getAsString());
                        // The user-info request sends accountId "1" and reports to
                        // UserInfoCallback.
                        FormBody body = new FormBody.Builder().add("accountId", "1").build();
                        ApiEndpoints.findUserInfo(body, new UserInfoCallback());
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(FingerPrintLoginActivity.this, message);
                    showRetryDialog(getString(R.string.text_retry_login));
                }
            });
        }
    }

    /**
     * Completes sign-in from the user-info reply and leaves the loading dialog hidden in both
     * outcomes.
     */
    private class UserInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (!TextUtils.isEmpty(data)) {
                        // The username stored here replaces the one read in initData and is the
                        // name the next fingerprint login uses.
                        SharedPrefs.putInt("isTokenExit", 0);//指纹登录成功的时候就置0(已有token)
                        FindUserInfoBean findUserInfoBean = gson.fromJson(data, FindUserInfoBean.class);
                        SharedPrefs.putString("username", findUserInfoBean.userAccount);
                        SharedPrefs.putString("headurl", findUserInfoBean.headPortraitUrl);
                        LoginManager.getInstance();
                        LoginManager.loginIm(FingerPrintLoginActivity.this, findUserInfoBean.userAccount, "IM_PASSWORD_PLACEHOLDER");
                        ToastUtils.showShortText(FingerPrintLoginActivity.this, "登录成功");
                        // openNextPage chooses the destination from fromType before loginType and
                        // the push alias are set.
                        openNextPage();
                        SharedPrefs.putInt("loginType", 0);
                        setPushAlias();
                        FingerPrintLoginActivity.this.finish();
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(FingerPrintLoginActivity.this, message);
                }
            });
        }
    }
}
