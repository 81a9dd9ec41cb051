/*
 * Runs a 16-cell lucky-draw ring. startSpin starts a chain of Handler messages that moves the
 * focus one cell per message. The delay between messages comes from getInterruptTime, which speeds
 * the ring up and, once stopAt sets stopping, slows it back to its maximum. The spin ends when the
 * delay is back at MAX_INTERVAL and the focus lands on the target index, and OnStopListener.onStop
 * then receives that index. focusIndex, intervalMs, tickCount, spinning and stopping are state
 * shared between these calls and the message loop.
 */
package com.dalvilin.store.widget.CheckInView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvilin.store.R;

/**
 * 打卡抽奖 猴子面板
 */

public class CheckInMonkeyPanelView extends FrameLayout {
    private static final String TAG = "CheckInMonkeyPanelView";

    private CheckInPanelItemView item7View;
    private CheckInPanelItemView item1View;
    private CheckInPanelItemView item12View;
    private CheckInPanelItemView item18View;
    private CheckInPanelItemView item24View;
    private CheckInPanelItemView item23View;
    private CheckInPanelItemView item22View;
    private CheckInPanelItemView item21View;
    private CheckInPanelItemView item20View;
    private CheckInPanelItemView item19View;
    private CheckInPanelItemView item13View;
    private CheckInPanelItemView item6View;
    private CheckInPanelItemView item5View;
    private CheckInPanelItemView item4View;
    private CheckInPanelItemView item3View;
    private CheckInPanelItemView item2View;
    /**
     * Cells in ring order, filled by bindItemViews; focusIndex, targetIndex and onStop all use
     * positions in this array, not view ids.
     */
    private CheckInPanelItemView[] panelItems = new CheckInPanelItemView[16];
    private ImageView[] dotImages = new ImageView[4];

    /**
     * Per-cell defaults in ring order; the constructor does not apply them to the cells, and
     * setData replaces and applies them.
     */
    private String[] rewardRates = {"0.1%", "0.2%", "0.3%", "0.4%", "0.5%", "0.6%", "0.7%", "0.8%", "0.9%", "1.0%", "1.1%", "1.2%", "1.3%", "1.4%", "1.5%", "16%"};
    private String[] rewardCounts = {"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
    private String[] rewardTexts = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    //获得焦点的位置索引
    private int focusIndex = 0;
    //计数器
    private int tickCount = 0;
    //停止的位置索引
    private int targetIndex = 0;
    //闪灯活性索引
    private int dotIndex = 0;
    //闪灯线程是否运行
    private boolean blinking = false;
    //是否正在抽奖
    private boolean spinning = false;
    //是否已经抽中并开始减速
    private boolean stopping = false;
    //时间间隔
    private int intervalMs = 100;
    /**
     * A spin starts at MAX_INTERVAL, speeds up to MIN_INTERVAL and must be back at MAX_INTERVAL
     * before it can end.
     */
    private static final int MAX_INTERVAL = 100;
    private static final int MIN_INTERVAL = 50;
    //执行结束监听
    private OnStopListener stopListener;


    public CheckInMonkeyPanelView(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_checkin_lucky_mokey_panel, this);
        bindItemViews();
    }


    public CheckInMonkeyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public CheckInMonkeyPanelView(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Fixes the ring order: index 0 is item7, indexes 1 to 6 are item1 to item6, then item12,
     * item18, item24, item23 down to item19, and item13 last, after which the focus wraps to 0.
     */
    private void bindItemViews() {
        item1View = (CheckInPanelItemView) findViewById(R.id.item1);
        item2View = (CheckInPanelItemView) findViewById(R.id.item2);
        item3View = (CheckInPanelItemView) findViewById(R.id.item3);
        item4View = (CheckInPanelItemView) findViewById(R.id.item4);
        item5View = (CheckInPanelItemView) findViewById(R.id.item5);
        item6View = (CheckInPanelItemView) findViewById(R.id.item6);
        item7View = (CheckInPanelItemView) findViewById(R.id.item7);
        item12View = (CheckInPanelItemView) findViewById(R.id.item12);
        item13View = (CheckInPanelItemView) findViewById(R.id.item13);
        item18View = (CheckInPanelItemView) findViewById(R.id.item18);
        item19View = (CheckInPanelItemView) findViewById(R.id.item19);
        item20View = (CheckInPanelItemView) findViewById(R.id.item20);
        item21View = (CheckInPanelItemView) findViewById(R.id.item21);
        item22View = (CheckInPanelItemView) findViewById(R.id.item22);
        item23View = (CheckInPanelItemView) findViewById(R.id.item23);
        item24View = (CheckInPanelItemView) findViewById(R.id.item24);
        panelItems[0] = item7View;
        panelItems[1] = item1View;
        panelItems[2] = item2View;
        panelItems[3] = item3View;
        panelItems[4] = item4View;
        panelItems[5] = item5View;
        panelItems[6] = item6View;
        panelItems[7] = item12View;
        panelItems[8] = item18View;
        panelItems[9] = item24View;
        panelItems[10] = item23View;
        panelItems[11] = item22View;
        panelItems[12] = item21View;
        panelItems[13] = item20View;
        panelItems[14] = item19View;
        panelItems[15] = item13View;
    }

    /**
     * Clearing spinning makes the next queued spin message do nothing, which ends the chain;
     * clearing blinking ends the dot thread after its current sleep.
     */
    private void resetState() {
        blinking = false;
        spinning = false;
        stopping = false;
    }

    /**
     * Each array needs at least 16 entries. Cell i gets rewardRates[i] as its rate,
     * rewardCounts[i] as the argument the cell loads as an image path, and rewardTexts[i] as its
     * type text.
     */
    public void setData(String[] rewardRates, String[] rewardCounts, String[] rewardTexts) {
        this.rewardRates = rewardRates;
        this.rewardCounts = rewardCounts;
        this.rewardTexts = rewardTexts;
        for (int i = 0; i < panelItems.length; i++) {
            panelItems[i].setItemData(this.rewardRates[i], this.rewardCounts[i], this.rewardTexts[i]);
        }
    }

    /**
     * Sleeps 250 ms per round off the UI thread and posts the dot change back, since views may
     * only be changed on the UI thread.
     */
    private void startDotBlink() {
        blinking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (blinking) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // dotIndex modulo 4 picks the one visible dot: a dotIndex of 5 shows
                            // dot 1 and hides dots 2, 3 and 0.
                            if (dotImages.length == 4) {
                                dotImages[dotIndex % 4].setVisibility(VISIBLE);
                                dotImages[(dotIndex + 1) % 4].setVisibility(GONE);
                                dotImages[(dotIndex + 2) % 4].setVisibility(GONE);
                                dotImages[(dotIndex + 3) % 4].setVisibility(GONE);
                                dotIndex++;
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Called once per focus step. While spinning, the first 16 ticks stay at 100 ms. After that
     * each tick drops 10 ms down to 50: ticks 16 to 20 give 90, 80, 70, 60, 50. Once stopping,
     * each tick adds 10 ms back up to 100. startSpin resets tickCount for each spin.
     */
    private long getInterruptTime() {
        tickCount++;
        if (stopping) {
            // Starting from 50 ms, five stopping ticks (60, 70, 80, 90, 100) bring the delay back
            // to the cap.
            intervalMs += 10;
            if (intervalMs > MAX_INTERVAL) {
                intervalMs = MAX_INTERVAL;
            }
        } else {
            if (tickCount / panelItems.length > 0) {
                intervalMs -= 10;
            }
            if (intervalMs < MIN_INTERVAL) {
                intervalMs = MIN_INTERVAL;
            }
        }
        return intervalMs;
    }

    public boolean isSpinning() {
        return spinning;
    }

    /**
     * focusIndex is not reset, so a new spin moves on from the cell where the last one stopped.
     * stopping is cleared here, so stopAt must be called after startSpin to take effect.
     */
    public void startSpin() {
        spinning = true;
        stopping = false;
        intervalMs = MAX_INTERVAL;
        tickCount = 0;
        // The Handler is bound to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (spinning) {
                    int lastFocusIndex = focusIndex;
                    focusIndex++;
                    if (focusIndex >= panelItems.length) {
                        focusIndex = 0;
                    }
                    panelItems[lastFocusIndex].setFocus(false);
                    panelItems[focusIndex].setFocus(true);
                    // Example: with targetIndex 3 and stopAt called while the delay is 50 ms, the
                    // delay first climbs back to 100 ms. The spin then ends the next time the
                    // focus lands on index 3. A target outside 0 to 15 never matches, so the chain
                    // never ends.
                    if (stopping && intervalMs == MAX_INTERVAL && targetIndex == focusIndex) {
                        // spinning is cleared before the callback, so isSpinning already returns
                        // false inside onStop and no further message is queued.
                        spinning = false;
                        stopListener.onStop(targetIndex);
                    } else {
                        sendEmptyMessageDelayed(0, getInterruptTime());
                    }
                }
            }
        };
        handler.sendEmptyMessage(0);


    }

    public void setOnStopListener(OnStopListener stopListener){
        this.stopListener = stopListener;
    }

    public void stopAt(int index) {
        this.targetIndex = index;
        stopping = true;
    }

    public interface OnStopListener {
        void onStop(int targetIndex);
    }
}
