/*
 * Shows a screen for cashing out a reward balance to a bank card. initData sends three separate
 * requests: one for balance info, one for the withdrawal rate and one for the card list. Their
 * callbacks move to the UI thread and fill moneyInfo, rateInfo, bankCards and selectedCard.
 * AmountTextWatcher reads moneyInfo and rateInfo on every edit to show the fee and the amount
 * received. The confirm button checks the same state before it opens a password dialog that
 * submits the withdrawal. The card list is fetched again after a card is deleted or when the
 * update subscriber gets "cashiersuccess".
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lmj.mypwdinputlibrary.MyInputPwdUtil;
import com.lmj.mypwdinputlibrary.InputPwdView;
import com.dalvilin.base.utils.AmountChecker;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.BankCardAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CashierBanckBean;
import com.dalvilin.store.bean.YunFuMoneyInfoBean;
import com.dalvilin.store.bean.YunFuMoneyRateBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 奖励值兑现至银行卡界面
 */
@Route(path = "/mine/cash")
public class CashierBankActivity extends WYBaseActivity {

    private final static String TAG = "YunFuCashierBankActivit";
    /**
     * The only value any code here gives this label is "+0.00", set by the clean button and by
     * every branch that clears the calculation.
     */
    @BindView(R.id.tvYunFujifeng)
    TextView tvYunFujifeng;
    @BindView(R.id.rltAddBankCard)
    RelativeLayout rltAddBankCard;
    @BindView(R.id.rltBankCardSelected)
    RelativeLayout rltBankCardSelected;
    @BindView(R.id.ivBankCardListType)
    ImageView ivBankCardListType;
    @BindView(R.id.rlvcardList)
    RecyclerView rlvcardList;
    @BindView(R.id.ivBankIcon)
    ImageView ivBankIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.lltInfoContainer)
    LinearLayout lltInfoContainer;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvPoundage)
    TextView tvPoundage;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * True while the card list and the add-card row replace the amount form. CardListCallback
     * keeps this state when it reloads the cards.
     */
    private boolean cardListExpanded = false;
    /**
     * Stays null until InfoCallback parses a non-empty response. The watcher and the confirm
     * button both refuse to go on while it is null.
     */
    YunFuMoneyInfoBean moneyInfo = null;
    /**
     * Filled by RateCallback and read only by AmountTextWatcher. The confirm button does not check
     * it.
     */
    YunFuMoneyRateBean rateInfo = null;
    BankCardAdapter bankCardAdapter;
    /**
     * Replaced with a new parsed list on each card-list response rather than updated in place.
     */
    private ArrayList<CashierBanckBean> bankCards = new ArrayList<>();
    /**
     * Set to the first card of each non-empty list response or to the card the user taps. It is
     * reset to null when the list comes back empty, and confirm refuses while it is null.
     */
    private CashierBanckBean selectedCard = null;
    /**
     * Default used until InfoCallback parses withdrawalMoney as an integer. It only feeds the text
     * of the minimum-amount dialog.
     */
    private int minWithdrawMoney = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler. The view fields stay null until
        // this has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.text_consumer_cash_real_name));
    }

    /**
     * Runs on the main thread for String events from the default EventBus. Only the exact string
     * "cashiersuccess" reloads the card list, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(String str) {
        if (str.equals("cashiersuccess")) {
            ApiEndpoints.findUserBankList(new FormBody.Builder()
                    .build(), new CardListCallback());
        }
    }

    @Override
    protected void initData() {
        // Tapping a card shows it in the header and collapses the list. Deleting a card reloads
        // the list from the server.
        bankCardAdapter = new BankCardAdapter(this, new BankCardAdapter.OnCardSelectListener() {
            @Override
            public void onCardSelected(CashierBanckBean bean) {
                selectedCard = bean;
                rltAddBankCard.setVisibility(View.VISIBLE);
                rltBankCardSelected.setVisibility(View.VISIBLE);
                tvUserName.setText(selectedCard.cardHolder);
                tvBankName.setText(selectedCard.cardName);
                // Shows only the tail of the number. For example, "6222000012345678" displays as
                // 尾号5678.
                tvBankNum.setText("尾号" + maskCardNumber(selectedCard.cardNumber));
                ImageUtils2.displayImage(getBaseContext(), ivBankIcon, selectedCard.ico);
                // Collapses back to the amount form with the same steps as the collapse branch of
                // onViewClicked.
                cardListExpanded = false;
                ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                rltAddBankCard.setVisibility(View.GONE);
                rlvcardList.setVisibility(View.GONE);
                lltInfoContainer.setVisibility(View.VISIBLE);
            }
        }, new BankCardAdapter.OnCardDeleteListener() {
            @Override
            public void onCardDeleted() {
                // After a reload, CardListCallback selects the first card again, so a card picked
                // earlier is not kept.
                ApiEndpoints.findUserBankList(new FormBody.Builder()
                        .build(), new CardListCallback());
            }
        });
        rlvcardList.setLayoutManager(new LinearLayoutManager(this));
        rlvcardList.setAdapter(bankCardAdapter);
        etMoney.clearFocus();
        // The watcher is attached before any response arrives. Typing before moneyInfo and
        // rateInfo are loaded clears the field and shows a toast.
        etMoney.addTextChangedListener(new AmountTextWatcher());

        // The three requests are independent, and their responses can arrive in any order. Each
        // callback sets only its own state.
        ApiEndpoints.selectUserYfMoneyVo(new FormBody.Builder()
                .build(), new InfoCallback());

        ApiEndpoints.findWithdrawalRate(new FormBody.Builder()
                .build(), new RateCallback());

        ApiEndpoints.findUserBankList(new FormBody.Builder()
                .build(), new CardListCallback());
    }

    @OnClick({R.id.rltBack, R.id.rltBankCardSelected, R.id.btnClean, R.id.btnConfirm, R.id.rltAddBankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltAddBankCard:
                /**
                 * 添加银行卡
                 */
                startActivity(new Intent(getBaseContext(), AddAccountNameActivity.class));
                break;
            // Switches between the collapsed state (amount form shown, arrow pointing right) and
            // the expanded state (card list and add row shown, arrow pointing down).
            case R.id.rltBankCardSelected:
                /**
                 * 展开选择银行卡
                 */
                if (cardListExpanded) {
                    cardListExpanded = false;
                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                    rltAddBankCard.setVisibility(View.GONE);
                    rlvcardList.setVisibility(View.GONE);
                    lltInfoContainer.setVisibility(View.VISIBLE);
                } else {
                    cardListExpanded = true;
                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_bottom);
                    rltAddBankCard.setVisibility(View.VISIBLE);
                    rlvcardList.setVisibility(View.VISIBLE);
                    lltInfoContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.btnClean:
                /**
                 * 清除
                 */
                tvCash.setText("  (到账金额: 0.00)");
                // Setting empty text fires the watcher. With data loaded it just resets the
                // labels, but before moneyInfo or rateInfo arrive it also shows the not-loaded
                // toast.
                etMoney.setText("");
                tvPoundage.setText("-0.00");
                tvYunFujifeng.setText("+0.00");
                break;
            case R.id.btnConfirm:
                /**
                 * 确认
                 */
                if (moneyInfo == null) {
                    ToastUtils.showShortText(getBaseContext(), "未获取初始数据，请稍后重试");
                    return;
                }
                if (selectedCard == null) {
                    ToastUtils.showShortText(getBaseContext(), "未获取银行卡信息，无法兑现");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    ToastUtils.showShortText(getBaseContext(), "请输入兑现数量");
                } else {
                    // The amount must be an exact multiple of moneyInfo.integerTimes. With
                    // integerTimes "100", the input "2500" passes because 2500 % 100 is 0, while
                    // "2550" leaves 50 and shows the toast below.
                    if (Integer.valueOf(etMoney.getText().toString().trim()) % Integer.valueOf(moneyInfo.integerTimes) == 0) {
                        /**
                         *判断是否大于50000
                         */
                        if (Double.valueOf(etMoney.getText().toString().trim()) <= 50000) {
                            // When AmountChecker rejects the text, the dialog below shows the
                            // minimum withdrawal message built from minWithdrawMoney.
                            if (AmountChecker.isValidAmount(etMoney.getText().toString().trim())) {
                                MyInputPwdUtil pwdDialog = new MyInputPwdUtil(CashierBankActivity.this);
                                pwdDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
                                pwdDialog.setListener(new InputPwdView.InputPwdListener() {
                                    @Override
                                    public void hide() {
                                        pwdDialog.hide();
                                    }

                                    @Override
                                    public void forgetPwd() {
                                        // Opens the password setup screen without the "flag"
                                        // extra, unlike the code 1013 path, which passes "0".
                                        startActivity(new Intent(CashierBankActivity.this, SetPayPasswordActivity.class));
                                    }

                                    @Override
                                    public void finishPwd(String pwd) {
                                        // Sends the selected card id, the field text untrimmed as
                                        // it is when the password is finished, the fixed type "2"
                                        // and the entered password.
                                        ApiEndpoints.findUserNewWithdrawalMoneyInfo(new FormBody.Builder()
                                                .add("userBankId", selectedCard.id)
                                                .add("withdrawMoney", etMoney.getText().toString())
                                                .add("type", "2")
                                                .add("payPassWord", pwd)
                                                .build(), new ResultCallback() {
                                            @Override
                                            public void onResultWithData(String code, String msg, String data) {
                                                // Skipped once the activity is finishing. Otherwise
                                                // the work is posted to the UI thread because it
                                                // touches toasts and finish().
                                                if (!isFinishing()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtils.showShortText(getBaseContext(), "兑现成功");
                                                            EventBus.getDefault().post("refreshfinancialmanager");
                                                            finish();
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onResult2(final String code, final String msg) {
                                                if (!isFinishing()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Code 1013 offers to open password setup, code 1012
                                                            // reports a wrong password, and any other code shows
                                                            // the server message.
                                                            if (code.equals("1013")) {
                                                                PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(CashierBankActivity.this, PublicDialog.STYLE_0);
                                                                builder.setTitle("您还没有支付密码，是否去设置支付密码")
                                                                        .setNegativeButton("确定",
                                                                                new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        Intent intent = new Intent(CashierBankActivity.this, SetPayPasswordActivity.class);
                                                                                        intent.putExtra("flag", "0");
                                                                                        startActivity(intent);
                                                                                        dialog.dismiss();
                                                                                    }
                                                                                })
                                                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).create().show();
                                                            } else if (code.equals("1012")) {
                                                                ToastUtils.showShortText(getBaseContext(), "密码输入错误");
                                                            } else {
                                                                ToastUtils.showShortText(getBaseContext(), msg);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        // The dialog hides as soon as the request is sent, without
                                        // waiting for the response.
                                        pwdDialog.hide();
                                    }
                                });
                                pwdDialog.show();
                            } else {
                                // Confirming clears the field. Pressing back on this dialog closes
                                // the whole activity, not just the dialog.
                                PublicDialog.PublicDialogBuilder dialogBuilder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0);
                                dialogBuilder.setTitle(String.format(getString(R.string.text_min_money_withdraw), minWithdrawMoney))
                                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                etMoney.setText("");
                                            }
                                        })
                                        .setKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                                // A repeat count of zero means only the first back
                                                // event of a held key finishes the activity.
                                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                                                    finish();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        }).create()
                                        .show();
                            }
                        } else {
                            // Same dialog structure as the minimum-amount case, shown when the
                            // amount is over the cap.
                            PublicDialog.PublicDialogBuilder dialogBuilder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0);
                            dialogBuilder.setTitle("亲爱的用户，每日兑现最大数量为5万元，谢谢。")
                                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            etMoney.setText("");
                                        }
                                    })
                                    .setKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                                                finish();
                                                return true;
                                            }
                                            return false;
                                        }
                                    }).create()
                                    .show();
                        }
                    } else {
                        // The toast names the required multiple taken from moneyInfo.integerTimes.
                        ToastUtils.showShortText(getBaseContext(), "亲，兑现数量为" + moneyInfo.integerTimes + "整数倍才行哦！");
                    }
                }
                break;
        }
    }

    /**
     * Returns the last four characters, or the whole string when it is shorter than four. For
     * example, "62220123" gives "0123" and "123" stays "123".
     */
    private String maskCardNumber(String bankCardNum) {
        if (bankCardNum.length() < 4) {
            return bankCardNum;
        } else {
            return bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length());
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_cashier_bank;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actiontbar_activity_cashier_bank;
    }

    /**
     * Fills rateInfo on the UI thread, where the watcher reads it. Empty data leaves rateInfo
     * null, so the watcher keeps clearing the field.
     */
    private class RateCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rateInfo = gson.fromJson(data, YunFuMoneyRateBean.class);
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            // An error toast appears only when the message is non-empty.
            if (!TextUtils.isEmpty(msg)) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * Rebuilds the card header and list from the server response. Empty data changes nothing on
     * screen.
     */
    private class CardListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bankCards = JsonUtils.parseList(data, CashierBanckBean.class);
                            // With no cards, the add-card row replaces the selector and
                            // selectedCard becomes null, so confirm will refuse.
                            if (bankCards.size() == 0) {
                                cardListExpanded = false;
                                ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                                selectedCard = null;
                                rltAddBankCard.setVisibility(View.VISIBLE);
                                rlvcardList.setVisibility(View.GONE);
                                rltBankCardSelected.setVisibility(View.GONE);
                                lltInfoContainer.setVisibility(View.VISIBLE);
                            } else {
                                // The first card is always marked and selected, which replaces any
                                // earlier user choice.
                                bankCards.get(0).ischecked = true;
                                selectedCard = bankCards.get(0);
                                rltAddBankCard.setVisibility(View.GONE);
                                rltBankCardSelected.setVisibility(View.VISIBLE);
                                // Keeps whichever expanded or collapsed state the user had before
                                // the reload.
                                if (cardListExpanded) {
                                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_bottom);
                                    rltAddBankCard.setVisibility(View.VISIBLE);
                                    rlvcardList.setVisibility(View.VISIBLE);
                                    lltInfoContainer.setVisibility(View.GONE);
                                } else {
                                    ivBankCardListType.setBackgroundResource(R.drawable.arrow_right);
                                    rltAddBankCard.setVisibility(View.GONE);
                                    rlvcardList.setVisibility(View.GONE);
                                    lltInfoContainer.setVisibility(View.VISIBLE);
                                }
                                tvUserName.setText(selectedCard.cardHolder);
                                tvBankName.setText(selectedCard.cardName);
                                tvBankNum.setText("尾号" + maskCardNumber(selectedCard.cardNumber));
                                ImageUtils2.displayImage(getBaseContext(), ivBankIcon, selectedCard.ico);
                                // Loads the icon a second time into the same view, as a rounded
                                // image, with a resize query appended to its URL and
                                // R.drawable.blank as the placeholder.
                                ImageUtils2.displayRoundImage(selectedCard.ico + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, ivBankIcon);
                                // Hands the list to the adapter only after selectedCard and its
                                // flag are set.
                                bankCardAdapter.setCards(bankCards);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (!TextUtils.isEmpty(msg)) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getBaseContext(), msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * Fills moneyInfo and the balance, hint and description labels from the balance-info response.
     */
    private class InfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moneyInfo = gson.fromJson(data, YunFuMoneyInfoBean.class);
                            // If withdrawalMoney does not parse as an integer, the exception is
                            // caught and minWithdrawMoney keeps its previous value, 1000 by
                            // default.
                            try {
                                if (moneyInfo != null) {
                                    minWithdrawMoney = Integer.valueOf(moneyInfo.withdrawalMoney);
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                            // Shows the formatted balance and a hint that names the required
                            // multiple.
                            tvAllMoney.setText("奖励值：" + MoneyFormatUtils.formatAmount(moneyInfo.money));
                            etMoney.setHint("请输入兑现数量，" + moneyInfo.integerTimes + "整数倍");
                            tvInfo.setText(moneyInfo.describe);
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            // Unlike the other callbacks, this one shows the message even when it is empty.
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        }
    }

    /**
     * All work happens in onTextChanged. Its own setText calls re-enter it synchronously, so each
     * nested call runs the full check on the new text before the outer call continues.
     */
    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With either response still missing, no calculation is possible, so the field and
            // labels are reset.
            if (moneyInfo == null || rateInfo == null) {
                tvCash.setText("  (到账金额: 0.00)");
                // setText always notifies this watcher, so only clear when there is text
                if (etMoney.getText().length() > 0) {
                    etMoney.setText("");
                }
                tvPoundage.setText("-0.00");
                tvYunFujifeng.setText("+0.00");
                ToastUtils.showShortText(getBaseContext(), "未获取初始数据，请稍后重试");
                return;
            }
            /**
             * 计算
             */
            if (!TextUtils.isEmpty(etMoney.getText().toString().trim()) ) {
                // A leading zero is removed, so "05" becomes "5". The nested call does the
                // calculation for "5", and the cursor goes to the new end.
                if (!etMoney.getText().toString().substring(0,1).equals("0")) {
                    // The input may not exceed the balance in moneyInfo.money. Both are parsed as
                    // doubles, so with a balance of "800", "800" passes and "801" does not.
                    if (Double.valueOf(etMoney.getText().toString().trim()) <= Double.valueOf(moneyInfo.money)) {
                        if (AmountChecker.isValidAmount(etMoney.getText().toString().trim())) {
                            /**
                             * 金额正常，计算
                             */
                            double rate = Double.valueOf(etMoney.getText().toString().trim()) * Double.valueOf(rateInfo.handingRate);
                            // The fee is the amount times handingRate, and the payout is the
                            // amount minus the fee. For example, 1000 at rate "0.006" gives a fee
                            // of 6.0 and a payout of 994.0, each passed through formatAmount.
                            tvPoundage.setText("-" + MoneyFormatUtils.formatAmount(Double.toString(rate)));
                            double cash = Double.valueOf(etMoney.getText().toString().trim()) - rate;
                            tvCash.setText("  (到账金额: " + MoneyFormatUtils.formatAmount(Double.toString(cash)) + ")");
                        } else {
                            /**
                             * 金额有误，清除计算
                             */
                            tvCash.setText("  (到账金额: 0.00)");
                            // The text is not accepted by AmountChecker, so the labels go back to
                            // zero.
                            tvPoundage.setText("-0.00");
                            tvYunFujifeng.setText("+0.00");
                        }
                    } else {
                        /**
                         * 兑现数量不能大于奖励值
                         */
                        String str = etMoney.getText().toString();
                        // Drops the last character. The nested call checks the shorter text and
                        // may drop more. With a balance of 800, a pasted "9000" becomes "900",
                        // then "90" inside the nested call.
                        etMoney.setText(str.substring(0, str.length() - 1));
                        // Reads the field again because nested calls may have changed it from str.
                        if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                            if (AmountChecker.isValidAmount(etMoney.getText().toString().trim())) {
                                /**
                                 * 金额正常，计算
                                 */
                                double rate = Double.valueOf(etMoney.getText().toString().trim()) * Double.valueOf(rateInfo.handingRate);
                                tvPoundage.setText("-" + MoneyFormatUtils.formatAmount(Double.toString(rate)));
                                double cash = Double.valueOf(etMoney.getText().toString().trim()) - rate;
                                tvCash.setText("  (到账金额: " + MoneyFormatUtils.formatAmount(Double.toString(cash)) + ")");
                            } else {
                                /**
                                 * 金额有误，清除计算
                                 */
                                tvCash.setText("  (到账金额: 0.00)");
                                tvPoundage.setText("-0.00");
                                tvYunFujifeng.setText("+0.00");
                            }
                            // Nested calls may have shortened the text further, so the cursor goes
                            // to the end of the text now in the field.
                            etMoney.setSelection(etMoney.getText().length());
                        } else {
                            /**
                             * 金额有误，清除计算
                             */
                            tvCash.setText("  (到账金额: 0.00)");
                            tvPoundage.setText("-0.00");
                            tvYunFujifeng.setText("+0.00");
                        }
                        // Each over-balance step shows this toast, including the steps taken
                        // inside nested calls.
                        ToastUtils.showShortText(getBaseContext(), "兑现数量不能大于奖励值剩余总数");
                    }
                } else {
                    String str = etMoney.getText().toString();
                    // A single "0" becomes empty, so a zero amount cannot stay in the field.
                    etMoney.setText(str.substring(1, str.length()));
                    etMoney.setSelection(etMoney.getText().length());

                }

            } else {
                /**
                 * 金额有误，清除计算
                 */
                tvCash.setText("  (到账金额: 0.00)");
                // Empty or blank text resets the fee, payout and the other label to zero. This
                // includes the empty text set by the clean button.
                tvPoundage.setText("-0.00");
                tvYunFujifeng.setText("+0.00");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
