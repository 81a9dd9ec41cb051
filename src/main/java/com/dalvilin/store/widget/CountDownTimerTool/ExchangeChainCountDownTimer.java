/*
 * Counts down whole seconds from a given now time to an end time, hiding the day field under one
 * day. startCountDown parses both times to seconds and sends the first Handler message. Each
 * message derives days, hours, minutes and seconds from endSeconds minus nowSeconds, adds one to
 * nowSeconds and reschedules itself, so the clock advances locally instead of reading the device
 * time. The loop runs until cancel removes it.
 */
package com.dalvilin.store.widget.CountDownTimerTool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.text.SimpleDateFormat;

/**
 * 对联活动倒计时
 */
public class ExchangeChainCountDownTimer extends RelativeLayout {

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayLabel;
    private TextView activityLabel;
    private TextView dot1View;
    private TextView dot2View;
    private LinearLayout containerLayout;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private String extraText = "";
    private String endTimeText = "";
    private String nowTimeText = "";
    private final static int DAY_SECONDS = 24 * 60 * 60;
    private final static int HOUR_SECONDS = 60 * 60;
    private final static int MINUTE_SECONDS = 60;
    /**
     * Seconds since the epoch; both stay null until a startCountDown parse succeeds.
     */
    private Long endSeconds;
    private Long nowSeconds;
    private OnTimerFinishListener finishListener;
    public void setOnTimerFinshListener(OnTimerFinishListener listener){
        this.finishListener = listener;
    }

    /**
     * Drops every queued message and the listener. With nothing queued, a later startCountDown can
     * start a fresh loop.
     */
    public void cancel(){
        tickHandler.removeCallbacksAndMessages(null);
        finishListener = null;
    }

    private Handler tickHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            //不足1天时隐藏天数
            try {
                long countdown = endSeconds - nowSeconds;
                // The listener is called on every tick at or below zero, not only the first,
                // because the loop keeps rescheduling. A null endSeconds or nowSeconds throws on
                // unboxing here; the catch prints it and the next tick is still scheduled.
                if (countdown <= 0 && finishListener != null) {
                    finishListener.onFinish();
                }
                // Clamped so that an overdue end shows all zeros.
                countdown = Math.max(countdown, 0);
                // Example: 93784 seconds gives 1 day, leaving 7384; then 2 hours, leaving 184;
                // then 3 minutes and 4 seconds. These are shown as 1, 02, 03 and 04.
                long day = countdown / DAY_SECONDS;
                if (day > 0) {
                    countdown = countdown - day * DAY_SECONDS;
                }
                long hour = countdown / HOUR_SECONDS;
                if (hour > 0) {
                    countdown = countdown - hour * HOUR_SECONDS;
                }
                long minute = countdown / MINUTE_SECONDS;
                if (minute > 0) {
                    countdown = countdown - minute * MINUTE_SECONDS;
                }
                // The day views are hidden under one day and shown again for new times of a day
                // or more.
                if (day <= 0) {
                    dayView.setVisibility(GONE);
                    dayLabel.setVisibility(GONE);
                } else {
                    dayView.setVisibility(VISIBLE);
                    dayLabel.setVisibility(VISIBLE);
                    dayView.setText("" + day);
                }
                if (hour<10) {
                    hourView.setText("0" + hour);
                } else {
                    hourView.setText("" + hour);
                }
                if (minute <10) {
                    minuteView.setText("0" + minute);
                } else {
                    minuteView.setText("" + minute);
                }
                if (countdown<10) {
                    secondView.setText("0" + countdown);
                } else {
                    secondView.setText("" + countdown);
                }
                nowSeconds+=1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rescheduled even after the end is reached, and there is no attach or detach
            // handling, so only cancel stops the loop.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    private Context context;

    public ExchangeChainCountDownTimer(Context context) {
        super(context);
        this.context = context;
    }


    public ExchangeChainCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.widget_duilian_count_timer, null);
        containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_timer_main);
        dayLabel = (TextView) convertView.findViewById(R.id.tv_day);
        activityLabel = (TextView) convertView.findViewById(R.id.tv_activity_label);
        dot1View = (TextView) convertView.findViewById(R.id.tv_dot1);
        dot2View = (TextView) convertView.findViewById(R.id.tv_dot2);
        dayView = (TextView) convertView.findViewById(R.id.tvCountDownDay);
        hourView = (TextView) convertView.findViewById(R.id.tvCountDownHour);
        minuteView = (TextView) convertView.findViewById(R.id.tvCountDownMinute);
        secondView = (TextView) convertView.findViewById(R.id.tvCountDownSecond);
        this.addView(convertView);
        this.invalidate();
    }

    /**
     * nowTime and endTime are epoch milliseconds as decimal strings, truncated to whole seconds.
     * Until both have parsed, the widget is hidden.
     */
    public void startCountDown(String nowTime, String endTime, String extraText, int activityState) {
        this.nowTimeText = nowTime;
        this.endTimeText = endTime;
        this.extraText = extraText;
        try {
            // Each division drops the milliseconds to whole seconds. If a parse throws, that field
            // and any field after it keep their earlier values, so a repeat call may still use
            // older times.
            endSeconds = Long.parseLong(this.endTimeText) / 1000;
            nowSeconds = Long.parseLong(this.nowTimeText) / 1000;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //activityState 为 1 时使用白色文字
        if (activityState == 1) {
            // activityLabel changes color only in this branch, so after a call with state 1 it
            // stays white on later calls with another state. The other branch also removes the
            // container background.
            activityLabel.setTextColor(context.getResources().getColor(R.color.white));
            dot1View.setTextColor(context.getResources().getColor(R.color.white));
            dot2View.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            dot1View.setTextColor(context.getResources().getColor(R.color.color_a0a0a0));
            dot2View.setTextColor(context.getResources().getColor(R.color.color_a0a0a0));
            containerLayout.setBackground(null);
        }
        // With a tick already queued, only the fields change, and the running loop uses the new
        // times on its next tick. This method only ever hides the widget; it never makes it
        // visible again.
        if (!tickHandler.hasMessages(0)) {
            // && binds tighter than ||. The widget is hidden when both endTime and extraText are
            // empty, when a time has not parsed, or when no time remains.
            if (TextUtils.isEmpty(endTimeText) && TextUtils.isEmpty(extraText) || endSeconds == null || nowSeconds == null || (endSeconds - nowSeconds) <= 0) {
                this.setVisibility(GONE);
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

    public interface OnTimerFinishListener {
        void onFinish();
    }
}
