/*
 * Shows an account-adding screen whose resend area counts down from 60 seconds and becomes
 * tappable again when the count ends. initData starts the first countdown, and each tap on the
 * resend area cancels the running ResendCodeTimer and starts a new one. The timer's ticks update
 * the label and keep the area unclickable, and its finish restores both through setCodeEnabled.
 * onDestroy cancels the timer so no callback touches the views of a destroyed screen.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;

/**
 * class description: 添加账户-验证码
 */
public class AddAccountCodeActivity extends WYBaseActivity {

	@BindView(R.id.rlttip)
	RelativeLayout          rlttip;
	@BindView(R.id.tv_addaccount_code_phone)
	TextView                tvAddaccountCodePhone;
	@BindView(R.id.et_addaccount_code)
	EditText                etAddaccountCode;
	@BindView(R.id.tv_addaccount_code_time)
	TextView                tvAddaccountCodeTime;
	@BindView(R.id.rl_addaccount_code_time)
	RelativeLayout          rlAddaccountCodeTime;
	@BindView(R.id.tv_account_deal)
	TextView                tvAccountDeal;
	@BindView(R.id.rl_et_accout_confirm)
	RelativeLayout          rlEtAccoutConfirm;
	@BindView(R.id.rltBack)
	RelativeLayout          rltBack;
	/**
	 * Stays null until initData or a resend tap assigns it, and is replaced on every restart.
	 */
	private ResendCodeTimer codeTimer;
	private String          verifyCode = "";


	@Override
	protected void initData() {
		rlttip.setVisibility(View.GONE);
		// 60000 ms in total with a tick every 1000 ms, so the label counts down about sixty times.
		codeTimer = new ResendCodeTimer(60000, 1000);
		codeTimer.start();
	}


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Binding needs the layout's views to be present already, since every required id must be
		// found or binding throws.
		ButterKnife.bind(this);
	}


	@Override
	protected void onDestroy() {
		if (codeTimer != null) {
			codeTimer.cancel();
		}
		super.onDestroy();
	}


	class ResendCodeTimer extends CountDownTimer {

		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}


		@Override
		public void onFinish() {
			// When the countdown ends, the label is reset and the resend area can be clicked again.
			setCodeEnabled(true);
		}


		@Override
		public void onTick(long millisUntilFinished) {
			// Reapplied on each tick so the area stays unclickable for the whole count.
			rlAddaccountCodeTime.setClickable(false);
			// Integer division drops the fraction, so 59999 ms left shows (59) and 999 ms would
			// show (0).
			tvAddaccountCodeTime.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ')');

		}
	}


	@OnClick({ R.id.rl_addaccount_code_time, R.id.rl_et_accout_confirm, R.id.rltBack })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_addaccount_code_time:
			// stop a countdown that is still running before restarting it
			if (codeTimer != null) {
				codeTimer.cancel();
			}
			codeTimer = new ResendCodeTimer(60000, 1000);
			codeTimer.start();
			break;
		// A confirm tap takes no action in this method.
		case R.id.rl_et_accout_confirm:
			break;
		case R.id.rltBack:
			finish();
			break;
		}
	}


	private void setCodeEnabled(boolean enabled) {
		if (enabled) {
			// Stops any running count so a later tick cannot overwrite the reset label or make the
			// area unclickable again.
			if (codeTimer != null) {
				codeTimer.cancel();
			}
			tvAddaccountCodeTime.setText("获取验证码");
			rlAddaccountCodeTime.setClickable(true);
		} else {
			rlAddaccountCodeTime.setClickable(false);
		}
	}


	@Override
	protected int getExtraLayoutId() {
		return R.layout.activity_addaccount_code;
	}


	@Override
	protected int getContentLayoutId() {
		return R.layout.actionbar_activity_addaccount;
	}
}
