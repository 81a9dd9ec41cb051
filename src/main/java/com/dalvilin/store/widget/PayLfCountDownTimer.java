/*
 * Counts down from a number of seconds and rewrites its own text each second as hours, minutes and
 * seconds. At zero it dismisses the given dialog if that dialog is still showing. Starting again
 * or detaching cancels the running timer.
 */
package com.dalvilin.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss and dismisses the given dialog when it runs out.
 */
public class PayLfCountDownTimer extends TextView {
    private CountDownTimer timer;

    public PayLfCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param seconds time left, in seconds
     */
    public void startCountDown(long seconds, final Dialog dialog) {
        // Cancelling first keeps two timers from writing over each other.
        if (timer != null) timer.cancel();
        show(seconds);
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4200 ms left shows 00:00:05 and the first tick still shows the
                // full count.
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        }.start();
    }

    private void show(long s) {
        // For example, 3725 s gives 01:02:05.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
