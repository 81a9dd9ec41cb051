/*
 * Lets the user move an NXE amount to an address typed in or scanned from a code. The balance
 * arrives as the "nxe" intent extra. Every edit to the amount field asks the server for the
 * service charge, then shows that charge and the amount left after it. Confirm checks that both
 * fields are filled, then posts the request, and the result appears in a dialog. A help tap
 * fetches tutorial content and opens it in H5BrowserActivity. Server replies come in on callback
 * threads, and UI changes are posted with runOnUiThread.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.NxeOutRequestBean;
import com.dalvilin.store.bean.NxeoutBean;
import com.dalvilin.store.dialog.ChainTipsDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Nxe划出
 */
public class ExtractNxeActivity extends WYBaseActivity {
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tv_nxe)
    TextView tvNxe;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.text_fee)
    TextView textFee;
    /**
     * Shows the withdrawal result; it is created in initData, so it exists before any submit.
     */
    private ChainTipsDialog tipsDialog;
    @BindView(R.id.get_money_show)
    TextView getMoneyShow;

    /**
     * Balance text as received, which may contain commas; the "all" button strips them before
     * filling the amount field.
     */
    private String nxeBalance = "0.00";
    /**
     * A single callback instance is reused for every submit.
     */
    private SubmitCallback submitCallback = new SubmitCallback();
    private NxeInfoCallback infoCallback = new NxeInfoCallback();
    private NxeoutBean nxeOut = new NxeoutBean();
    private NxeOutRequestBean requestBean = new NxeOutRequestBean();
    /**
     * Last text read from etNum. Because setText on etNum re-enters afterTextChanged, this field
     * already holds the new text when the code right after a setText reads it.
     */
    private String amount = "";

    @Override
    protected void initData() {
        //接收bundle传来的钱
        nxeBalance = getIntent().getStringExtra("nxe");
        tvNxe.setText(nxeBalance);
        // The response is parsed into nxeOut; the callback also hides the loading dialog.
        loadNxeInfo();
        tipsDialog = new ChainTipsDialog(this, this, R.style.Dialog);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each check below returns early without a fee request, so the fee and
                // received-amount views keep their previous values.
                amount = etNum.getText().toString();
                if (null != amount && amount.length() > 0) {
                    if (amount.startsWith(".")) {
                        ToastUtils.showShortText(getBaseContext(), "划出数量不能低于1");
                        return;
                    }
                    // A leading 0 is rejected, so amounts such as "0.5" never reach the fee
                    // request.
                    if (amount.startsWith("0")) {
                        ToastUtils.showShortText(getBaseContext(), "划出数量不能低于1");
                        return;
                    }
                    // Keeps at most two decimals. For "12.345" the dot is at index 2, which equals
                    // 6 − 4, so the text becomes "12.34". That setText re-runs this watcher, which
                    // sets amount to "12.34", so setSelection puts the cursor at 5.
                    if (amount.length() > 4) {
                        int spitIndex = amount.indexOf(".");
                        if (spitIndex == amount.length() - 4) {
                            etNum.setText(amount.substring(0, amount.length() - 1));
                            etNum.setSelection(amount.length());
                        }
                    }
                    try {
                        // Commas are removed before parsing. Text that still isn't a number ends
                        // in the empty catch, so no fee is requested and the displays stay
                        // unchanged.
                        final double outValue = Double.parseDouble(amount.replaceAll(",", ""));
                        Map<String, String> map = new HashMap<>();
                        map.put("outNum",  String.valueOf(outValue));
                        // Each keystroke sends its own request. Replies are applied in the order
                        // they arrive, and the last one to arrive sets the display.
                        ApiEndpoints.calculateServiceCharge(new Gson().toJson(map), new ResultCallback() {
                            @Override
                            public void onResultWithData(String result_code, String msg, String data) {
                                if (!TextUtils.isEmpty(data)) {
                                    if (ExtractNxeActivity.this == null) {
                                        return;
                                    }
                                    Log.e("data",data);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            textFee.setText(MoneyFormatUtils.formatAmount(String.valueOf(data)));
                                            // The received amount is outValue minus the fee, with
                                            // a floor of zero. For example, 10 with a fee of 0.5
                                            // shows 9.5, and 0.3 with a fee of 0.5 shows 0.00.
                                            if ((outValue - Double.parseDouble(data)) < 0){
                                                getMoneyShow.setText("0.00");
                                            }else {
                                                getMoneyShow.setText(MoneyFormatUtils.formatAmount(String.valueOf(outValue - Double.parseDouble(data))));
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult2(String result_code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShortText(getBaseContext(), msg);
                                    }
                                });
                            }
                        });
                    } catch (NumberFormatException ex) {

                    }
                } else {
                    // Once the field is cleared, input is limited to digits and '.', and both
                    // computed amounts reset to 0.00.
                    etNum.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
                    textFee.setText("0.00");
                    getMoneyShow.setText("0.00");
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_extract_nxe;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_extract_nxe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void loadNxeInfo() {
        FormBody form = new FormBody.Builder().build();
        // Sends an empty form; the server is expected to identify the account from the session.
        ApiEndpoints.viewNxeOut(form, infoCallback);
    }

    /**
     * 校验地址和数量是否已填写
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            // The address is checked first, so when both fields are empty only the address message
            // appears.
            Toast.makeText(this,"提取地址没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etNum.getText().toString())) {
            Toast.makeText(this,"数量没设置哦！",Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.btnConfirm, R.id.tvScanAddress, R.id.rltBack, R.id.nxe_help, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nxe_help://教程
                FormBody formBody = new FormBody.Builder()
                        .add("type", "35")
                        .build();
                // The title passed here becomes the page title of the tutorial browser.
                ApiEndpoints.findHelpInfo(formBody, new ExtractNxeActivity.TutorialCallback("划出教程"));
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.tv_all://全提
                // setText triggers afterTextChanged, which updates amount before the next line
                // uses its length.
                etNum.setText(nxeBalance.replaceAll(",", ""));
                etNum.setSelection(amount.length());
                break;
            case R.id.btnConfirm:
                if (checkInput()) {
                    // Only the two text fields are sent. The amount goes exactly as typed, commas
                    // included if any.
                    submitRequest();
                }
                break;
            case R.id.tvScanAddress:
                openScanner();
                break;
            default:
                break;
        }
    }

    /**
     * 扫码
     */
    private void openScanner() {
        Intent intent = new Intent(ExtractNxeActivity.this, ScanActivity.class);
        intent.putExtra("register", false);
        intent.putExtra("isnxe", 1);
        // The result is handled in onActivityResult, which requires request code 1010 and the
        // scanner to reply with result code 1010.
        ExtractNxeActivity.this.startActivityForResult(intent, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1010 && requestCode == 1010) {
            // Reads the scanned text from the "result" extra and moves the cursor to its end.
            String stringExtra = data.getStringExtra("result");
            etAddress.setText(stringExtra);
            etAddress.setSelection(stringExtra.length());
        }
    }

    private void submitRequest() {
        requestBean.outNum = etNum.getText().toString();
        requestBean.receiveYsChianUuid = etAddress.getText().toString();
        ApiEndpoints.nxeOutWithdraw(new Gson().toJson(requestBean), submitCallback);
    }
    /**
     * Both outcomes show the server message in tipsDialog. On success, the screen finishes
     * once that dialog is dismissed.
     */
    public class SubmitCallback implements ResultCallback {
        @Override
        public void onResultWithData(String result_code, String msg, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tipsDialog.setMessage(msg);
                    tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    tipsDialog.show();
                }
            });
        }

        @Override
        public void onResult2(String result_code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tipsDialog.setMessage(msg);
                    tipsDialog.show();
                }
            });
        }
    }
    /**
     * Parses the transfer info into nxeOut and hides the loading dialog. Empty data leaves nxeOut
     * as the empty bean it was set to at creation.
     */
    public class NxeInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String result_code, String msg, String data) {
            if (!TextUtils.isEmpty(data)) {
                if (ExtractNxeActivity.this == null) {
                    return;
                }
                nxeOut = gson.fromJson(data, NxeoutBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String result_code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Expects a JSON array and uses the "content" of its first element as the page to open. An
     * empty array, or a first element without "content", shows a "no tutorial" toast instead.
     */
    private class TutorialCallback implements ResultCallback {
        private String title;

        public TutorialCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String result_code, String msg, final String data) {
            // Null or empty data returns without hiding the loading dialog.
            if (null != data && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        JsonParser parser = new JsonParser();
                        // Parsing happens inside the UI Runnable, so a body that is not an array
                        // fails on the UI thread.
                        JsonArray rootArr = parser.parse(data).getAsJsonArray();
                        if (rootArr.size() == 0 || !rootArr.get(0).getAsJsonObject().has("content")) {
                            ToastUtils.showShortText(getBaseContext(), "暂无教程");
                            return;
                        }
                        JsonObject obj = rootArr.get(0).getAsJsonObject();
                        String tutorial = obj.get("content").getAsString();
                        H5BrowserActivity.start(ExtractNxeActivity.this,tutorial, title);
                    }
                });
            }
        }

        @Override
        public void onResult2(String result_code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
