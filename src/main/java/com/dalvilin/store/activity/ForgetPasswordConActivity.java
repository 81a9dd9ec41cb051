/*
 * Second step of a password reset: the user types a new password twice, and two text watchers keep
 * password, passwordAgain and passwordsMatch in step while swapping which of two confirm rows is
 * visible. A confirm tap re-checks both fields, then sends the username from the launching intent
 * and the new password to ApiEndpoints.findPassword. PasswordResetCallback then opens login on a
 * data result, or shows the server message otherwise. The bound view fields stay null until
 * ButterKnife.bind in onCreate fills them.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;

import okhttp3.FormBody;

@Deprecated
public class ForgetPasswordConActivity extends WYBaseActivity{
    @Override
	protected void initData() {
		// Each keystroke in the first field recomputes the match flag against the last text of the
		// second field. A match needs more than five characters: "abc123" in both fields (6
		// characters) shows the clickable row, while "abc12" (5) keeps the other row visible.
		et_fpc_newpassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				password=s.toString();
				if(password.length()>5&&password.equals(passwordAgain)){
					passwordsMatch=true;
				}else{
					passwordsMatch=false;
				}
				// Exactly one of the two confirm rows is visible at a time: rlFpcClickConfirm when
				// the passwords match, rlFpcConfirm otherwise.
				if(passwordsMatch){
					rlFpcConfirm.setVisibility(View.GONE);
					rlFpcClickConfirm.setVisibility(View.VISIBLE);
				}else{
					rlFpcConfirm.setVisibility(View.VISIBLE);
					rlFpcClickConfirm.setVisibility(View.GONE);
				}
				// Keeps the cursor at the end of the text after each change.
				et_fpc_newpassword.setSelection(et_fpc_newpassword.getText().length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
		
		// Mirrors the first watcher, so the flag is right whichever field is edited last.
		et_fpc_newpasswordagain.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				passwordAgain=s.toString();
				if(passwordAgain.length()>5&&passwordAgain.equals(password)){
					passwordsMatch=true;
				}else{
					passwordsMatch=false;
				}
				if(passwordsMatch){
					rlFpcConfirm.setVisibility(View.GONE);
					rlFpcClickConfirm.setVisibility(View.VISIBLE);
				}else{
					rlFpcConfirm.setVisibility(View.VISIBLE);
					rlFpcClickConfirm.setVisibility(View.GONE);
				}
				et_fpc_newpasswordagain.setSelection(et_fpc_newpasswordagain.getText().length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable edit) {
			}
		});
		
		
	}
	/**
	 * One callback instance serves every reset request sent from this screen.
	 */
	private ForgetPasswordConActivity.PasswordResetCallback callback = new ForgetPasswordConActivity.PasswordResetCallback();
	private String password="";
	private String passwordAgain="";
	/**
	 * Written only by the two watchers and read by the rl_fpc_confirm branch of onViewClicked.
	 */
	private boolean passwordsMatch = false;
	@BindView(R.id.rl_fpc_back) RelativeLayout rlFpcBack;
	@BindView(R.id.et_fpc_newpassword) EditText et_fpc_newpassword;
	@BindView(R.id.et_fpc_newpasswordagain) EditText et_fpc_newpasswordagain;
	@BindView(R.id.rl_fpc_confirm) RelativeLayout rlFpcConfirm;
	@BindView(R.id.rl_fpc_click_confirm) RelativeLayout rlFpcClickConfirm;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override protected int getExtraLayoutId() {
        return R.layout.activity_forgetpasswordcon;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.actionbar_activity_forgetpasswordcon;
    }

    @OnClick(
	{ R.id.rl_fpc_back,R.id.rl_fpc_confirm,R.id.rl_fpc_click_confirm
	})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fpc_back:
                finish();
                break;
            // This row is visible only while passwordsMatch holds, yet both fields are checked
            // again before sending.
            case R.id.rl_fpc_click_confirm:
                if (checkNewPassword()){
                    // The username comes from the "username" intent extra. The password is read
                    // from the first field, which checkNewPassword has just found equal to the
                    // second.
                    ApiEndpoints.findPassword(new FormBody.Builder()
                            .add("userName", this.getIntent().getStringExtra("username"))
                            .add("passWorld", et_fpc_newpassword.getText().toString())
                            .build(), callback);
                }
                break;
            case R.id.rl_fpc_confirm:
                // The other row sends too, but only if both the field check and the flag pass. A
                // matching 5-character pair passes checkNewPassword but fails passwordsMatch.
                if (checkNewPassword() && passwordsMatch){
                    ApiEndpoints.findPassword(new FormBody.Builder()
                            .add("userName", this.getIntent().getStringExtra("username"))
                            .add("passWorld", et_fpc_newpassword.getText().toString())
                            .build(), callback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when both fields are non-empty and identical, and shows a toast for the
     * first rule that fails. It does not apply the six-character minimum that passwordsMatch uses.
     */
    private boolean checkNewPassword() {
        if (TextUtils.isEmpty(et_fpc_newpassword.getText().toString())|TextUtils.isEmpty(et_fpc_newpasswordagain.getText().toString())){
            Toast.makeText(this,"密码不能为空哦！",Toast.LENGTH_SHORT).show();
            return false;
        }else {
            if (!et_fpc_newpassword.getText().toString().equals(et_fpc_newpasswordagain.getText().toString())){
                Toast.makeText(this,"密码不一样无法修改，请重试",Toast.LENGTH_SHORT).show();
                return false;
            }else {
                return true;
            }

        }
    }

    /**
     * onResultWithData sends the user to login whatever code it carries; onResult2 shows the
     * server message.
     */
    private class PasswordResetCallback implements ResultCallback{
        @Override
        public void onResultWithData(String code, String msg, String data) {
            NavigationUtils.login(ForgetPasswordConActivity.this.activity);
        }

        @Override public void onResult2(String code, final String message) {
            // Posted with runOnUiThread so the toast is shown from the UI thread.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }

    }

}
