/*
 * Drives the password login page: two text watchers copy the trimmed phone number and password
 * into fields and re-evaluate whether the confirm button is enabled. Submission, from the button
 * or a keyboard action, hides both cursors and checks the input in order. When the check passes,
 * it fills loginInfo and calls loginWithPassword. buildLoginParams turns the same fields into a
 * password-type request. Touch listeners show the cursor only in the field being touched. The
 * click handler also covers QQ and WeChat login, the show-password toggle, forget-password and
 * clearing the phone number.
 */
package com.dalvilin.store.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.base.utils.AmountChecker;
import com.dalvilin.store.R;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.PhoneValidator;

/**
 * 密码登录。
 */
public class PasswordLoginFragment extends BaseLoginFragment {
    @BindView(R.id.et_login_password)
    EditText mEtPassword;
    @BindView(R.id.cb_pwd_see)
    CheckedTextView mCbPwdSee;
    @BindView(R.id.tv_login_click_confirm)
    TextView mTvLoginConfirm;
    @BindView(R.id.rl_phone_del)
    RelativeLayout mRlClearContent;

    /**
     * Trimmed content of the password box; null until the first edit.
     */
    private String password;
    /**
     * True once the trimmed password has more than five characters; for example, "abc123" has
     * length 6 and is valid, while "12345" is not.
     */
    private boolean passwordValid = false;

    @Override
    protected LoginRequest buildLoginParams() {
        LoginRequest request = new LoginRequest();
        request.setPassword(password);
        request.setUsername(userName);
        request.setPlatform(thirdPartType);
        request.setLoginType(0);
        return request;
    }

    @Override
    protected void setupViews() {
        // The button is enabled once the phone format passes and any password is present. A
        // one-character password therefore enables it, but validateInput still rejects it on
        // submit.
        if (hasSavedAccount && !TextUtils.isEmpty(password)) { // 手机号输入正确且已输入密码
            mTvLoginConfirm.setEnabled(true);
        } else {
            mTvLoginConfirm.setEnabled(false);
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_pwd_login_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    // 用户名编辑框。
    private class UserNameFieldTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            setupListeners();

            return false;
        }
    }

    // 密码编辑框。
    private class PasswordFieldTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            focusPasswordField();

            return false;
        }
    }

    @Override
    protected void initData() {
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button follows the trimmed text, so input made only of spaces keeps it
                // hidden.
                userName = charSequence.toString().trim();
                if (!TextUtils.isEmpty(userName)) {
                    mRlClearContent.setVisibility(View.VISIBLE);
                } else {
                    mRlClearContent.setVisibility(View.GONE);
                }
                if (PhoneValidator.isValidPhone(userName)) { // 手机号格式是否正确
                    // Here hasSavedAccount tracks whether the current text passes the phone format
                    // check, which setupViews then reads.
                    hasSavedAccount = true;
                } else {
                    hasSavedAccount = false;
                }

                setupViews();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length is measured after trimming; for example, "  12345 " becomes "12345",
                // which has length 5 and is invalid.
                password = charSequence.toString().trim();
                if (password.length() > 5) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }

                setupViews();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Actions 5 and 6 are EditorInfo's NEXT and DONE, and together with GO they submit
                // the form and close the keyboard; returning true consumes the action.
                if (actionId == 5 || actionId == 6 || actionId == EditorInfo.IME_ACTION_GO) {
                    showUnregisteredDialog();

                    AmountChecker.hideKeyboard(getContext());

                    return true;
                }

                return false;
            }
        });

        // In this order the final state has the username cursor visible, the password cursor
        // hidden and the caret at the end of the username.
        initData2();

        setupFocusHandling();

        setupListeners();
    }

    /**
     * Always hides both cursors first. Only if validation passes does it show loading, mark the
     * platform as NORMAL, copy the credentials into loginInfo with phoneType 2 and start the
     * password login.
     */
    private void showUnregisteredDialog() {
        setupFocusHandling();

        if (validateInput()) {
            showLoading();

            thirdPartType = "NORMAL";


            loginInfo.password = password;
            loginInfo.username = userName;
            loginInfo.phoneType = 2;
            loginWithPassword();
        }
    }

    @OnClick({R.id.iv_login_qq, R.id.iv_login_weixin, R.id.rl_login_see,
            R.id.tv_login_click_confirm, R.id.tv_login_forget_password,
            R.id.rl_phone_del}
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_qq: // QQ
                setupFocusHandling();

                loginQQ();
                break;
            case R.id.iv_login_weixin: // 微信
                setupFocusHandling();

                loginWeixin();

                break;
            case R.id.rl_login_see: // 可见
                // Changing the input type resets the caret, so each branch moves it back to the
                // end of the text; the 0 fallback covers a password that is still null.
                if (mCbPwdSee.isChecked()) { // 转不可见
                    mCbPwdSee.setChecked(false);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(password == null ? 0 : password.length());
                } else { // 转可见
                    mCbPwdSee.setChecked(true);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(password == null ? 0 : password.length());
                }

                break;
            case R.id.tv_login_click_confirm: // 登录
                showUnregisteredDialog();
                break;
            case R.id.tv_login_forget_password: // 忘记密码
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));

                break;
            case R.id.rl_phone_del:
                // setText("") also fires the username watcher, which empties userName, hides this
                // clear button and disables the confirm button.
                mEtUserName.setText("");
                userName = "";
                break;
        }
    }

    /**
     * Checks run in order: empty phone, then phone format, then password length. The first failure
     * shows its toast and returns false.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_phone_number));

            return false;
        }
        if (!PhoneValidator.isValidPhone(userName)) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_right_phone_number));

            return false;
        }
        if (!passwordValid) {
            ToastUtils.showShortText(getContext(), getString(R.string.text_input_right_pwd));

            return false;
        }

        return true;
    }

    // 编辑框隐藏光标，触摸时再显示。
    private void setupFocusHandling() {
        mEtPassword.setCursorVisible(false);
        mEtUserName.setCursorVisible(false);
        mEtPassword.setOnTouchListener(new PasswordFieldTouchListener());
        mEtUserName.setOnTouchListener(new UserNameFieldTouchListener());
    }

    @Override
    protected void setupListeners() {
        mEtUserName.setCursorVisible(true);
        mEtPassword.setCursorVisible(false);
        // The caret goes to the end of the current phone number; for example, an 11-digit entry
        // places it after the last digit.
        mEtUserName.setSelection(mEtUserName.getText().toString().length());
    }

    // 密码输入框显示光标
    private void focusPasswordField() {
        mEtUserName.setCursorVisible(false);
        mEtPassword.setCursorVisible(true);
        // The caret moves to the end of the password, so further typing appends.
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }

}
