/*
 * Builds a store home screen from a network payload: a rotating banner, up to ten icon shortcuts,
 * a flipping headline strip, an activity grid, a list of feature modules and an endlessly paged
 * grid of recommended goods. initData sets up the widgets, first shows any JSON cached in
 * SharedPrefs, then requests fresh data, checks for an app update and may open a web page named in
 * the launching intent. Network callbacks return off the UI thread, so each one checks the
 * activity and posts its work with runOnUiThread before touching views. Successful main and module
 * payloads are saved back as raw JSON, so the cache always holds the last good response. The
 * isLoading flag and the goodsList field are shared between the scroll listener and GoodsCallback
 * to page the recommendations one request at a time.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.SearchNewActivity;
import com.dalvilin.store.activity.ShopWebViewActivity;
import com.dalvilin.store.activity.WYH5Activity;
import com.dalvilin.store.activity.integration.IntegrationActivity;
import com.dalvilin.store.activity.integration.IntegrationExchangeActivity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.adapter.ActivitiesAdapter;
import com.dalvilin.store.adapter.GoodsGridAdapter;
import com.dalvilin.store.adapter.MainPageModuleAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.DownloadInfo;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.UpdateBean;
import com.dalvilin.store.bean.mainpage.ChangeBottomButtomEvent;
import com.dalvilin.store.bean.mainpage.HotClearDataBean;
import com.dalvilin.store.bean.mainpage.MainPageInitBean;
import com.dalvilin.store.bean.mainpage.MainPageModuleBean;
import com.dalvilin.store.dialog.RedBagDialog;
import com.dalvilin.store.dialog.UpdateDialog;
import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;
import com.dalvilin.store.libcommon.event.RedBagEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.MZBannerView;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@Deprecated
public class _MainPageFragment extends MvpFragment {
    private static final String TAG = "MainPageFragment";
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.rlvModuleList)
    RecyclerView rlvModuleList;

    /**
     * Created in initModuleList; loadCache and loadModules both feed it, so initModuleList must
     * run before either.
     */
    private MainPageModuleAdapter moduleAdapter;

    @BindView(R.id.rvNewsList)
    ViewFlipper rvNewsList;

    //热卖推荐分类
    @BindView(R.id.recommondlist)
    RecyclerView recommondList;
    @BindView(R.id.lltRecommond)
    LinearLayout lltRecommond;

    private GoodsGridAdapter goodsAdapter;
    /**
     * Holds the last recommendation page with the full accumulated list; null means no page has
     * loaded yet, which makes the scroll listener ask for page 1.
     */
    private GoodsListBean goodsList = null;

    @BindView(R.id.springView)
    SpringView springView;

    //刷新控件
    private MainPageHeaderView header;

    /**
     * Set by the update check and read later in onRequestPermissionsResult to build the download;
     * it must be non-null by the time the permission result arrives.
     */
    private UpdateBean updateInfo;
    private UpdateDialog updateDialog;
    /**
     * True while a recommendation request is in flight; the scroll listener skips new requests
     * while it is set, and every GoodsCallback path clears it.
     */
    private boolean isLoading = false;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Indexed in step with the icon list in showIcons, which writes at most ten entries, so each
     * array needs at least as many slots as icons shown.
     */
    RelativeLayout[] iconLayouts;
    ImageView[] iconImages;
    TextView[] iconTitles;

    @BindView(R.id.ll_activites)
    LinearLayout ll_activites;
    @BindView(R.id.rcv_activities)
    RecyclerView rcvActivities;
    @BindView(R.id.ivhead)
    ImageView ivhead;
    @BindView(R.id.ll_head_line)
    RelativeLayout ll_head_line;
    private RedBagDialog redBagDialog;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    private void prepare() {
    }

    @Override
    protected void initData() {
        // Built before anything else so the red-bag event handler can check and show it at any
        // time.
        redBagDialog = new RedBagDialog(getActivity(), R.style.RadBagDialogTheme);
        // Widget setup runs before loadCache because cached data is drawn straight into the
        // banner, icon, news and module views.
        initBanner();
        initSpringView();
        initScrollListener();
        initModuleList();
        initRecommendList();
        // Cached JSON is drawn first so the screen is filled at once; the network loads that
        // follow replace it when they answer.
        loadCache();
        loadMainPage();
        loadModules();
        checkUpdate();
        // A data URI on the launching intent may carry a "url" query parameter; if present it is
        // opened in WYH5Activity after a one-second delay, with the login token appended.
        Uri data = getActivity().getIntent().getData();
        if (data!=null){
            String url = data.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)){
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the task ends the Timer's background thread after its
                        // single run.
                        timer.cancel();
                        android.app.Activity activity = getActivity();
                        // The fragment may be detached by the time the delay ends, in which case
                        // getActivity returns null and nothing is opened.
                        if (activity == null) {
                            return;
                        }
                        Intent it = new Intent(activity, WYH5Activity.class);
                        it.putExtra("url", ApiUrls.appendLoginTokenForOwnPage(url));
                        activity.startActivity(it);
                    }
                },1000);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lays the activities out in a two-column grid; with an odd count the first item spans both
     * columns and the rest fill rows of two. Example: five activities give one full-width row and
     * then two rows of two.
     */
    private void showActivities(ArrayList<MainPageInitBean.Activities> activities) {
            if (activities == null || activities.size() == 0) {
                 ll_activites.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < activities.size(); i++) {
                    // Every image URL gets a suffix except, for an odd count, the first one, which
                    // is the item drawn full width. Example: with three items only items 1 and 2
                    // get the suffix.
                    if(activities.size() % 2 !=0){
                        if(i != 0) activities.get(i).img_url += "-activty";
                    } else {
                        activities.get(i).img_url += "-activty";
                    }
                }
                if (activities == null || activities.size() == 0){
                    ll_activites.setVisibility(View.GONE);
                } else {
                    ll_activites.setVisibility(View.VISIBLE);
                    // Nested scrolling is off so the outer NestedScrollView handles scrolling for
                    // this grid.
                    rcvActivities.setNestedScrollingEnabled(false);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Span size must agree with the suffix rule above: 2 only for position
                            // 0 when the count is odd, 1 otherwise.
                            if (activities.size() % 2 == 0) {
                                return 1;
                            } else {
                                if (position == 0) {
                                    return 2;
                                } else {
                                    return 1;
                                }
                            }
                        }
                    });
                    rcvActivities.setLayoutManager(layoutManager);
                    rcvActivities.setAdapter(new ActivitiesAdapter(getContext(),activities));
                }
            }
    }

    /**
     * Handles one recommendation page. On success it hides the spring header, shows the section
     * and merges the page into the running list. On empty data or failure it only stops the spring
     * animation (failure also shows the message). Every path resets isLoading so the next scroll
     * to the bottom can request again.
     */
    private class GoodsCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            if (!TextUtils.isEmpty(data)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        lltRecommond.setVisibility(View.VISIBLE);
                        // The new page replaces goodsList, so the previous list is kept here and
                        // put in front of the new items. Example: 10 items from page 1 plus 10
                        // from page 2 give the adapter 20 items in page order.
                        GoodsListBean previous = goodsList;
                        goodsList = gson.fromJson(data, GoodsListBean.class);
                        if (previous != null && previous.list != null && goodsList.list != null) {
                            goodsList.list.addAll(0, previous.list);
                        }
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        goodsAdapter.replaceGoods(goodsList.list);
                        isLoading = false;
                    }
                });

            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        isLoading = false;
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Draws the last saved main and module payloads, if any, using the same paths as the live
     * responses.
     */
    private void loadCache() {
        prepare();
        if (hasMainCache()) {
            String mcache = getMainCache();
            MainPageInitBean bean = gson.fromJson(mcache, MainPageInitBean.class);
            showMainPage(bean);
        }

        if (hasModuleCache()) {
            String cache = getModuleCache();
            MainPageModuleBean bean = gson.fromJson(cache, MainPageModuleBean.class);
            moduleAdapter.setModules(bean.indexModuleVoList);
        }
    }

    private void initBanner() {
        banner.setIndicatorRes(R.drawable.viewpager_point_normal, R.drawable.viewpager_point_hl);
        banner.setIndicatorVisible(true);
        // Pages advance every 5000 milliseconds.
        banner.setDelayedTime(5000);
    }

    private void initModuleList() {
        moduleAdapter = new MainPageModuleAdapter(getActivity());
        // The module list is laid out inside the outer scroll view, so its own nested scrolling is
        // turned off.
        rlvModuleList.setNestedScrollingEnabled(false);
        rlvModuleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rlvModuleList.setAdapter(moduleAdapter);
    }

    private void initRecommendList() {
        // 设置固定大小
        recommondList.setItemAnimator(null);
        recommondList.setHasFixedSize(true);
        recommondList.setItemViewCacheSize(20);
        recommondList.setDrawingCacheEnabled(true);
        recommondList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recommondList.setNestedScrollingEnabled(false);

        // Two columns, with a 10-unit divider in the given colour matching that column count.
        recommondList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recommondList.addItemDecoration(new ListDividerItemDecoration(getActivity(), 2, 10, Color.parseColor("#fafafa")));
        ArrayList<GoodsListBean.getGoods> goods = new ArrayList<>();
        goodsAdapter = new GoodsGridAdapter(getActivity(), goods);
        goodsAdapter.setHasStableIds(true);
        recommondList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new GoodsGridAdapter.GoodsGridClickListener() {
            @Override
            public void onItemClick(View view, int position, GoodsListBean.getGoods good) {
                // A tap opens the product detail page for the tapped item's productId.
                ProductNavigator.openProductDetail(getActivity(), good.productId);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSpringView() {
        header = new MainPageHeaderView(getContext(), new MainPageHeaderView.HeaderPullListener() {
            @Override
            public void onPulled() {
            }
        });

        // Pull-to-refresh reloads only the main payload and the modules; recommendations are not
        // reloaded here, and load-more is left empty because paging is driven by the scroll
        // listener.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(header);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadMainPage();
                loadModules();
            }

            @Override
            public void onLoadmore() {
            }
        });
        springView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    header.getPullOffset();
                }
                // Returning false leaves the touch for SpringView's own handling.
                return false;
            }
        });
    }


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills every @BindView field from the view returned by the base class; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.lltSearch, R.id.lltMessage, R.id.btn_integration_transaction, R.id.btn_integration_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lltSearch:
                startActivity(new Intent(getContext(), SearchNewActivity.class))  ;
                break;
            case R.id.lltMessage:
                // The message page needs a logged-in user; otherwise the login screen is opened.
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.btn_integration_transaction:
                startActivity(new Intent(getActivity(), IntegrationActivity.class));
                break;
            case R.id.btn_integration_exchange:
                startActivity(new Intent(getActivity(), IntegrationExchangeActivity.class));
                break;
        }
    }

    /**
     * Starts loading recommendations when the scroll view reaches its exact bottom, where scrollY
     * equals the content height minus the viewport height. Example: content 3000 tall in a 1200
     * viewport triggers at scrollY 1800.
     */
    private void initScrollListener() {
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // With no page loaded, page "1" is requested; after that, nextPage from the
                    // last response is sent while hasNextPage is true; otherwise the spring is
                    // stopped and a short toast says there is no next page.
                    if (goodsList == null) {
                        //加载首页推荐
                        final FormBody.Builder parmasBuilder = new FormBody.Builder().add("pageNum", "1");
                        ApiEndpoints.recommendProducts(parmasBuilder.build(), new GoodsCallback());
                        // Set right after dispatch so further scroll events at the bottom are
                        // ignored until GoodsCallback answers.
                        isLoading = true;
                    } else if (goodsList.hasNextPage) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final FormBody.Builder parmasBuilder = new FormBody.Builder().add("pageNum", Integer.toString(goodsList.nextPage));
                                ApiEndpoints.recommendProducts(parmasBuilder.build(), new GoodsCallback());
                                isLoading = true;
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShortText(getContext(), "没有下一页了");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Draws one main payload into four areas in turn: banner, icons, headlines and activities.
     */
    private void showMainPage(MainPageInitBean bean) {
        //banner
        setupBanner(bean.bannerList);
        //icons
        showIcons(bean);
        //information
        showInformation(bean.indexInformationVo);
        //活动
        showActivities(bean.advertisement);
    }

    private void loadMainPage() {
        ApiEndpoints.dogAprilMainInit(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // The callback can arrive after the activity is finishing or gone, in which case
                // the result is dropped.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        MainPageInitBean bean = gson.fromJson(data, MainPageInitBean.class);
                        showMainPage(bean);
                        // Only payloads that have just been drawn are saved, so the cache holds
                        // the last response that was shown.
                        saveMainCache(data);
                        //通知bottom显示
                        EventBus.getDefault().post(new ChangeBottomButtomEvent());
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        // On failure the cached JSON is replayed through onResultWithData, which
                        // redraws it, saves it again and posts the bottom event once more; the
                        // error message is still shown.
                        if (hasMainCache()) {
                            onResultWithData("", "", getMainCache());
                        }
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        });
    }

    private void loadModules() {
        ApiEndpoints.dogAprilMainModule(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If parsing or applying the modules throws, the exception is caught and
                        // saveModuleCache is skipped, so a payload that fails here never replaces
                        // the cached one.
                        try {
                            MainPageModuleBean bean = gson.fromJson(data, MainPageModuleBean.class);
                            moduleAdapter.setModules(bean.indexModuleVoList);
                            saveModuleCache(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure stops the refresh animation, which a module success does not,
                        // and then replays cached modules the same way as loadMainPage.
                        springView.onFinishFreshAndLoad();
                        if (hasModuleCache()) {
                            onResultWithData("", "", getModuleCache());
                        }
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Links banner pages to their data by position. A page with an empty jumpUrl goes through
     * NavigationUtils using its type and keyData; otherwise the URL opens in WYH5Activity with the
     * login token appended.
     */
    private void setupBanner(final ArrayList<MainPageInitBean.BannerVo> banners) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View pageView, final int position) {
                MainPageInitBean.BannerVo bannerVo = banners.get(position);
                if (TextUtils.isEmpty(bannerVo.jumpUrl)){
                    NavigationUtils.navigate(getActivity(), bannerVo.type, bannerVo.keyData);
                } else {
                    Intent intent = new Intent(getActivity(), WYH5Activity.class);
                    intent.putExtra("url", ApiUrls.appendLoginToken(bannerVo.jumpUrl));
                    startActivity(intent);
                }
            }
        });

        List<String> images = new ArrayList<String>();
        for (int i = 0; i < banners.size(); i++) {
            images.add(banners.get(i).imgUrl);
        }
        // With no banners, setPages and start are skipped and the banner keeps what it had before.
        if(images != null && images.size() >0) {
            banner.setPages(images, new HolderFactory() {
                @Override
                public ItemHolder createHolder() {
                    return createBannerHolder();
                }

                BannerHolder createBannerHolder() {
                    return new BannerHolder();
                }
            });
            banner.start();
        }
    }

    /**
     * Fills the headline flipper with one view per pair built by buildNewsItems, showing the first
     * label and title of each pair. Every headline and the head image open the same top-line page.
     */
    private void showInformation(MainPageInitBean.IndexInformationVo indexInformationVo) {
        ivhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopWebViewActivity.class);
                intent.putExtra("url", ApiEndpoints.getTopLineUrl());
                startActivity(intent);
            }
        });
        ArrayList<HotClearDataBean> newsItems = buildNewsItems(indexInformationVo);
        // Old views are cleared first, because this runs once for the cache and again for the live
        // response; without this the headlines would repeat.
        rvNewsList.removeAllViews();
        // The whole headline row is hidden when there is nothing to show.
        if (newsItems.size() > 0){
            ll_head_line.setVisibility(View.VISIBLE);
            for (int i = 0; i < newsItems.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_page_news, null);

                TextView tvNewsTag1 = (TextView) view.findViewById(R.id.tvNewsTag1);
                TextView tvNews1 = (TextView) view.findViewById(R.id.tvNews1);

                tvNewsTag1.setText(newsItems.get(i).type1);
                tvNews1.setText(newsItems.get(i).title1);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShopWebViewActivity.class);
                        intent.putExtra("url", ApiEndpoints.getTopLineUrl());
                        startActivity(intent);
                    }
                });
                rvNewsList.addView(view);
            }
            rvNewsList.setAutoStart(true);
        } else {
            ll_head_line.setVisibility(View.GONE);
        }
    }


    /**
     * Groups headlines into pairs in order. If the count is odd and above one, the last item is
     * paired with the first. Example: A, B, C, D, E gives (A,B), (C,D), (E,A); a single item A
     * gives one pair with no second half. Only the first item of a pair sets url.
     */
    private ArrayList<HotClearDataBean> buildNewsItems(MainPageInitBean.IndexInformationVo indexInformationVo) {
        ArrayList<HotClearDataBean> items = new ArrayList<>();
        if (indexInformationVo == null || indexInformationVo.informationVos == null)
            return items;

        Iterator<MainPageInitBean.InformationVo> iterator = indexInformationVo.informationVos.iterator();

        MainPageInitBean.InformationVo firstItem = null;
        if (iterator.hasNext()) {
            HotClearDataBean newsItem = new HotClearDataBean();
            //拿一个
            firstItem = iterator.next();
            newsItem.title1 = firstItem.title;
            newsItem.type1 = firstItem.label;
            newsItem.url = firstItem.imgUrl;
            newsItem.content1 = firstItem.content;
            // With exactly one item the pair is returned half filled, and the loop below never
            // runs.
            if (!iterator.hasNext()) {
                items.add(newsItem);
                return items;
            }
            //再拿一个
            MainPageInitBean.InformationVo item = iterator.next();
            newsItem.title2 = item.title;
            newsItem.type2 = item.label;
            newsItem.content2 = item.content;
            items.add(newsItem);
        }
        // Each pass takes up to two items; a lone last item ends the loop after borrowing the
        // first item's fields.
        while (iterator.hasNext()) {
            HotClearDataBean newsItem = new HotClearDataBean();
            MainPageInitBean.InformationVo item = iterator.next();
            newsItem.title1 = item.title;
            newsItem.type1 = item.label;
            newsItem.url = item.imgUrl;
            newsItem.content1 = item.content;
            if (iterator.hasNext()) {
                item = iterator.next();
                newsItem.title2 = item.title;
                newsItem.type2 = item.label;
                newsItem.content2 = item.content;
                items.add(newsItem);
            } else {
                // an odd last item is paired with the first one
                if (firstItem != null) {
                    newsItem.title2 = firstItem.title;
                    newsItem.type2 = firstItem.label;
                    newsItem.content2 = firstItem.content;
                }
                items.add(newsItem);
                break;
            }
        }

        return items;
    }

    /**
     * Banner page view used by MZBannerView through HolderFactory. createView inflates the page
     * and keeps its image view; bindView loads the image URL string for that position into it.
     */
    public static class BannerHolder implements ItemHolder<String> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_page_banner, null);
            bannerImage = (ImageView) view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, final int position, String data) {
            ImageUtils2.displayImage(context, bannerImage, data);
        }
    }

    /**
     * Shows at most ten icons. Each uses the first comma-separated part of imgUrl as its image.
     * Type 4 opens a product and type 5 a category using key_data; other types set no click
     * listener, so an earlier listener on that slot stays in place.
     */
    private void showIcons(MainPageInitBean bean) {
        for (int i = 0; i < (bean.allIconVos.size() < 10 ? bean.allIconVos.size() : 10); i++) {
            ImageUtils2.displayImage(getContext(), iconImages[i], bean.allIconVos.get(i).imgUrl.split(",")[0]);
            iconTitles[i].setText(bean.allIconVos.get(i).name);
            switch (bean.allIconVos.get(i).iconType) {
                case 4:
                    // A final copy of the loop index is needed for the click listener, which reads
                    // the icon from bean at click time.
                    final int iconIndex4 = i;
                    iconLayouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.navigate(getContext(), NavigationUtils.TYPE_PRODUCT, bean.allIconVos.get(iconIndex4).key_data);
                        }
                    });
                    break;
                case 5:
                    final int iconIndex5 = i;
                    iconLayouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.navigate(getContext(), NavigationUtils.TYPE_CATEGORY, bean.allIconVos.get(iconIndex5).key_data);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the installed versionCode with type "2" to the upgrade check; if the package can't be
     * found, an empty version is sent.
     */
    private void checkUpdate() {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packInfo = null;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            version = packInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder()
                .add("type", "2")
                .add("version", version);

        ApiEndpoints.checkVersionUpgrade(builder.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An update is offered only when the response has a non-empty apkUrl. The
                        // dialog itself is built after the storage permission answer arrives in
                        // onRequestPermissionsResult.
                        updateInfo = gson.fromJson(data, UpdateBean.class);
                        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.apkUrl)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getActivity(), message);
                    }
                });
            }
        });
    }

    //权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any granted first result starts the update dialog, whatever the request code. The APK is
        // saved under the external downloads folder, named after the last path segment of apkUrl.
        // Example: a/b/c.apk is saved as c.apk.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
            DownloadInfo downloadInfo = new DownloadInfo(updateInfo.apkUrl,
                    downloadPath, updateInfo.apkUrl.split("/")[updateInfo.apkUrl.split("/").length - 1], 1);

            updateDialog = new UpdateDialog(getActivity(), R.style.ShopCarDialogTheme);
            updateDialog.setDownloadData(downloadInfo, updateInfo);
            // The dialog is registered on the default EventBus before it is shown, so it can
            // receive events sent to it there.
            EventBus.getDefault().register(updateDialog);
            updateDialog.showFromActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The update dialog exists only if the permission was granted, hence the null check.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout._fragment_main_page_v3;
    }

    /**
     * Module and main payloads are kept as raw JSON strings under two separate SharedPrefs keys,
     * written only after a successful draw.
     */
    private void saveModuleCache(String data) {
        SharedPrefs.putString("main_page_new_module", data);
    }

    private boolean hasModuleCache() {
        return SharedPrefs.contains("main_page_new_module");
    }

    private String getModuleCache() {
        return SharedPrefs.getString("main_page_new_module");
    }

    private void saveMainCache(String data) {
        SharedPrefs.putString("main_page_new", data);
    }

    private boolean hasMainCache() {
        return SharedPrefs.contains("main_page_new");
    }

    private String getMainCache() {
        return SharedPrefs.getString("main_page_new");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowRedBagDialog(RedBagEvent event){
        // Shown only when SharedPrefs has no "token" entry and the dialog isn't already open,
        // using the first comma-separated image URL from the event.
        if (!SharedPrefs.contains("token") && !redBagDialog.isShowing()){
            redBagDialog.loadImage(event.imageUrls.split(",")[0]);
            redBagDialog.showFromActivity(getActivity());
        }
    }

}
