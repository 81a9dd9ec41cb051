/*
 * Financial management screen: a ViewPager of fragments from DetailPagerAdapter, with a row of tab
 * labels and underline views above it. initData gathers the tab views into parallel arrays and
 * sets up the pager. The page change listener recolors the labels and toggles the underlines for
 * the selected page, and tab clicks move the pager. The starting page comes from the "currentItem"
 * intent extra, default 0, and onDestroy removes the adapter from the default EventBus.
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
import com.dalvilin.store.adapter.DetailPagerAdapter;
import com.dalvilin.store.base.WYBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 财务管理
 */
public class FinancialManagementActivity extends WYBaseActivity {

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
    @BindView(R.id.tv_fm_dljf)
    TextView tvFmDljf;
    @BindView(R.id.v_fm_dljf)
    View vFmDljf;
    @BindView(R.id.vpPageContainer)
    ViewPager vpPageContainer;

    private DetailPagerAdapter pagerAdapter;
    private String currentItem;

    /**
     * Index i in tabTextViews and tabIndicators refers to the same tab, paired with pager page i.
     */
    private TextView[] tabTextViews;
    private View[] tabIndicators;

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Loops over indices 0 and 1. The one equal to position gets color_e1a962 and a visible
         * underline; the other gets color_666666 and its underline hidden.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < 2; i++) {
                if(i==position){
                    tabTextViews[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_e1a962));
                    tabIndicators[i].setVisibility(View.VISIBLE);
                }else{
                    tabTextViews[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_666666));
                    tabIndicators[i].setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private PageChangeListener pageChangeListener = new FinancialManagementActivity.PageChangeListener();

    @Override
    protected void initData() {
        tabTextViews = new TextView[]{tvFmYfqb,tvFmYfjf,tvFmDljf};
        tabIndicators = new View[]{vFmYfqb,vFmYfjf,vFmDljf};
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        setupViewPager(pagerAdapter);
    }
    private void setupViewPager(DetailPagerAdapter pagerAdapter) {
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // when they scroll out of view.
        vpPageContainer.setOffscreenPageLimit(2);
        vpPageContainer.setAdapter(pagerAdapter);
        vpPageContainer.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.loadFragments();
        // The extra is a string holding the page index, so "1" opens the second page. A
        // non-numeric value makes parseInt throw NumberFormatException.
        currentItem = getIntent().getStringExtra("currentItem");
        if(currentItem != null){
            vpPageContainer.setCurrentItem(Integer.parseInt(currentItem));
        }else{
            vpPageContainer.setCurrentItem(0);
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_financial_management;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pagerAdapter is still null if initData never ran, and the guard skips unregistering in
        // that case.
        if (pagerAdapter != null){
            EventBus.getDefault().unregister(pagerAdapter);
        }
    }
    @OnClick({R.id.rl_aboutmine_back, R.id.rl_fm_yfqb, R.id.rl_fm_yfb, R.id.rl_fm_yfjf, R.id.rl_fm_dljf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_fm_yfqb:
                // Each check skips setCurrentItem when that page is already showing. rl_fm_yfqb
                // and rl_fm_yfb both go to page 0; rl_fm_yfjf goes to page 1.
                if (vpPageContainer.getCurrentItem() != 0) {
                    vpPageContainer.setCurrentItem(0);
                }
                break;
            case R.id.rl_fm_yfb:
                if (vpPageContainer.getCurrentItem() != 0) {
                    vpPageContainer.setCurrentItem(0);
                }
                break;
            case R.id.rl_fm_yfjf:
                if (vpPageContainer.getCurrentItem() != 1) {
                    vpPageContainer.setCurrentItem(1);
                }
                break;
        }
    }
}
