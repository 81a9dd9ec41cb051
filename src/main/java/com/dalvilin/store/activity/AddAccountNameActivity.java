/*
 * Collects a bank card for the signed-in user, checks that the user has finished real-name
 * certification, sends an SMS verification code and submits the card to the server. initData
 * starts three things in order: the certification query, which may block the screen with a dialog
 * or fill in the holder's name; the bank picker setup; and the bank list request that fills that
 * picker. Text watchers copy each field into a string field and call updateConfirmButton, which
 * swaps between two confirm layouts and recolors the code label. The code button first fetches an
 * SMS token and then sends the code with it, while CodeCountDownTimer locks the button for 60
 * seconds. Both confirm layouts validate the whole form and post it through submitBankCard.
 */
package com.dalvilin.store.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.activity.certification.CertificationTypeActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AddBankNameBean;
import com.dalvilin.store.bean.RegisterCodeBean;
import com.dalvilin.store.bean.RegisterTokenBean;
import com.dalvilin.store.bean.certification.CertificationDetail;
import com.dalvilin.store.bean.certification.CertificationVo;
import com.dalvilin.store.dialog.CitySelectDialog;
import com.dalvilin.store.dialog.ExchangeServiceDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.DeviceInfoHelper;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/Account/AddBankCard")
public class AddAccountNameActivity extends WYBaseActivity {
    @BindView(R.id.tv_accout_code)
    TextView tvAccoutCode;
    @BindView(R.id.tv_accout_phone_number)
    TextView tvAccoutPhoneNumber;
    @BindView(R.id.tv_uupgrade_tip)
    TextView tvUupgradeTip;
    @BindView(R.id.btn_addaccount_code)
    RelativeLayout btnAddaccountCode;
    @BindView(R.id.et_et_accout_number)
    EditText etEtAccoutNumber;
    @BindView(R.id.tv_account_deal)
    TextView tvAccountDeal;
    @BindView(R.id.et_addaccount_code)
    EditText etAddaccountCode;
    @BindView(R.id.et_accout_username)
    TextView etAccoutUsername;
    @BindView(R.id.rl_et_accout_confirm)
    RelativeLayout rlEtAccoutConfirm;
    @BindView(R.id.et_accout_n_bank)
    EditText etAccoutNBank;
    @BindView(R.id.et_accout_n_city)
    EditText etAccoutNCity;
    @BindView(R.id.et_accout_n_name)
    EditText etAccoutNName;
    @BindView(R.id.rl_et_accout_click_confirm)
    RelativeLayout rlEtAccoutClickConfirm;

    private ExchangeServiceDialog exchangeServiceDialog;
    /**
     * Filled by BankListCallback from the server response. The picker shows these entries, and
     * submitBankCard reads the id of the entry at selectedBankIndex.
     */
    private List<AddBankNameBean> bankList = new ArrayList<>();
    private BankListCallback bankListCallback = new BankListCallback();
    private AddAccountNameActivity.AddBankCallback addBankCallback = new AddAccountNameActivity.AddBankCallback();
    /**
     * Request objects reused across taps. Each code tap sets deviceId, version and platform on
     * tokenRequest before serializing it, and TokenCallback sets the codeRequest fields before
     * sending.
     */
    private RegisterTokenBean tokenRequest = new RegisterTokenBean();
    private RegisterCodeBean codeRequest = new RegisterCodeBean();
    private AddAccountNameActivity.TokenCallback tokenCallback = new AddAccountNameActivity.TokenCallback();
    private AddAccountNameActivity.SendCodeCallback sendCodeCallback = new AddAccountNameActivity.SendCodeCallback();

    /**
     * Mirrors of the form fields, kept current by the text watchers. smsCode and cardNumber are
     * validated untrimmed, while bank, city and branch are validated from the trimmed EditText
     * text.
     */
    private String smsCode = "";
    /**
     * Read from the "username" preference in initData. It is shown formatted in the phone label,
     * sent as reservePhone on submit and used as the SMS target in TokenCallback.
     */
    private String phone = "";
    /**
     * Set only when the certification status is 2 and loadCertificationDetail succeeds. It holds
     * the raw name sent as cardHodes, while the label shows the formatted version.
     */
    private String realName = "";
    private String cardNumber = "";
    private String bankName = "";
    private String cityName = "";
    private String subbranchName = "";
    /**
     * A new instance is created on every code tap. onDestroy and resetCodeButton cancel whichever
     * instance is current.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Built once in initPicker, before loadBankList runs, because BankListCallback calls setPicker
     * on it and the bank field click calls show.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView optionsPicker;
    private boolean cityLoaded = false;
    private boolean bankLoaded = false;
    private boolean codeRequested = false;
    private boolean submitting = false;
    private String pendingToken = "";
    private String pendingPhone = "";
    /**
     * Index into bankList of the last picked bank. It is set only when the picker's finish button
     * returns data, and it stays 0, the first entry, until then.
     */
    private int selectedBankIndex = 0;
    private AddAccountNameActivity.CityPickListener cityPickListener = new AddAccountNameActivity.CityPickListener();

    /**
     * Order matters here: initPicker must run before loadBankList so that optionsPicker already
     * exists when the bank list arrives. The certification query goes first and shows the loading
     * dialog that the later callbacks hide.
     */
    @Override
    protected void initData() {
        loadCertificationStatus();
        // Initialize the bank picker
        initPicker();
        // Made non-focusable so that a tap never raises the keyboard. The tap reaches
        // onViewClicked, which opens the bank picker or the city dialog, and text enters these
        // fields only through setText.
        etAccoutNBank.setFocusable(false);
        etAccoutNCity.setFocusable(false);
        phone = SharedPrefs.getString("username");
        tvAccoutPhoneNumber.setText(AccountUtils.formatAccount(phone));

        // Load bank list
        loadBankList();

        // 银行卡名称====================================================================================
        etAccoutNBank.addTextChangedListener(new TextWatcher() {
            // Each watcher works in onTextChanged: it copies the new text to its field and
            // recomputes the button state. Text set by the picker or the city dialog therefore
            // updates the state just as typing does.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankName = s.toString();
                updateConfirmButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 城市名称====================================================================================
        etAccoutNCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cityName = s.toString();
                updateConfirmButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 银行卡号====================================================================================
        etEtAccoutNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber = s.toString();
                updateConfirmButton();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The branch name is typed freely, unlike the bank and city fields, and its watcher keeps
        // subbranchName and the buttons in step.
        etAccoutNName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subbranchName = s.toString();
                updateConfirmButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 验证码====================================================================================
        etAddaccountCode.addTextChangedListener(new TextWatcher() {
            // The code entered here decides whether the submit layout becomes active, since
            // isFormValid(0) accepts only 4 or 6 characters.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsCode = s.toString();
                updateConfirmButton();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    /**
     * 控制按钮颜色
     */
    private void updateConfirmButton() {
        // The label is recolored only while it reads one of the idle texts, 获取验证码 or 重新获取, so
        // during a countdown the "Ns" text keeps the orange that onTick sets. It turns orange when
        // every field except the code is complete (isFormValid(1)) and gray otherwise.
        if (isFormValid(1)) {
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }
        } else {
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim()) || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
            }
        }
        // 这里进行每个界面的控制
        if (isFormValid(0)) {
            // A complete form with a 4 or 6 character code shows rlEtAccoutConfirm and hides
            // rlEtAccoutClickConfirm, and any gap reverses that. Both layouts lead to the same
            // validated submit in onViewClicked, where a failure toasts the first missing item.
            rlEtAccoutConfirm.setVisibility(View.VISIBLE);
            rlEtAccoutClickConfirm.setVisibility(View.GONE);
        } else {
            rlEtAccoutConfirm.setVisibility(View.GONE);
            rlEtAccoutClickConfirm.setVisibility(View.VISIBLE);
        }
    }

    private void showCardHolderTipDialog() {
        new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_2)
                .setTitle("持卡人说明")
                .setContent("为了保证资金安全，只能绑定认证用户本人的银行卡")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Queries the certification status with type "0" while the loading dialog is up. The returned
     * JSON is parsed on the UI thread and branched on isCertification.
     */
    private void loadCertificationStatus() {
        showLoadingDialog();
        FormBody body = new FormBody.Builder().add("type", "0").build();
        ApiEndpoints.selectCertificationVo(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        final CertificationVo vo = gson.fromJson(data, CertificationVo.class);
                        // Cases -1 and 0 have empty bodies with no break, so they fall into case 1
                        // and show the same blocking dialog. Status 2 loads the certified name
                        // instead, and any other value shows nothing.
                        switch (vo.isCertification) {
                            case (-1): {

                            }
                            case (0): {

                            }
                            case (1): {
                                new PublicDialog.PublicDialogBuilder(AddAccountNameActivity.this, PublicDialog.STYLE_0)
                                        .setTitle("亲，为了保障账户安全，添加银行卡需完成实名认证")
                                        .setNegativeButton("实名认证", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Inside the dialog, status 0 leads to
                                                // CertificationCreateActivity, while -1 and 1 lead
                                                // to CertificationTypeActivity.
                                                if (vo.isCertification == 0) {
                                                    startActivity(new Intent(getBaseContext(), CertificationCreateActivity.class));
                                                } else {
                                                    Intent intent = new Intent(getBaseContext(), CertificationTypeActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        })
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancel, like the first back-key press below,
                                                // finishes the activity, so the form cannot be used
                                                // while this dialog is showing.
                                                finish();
                                                dialog.dismiss();
                                            }
                                        })
                                        .setKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                // Only the first back event (repeat count 0) is
                                                // consumed. It finishes the activity instead of
                                                // merely closing the dialog.
                                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                                    finish();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        })
                                        .create().show();
                                break;
                            }
                            case (2): {
                                loadCertificationDetail();
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult2(final String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the loading dialog is hidden and the server message is
                        // toasted, and no dialog blocks the form.
                        hideLoadingDialog();
                        ToastUtils.showShortText(AddAccountNameActivity.this, message);
                    }
                });
            }
        });
    }

    /**
     * Fetches the certified real name. Both callbacks check that the activity is neither finishing
     * nor destroyed before posting UI work. The label shows the name through
     * AccountUtils.formatName, while realName keeps the raw value for submission.
     */
    private void loadCertificationDetail() {
        ApiEndpoints.selectCertificationDetailNoVerify(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                if (getBaseContext() != null && !AddAccountNameActivity.this.isFinishing() && !AddAccountNameActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CertificationDetail detail = gson.fromJson(data, CertificationDetail.class);
                            etAccoutUsername.setText(AccountUtils.formatName(detail.realName));
                            realName = detail.realName;
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String message) {
                if (getBaseContext() != null && !AddAccountNameActivity.this.isFinishing() && !AddAccountNameActivity.this.isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showRepeated(getBaseContext(), message);
                        }
                    });
                }
            }
        });
    }

    /**
     * EventBus subscriber: the activity closes when the string event "accountsetrefresh" is
     * delivered.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("accountsetrefresh".equals(event)) {
            finish();
        }
    }

    /**
     * Load bank list for picker
     */
    private void loadBankList() {
        // The form body is empty. BankListCallback handles the response by filling bankList and
        // the picker.
        FormBody body = new FormBody.Builder().build();
        ApiEndpoints.findBankCardList(body, bankListCallback);
    }

    /**
     * Submit bank card form to the server
     */
    private void submitBankCard() {
        // Sends cardNumber as typed, the trimmed city and branch text, and the bank id at
        // selectedBankIndex. Type "4" matches the type of the SMS code request in TokenCallback,
        // and captcha carries the code the user entered. The caller shows the loading dialog, and
        // AddBankCallback hides it.
        FormBody body = new FormBody.Builder()
                .add("cardNumber", cardNumber)
                .add("reservePhone", phone)
                .add("cardHodes", realName)
                .add("bankCardId", bankList.get(selectedBankIndex).id)
                .add("captcha", smsCode)
                .add("type", "4")
                .add("bankCardAddress", etAccoutNCity.getText().toString().trim())
                .add("bankCardSubbranch", etAccoutNName.getText().toString().trim())
                .build();
        ApiEndpoints.insertUserBankInfo(body, addBankCallback);
    }

    @OnClick({R.id.btn_addaccount_code, R.id.tv_account_deal, R.id.rl_et_accout_confirm, R.id.rltBack, R.id.et_accout_n_bank, R.id.et_accout_n_city, R.id.rl_et_accout_click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addaccount_code: {
                // validateForm(1) checks every field except the code. The timer starts before the
                // token request so that the button locks at once. The serialized tokenRequest goes
                // to findSmsToken, and TokenCallback continues the flow.
                if (validateForm(1)) {
                    // 60 * 1000 = 60000 ms in total with a 1000 ms interval, so the label counts
                    // down about once per second for a minute.
                    codeTimer = new CodeCountDownTimer(60 * 1000, 1000);
                    codeTimer.start();
                    showLoadingDialog();
                    tokenRequest.deviceId = DeviceInfoHelper.getInstance().getDeviceId(this);
                    tokenRequest.version = DeviceInfoHelper.getInstance().getVersion(this);
                    tokenRequest.platform = "android";
                    String json = new Gson().toJson(tokenRequest);
                    ApiEndpoints.findSmsToken(json, tokenCallback);
                }
                break;
            }
            case R.id.et_accout_n_bank: {
                optionsPicker.show();
                break;
            }
            case R.id.et_accout_n_city: {
                // A new dialog is built on every tap. Its choice comes back through
                // cityPickListener, which writes the city text.
                CitySelectDialog citySelectDialog = new CitySelectDialog(this, R.style.ActionSheetDialogStyle);
                citySelectDialog.setSelectCallback(cityPickListener);
                citySelectDialog.showFromActivity(this);
                break;
            }
            case R.id.rl_et_accout_confirm: {// 提交
                if (validateForm(0)) {
                    showLoadingDialog();
                    submitBankCard();
                }
                break;
            }
            case R.id.rltBack:
                finish();
                break;
            // Requests help info of type "4". AgreementCallback opens the first entry's content
            // under the title 服务协议.
            case R.id.tv_account_deal:
                //协议
                FormBody body = new FormBody.Builder()
                        .add("type", "4")
                        .build();
                ApiEndpoints.findHelpInfo(body, new AgreementCallback("服务协议"));
                break;
            case R.id.rl_et_accout_click_confirm: {// 提交
                // Same submit as rl_et_accout_confirm. When validation fails, validateForm has
                // already toasted the reason and the method returns.
                if (validateForm(0)) {
                    showLoadingDialog();
                    submitBankCard();
                } else {
                    return;
                }
            }
            break;
        }
    }

    private void initPicker() {
        // The custom layout's finish button calls returnData, which fires onOptionsSelect, while
        // cancel only dismisses. onOptionsSelect writes the bank name into the field, which
        // triggers its watcher, and records options1 as selectedBankIndex.
        optionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(AddAccountNameActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                etAccoutNBank.setText(bankList.get(options1).getPickerViewText());
                selectedBankIndex = options1;
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });

            }
        }).build();

        // When the picker runs as a dialog, its container is stretched to full width with no side
        // margins, and the window is pinned to the bottom with a slide animation.
        Dialog mDialog = optionsPicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_addaccount_name;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_addaccount;
    }

    /**
     * Silent check used for the button states. Type 0 also requires the SMS code, and any other
     * value (1 here) skips it. Example: with bank, city, branch and card "6222" filled, smsCode
     * "12345" gives true for type 1 and false for type 0, because length 5 is neither 4 nor 6.
     * "123456" passes both.
     */
    private boolean isFormValid(int type) {
        if (StringUtils.isEmpty(etAccoutNBank.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNCity.getText().toString().trim())) {
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNName.getText().toString().trim())) {
            return false;
        }
        if (cardNumber.length() <= 0) {
            return false;
        }
        if (type == 0) {
            if (StringUtils.isEmpty(smsCode)) {
                return false;
            }
            // Code lengths 4 and 6 are the only ones accepted, for example "1234" or "123456".
            if (StringUtils.isEmpty(smsCode) || (smsCode.length() != 4 && smsCode.length() != 6)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the same checks in the same order as isFormValid but toasts the first failure. The
     * message therefore names the first gap in the order bank, city, branch, card, code.
     */
    private boolean validateForm(int type) {
        if (StringUtils.isEmpty(etAccoutNBank.getText().toString().trim())) {
            ToastUtils.showShortText(this, "请选择银行！");
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNCity.getText().toString().trim())) {
            ToastUtils.showShortText(this, "请选择省市！");
            return false;
        }
        if (StringUtils.isEmpty(etAccoutNName.getText().toString().trim())) {
            ToastUtils.showShortText(this, "请输入支行名称！");
            return false;
        }
        if (cardNumber.length() <= 0) {
            ToastUtils.showShortText(this, "请输入本人银行卡！");
            return false;
        }
        if (type == 0) {
            if (StringUtils.isEmpty(smsCode)) {
                ToastUtils.showShortText(this, "请输入手机验证码！");
                return false;
            }
            if (StringUtils.isEmpty(smsCode) || (smsCode.length() != 4 && smsCode.length() != 6)) {
                ToastUtils.showShortText(this, "手机验证码输入不正确！");
                return false;
            }
        }
        return true;
    }

    public class CityPickListener implements CitySelectDialog.SelectCallback {
        @Override
        public void onSelected(String city) {
            // Writes into the non-focusable city field, whose watcher then updates cityName and
            // the button state.
            etAccoutNCity.setText(city);
        }
    }

    /**
     * Parses the list on the callback's thread, then switches to the UI thread to hand it to the
     * picker. An empty data string leaves bankList and the picker as they were.
     */
    private class BankListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (!TextUtils.isEmpty(data)) {
                // The list is replaced rather than appended to, so a repeated load does not
                // duplicate entries.
                bankList = JsonUtils.parseList(data, AddBankNameBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        optionsPicker.setPicker(bankList);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(AddAccountNameActivity.this, message);
                }
            });
        }
    }

    /**
     * Carries the page title into H5BrowserActivity. The response must be a JSON array: an empty
     * array, or a first object without "content", ends quietly. Otherwise the first object's
     * content string is opened as the page URL.
     */
    private class AgreementCallback implements ResultCallback {

        private String title;

        public AgreementCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        JsonArray array = new JsonParser().parse(data).getAsJsonArray();
                        if (array.size() == 0 || !array.get(0).getAsJsonObject().has("content")) {
                            return;
                        }
                        JsonObject object = array.get(0).getAsJsonObject();
                        String url = object.get("content").getAsString();
                        H5BrowserActivity.start(AddAccountNameActivity.this, url, title);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(
                            getBaseContext(), message);
                }
            });
        }
    }

    /**
     * On success, "cashiersuccess" is posted on EventBus before the activity finishes, so
     * subscribers hear about the new card. On failure, the server message is toasted and the form
     * stays filled for another try.
     */
    private class AddBankCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    EventBus.getDefault().post("cashiersuccess");
                    ToastUtils.showShortText(AddAccountNameActivity.this, "添加成功");
                    finish();
                }
            });
        }


        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(AddAccountNameActivity.this, message);
                }
            });
        }
    }

    /**
     * Second step of the code flow. A non-empty token fills codeRequest with the device id, the
     * stored phone, platform "android", type "4", the version and the token, then sends it to
     * SendCodeCallback. An empty token or an error cancels the countdown and re-enables the
     * button.
     */
    private class TokenCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeRequest.deviceId = DeviceInfoHelper.getInstance().getDeviceId(AddAccountNameActivity.this);
                        codeRequest.phone = phone;
                        codeRequest.platform = "android";
                        codeRequest.token = data;
                        codeRequest.type = "4";
                        codeRequest.version = DeviceInfoHelper.getInstance().getVersion(AddAccountNameActivity.this);
                        ApiEndpoints.sendMessageWithBase(new Gson().toJson(codeRequest), sendCodeCallback);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetCodeButton(true);
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetCodeButton(true);
                    hideLoadingDialog();
                    ToastUtils.showShortText(AddAccountNameActivity.this.getBaseContext(), message);
                }
            });
        }
    }

    /**
     * With true, it cancels the current timer, sets the label to 重新获取 and re-enables the button.
     * With false, it only disables the button. Every shown call passes true.
     */
    private void resetCodeButton(boolean reset) {
        if (reset) {
            if (codeTimer != null) {
                codeTimer.cancel();
            }
            tvAccoutCode.setText("重新获取");
            btnAddaccountCode.setClickable(true);
        } else {
            btnAddaccountCode.setClickable(false);
        }
    }

    /**
     * On success the countdown keeps running, so the button stays locked until onFinish. On
     * failure it is unlocked at once.
     */
    private class SendCodeCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(
                            AddAccountNameActivity.this, "验证码发送成功");
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetCodeButton(true);
                    hideLoadingDialog();
                    ToastUtils.showShortText(
                            AddAccountNameActivity.this, message);
                }
            });
        }
    }

    /**
     * Each tick disables the button and shows whole seconds left, forcing orange. For example,
     * 59400 ms becomes "59s" because integer division drops the fraction. onFinish returns the
     * button to the retry state.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resetCodeButton(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnAddaccountCode.setClickable(false);

            tvAccoutCode.setText(millisUntilFinished / 1000 + "s");
            tvAccoutCode.setTextColor(ContextCompat.getColor(AddAccountNameActivity.this, R.color.orange));
        }
    }

}
