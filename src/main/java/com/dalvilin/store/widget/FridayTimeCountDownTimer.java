/*
 * Time-slot tab that shows a title and a status, colours both by a selection flag, and while its
 * loop runs updates the status once a second by comparing a server clock with two time strings.
 * update() restyles the tab, resets the clock from the parsed server time, and starts or cancels
 * the Handler loop. Each tick either moves the clock one second forward or, in the final state,
 * leaves it where it is. stop() clears every pending tick.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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

public class FridayTimeCountDownTimer extends RelativeLayout {
    private LinearLayout contentLayout;
    private TextView statusText;
    private TextView titleText;

    public FridayTimeCountDownTimer(Context context) {
        super(context);
    }

    public FridayTimeCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friday_time, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_time_content);
        titleText = (TextView) view.findViewById(R.id.tv_time);
        statusText = (TextView) view.findViewById(R.id.tv_name);
        addView(view);
        invalidate();
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private String detailText = "";
    private String title = "";
    private String serverTimeText = "";
    private String startTimeText = "";
    private String endTimeText = "";

    /**
     * Server clock in epoch millis; 0 until a server time parses.
     */
    private long targetMillis = 0;


    /**
     * @param context         上下文
     * @param title           标题文字,如8:00
     * @param status          状态文字,如上午抢
     * @param serverTimeText  服务器时间
     * @param endTimeText     时间,在此之前显示即将开始
     * @param startTimeText   时间,在此之前显示正在疯抢
     * @param currentSelected 选中标识 0 1
     */
    public void update(Context context, String title, String status, String serverTimeText, String endTimeText, String startTimeText, int currentSelected) {
        // The parameters arrive in the order server, end, start, while the fields are declared
        // start before end. Swapping the two at a call site swaps which time ends which status.
        this.title = title;
        this.detailText = status;
        this.serverTimeText = serverTimeText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;

        // A currentSelected of 0 picks the normal background and the default menu colour. Any
        // other value, not only 1, picks the selected background and white.
        contentLayout.setBackgroundResource(
                currentSelected == 0 ? R.drawable.friday_time_normal : R.drawable.friday_time_select);
        statusText.setTextColor(currentSelected == 0 ? ContextCompat.getColor(context, R.color.default_main_menu_black) : ContextCompat.getColor(context, R.color.white));
        titleText.setTextColor(currentSelected == 0 ? ContextCompat.getColor(context, R.color.default_main_menu_black) : ContextCompat.getColor(context, R.color.white));
        titleText.setText(title);

        // If parsing fails, the previous clock value stays, and ticks judge the status against it.
        try {
            Date date = dateFormat.parse(this.serverTimeText);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            targetMillis = instance.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The loop starts only when no tick is pending and at least one time is non-empty; with
        // both empty it stops and the status is cleared. If only one is given, parsing fails every
        // tick and the status never changes.
        if (!tickHandler.hasMessages(0) && (!TextUtils.isEmpty(endTimeText) || !TextUtils.isEmpty(startTimeText))) {
            tickHandler.sendEmptyMessage(0);
        } else if (TextUtils.isEmpty(endTimeText) && TextUtils.isEmpty(startTimeText)) {
            tickHandler.removeMessages(0);
            statusText.setText("");
        }

    }

    public void stop() {
        tickHandler.removeCallbacksAndMessages(null);
    }

    private Handler tickHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Both times are parsed on every tick, so new values from update() apply. If
                // either parse fails, no branch runs and the status keeps its last text.
                Date start = dateFormat.parse(startTimeText);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(start);
                long expectStartTimeMillis = startCalendar.getTimeInMillis();
                long startDifferentTimeMillis = expectStartTimeMillis - targetMillis;

                Date end = dateFormat.parse(endTimeText);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(end);
                long expectEndTimeMillis = endCalendar.getTimeInMillis();
                long endDifferentTimeMillis = expectEndTimeMillis - targetMillis;

                // Example: with the clock 3000 ms before the end time, endDifferentTimeMillis is
                // 3000, the first status shows, and the clock advances. After three ticks it
                // reaches 0, and if the start time is still later, the second status shows.
                if (endDifferentTimeMillis > 0) {
                    statusText.setText("即将开始");
                    targetMillis += 1000;
                } else if (endDifferentTimeMillis <= 0 && startDifferentTimeMillis > 0) {
                    statusText.setText("正在疯抢");
                    targetMillis += 1000;
                } else {
                    statusText.setText("已结束");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The loop keeps rescheduling after the final state and after parse errors, until
            // stop() is called or update() gets no times.
            tickHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
}
