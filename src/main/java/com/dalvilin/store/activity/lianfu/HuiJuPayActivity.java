/*
 * Collects a payer's bank card, identity and phone details for an order, requests an SMS code,
 * then submits the card payment. Each input's TextWatcher copies its text into a cached String
 * field and calls updateButtonStates, which uses isInputValid to tint the code row and the submit
 * button. Clicks are checked again by validateInput, which shows a toast for the first bad field
 * before requestSmsCode or submitPayment builds a JSON body from those fields. The bank list is
 * fetched once in initData and feeds the bank picker. Each bank's account types then feed the
 * account-type picker, and the chosen indices locate the card code sent with both requests.
 */
package com.dalvilin.store.activity.lianfu;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.yinsheng.SupportBankBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.PhoneValidator;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.LimitChineseEditText;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Screen-level state lives in the String fields below rather than in the views, so validation and
 * request building read the fields and never query the EditTexts directly.
 */
public class HuiJuPayActivity extends WYBaseActivity {
    @BindView(R.id.rl_cvn2)
    RelativeLayout rlCvn2;
    @BindView(R.id.rl_youxiaoqi)
    RelativeLayout rlYouxiaoqi;
    @BindView(R.id.rl_accout_code)
    RelativeLayout rlAccoutCode;
    @BindView(R.id.tv_accout_code)
    TextView tvAccoutCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.et_accout_username)
    TextView etAccoutUsername;
    @BindView(R.id.et_accout_type)
    TextView etAccoutType;
    @BindView(R.id.et_accout_yewu)
    TextView etAccoutYewu;
    @BindView(R.id.et_accout_youxiaoqi)
    EditText etAccoutYouxiaoqi;
    @BindView(R.id.et_accout_cvn2)
    EditText etAccoutCvn2;
    @BindView(R.id.et_accout_num)
    EditText etAccoutNum;
    @BindView(R.id.et_accout_name)
    LimitChineseEditText etAccoutName;
    @BindView(R.id.et_accout_id)
    EditText etAccoutId;
    @BindView(R.id.et_accout_phonenumber)
    EditText etAccoutPhonenumber;
    @BindView(R.id.et_accout_code)
    EditText etAccoutCode;
    /**
     * Bottom-sheet pickers built once in initData; accountTypePicker's options are replaced each
     * time a bank is chosen.
     */
    private OptionsPickerView bankPicker;
    private OptionsPickerView accountTypePicker;

    /**
     * Cached copies of the inputs, kept in step by the TextWatchers; they start empty so
     * StringUtils.isEmpty fails validation until the user fills them.
     */
    private String bankName = "";
    private String accountType = "";
    private String businessType = "";
    private String cardNo = "";
    private String cvn2 = "";
    private String accountName = "";
    private String expiry = "";
    private String idNumber = "";
    private String phone = "";
    private String smsCode = "";
    /**
     * Both indices stay -1 until the user confirms a choice in the matching picker; the request
     * bodies use them to look up
     * bankList.get(bankIndex).bankAccountTypes.get(accountTypeIndex).bankAccountCode.
     */
    private int bankIndex = -1;
    private int accountTypeIndex = -1;
    private OptionsPickerView businessTypePicker;
    /**
     * Replaced by a new 60-second timer on each accepted code request; also cancelled in onDestroy
     * and in setSmsButtonState.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Intent extras read in initData and copied unchanged into the request bodies (orderId goes
     * out as q1_OrderNo).
     */
    private String orderId;
    private String type;
    private String payType;
    private String yunFuValueType;
    /**
     * Starts empty so the bank picker's bounds check rejects any selection until BankListCallback
     * replaces it with the parsed server list.
     */
    private ArrayList<SupportBankBean> bankList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_huiju_pay_layout;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_yinsheng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Cancels the running countdown so its onTick does not keep updating views after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reads the order extras, builds the three pickers, starts the bank list request and wires one
     * TextWatcher per input field.
     */
    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderPayId");
        type = getIntent().getStringExtra("type");
        payType = getIntent().getStringExtra("payType");
        yunFuValueType = getIntent().getStringExtra("yunFuValueType");
        initAccountTypePicker();
        initBusinessTypePicker();
        initBankPicker();
        // Sends an empty form body; the reply arrives in BankListCallback, which fills bankList
        // and the bank picker.
        ApiEndpoints.selectAllHjBank(new FormBody.Builder().build(),new BankListCallback());
        // The bank text is only set by the bank picker's listener, so this watcher fires after a
        // bank is confirmed and resets the card type chosen for the previous bank.
        etAccoutUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //引用比较，每次变化都会清空卡类型
                if (bankName != s.toString()) {
                    etAccoutType.setText("");
                }
                bankName = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Toggles the CVN2 and expiry rows because isInputValid and validateInput require those
        // two fields only when the type equals 信用卡.
        etAccoutType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountType = s.toString();
                //只有信用卡需要CVN2和有效期
                if (!"信用卡".equals(accountType)) {
                    rlCvn2.setVisibility(View.GONE);
                    rlYouxiaoqi.setVisibility(View.GONE);
                    // Only the cached strings are cleared; the EditTexts keep their text. If the
                    // type goes back to credit card, cvn2 and expiry are read back from those
                    // boxes.
                    cvn2 = "";
                    expiry = "";
                } else {
                    rlCvn2.setVisibility(View.VISIBLE);
                    rlYouxiaoqi.setVisibility(View.VISIBLE);
                    cvn2 = etAccoutCvn2.getText().toString();
                    expiry = etAccoutYouxiaoqi.getText().toString();
                }
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutYewu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                businessType = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Like the watchers above, this one mirrors the field into its cached String and refreshes
        // the code-row colour and submit background on each keystroke.
        etAccoutNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNo = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutCvn2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvn2 = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutYouxiaoqi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expiry = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idNumber = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccoutPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the submit background is refreshed here, since the SMS code takes part in mode 0
        // validation only and cannot change the code-row colour, which depends on mode 1.
        etAccoutCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                smsCode = s.toString();
                if (isInputValid(0)) {
                    btnSubmit.setBackgroundResource(R.drawable.cashier_botton);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shap_cccccc_8rd_solid);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccoutName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountName = s.toString();
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化界面布局样式
     */
    private void updateButtonStates() {
        // The code-row colour changes only while its label reads 获取验证码 or 重新获取; during a countdown
        // the label is text such as 42s, so the orange set by onTick is left alone.
        if (isInputValid(1)) {
            //验证码
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim())
                    || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this,
                        R.color.orange));
            }
        } else {
            //验证码
            if ("获取验证码".equals(tvAccoutCode.getText().toString().trim())
                    || "重新获取".equals(tvAccoutCode.getText().toString().trim())) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(this,
                        R.color.color_bbbbbb));
            }
        }
        if (isInputValid(0)) {
            //确认支付
            btnSubmit.setBackgroundResource(R.drawable.cashier_botton);
        } else {
            //确认支付
            btnSubmit.setBackgroundResource(R.drawable.shap_cccccc_8rd_solid);
        }
    }

    /**
     * 所有输入是否都是合法，mode为0时同时校验验证码
     */
    private boolean isInputValid(int mode) {
        // Silent twin of validateInput: same checks in the same order without toasts. Any mode
        // other than 0 skips the SMS code, so mode 1 means "ready to request a code". Example: a
        // two-character name, credit card, expiry 4 characters, valid phone and a 5-digit code
        // gives true for mode 1 but false for mode 0, because the code must be 4 or 6 characters
        // long.
        if (StringUtils.isEmpty(bankName)) {
            return false;
        }
        if (StringUtils.isEmpty(accountType)) {
            return false;
        }
        if (StringUtils.isEmpty(cardNo)) {
            return false;
        }
        if ("信用卡".equals(accountType)) {
            if (StringUtils.isEmpty(cvn2)) {
                return false;
            }
        }
        if (StringUtils.isEmpty(accountName) || (accountName.length() < 2)) {
            return false;
        }
        if ("信用卡".equals(accountType)) {
            if (StringUtils.isEmpty(expiry) || expiry.length() != 4) {
                return false;
            }
        }
        if (StringUtils.isEmpty(idNumber)) {
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            return false;
        }
        if (mode == 0) {
            if (StringUtils.isEmpty(smsCode)) {
                return false;
            }
            if (smsCode.length() != 4 && smsCode.length() != 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * 确认支付确定验证码之前的所有验证
     */
    private boolean validateInput(int mode) {
        // Runs the same checks as isInputValid and stops at the first failure with a matching
        // toast; keep the two methods in step when a rule changes, or the button tint will
        // disagree with what a click accepts.
        if (StringUtils.isEmpty(bankName)) {
            ToastUtils.showShortText(this, "请选择支付银行!");
            return false;
        }
        if (StringUtils.isEmpty(accountType)) {
            ToastUtils.showShortText(this, "请选择银行卡类型!");
            return false;
        }
        if (StringUtils.isEmpty(cardNo)) {
            ToastUtils.showShortText(this, "请输入银行卡卡号!");
            return false;
        }
        if ("信用卡".equals(accountType)) {
            if (StringUtils.isEmpty(cvn2)) {
                ToastUtils.showShortText(this, "请输入卡背面末三位!");
                return false;
            }
        }
        if (StringUtils.isEmpty(accountName) || (accountName.length() < 2)) {
            ToastUtils.showShortText(this, "请输入持卡人姓名!");
            return false;
        }
        if ("信用卡".equals(accountType)) {
            if (StringUtils.isEmpty(expiry) || expiry.length() != 4) {
                ToastUtils.showShortText(this, "请输入有效期!");
                return false;
            }
        }
        if (StringUtils.isEmpty(idNumber)) {
            ToastUtils.showShortText(this, "请输入身份证号码!");
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showShortText(this, "请输入正确的银行卡预留手机号!");
            return false;
        }
        if (mode == 0) {
            if (StringUtils.isEmpty(smsCode)) {
                ToastUtils.showShortText(this, "请输入验证码！");
                return false;
            }
            if (smsCode.length() != 4 && smsCode.length() != 6) {
                ToastUtils.showShortText(this, "手机验证码输入不正确！");
                return false;
            }
        }
        return true;
    }

    /**
     * ButterKnife routes the listed view ids here; the bank, business and type fields act as
     * picker openers rather than text inputs.
     */
    @OnClick({R.id.rl_aboutmine_back, R.id.et_accout_username, R.id.et_accout_yewu, R.id.et_accout_type, R.id.rl_accout_code, R.id.btnSubmit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.et_accout_username:
                bankPicker.show();
                break;
            case R.id.et_accout_yewu:
                businessTypePicker.show();
                break;
            case R.id.et_accout_type:
                // The account-type picker is empty until a bank is chosen, because only the bank
                // picker's listener gives it options; this guard keeps the user from opening it
                // with nothing to select.
                if (!"".equals(bankName)) {
                    accountTypePicker.show();
                } else {
                    ToastUtils.showShortText(HuiJuPayActivity.this, "请先选择支付银行！");
                }
                break;
            case R.id.rl_accout_code:
                //验证码
                if (validateInput(1)) {
                    smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
                    smsTimer.start();
                    requestSmsCode();
                }
                break;
            case R.id.btnSubmit:
                // Mode 0 also requires a 4- or 6-character SMS code before the payment request is
                // built.
                if (validateInput(0)) {
                    submitPayment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bank picker with a custom layout whose finish and cancel views drive it by hand,
     * then pins its dialog full-width at the bottom with a slide animation; options arrive later
     * from BankListCallback.
     */
    private void initBankPicker() {
        bankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against a selection made before the bank list has loaded, when bankList
                // is still empty and any index is out of range.
                if (options1 < 0 || options1 >= bankList.size()) {
                    return;
                }
                bankIndex = options1;
                // Loads this bank's account types into the second picker before setting the bank
                // text, and that text change then clears any previously chosen type through the
                // etAccoutUsername watcher.
                accountTypePicker.setPicker(bankList.get(options1).bankAccountTypes);
                bankName = bankList.get(options1).getPickerViewText();
                etAccoutUsername.setText(bankName);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker report the current wheel position to the
                        // OnOptionsSelectListener above; cancel only dismisses, so the earlier
                        // choice stays in place.
                        bankPicker.returnData();
                        bankPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        bankPicker.dismiss();
                    }
                });
            }
        }).build();
        // The dialog exists only when the picker is built in dialog mode, hence the null check
        // before the layout params and window are changed.
        Dialog mDialog = bankPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            bankPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Same bottom-sheet setup as the bank picker; its options are set per bank in the bank
     * picker's listener rather than here.
     */
    private void initAccountTypePicker() {
        accountTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                accountTypeIndex = options1;
                // Reads the label from the chosen bank's own type list, so bankIndex must already
                // point at a confirmed bank; setting the text then triggers the type watcher,
                // which shows or hides the credit-card rows.
                accountType = bankList.get(bankIndex).bankAccountTypes.get(options1).getPickerViewText();
                etAccoutType.setText(accountType);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvFinish =  v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        accountTypePicker.returnData();
                        accountTypePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        accountTypePicker.dismiss();
                    }
                });
            }
        }).build();
        Dialog mDialog = accountTypePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            accountTypePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Builds a fixed two-entry picker for the business type; unlike the other two pickers, its
     * options are set right here, once the dialog is configured.
     */
    private void initBusinessTypePicker() {
        ArrayList<String> businessTypeList = new ArrayList<>();
        businessTypeList.add("对私业务");
        businessTypeList.add("对公业务");
        businessTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The list is captured by the listener, so options1 indexes the same two entries
                // that setPicker displays below.
                businessType = businessTypeList.get(options1);
                etAccoutYewu.setText(businessType);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView tvFinish =  v.findViewById(R.id.tv_finish);
                TextView tvCancel =  v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        businessTypePicker.returnData();
                        businessTypePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        businessTypePicker.dismiss();
                    }
                });
            }
        }).build();

        Dialog mDialog = businessTypePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            businessTypePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        businessTypePicker.setPicker(businessTypeList);
    }


    /**
     * Drives the code row's countdown label and hands control back to setSmsButtonState(true) when
     * time runs out.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Also called directly from requestSmsCode's onResult2 handler to end the countdown early;
         * setSmsButtonState then cancels the timer so no further ticks overwrite the 重新获取 label.
         */
        @Override
        public void onFinish() {
            setSmsButtonState(true);
        }

        /**
         * Whole seconds by integer division: 59,500 ms left shows 59s. The row is kept unclickable
         * on every tick so a second request cannot start mid-countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            rlAccoutCode.setClickable(false);
            tvAccoutCode.setTextColor(ContextCompat.getColor(
                    HuiJuPayActivity.this, R.color.orange));
            tvAccoutCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * 设置验证码状态
     */
    private void setSmsButtonState(boolean enabled) {
        // Enabling cancels any live countdown, colours the label by mode 1 validity as
        // updateButtonStates does, and restores clicks; disabling only blocks clicks and leaves
        // the label alone.
        if (enabled) {
            if (smsTimer != null) {
                smsTimer.cancel();
            }
            if (isInputValid(1)) {
                tvAccoutCode.setTextColor(ContextCompat.getColor(
                        this, R.color.orange));
            } else {
                tvAccoutCode.setTextColor(ContextCompat.getColor(
                        this, R.color.color_bbbbbb));
            }
            tvAccoutCode.setText("重新获取");
            rlAccoutCode.setClickable(true);
        } else {
            rlAccoutCode.setClickable(false);
        }
    }

    /**
     * 装换卡过期日期格式（MMYY转为20YY-MM）
     */
    private String formatExpiry(String str) {
        // Expects exactly four characters, month first: characters 0-1 become the month and
        // characters 2-3 follow a literal 20, giving 20YY-MM. Any other length, or null, gives an
        // empty string, which is what debit-card requests send because expiry is cleared for
        // non-credit types.
        String strMonth = "";
        String strYear = "";
        if (str != null && str.length() == 4) {
            strYear = "20" + str.substring(2, str.length());
            strMonth = str.substring(0, 2);
            return strYear + "-" + strMonth;
        }
        return "";
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // Sends every card field with an empty t2_SmsCode; the shared bankIndex and
        // accountTypeIndex must both be set, which the picker flow ensures before validateInput(1)
        // can pass.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t2_SmsCode", "");
            // Any type other than 借记卡, including 信用卡, maps to 2; this body sends the number, while
            // submitPayment sends the same mapping as a string.
            jsonObject.put("cardType", accountType.equals("借记卡") ? 1 : 2);
            jsonObject.put("s4_PayerBankCardNo", cardNo);
            jsonObject.put("s7_BankMobile", phone);
            jsonObject.put("s1_PayerName", accountName);
            jsonObject.put("s6_CVV2", cvn2);
            jsonObject.put("s5_BankCardExpire", formatExpiry(expiry));
            jsonObject.put("q1_OrderNo", orderId);
            jsonObject.put("s3_PayerCardNo", idNumber);
            jsonObject.put("pyerIdTp", "01");
            jsonObject.put("bankCardCode", bankList.get(bankIndex).bankAccountTypes.get(accountTypeIndex).bankAccountCode);
            jsonObject.put("type", type);
            jsonObject.put("yunFuValueType", yunFuValueType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both callbacks hop to the UI thread before touching the dialog, toast or timer.
        ApiEndpoints.sendHjPayMessage(jsonObject.toString(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String message, String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(HuiJuPayActivity.this, message);
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Ends the countdown at once so the user can request a new code without
                        // waiting out the 60 seconds.
                        smsTimer.onFinish();
                        ToastUtils.showShortText(HuiJuPayActivity.this, message);
                    }
                });
            }
        });
    }

    /**
     * Builds the payment body from the same cached fields as requestSmsCode, adding the entered
     * SMS code and payType.
     */
    private void submitPayment() {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("s4_PayerBankCardNo", cardNo);
            jsonObject.put("cardType", accountType.equals("借记卡") ? "1" : "2");
            jsonObject.put("t2_SmsCode", smsCode);
            jsonObject.put("type", type);
            jsonObject.put("s7_BankMobile", phone);
            jsonObject.put("s1_PayerName", accountName);
            jsonObject.put("s6_CVV2", cvn2);
            jsonObject.put("s5_BankCardExpire", formatExpiry(expiry));
            jsonObject.put("q1_OrderNo", orderId);
            jsonObject.put("s3_PayerCardNo", idNumber);
            jsonObject.put("yunFuValueType", yunFuValueType);
            jsonObject.put("bankCardCode", bankList.get(bankIndex).bankAccountTypes.get(accountTypeIndex).bankAccountCode);
            jsonObject.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiEndpoints.payHjOrder(jsonObject.toString(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String message, String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The success branch broadcasts the string ZSPAYOK on the default EventBus
                        // before closing this screen; subscribers elsewhere react to that exact
                        // string, so it must not change here alone.
                        EventBus.getDefault().post("ZSPAYOK");
                        finish();
                        ToastUtils.showShortText(HuiJuPayActivity.this, message);
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(HuiJuPayActivity.this, message);
                    }
                });
            }
        });
    }

    /**
     * Receives the bank list for the bank picker; a null or empty value leaves bankList empty, so
     * the bank picker's bounds check ignores selections.
     */
    private class BankListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String s2, String value) {
            if(value == null||"".equals(value)){
                return;
            }
            final String finalValue = value;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // bankList is replaced rather than filled in place, and bankPicker.setPicker
                    // is called with the new list so picker indices and bankList indices line up
                    // for the bank picker's listener and the request bodies.
                    bankList = JsonUtils.parseList(finalValue, SupportBankBean.class);
                    bankPicker.setPicker(bankList);
                }
            });
        }

        @Override
        public void onResult2(String code, final String s2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(HuiJuPayActivity.this, s2);
                }
            });
        }
    }
}
