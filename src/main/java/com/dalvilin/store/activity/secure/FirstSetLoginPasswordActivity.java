/*
 * Screen where the user sets a login password by typing it once into a single field. A text
 * watcher enables the confirm button once the raw text reaches 6 characters, and the eye toggle
 * switches the field between hidden and visible input. On confirm, checkNewPassword trims the text
 * and requires 6 to 20 characters, then posts it as a form to ApiEndpoints.setPassWord. On success
 * the screen logs out through LoginManager, posts a "loginUpdateSuccess" event and finishes. On
 * failure it only shows the server message.
 */
package com.dalvilin.store.activity.secure;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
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

public class FirstSetLoginPasswordActivity extends WYBaseActivity {
    private static final String TAG = "FirstSetLoginPasswordActivity";

    /**
     * ButterKnife.bind fills these fields in onCreate, and they stay null before that call.
     */
    @BindView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @BindView(R.id.cb_lpassword_see)
    CheckedTextView cbLpasswordSee;
    @BindView(R.id.rl_lpassword_see)
    RelativeLayout rlLpasswordSee;


    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * The watcher writes the raw text here on every edit. checkNewPassword overwrites it with the
     * trimmed text just before sending.
     */
    private String newPassword;

    /**
     * Layout ids are supplied to WYBaseActivity through these hooks, and the bound ids such as
     * etNewPasswordAgain and btnConfirm must exist in the resulting hierarchy or binding throws.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_first_set_login_password;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_modify_login_password;
    }

    @Override
    protected void initData() {
        etNewPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled from 6 raw characters, and spaces count toward that. The
                // 20-character ceiling and the trimming are checked only in checkNewPassword when the
                // button is clicked.
                newPassword = s.toString();
                // For example "abcde " is six raw characters and enables the button, but
                // checkNewPassword trims it to five and rejects it.
                if (newPassword.length() < 6) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding after super.onCreate fills the @BindView fields and routes the three @OnClick
        // ids to onViewClicked.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_aboutmine_back, R.id.rl_lpassword_see, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                this.finish();
                break;
            case R.id.rl_lpassword_see:
                // The checked state tracks whether the text is shown. After the input type
                // changes, setSelection puts the cursor at the trimmed length, so with "abc  " it
                // lands at 3, before the trailing spaces.
                if (cbLpasswordSee.isChecked()) {
                    cbLpasswordSee.setChecked(false);
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().toString().trim().length());
                } else {
                    cbLpasswordSee.setChecked(true);
                    etNewPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNewPasswordAgain.setSelection(etNewPasswordAgain.getText().toString().trim().length());
                }
                break;
            case R.id.btnConfirm:
                // When validation fails, checkNewPassword has already shown a toast and nothing is sent.
                if (checkNewPassword()) {
                    // The loading dialog is hidden again in both result callbacks, so each outcome
                    // dismisses it.
                    showLoadingDialog();
                    // The form key is "passWorld". Its value is the trimmed password that
                    // checkNewPassword just stored.
                    FormBody formBody =
                            new FormBody.Builder()
                                    .add("passWorld", newPassword)
                                    .build();

                    ApiEndpoints.setPassWord(formBody, new ResultCallback() {

                        @Override
                        public void onResultWithData(final String code, final String message, String successFlag) {
                            // UI work in both callbacks is posted with runOnUiThread, so the
                            // dialog, toasts and finish run on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // Success order is log out, publish the plain String event to
                                    // EventBus subscribers, close this screen, then toast the
                                    // server message with the activity as context.
                                    LoginManager.getInstance().logout(0, null);
                                    EventBus.getDefault().post("loginUpdateSuccess");
                                    finish();
                                    ToastUtils.showShortText(FirstSetLoginPasswordActivity.this,message);
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, final String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // On failure the screen stays open with the text intact, so
                                    // the user can edit and confirm again.
                                    ToastUtils.showShortText(FirstSetLoginPasswordActivity.this, message);
                                }
                            });
                        }
                    });

                }
                break;
        }
    }

    void logout() {
        UserManager.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    public void run() {

                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    /**
     * Reads the field directly and trims it, rather than using the watcher's raw copy, and accepts
     * lengths 6 through 20 inclusive. "  abcdef  " trims to 6 and passes, while 21 characters fail
     * with a toast stating the 6 to 20 character rule. Only length is tested here.
     */
    private boolean checkNewPassword() {
        newPassword = etNewPasswordAgain.getText().toString().trim();
        if (newPassword.length() >= 6 && newPassword.length() <= 20) {
            return true;
        } else {
            ToastUtils.showShortText(getBaseContext(), "密码由6~20位英文字母、数字组成");
        }
        return false;
    }


    /**
     * Result handler that finishes the screen with a fixed success toast, or shows the server
     * message on failure; unlike the inline callback above it neither hides the loading dialog nor
     * logs out.
     */
    private class ModifyPasswordCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String successFlag) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                    ToastUtils.showShortText(getBaseContext(), "密码修改成功");
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
}
