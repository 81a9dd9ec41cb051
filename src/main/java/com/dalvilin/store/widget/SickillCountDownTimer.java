/*
 * Counts down once a second, first to a start time and then to an end time, writing days, hours,
 * minutes and seconds into its inflated child views and a tip into a caller-supplied TextView.
 * startCountDown parses the given current time into currentMillis and posts the first message to
 * timerHandler; each message parses startTime and endTime again, picks a phase by comparing them
 * with currentMillis, updates the views, and in the two counting phases adds 1000 to
 * currentMillis. startCountDown must run before any tick, since it supplies container and tipView.
 */
package com.dalvilin.store.widget;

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
import com.dalvilin.store.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SickillCountDownTimer extends RelativeLayout {
    private static final String TAG = "SickillCountDownTimer";
    private TextView tipView;
    private TextView dayView;
    private TextView dayUnitView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private LinearLayout container;

    /**
     * All three time strings must match this two-digit-year pattern or parse throws
     * ParseException; they are read in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    /**
     * Empty until startCountDown stores the caller's strings; the handler parses startTime and
     * endTime again on every tick.
     */
    private String endTime = "";
    private String startTime = "";
    private String nowTime = "";
    /**
     * Simulated current time in epoch milliseconds, taken from nowTime and moved forward by
     * counting ticks rather than by reading the device clock.
     */
    private long currentMillis = 0;

    // Handle timer's counting.
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Get the end time in milliseconds.
                Date endDate = dateFormat.parse(endTime);
                Calendar mTime = Calendar.getInstance();
                mTime.setTime(endDate);
                // This local long shadows the endTime field, so below this point endTime in this
                // method means milliseconds.
                long endTime = mTime.getTimeInMillis();
                // Milliseconds left until the end; e.g. end 10:00:00 with a simulated time of
                // 09:58:30 gives 90000.
                long usedTime = (endTime - currentMillis);

                Date startDate = dateFormat.parse(startTime);
                // The Calendar named startTime shadows the field of the same name, as endTime does
                // above.
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(startDate);
                long sTime = startTime.getTimeInMillis();
                // Milliseconds left until the start; a positive value means the start is still
                // ahead.
                long unused = (sTime - currentMillis);

                // Checked first, so while the start is ahead this phase is shown even if the end
                // time is earlier than the start.
                if (unused > 0) {
                    container.setVisibility(VISIBLE);
                    // A day is 86400000 ms; the day views appear only when a whole day remains,
                    // e.g. 90000000 ms shows 1天 and leaves 3600000 for the hours.
                    if (unused / (1000 * 60 * 60 * 24) > 0) {
                        dayView.setVisibility(VISIBLE);
                        dayUnitView.setVisibility(VISIBLE);
                        dayView.setText(Long.toString(unused / (1000 * 60 * 60 * 24)) + "天");
                    } else {
                        dayView.setVisibility(GONE);
                        dayUnitView.setVisibility(GONE);
                    }
                    container.setBackgroundResource(R.drawable.tixingwosjl);
                    // Hours within the current day, padded to two digits; e.g. unused 3725000 ms
                    // gives 1 hour, shown as 01.
                    if (( unused % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) < 10) {
                        hourView.setText("0" + Long.toString((unused % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)));
                    } else {
                        hourView.setText(""+Long.toString((unused % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 )));
                    }
                    // Minutes left after whole hours; with 3725000 ms the remainder 125000 gives
                    // 2, shown as 02.
                    if (((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60) < 10) {
                        minuteView.setText("0" + Long.toString(((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)));
                    } else {
                        minuteView.setText(""+Long.toString(((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)));
                    }
                    // Seconds left after whole minutes; 125000 % 60000 = 5000 gives 05, and any
                    // part of a second is dropped by integer division.
                    if ((((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000 < 10) {
                        secondView.setText("0" + Long.toString((((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
                    } else {
                        secondView.setText(Long.toString((((unused % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
                    }

                    tipView.setText("距离开始还有");
                    // The clock advances only here and in the second phase, so it stops moving
                    // once the end is reached.
                    currentMillis = currentMillis + 1000;
                } else if(unused <= 0 && usedTime > 0) {
                    container.setVisibility(VISIBLE);
                    container.setBackgroundResource(R.drawable.zhengzaiqiangsjl);
                    if (usedTime / (1000 * 60 * 60 * 24) > 0) {
                        dayView.setVisibility(VISIBLE);
                        dayUnitView.setVisibility(VISIBLE);
                        dayView.setText(Long.toString(usedTime / (1000 * 60 * 60 * 24)) + "天");
                    } else {
                        dayView.setVisibility(GONE);
                        dayUnitView.setVisibility(GONE);
                    }
                    if (( usedTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) < 10) {
                        hourView.setText("0" + Long.toString((usedTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)));
                    } else {
                        hourView.setText(""+Long.toString((usedTime % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 )));
                    }
                    if (((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60) < 10) {
                        minuteView.setText("0" + Long.toString(((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)));
                    } else {
                        minuteView.setText(""+Long.toString(((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)));
                    }
                    if ((((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000 < 10) {
                        secondView.setText("0" + Long.toString((((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
                    } else {
                        secondView.setText(Long.toString((((usedTime % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000));
                    }

                    tipView.setText("距离结束还有");
                    currentMillis = currentMillis + 1000;
                } else {
                    container.setVisibility(GONE);
                    container.setBackgroundResource(R.drawable.yijieshusjl);
                    dayView.setVisibility(GONE);
                    dayUnitView.setVisibility(GONE);
                    dayView.setText("0天");
                    hourView.setText("00");
                    minuteView.setText("00");
                    secondView.setText("00");

                    tipView.setText("距离结束还有");
                }
            } catch (ParseException e) {
                // A bad time string leaves every view with its previous values.
                e.printStackTrace();
            }
            // Rescheduled every second in every phase, even after the end or a ParseException.
            // Only stopCountDown or a startCountDown with an empty endTime ends the loop.
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Inflates the child views as the AttributeSet constructor does, so an instance built in code
     * can run startCountDown too.
     */
    public SickillCountDownTimer(Context context) {
        super(context);
        initViews(context);
    }

    public SickillCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView attaches it with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_sickill_count_timer, null);
        // Only the day, day unit, hour, minute and second views come from this layout; tipView and
        // container are supplied later by startCountDown.
        dayView = (TextView) view.findViewById(R.id.tvCountDownDay);
        dayUnitView = (TextView) view.findViewById(R.id.tv_line1);
        hourView = (TextView) view.findViewById(R.id.tvCountDownHour);
        minuteView = (TextView) view.findViewById(R.id.tvCountDownMinute);
        secondView = (TextView) view.findViewById(R.id.tvCountDownSecond);
        addView(view);
        invalidate();
    }

    /**
     * Starts counting from the given current time; all times use the "yy-MM-dd HH:mm:ss" format.
     */
    public void startCountDown(String startTime, String endTime,String nowTime,LinearLayout container,TextView tipView) {
        // container and tipView are stored even when endTime is empty, and the handler later uses
        // them without a null check.
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
        this.container = container;
        this.tipView = tipView;
        try {
            // If nowTime fails to parse, currentMillis keeps its previous value, which is 0 before
            // the first successful call.
            Date nDate = dateFormat.parse(this.nowTime);
            Calendar mTime = Calendar.getInstance();
            mTime.setTime(nDate);
            currentMillis = mTime.getTimeInMillis();
            LogUtils.debug(TAG, "Set time:" + currentMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If a tick is already queued and endTime is set, the new fields replace the old ones and
        // the running loop picks them up, so no second loop is started.
        if (!timerHandler.hasMessages(0) || TextUtils.isEmpty(endTime)) {
            // An empty endTime hides the whole widget and stops any ticking.
            if (TextUtils.isEmpty(endTime)) {
                timerHandler.removeMessages(0);
                setVisibility(GONE);
                dayView.setText("00");
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
            } else {
                // The first tick is sent at once, so the display fills without a one-second wait.
                setVisibility(VISIBLE);
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Clears every pending message and callback while the views keep their last values; a later
     * startCountDown then starts a fresh loop because no tick is queued.
     */
    public void stopCountDown() {
        timerHandler.removeCallbacksAndMessages(null);
    }
}
