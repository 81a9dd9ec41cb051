/*
 * Verification-code input dialog with a 60-second resend countdown. initViews binds the views,
 * makes the dialog non-cancelable and starts a CodeCountDownTimer right away. Each tick shows the
 * seconds left on the resend label and keeps it unclickable, and the timer's finish re-enables the
 * label through setResendEnabled. Tapping the label starts a fresh countdown and asks the
 * CodeRequestListener for a new code. Confirm passes non-empty input to the ConfirmListener. Both
 * listeners are set through setters after construction.
 */
package com.dalvilin.store.dialog.verifycode;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;

/**
 * 验证码dialog
 */
public class VerifyCodeDialog extends WidthDialog {
    private TextView titleView;
    private EditText codeEdit;
    private TextView sendCodeView;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConfirmListener inputListener;
    private CodeRequestListener requestListener;
    private CodeCountDownTimer timer;

    public VerifyCodeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * titleView is assigned in initViews, so this line depends on the base constructor having
     * already bound the views.
     */
    public VerifyCodeDialog(@NonNull Context context, int themeResId,String title) {
        super(context, themeResId);
        titleView.setText(title);
    }

    public void setInputListener(ConfirmListener listener) {
        this.inputListener = listener;
    }

    public void setRequestListener(CodeRequestListener listener) {
        this.requestListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bank_code;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View rootView, Context context) {
        // Back press cannot close the dialog; the cancel button is the only close path defined
        // here.
        this.setCancelable(false);
        titleView = rootView.findViewById(R.id.tv_title);
        codeEdit = rootView.findViewById(R.id.et_code);
        sendCodeView = rootView.findViewById(R.id.tv_code);
        cancelButton = rootView.findViewById(R.id.leftButton);
        confirmButton = rootView.findViewById(R.id.rightButton);
        //开始倒计时
        timer = new CodeCountDownTimer(60 * 1000, 1000);
        timer.start();
        //重新获取验证码
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is replaced with the new timer, so a later setResendEnabled(true)
                // cancels only this newest instance.
                timer = new CodeCountDownTimer(60 * 1000, 1000);
                timer.start();
                // requestListener has no null check here, so it must be set before the resend
                // label can be tapped.
                requestListener.onRequestCode();
            }
        });
        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the running countdown and resets the label before closing, so no tick
                // touches the label afterwards.
                setResendEnabled(true);
                dismiss();
            }
        });
        //确定
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if(inputListener == null){
                    return;
                }
                // Only the length is checked, so any non-empty text, even whitespace, is passed
                // on.
                if(codeEdit.getText().toString().length() == 0){
                    ToastUtils.showRepeated(getContext(), "请输入验证码");
                    return;
                }
                // Confirm does not dismiss the dialog; that is left to the listener.
                inputListener.onConfirm(codeEdit.getText().toString());
            }
        });
    }

    /**
     * 设置是否可重新获取验证码
     */
    private void setResendEnabled(boolean enabled){
        // Passing false only clears clickability and leaves the label text as it is.
        if(enabled){
            if(timer != null){
                //倒计时结束
                timer.cancel();
            }
            sendCodeView.setText("重新获取");
            sendCodeView.setClickable(true);
        }else{
            sendCodeView.setClickable(false);
        }
    }

    /**
     * 验证码输入完毕后确认操作点击监听
     */
    public interface ConfirmListener {
        void onConfirm(String captcha);
    }

    /**
     * 请求验证码监听
     */
    public interface CodeRequestListener{
        void onRequestCode();
    }


    /**
     * Drives the resend label: onTick locks it and shows the remaining seconds, and onFinish
     * unlocks it.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setResendEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeView.setClickable(false);
            // Integer division truncates; for example 59400 ms left gives 59400 / 1000 = 59, shown
            // as "59s".
            sendCodeView.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
