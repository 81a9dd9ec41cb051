/*
 * Collects an optional referrer for a new account, then registers and logs in. The phone in the
 * input field drives state: each edit sets shareCode and validShareCode, and a phone that passes
 * PhoneValidator starts a lookup whose reply fills the referrer card and replaces shareCode. A
 * referral code from the launch extra or from a PromoteCodeEvent is resolved to a phone and
 * written into the field, so it reaches the same watcher. Confirm submits registerInfo with
 * promoteBy set to shareCode. A successful registration saves the returned session and logs in
 * with registerInfo.code as the password, and the screen finishes only when that login succeeds.
 */
package com.dalvilin.store.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ScanActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.RegisterInfoBean;
import com.dalvilin.store.bean.SharePersonInfoBean;
import com.dalvilin.store.bean.TransferInfoBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.PromoteCodeEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PhoneValidator;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

public class SetShareCodeActivity extends WYBaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.et_register_tuijian)
    EditText etRegisterTuijian;
    @BindView(R.id.btnDel)
    Button mBtnShareCodeDel;
    @BindView(R.id.v_line)
    View mVSharePersonLine;
    @BindView(R.id.lltInfo)
    LinearLayout mLlPersonInfo;
    @BindView(R.id.tv_login_click_confirm)
    TextView mTvConfirm;

    /**
     * Read from the "param" extra. When it is null the field starts empty, and submitRegister
     * returns without sending anything.
     */
    private RegisterInfoBean registerInfo;
    /**
     * Holds the trimmed field text after each edit, until a lookup reply overwrites it with that
     * reply's promoteBy. It is null until the first edit, so confirming a field that was only
     * prefilled by initData submits promoteBy as null.
     */
    private String shareCode;
    /**
     * Becomes true as soon as the text passes the phone check, before any lookup reply arrives,
     * and a failed lookup sets it back to false. Confirm reads it only when shareCode is
     * non-empty.
     */
    private boolean validShareCode = false;
    /**
     * Built on first use by showNoShareCodeDialog and reused after that.
     */
    private PublicDialog dialog;

    @Override
    protected void initData() {
        // Hides the cursor until the user touches the field or focusShareCodeInput runs.
        setupCursorTouchListener();
        registerInfo = getIntent().getParcelableExtra("param");
        if (registerInfo != null) {
            // The watcher is only attached further down, so this setText does not run
            // onTextChanged. shareCode stays null and no phone lookup starts for the prefilled
            // value.
            etRegisterTuijian.setText(registerInfo.promoteBy);
            focusShareCodeInput();
            if (!TextUtils.isEmpty(registerInfo.promoteBy)) {
                // The reply writes the referrer's phone into the field. By then the watcher is
                // attached, so that write starts the phone lookup.
                queryReferrer(registerInfo.promoteBy);
            }
        }

        etRegisterTuijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Dropping surrounding spaces lets a pasted number with padding still pass the
                // phone check.
                shareCode = s.toString().trim();

                if (!TextUtils.isEmpty(shareCode)) {
                    mBtnShareCodeDel.setVisibility(View.VISIBLE);
                    etRegisterTuijian.setHint("");

                    // The confirm label switches between the plain login text and the
                    // no-share-code login text depending on whether the field is empty.
                    mTvConfirm.setText(getString(R.string.login));
                } else {
                    mBtnShareCodeDel.setVisibility(View.GONE);
                    etRegisterTuijian.setHint("请输入分享人手机号码");
                    mTvConfirm.setText(getString(R.string.text_no_share_code_login));
                }


                //验证分享码
                if (PhoneValidator.isValidPhone(shareCode)) {
                    validShareCode = true;
                } else {
                    validShareCode = false;
                }



                // One lookup per edit that yields a valid phone, with no debounce. Only the
                // response for the phone still in the field is applied.
                if (PhoneValidator.isValidPhone(shareCode)) {
                    queryShareCodeByPhone(shareCode);
                } else {
                    // Hides the referrer card, but shareCode keeps the typed text, so confirm then
                    // depends only on validShareCode.
                    setPersonInfoVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupCursorTouchListener(){
        etRegisterTuijian.setCursorVisible(false);
        etRegisterTuijian.setOnTouchListener(new ShareCodeTouchListener());
    }

    private void focusShareCodeInput() {
        etRegisterTuijian.setCursorVisible(true);
        // Puts the cursor after the last character so that typing appends.
        etRegisterTuijian.setSelection(etRegisterTuijian.getText().toString().length());
    }


    /**
     * The card and its divider are always shown or hidden together.
     */
    private void setPersonInfoVisible(boolean visible) {
        mLlPersonInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        mVSharePersonLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_set_promote_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_login;
    }

    /**
     * The extra key must match the "param" key that initData reads.
     */
    public static void start(Context context, RegisterInfoBean bundle) {
        Intent intent = new Intent(context, SetShareCodeActivity.class);
        intent.putExtra("param", bundle);
        context.startActivity(intent);
    }


    @OnClick({R.id.btnDel, R.id.rl_login_back, R.id.rl_register_scan, R.id.tv_login_click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDel:
                // Clearing the text runs the watcher, which already hides the delete button and
                // the card and sets shareCode to empty. The next two lines repeat that work.
                etRegisterTuijian.setText("");
                mBtnShareCodeDel.setVisibility(View.GONE);
                setPersonInfoVisible(false);
                break;
            case R.id.rl_login_back:
                finish();
                break;
            case R.id.rl_register_scan:
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra("register", true);
                startActivity(intent);
                break;

            case R.id.tv_login_click_confirm:

                // Traced cases: null or blank shareCode asks for confirmation; non-empty text that
                // failed the phone check, or a failed lookup, shows the not-exist toast; a valid
                // phone submits, even if its lookup has not replied yet.
                if (TextUtils.isEmpty(shareCode)) {
                    showNoShareCodeDialog();
                } else {
                    if (!validShareCode) {
                        ToastUtils.showShortText(this, getString(R.string.text_share_person_not_exist));
                    } else {
                        //提交注册
                        submitRegister();
                    }
                }
                break;
        }
    }

    /**
     * Shows the confirmation for registering without a referrer. Its confirm choice submits with
     * the current empty or null shareCode.
     */
    private void showNoShareCodeDialog() {
        if (dialog == null) {
            dialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle(getString(R.string.text_confirm_no_share_code))
                    .setNegativeButton(getString(R.string.text_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button labelled confirm is set as the negative button.
                                    // Choosing it dismisses the dialog and then registers.
                                    dialog.dismiss();
                                    submitRegister();
                                }
                            })
                    .setPositiveButton(R.string.text_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
        }
        // Stops repeated taps from showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void submitRegister() {

        // Returns before showLoadingDialog, so no loading indicator is left on screen.
        if (registerInfo == null) {
            return;
        }
        showLoadingDialog();
        // Overwrites the promoteBy that came with the launch extra. The value sent is whatever
        // shareCode holds now: the typed text, the lookup reply's promoteBy, or null.
        registerInfo.promoteBy = shareCode;

        LogUtils.debug(TAG, "Request phone code param:" + new Gson().toJson(registerInfo));
        ApiEndpoints.authCodeRegist(new Gson().toJson(registerInfo), new RegisterCallback());
    }

    /**
     * Handles the registration reply. Both branches post their work to the UI thread.
     */
    private class RegisterCallback implements ResultCallback {
        @Override
        public void onResultWithData(final String code, final String s, final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.debug(TAG, "Register success:" + code);
                        LoginRequest requestData = new LoginRequest();
                        // The login reuses registerInfo.code as its password, in NORMAL mode with
                        // login type 1.
                        requestData.setPassword(registerInfo.code);
                        requestData.setLoginMode("NORMAL");
                        requestData.setLoginType(1);
                        // The session from the registration reply is saved before loginWith runs.
                        LoginManager.getInstance().saveSession(result);
                        loginWith(requestData);

                    } catch (Exception e) {
                        // Any exception here only hides the loading indicator and logs the error.
                        // The user sees no message.
                        hideLoadingDialog();
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String s1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The failure message s1 is logged and also shown to the user.
                    LogUtils.debug(TAG, "Register onFail:" + s1);
                    ToastUtils.showShortText(SetShareCodeActivity.this, s1);
                }
            });
        }
    }

    /**
     * Logs in through LoginManager. On success it shows a toast and closes this screen; on error
     * it shows the message and stays open for another try.
     */
    public void loginWith(LoginRequest requestData) {
        LoginManager.getInstance().loginWithUserInfo(this, requestData, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess2() {
                hideLoginExpiredDialog();
                ToastUtils.showShortText(SetShareCodeActivity.this, "登录成功");
                finish();
            }

            @Override
            public void onError2(String code, String message) {
                hideLoginExpiredDialog();
                ToastUtils.showShortText(SetShareCodeActivity.this, message);
            }
        });
    }

    /**
     * A non-empty promoteCode posted on the event bus goes through the same referrer lookup as the
     * launch extra.
     */
    @Subscribe
    public void onEvent(PromoteCodeEvent event) {
        if (!TextUtils.isEmpty(event.promoteCode)) {
            queryReferrer(event.promoteCode);
        }
    }


    /**
     * Sends the code as the form field referralCode. The reply is handled by ReferrerCallback.
     */
    private void queryReferrer(String promote) {
        showLoadingDialog();
        ApiEndpoints.getUserInfoByReferralCode(new FormBody.Builder()
                .add("referralCode", promote).build(), new ReferrerCallback());
    }

    private class ReferrerCallback implements ResultCallback {
        @Override
        public void onResultWithData(String s, String s1, final String result) {
            // Skips all UI work once the activity is finishing or destroyed.
            if (getBaseContext() == null || isDestroyed() || isFinishing()) {
                return;
            }
            hideLoadingDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(result)) {
                        SharePersonInfoBean sharePersonInfo = gson.fromJson(result, SharePersonInfoBean.class);
                        if (!TextUtils.isEmpty(sharePersonInfo.phone)) {
                            // This setText runs the watcher, so a valid phone here starts
                            // queryShareCodeByPhone.
                            etRegisterTuijian.setText(sharePersonInfo.phone);
                            focusShareCodeInput();
                        }
                    }
                }
            });
        }

        @Override
        public void onResult2(String s, final String s1) {
            if (getBaseContext() == null || isDestroyed() || isFinishing()) {
                return;
            }
            hideLoadingDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), s1);
                }
            });
        }
    }


    /**
     * Looks up the referrer for a phone and fills the referrer card. Only a reply whose phone
     * still matches the field text is applied.
     */
    private void queryShareCodeByPhone(final String phone) {
        showLoadingDialog();
        ApiEndpoints.getUserInfo(new FormBody.Builder().add("phone", phone).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String s, String s1, final String result) {
                if (getBaseContext() == null || isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        hideLoadingDialog();
                        // A reply for a phone that is no longer in the field is ignored.
                        if (!phone.equals(etRegisterTuijian.getText().toString().trim())) {
                            return;
                        }
                        // Confirms the phone belongs to a known user, even if a failed lookup had
                        // set the flag to false.
                        validShareCode = true;

                        setPersonInfoVisible(true);

                        //解析
                        //获取用户信息
                        TransferInfoBean transferInfoBean = gson.fromJson(result, TransferInfoBean.class);
                        // The field keeps showing the phone, but from here on submitRegister sends
                        // the reply's promoteBy.
                        shareCode = transferInfoBean.promoteBy;
                        // An empty img string leaves the icon that was already displayed.
                        if (!transferInfoBean.img.isEmpty()) {
                            ImageUtils2.displayRoundImage(transferInfoBean.img,10,15,R.drawable.ic_main_page,ivIcon);
                        }

                        tvLevel.setText(transferInfoBean.levelName);
                        // Only an empty nickName takes the first branch. A null nickName goes to
                        // the else branch and is passed to setText unchanged.
                        if (transferInfoBean.nickName != null && transferInfoBean.nickName.isEmpty()) {
                            tvAccountName.setText("");
                        } else {
                            tvAccountName.setText(transferInfoBean.nickName);
                        }

                        if (transferInfoBean.phone != null && transferInfoBean.phone.isEmpty()) {
                            tvAccountId.setText("");
                        } else {
                            tvAccountId.setText("ID: " + AccountUtils.formatAccount(transferInfoBean.phone));
                        }
                        // A level outside 1 to 6 leaves the previous badge in place.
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
                    }
                });
            }

            @Override
            public void onResult2(String s, final String s1) {
                // Set before the lifecycle guard and without comparing against the field text, so
                // a failed reply for an older phone also clears the flag.
                validShareCode = false;
                if (getBaseContext() == null || isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), s1);
                    }
                });
            }
        });
    }


    /**
     * 分享码输入框触摸的监听器
     */
    private class ShareCodeTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Shows the cursor and moves it to the end on every touch event, not only on taps.
            focusShareCodeInput();
            // Returning false lets the EditText still handle the touch itself, so focus and the
            // keyboard work as usual.
            return false;
        }
    }
}
