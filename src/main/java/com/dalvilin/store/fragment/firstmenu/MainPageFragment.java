/*
 * Builds the store home screen: a banner carousel, a paged icon menu, a featured-goods strip and a
 * row of category tabs whose pages fill a ViewPager. initData configures the banner and starts
 * three asynchronous requests: home init, home module and version check. The home init JSON is
 * parsed and passed through applyMainPageData to the banner, menu, featured strip and tabs. The
 * raw JSON is also cached in SharedPrefs so that a later failed request can replay it. An
 * AppBarLayout offset listener cross-fades two header rows and restyles the tabs as the tab strip
 * nears the top, and a version reply with an apk URL leads through a storage permission request to
 * the update dialog.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.SearchNewActivity;
import com.dalvilin.store.activity.WYH5Activity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.adapter.CategoryPagerAdapter;
import com.dalvilin.store.adapter.GoodsGridAdapter;
import com.dalvilin.store.adapter.MenuButtonPagerAdapter;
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
import com.dalvilin.store.dialog.RedBagDialog;
import com.dalvilin.store.dialog.UpdateDialog;
import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;
import com.dalvilin.store.libcommon.event.RedBagEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.MZBannerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends MvpFragment {
    private static final String TAG = "MainPageFragment";
    @BindView(R.id.banner)
    MZBannerView banner;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_excellent)
    ImageView ivExcellent;

    @BindView(R.id.rcv_excellent_goods)
    RecyclerView rcvExcellentGoods;


    @BindView(R.id.ll_activites)
    LinearLayout ll_activites;

    @BindView(R.id.rcv_activities)
    RecyclerView rcvActivities;

    @BindView(R.id.vp_menu)
    ViewPager vpMenu;

    @BindView(R.id.ll_excellent_product)
    LinearLayout llExcellentProduct;

    @BindView(R.id.iv_point)
    ImageView ivPoint;

    @BindView(R.id.lltSearch)
    LinearLayout lltSearch;

    @BindView(R.id.lltMessage)
    LinearLayout lltMessage;

    @BindView(R.id.cl_view)
    CoordinatorLayout clView;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @BindView(R.id.ll_head_1)
    LinearLayout llHead1;

    /**
     * Set by showExcellentActivities from the type-3 activity and read when iv_excellent is
     * clicked; while it is null or empty the click does nothing.
     */
    private String excellentJumpUrl;

    private GoodsGridAdapter goodsAdapter;

    /**
     * Holds the last list parsed by GoodsListCallback.
     */
    private GoodsListBean goodsList = null;

    /**
     * Cleared by GoodsListCallback after a successful parse and after an error; an empty response
     * returns early and leaves it unchanged.
     */
    private boolean goodsLoading = false;
    /**
     * Created first in initData, so it exists before onEventShowRedBagDialog calls isShowing on
     * it.
     */
    private RedBagDialog redBagDialog;

    /**
     * Created only after the storage permission is granted; onDestroy dismisses it if it exists.
     */
    private UpdateDialog updateDialog;

    /**
     * Parsed version reply; onRequestPermissionsResult reads apkUrl from it, which is why the
     * permission is requested only after it is assigned with a non-empty apkUrl.
     */
    private UpdateBean updateBean;

    /**
     * Receives String events on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        // Supplies the home layout that contains every @BindView target above.
        return R.layout.fragment_main_page_v3;
    }

    /**
     * The order matters: the dialog must exist before a red-bag event arrives, and the banner
     * indicator and delay are set before loadMainPage fills the pages. The three requests then
     * complete in any order on their callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        redBagDialog = new RedBagDialog(getActivity(), R.style.RadBagDialogTheme);
        setupBanner();
        initViews();
        setupScrollListener();
        loadMainPage();
        loadHomeModule();
        checkAppUpdate();

        // A launch URI with a url query parameter opens that page in WYH5Activity after a 1000 ms
        // delay, with the login token appended; a missing parameter or an empty value skips this.
        final Uri data = getActivity().getIntent().getData();
        if (data != null) {
            final String url = data.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                // The TimerTask runs on the Timer's own thread, not the UI thread.
                Timer timer = new Timer();
                //设置定时器延迟执行时间
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        //定时任务
                        Intent intent = new Intent(getActivity(), WYH5Activity.class);
                        intent.putExtra("url", ApiUrls.appendLoginTokenForOwnPage(url));
                        startActivity(intent);
                    }
                }, 1000);
            }

        }

        // Kept in a field so that onDestroy can remove this same instance from the app bar.
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {
                // headHeight is read lazily on the first callback because the header is not
                // measured when initData runs; a measured height of 0 makes it re-read on the next
                // callback.
                int appBarBottom = appbar.getBottom();
                if (headHeight == 0) {
                    headHeight = llHead.getMeasuredHeight();
                }
                // The largest bottom seen is the fully expanded position, so maxAppBarBottom minus
                // the current bottom is the collapsed distance in pixels.
                if (maxAppBarBottom < appBarBottom) {
                    maxAppBarBottom = appBarBottom;
                }
                // cross-fade the two headers over the first 60dp of collapse
                float offset = MainPageFragment.pxToDp(getActivity(), maxAppBarBottom - appBarBottom) / 60f;
                // Clamped to 0..1 so that the alphas stay valid. At density 3, a collapse of 90px
                // is 30dp, which gives 0.5, and both headers are drawn at half alpha; at 180px or
                // more the second header is fully opaque.
                if (offset < 0.0f) {
                    offset = 0.0f;
                } else if (offset > 1.0f) {
                    offset = 1.0f;
                }
                llHead.setAlpha(1 - offset);
                llHead1.setAlpha(offset);
                int tabCount = tabLayout.getTabCount();
                // Treated as pinned when the app bar bottom minus the header height is within 10dp
                // of 40dp, that is roughly 31 to 49dp after rounding. For example, at density 2 a
                // gap of 80px is 40dp, which counts as pinned.
                if (Math.abs(pxToDp(getActivity(), appBarBottom - headHeight) - 40) < 10) {

                    //吸顶
                    if (tabCount > 0) {
                        View customView1 = tabLayout.getTabAt(0).getCustomView();
                        TextView tvMinName1 = customView1.findViewById(R.id.tv_min_name);
                        // The first tab's subtitle visibility acts as the state flag for all tabs,
                        // so repeated offset callbacks inside the same range skip the restyling
                        // loop.
                        if (tvMinName1.getVisibility() == View.VISIBLE) {
                            tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                            for (int i = 0; i < tabCount; i++) {
                                // 取出自定义view
                                View customView = tabLayout.getTabAt(i).getCustomView();
                                TextView tvName = customView.findViewById(R.id.tv_name);
                                // In the pinned state the title is pushed down 9dp to fill the
                                // space left by the hidden subtitle.
                                tvName.setPadding(0, dpToPx(getActivity(), 9), 0, 0);
                                TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                                tvMinName.setVisibility(View.GONE);
                            }
                        }
                    }

                } else {
                    //非吸顶
                    if (tabCount > 0) {
                        View customView = tabLayout.getTabAt(0).getCustomView();
                        TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                        // Mirrors the pinned branch: it restores the background, removes the title
                        // padding and shows every subtitle again, but only once per transition.
                        if (tvMinName.getVisibility() == View.GONE) {
                            tabLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
                            for (int i1 = 0; i1 < tabCount; i1++) {
                                View customView1 = tabLayout.getTabAt(i1).getCustomView();
                                TextView tvName1 = customView1.findViewById(R.id.tv_name);
                                tvName1.setPadding(0, dpToPx(getActivity(), 0), 0, 0);
                                TextView tvMinName1 = customView1.findViewById(R.id.tv_min_name);
                                tvMinName1.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }


            }
        };
        appbar.addOnOffsetChangedListener(offsetListener);

    }

    /**
     * 0 means the header has not been measured yet.
     */
    int headHeight;
    /**
     * Starts at 0 and only grows.
     */
    private int maxAppBarBottom;

    /**
     * Adds 0.5 before truncating so that positive values round to the nearest dp; at density 3,
     * 100px gives 33.33 + 0.5, which is 33. Truncation goes toward zero, so small negatives such
     * as -1.4dp become 0.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction; at density 2.75, 9dp gives 24.75 + 0.5, which
     * truncates to 25px.
     */
    public static int dpToPx(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    // 尝试返回真实高度
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimen is not found, and in that case the method
        // returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Requires a non-null list, because the loop dereferences it. Each activity of type 3 shows
     * the featured block, loads its image, stores its jump URL and rebuilds the horizontal goods
     * list; if several match, the last one wins. Other types are ignored.
     */
    private void showExcellentActivities(ArrayList<MainPageInitBean.Activities> activities) {
        for (MainPageInitBean.Activities activity : activities) {
            if (activity.activity_type == 3) {
                llExcellentProduct.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(activity.img_url).into(ivExcellent);
                excellentJumpUrl = activity.jump_url;
                List<MainPageInitBean.Activities.GoodsListBean> goodsList = activity.goods_list;
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcvExcellentGoods.setLayoutManager(layoutManager);
                CommonAdapter<MainPageInitBean.Activities.GoodsListBean> adapter = new CommonAdapter<MainPageInitBean.Activities.GoodsListBean>(getActivity(), R.layout.item_excellent_goods, goodsList) {
                    @Override
                    protected void convert(ViewHolder holder, final MainPageInitBean.Activities.GoodsListBean goodsListBean, int position) {

                        ImageView ivGoods = holder.getView(R.id.iv_goods);
                        Glide.with(getActivity()).load(goodsListBean.img_urlX).into(ivGoods);
                        holder.setText(R.id.tv_goods_name, goodsListBean.title);
                        holder.setText(R.id.tv_goods_price, goodsListBean.price);
                        // Items without a goods_url get no click listener from this bind.
                        if (!TextUtils.isEmpty(goodsListBean.goods_url)) {
                            holder.setOnClickListener(R.id.ll_excellent, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), WYH5Activity.class);
                                    intent.putExtra("url", ApiUrls.appendLoginToken(goodsListBean.goods_url));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                };
                rcvExcellentGoods.setAdapter(adapter);


            }
        }
        // The activities section is hidden whatever the data contains.
        ll_activites.setVisibility(View.GONE);

    }

    private void setupScrollListener() {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initListeners();
    }

    /**
     * Sets the indicator drawables and a 5000 ms autoplay delay before setBanners supplies the
     * pages and calls start.
     */
    private void setupBanner() {
        banner.setIndicatorRes(R.drawable.shape_point_normal, R.drawable.shape_point_selected);
        banner.setIndicatorVisible(true);
        banner.setDelayedTime(5 * 1000);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and ButterKnife then binds the annotated fields to it.
        // The Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why onDestroy null-checks vpMenu and appbar.
        unbinder.unbind();
    }

    /**
     * Both search entries open the same screen. The message entry requires a login and otherwise
     * sends the user to the login flow. The featured image opens its stored URL only when one is
     * present.
     */
    @OnClick({R.id.lltSearch_1, R.id.lltSearch, R.id.lltMessage, R.id.iv_excellent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lltSearch:
            case R.id.lltSearch_1:
                startActivity(new Intent(getContext(), SearchNewActivity.class));
                break;
            case R.id.lltMessage:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.iv_excellent:
                if (!TextUtils.isEmpty(excellentJumpUrl)) {
                    Intent intent = new Intent(getContext(), WYH5Activity.class);
                    intent.putExtra("url", ApiUrls.appendLoginToken(excellentJumpUrl));
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Fans one parsed response out to each section in turn. bannerList must be non-null because
     * setBanners iterates it; a null category list is skipped inside setupCategoryTabs.
     */
    private void applyMainPageData(MainPageInitBean bean) {

        setBanners(bean.bannerList);
        setupMenuPager(bean);
        ArrayList<MainPageInitBean.Activities> advertisement = bean.advertisement;
        showExcellentActivities(advertisement);
        ArrayList<MainPageInitBean.Categorys> first_categorys = bean.first_categorys;
        setupCategoryTabs(first_categorys);

    }

    /**
     * Removes the old tabs, then builds one custom tab view per category, showing the title on top
     * and the name as a subtitle. A null list leaves the tabs and pager untouched.
     */
    private void setupCategoryTabs(ArrayList<MainPageInitBean.Categorys> categorys) {
        if (categorys != null) {
            // 清空集合
            tabLayout.removeAllTabs();
            for (int i = 0; i < categorys.size(); i++) {
                // 取出自定义view
                View customView = LayoutInflater.from(getActivity()).inflate(R.layout.item_view_pager_tab, null, false);
                TextView tvName = customView.findViewById(R.id.tv_name);
                TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                View viewLine = customView.findViewById(R.id.view_line);
                MainPageInitBean.Categorys categorys1 = categorys.get(i);
                tvName.setText(categorys1.title);
                tvMinName.setText(categorys1.name);
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(customView);
                // Both branches apply the same styling that progressTitleTabSelected and
                // unProgressTitleTab use later, so a tab looks the same whether it was styled here
                // or by the listener.
                if (tab.isSelected()) {
                    viewLine.setVisibility(View.VISIBLE);
                    tvName.setTextColor(Color.parseColor("#FE3420"));
                    tvMinName.setTextColor(Color.parseColor("#ffffff"));
                    tvMinName.setBackgroundResource(R.drawable.shape_min_title);

                } else {
                    viewLine.setVisibility(View.INVISIBLE);
                    tvName.setTextColor(Color.parseColor("#42434D"));
                    tvMinName.setTextColor(Color.parseColor("#999999"));
                    tvMinName.setBackgroundResource(0);
                }
                tabLayout.addTab(tab);
            }
            CategoryPagerAdapter viewPagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), categorys);
            // Keeps up to 30 pages on each side alive, so the category fragments are not recreated
            // while swiping between them.
            viewPager.setOffscreenPageLimit(30);
            // Links the two directions: a pager swipe moves the tab selection, and a tab selection
            // moves the pager through progressTitleTabSelected.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    progressTitleTabSelected(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    unProgressTitleTab(tab);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }


    /**
     * 主页广告数据
     */
    private void loadMainPage() {

        ApiEndpoints.dogAprilMainInit(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                // The callback can arrive after the fragment's activity has gone, and in that case
                // it returns without touching any views.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The data is parsed and applied before it is cached, so if applying
                        // throws, the old cache is kept.
                        MainPageInitBean bean = gson.fromJson(data, MainPageInitBean.class);
                        applyMainPageData(bean);
                        saveMainPageCache(data);
                        // Notifies EventBus subscribers that the home data has been applied.
                        EventBus.getDefault().post(new ChangeBottomButtomEvent());
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, the cached JSON is replayed through the success path, if
                        // there is one, and the error message is shown as a toast in either case.
                        if (hasMainPageCache()) {
                            onResultWithData("", "", getMainPageCache());
                        }
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Success only stores the module JSON in the cache; failure replays the cache through the same
     * method, which stores it again, and then shows the error toast.
     */
    private void loadHomeModule() {
        ApiEndpoints.dogAprilMainModule(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveModuleCache(data);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {

                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
     * The click index i maps directly to banners, because the image list is built from it in the
     * same order.
     */
    private void setBanners(final ArrayList<MainPageInitBean.BannerVo> banners) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, final int i) {
                MainPageInitBean.BannerVo bannerVo = banners.get(i);
                if (TextUtils.isEmpty(bannerVo.jumpUrl)) {

                    // With no jumpUrl, the banner navigates natively using its type and keyData;
                    // otherwise it opens the URL in WYH5Activity with the login token appended.
                    NavigationUtils.navigate(getActivity(), bannerVo.type, bannerVo.keyData);
                } else {
                    Intent intent = new Intent(getActivity(), WYH5Activity.class);
                    intent.putExtra("url", ApiUrls.appendLoginToken(bannerVo.jumpUrl));
                    startActivity(intent);
                }
            }
        });
        List<String> bannerList = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            bannerList.add(banners.get(i).imgUrl);
        }

        // bannerList is never null here, so only the size matters. An empty list skips setPages
        // and start, which leaves any earlier pages in place.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setPages(bannerList, new HolderFactory() {
                @Override
                public ItemHolder createHolder() {
                    return new BannerImageHolder();
                }
            });
            banner.start();
        }

    }

    /**
     * Packs the information items two per row bean: the first of a pair fills title1, type1, url
     * and content1, and the second fills title2, type2 and content2, with no image. With 5 items A
     * to E the result is A|B, C|D, E|A. With 1 item the result is A alone, and with none the list
     * is empty.
     */
    private ArrayList<HotClearDataBean> toHotClearData(MainPageInitBean.IndexInformationVo indexInformationVo) {

        ArrayList<HotClearDataBean> hotClearDataBeans = new ArrayList<>();

        // A null wrapper or a null list yields an empty list.
        if (indexInformationVo == null || indexInformationVo.informationVos==null){
            return hotClearDataBeans;
        }

        Iterator<MainPageInitBean.InformationVo> informationVoIterator = indexInformationVo.informationVos.iterator();
        while (informationVoIterator.hasNext()) {
            HotClearDataBean hotClearDataBean = new HotClearDataBean();

            MainPageInitBean.InformationVo v1 = informationVoIterator.next();
            hotClearDataBean.title1 = v1.title;
            hotClearDataBean.type1 = v1.label;
            hotClearDataBean.url = v1.imgUrl;
            hotClearDataBean.content1 = v1.content;

            if (!informationVoIterator.hasNext()) {
                hotClearDataBeans.add(hotClearDataBean);
                break;
            }
            MainPageInitBean.InformationVo v2 = informationVoIterator.next();
            hotClearDataBean.title2 = v2.title;
            hotClearDataBean.type2 = v2.label;
            hotClearDataBean.content2 = v2.content;
            hotClearDataBeans.add(hotClearDataBean);

            // This inner loop drains the rest of the iterator, so the outer loop body runs at most
            // once.
            while (informationVoIterator.hasNext()) {
                HotClearDataBean hotClearDataBean2 = new HotClearDataBean();
                MainPageInitBean.InformationVo v3 = informationVoIterator.next();
                hotClearDataBean2.title1 = v3.title;
                hotClearDataBean2.type1 = v3.label;
                hotClearDataBean2.url = v3.imgUrl;
                hotClearDataBean2.content1 = v3.content;
                if (!informationVoIterator.hasNext()) {

                    // an odd last item is paired with the first one
                    if (v1!= null){
                        hotClearDataBean2.title2 = v1.title;
                        hotClearDataBean2.type2 = v1.label;
                        hotClearDataBean2.content2 = v1.content;
                    }
                    hotClearDataBeans.add(hotClearDataBean2);

                    // Returns early after pairing the odd last item; with an even count the loops
                    // end and the final return is reached.
                    return hotClearDataBeans;
                }
                MainPageInitBean.InformationVo v4 = informationVoIterator.next();
                hotClearDataBean2.title2 = v4.title;
                hotClearDataBean2.type2 = v4.label;
                hotClearDataBean2.content2 = v4.content;
                hotClearDataBeans.add(hotClearDataBean2);
            }


        }
        return hotClearDataBeans;
    }

    /**
     * Does nothing when there are no icons.
     */
    private void setupMenuPager(MainPageInitBean bean) {
        final ArrayList<MainPageInitBean.AllIconVo> allIconVos = bean.allIconVos;
        if (allIconVos != null && allIconVos.size() > 0) {
            MenuButtonPagerAdapter adapter = new MenuButtonPagerAdapter(getChildFragmentManager(), allIconVos);
            vpMenu.setAdapter(adapter);


            RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager) layoutManager1).setOrientation(LinearLayoutManager.HORIZONTAL);


            menuPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        ivPoint.setImageResource(R.drawable.ic_menu_page_1);
                    } else if (position == 1) {
                        ivPoint.setImageResource(R.drawable.ic_menu_page_2);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };

            vpMenu.addOnPageChangeListener(menuPageListener);
        }
    }

    /**
     * Kept so that onDestroy can remove the listener it added.
     */
    private ViewPager.OnPageChangeListener menuPageListener;


    /**
     * Moves the pager to the tab's position and applies the selected styling: underline visible,
     * highlighted title, and subtitle drawn on the shape_min_title background.
     */
    private void progressTitleTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), false);
        int position = tab.getPosition();
        if (position >= 0) {
            viewPager.setCurrentItem(position);
            //处理tab的文字
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tvName = customView.findViewById(R.id.tv_name);
                TextView tvMinName = customView.findViewById(R.id.tv_min_name);
                View viewLine = customView.findViewById(R.id.view_line);
                viewLine.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#FE3420"));
                tvMinName.setTextColor(Color.parseColor("#ffffff"));
                tvMinName.setBackgroundResource(R.drawable.shape_min_title);
            }
        }
    }

    /**
     * Reverts to the idle styling; a background resource of 0 removes the subtitle background.
     */
    private void unProgressTitleTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvName = customView.findViewById(R.id.tv_name);
            View viewLine = customView.findViewById(R.id.view_line);
            TextView tvMinName = customView.findViewById(R.id.tv_min_name);
            viewLine.setVisibility(View.INVISIBLE);
            tvName.setTextColor(Color.parseColor("#42434D"));
            tvMinName.setTextColor(Color.parseColor("#999999"));
            tvMinName.setBackgroundResource(0);
        }
    }


    private void initViews() {

    }

    private void initListeners() {

    }

    /**
     * Sends type 2 and this app's versionCode. If the package lookup fails, version stays empty
     * and the request is still sent.
     */
    private void checkAppUpdate() {
        //版本更新
        PackageManager manager = getContext().getPackageManager();
        String version = "";
        try {
            PackageInfo packageInfo = manager.getPackageInfo(getContext().getPackageName(), 0);
            version = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("type", "2")
                .add("version", version)
                .build();
        ApiEndpoints.checkVersionUpgrade(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateBean = gson.fromJson(data, UpdateBean.class);
                        if (updateBean != null && !TextUtils.isEmpty(updateBean.apkUrl)) {
                            // Request code 1. The download continues in onRequestPermissionsResult
                            // only after the user answers.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);//请求权限
                        }

                    }
                });

            }

            @Override
            public void onResult2(String code, final String message) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts on any request code whose first result is a grant.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//成功了
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
            String apkUrl = updateBean.apkUrl;
            // The file name is the last path segment of the URL; for example, a URL ending in
            // /app/store.apk gives store.apk, saved under the downloads folder of external
            // storage.
            String[] split = apkUrl.split("/");
            String name = split[split.length - 1];
            DownloadInfo downloadInfo = new DownloadInfo(apkUrl, path, name, 1);

            updateDialog = new UpdateDialog(getActivity(), R.style.ShopCarDialogTheme);
            updateDialog.setDownloadData(downloadInfo, updateBean);

            // Registers the dialog so that its @Subscribe methods receive posted events.
            EventBus.getDefault().register(updateDialog);

            updateDialog.showFromActivity(getActivity());

        }
    }


    /**
     * The view was already unbound in onDestroyView, so the bound views may be null here, hence
     * the checks before removing the listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }

        if (vpMenu != null) {
            vpMenu.removeOnPageChangeListener(menuPageListener);
        }
        if (appbar != null) {
            appbar.removeOnOffsetChangedListener(offsetListener);
        }
    }


    /**
     * Parses a goods list, hands its list to goodsAdapter and clears goodsLoading on the UI
     * thread; an error shows a toast and also clears the flag.
     */
    private class GoodsListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }


            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goodsList = gson.fromJson(data, GoodsListBean.class);
                    goodsAdapter.replaceGoods(goodsList.list);
                    goodsLoading = false;
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getContext(), message);
                    goodsLoading = false;

                }
            });
        }
    }

    /**
     * The module cache lives under its own SharedPrefs key, separate from the main page cache.
     */
    private void saveModuleCache(String homeModuleVos) {
        SharedPrefs.putString("main_page_new_module", homeModuleVos);

    }

    private boolean hasModuleCache() {
        return SharedPrefs.contains("main_page_new_module");
    }

    private String getModuleCache() {
        return SharedPrefs.getString("main_page_new_module");

    }


    /**
     * Written only after applyMainPageData succeeds, and read back by the failure path of
     * loadMainPage.
     */
    private void saveMainPageCache(String mainPage) {
        SharedPrefs.putString("main_page_new", mainPage);

    }

    private boolean hasMainPageCache() {
        return SharedPrefs.contains("main_page_new");

    }

    private String getMainPageCache() {
        return SharedPrefs.getString("main_page_new");
    }

    //红包的弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowRedBagDialog(RedBagEvent event) {
        if (!SharedPrefs.contains("token")) {
            if (!redBagDialog.isShowing()) {
                redBagDialog.loadImage(event.imageUrls.split(",")[0]);
                redBagDialog.showFromActivity(getActivity());
            }
        }
    }

    /**
     * createView must run before bindView on the same holder, because bindView uses the ImageView
     * cached there; the factory in setBanners creates a new holder each time it is called.
     */
    public static class BannerImageHolder implements ItemHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_page_banner, null);
            imageView = view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, int i, String image) {
            ImageUtils2.displayImage(context, imageView, image);
        }
    }




}
