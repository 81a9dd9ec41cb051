/*
 * Splash screen that runs two independent requests: one for a status flag stored on the
 * application, and one for an advertisement. The ad response decides the flow. On failure it opens
 * the main page at once. On success it shows the ad image, makes it clickable and calls
 * scheduleNavigation(). That method posts a delayed message to the handler, which then opens
 * either the guide or the main page, and starts a three-second on-screen countdown. Every
 * navigation path first checks that the activity is still alive, because responses and delayed
 * messages can arrive after the screen has closed.
 */
package com.dalvilin.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ConfBean;
import com.dalvilin.store.bean.LoadingAdBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;

import okhttp3.FormBody;

/**
 * 启动欢迎页面
 */
public class LoadingActivity extends WYBaseActivity {


    @BindView(R.id.iv_start_load)
    ImageView ivStartLoad;
    @BindView(R.id.tv_ad_time_tip)
    TextView tv_ad_time_tip;


    private CountDownTimer countDownTimer;

    @Override
    protected int getContentLayoutId() {
        // Returns 0 for the content layout; the screen's real layout comes from
        // getExtraLayoutId().
        return 0;
    }

    /**
     * Requests a full-screen layout with the navigation bar hidden before returning the splash
     * layout, so the ad image can cover the whole display.
     */
    @Override
    protected int getExtraLayoutId() {
        // 隐藏导航栏，全屏布局
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        return R.layout.activity_start_loading;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    removeMessages(0);
                } else {
                    startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                    finish();
                }

            } else if (msg.what == 1) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    removeMessages(1);
                } else {
                    startActivity(new Intent(getBaseContext(), GuideActivity.class));
                    finish();
                }
            }
        }
    };


    @Override
    protected void initData() {

        loadAdvertisement();
        loadStatusConfig();
    }

    /**
     * Posts an empty form body. On a non-empty response it copies show_red_envelopes into the
     * application-wide counter, and on failure it leaves that counter untouched.
     */
    private void loadStatusConfig() {

        FormBody body = new FormBody.Builder().build();
        ApiEndpoints.statusConf(body, new ResultCallback() {

            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (!TextUtils.isEmpty(data)) {
                    // Runs on whatever thread delivers the callback, which is fine here because it
                    // touches no views.
                    ConfBean bean = gson.fromJson(data, ConfBean.class);
                    if (bean != null) {
                        WYApplication.getInstance().counter = bean.show_red_envelopes;
                    }
                }
            }

            @Override
            public void onResult2(String code, String msg) {

            }
        });

    }



    /***
     * 延时跳转到引导页或首页，并开始倒计时
     */
    public void scheduleNavigation() {
        // The key defaults to true, so a device that has never stored is_insurance_guide goes to
        // the guide page; only a stored false sends it to the main page.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        boolean isGuide = preferences.getBoolean("is_insurance_guide", true);
        if (isGuide) {
            // Navigation fires after 2000 ms while the countdown runs for 3000 ms, so the screen
            // normally leaves before the counter reaches its end.
            handler.sendEmptyMessageDelayed(1, 2000);
            startCountDown();
        } else {
            handler.sendEmptyMessageDelayed(0, 2000);
            startCountDown();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer writes into the text view of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data) {
            return;
        }
        /*
         * 支付相关
         */
        Bundle bundle = data.getExtras();
        // The result is matched without regard to case, so "success" and "SUCCESS" both show the
        // payment-success toast.
        String result = bundle.getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            ToastUtils.showShortText(activity, "支付成功");
        }
    }

    private void loadAdvertisement() {
        ApiEndpoints.findIndexAdvertisement(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                // If the response arrives after the screen has closed, no ad is shown and
                // scheduleNavigation() is never called, so no navigation is scheduled.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Gson returns null for an empty body, so bean can be null here; the
                            // image is then not loaded and the click listener does nothing, but
                            // navigation is still scheduled.
                            final LoadingAdBean bean = gson.fromJson(data, LoadingAdBean.class);
                            if (bean != null && bean.imgUrl != null) {
                                ImageUtils2.displayImage(getBaseContext(), ivStartLoad, bean.imgUrl);

                            }

                            ivStartLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (bean != null) {
                                        if (bean.jump_url != null) {
                                            // This branch opens the web page on top without
                                            // finishing the splash, so the pending delayed message
                                            // still fires and moves on to the guide or main page.
                                            Intent intent = new Intent(LoadingActivity.this,WYH5Activity.class);
                                            intent.putExtra("url",ApiUrls.appendLoginToken(bean.jump_url));
                                            startActivity(intent);

                                        } else {
                                            // Opens the main page first, then, if both link fields
                                            // are present, navigates to the linked content from
                                            // there, and finally finishes. The pending delayed
                                            // message then finds isFinishing() true and is
                                            // discarded.
                                            startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                                            if (bean.linkType != null && bean.linkContext != null){
                                                NavigationUtils.navigate(getBaseContext(), bean.linkType.intValue(), bean.linkContext);
                                            }
                                            finish();
                                        }
                                    }
                                }
                            });
                            // Called only after a successful ad response, so the countdown and
                            // automatic navigation depend on that request completing.
                            scheduleNavigation();
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, String msg) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a failed ad request the main page opens immediately, skipping
                            // both the guide check and the countdown.
                            startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                            finish();

                        }
                    });

                }
            }
        });
    }

    /*
    开始记时
     */
    private void startCountDown() {
        // The timer is created once and reused; start() on an existing timer restarts it from the
        // full three seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000 * 3, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time: 2500 ms left shows "2s" and
                    // 999 ms shows "0s".
                    int i = (int) (millisUntilFinished / 1000);
                    tv_ad_time_tip.setText(i + "s");
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.start();
        }
    }

}
