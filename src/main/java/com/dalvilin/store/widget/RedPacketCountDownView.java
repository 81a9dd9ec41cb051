/*
 * Shows the red-packet countdown: day, hour, minute and second digits split into tens and ones,
 * plus a hundredths row, along with the title, buttons and progress image supplied by bindData.
 * bindData parses the supplied current time into nowMillis and starts timerHandler. Each tick
 * compares nowMillis with the start and end strings, picks the progress drawable from the envelope
 * list, fills the digits for one of three states, then adds 1000 to nowMillis. The running state
 * also starts msHandler, a 10 ms loop for the hundredths digits, and hasStartedTick keeps that
 * loop from starting twice.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.hongbao.HongBaoMainBean;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 红包雨-准备开始"距离红包雨开始还剩"的自定义倒计时view
 * 包括"红包雨进行中"的部分
 */
public class RedPacketCountDownView extends RelativeLayout {

    private TextView dayTens; // 天的十位
    private TextView dayOnes; // 天的个位

    private TextView hourTens; // 小时的十位
    private TextView hourOnes; // 小时的个位

    private TextView minuteTens; // 分的十位
    private TextView minuteOnes; // 分的个位

    private TextView secondTens; // 秒的十位
    private TextView secondOnes; // 秒的个位

    private TextView msTens; // 10毫秒位的十位
    private TextView msOnes; // 10毫秒位的个位

    private LinearLayout qdLayout; // 没有红包雨时间时显示
    private LinearLayout timerLayout; // 有红包雨时间时显示的倒计时

    private LinearLayout hourLayout;
    private LinearLayout msLayout;
    private LinearLayout dayLayout;

    /**
     * Parses the start, end, now and every envelope time string; a string that fails to parse
     * throws ParseException and skips the rest of that tick.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    private String startTimeText = "";
    private String endTimeText = "";
    private String nowTimeText = "";

    /**
     * Holds the clock the countdown runs on: set from nowTimeText when the loop starts, then
     * advanced by exactly one second per tick rather than reread from the device.
     */
    private long nowMillis; // 当前的毫秒数

    private ImageView processImage;
    private TextView titleText;
    private Button detailButton;
    private Button startButton;

    /**
     * Counts hundredths from 1 upward; msHandler wraps it back to 1 once it reaches the hundreds.
     */
    private int msTick = 1;
    /**
     * Set to 1 once the 10 ms loop is started. Only stopTimer resets it, so the loop is started at
     * most once per run of the timer.
     */
    private int hasStartedTick = 0;

    /**
     * Replaced by bindData with the caller's list, which the tick reads in order when choosing the
     * progress drawable.
     */
    ArrayList<HongBaoMainBean.getEnvelopVos> envelopes = new ArrayList<>();
    /**
     * Seven stages as the tick indexes them: before and during the first three envelopes use 0 to
     * 5, and 6 marks the last envelope finished.
     */
    private int[] processDrawables = {R.drawable.hb_main_process1, R.drawable.hb_main_process2, R.drawable.hb_main_process3, R.drawable.hb_main_process4, R.drawable.hb_main_process5, R.drawable.hb_main_process6, R.drawable.hb_main_process7};

    /**
     * The tens digit counts down as the ones digit counts up: msTick 1 shows 91, 10 shows 80 and
     * 99 shows 09, while 100 writes tens 0, resets msTick to 1 and shows 01.
     */
    private Handler msHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msTick / 10 == 10) {
                msTens.setText("0");
                msTick = 1;
            } else {
                msTens.setText(String.valueOf(9 - msTick / 10));
            }
            msOnes.setText(String.valueOf(msTick % 10));
            ++msTick;
            // Keeps reposting itself. The ended branch and stopTimer stop it.
            msHandler.sendEmptyMessageDelayed(1, 10);
        }
    };

    /**
     * Runs every second on the looper of the thread that built the view; the repost sits outside
     * the try block, so the loop continues even when parsing fails.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                Date dateStart;
                Calendar calendarStart;
                dateStart = dateFormat.parse(startTimeText);
                calendarStart = Calendar.getInstance();
                calendarStart.setTime(dateStart);

                Date dateEnd;
                Calendar calendarEnd;
                dateEnd = dateFormat.parse(endTimeText);
                calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(dateEnd);

                // t1 is measured to startTimeText and t2 to endTimeText, both from nowMillis
                // rather than from the device clock.
                long t1 = calendarStart.getTimeInMillis() - nowMillis;
                long t2 = calendarEnd.getTimeInMillis() - nowMillis;

                // 改变进度条背景
                for (int i = 0; i < envelopes.size(); i++) {
                    Date startTime;
                    Calendar tStart;
                    startTime = dateFormat.parse(envelopes.get(i).startTime);
                    tStart = Calendar.getInstance();
                    tStart.setTime(startTime);

                    Date ttEnd;
                    Calendar tEnd;
                    ttEnd = dateFormat.parse(envelopes.get(i).endTime);
                    tEnd = Calendar.getInstance();
                    tEnd.setTime(ttEnd);

                    long start = tStart.getTimeInMillis();
                    long end = tEnd.getTimeInMillis();
                    // For example, with now after the first envelope's end and before the second's
                    // start, index 1 matches here and stage 2 is shown.
                    if (nowMillis < start) {
                        processImage.setBackgroundResource(i == 0 ? processDrawables[i] : i == 1 ? processDrawables[2] : processDrawables[4]);
                        break;
                    } else if (nowMillis >= start && nowMillis <= end) {
                        processImage.setBackgroundResource(i == 0 ? processDrawables[1] : i == 1 ? processDrawables[3] : processDrawables[5]);
                        break;
                    } else if (nowMillis > end) {
                        if (i == envelopes.size() - 1) {
                            processImage.setBackgroundResource(processDrawables[6]);
                            break;
                        }
                    }
                }

                // Runs while endTimeText is still ahead, showing days, hours, minutes and seconds
                // to it; for t2 = 90061000 ms each unit reads 01, and 123 days would put 12 in the
                // tens view.
                if (t2 > 0) { // 倒计时
                    dayTens.setText(Long.toString(t2 / 1000 / 60 / 60 / 24 / 10));
                    dayOnes.setText(Long.toString(t2 / 1000 / 60 / 60 / 24 % 10));

                    hourTens.setText(Long.toString(t2 % 86400000 / 3600000 / 10));
                    hourOnes.setText(Long.toString(t2 % 86400000 / 3600000 % 10));

                    minuteTens.setText("" + Long.toString(t2 % 86400000 % 3600000 / 60000 / 10));
                    minuteOnes.setText("" + Long.toString(t2 % 86400000 % 3600000 / 60000 % 10));

                    secondTens.setText(Long.toString(t2 % 86400000 % 3600000 % 60000 / 1000 / 10));
                    secondOnes.setText(Long.toString(t2 % 86400000 % 3600000 % 60000 / 1000 % 10));

                    titleText.setText("距离红包雨开始还剩");
                    hourLayout.setVisibility(VISIBLE);
                    dayLayout.setVisibility(VISIBLE);
                    msLayout.setVisibility(GONE);
                    startButton.setVisibility(VISIBLE);
                    detailButton.setVisibility(GONE);
                } else if (t2 <= 0 && t1 >= 0) { // 红包雨进行中
                    if (hasStartedTick == 0) { // 如果没开始刷时间
                        msHandler.sendEmptyMessage(1);
                        hasStartedTick = 1;
                    }

                    startButton.setVisibility(GONE);
                    detailButton.setVisibility(VISIBLE);
                    titleText.setText("距离红包雨结束还剩");
                    startButton.setBackgroundResource(R.drawable.hb_main_start);
                    hourLayout.setVisibility(GONE);
                    dayLayout.setVisibility(GONE);
                    msLayout.setVisibility(VISIBLE);

                    hourTens.setText(Long.toString(t1 % 86400000 / 3600000 / 10));
                    hourOnes.setText(Long.toString(t1 % 86400000 / 3600000 % 10));

                    minuteTens.setText("" + Long.toString(t1 % 86400000 % 3600000 / 60000 / 10));
                    minuteOnes.setText("" + Long.toString(t1 % 86400000 % 3600000 / 60000 % 10));

                    secondTens.setText(Long.toString(t1 % 86400000 % 3600000 % 60000 / 1000 / 10));
                    secondOnes.setText(Long.toString(t1 % 86400000 % 3600000 % 60000 / 1000 % 10));

                    // Fires once ten seconds or less remain, and again on each later tick while
                    // this branch holds, so subscribers can receive it several times.
                    if (t1 <= 10000) {
                        EventBus.getDefault().post("gameOver");
                    }
                } else { // 已经结束了
                    // Stops the hundredths loop. hasStartedTick stays 1, so later ticks do not
                    // restart it until stopTimer resets it.
                    msHandler.removeCallbacksAndMessages(null);

                    // Both buttons are hidden and every digit is zeroed, including the hundredths,
                    // which the stopped loop no longer updates.
                    startButton.setVisibility(GONE);
                    detailButton.setVisibility(GONE);
                    titleText.setText("距离红包雨结束还剩");

                    hourLayout.setVisibility(GONE);
                    dayLayout.setVisibility(GONE);
                    msLayout.setVisibility(VISIBLE);

                    dayTens.setText("0");
                    dayOnes.setText("0");

                    hourTens.setText("0");
                    hourOnes.setText("0");

                    minuteTens.setText("0");
                    minuteOnes.setText("0");

                    secondTens.setText("0");
                    secondOnes.setText("0");

                    msTens.setText("0");
                    msOnes.setText("0");
                }
                // Only reached when every parse succeeded, so a failing string freezes nowMillis
                // as well.
                nowMillis = nowMillis + 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Leaves the child views unset; only the constructor taking an AttributeSet inflates the
     * layout that bindData and the ticks use.
     */
    public RedPacketCountDownView(Context context) {
        super(context);
    }

    public RedPacketCountDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_hongbao_count_timer, null);

        dayTens = (TextView) view.findViewById(R.id.tvCountDownDay1); // 天的十位
        dayOnes = (TextView) view.findViewById(R.id.tvCountDownDay2); // 天的个位

        hourTens = (TextView) view.findViewById(R.id.tvCountDownHour1); // 小时的十位
        hourOnes = (TextView) view.findViewById(R.id.tvCountDownHour2); // 小时的个位

        minuteTens = (TextView) view.findViewById(R.id.tvCountDownMinute1); // 分的十位
        minuteOnes = (TextView) view.findViewById(R.id.tvCountDownMinute2); // 分的个位

        secondTens = (TextView) view.findViewById(R.id.tvCountDownSecond1); // 秒的十位
        secondOnes = (TextView) view.findViewById(R.id.tvCountDownSecond2); // 秒的个位

        msTens = (TextView) view.findViewById(R.id.tvCountDownMSecond1); // 10毫秒的十位
        msOnes = (TextView) view.findViewById(R.id.tvCountDownMSecond2); // 10毫秒的个位

        qdLayout = view.findViewById(R.id.ll_qd);
        timerLayout = view.findViewById(R.id.ll_timer);

        hourLayout = view.findViewById(R.id.ll_hour);
        msLayout = view.findViewById(R.id.ll_MSecond);
        dayLayout = view.findViewById(R.id.ll_day);
        this.addView(view);
        this.invalidate();
    }

    /**
     * Always stores the new values, but parses nowTimeText and starts the loop only when no tick
     * is queued; a call while the loop runs keeps the current nowMillis.
     */
    public void bindData(String startTime, String endTime, ImageView process, Button startBtn,
                         ArrayList<HongBaoMainBean.getEnvelopVos> envelops, TextView title,
                         Button detailBtn, String nowTime) {
        startTimeText = startTime;
        endTimeText = endTime;
        startButton = startBtn;
        processImage = process;
        titleText = title;
        detailButton = detailBtn;
        envelopes = envelops;
        nowTimeText = nowTime;
        if (!timerHandler.hasMessages(0)) {
            // An empty start string hides the whole view and shows the layout for the no-time
            // state without starting the loop.
            if (TextUtils.isEmpty(startTime)) {
                setVisibility(View.GONE);
                qdLayout.setVisibility(VISIBLE);
                timerLayout.setVisibility(GONE);
            } else {
                qdLayout.setVisibility(GONE);
                timerLayout.setVisibility(VISIBLE);
                try {
                    Date dateE;
                    Calendar calendarE;
                    dateE = dateFormat.parse(nowTimeText);
                    calendarE = Calendar.getInstance();
                    calendarE.setTime(dateE);

                    // If nowTimeText fails to parse, nowMillis keeps its previous value, which is
                    // 0 on the first call, and the loop still starts.
                    nowMillis = calendarE.getTimeInMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Clears the one-second loop and the 10 ms loop. The 10 ms loop starts again on the next
     * running tick.
     */
    public void stopTimer() {
        timerHandler.removeCallbacksAndMessages(null);
        msHandler.removeCallbacksAndMessages(null);
        hasStartedTick = 0;
    }
}
