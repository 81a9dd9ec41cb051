package com.dalvilin.store.widget.CountDownTimerTool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 售后处理倒计时: counts down to an end time ("yy-MM-dd HH:mm:ss") once a second as
 * "处理时间还剩DD天HH时MM分SS秒", and hides itself when the time is up.
 */
public class OrderCountDownTimer extends TextView {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private long endMillis;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endMillis - System.currentTimeMillis();
            if (left <= 0) {
                setVisibility(GONE);
                return;
            }
            long s = left / 1000;
            setText(String.format("处理时间还剩%02d天%02d时%02d分%02d秒", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
            postDelayed(this, 1000);
        }
    };

    public OrderCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An end time that does not parse leaves the text as it is.
     */
    public void setTime(String endTime) {
        removeCallbacks(tick);
        try {
            endMillis = dateFormat.parse(endTime).getTime();
            setVisibility(VISIBLE);
            tick.run();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
