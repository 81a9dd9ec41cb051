/*
 * Collects a whole number of points from the user and, on every edit, asks the server through
 * ApiEndpoints.integralToNxeCompute what that amount yields at the configured rates, then shows
 * the answer to four decimals in incomeText. Texts and rates come from the chained setters and are
 * copied into the views only in initViews, which onCreate runs, so they must be set before the
 * dialog is first shown. Each edit bumps computeSeq and tags its request with the new value, so
 * only the reply to the latest edit reaches the screen. Confirm and cancel both report the current
 * input to OnDialogClickListener, and only cancel dismisses the dialog.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.ChainRequestBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;

public class ChainExchangeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String titleValue, scoreValue, titleScoreValue, payValue, confirmText, cancelText,subjectText;
    private String exchangeChainRate,ysChainRate,putNumValue;
    private OnDialogClickListener listener;
    /**
     * Last text read from the input field and handed to the listener by either button; it stays ""
     * if the user never types.
     */
    private String inputValue = "";
    private TextView titleText, titleScoreText, scoreText, incomeText, payText, confirmButton,putNumText;
    private EditText mUseScoreEditText;
    private TextView mCancelTextView,rateText;
    private Activity activity;
    private Gson gson;
    private ChainRequestBean request;
    private String type = "";
    /**
     * Counts edits; a network reply updates incomeText only if the number it captured still equals
     * this, so replies that arrive out of order or after the input changed are dropped.
     */
    private int computeSeq = 0;

    /**
     * The only constructor that sets activity, type and gson. With the others activity is null, so
     * server results and error toasts are never shown, and type is "", so the hint asks for 100
     * points but no minimum is enforced.
     */
    public ChainExchangeDialog(Activity activity, Context context, int themeResId, String type , OnDialogClickListener listener) {
        super(context, themeResId);
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.type = type;
        gson = new Gson();
    }

    public ChainExchangeDialog(Context context, int themeResId, String subjectText , OnDialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.subjectText = subjectText;
        this.listener = listener;
    }

    public ChainExchangeDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Besides removing the window title, this constructor sets no listener, so confirm does
     * nothing and cancel only dismisses.
     */
    protected ChainExchangeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public ChainExchangeDialog setTitle(String title) {
        this.titleValue = title;
        return this;
    }

    /**
     * 设置积分
     *
     * @param score
     * @return
     */
    public ChainExchangeDialog setScore(String score) {
        this.scoreValue = score;
        return this;
    }

    /**
     * Both rates are shown as "exchange:ys" (for example "1" and "10" show "1:10") and are sent
     * with each computation; if either is null the label shows "-:-".
     */
    public ChainExchangeDialog setRate(String exchangeChainRate,String ysChainRate) {
        this.exchangeChainRate = exchangeChainRate;
        this.ysChainRate = ysChainRate;
        return this;
    }

    /**
     * 设置积分标题
     *
     * @param titleScore
     * @return
     */
    public ChainExchangeDialog setTitleScore(String titleScore) {
        this.titleScoreValue = titleScore;
        return this;
    }

    /**
     * 设置数量
     *
     * @param num
     * @return
     */
    public ChainExchangeDialog setPutNum(String num) {
        this.putNumValue = num;
        return this;
    }

    /**
     * 设置支出标题
     *
     * @param payValue
     * @return
     */
    public ChainExchangeDialog setPayText(String payValue) {
        this.payValue = payValue;
        return this;
    }



    /**
     * 设置确认按钮文字
     *
     * @param text
     * @return
     */
    public ChainExchangeDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    /**
     * 设置取消按钮文字
     *
     * @param text
     * @return
     */
    public ChainExchangeDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nxe_score_dialog);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        scoreText = (TextView) findViewById(R.id.nxe_score);
        rateText = (TextView) findViewById(R.id.nxe_per);
        incomeText = (TextView) findViewById(R.id.nxe_income);
        mUseScoreEditText = (EditText) findViewById(R.id.nxe_usescore);
        titleText = (TextView) findViewById(R.id.nxe_title);
        putNumText = (TextView) findViewById(R.id.put_num_et);
        payText = (TextView) findViewById(R.id.nxe_pay);
        titleScoreText = (TextView) findViewById(R.id.title_score);
        // The hint is cleared only for type "nxe2score"; every other type, including "", shows the
        // 100-point hint.
        if("nxe2score".equals(type)){
            mUseScoreEditText.setHint("");
        }else{
            mUseScoreEditText.setHint("至少使用100释链积分");
        }
        // One request object is reused for every edit, and its three fields are overwritten just
        // before each send, so rates changed through setRate after creation are used on the next
        // edit even though rateText is not refreshed.
        request = new ChainRequestBean();
        titleText.setText(titleValue);
        putNumText.setText(putNumValue);
        titleScoreText.setText(titleScoreValue);
        payText.setText(payValue);
        scoreText.setText(scoreValue);
        if(null != exchangeChainRate && null != ysChainRate){
            rateText.setText(exchangeChainRate+":"+ysChainRate);
        }else{
            rateText.setText("-:-");
        }
        mCancelTextView = (TextView) findViewById(R.id.nxe_cancle);
        confirmButton = (TextView) findViewById(R.id.nxe_confirm);
        confirmButton.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);
        mUseScoreEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputValue = mUseScoreEditText.getText().toString();
                // The counter rises before any branch, so an edit that clears the field or falls
                // below the minimum also invalidates replies still in flight.
                final int seq = ++computeSeq;
                if(null != inputValue && inputValue.length() >0 ) {
                    // Leading zeros are rejected by emptying the field; that setText re-enters
                    // this method with empty text, which takes the last else branch. For example,
                    // typing "05" leaves an empty field and "0.0000".
                    if (inputValue.startsWith("0")) {
                        mUseScoreEditText.setText("");
                        incomeText.setText("0.0000");
                        return;
                    }
                    try {
                        // Non-numeric text, or a value above 2147483647, throws
                        // NumberFormatException. It is caught, and the income is reset to
                        // 0.0000.
                        int integralNum = Integer.parseInt(inputValue);
                        // score2nxe 时至少需要 100 积分才计算收益
                        if(!"score2nxe".equals(type) || integralNum >= 100){
                            request.setExchangeChainRate(exchangeChainRate);
                            request.setIntegralNum(String.valueOf(integralNum));
                            request.setYsChainRate(ysChainRate);
                            // Serializing with a fresh Gson keeps this working with every
                            // constructor, since the gson field is set only by the first one.
                            ApiEndpoints.integralToNxeCompute(new Gson().toJson(request), new ResultCallback(){
                                @Override
                                public void onResultWithData(String status, String msg, final String data) {
                                    // A reply with empty data leaves incomeText unchanged;
                                    // non-empty data must parse as a double before it is formatted
                                    // to four decimal places.
                                    if(!TextUtils.isEmpty(data)) {
                                        //把更新UI的语句放到这个方法里面
                                        if(activity != null) {
                                            Log.e("data", data);
                                            // The update is posted to the activity's UI thread,
                                            // the same thread where afterTextChanged writes
                                            // computeSeq, so the comparison below sees the latest
                                            // edit.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // If the user typed "1", "12" and "123" before any
                                                    // reply came back, only the reply tagged 3 is shown;
                                                    // those tagged 1 and 2 are ignored, whatever order
                                                    // they arrive in.
                                                    if (seq == computeSeq) {
                                                        incomeText.setText(MoneyFormatUtils.formatDecimal(Double.parseDouble(data), 4));
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onResult2(String status, final String msg) {
                                    // Errors appear as a short toast with the server message,
                                    // posted the same way; no sequence check is made, so a failure
                                    // from an older edit is still shown.
                                    if (activity != null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(getContext(), msg);
                                            }
                                        });
                                    }
                                }
                            });
                        }else{
                            // For type "score2nxe", input "99" resets the income to 0.0000 without
                            // contacting the server, while "100" sends a request.
                            incomeText.setText("0.0000");
                        }
                    } catch (NumberFormatException e) {
                        incomeText.setText("0.0000");
                    }
                }else{
                    // Empty text, for example after deleting everything, shows 0.0000 without a
                    // request.
                    incomeText.setText("0.0000");
                }
            }
        });
        // Empty or unset button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            mCancelTextView.setText(cancelText);
        }
    }

    /**
     * Both buttons pass confirmButton as the button argument along with the current inputValue;
     * only the boolean tells them apart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nxe_cancle:
                if (listener != null) {
                    listener.onClick(this, confirmButton, false, inputValue);
                }
                // Cancel dismisses after notifying the listener, while confirm leaves the dialog
                // open, so the listener has to dismiss it, for example after checking the amount.
                dismiss();
                break;
            case R.id.nxe_confirm:
                if (listener != null) {
                    listener.onClick(this, confirmButton, true, inputValue);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按钮监听接口
     */
    public interface OnDialogClickListener {
        /**
         * dialog is this dialog, confirmBtn is always the confirm view, isConfirm is true for
         * confirm and false for cancel, and text is the raw input, possibly "".
         */
        void onClick(Dialog dialog, TextView confirmBtn, boolean isConfirm, String text);
    }


}
