/*
 * Runs a deprecated sale screen with a banner, a horizontal row of time slots driving a countdown,
 * and a non-scrolling product list, all inside a pull-to-refresh SpringView. Both loads post the
 * same form to findAppActivityVo and differ only in the callback. ActivityDataCallback handles the
 * first load and pull refresh; it fills the time slots, the banner and the products.
 * TimerDataCallback handles time-slot taps; it fills the time slots, restarts the countdown and
 * replaces the products, but it leaves the banner alone. The top-right icon opens a popup of
 * navigation shortcuts, some of which ask for login first.
 */
package com.dalvilin.store.activity.Friday;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.friday.CountDownAdapter;
import com.dalvilin.store.adapter.friday.SeckillAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FridayNewBean;
import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.MZBannerView;
import com.dalvilin.store.widget.MainPageHeaderView;
import com.dalvilin.store.widget.SickillCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Deprecated
public class FridayNewActivity extends WYBaseActivity {

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tvPersonalInformation)
    TextView tvPersonalInformation;
    @BindView(R.id.mzv_viewpager)
    MZBannerView mzvViewpager;
    @BindView(R.id.rlv_time)
    RecyclerView rlvTime;
    @BindView(R.id.rlv_friday_content)
    RecyclerView rlvFridayContent;
    @BindView(R.id.ll_counttimer)
    LinearLayout llCounttimer;
    @BindView(R.id.tv_friday_timer)
    TextView tvFridayTimer;
    @BindView(R.id.countDownTimer)
    SickillCountDownTimer countDownTimer;
    @BindView(R.id.ll_friday_counttime)
    RelativeLayout llFridayCounttime;
    @BindView(R.id.rl_friday_blank)
    RelativeLayout rlFridayBlank;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    @BindView(R.id.springView)
    SpringView springView;
    private PopupWindow popupWindow;
    /**
     * Sent as timeId on every request. It starts empty, each slot tap replaces it, and pull
     * refresh reuses the latest value.
     */
    private String selectedTimeId = "";
    /**
     * Given the countdown timer and its row and label views on construction.
     */
    private CountDownAdapter timeAdapter;
    /**
     * Rebuilt on each response, because SeckillAdapter takes newTime only through its constructor.
     */
    private SeckillAdapter productAdapter;
    private MainPageHeaderView springHeader;
    /**
     * The latest response from either request.
     */
    private FridayNewBean data;
    /**
     * The response whose images the banner currently shows. Banner taps read topImgInfoVos
     * from it.
     */
    private FridayNewBean bannerData;

    @Override
    protected void initData() {
        springHeader = new MainPageHeaderView(this, new MainPageHeaderView.HeaderPullListener() {
            @Override
            public void onPulled() {

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(springHeader);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The spring header is released at once; the loading dialog from loadActivityData
                // shows progress instead.
                springView.onFinishFreshAndLoad();
                // Refresh reloads the whole page for the current slot, banner included.
                loadActivityData(selectedTimeId);
            }

            @Override
            public void onLoadmore() {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Time slots are laid out in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTime.setLayoutManager(linearLayoutManager);
        timeAdapter = new CountDownAdapter(this, countDownTimer, llCounttimer, tvFridayTimer);
        rlvTime.setAdapter(timeAdapter);
        timeAdapter.setOnTimeClickListener(new CountDownAdapter.OnTimeClickListener() {
            @Override
            public void onTimeClick(int position, String selectTime) {
                selectedTimeId = selectTime;
                // The countdown row stays hidden until TimerDataCallback restarts the timer for
                // the new slot.
                llCounttimer.setVisibility(View.GONE);
                loadTimerData(selectedTimeId);
            }
        });

        initContentList();
        // The first load goes out before any slot is tapped, with selectedTimeId still at its
        // initial value.
        loadActivityData(selectedTimeId);
        mzvViewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

            @Override
            public void onPageClick(View view, int position) {
                // Page positions index topImgInfoVos of bannerData. That matches the pages shown,
                // because setPages was given the images of that same response in list order.
                FridayNewActivity.this.onBannerClick(bannerData.topImgInfoVos.get(position).type, position);
            }
        });
    }

    private void initContentList() {
        // Vertical scrolling is turned off, so this list never scrolls on its own and only the
        // enclosing layout moves.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rlvFridayContent.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFridayContent.setFocusable(false);
    }

    /**
     * Same request as loadTimerData; only the callback differs, and so does which parts of the
     * screen get refreshed.
     */
    public void loadActivityData(String id) {
        showLoadingDialog();
        // type and checkCode are always "1"; only timeId varies.
        FormBody formBody = new FormBody.Builder().add("type", "1").add("checkCode", "1").add("timeId", id).build();
        ApiEndpoints.findAppActivityVo(formBody, new ActivityDataCallback());
    }

    public void loadTimerData(String id) {
        showLoadingDialog();
        FormBody formBody = new FormBody.Builder().add("type", "1").add("checkCode", "1").add("timeId", id).build();
        ApiEndpoints.findAppActivityVo(formBody, new TimerDataCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rltBack, R.id.ivMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.ivMessage:
                showPopupMenu(view);
                break;
        }
    }


    /**
     * 弹出右上角菜单
     */
    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);

        // The popup is focusable, created with true as its last argument, and sized to its
        // content.
        popupWindow = new PopupWindow(contentView,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // Receives the anchor's x and y on screen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Setting a background drawable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Offsets the popup to the anchor's bottom-right corner. For example, an 80×80 icon at
        // (900, 60) gives (980, 140).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,location[0] + view.getWidth(), location[1] + view.getHeight());


        popupWindow.showAsDropDown(view);//设置pop显示的位置，anchor是锚点，在谁上面显示

        LinearLayout ll_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_main = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_brows = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);
        LinearLayout ll_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);

        // The message center needs login; without it, NavigationUtils.login takes over.
        ll_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(FridayNewActivity.this, NewCenterActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FridayNewActivity.this, MainPageHeadV3Activity.class));
                popupWindow.dismiss();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FridayNewActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        // The attention and browse-history entries need login; without it, LoginActivity opens
        // instead.
        ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(FridayNewActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    Intent intent = new Intent(FridayNewActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ll_brows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(FridayNewActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    Intent intent = new Intent(FridayNewActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * type comes from the tapped banner entry. 1 opens value as a web page titled with name, 2
     * opens the product whose id is value, and 3 opens the store whose merchantId is value. Any
     * other type does nothing.
     */
    private void onBannerClick(int type, int position) {
        switch (type) {
            case 1:
                // 跳转url
                H5BrowserActivity.start(this, bannerData.topImgInfoVos.get(position).value, bannerData.topImgInfoVos.get(position).name);
                break;
            case 2:
                // 跳到商品详情
                ProductNavigator.openProductDetail(this, bannerData.topImgInfoVos.get(position).value);
                break;
            case 3:
                // 进入商店页面
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("merchantId", bannerData.topImgInfoVos.get(position).value);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner from turning pages while the screen is hidden.
        mzvViewpager.pause();//停止翻页
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerData becomes non-null only after a response with at least one image, so the banner
        // restarts only once it has pages.
        if (bannerData != null) {
            mzvViewpager.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        countDownTimer.stopCountDown();
    }


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_friday_new;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_friday_new;
    }

    private class ActivityDataCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String json) {
            if (!TextUtils.isEmpty(json)) {
                // The JSON is parsed on the callback's thread before anything moves to the UI
                // thread. The result is stored in data even when the activity is finishing.
                data = gson.fromJson(json, FridayNewBean.class);
                // A finishing activity skips all view updates.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // newTime is passed along with the slots, to the time adapter here and
                            // to each new SeckillAdapter below.
                            timeAdapter.setItems(data.productActivityTimes, data.newTime);
                            List<String> list = new ArrayList<>();
                            // Image URLs are collected in list order, so banner page i shows
                            // topImgInfoVos[i].
                            for (int i = 0; i < data.topImgInfoVos.size(); i++) {
                                list.add(data.topImgInfoVos.get(i).img);
                            }
                            // An empty image list leaves the earlier banner pages and bannerData
                            // untouched, so taps still resolve against that earlier response.
                            if (list.size() > 0) {
                                bannerData = data;
                                mzvViewpager.setIndicatorVisible(false);
                                mzvViewpager.setPages(list, new HolderFactory() {
                                    @Override
                                    public ItemHolder createHolder() {
                                        return new BannerImageHolder();
                                    }
                                });
                                mzvViewpager.start();
                            }
                            productAdapter = new SeckillAdapter(FridayNewActivity.this, data.newTime);
                            rlvFridayContent.setAdapter(productAdapter);
                            // The blank panel shows only when the slot has no products.
                            if (data.appActivityProductVoList.size() > 0) {
                                rlFridayBlank.setVisibility(View.GONE);
                            } else {
                                rlFridayBlank.setVisibility(View.VISIBLE);
                            }
                            productAdapter.setItems(data.appActivityProductVoList);
                        }

                    });
                }
            } else {
                // An empty payload only hides the loading dialog; the content already shown stays.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The dialog is hidden first, and the toast is skipped once the activity is
                    // finishing.
                    if (!isFinishing()) {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                }
            });

        }
    }


    private class TimerDataCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String json) {
            if (!TextUtils.isEmpty(json)) {
                // Overwrites the shared data field, but bannerData is not touched, so the banner
                // keeps the response it was built from.
                data = gson.fromJson(json, FridayNewBean.class);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            timeAdapter.setItems(data.productActivityTimes, data.newTime);
                            // The countdown restarts from the response's startTime, endTime and
                            // newTime and reuses the row and label views hidden when the slot was
                            // tapped.
                            countDownTimer.startCountDown(data.startTime, data.endTime, data.newTime, llCounttimer, tvFridayTimer);
                            productAdapter = new SeckillAdapter(FridayNewActivity.this, data.newTime);
                            rlvFridayContent.setAdapter(productAdapter);
                            if (data.appActivityProductVoList.size() > 0) {
                                rlFridayBlank.setVisibility(View.GONE);
                            } else {
                                rlFridayBlank.setVisibility(View.VISIBLE);
                            }
                            productAdapter.setItems(data.appActivityProductVoList);
                        }

                    });
                }
            } else {
                // As with the page load, an empty payload only hides the loading dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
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


    /**
     * Builds banner pages. createView must run before bindView, because bindView draws into the
     * ImageView kept by the latest createView call.
     */
    public static class BannerImageHolder implements ItemHolder<String> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            // The page's image URL is drawn with rounded corners, with R.drawable.blank as the
            // fallback image.
            ImageUtils2.displayRoundImage(data, 16, 15, R.drawable.blank, bannerImage);
        }
    }

}
