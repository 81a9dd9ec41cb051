/*
 * Lets the user change the login password using three fields: old, new and confirm. Three
 * TextWatchers enable the confirm button only while all three fields hold at least 6 characters,
 * and the new and confirm watchers also show or hide their clear buttons. On confirm,
 * checkPasswords enforces the 6 to 20 length rule and matching entries, then updatePassword is
 * sent with a loading dialog shown. ChangePasswordCallback hides the dialog; on success it logs
 * out through LoginManager, posts "loginUpdateSuccess" on EventBus and closes the screen, and on
 * failure it toasts the server message.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码
 * 旧密码 新密码 确认新密码
 */
public class ModifyLoginPasswordActivity extends WYBaseActivity {

    private static final String LOG_TAG = "YunFuModifyLoginPasswor";

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ctv_login_see)
    CheckedTextView ctvSee;
    @BindView(R.id.rl_login_see)
    RelativeLayout rlLoginSee;
    @BindView(R.id.ctv_login_clear1)
    ImageView ctvLoginClear1;
    @BindView(R.id.rl_login_clear1)
    RelativeLayout rlLoginClear1;
    @BindView(R.id.ctv_login_clear2)
    ImageView ctvLoginClear2;
    @BindView(R.id.rl_login_clear2)
    RelativeLayout rlLoginClear2;


    /**
     * A single callback instance is shared by every password update request made from this screen.
     */
    private ChangePasswordCallback changePasswordCallback = new ChangePasswordCallback();

    @Override
    protected void initData() {
        // Each watcher re-checks all three fields, so the button state always follows the field
        // that changed most recently.
        etOldPassword.addTextChangedListener(new OldPasswordWatcher());
        etNewPassword.addTextChangedListener(new NewPasswordWatcher());
        etNewPasswordAgain.addTextChangedListener(new ConfirmPasswordWatcher());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_modify_login_password;
    }

    /**
     * 旧密码输入监听事件
     */
    private class OldPasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Confirm is enabled only when all three fields hold at least 6 characters. The
            // 20-character maximum is checked in checkPasswords on click. s is this field's new text,
            // and the other two are read from their EditTexts.
            if(s.toString().length() >= 6
                    && etNewPassword.getText().toString().length() >= 6
                    && etNewPasswordAgain.getText().toString().length() >= 6){
                btnConfirm.setEnabled(true);
            }else {
                btnConfirm.setEnabled(false);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 新密码输入监听事件
     */
    private class NewPasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 图片显示与隐藏
            rlLoginClear1.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

            // Same 6-character rule as in OldPasswordWatcher, with s as the new-password text: old
            // "abcdef" and confirm "123456" but new "12345" gives 5 characters, so the button is
            // disabled.
            if(etOldPassword.getText().toString().length() >= 6
                    && s.toString().length() >= 6
                    && etNewPasswordAgain.getText().toString().length() >= 6){
                btnConfirm.setEnabled(true);
            }else {
                btnConfirm.setEnabled(false);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 确认密码输入监听事件
     */
    private class ConfirmPasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 图片显示与隐藏
            rlLoginClear2.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

            // Same rule again, with s as the confirm field's text.
            if(etOldPassword.getText().toString().length() >= 6
                    && etNewPassword.getText().toString().length() >= 6
                    && s.toString().length() >= 6){
                btnConfirm.setEnabled(true);
            }else {
                btnConfirm.setEnabled(false);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * A single handler serves five views and branches on the clicked view's id.
     */
    @OnClick({R.id.rl_login_see, R.id.rl_login_clear1, R.id.btnConfirm, R.id.rl_aboutmine_back, R.id.rl_login_clear2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_login_see:
                // The checked state tracks whether the old password is visible, and each tap swaps
                // between the password and visible-password input types.
                if (ctvSee.isChecked()) {
                    ctvSee.setChecked(false);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT|
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type change.
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                } else {
                    ctvSee.setChecked(true);
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT|
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                }
                break;
            case R.id.rl_login_clear1:
                // setText("") also fires NewPasswordWatcher, which hides this button again and
                // disables confirm because the field is now 0 characters long.
                rlLoginClear1.setVisibility(View.GONE);
                etNewPassword.setText("");
                break;
            case R.id.rl_login_clear2:
                rlLoginClear2.setVisibility(View.GONE);
                etNewPasswordAgain.setText("");
                break;
            case R.id.btnConfirm://修改密码
                // checkPasswords shows its own toast for the first rule that fails and returns false.
                if (checkPasswords()) {

                    String new_pas = etNewPassword.getText().toString();
                    String again_pas = etNewPasswordAgain.getText().toString();

                    // 判断新密码两次输入一样
                    if (new_pas.equals(again_pas)) {
                        // The dialog shown here is hidden in both ChangePasswordCallback branches.
                        showLoadingDialog();
                        Log.d(LOG_TAG,"update login password");
                        // Sends the old and new passwords with accountId "1"; the response goes to
                        // changePasswordCallback.
                        ApiEndpoints.updatePassword(new FormBody.Builder()
                                        .add("oldPassword", etOldPassword.getText().toString())
                                        .add("newPassword", etNewPassword.getText().toString())
                                        .add("accountId","1")
                                        .build(),
                                changePasswordCallback);
                    } else {
                        ToastUtils.showShortText(this,"新的密码不一致哦！");
                    }
                }
                break;
        }
    }
    /**
     * 验证输入的密码格式是否合法
     */
    private boolean checkPasswords() {
        // Rules are checked in order (old length, new length, confirm length, then equality), and
        // only the first failure is toasted: with old "abc" the old-password message appears even
        // if the other fields are also wrong.
        if (etOldPassword.getText().toString().length() < 6 ||
                //用户密码格式验证
                etOldPassword.getText().toString().length() > 20) {
            ToastUtils.showShortText(getBaseContext(),"旧登录密码不正确，请重新输入");
            return false;
        }
        if (etNewPassword.getText().toString().length() < 6 ||
                //用户密码格式验证
                etNewPassword.getText().toString().length() > 20) {
            ToastUtils.showShortText(getBaseContext(),"密码由6~20位英文字母、数字组成");
            return false;
        }
        if (etNewPasswordAgain.getText().toString().length() < 6 ||
                //用户密码格式验证
                etNewPasswordAgain.getText().toString().length() > 20) {
            ToastUtils.showShortText(getBaseContext(),"密码由6~20位英文字母、数字组成");
            return false;
        }
        // Compares the exact strings, so "Abc123" and "abc123" count as different.
        if (!etNewPasswordAgain.getText().toString().equals(etNewPassword.getText().toString())) {
            ToastUtils.showShortText(getBaseContext(),"两次输入的密码不一致，请重新输入");
            return false;
        }
        return  true;
    }

    /**
     * 退出登录
     */
    void logout() {
        // Asks UserManager to log out, passing true; the callback's success, error and progress
        // methods do nothing.
        UserManager.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Receives the updatePassword result, and each branch switches to the UI thread before
     * touching the dialog or views.
     */
    private class ChangePasswordCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();

                    // On success the session is ended through LoginManager, then the event is
                    // posted, then the screen closes.
                    LoginManager.getInstance().logout(0,null);
                    // Subscribers match on this exact string event.
                    EventBus.getDefault().post("loginUpdateSuccess");//发通知

                    finish();
                    // The toast runs after finish() has been called and uses the base context.
                    ToastUtils.showShortText(getBaseContext(),"密码修改成功");
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the dialog is hidden and the screen stays open, so the user can
                    // correct the input and try again.
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(),message);
                }
            });
        }
    }


}
