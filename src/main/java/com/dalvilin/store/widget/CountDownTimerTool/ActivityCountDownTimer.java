/*
 * Shows a day, hour, minute and second countdown between two formatted times, refreshed once a
 * second by a Handler message that reschedules itself. setTimeRange supplies the times, plus a
 * title view and a background layout owned by the caller. The Handler reads all of these on every
 * tick, so they must be set before the first tick. While endTime is ahead the widget counts down
 * to endTime; once endTime has passed and startTime is still ahead it counts down to startTime;
 * after both it shows the ended state.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 秒杀倒计时 - 开始时间和结束时间倒计时
 */
public class ActivityCountDownTimer extends RelativeLayout {

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView titleView;
    private LinearLayout containerLayout;
    private LinearLayout backgroundLayout;
    /**
     * Times use a two-digit year, month and day, then hours, minutes and seconds, and are read in
     * the device's default time zone. A parse failure skips that tick's display update.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * While startTime is empty, neither attaching nor setTimeRange starts the tick loop.
     */
    private String startTime = "";
    private String endTime = "";
    private Handler tickHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            try {
                Date sDate = dateFormat.parse(startTime);
                Calendar start = Calendar.getInstance();
                start.setTime(sDate);
                // Both differences are in milliseconds from now; a positive value means that time
                // is still ahead.
                long haoMStart = start.getTimeInMillis() - now.getTimeInMillis();
                Date eDate = dateFormat.parse(endTime);
                Calendar end = Calendar.getInstance();
                end.setTime(eDate);
                long haoMEnd = end.getTimeInMillis() - now.getTimeInMillis();
                // endTime is checked first, so while it is ahead the count runs to endTime even if
                // startTime is also ahead.
                if (haoMEnd > 0) {
                    titleView.setText("距开始");
                    containerLayout.setVisibility(VISIBLE);
                    // Days are whole multiples of 86400000 ms and are not zero-padded. The
                    // remainder gives hours, minutes and seconds, each padded to two digits. For
                    // example, 90061000 ms left gives 1 day, then 01, 01 and 01.
                    dayView.setText(Long.toString(haoMEnd / (1000 * 60 * 60 * 24)) + "天");
                    backgroundLayout.setBackgroundResource(R.drawable.activity_bac3);
                    if (haoMEnd % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) < 10) {
                        hourView.setText("0" + Long.toString(haoMEnd % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    } else {
                        hourView.setText("" + Long.toString(haoMEnd % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    }
                    if (haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) < 10) {
                        minuteView.setText("0" + Long.toString(haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    } else {
                        minuteView.setText("" + Long.toString(haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    }
                    if (haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 < 10) {
                        secondView.setText("0" + Long.toString((haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000));
                    } else {
                        secondView.setText(Long.toString((haoMEnd % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000));
                    }
                } else if (haoMEnd <= 0 && haoMStart > 0) {
                    titleView.setText("距结束");
                    containerLayout.setVisibility(VISIBLE);
                    backgroundLayout.setBackgroundResource(R.drawable.activity_bac2);
                    dayView.setText(Long.toString(haoMStart / (1000 * 60 * 60 * 24)) + "天");
                    if (haoMStart % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) < 10) {
                        hourView.setText("0" + Long.toString(haoMStart % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    } else {
                        hourView.setText("" + Long.toString(haoMStart % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
                    }
                    if (haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60) < 10) {
                        minuteView.setText("0" + Long.toString(haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    } else {
                        minuteView.setText("" + Long.toString(haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)));
                    }
                    if (haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000 < 10) {
                        secondView.setText("0" + Long.toString((haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000));
                    } else {
                        secondView.setText(Long.toString((haoMStart % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000));
                    }
                } else {
                    backgroundLayout.setBackgroundResource(R.drawable.activity_bac1);
                    containerLayout.setVisibility(GONE);
                    titleView.setText("活动结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The next tick is scheduled on every path, including a parse failure and the ended
            // state, so only onDetachedFromWindow stops the loop.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    public ActivityCountDownTimer(Context context) {
        super(context);
    }


    public ActivityCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.widget_sickill_count_timer, null);
        containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_timer_main);
        dayView = (TextView) convertView.findViewById(R.id.tvCountDownDay);
        hourView = (TextView) convertView.findViewById(R.id.tvCountDownHour);
        minuteView = (TextView) convertView.findViewById(R.id.tvCountDownMinute);
        secondView = (TextView) convertView.findViewById(R.id.tvCountDownSecond);
        this.addView(convertView);
        this.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a re-attach from starting a second tick chain next to one
        // that is already queued.
        if (!TextUtils.isEmpty(startTime) && !tickHandler.hasMessages(0)) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tickHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * startShowTime becomes startTime. If a tick is already queued, only the fields change, and
     * the next tick uses them. Otherwise an empty startShowTime hides the widget and zeroes the
     * digits, and a non-empty one starts ticking at once.
     */
    public void setTimeRange(TextView titleView, String endTime, String startShowTime, LinearLayout showLayout) {
        this.titleView = titleView;
        this.endTime = endTime;
        this.startTime = startShowTime;
        this.backgroundLayout = showLayout;
        if (!tickHandler.hasMessages(0)) {
            if (TextUtils.isEmpty(startShowTime)) {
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

}
