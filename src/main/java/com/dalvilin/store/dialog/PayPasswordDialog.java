/*
 * Password entry dialog built on WidthDialog. initViews finds the views, styles the PayPwdEditText
 * and wires three actions: finishing input hides the keyboard and passes the text to the listener
 * set through setOnPasswordFinishListener; the back icon hides the keyboard and dismisses; the
 * forget link hides the keyboard and starts SetPayPasswordActivity while the dialog stays open.
 * Input focus is requested shortly after the views are set up. Every handler reaches the keyboard
 * service through the activity field.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.SetPayPasswordActivity;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.widget.PayPwdEditText;

public class PayPasswordDialog extends WidthDialog {

    private PayPwdEditText passwordInput;
    private ImageView backButton;
    private TextView forgetPasswordButton, contentText, subContentText;
    private String message;
    private Activity activity;
    private OnPasswordFinishListener finishListener;

    /**
     * activity is taken from context only when it is an Activity; with any other Context it stays
     * null, and every handler below needs it. message and the content texts are not set here.
     */
    public PayPasswordDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * type 1 shows str as plain text. Any other type colours the first occurrence of "支付密码"
     * red, so str must contain that phrase; otherwise indexOf returns -1 and setSpan throws.
     * activity must be non-null because every handler below uses it.
     */
    public PayPasswordDialog(@NonNull Context context, int themeResId, String str, Activity activity, int type) {
        super(context, themeResId);
        message = str;
        this.activity = activity;
        // For type 1 only subContentText is shown, holding str unchanged.
        if (type == 1) {//为1时只显示纯文本提示
            contentText.setVisibility(View.GONE);
            subContentText.setVisibility(View.VISIBLE);
            subContentText.setText(str);
        } else {
            contentText.setVisibility(View.VISIBLE);
            subContentText.setVisibility(View.GONE);
            // With message "请输入支付密码", colorStart is 3 and colorEnd is 7, so exactly those four
            // characters turn red; only the first occurrence is coloured.
            int colorStart = message.indexOf("支付密码");
            int colorEnd = colorStart + "支付密码".length();
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            // SPAN_EXCLUSIVE_INCLUSIVE makes the red span grow over text inserted at its end, but
            // not at its start.
            style.setSpan(new ForegroundColorSpan(Color.RED), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            contentText.setText(style);
        }
    }

    @Override
    public void initViews(View view, Context context) {
        passwordInput = (PayPwdEditText) view.findViewById(R.id.ppet);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        forgetPasswordButton = (TextView) view.findViewById(R.id.tv_forget_password);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        subContentText = (TextView) view.findViewById(R.id.tv_content1);
        passwordInput.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorGray, R.color.colorGray, 20);
        passwordInput.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(String str) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                // finishListener must be set through setOnPasswordFinishListener before input completes. The
                // dialog is not dismissed here; the listener decides.
                finishListener.onFinish(str);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                dismiss();
            }
        });

        forgetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                // The dialog is not dismissed, so it is still showing when the user returns from
                // SetPayPasswordActivity.
                activity.startActivity(new Intent(activity, SetPayPasswordActivity.class));
            }
        });
        // new Handler() binds to the calling thread's Looper, so initViews must run on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordInput.requestInputFocus();
            }
        }, 100);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnPasswordFinishListener(OnPasswordFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_dialog_lyaout;
    }

    @Override
    public void initData() {

    }

    public interface OnPasswordFinishListener {
        void onFinish(String str);
    }
}
