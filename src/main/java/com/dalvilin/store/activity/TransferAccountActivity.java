/*
 * Lets the user transfer part of an available balance, which arrives as the "money" extra, by
 * posting a form request. A text watcher cleans up the amount as it is typed: at most two
 * decimals, one point, no leading zero before a digit. It stores the text in transferAmount and
 * swaps between two pay buttons. Either button runs checkTransferAmount and then shows the
 * pay-password dialog. Finishing the password calls transferMoney, whose callback shows a success
 * dialog or, for one error code, offers to set a pay password. The tip view opens a help page, and
 * a "paysuccess" event closes the screen.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lmj.mypwdinputlibrary.MyInputPwdUtil;
import com.lmj.mypwdinputlibrary.InputPwdView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.dialog.CashierResultDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.text.DecimalFormat;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

public class TransferAccountActivity extends WYBaseActivity {
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btnconPay)
    Button btnconPay;

    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.tv_dollar)
    TextView tvDollar;
    @BindView(R.id.et_cashier_bank_get)
    EditText etCashierBankGet;
    @BindView(R.id.tv_cashier_money)
    TextView tvCashierMoney;
    @BindView(R.id.tv_cashier_bank_get)
    TextView tvCashierBankGet;
    @BindView(R.id.rltZhiFuBao)
    RelativeLayout rltZhiFuBao;

    /**
     * Available balance as a string from the intent; it is parsed with Double.parseDouble in
     * several places, so a null or non-numeric value throws there.
     */
    private String money = "";
    /**
     * Last accepted amount text from the input field; the empty string means nothing has been
     * entered.
     */
    private String transferAmount = "";
    /**
     * One callback instance of each kind is reused for every request made by this screen.
     */
    private PayPasswordCheckCallback passwordCheckCallback = new PayPasswordCheckCallback();
    private TransferResultCallback transferResultCallback = new TransferResultCallback();

    /**
     * Created once in initData and shown again for each attempt.
     */
    private MyInputPwdUtil payPasswordDialog;

    @Override
    protected void initData() {

        //获取上一个界面传过来的数据
        money = getIntent().getStringExtra("money");
        tvCashierMoney.setText("可转出金额" + MoneyFormatUtils.formatAmount(money) + "元");

        // The dialog must exist before either pay button can be clicked, because both buttons call
        // show on it.
        initPayPasswordDialog();

        etCashierBankGet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: "12.345" has its point at index 2 and length 6, so 6-1-2=3 > 2 and the
                // text is cut to index 2+3=5, giving "12.34". setText runs this watcher again with
                // the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        etCashierBankGet.setText(s);
                        etCashierBankGet.setSelection(s.length());
                    } else {
                        // Counts the decimal points; for "1.2." the count is 2, so the last
                        // character is dropped, giving "1.2". Only the final character is removed,
                        // on the assumption that the extra point was just typed at the end.
                        int cont = 0;
                        for (int b = 0; b < s.length(); b++) {
                            if (s.toString().substring(b,
                                    b + 1).equals(".")) {
                                //变量b，每次往后移一位，检查到一个小数点就加一个count
                                cont++;
                            }
                        }
                        if (cont > 1) {
                            s = s.toString().subSequence(0,
                                    s.length() - 1);
                            etCashierBankGet.setText(s);
                            etCashierBankGet.setSelection(s.length());
                        }
                    }
                }
                // substring(0) is the whole trimmed text, so only input that is exactly "."
                // changes: it becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCashierBankGet.setText(s);
                    etCashierBankGet.setSelection(2);
                }
                // Example: "05" is cut to "0" with the cursor at 1. The nested watcher run caused
                // by setText updates transferAmount and the buttons for "0", so this pass returns
                // early. "0.5" is kept because its second character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCashierBankGet.setText(s
                                .subSequence(0, 1));
                        etCashierBankGet.setSelection(1);
                        return;
                    }
                }

                transferAmount = s.toString();
                // The confirm button btnconPay replaces btnPay only when 0 < amount <= money. Both
                // buttons still go through checkTransferAmount.
                if (!"".equals(transferAmount) && Double.parseDouble(transferAmount) <= Double.parseDouble(money) && Double.parseDouble(transferAmount) > 0) {
                    btnPay.setVisibility(View.GONE);
                    btnconPay.setVisibility(View.VISIBLE);
                } else {
                    btnPay.setVisibility(View.VISIBLE);
                    btnconPay.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wires the password dialog: hide closes it, forgetPwd opens SetPayPasswordActivity, and a
     * finished password shows the loading dialog and starts the transfer.
     */
    private void initPayPasswordDialog() {
        payPasswordDialog = new MyInputPwdUtil(TransferAccountActivity.this);
        payPasswordDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        payPasswordDialog.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                payPasswordDialog.hide();
            }

            @Override
            public void forgetPwd() {
                Intent intent = new Intent(TransferAccountActivity.this, SetPayPasswordActivity.class);
                startActivity(intent);
            }

            //密码输入完成后回调，拿到密码进行转账
            @Override
            public void finishPwd(String psd) {
                showLoadingDialog();
                transferMoney(psd);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 转账请求
     */
    private void transferMoney(String password) {

        // Sends the amount exactly as typed, for example "12.34", together with the entered
        // password; the result goes to transferResultCallback.
        FormBody.Builder params = new FormBody.Builder();
        params.add("transferMoney", transferAmount);
        params.add("payPassWord", password);
        ApiEndpoints.transferYfBaoMoney(params.build(), transferResultCallback);
    }

    /**
     * 提现需要校验是否设置支付密码
     */
    private void checkPayPasswordSet() {
        FormBody.Builder params = new FormBody.Builder();
        ApiEndpoints.judgeWithdrawPassword(params.build(), passwordCheckCallback);
    }

    @OnClick({R.id.btnPay, R.id.rl_aboutmine_back, R.id.rlttip, R.id.tv_cashier_bank_get, R.id.btnconPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlttip:
                // Asks the server for help entry type "8"; the callback opens its content under
                // the given heading.
                FormBody.Builder params = new FormBody.Builder();
                params.add("type", "8");
                ApiEndpoints.findHelpInfo(params.build(), new TransferInstructionCallback("转出说明"));
                break;
            case R.id.tv_cashier_bank_get:
                // Fills in the whole balance with two decimals, for example 1234.5 becomes
                // "1234.50", and 0.5 becomes ".50" because "#" forces no integer digit.
                // Double.parseDouble still reads ".50" as 0.5. setText triggers the watcher, so
                // transferAmount and the buttons update too.
                DecimalFormat df = new DecimalFormat("###.00");
                etCashierBankGet.setText(df.format(Double.parseDouble(money)));
                break;
            case R.id.btnPay:
                // Both pay buttons behave the same way; the dialog appears only after the amount
                // passes validation.
                if (checkTransferAmount()) {
                    payPasswordDialog.show();
                }
                break;
            case R.id.btnconPay:
                if (checkTransferAmount()) {
                    payPasswordDialog.show();
                }
                break;
            case R.id.rl_aboutmine_back:
                finish();
                break;
        }
    }

    private boolean checkTransferAmount() {

        // The checks run in order: empty or zero, then more than the balance, then more than
        // 10000. Example: with a balance of 20000, an amount of 15000 passes the second check but
        // fails the third. The first failure shows its toast and returns false.
        if ("".equals(transferAmount) || Double.parseDouble(transferAmount) == 0) {
            ToastUtils.showShortText(this, "请输入转账金额！");
            return false;
        }
        //判断金额是否大于可转出金额
        if (Double.parseDouble(transferAmount) > Double.parseDouble(money)) {
            ToastUtils.showShortText(this, "转出金额不能大于可兑现金额！");
            return false;
        }
        //判断金额是否大于1万
        if (Double.parseDouble(transferAmount) > 10000) {
            ToastUtils.showShortText(this, "转出金额不能超过1万元！");
            return false;
        }
        return true;
    }

    @Subscribe
    public void onEvent(String isPaySuccess) {
        // Only the exact string "paysuccess" closes the screen; any other string event is ignored.
        if ("paysuccess".equals(isPaySuccess)) {
            finish();
        }
    }

    /**
     * 支付密码校验回调
     */
    private class PayPasswordCheckCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Network callbacks may arrive off the main thread, so each UI change is
                    // posted with runOnUiThread.
                    hideLoadingDialog();
                    "true".equals(data);
                }
            });
        }

        @Override
        public void onResult2(String errorCode, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(TransferAccountActivity.this, msg);
                }
            });
        }
    }

    /**
     * 转账结果回调
     */
    private class TransferResultCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success both the loading and password dialogs are closed before the
                    // result dialog is shown.
                    hideLoadingDialog();
                    payPasswordDialog.hide();
                    //转账成功显示的界面
                    CashierResultDialog dialog = new CashierResultDialog(TransferAccountActivity.this, R.style.Dialog, "转账成功");
                    dialog.showFromActivity(TransferAccountActivity.this);
                }
            });
        }

        @Override
        public void onResult2(String errorCode, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    payPasswordDialog.hide();

                    // Error code 3401 shows a dialog instead of a toast. The negative button
                    // carries the confirm label and opens SetPayPasswordActivity, the positive
                    // button only dismisses, and the return skips the toast below.
                    if ("3401".equals(errorCode)) {

                        new PublicDialog.PublicDialogBuilder(TransferAccountActivity.this, PublicDialog.STYLE_0).setTitle("您还没有支付密码，是否去设置支付密码")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(TransferAccountActivity.this, SetPayPasswordActivity.class);
                                        TransferAccountActivity.this.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).create().show();
                        return;
                    }


                    // Any other error shows the server's message as a toast.
                    ToastUtils.showShortText(TransferAccountActivity.this, msg);
                }
            });
        }
    }

    private class TransferInstructionCallback implements ResultCallback {

        /**
         * Heading passed on to H5BrowserActivity for the opened help page.
         */
        private String title;

        public TransferInstructionCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Null or empty data returns at once, without touching the UI.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The result must be a JSON array whose first object has a "content" string.
                    // That string is opened as the URL in H5BrowserActivity. An empty array opens
                    // nothing.
                    JsonArray array = new JsonParser().parse(data).getAsJsonArray();
                    if (array.size() == 0) {
                        return;
                    }
                    JsonObject json = array.get(0).getAsJsonObject();
                    String url = json.get("content").getAsString();
                    H5BrowserActivity.start(TransferAccountActivity.this, url, title);
                }
            });
        }

        @Override
        public void onResult2(String errorCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Failure hides the loading dialog and shows the server message.
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_transfer_account;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_transfer_account;
    }
}
