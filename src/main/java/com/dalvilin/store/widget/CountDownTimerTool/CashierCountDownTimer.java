/*
 * Counts down whole seconds as minutes and seconds, one Handler message per second, and opens a
 * CashierTimerDialog on the given Activity when the count runs out. Each message shows the count,
 * decrements it and reschedules itself. Detaching removes the queued message and attaching resumes
 * from the saved count, so time spent detached is not counted.
 */
package com.dalvilin.store.widget.CountDownTimerTool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.dialog.CashierTimerDialog;

/**
 * 收银倒计时
 */
public class CashierCountDownTimer extends RelativeLayout {

    private TextView minuteView;
    private TextView secondView;
    private int remainingSeconds;
    private Activity activity;
    private Handler tickHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                if (remainingSeconds > 0) {
                    // The count is shown before the decrement: 125 shows 2 and 05 and leaves 124.
                    // Only the seconds are zero-padded.
                    minuteView.setText("" + Integer.toString(remainingSeconds / 60));
                    if (remainingSeconds % 60 < 10) {
                        secondView.setText("0" + Integer.toString(remainingSeconds % 60));
                    } else {
                        secondView.setText(Integer.toString(remainingSeconds % 60));
                    }
                    remainingSeconds--;
                    tickHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    minuteView.setText("00");
                    secondView.setText("00");
                    // No message is queued after this, so the dialog opens once per countdown; any
                    // exception here is caught and printed.
                    new CashierTimerDialog(activity, R.style.Dialog, activity).showFromActivity(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public CashierCountDownTimer(Context context) {
        super(context);
    }


    public CashierCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.widget_cashier_count_timer, null);
        minuteView = (TextView) convertView.findViewById(R.id.tvCountDownMinute);
        secondView = (TextView) convertView.findViewById(R.id.tvCountDownSecond);
        this.addView(convertView);
        this.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (remainingSeconds > 0 && !tickHandler.hasMessages(0)) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tickHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * With no tick queued, a count of zero hides the widget and zeroes the digits. Any other value
     * starts ticking, and a negative one goes straight to the dialog. With a tick already queued,
     * only the count and the Activity change.
     */
    public void start(int remainingSeconds, Activity activity) {
        this.remainingSeconds = remainingSeconds;
        this.activity = activity;
        if (!tickHandler.hasMessages(0)) {
            if (remainingSeconds == 0) {
                this.setVisibility(GONE);
                minuteView.setText("00");
                secondView.setText("00");
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

}
