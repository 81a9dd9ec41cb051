/*
 * Account security screen: it shows a pay-switch status fetched from the server, routes the
 * login-password and pay-password rows to other screens, and manages a fingerprint toggle.
 * initData sends the status request and sets up the fingerprint row; later refreshes come from a
 * string event handled by bindRefreshEvent, and both paths end in LianPayStatusCallback. The
 * fingerprint switch is stored in SharedPrefs under "fingerPrintSwitch-" plus the username, with 1
 * for on and 0 for off. fingerPrintManager, fingerPrintDialog and dialogShowing are shared between
 * the open dialog, its auth callbacks, onStop and onDestroy.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.Context;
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

@Deprecated
public class AccountSecurityActivity extends WYBaseActivity {
    /**
     * Tag for the debug log written in initFingerPrint.
     */
    private static final String TAG = "AccountSecurityActivity";
    @BindView(R.id.rltLoginPassword)
    RelativeLayout rltLoginPassword;
    @BindView(R.id.rltPayPassword)
    RelativeLayout rltPayPassword;
    @BindView(R.id.tv_lian_pay)
    TextView tvLianPay;
    @BindView(R.id.rltBaoLianPay)
    RelativeLayout rltBaoLianPay;
    @BindView(R.id.cb_finger_print)
    CheckedTextView mCbFingerPrint;
    @BindView(R.id.rl_finger_print)
    RelativeLayout mRlFingerPrint;
    /**
     * Created only in initFingerPrint, and only when the fingerprint row is made visible;
     * otherwise it stays null.
     */
    private FingerPrintHelper fingerPrintManager;
    /**
     * The scan dialog built in showOpenFingerPrintDialog, shown again on retry and dismissed in
     * onStop.
     */
    private FingerPrintDialog fingerPrintDialog;
    /**
     * Set by the dialog's show and dismiss listeners; every auth callback returns early while this
     * is false, so results that arrive after the dialog closed are dropped.
     */
    private boolean dialogShowing = false;
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_account_security;
    }
    @Override
    protected void initData() {
        // The status reply is handled by LianPayStatusCallback, which only updates tvLianPay;
        // initFingerPrint runs without waiting for it.
        ApiEndpoints.findUserUnionPay(new FormBody.Builder().add("productType", "3").build(), new LianPayStatusCallback());
        initFingerPrint();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the click handlers through
        // AccountSecurityActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing fires the dismiss listener, which sets dialogShowing to false, so auth
        // results arriving while the screen is stopped are ignored.
        dismissFingerPrintDialog();
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.rltLoginPassword, R.id.rltPayPassword,R.id.rltBaoLianPay,R.id.cb_finger_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_finger_print:
                // The state is read before anything changes it: checked means the user wants to
                // turn fingerprint off, unchecked means they want to turn it on.
                if (mCbFingerPrint.isChecked()){
                    showCloseFingerPrintDialog();
                }else{
                    showOpenFingerPrintDialog();
                }
                break;
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rltLoginPassword:
                    // The server reply picks the screen: data "true" opens the first-time
                    // login-password setup, and any other data, including null, opens the modify
                    // screen.
                    showLoadingDialog();
                    ApiEndpoints.verifyPassWord(new FormBody.Builder().build(), new ResultCallback() {
                        @Override
                        public void onResultWithData(String status_code, String msg, final String data) {
                            // The callback's work is posted with runOnUiThread because it hides
                            // the dialog and starts an activity, which must happen on the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    if ("true".equals(data)) {
                                        startActivity(new Intent(AccountSecurityActivity.this, FirstSetLoginPasswordActivity.class));
                                    } else {
                                        startActivity(new Intent(AccountSecurityActivity.this, ModifyLoginPasswordActivity.class));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onResult2(final String status_code, final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    ToastUtils.showShortText(AccountSecurityActivity.this, msg);
                                }
                            });
                        }
                    });
                break;
            case R.id.rltPayPassword:
                startActivity(new Intent(AccountSecurityActivity.this, SetPayPasswordActivity.class));
        }
    }

    /**
     * EventBus subscriber: only the string "BaoLianFuPayChange" triggers a new status request, and
     * any other string is ignored.
     */
    @Subscribe
    public void bindRefreshEvent(String msg) {
        if ("BaoLianFuPayChange".equals(msg)) {
            ApiEndpoints.findUserUnionPay(new FormBody.Builder().add("productType", "3").build(), new LianPayStatusCallback());
        }
    }

    /**
     * 连付开关状态回调
     */
    private class LianPayStatusCallback implements ResultCallback{
        @Override
        public void onResultWithData(String status_code, String msg, final String data) {
            if(!TextUtils.isEmpty(data)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LFUserInfoBean lfUserInfo = gson.fromJson(data, LFUserInfoBean.class);
                        if (lfUserInfo.onOff == 1) {
                            tvLianPay.setText("已开启");
                            tvLianPay.setTextColor(ContextCompat.getColor(AccountSecurityActivity.this, R.color.light_gray));
                        } else if (lfUserInfo.onOff == 2) {
                            tvLianPay.setText("未开启");
                            tvLianPay.setTextColor(ContextCompat.getColor(AccountSecurityActivity.this, R.color.orange));
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String status_code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures toast the server message and leave the label unchanged.
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * The row is shown only when loginType is 0 and an encrypted password is stored. For example,
     * with loginType 0 and a stored password on a device that supports fingerprints, has one
     * enrolled and has a stored switch of 1, the box starts checked. On an unsupported device with
     * a stored 1, the box is unchecked and 0 is written back.
     */
    private void initFingerPrint(){
        int loginType = SharedPrefs.getInt("loginType");
        String password = SharedPrefs.getEncryptedString("UserInfo", "password");
        LogUtils.debug(TAG, "initFingerPint-->" +loginType +","+!TextUtils.isEmpty(password));
        if (loginType == 0 && !TextUtils.isEmpty(password)){
            mRlFingerPrint.setVisibility(View.VISIBLE);
            // 获取指纹管理实例
            fingerPrintManager = new FingerPrintHelper(this);
            // The switch is kept per username, so each account on the device has its own setting.
            int fingerPrintSwitch = SharedPrefs.getInt("fingerPrintSwitch-"+SharedPrefs.getString("username"));
            if (fingerPrintManager != null && fingerPrintManager.isSupported() && fingerPrintManager.hasEnrolledFingerprints()) {
                mCbFingerPrint.setChecked(fingerPrintSwitch==1);
            }else{// 只要发现不支持指纹，无论当前开关状态是否开启，都变为关闭状态
                if (fingerPrintSwitch == 1){
                    mCbFingerPrint.setChecked(false);
                    SharedPrefs.putInt("fingerPrintSwitch-"+SharedPrefs.getString("username"),0);
                }
            }
        }
    }

    /**
     * Turning the switch off needs no fingerprint: confirm unchecks the box, stores 0 and toasts,
     * and cancel only closes the dialog.
     */
    private void showCloseFingerPrintDialog(){
        FingerPrintDialog.Builder builder =new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_ONLY_SUB_TITLE);
        builder.setSubText(getString(R.string.text_finger_print_close_tip));
        builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCbFingerPrint.setChecked(false);
                SharedPrefs.putInt("fingerPrintSwitch-"+SharedPrefs.getString("username"),0);
                dialog.dismiss();
                ToastUtils.showShortText(AccountSecurityActivity.this,getString(R.string.text_close_success));
            }
        });

        builder.create().show();
    }

    /**
     * Turning it on goes through three checks in order. An unsupported device only gets a toast.
     * With no enrolled fingerprint, an information dialog is shown. Otherwise the scan dialog is
     * shown and listening starts.
     */
    private void showOpenFingerPrintDialog() {
        if (!fingerPrintManager.isSupported()) {
            ToastUtils.showShortText(this, getString(R.string.text_no_support_finger_print));
            return;
        }
        if (!fingerPrintManager.hasEnrolledFingerprints()) {
            FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_SUB_TITLE_ONLY);
            builder.setSubText(getString(R.string.text_no_finger_print));
            builder.setNegativeButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
            return;
        }
        // Captured as final for the retry branch of onFailed.
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Kept as final so onFailed can change the main text of the same dialog before showing it
        // again.
        final FingerPrintDialog.Builder setupBuilder =new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_NO_POSITIVE);
        setupBuilder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        fingerPrintDialog = setupBuilder.create();
        // Both listeners are attached before show() so that dialogShowing becomes true as soon as
        // the dialog appears.
        fingerPrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        fingerPrintDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });
        fingerPrintDialog.show();
        fingerPrintManager.setAuthCallback(new FingerPrintHelper.AuthCallback() {
            @Override
            public void onError(int code) {
                if (!dialogShowing){
                    return;
                }
                // Only error code 7 is acted on: it closes the dialog with the too-many-retries
                // toast. Other error codes are ignored.
                if (code == 7 ){
                    dismissFingerPrintDialog();
                    ToastUtils.showShortText(AccountSecurityActivity.this,getString(R.string.text_retry_too_much));
                }
            }

            @Override
            public void onSuccess() {
                if (!dialogShowing){
                    return;
                }
                // Success closes the dialog first, then checks the box and stores 1 for this user.
                dismissFingerPrintDialog();
                mCbFingerPrint.setChecked(true);
                ToastUtils.showShortText(AccountSecurityActivity.this,getString(R.string.text_setup_success));
                SharedPrefs.putInt("fingerPrintSwitch-"+SharedPrefs.getString("username"),1);
            }

            @Override
            public void onFailed(int failCount,int code) {
                if (!dialogShowing){
                    return;
                }
                // The dialog is dismissed first and shown again when retrying, so the listeners
                // turn dialogShowing false and then true again. The branch tests code, not
                // failCount: a code of 0 to 2 vibrates for 200 ms, shows the retry text and
                // reopens the dialog, while a code of 3 or more shows the failure toast and leaves
                // the dialog closed.
                dismissFingerPrintDialog();
                if (code < 3){
                    //振动
                    vibrator.vibrate(200);
                    // 再次显示对话框
                    setupBuilder.updateMainText(getString(R.string.text_retry));
                    fingerPrintDialog.show();
                }else{
                    ToastUtils.showShortText(AccountSecurityActivity.this,getString(R.string.text_setup_failed));
                }
            }

            @Override
            public void onStateChanged(boolean available) {

            }
        });
        // Listening starts only after the callback is set, so no result arrives without a handler.
        fingerPrintManager.startListening();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onStop and the auth
     * callbacks can call it at any time.
     */
    private void dismissFingerPrintDialog(){
        if (fingerPrintDialog != null && fingerPrintDialog.isShowing()){
            fingerPrintDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initFingerPrint did not set up the fingerprint row.
        if (fingerPrintManager != null){
            fingerPrintManager.release();
        }
    }
}
