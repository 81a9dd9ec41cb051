/*
 * Shows a countdown for a timed sale in day, hour, minute and second views, switching status text,
 * backgrounds and progress bars between four states: not started, running with stock, sold out and
 * ended. The two-argument constructor inflates the digit views. bindData then supplies the other
 * views, the stock and the start and end strings, and starts a loop on tickHandler. Each tick
 * reparses both strings with dateFormat, compares them with the device clock and reposts itself
 * one second later, so the loop runs until stopTimer clears it. bindData must run before the first
 * tick, because the tick handler dereferences the views it supplies.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 活动倒计时
 * 活动中倒计时或活动倒计时
 */
public class ActivityCountDownView extends RelativeLayout {

    private TextView dayText; // 天
    private TextView hourText; // 小时
    private TextView minuteText; // 分钟
    private TextView secondText; // 秒

    private TextView statusText; // 状态文字
    private LinearLayout statusBg; // 状态背景
    private TextView hintText; // 提示文字
    /**
     * This view and the ones below are not found in the inflated layout; bindData passes them in
     * and the tick handler updates them.
     */
    private ImageView iconImage;
    private LinearLayout countdownLayout;
    private View finishedView;

    private ProgressBar waitProgressBar;
    private ProgressBar progressBar;

    private LinearLayout seckillLayout;
    /**
     * Zero selects the sold-out branch; a negative value during the sale falls through to the
     * ended branch.
     */
    private int stock; // 库存

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    private String startTimeText = "";
    private String endTimeText = "";

    /**
     * Created with the no-argument Handler constructor, so ticks run on the looper of the thread
     * that constructs the view, and every message, whatever its what value, runs a full update.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Calendar calendarCur = Calendar.getInstance();
            calendarCur.setTime(new Date());

            try {
                Date dateStart;
                Calendar calendarStart;
                // An empty or malformed time string throws ParseException here or at endTimeText,
                // and the catch skips every view update for this tick.
                dateStart = dateFormat.parse(startTimeText);
                calendarStart = Calendar.getInstance();
                calendarStart.setTime(dateStart);

                Date dateEnd;
                Calendar calendarEnd;
                dateEnd = dateFormat.parse(endTimeText);
                calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(dateEnd);

                // t1 is measured to endTimeText and t2 to startTimeText, both from the current
                // device time.
                long t1 = calendarEnd.getTimeInMillis() - calendarCur.getTimeInMillis();
                long t2 = calendarStart.getTimeInMillis() - calendarCur.getTimeInMillis();

                // A positive t2 means the start is still ahead; the days shown are whole days
                // truncated, e.g. t2 = 90061000 gives 1天.
                if (t2 > 0) { // 倒计时
                    statusText.setText("");
                    statusText.setTextColor(Color.WHITE);
                    statusBg.setBackgroundResource(R.drawable.tixingwo);
                    iconImage.setVisibility(GONE);
                    hintText.setText("距离开始");
                    dayText.setText(Long.toString(t2 / 1000 / 60 / 60 / 24) + "天");
                    progressBar.setVisibility(VISIBLE);
                    waitProgressBar.setVisibility(GONE);
                    countdownLayout.setVisibility(VISIBLE);
                    finishedView.setVisibility(View.GONE);
                } else if (t2 <= 0 && t1 >= 0 && stock > 0) { // 活动进行中，还有库存
                    statusText.setText("马上抢");
                    statusText.setTextColor(Color.WHITE);
                    statusBg.setBackgroundResource(R.drawable.mashangqiang);
                    iconImage.setVisibility(GONE);
                    hintText.setText("距离结束");
                    dayText.setText(Long.toString(t1 / 1000 / 60 / 60 / 24) + "天");
                    progressBar.setVisibility(VISIBLE);
                    waitProgressBar.setVisibility(GONE);
                    countdownLayout.setVisibility(VISIBLE);
                    finishedView.setVisibility(View.GONE);
                } else if (t2 <= 0 && t1 >= 0 && stock == 0) {
                    statusText.setText("已售光");
                    statusText.setTextColor(0xff6e6e72);
                    statusBg.setBackgroundResource(R.drawable.seckill_finish);
                    iconImage.setVisibility(GONE);
                    hintText.setText("距离活动结束还有" + Long.toString(t1 / 1000 / 60 / 60 / 24) + "天");
                    progressBar.setVisibility(GONE);
                    waitProgressBar.setVisibility(VISIBLE);
                    countdownLayout.setVisibility(GONE);
                    finishedView.setVisibility(VISIBLE);
                    dayText.setText(Long.toString(t1 / 1000 / 60 / 60 / 24) + "天");
                } else {
                    statusText.setText("已结束");
                    statusText.setTextColor(0xff6e6e72);
                    statusBg.setBackgroundResource(R.drawable.seckill_finish);
                    iconImage.setVisibility(GONE);
                    hintText.setText("距离活动结束还有");
                    progressBar.setVisibility(GONE);
                    waitProgressBar.setVisibility(VISIBLE);
                    countdownLayout.setVisibility(GONE);
                    finishedView.setVisibility(VISIBLE);
                    dayText.setText("0天");
                }

                // This second pass fills hours, minutes and seconds independently of stock,
                // zero-padded to two digits; for t2 = 90061000 ms, 90061000 % 86400000 = 3661000
                // gives hour 01, the remainder 61000 gives minute 01 and 1000 gives second 01.
                if (t2 > 0) {
                    if (t2 % 86400000 / 3600000 < 10) {
                        hourText.setText("0" + Long.toString(t2 % 86400000 / 3600000));
                    } else {
                        hourText.setText("" + Long.toString(t2 % 86400000 / 3600000));
                    }

                    if (t2 % 86400000 % 3600000 / 60000 < 10) {
                        minuteText.setText("0" + Long.toString(t2 % 86400000 % 3600000 / 60000));
                    } else {
                        minuteText.setText("" + Long.toString(t2 % 86400000 % 3600000 / 60000));
                    }

                    if (t2 % 86400000 % 3600000 % 60000 / 1000 < 10) {
                        secondText.setText("0" + Long.toString(t2 % 86400000 % 3600000 % 60000 / 1000));
                    } else {
                        secondText.setText(Long.toString(t2 % 86400000 % 3600000 % 60000 / 1000));
                    }
                } else if (t2 <= 0 && t1 >= 0) { // 开始
                    if (t1 % 86400000 / 3600000 < 10) {
                        hourText.setText("0" + Long.toString(t1 % 86400000 / 3600000));
                    } else {
                        hourText.setText("" + Long.toString(t1 % 86400000 / 3600000));
                    }

                    if (t1 % 86400000 % 3600000 / 60000 < 10) {
                        minuteText.setText("0" + Long.toString(t1 % 86400000 % 3600000 / 60000));
                    } else {
                        minuteText.setText("" + Long.toString(t1 % 86400000 % 3600000 / 60000));
                    }

                    if (t1 % 86400000 % 3600000 % 60000 / 1000 < 10) {
                        secondText.setText("0" + Long.toString(t1 % 86400000 % 3600000 % 60000 / 1000));
                    } else {
                        secondText.setText(Long.toString(t1 % 86400000 % 3600000 % 60000 / 1000));
                    }
                } else { // 已经结束了
                    hourText.setText("00");
                    minuteText.setText("00");
                    secondText.setText("00");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reposts outside the try block, so the loop keeps running even when parsing fails on
            // every tick.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Leaves the digit views unset; only the constructor taking an AttributeSet inflates the
     * layout that bindData relies on.
     */
    public ActivityCountDownView(Context context) {
        super(context);
    }

    public ActivityCountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent and then added as a child of this view; only the four digit
        // views are looked up in it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_lasttime_count_timer, null);

        dayText = (TextView) view.findViewById(R.id.tvCountDownDay); // 天
        hourText = (TextView) view.findViewById(R.id.tvCountDownHour); // 小时
        minuteText = (TextView) view.findViewById(R.id.tvCountDownMinute); // 分
        secondText = (TextView) view.findViewById(R.id.tvCountDownSecond); // 秒

        this.addView(view);
        this.invalidate();
    }

    /**
     * Stores all views and values every time, but starts the loop only when no tick message is
     * queued; a call while the loop runs just swaps the data read by the next tick.
     */
    public void bindData(ProgressBar waitBar, ProgressBar progress,
                         LinearLayout layout, int sk, String startTime, String endTime,
                         TextView status, LinearLayout sb, TextView hint, ImageView image,
                         LinearLayout count, View finished) {
        waitProgressBar = waitBar;
        progressBar = progress;
        seckillLayout = layout;
        stock = sk;
        startTimeText = startTime;
        endTimeText = endTime;
        statusText = status;
        statusBg = sb;
        hintText = hint;
        iconImage = image;
        countdownLayout = count;
        finishedView = finished;
        if (!tickHandler.hasMessages(0)) {
            // An empty start string hides the whole view and zeroes the hour, minute and second
            // text without starting the loop.
            if (TextUtils.isEmpty(startTime)) {
                setVisibility(View.GONE);
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
            } else {
                tickHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Removes every pending tick; a later bindData call starts the loop again because no message
     * is then queued.
     */
    public void stopTimer() {
        tickHandler.removeCallbacksAndMessages(null);
    }
}
