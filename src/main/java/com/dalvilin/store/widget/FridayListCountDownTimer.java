/*
 * Restyles a label, a background and an icon once a second by comparing a server clock with a
 * start time string and an end time string. The view is given a stock count, and the loop runs on
 * a Handler bound to the thread that builds the view. update() stores the inputs, resets the clock
 * from the server time, and starts the loop only when no tick is pending. Each tick advances the
 * clock by one second in the first two states, so the device clock is never read. stop() removes
 * all pending ticks.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FridayListCountDownTimer extends RelativeLayout {
    private LinearLayout countdownLayout;
    private TextView statusText;
    private ImageView actionIcon;

    /**
     * Server clock in epoch millis. update() sets it from the server time, and ticks add 1000
     * while one of the first two states shows. It stays 0 until a server time parses.
     */
    private long targetMillis;
    /**
     * After the end time, a value above zero picks the second state and exactly zero picks the
     * third. A negative value falls through to the last state.
     */
    private int remainingCount;

    public FridayListCountDownTimer(Context context) {
        super(context);
    }

    public FridayListCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so its root gets default layout
        // params from addView.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_friday_count_timer, null);
        countdownLayout = (LinearLayout) view.findViewById(R.id.ivGoodsShopCar);
        statusText = (TextView) view.findViewById(R.id.tv_friday_btn);
        actionIcon = (ImageView) view.findViewById(R.id.iv_friday_btn);
        addView(view);
        invalidate();
    }

    /**
     * Two-digit-year pattern used by update() and by every tick.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private String startTimeText = "";
    private String endTimeText = "";
    private String serverTimeText = "";

    /**
     * 服务器时间,开始时间和结束时间 格式 yy-MM-dd HH:mm:ss
     */
    public void update(int remainingCount, String startTimeText, String endTimeText,String serverTimeText) {
        this.remainingCount = remainingCount;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.serverTimeText = serverTimeText;

        // If the server time fails to parse, targetMillis keeps its previous value.
        try {
            Date date = dateFormat.parse(this.serverTimeText);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            targetMillis = instance.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A pending tick means the loop is already running; the next tick reads the new fields
        // without a second loop starting. An empty start time hides the view only when no loop is
        // running.
        if (!tickHandler.hasMessages(0)) {
            if(TextUtils.isEmpty(startTimeText)){
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            tickHandler.sendEmptyMessage(0);
        }


    }

    public void stop() {
        tickHandler.removeCallbacksAndMessages(null);
    }

    private Handler tickHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date());

            try {
                // Both times are parsed on every tick, so a later update() takes effect. If either
                // parse fails, no branch runs and the view keeps its last look.
                Date start = dateFormat.parse(startTimeText);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(start);

                Date end = dateFormat.parse(endTimeText);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(end);

                long expectStartTimeMillis = startCalendar.getTimeInMillis();
                long expectEndTimeMillis = endCalendar.getTimeInMillis();

                // Example: with the clock 5000 ms before the end time, endDifferentTimeMillis is
                // 5000 and the first branch runs. After five ticks it reaches 0, and the later
                // branches decide, provided the clock is not past the start time.
                long startDifferentTimeMillis = expectStartTimeMillis - targetMillis;
                long endDifferentTimeMillis = expectEndTimeMillis - targetMillis;

                if (endDifferentTimeMillis > 0) {
                    statusText.setText("");
                    statusText.setTextColor(0xffffffff);
                    countdownLayout.setBackgroundResource(R.drawable.tixingwo);
                    actionIcon.setVisibility(View.GONE);

                    targetMillis += 1000;
                } else if (endDifferentTimeMillis <= 0 && startDifferentTimeMillis >= 0 && remainingCount > 0) {
                    statusText.setText("马上抢");
                    statusText.setTextColor(0xffffffff);
                    countdownLayout.setBackgroundResource(R.drawable.mashangqiang);
                    actionIcon.setVisibility(View.GONE);
                    targetMillis += 1000;
                } else if (endDifferentTimeMillis <= 0 && startDifferentTimeMillis >= 0 && remainingCount == 0) {
                    statusText.setText("已售光");
                    statusText.setTextColor(0xff6e6e72);
                    countdownLayout.setBackgroundResource(R.drawable.seckill_finish);
                    actionIcon.setVisibility(View.GONE);
                } else {
                    statusText.setText("已结束");
                    statusText.setTextColor(0xff6e6e72);
                    countdownLayout.setBackgroundResource(R.drawable.seckill_finish);
                    actionIcon.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reschedules unconditionally, also in final states and after parse errors, so ticks
            // continue until stop().
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
}
