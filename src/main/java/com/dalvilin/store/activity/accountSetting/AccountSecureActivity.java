/*
 * Drives the account and security screen: the fingerprint-login switch, navigation to the login
 * and pay password screens, and a status label for a pay service. initData runs initFingerPrint,
 * which creates the FingerPrintHelper only for loginType 0 with a stored password and syncs the
 * switch with a per-user flag in SharedPrefs. Clicks on the switch open either a close-confirm
 * dialog or an open dialog that starts fingerprint listening. Helper callbacks act only while
 * fingerPrintDialogShown is true, a flag kept by the dialog's show and dismiss listeners. Two
 * EventBus String subscribers close the screen after a login update and refresh the pay label from
 * the server.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ModifyLoginPasswordActivity;
import com.dalvilin.store.activity.SetPayPasswordActivity;
import com.dalvilin.store.activity.secure.FirstSetLoginPasswordActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.fingerprint.FingerPrintHelper;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LFUserInfoBean;
import com.dalvilin.store.dialog.FingerPrintDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账号与安全界面
 */
public class AccountSecureActivity extends WYBaseActivity {

    @BindView(R.id.cb_finger_print)
    CheckedTextView mCbFingerPrint;
    @BindView(R.id.rl_finger_print)
    RelativeLayout mRlFingerPrint;
    @BindView(R.id.tv_lian_pay)
    TextView tvLianPay;

    /**
     * Null unless initFingerPrint met its login conditions; showFingerPrintOpenDialog and
     * onDestroy both check for that.
     */
    private FingerPrintHelper fingerPrintHelper;
    private FingerPrintDialog fingerPrintDialog;
    /**
     * Set true by the dialog's show listener and false by its dismiss listener. Auth callbacks
     * that arrive while it is false are dropped, for example after onStop dismissed the dialog.
     */
    private boolean fingerPrintDialogShown = false;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_account_secure;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_account_secure;
    }

    @Override
    protected void initData() {
        initFingerPrint();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives every String event, as bindRefreshEvent below does; each method acts only on its
     * own tag.
     */
    @Subscribe
    public void onEvent(String str) {
        if ("loginUpdateSuccess".equals(str)) {
            finish();
        }
    }

    @OnClick({R.id.rl_userupgrade_back, R.id.rltLoginPwd, R.id.rltPayPwd,R.id.rltLF,R.id.cb_finger_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A CheckedTextView does not toggle itself on click, so isChecked is the state last
            // set by this class. It changes only after a dialog confirms.
            case R.id.cb_finger_print:
                // 切换指纹开关
                if (mCbFingerPrint.isChecked()) {
                    showFingerPrintCloseDialog();
                } else {
                    showFingerPrintOpenDialog();
                }
                break;
            case R.id.rl_userupgrade_back:
                finish();
                break;
            case R.id.rltLoginPwd:
                showLoadingDialog();
                // The reply's data picks the screen: the string "true" opens the first-time
                // set-password screen, and anything else, including null, opens the modify screen.
                ApiEndpoints.verifyPassWord(new FormBody.Builder().build(), new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, final String data) {
                        // Posted to the UI thread because the dialog and activity calls must run
                        // there, whatever thread the callback uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if ("true".equals(data)) {
                                    // 设置密码界面
                                    startActivity(new Intent(AccountSecureActivity.this, FirstSetLoginPasswordActivity.class));
                                } else {
                                    // 修改密码界面
                                    startActivity(new Intent(AccountSecureActivity.this, ModifyLoginPasswordActivity.class));
                                }

                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(AccountSecureActivity.this, msg);
                            }
                        });
                    }
                });
                break;
            case R.id.rltPayPwd:
                // 设置支付密码界面
                Intent intent = new Intent(getBaseContext(), SetPayPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initFingerPrint() {
        // The switch is synced only when the login type is 0 and the encrypted password is
        // present. Otherwise it keeps its layout default and the helper stays null.
        int loginType = SharedPrefs.getInt("loginType");
        String password = SharedPrefs.getEncryptedString("UserInfo", "password");
        LogUtils.debug(TAG, "initFingerPint-->" + loginType + "," + !TextUtils.isEmpty(password));
        // 登录方式为0且本地保存了登录密码时，判断是否设置了指纹
        if (loginType == 0 && !TextUtils.isEmpty(password)) {
            fingerPrintHelper = new FingerPrintHelper(this);
            // The flag is keyed per username: 1 means on, and any other value is treated as off.
            int isFingerPrintOpen = SharedPrefs.getInt("fingerPrintSwitch-" + SharedPrefs.getString("username"));
            if (fingerPrintHelper != null && fingerPrintHelper.isSupported() && fingerPrintHelper.hasEnrolledFingerprints()) {
                mCbFingerPrint.setChecked(isFingerPrintOpen == 1);
            } else if (isFingerPrintOpen == 1) {
                mCbFingerPrint.setChecked(false);
                SharedPrefs.putInt("fingerPrintSwitch-" + SharedPrefs.getString("username"), 0);
            }
        }
    }

    private void showFingerPrintOpenDialog() {
        // The helper exists only when initFingerPrint found loginType 0 and a stored password.
        // Otherwise the switch cannot be turned on.
        if (fingerPrintHelper == null) return;
        if (!fingerPrintHelper.isSupported()) {
            ToastUtils.showShortText(AccountSecureActivity.this, getString(R.string.text_no_support_finger_print));
        } else if (!fingerPrintHelper.hasEnrolledFingerprints()) {
            FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(AccountSecureActivity.this, FingerPrintDialog.MODE_SUB_TITLE_ONLY);
            builder.setSubText(getString(R.string.text_no_finger_print));
            builder.setNegativeButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            // Enrolled case: a cancel-only dialog is shown before the callback is attached and
            // listening starts, so results always find fingerPrintDialog set.
            final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            // Kept final because onFailed updates the main text through this builder after the
            // dialog has been created.
            final FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(AccountSecureActivity.this, FingerPrintDialog.MODE_NO_POSITIVE);
            builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            fingerPrintDialog = builder.create();
            fingerPrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    fingerPrintDialogShown = false;
                }
            });
            fingerPrintDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    fingerPrintDialogShown = true;
                }
            });
            fingerPrintDialog.show();
            fingerPrintHelper.setAuthCallback(new FingerPrintHelper.AuthCallback() {
                @Override
                public void onSuccess() {
                    if (!fingerPrintDialogShown) return;
                    dismissFingerPrintDialog();
                    mCbFingerPrint.setChecked(true);
                    ToastUtils.showShortText(AccountSecureActivity.this, getString(R.string.text_setup_success));
                    SharedPrefs.putInt("fingerPrintSwitch-" + SharedPrefs.getString("username"), 1);
                }

                @Override
                public void onFailed(int recode, int failTime) {
                    if (!fingerPrintDialogShown) return;
                    // The dialog is dismissed, then shown again on retry. For failTime 1 or 2 it
                    // vibrates 200 ms and re-shows with the retry text. For failTime 3 or more it
                    // stays closed, a setup-failed toast appears and the switch is unchanged.
                    dismissFingerPrintDialog();
                    if (failTime < 3) {
                        vibrator.vibrate(200);
                        builder.updateMainText(getString(R.string.text_retry));
                        fingerPrintDialog.show();
                    } else {
                        ToastUtils.showShortText(AccountSecureActivity.this, getString(R.string.text_setup_failed));
                    }
                }

                @Override
                public void onError(int code) {
                    if (!fingerPrintDialogShown) return;
                    // Only error code 7 closes the dialog with a toast; other codes leave it
                    // showing and waiting.
                    if (code == 7) {
                        dismissFingerPrintDialog();
                        ToastUtils.showShortText(AccountSecureActivity.this, getString(R.string.text_retry_too_much));
                    }
                }

                @Override
                public void onStateChanged(boolean isEnrolled) {
                }
            });
            fingerPrintHelper.startListening();
        }
    }

    /**
     * Guarded so calling it with no dialog yet, or with one already closed, does nothing; onStop
     * relies on this.
     */
    private void dismissFingerPrintDialog() {
        if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
            fingerPrintDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here also clears fingerPrintDialogShown, so callbacks that arrive while the
        // screen is stopped are ignored.
        dismissFingerPrintDialog();
    }

    /**
     * 展示关闭指纹弹框
     */
    private void showFingerPrintCloseDialog() {
        FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(AccountSecureActivity.this, FingerPrintDialog.MODE_ONLY_SUB_TITLE);
        builder.setSubText(getString(R.string.text_finger_print_close_tip));
        builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Turning the switch off needs no fingerprint: confirming alone sets the switch
                // and the per-user flag to off.
                mCbFingerPrint.setChecked(false);
                SharedPrefs.putInt("fingerPrintSwitch-" + SharedPrefs.getString("username"), 0);
                dialog.dismiss();
                ToastUtils.showShortText(AccountSecureActivity.this, getString(R.string.text_close_success));
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initFingerPrint skipped fingerprint setup.
        if (fingerPrintHelper != null) {
            fingerPrintHelper.release();
        }
    }

    @Subscribe
    public void bindRefreshEvent(String tag) {
        // Refetches the user's pay-service settings with productType 3 when the BaoLianFuPayChange
        // tag is posted.
        if ("BaoLianFuPayChange".equals(tag)) {
            ApiEndpoints.findUserUnionPay(
                    new FormBody.Builder()
                            .add("productType", "3").build(),
                    new UserInfoCallback());
        }
    }

    private class UserInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Empty or null data is ignored and the label keeps its current text.
            if(!TextUtils.isEmpty(data)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LFUserInfoBean bean = gson.fromJson(data, LFUserInfoBean.class);
                    // onOff 1 shows the enabled text in light gray and 2 the not-enabled text in
                    // orange; any other value leaves the label unchanged.
                    if (bean.onOff == 1) {
                        tvLianPay.setText("已开启");
                        tvLianPay.setTextColor(ContextCompat.getColor(AccountSecureActivity.this, R.color.light_gray));
                    } else if (bean.onOff == 2) {
                        tvLianPay.setText("未开启");
                        tvLianPay.setTextColor(ContextCompat.getColor(AccountSecureActivity.this, R.color.orange));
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
                    // Errors only toast the server message; the label is not reset.
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

}
