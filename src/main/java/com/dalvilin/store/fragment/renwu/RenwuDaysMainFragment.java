/*
 * Shows a banner area above six tabbed pages of daily task fragments. initData sets banner
 * options, attaches TabPagerAdapter to the ViewPager and then links the XTabLayout, so the tabs
 * exist before they are titled. Banner content arrives as a RenwuBannerListEvent on the main
 * thread, between registration in onCreateView and unregistration in onDestroyView; an empty list
 * hides the banner root, one entry shows a single rounded image, and more entries fill the paging
 * MZBannerView with click-through navigation.
 */
package com.dalvilin.store.fragment.renwu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.bean.renwu.RenwuBannerListEvent;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildAttentionFragment;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildFeedbackFragment;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildGoodCommitFragment;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildGoodCommitWithPictureFragment;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildShareProductFragment;
import com.dalvilin.store.fragment.renwu.childrenwu.RenwuDaysChildShareShopFragment;
import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RenwuDaysMainFragment extends MvpFragment {
    private static final String LOG_TAG = "DemoRenwuDaysMainFragm";
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.lltBannerRoot)
    LinearLayout lltBannerRoot;
    @BindView(R.id.ivbg)
    ImageView ivbg;
    @BindView(R.id.lltBannerItem)
    LinearLayout lltBannerItem;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles are applied by index, so this order must match the order of fragments added in
     * TabPagerAdapter; both hold six entries.
     */
    private String[] tabTitles = new String[]{
            "关注有礼",
            "分享商品有礼",
            "分享店铺有礼",
            "好评有礼",
            "好评+晒图有礼",
            "反馈有礼",
    };

    private TabPagerAdapter pagerAdapter;
    Unbinder unbinder;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_renwu_days_main;
    }

    @Override
    protected void initData() {
        initBanner();
        initViewPager();
        initTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view returned by the base class, and the EventBus registration
        // here is paired with unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means no later banner event can reach the views after their
        // fields are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void initBanner() {
        banner.setIndicatorVisible(false);
        // 5 * 1000 is passed as the banner's delay between page turns.
        banner.setDelayedTime(5 * 1000);
    }


    private void initViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 7 covers all six pages, so every tab's fragment is kept alive once created
        // instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.refresh();
    }

    private void initTabs() {
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below has a tab for
        // each of the six titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(1);
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                // The first tab is selected explicitly along with its title so the pager opens on
                // it.
                tabLayout.getTabAt(i).setText(tabTitles[i]).select();
            } else {
                tabLayout.getTabAt(i).setText(tabTitles[i]);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBanners(RenwuBannerListEvent event) {
        final List<FindNewMerchantDailyBean.BannerVo> banners = event.list;
        // event.list is read directly, so the event must carry a non-null list.
        if (event.list.size() != 0) {
            lltBannerRoot.setVisibility(View.VISIBLE);
            if (event.list.size() == 1) {
                // With one entry the carousel is hidden and the image is drawn into ivbg inside
                // lltBannerItem.
                lltBannerItem.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
                ImageUtils2.displayRoundImage(banners.get(0).imgUrl, 15, 15, R.drawable.blank, ivbg);
            } else {
                lltBannerItem.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, final int position) {
                        // position indexes banners directly, which holds because imageUrls is
                        // built from banners in the same order.
                        NavigationUtils.navigate(getActivity(), banners.get(position).type, banners.get(position).jumpUrl);
                    }
                });
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    imageUrls.add(banners.get(i).imgUrl);
                }
                // The factory returns a new BannerHolder on each call, so each page gets its own
                // holder and ImageView.
                banner.setPages(imageUrls, new HolderFactory() {
                    @Override
                    public ItemHolder createHolder() {
                        return createBannerHolder();
                    }

                    public BannerHolder createBannerHolder() {
                        return new BannerHolder();
                    }
                });
                // 是否开启自动翻页
                if (event.list.size() == 1) {
                    banner.pause();
                } else {
                    banner.start();
                }
            }
        } else {
            // An empty list hides the whole banner area, both the single image and the carousel.
            lltBannerRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one banner page and loads a URL into its image; createView must run before
     * bindView, because bindView uses the ImageView kept from it.
     */
    public static class BannerHolder implements ItemHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_renwu_banner, null);
            imageView = (ImageView) view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            ImageUtils2.displayRoundImage(data, 15, 15, R.drawable.blank, imageView);
        }
    }


    /**
     * Creates the six task fragments once in the constructor and hands back the same instance for
     * each position. FragmentPagerAdapter calls getItem only when no fragment for that position is
     * already attached, so these instances are used on first display.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new RenwuDaysChildAttentionFragment());
            fragments.add(new RenwuDaysChildShareProductFragment());
            fragments.add(new RenwuDaysChildShareShopFragment());
            fragments.add(new RenwuDaysChildGoodCommitFragment());
            fragments.add(new RenwuDaysChildGoodCommitWithPictureFragment());
            fragments.add(new RenwuDaysChildFeedbackFragment());
        }

        public void refresh() {
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
