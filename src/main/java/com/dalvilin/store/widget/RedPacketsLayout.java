/*
 * Rains image views from the top of this layout to the bottom. start(data) turns the data's
 * per-entry weights into running totals and starts a background thread that asks the UI handler
 * for one new view every 150 ms until a stop flag is set by stop() or detaching. Each view's entry
 * is chosen by drawing 0 to 100 against the running totals, which decides its image and fall time.
 * Tapping a view reports the entry's count to the listener, bursts three particle effects, halts
 * its fall and flies it toward a point near the top while it shrinks and spins, then removes it.
 * Sizes come from the screen and from onMeasure.
 */
package com.dalvilin.store.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.BigRedBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

public class RedPacketsLayout extends RelativeLayout {
    /**
     * Scaled from a 750 by 1334 reference layout: on a 1080 by 1920 screen the width is
     * 1080*102/750 = 146 and the height is 1920*118/1334 = 169, after integer truncation.
     */
    private int packetWidth;
    private int packetHeight;
    /**
     * Updated on each measure; createFallAnimator needs containerWidth greater than packetWidth,
     * or Random.nextInt throws.
     */
    private int containerWidth;
    private int containerHeight;

    private Thread sendThread = null;
    /**
     * Message 1 adds one packet; the handler is bound to the looper of the thread that creates the
     * layout.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                addPacket();
            }
        }
    };
    private RelativeLayout.LayoutParams packetLayoutParams;
    private Context context;
    /**
     * Read by the send thread each loop; nothing here sets it back to false, so start() after
     * stop() or after detaching gets a loop that ends at once.
     */
    private boolean stopped;

    /**
     * 速度的级别，1-6，1最慢
     */
    private Integer[] durations = new Integer[6];

    private Random random = new Random();
    private LinkedBlockingQueue<View> viewQueue = new LinkedBlockingQueue<View>();

    /**
     * Set by start(); addPacket and click handling index its entry list by type.
     */
    BigRedBean redBeanData;
    /**
     * The type drawn for the most recently added packet.
     */
    int currentType;

    /**
     * Running totals of entry weights, e.g. weights 50, 30, 20 give 50, 80, 100; buildWeights
     * appends without clearing.
     */
    ArrayList<Integer> cumulativeWeights = new ArrayList<>();

    public RedPacketsLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RedPacketsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RedPacketsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setOnItemClickLitener(OnRedPacketClickListener mOnItemClickLitener) {
        this.clickListener = mOnItemClickLitener;
    }

    public OnRedPacketClickListener clickListener;

    /**
     * Type 0 falls in 3000 ms and each later type 200 ms faster, down to 2000 ms for type 5.
     */
    private void initView() {
        durations[0] = 3000;
        durations[1] = 2800;
        durations[2] = 2600;
        durations[3] = 2400;
        durations[4] = 2200;
        durations[5] = 2000;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        int screenWidthValue = 750;
        packetHeight = height * 118 / 1334;
        packetWidth = width * 102 / screenWidthValue;

        // One params object is shared by all packets; it only sets size and top alignment, and the
        // fall animator moves each view with setX/setY.
        packetLayoutParams = new RelativeLayout.LayoutParams(packetWidth, packetHeight);
        packetLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        containerWidth = getMeasuredWidth();
        containerHeight = getMeasuredHeight();
    }

    /**
     * 按红包权重生成累计权重表
     */
    private void buildWeights() {
        // Weights are parsed from strings, so a non-numeric weight throws NumberFormatException.
        for (BigRedBean.RedBean redBean : redBeanData.redEnvelopeVos) {
            if (cumulativeWeights.size() == 0) {
                cumulativeWeights.add(Integer.parseInt(redBean.weights));
            } else {
                cumulativeWeights.add(cumulativeWeights.get(cumulativeWeights.size() - 1) + Integer.parseInt(redBean.weights));
            }
        }
    }

    /**
     * Returns the first index whose running total is at least the draw: with 50, 80, 100, draws
     * 0–50 give 0, 51–80 give 1 and 81–100 give 2; if the totals end below 100, higher draws give
     * -1.
     */
    private int getTypeByWeight(int weight) {
        for (int i = 0; i < cumulativeWeights.size(); i++) {
            if (weight <= cumulativeWeights.get(i)) {
                Log.d("score", "getType:" + cumulativeWeights.get(i) + " i:" + i + " currentWeight:" + weight);
                return i;
            }
        }
        return -1;
    }


    /**
     * Types 0 to 5 map straight to durations; any other type, including -1, gets the fastest 2000
     * ms.
     */
    private int getDuration(int type) {
        if (type >= 0 && type <= 5) {
            return durations[type];
        }
        return durations[5];
    }


    /**
     * Views with no valid type get no image and no tags, so taps on them do nothing, but they
     * still fall and are removed at the end.
     */
    private void addPacket() {
        final ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(packetLayoutParams);
        ValueAnimator va;
        // nextInt(101) draws 0 to 100 inclusive.
        int i = random.nextInt(101);
        currentType = getTypeByWeight(i);
        va = createFallAnimator(iv, currentType);
        Log.d("HttpUtil", "mRandom------------数据------------------" + currentType + i);
        if (redBeanData.redEnvelopeVos.size() != 0 && currentType >= 0) {
            ImageUtils2.displayImage(getContext(), iv, redBeanData.redEnvelopeVos.get(currentType).redEnvelopeImgUrl);
            //设置tag位置
            iv.setTag(R.id.tag_first, currentType);
            // The click handler reads back the type and the fall animator from these tags.
            iv.setTag(R.id.tag_second, va);
        }
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Untagged packets have no entry behind them and are ignored.
                Object typeTag = v.getTag(R.id.tag_first);
                if (typeTag == null) {
                    return;
                }
                int tempType = (int) typeTag;
                // The score is the tapped entry's count, parsed from its string.
                int mScore = Integer.parseInt(redBeanData.redEnvelopeVos.get(tempType).redEnvelopeCount);
                Log.d("Score", "------------mScore-------------------------" + mScore);
                if (clickListener != null) {
                    clickListener.onRedPacketClick(mScore, true);
                }
                //播放动画
                playEffectA(v);
                playEffectB(v);
                playEffectC(v);
                ValueAnimator tempVa = (ValueAnimator) v.getTag(R.id.tag_second);
                // Pausing rather than cancelling keeps the fall animator's end listener from
                // firing, which would remove the view before the fly-away animation.
                tempVa.pause();
                // Clearing the listener stops a second tap from scoring the same packet again.
                v.setOnClickListener(null);
                flyToTarget(v);
            }
        });
        // The view is added before its animator starts, so the first update finds it in the
        // layout.
        addView(iv);

        va.start();
    }

    /**
     * The context is cast to Activity for the particle system; 130 is the particle cap, each
     * particle lives 500 ms, and 30 per second are emitted for 500 ms; A varies speed from 0.1 to
     * 0.5 while B and C use 0.5.
     */
    private void playEffectA(View tempView) {

        new com.plattysoft.leonids.ParticleSystem((Activity) context, 130, R.drawable.pica, 500L)
                .setSpeedModuleAndAngleRange(0.1f, 0.5f, 0, 360)
                .setScaleRange(0.5f, 1.0f)
                .emit(tempView, 30, 500);
    }

    private void playEffectB(View tempView) {

        new com.plattysoft.leonids.ParticleSystem((Activity) context, 130, R.drawable.picb, 500L)
                .setSpeedModuleAndAngleRange(0.5f, 0.5f, 0, 360)
                .setScaleRange(0.5f, 1.0f)
                .emit(tempView, 30, 500);
    }

    private void playEffectC(View tempView) {

        new com.plattysoft.leonids.ParticleSystem((Activity) context, 130, R.drawable.picc, 500L)
                .setSpeedModuleAndAngleRange(0.5f, 0.5f, 0, 360)
                .setScaleRange(0.5f, 1.0f)
                .emit(tempView, 30, 500);
    }

    /**
     * Call after the layout has been measured; each call starts another sending thread and appends
     * to the weight table.
     */
    public void start(BigRedBean mRedBeanData) {
        redBeanData = mRedBeanData;
        buildWeights();
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stopped) {
                    try {
                        // One packet per 150 ms, about 6 or 7 a second; exceptions are printed and
                        // the loop keeps going.
                        Thread.sleep(150);
                        uiHandler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sendThread.start();

    }


    /**
     * The send loop ends after its current sleep; packets already falling finish their animations.
     */
    public void stop() {
        stopped = true;
    }


    private ValueAnimator createFallAnimator(View viewToAnimate, int type) {

        PointFEvaluator pointFEvaluator = new PointFEvaluator();
        // 竖直下落，起点和终点的x相同
        int startX = random.nextInt(containerWidth - packetWidth);
        // Starts fully above the top edge at -packetHeight and ends at containerHeight, just past
        // the bottom, at a random x from 0 up to containerWidth - packetWidth, so the packet stays
        // within the width.
        ValueAnimator va = ValueAnimator.ofObject(pointFEvaluator, new PointF(startX, -packetHeight), new PointF(startX, containerHeight));

        va.addUpdateListener(new PointUpdateListener(viewToAnimate));
        va.addListener(new AnimatorEndRemover(viewToAnimate));
        va.setTarget(viewToAnimate);
        va.setDuration(getDuration(type));
        va.setInterpolator(new AccelerateInterpolator());
        return va;
    }


    /**
     * The destination is screen width / 3.5 and screen height / 21, e.g. (308.6, 91.4) on 1080 by
     * 1920, applied with setX/setY and so in this layout's coordinates.
     */
    private void flyToTarget(final View target) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        float desWidth = wm.getDefaultDisplay().getWidth();
        float desHeight = wm.getDefaultDisplay().getHeight();

        ValueAnimator va = ValueAnimator.ofObject(new FlyPointEvaluator(),
                new PointF(target.getX(), target.getY()), new PointF((float) (desWidth / 3.5), desHeight / 21));

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                target.setX(p.x);
                target.setY(p.y);
            }
        });

        ValueAnimator vaScale = ValueAnimator.ofFloat(1f, 0.6f);
        vaScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setScaleX((float) animation.getAnimatedValue());
                target.setScaleY((float) animation.getAnimatedValue());
            }
        });
        vaScale.setTarget(target);

        ObjectAnimator oa = ObjectAnimator.ofFloat(target, "rotation", 0, 360);
        AnimatorSet as = new AnimatorSet();
        // Move, shrink from 1 to 0.6 and one full turn run together over 700 ms.
        as.playTogether(va, vaScale, oa);
        as.setDuration(700);
        as.setTarget(target);
        as.setInterpolator(new AccelerateInterpolator());
        // Removes the view once the fly-away ends.
        as.addListener(new AnimatorEndRemover(target));
        as.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the send loop so no new packets are requested after detaching.
        stopped = true;
    }

    /**
     * Moves the view to each animated point
     */
    private class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View viewToAnimate;

        public PointUpdateListener(View targetView) {
            this.viewToAnimate = targetView;
        }

        /**
         * Copies the animated point to the view's x and y on every frame.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF p = (PointF) animation.getAnimatedValue();
            viewToAnimate.setX(p.x);
            viewToAnimate.setY(p.y);
        }
    }

    /**
     * Listener to remove a View from a ViewGroup upon an Animation end
     */
    private class AnimatorEndRemover extends AnimatorListenerAdapter {
        private View viewToRemove;

        public AnimatorEndRemover(View viewToRemove) {
            this.viewToRemove = viewToRemove;
        }

        /**
         * Also runs when the animation is cancelled, since cancelling ends the animator.
         */
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            RedPacketsLayout.this.removeView(viewToRemove);
        }
    }

    private static final String TAG = "RedPacketsLayout";

    /**
     * score is the tapped entry's parsed count; isRed is true in every call made here.
     */
    public interface OnRedPacketClickListener {
        public void onRedPacketClick(int score, boolean isRed);
    }

}
