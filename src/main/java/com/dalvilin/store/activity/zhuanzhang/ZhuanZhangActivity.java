/*
 * Runs the screen for moving a balance to another account. Typing in the account field calls
 * loadAccountInfo once the text reaches 11 characters, and that fills transferInfo and shows the
 * recipient card. The amount watcher derives transferAmount from the typed amount and
 * transferConfig.serviceRate. The enter button checks transferAmount against the min, max and yfb
 * values that loadTransferConfig fetched. When every check passes, the button opens
 * ZhuanZhangDetailActivity with both beans and the displayed figures. Both network callbacks
 * switch to the UI thread and return early if the activity is finishing or destroyed.
 */
package com.dalvilin.store.activity.zhuanzhang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.TransferConfigBean;
import com.dalvilin.store.bean.TransferInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.ImageUtils2;

import java.text.NumberFormat;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/mutualTransfer")
@SuppressLint("WrongConstant")
public class ZhuanZhangActivity extends WYBaseActivity {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvWeihuFei)
    TextView tvWeihuFei;
    @BindView(R.id.tvJiFen)
    TextView tvJiFen;
    @BindView(R.id.tvKouKuanJine)
    TextView tvKouKuanJine;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvAccountId)
    TextView tvAccountId;
    @BindView(R.id.ivAccount)
    ImageView ivAccount;
    @BindView(R.id.lltInfo)
    LinearLayout lltInfo;

    /**
     * Null until loadTransferConfig succeeds; the amount watcher does nothing while it is null,
     * and the enter button refuses to continue.
     */
    private TransferConfigBean transferConfig;
    /**
     * Null whenever no recipient is confirmed: reset, cancel and any account text shorter than 11
     * characters clear it.
     */
    private TransferInfoBean transferInfo;
    /**
     * Amount plus service fee, kept in step with etMoney by MoneyTextWatcher; 0 means there is no
     * usable amount.
     */
    private double transferAmount = 0;
    private static final String TAG = "ZhuanZhangActivity";

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_zhuanzhang;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected void initData() {

        // Touch listeners only move the visible cursor; both fields start with it hidden.
        etMoney.setOnTouchListener(new MoneyTouchListener());
        etAccount.setOnTouchListener(new AccountTouchListener());

        etAccount.setCursorVisible(false);
        etMoney.setCursorVisible(false);

        etAccount.addTextChangedListener(new AccountTextWatcher());
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus with fewer than 11 characters only warns; the text is kept.
                if (!hasFocus) {
                    if (etAccount.length() < 11) {
                        ToastUtils.showShortText(getBaseContext(), "您输入的账号有误，请重新输入");
                    }
                }

            }
        });
        etMoney.addTextChangedListener(new MoneyTextWatcher());

        loadTransferConfig();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail screen.
        checkCertification(getString(R.string.text_consumer_exchange_real_name), "2", null);
    }

    @Subscribe
    public void complete(String id) {
        // Any other event string is ignored.
        if (id.equals("refreshfinancialmanager"))
            finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.btnReset, R.id.btnEnter, R.id.btnAccountCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back: {
                finish();
                break;
            }
            case R.id.btnReset: {
                // Clears both inputs and the derived labels and zeroes transferAmount so the enter
                // checks start over. The text changes also run both watchers, which re-clear the
                // same state.
                lltInfo.setVisibility(View.GONE);
                transferInfo = null;
                etAccount.setText("");
                etMoney.setText("");
                tvKouKuanJine.setText("(实际数量：0.00)");
                tvWeihuFei.setText("- 0.00");
                tvJiFen.setText("+ 0.00");
                transferAmount = 0;
                break;
            }
            case R.id.btnEnter: {
                // Either missing bean stops here with the account prompt, even when the cause is a
                // config load that has not finished.
                if (transferConfig == null || transferInfo == null) {
                    ToastUtils.showShortText(getBaseContext(), "请输入收款人账号");
                } else if (transferAmount != 0) {
                    // A non-zero transferAmount means the typed text has at least three
                    // characters. Checks then go in order: multiple of 100, then min, then max,
                    // then balance. The first two also clear the amount.
                    if (Integer.valueOf(etMoney.getText().toString()) % 100 != 0) {
                        etMoney.setText("");
                        tvWeihuFei.setText("- 0.00");
                        tvJiFen.setText("+ 0.00");
                        transferAmount = 0;
                        tvKouKuanJine.setText("(实际数量：0.00)");
                        ToastUtils.showShortText(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                    } else if (transferAmount < transferConfig.min) {
                        etMoney.setText("");
                        tvWeihuFei.setText("- 0.00");
                        tvJiFen.setText("+ 0.00");
                        transferAmount = 0;
                        tvKouKuanJine.setText("(实际数量：0.00)");
                        ToastUtils.showShortText(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                    } else if (transferAmount > transferConfig.max) {
                        ToastUtils.showShortText(getBaseContext(), "您已经超过当日互转最高数量" + Integer.toString(transferConfig.max) + "元");
                    } else if (Double.valueOf(transferConfig.yfb) < transferAmount) {
                        ToastUtils.showShortText(getBaseContext(), "对不起，您当前的奖励值余额不足");
                    }else{

                        Intent intent = new Intent(getBaseContext(), ZhuanZhangDetailActivity.class);
                        intent.putExtra("data1", transferInfo);
                        intent.putExtra("data2", transferConfig);

                        // The substring drops the leading sign character of each label, so the
                        // detail screen receives the text after the "+" or "-".
                        intent.putExtra("datatemp1", tvJiFen.getText().toString().substring(1, tvJiFen.getText().toString().length() ));
                        intent.putExtra("datatemp2", tvWeihuFei.getText().toString().substring(1, tvWeihuFei.getText().toString().length()));
                        intent.putExtra("datatemp3", etMoney.getText().toString());
                        // Passed as a double: for input "500" with serviceRate 0.01 this is 505.0,
                        // while datatemp3 carries the raw "500".
                        intent.putExtra("money", transferAmount);

                        startActivity(intent);
                    }
                } else {
                    // transferAmount is 0 here, so any non-empty text is one or two characters
                    // long and below the three-character minimum the watcher needs.
                    if (etMoney.getText().toString().length() > 0) {
                        ToastUtils.showShortText(getBaseContext(), "互转数量必须≥" + Integer.toString(transferConfig.min) + ",并且为100的整数倍");
                    } else {
                        ToastUtils.showShortText(getBaseContext(), "请输入互转数量");
                    }
                }

                break;
            }
            case R.id.btnAccountCancel: {
                transferInfo = null;
                lltInfo.setVisibility(View.GONE);
                etAccount.setText("");
                break;
            }


        }
    }

    private void loadTransferConfig() {
        // Sends an empty form; the response carries the limits, fee rate, tip text and the user's
        // balance.
        ApiEndpoints.yunFuBaoTransferConfig(new FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String result, String msg, String data) {
                ZhuanZhangActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || ZhuanZhangActivity.this.isFinishing() || ZhuanZhangActivity.this.isDestroyed()) {
                            return;
                        }
                        transferConfig = gson.fromJson(data, TransferConfigBean.class);
                        if (transferConfig.max == 0) {
                            // A max of 0 becomes one billion, which in practice removes the upper
                            // limit in the enter checks.
                            transferConfig.max = 1000000000;
                        }
                        tvTips.setText(transferConfig.documents);
                        tvYunFuBao.setText("奖励值：" + transferConfig.yfb);
                    }
                });
            }

            @Override
            public void onResult2(String result, String msg) {
                ZhuanZhangActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || ZhuanZhangActivity.this.isFinishing() || ZhuanZhangActivity.this.isDestroyed()) {
                            return;
                        }
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });

    }

    private void loadAccountInfo(String txt) {
        // Called from AccountTextWatcher on each text change that leaves 11 or more characters, so
        // every further keystroke starts another request. Each success overwrites transferInfo.
        ApiEndpoints.yunFuBaoUserInfo(new FormBody.Builder().add("phone", txt).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String result, String msg, String data) {
                ZhuanZhangActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseContext() == null || ZhuanZhangActivity.this.isFinishing() || ZhuanZhangActivity.this.isDestroyed()) {
                            return;
                        }
                        // The card is shown before its contents are filled in.
                        lltInfo.setVisibility(View.VISIBLE);


                        transferInfo = gson.fromJson(data, TransferInfoBean.class);
                        // With an empty image string the previous avatar stays in ivAccount.
                        if (!transferInfo.img.isEmpty()) {
                            ImageUtils2.displayRoundImage(transferInfo.img, 10, 15, R.drawable.blank, ivAccount);
                        }
                        tvLevel.setText(transferInfo.levelName);
                        // Only a non-null empty value takes the first branch; a null nickName or
                        // phone goes to the else branch.
                        if (transferInfo.nickName != null && transferInfo.nickName.isEmpty()) {
                            tvAccountName.setText("");
                        } else {
                            tvAccountName.setText(transferInfo.nickName);
                        }
                        if (transferInfo.phone != null && transferInfo.phone.isEmpty()) {
                            tvAccountId.setText("");
                        } else {
                            tvAccountId.setText("ID: " + AccountUtils.formatAccount(transferInfo.phone));
                        }

                        // Levels outside 1 to 6 leave the previous badge in place.
                        switch (transferInfo.level) {
                            case 1: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_1);
                                break;
                            }
                            case 2: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_2);
                                break;
                            }
                            case 3: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_3);
                                break;
                            }
                            case 4: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_4);
                                break;
                            }
                            case 5: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_5);
                                break;
                            }
                            case 6: {
                                ivLevel.setBackgroundResource(R.drawable.ic_level_6);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult2(String result, String msg) {
                ZhuanZhangActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The card is hidden before the lifecycle check, so this runs even when
                        // the activity is finishing. transferInfo keeps whatever value it had.
                        lltInfo.setVisibility(View.GONE);
                        if (getBaseContext() == null || ZhuanZhangActivity.this.isFinishing() || ZhuanZhangActivity.this.isDestroyed()) {
                            return;
                        }

                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });

    }

    //显示账号输入框的光标，隐藏金额输入框的光标
    private void focusAccountInput() {
        etAccount.setCursorVisible(true);
        // Moves the caret to the end so new digits are appended.
        etAccount.setSelection(etAccount.getText().toString().length());
        etMoney.setCursorVisible(false);
    }

    //隐藏账号输入框的光标
    private void hideAccountCursor() {
        etAccount.setCursorVisible(false);
    }

    //显示金额输入框的光标
    private void showMoneyCursor() {
        etAccount.setCursorVisible(false);
        etMoney.setCursorVisible(true);
        etMoney.setSelection(etMoney.getText().toString().length());
    }


    /**
     * 帐号输入框点击事件
     */
    private class AccountTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            focusAccountInput();
            // Returning false lets the EditText handle the touch itself, so focus and the keyboard
            // still work.
            return false;
        }
    }

    /**
     * 帐号输入框字符变化事件
     */
    private class AccountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An account must start with "1". Any other first character clears the field. That
            // setText re-enters this watcher with length 0, which only clears the recipient.
            if (s.length() < 11) {
                // Any text shorter than 11 characters drops the confirmed recipient, so deleting
                // one digit hides the card until the number is complete again.
                transferInfo = null;
                lltInfo.setVisibility(View.GONE);
                if (s.length() == 1 && !s.toString().equals("1")) {
                    etAccount.setText("");
                    hideAccountCursor();
                }
            } else {
                loadAccountInfo(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    /**
     * 金额输入框点击事件
     */
    private class MoneyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            showMoneyCursor();
            // Returning false keeps the EditText's own touch handling.
            return false;

        }
    }

    /**
     * 金额输入框字符变化事件
     */
    private class MoneyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Before the config arrives, typing changes no labels, and transferAmount stays at
            // whatever it last held.
            if (transferConfig != null) {
                if (etMoney.getText().length() != 0) {
                    // Amounts of five or more characters switch the two labels to the smaller text
                    // size to fit.
                    if (etMoney.getText().toString().length() < 5) {
                        tvWeihuFei.setTextSize(14);
                        tvJiFen.setTextSize(14);
                    } else {
                        tvWeihuFei.setTextSize(10);
                        tvJiFen.setTextSize(10);
                    }
                    // Texts of one or two characters count as no amount, so "99" leaves
                    // transferAmount at 0.
                    if (etMoney.getText().toString().length() >= 3) {
                        // Dividing by 100 and multiplying back gives the typed value again. For
                        // "500" with serviceRate 0.01: money is 5, the fee is 5, and the label and
                        // transferAmount show 505.
                        double money = Double.valueOf(etMoney.getText().toString()) / 100;
                        double weihu = money * 100 * transferConfig.serviceRate;
                        // getInstance follows the device locale, so separators in these labels can
                        // differ between devices.
                        NumberFormat format = NumberFormat.getInstance();
                        format.setMinimumFractionDigits(2);
                        tvWeihuFei.setText("- " + format.format(weihu));
                        tvKouKuanJine.setText("(实际数量：" + format.format(money * 100 + weihu) + ")");
                        transferAmount = money * 100 + weihu;
                    } else {
                        tvWeihuFei.setText("- 0.00");
                        tvJiFen.setText("+ 0.00");
                        transferAmount = 0;
                        tvKouKuanJine.setText("(实际数量：0.00)");
                    }
                } else {
                    // An empty field zeroes every derived value, the same as the reset button
                    // does.
                    tvWeihuFei.setText("- 0.00");
                    tvJiFen.setText("+ 0.00");
                    transferAmount = 0;
                    tvKouKuanJine.setText("(实际数量：0.00)");
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
