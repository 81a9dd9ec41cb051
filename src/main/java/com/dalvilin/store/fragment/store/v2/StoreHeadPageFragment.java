/*
 * Builds a merchant's store home page from three requests keyed by merchantId: the merchant's
 * activity (shown behind a loading dialog), the home page data (carousel, coupons, posters and new
 * products), and page 1 of recommended goods. Each callback switches to the UI thread before it
 * parses the JSON and fills the bound views. Recommended goods are paged: the SpringView footer's
 * load-more reads hasNextPage and nextPage from the last response, and every page is appended to
 * one shared adapter. A Handler advances the carousel by re-posting message 0 every 3000 ms until
 * vpCarousel is unbound.
 */
package com.dalvilin.store.fragment.store.v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.discount.DiscountActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.activity.ActivityAddressAdapter;
import com.dalvilin.store.adapter.activity.ActivityGoodsAdapter;
import com.dalvilin.store.adapter.goodsdetail.BannerAdapter;
import com.dalvilin.store.adapter.goodsdetail.CouponAdapter;
import com.dalvilin.store.adapter.goodsdetail.StoreGoodsRecommendAdapter;
import com.dalvilin.store.adapter.goodsdetail.StoreProductAdapter;
import com.dalvilin.store.adapter.goodsdetail.ViewPagerAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.StoreGetActivityBean;
import com.dalvilin.store.bean.StoreHeadPageGoodsRecommodV2Bean;
import com.dalvilin.store.bean.StoreHeadPageV2Bean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.RollViewNewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class StoreHeadPageFragment extends MvpFragment {
    private final static String LOG_TAG = "YunFuStoreHeadPageFragm";
    /**
     * These fields are filled by ButterKnife in onCreateView and are set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.ll_commodity_viewpager)
    LinearLayout llCommodityViewpager;
    @BindView(R.id.iv_viewpager)
    ImageView ivViewpager;
    @BindView(R.id.ll_commodity_detail_dots)
    LinearLayout llCommodityDetailDots;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rlv_yh_goods)
    RecyclerView rlvYhGoods;
    @BindView(R.id.temp)
    TextView temp;
    @BindView(R.id.rlv_ms_title)
    RecyclerView rlvMsTitle;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.rcvPoster)
    RecyclerView rcvPoster;
    @BindView(R.id.temp1)
    TextView temp1;
    @BindView(R.id.tv_yh_num)
    TextView tvYhNum;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.rcvStoreRecommon)
    RecyclerView rcvStoreRecommon;
    @BindView(R.id.tvRecommondNum)
    TextView tvRecommondNum;
    /**
     * Its page changes come from carouselHandler.
     */
    @BindView(R.id.vpCarousel)
    NoTouchViewPager vpCarousel;
    @BindView(R.id.rlvCoupon)
    RecyclerView rlvCoupon;
    @BindView(R.id.ll_yh_main)
    LinearLayout llYhMain;
    @BindView(R.id.rcvGoodsRecommon)
    RecyclerView rcvGoodsRecommon;
    @BindView(R.id.tvGoodsRecommondNum)
    TextView tvGoodsRecommondNum;
    /**
     * The footer's load-more callback is what requests the later pages of recommended goods.
     */
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.rl_sotre_head_coupon)
    RelativeLayout rlSotreHeadCoupon;

    Unbinder binder;
    /**
     * Created only when the activity has more than one image.
     */
    public RollViewNewPager bannerView;
    private StoreGetActivityBean activityInfo;
    private ActivityAddressAdapter activityTitleAdapter;
    private ActivityGoodsAdapter activityGoodsAdapter;
    /**
     * Holds the most recent page of recommended goods; it stays null until the first goods
     * response, and its hasNextPage and nextPage choose the next request.
     */
    StoreHeadPageGoodsRecommodV2Bean goodsRecommend;
    /**
     * A single adapter for every page, so each loaded page adds to what is already shown.
     */
    StoreGoodsRecommendAdapter goodsAdapter;
    /**
     * Number of carousel pages, which the handler uses to wrap back to the first page.
     */
    private int carouselCount = 0;
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_store_head_page_v2;
    }

    /**
     * Every request here is keyed by this value except the first load-more made before any goods
     * response.
     */
    public String merchantId = "0";

    @Override
    protected void initData() {
        loadMerchantInfo();
        // Both the adapter and the callback must exist before the listener and the page-1 request
        // below can use them; otherwise a null callback would be passed to the request.
        goodsAdapter = new StoreGoodsRecommendAdapter(getActivity());
        goodsCallback = new GoodsCallback();
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Tracing the cases: with no response yet it asks for page 1; after a response
                // with hasNextPage true and nextPage 2 it sends pageNum "2"; with hasNextPage
                // false it sends nothing.
                if (goodsRecommend != null) {
                    if (goodsRecommend.hasNextPage) {
                        ApiEndpoints.findRecommendByMerchantId(new FormBody.Builder()
                                .add("merchantId", merchantId)
                                .add("pageNum", Integer.toString(goodsRecommend.nextPage)).build(), goodsCallback);
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stops the footer's loading state, because no request, and so no
                                // callback, will do it.
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShortText(getContext(), "没有下一页了");
                            }
                        });
                    }
                } else {
                    // This branch reads merchantId from the host activity, so the host must be a
                    // StoreActivity or the cast fails.
                    ApiEndpoints.findRecommendByMerchantId(new FormBody.Builder()
                            .add("merchantId", ((StoreActivity) getActivity()).merchantId)
                            .add("pageNum", "1").build(), goodsCallback);
                }
            }
        });
        rlvCoupon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Turning off vertical scrolling keeps the poster list from scrolling by itself, so its
        // rows move with the rest of the page.
        RecyclerView.LayoutManager r = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcvPoster.setLayoutManager(r);
        rcvStoreRecommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Recommended goods are laid out in two columns.
        rcvGoodsRecommon.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcvGoodsRecommon.setAdapter(goodsAdapter);
        ApiEndpoints.findMerchantHomePage(new FormBody.Builder().add("merchantId", merchantId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void run() {
                        // An empty body skips the whole update and leaves the sections as they
                        // were.
                        if (!TextUtils.isEmpty(data)) {
                            StoreHeadPageV2Bean homePage = gson.fromJson(data, StoreHeadPageV2Bean.class);
                            ArrayList<View> arr = new ArrayList<>();
                            for (StoreHeadPageV2Bean.Carouse carouse : homePage.carouselList) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_store_head_page_carousel_v2, null);
                                // The same fixed query suffix is added to every carousel image
                                // URL. A tap navigates with the item's type only when keyData is
                                // not empty.
                                ImageUtils2.displayImage(getContext(), view.findViewById(R.id.ivPic), carouse.imgUrl + "?imageView2/1/w/750/h/240");
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(carouse.keyData)) {
                                            NavigationUtils.navigate(getContext(), carouse.type, carouse.keyData);
                                        }
                                    }
                                });
                                arr.add(view);
                            }
                            carouselCount = arr.size();
                            // The page limit is set to the page count so that every carousel page
                            // stays alive.
                            vpCarousel.setOffscreenPageLimit(carouselCount);
                            if (carouselCount == 0) {
                                vpCarousel.setVisibility(View.GONE);
                            }
                            ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity());
                            vpCarousel.setAdapter(adapter);
                            adapter.addViews(arr);
                            if (homePage.carouselList.size() > 0) {
                                // Starts the auto-advance chain only when there are pages and no
                                // message 0 is waiting yet, so a second response cannot start a
                                // second chain that would advance twice every 3 seconds.
                                if (!carouselHandler.hasMessages(0)) {
                                    carouselHandler.sendEmptyMessageDelayed(0, 3000);
                                }
                            }
                            CouponAdapter discountAdapter = new CouponAdapter(getActivity());
                            rlvCoupon.setAdapter(discountAdapter);
                            discountAdapter.setCoupons(homePage.discountCouponList);

                            BannerAdapter bannerAdapter = new BannerAdapter(getActivity());
                            rcvPoster.setAdapter(bannerAdapter);
                            bannerAdapter.setPosters(homePage.posterList);

                            StoreProductAdapter productAdapter = new StoreProductAdapter(getActivity());
                            rcvStoreRecommon.setAdapter(productAdapter);
                            // The count is shown in brackets; 6 products show as "( 6 )".
                            tvRecommondNum.setText("( " + Integer.toString(homePage.productDetailNewInfoVoList.size()) + " )");
                            productAdapter.setProducts(homePage.productDetailNewInfoVoList);
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), msg);
                    }
                });
            }
        });

        // Asks for the first page of recommended goods as soon as the fragment starts.
        ApiEndpoints.findRecommendByMerchantId(new FormBody.Builder()
                        .add("merchantId", merchantId)
                        .add("pageNum", "1").build()
                , goodsCallback);
    }

    private void loadMerchantInfo() {
        // The dialog is hidden in both branches of ActivityCallback.
        showLoadingDialog();

        ApiEndpoints.getMerchantActivity(new FormBody.Builder().add("merchantId", merchantId).build(), new ActivityCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Holds the URLs passed to bannerView; buildDotIndicators makes one dot for each entry.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * The same list is handed to RollViewNewPager, so the dots built here are the ones it uses.
     */
    private List<View> dotViews = new ArrayList<>();

    /**
     * Handles the merchant activity response, either showing the discount section with its titles,
     * images and goods or hiding it.
     */
    private class ActivityCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();

                    activityInfo = gson.fromJson(data, StoreGetActivityBean.class);
                    // A count of 0 or less hides the whole discount section and skips everything
                    // below.
                    if (activityInfo.count <= 0) {
                        llYhMain.setVisibility(View.GONE);
                    } else {
                        llYhMain.setVisibility(View.VISIBLE);
                        tvYhNum.setText(" ( " + activityInfo.activityProductCount + " )");
                        activityTitleAdapter = new ActivityAddressAdapter(getActivity());
                        rlvMsTitle.setLayoutManager(new LinearLayoutManager(getContext()));
                        rlvMsTitle.setAdapter(activityTitleAdapter);
                        activityTitleAdapter.setData(activityInfo.activityTitle);

                        // More than one image gives a rolling banner and exactly one gives a
                        // static image; with no images neither view is changed.
                        if (activityInfo.imgs.size() > 1) {
                            ivViewpager.setVisibility(View.GONE);
                            llCommodityViewpager.setVisibility(View.VISIBLE);
                            // the image list is added twice for the rolling pager
                            bannerImages.addAll(activityInfo.imgs);
                            bannerImages.addAll(activityInfo.imgs);
                            // Dots are built after the list has been added twice, so 3 images give
                            // 6 entries and 6 dots.
                            buildDotIndicators();
                            bannerView = new RollViewNewPager(getActivity(), dotViews, new RollViewNewPager.OnItemClickListener() {

                                @Override
                                public void onItemClick(int position) {
                                    // The tapped position is ignored; every image opens the
                                    // discount page for this merchant.
                                    Intent intent = new Intent(getActivity(), DiscountActivity.class);
                                    intent.putExtra("merchantId", merchantId);
                                    getActivity().startActivity(intent);
                                }
                            });
                            bannerView.setVisibility(View.VISIBLE);
                            bannerView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                            bannerView.setTitleTexts(null, null);
                            bannerView.setImageUrls(bannerImages);
                            bannerView.refreshAdapter();
                            // Existing children are removed first so that the container holds only
                            // this banner.
                            llCommodityViewpager.removeAllViews();
                            llCommodityViewpager.addView(bannerView);
                        }else if(activityInfo.imgs.size() == 1){
                            ivViewpager.setVisibility(View.VISIBLE);
                            llCommodityViewpager.setVisibility(View.GONE);
                            ImageUtils2.displayImage(getActivity(),ivViewpager,activityInfo.imgs.get(0));
                        }
                        // The goods row is filled whenever the count is positive, whatever the
                        // number of images.
                        activityGoodsAdapter = new ActivityGoodsAdapter(getActivity());
                        rlvYhGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        rlvYhGoods.setAdapter(activityGoodsAdapter);
                        activityGoodsAdapter.setData(activityInfo.products, merchantId);

                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getActivity(), message);
                }
            });
        }
    }

    /**
     * Opens the same discount page as a tap on the banner.
     */
    @OnClick(R.id.tv_load_more)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), DiscountActivity.class);
        intent.putExtra("merchantId", merchantId);
        getActivity().startActivity(intent);
    }

    /**
     * Clears the old dots first, then adds one 15-pixel square dot with 15 pixels on each side for
     * every banner entry. The first dot uses the red drawable and the rest use the white one.
     */
    private void buildDotIndicators() {
        int dotSize = 15;
        int dotSpacing = 15;
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        for (int i = 0; i < bannerImages.size(); i++) {
            View dot = new View(getActivity());
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.red_dot);
            } else {
                dot.setBackgroundResource(R.drawable.white_dot);
            }
            LinearLayout.LayoutParams paramsDot = new LinearLayout.LayoutParams(dotSize, dotSize);
            paramsDot.setMargins(dotSpacing, 0, dotSpacing, 0);
            llCommodityDetailDots.addView(dot, paramsDot);
            dotViews.add(dot);
        }
    }

    // advances the carousel every 3 seconds, wrapping back to the first page
    private Handler carouselHandler = new Handler() {
        // Moves to the next page, or to page 0 from the last one; with carouselCount 3, page 2
        // goes to 0 and page 1 goes to 2. The chain ends once vpCarousel has been cleared by
        // unbind.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (vpCarousel != null) {
                        int next = vpCarousel.getCurrentItem();
                        if (next == carouselCount - 1) {
                            vpCarousel.setCurrentItem(0);
                        } else {
                            vpCarousel.setCurrentItem(next + 1);
                        }
                        carouselHandler.sendEmptyMessageDelayed(0, 3000);
                    } else {
                        carouselHandler.removeMessages(0);
                    }
                    break;
            }
        }
    };

    /**
     * One callback instance serves every page request.
     */
    StoreHeadPageFragment.GoodsCallback goodsCallback;

    /**
     * Handles each page of recommended goods: it stops the footer, appends the page and updates
     * the total and the load-more link.
     */
    private class GoodsCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // A detached fragment has no activity, so the result is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null springView means the views were already unbound, so nothing is
                        // updated.
                        if (springView == null) {
                            return;
                        }
                        springView.onFinishFreshAndLoad();
                        // Replacing the stored page here is what moves the next load-more on to
                        // the following page.
                        goodsRecommend = gson.fromJson(data, StoreHeadPageGoodsRecommodV2Bean.class);
                        tvGoodsRecommondNum.setText("( " + Integer.toString(goodsRecommend.total) + " )");
                        goodsAdapter.addGoods(goodsRecommend.list);
                        // The load-more link is shown only after the last page; while more pages
                        // remain it stays hidden.
                        if (goodsRecommend.hasNextPage) {
                            tvLoadMore.setVisibility(View.GONE);
                        } else {
                            tvLoadMore.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stops the footer's loading state even though the request failed, then shows
                    // the error message.
                    if (springView != null) springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getActivity(), message);
                }
            });
        }
    }

}
