/*
 * Shows a timed activity page made of a product list, a top banner and a countdown. initData
 * installs the pull-to-refresh header and a non-scrolling product list, then loadActivityData
 * posts a type 1 form to findAppActivityVo. ActivityDataCallback parses the reply into a
 * FridayActivityBean and, on the UI thread, fills the adapter, rebuilds the banner and its dots
 * and starts the countdown. Pulling to refresh repeats the same request. The rules button fetches
 * help info and opens its first content URL in H5BrowserActivity, and the message icon opens a
 * popup of navigation shortcuts, some of them gated on login.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.FridaySeckillAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FridayActivityBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.SickillCountDownTimer;
import com.dalvilin.store.widget.MainPageHeaderView;
import com.dalvilin.store.widget.RollViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Deprecated
public class FridayActivity extends WYBaseActivity {
    /**
     * Shared by the first load and every refresh, so all replies land in the same handler.
     */
    private FridayActivity.ActivityDataCallback dataCallback = new FridayActivity.ActivityDataCallback();

    /**
     * Last parsed reply, replaced on each successful load and read inside the UI-thread runnable.
     */
    private FridayActivityBean activityBean;
    private FridaySeckillAdapter adapter;
    /**
     * Rebuilt by initDots and handed to each new RollViewPager.
     */
    private List<View> dotViews = new ArrayList<>();
    /**
     * Copy of the latest non-empty banner URL list; initDots makes one dot per entry.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private RollViewPager bannerView;
    @BindView(R.id.springView) SpringView springView;
    @BindView(R.id.btn_activity_rull) Button btnActivityRull;
    @BindView(R.id.rlv_friday_content) RecyclerView rlvFridayContent;
    @BindView(R.id.rl_banner) RelativeLayout rlBanner;
    @BindView(R.id.ll_commodity_viewpager) LinearLayout llCommodityViewpager;
    @BindView(R.id.ll_commodity_detail_dots) LinearLayout llCommodityDetailDots;
    @BindView(R.id.iv_friday_p1) ImageView ivFridayP1;
    @BindView(R.id.iv_friday_p2) ImageView ivFridayP2;
    @BindView(R.id.rlv_friday_pic) RecyclerView rlvFridayPic;
    @BindView(R.id.v_friday_v3) View vFridayV3;
    @BindView(R.id.ll_counttimer) LinearLayout llCounttimer;
    @BindView(R.id.rv_activity_title) TextView rvActivityTitle;
    @BindView(R.id.tv_friday_timer) TextView tvFridayTimer;
    @BindView(R.id.countDownTimer) SickillCountDownTimer countDownTimer;
    @BindView(R.id.svContainer) ObServableScrollView svContainer;

    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeaderView(this));
        springView.setListener(new FridayActivity.RefreshListener());
        initContentList();
        loadActivityData();
    }

    private void initContentList() {
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls by
        // itself.
        LinearLayoutManager managers = new LinearLayoutManager(this) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        };
        rlvFridayContent.setLayoutManager(managers);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFridayContent.setFocusable(false);
        adapter = new FridaySeckillAdapter(this);
        rlvFridayContent.setAdapter(adapter);
    }

    /**
     * Called by initData for the first load and by onRefresh; the reply goes to dataCallback.
     */
    public void loadActivityData() {
        ApiEndpoints.findAppActivityVo(new FormBody.Builder()
                .add("type", "1")
                .build(), dataCallback);
    }

    @OnClick({ R.id.rl_aboutmine_back, R.id.rltMessage, R.id.btn_activity_rull })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rltMessage:
                showPopupMenu(view);
                break;
            case R.id.btn_activity_rull:
                // Fetches help entries of type 13; RuleContentCallback opens the first entry's
                // content under the title given here.
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "13").build(),
                        new FridayActivity.RuleContentCallback("活动规则"));
                break;
            default:
                break;
        }
    }

    private PopupWindow popupWindow;

    /**
     * Builds a new popup on every tap and wires its five entries. Because it is focusable and has
     * a background drawable, a touch outside it dismisses it.
     */
    private void showPopupMenu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
        // The anchor's screen position plus its size puts the popup at the anchor's bottom-right
        // corner. An icon at (900, 40) that is 60 by 50 gives (960, 90).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] + view.getHeight());
        popupWindow.showAsDropDown(view);  // 无偏移
        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_brow);
        // Login is checked at tap time. When logged out, this entry and the browse entry go
        // through NavigationUtils.login, while the attention entry starts LoginActivity directly.
        // This entry does not dismiss the popup on either path.
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(FridayActivity.this, NewCenterActivity.class);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(FridayActivity.this.activity);
                }

            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FridayActivity.this, MainPageHeadV3Activity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FridayActivity.this, SearchActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logged-in path dismisses the popup; a logged-out tap leaves it showing.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(FridayActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    Intent intent = new Intent(FridayActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(FridayActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(FridayActivity.this.activity);
                }
            }
        });
    }


    /**
     * Builds one indicator dot per banner URL and clears the old ones first, so repeated loads
     * don't stack. The first dot is red and the rest white: three URLs give red, white, white,
     * each 15 by 15 pixels with 15 pixels of margin on each side.
     */
    private void initDots() {

        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        // 加入点的指示
        for (int i = 0; i < bannerUrls.size(); i++) {
            View dotView = new View(FridayActivity.this);
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.red_dot);
            } else {
                dotView.setBackgroundResource(R.drawable.white_dot);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(dotView, params);
            dotViews.add(dotView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick wiring after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activiity_friday_main;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_friday;
    }

    /**
     * A refresh pull ends the spring animation at once and starts a new load; load-more pulls do
     * nothing.
     */
    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            FridayActivity.this.springView.onFinishFreshAndLoad();
            loadActivityData();
        }

        @Override
        public void onLoadmore() {
        }
    }

    /**
     * 获取活动信息
     */
    private class ActivityDataCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // The JSON is parsed before switching threads. Empty data leaves the screen and any
            // loading dialog unchanged, and a finishing activity gets no UI work.
            if (!TextUtils.isEmpty(data)) {
                activityBean = gson.fromJson(data, FridayActivityBean.class);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            adapter.setProducts(activityBean.appActivityProductVoList);
                            // The banner is rebuilt only when the reply lists at least one URL;
                            // otherwise the previous banner and dots stay in place.
                            if (activityBean.bannerTopUrl.size() > 0) {
                                bannerUrls.clear();
                                bannerUrls.addAll(activityBean.bannerTopUrl);
                                initDots();
                                // 自动轮播的布局
                                bannerView = new RollViewPager(FridayActivity.this, dotViews,
                                        new RollViewPager.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                            }
                                        });
                                bannerView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                                bannerView.setTitleTexts(null, null);
                                bannerView.setImageUrls(bannerUrls);
                                bannerView.startRoll();

                                llCommodityViewpager.removeAllViews();
                                llCommodityViewpager.addView(bannerView);
                            }
                            // The countdown gets the start time and the end time twice, plus
                            // llCounttimer and tvFridayTimer.
                            countDownTimer.startCountDown(activityBean.startTime, activityBean.endTime,
                                    activityBean.endTime, llCounttimer, tvFridayTimer);
                        }
                    });
                }
            }

        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the loading dialog is hidden even while finishing, but the
                    // refresh stop and the toast run only on a live activity.
                    hideLoadingDialog();
                    if (!isFinishing()) {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                }
            });
        }
    }

    /**
     * 规则详情
     */
    private class RuleContentCallback implements ResultCallback {
        /**
         * Title handed to H5BrowserActivity.start along with the rule URL.
         */
        private String title;

        public RuleContentCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Null or empty data ends here without hiding the loading dialog.
            if (data == null || "".equals(data)) {
                return;
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        hideLoadingDialog();
                        // The reply must be a JSON array whose first object holds a "content"
                        // string, so [{"content":"X"}] opens X. An empty array stops here, after
                        // the dialog is already hidden.
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(data);
                        JsonArray jsonArray = element.getAsJsonArray();
                        if (jsonArray.size() == 0) {
                            return;
                        }
                        String url = jsonArray.get(0).getAsJsonObject().get("content").getAsString();// 规则地址
                        H5BrowserActivity.start(FridayActivity.this, url, title);
                    }
                }
            });

        }

        @Override
        public void onResult2(String code, final String message) {
            // Same failure handling as ActivityDataCallback, but with no refresh to stop.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (!isFinishing()) {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                }
            });
        }
    }

}
