/*
 * Hosts three tab pages in a pager under a row of three tab titles; the selected title is drawn
 * white on a red background and the others in another color on white. initData fills the title and
 * indicator arrays in page order, then setupViewPager attaches the adapter and listener and moves
 * to the start page given by the currentItem extra, or page 1 without it. Tab taps and swipes both
 * end in TabPageListener.onPageSelected, which restyles the titles. The adapter is unregistered
 * from EventBus when the activity is destroyed.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.DetailMenuPagerAdapter;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.widget.NxeViewPager;

import org.greenrobot.eventbus.EventBus;

public class NxeManagementActivity extends WYBaseActivity {
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.tv_fm_yfqb)
    TextView tvFmYfqb;
    @BindView(R.id.v_fm_yfqb)
    View vFmYfqb;
    @BindView(R.id.tv_fm_yfb)
    TextView tvFmYfb;
    @BindView(R.id.v_fm_yfb)
    View vFmYfb;
    @BindView(R.id.tv_fm_yfjf)
    TextView tvFmYfjf;
    @BindView(R.id.v_fm_yfjf)
    View vFmYfjf;
    @BindView(R.id.vpPageContainer)
    NxeViewPager vpPageContainer;
    private DetailMenuPagerAdapter pagerAdapter;
    /**
     * Index i is page i: 0 is tvFmYfb, 1 is tvFmYfjf, 2 is tvFmYfqb, matching the page each tab
     * row selects in onViewClicked.
     */
    private TextView[] tabTitles;
    private View[] tabIndicators;
    /**
     * Raw string from the launching intent; null when the extra is absent.
     */
    private String currentItem;
    private TabPageListener pageChangeListener = new TabPageListener();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_nxe_management;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        tabTitles = new TextView[]{tvFmYfb, tvFmYfjf, tvFmYfqb};
        tabIndicators = new View[]{vFmYfb, vFmYfjf, vFmYfqb};

        pagerAdapter = new DetailMenuPagerAdapter(getSupportFragmentManager());
        setupViewPager(pagerAdapter);
    }

    private void setupViewPager(DetailMenuPagerAdapter adapter) {
        // With three pages, a limit of 3 keeps all of them attached once created.
        vpPageContainer.setOffscreenPageLimit(3);
        vpPageContainer.setAdapter(adapter);
        // The listener is added before the starting page is set. Page 0 is already current and
        // fires no selection, so the start tab is also styled by hand below.
        vpPageContainer.addOnPageChangeListener(pageChangeListener);
        adapter.registerFragments();

        currentItem = getIntent().getStringExtra("currentItem");
        if (currentItem != null) {
            // The extra must be a decimal page index, e.g. "2" opens the yfqb tab; a non-numeric
            // string makes parseInt throw NumberFormatException.
            vpPageContainer.setCurrentItem(Integer.parseInt(currentItem));
        } else {
            vpPageContainer.setCurrentItem(1);
        }
        // When the start page is not 0 the listener may already have styled it; repeating the call
        // only reapplies the same colors.
        pageChangeListener.onPageSelected(vpPageContainer.getCurrentItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the adapter.
        if (pagerAdapter != null) EventBus.getDefault().unregister(pagerAdapter);
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.rl_fm_yfqb, R.id.rl_fm_yfb, R.id.rl_fm_yfjf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_fm_yfqb:
                // Each row maps to its fixed page index, and the check skips setCurrentItem when
                // that tab is already shown.
                if (vpPageContainer.getCurrentItem()!=2){
                    vpPageContainer.setCurrentItem(2);
                }
                break;
            case R.id.rl_fm_yfb:
                if (vpPageContainer.getCurrentItem()!=0){
                    vpPageContainer.setCurrentItem(0);
                }
                break;
            case R.id.rl_fm_yfjf:
                if (vpPageContainer.getCurrentItem()!=1){
                    vpPageContainer.setCurrentItem(1);
                }
                break;
        }
    }

    private class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * state holds the selected page index; the loop covers exactly three titles, so an index
         * outside 0 to 2 leaves every title unselected.
         */
        @Override
        public void onPageSelected(int state) {
            for (int i = 0; i < 3; i++) {
                if (i == state) {
                    tabTitles[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                    tabTitles[i].setBackgroundResource(R.drawable.nxe_red_bg);
                } else {
                    tabTitles[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_9a89ee));
                    tabTitles[i].setBackgroundResource(R.drawable.nxe_white_bg);
                }
            }

        }
    }

}
