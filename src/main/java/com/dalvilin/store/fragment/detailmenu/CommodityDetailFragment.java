/*
 * Shows a three-page ViewPager for one commodity, with a row of three tappable headers above it.
 * initData builds the pager from commodityId, and a page-change listener recolours the headers so
 * the one matching the visible page stands out. Tapping a header moves the pager, which in turn
 * fires that listener. commodityId has to be assigned before initData runs, because the adapter
 * reads it when it is constructed.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.DetailPagerAdapter2;
import com.dalvilin.store.base.MvpFragment;

public class CommodityDetailFragment extends MvpFragment {

    @BindView(R.id.ntviewpager_commodity_rec)
    ViewPager ntviewpagerCommodityRec;
    @BindView(R.id.tv_commoditydetail_rec_introduct)
    TextView tvCommoditydetailRecIntroduct;
    @BindView(R.id.rl_commoditydetail_rec_introduct)
    RelativeLayout rlCommoditydetailRecIntroduct;
    @BindView(R.id.tv_commoditydetail_rec_num)
    TextView tvCommoditydetailRecNum;
    @BindView(R.id.rl_commoditydetail_rec_num)
    RelativeLayout rlCommoditydetailRecNum;
    @BindView(R.id.tv_commoditydetail_rec_sell)
    TextView tvCommoditydetailRecSell;
    @BindView(R.id.rl_commoditydetail_rec_sell)
    RelativeLayout rlCommoditydetailRecSell;
    private DetailPagerAdapter2 pagerAdapter;
    /**
     * Created with the fragment so that this same instance is the one registered on the pager in
     * setupPager.
     */
    private PageChangeListener pageChangeListener = new PageChangeListener();
    /**
     * Index i of this array is the header for pager position i; onPageSelected relies on that
     * order.
     */
    private TextView[] recTextViews;
    public String commodityId;


    @Override
    protected void initData() {
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new DetailPagerAdapter2(getChildFragmentManager(), commodityId);
        pagerAdapter.setupFragments();
        // Built here rather than at field initialisation, because at construction the @BindView
        // fields are still null.
        recTextViews = new TextView[]{tvCommoditydetailRecIntroduct, tvCommoditydetailRecNum, tvCommoditydetailRecSell};
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        ntviewpagerCommodityRec.setOffscreenPageLimit(3);
        ntviewpagerCommodityRec.setAdapter(pagerAdapter);
        ntviewpagerCommodityRec.addOnPageChangeListener(pageChangeListener);
        ntviewpagerCommodityRec.setCurrentItem(0);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The bound 3 must match the length of recTextViews; for example selecting position 2
            // paints index 2 in default_main_menu_black and indices 0 and 1 in dep_gray.
            for (int i = 0; i < 3; i++) {
                if (i == position) {
                    recTextViews[i].setTextColor(ContextCompat.getColor(getContext(), R.color.default_main_menu_black));
                } else {
                    recTextViews[i].setTextColor(ContextCompat.getColor(getContext(), R.color.dep_gray));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_commoditydetail;
    }

    /**
     * All three header rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.rl_commoditydetail_rec_introduct, R.id.rl_commoditydetail_rec_num, R.id.rl_commoditydetail_rec_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commoditydetail_rec_introduct:
                // setCurrentItem is called only when the page changes: tapping the sell row while
                // page 0 shows moves to page 2, and onPageSelected(2) recolours the headers;
                // tapping the row of the page already shown does nothing.
                if (ntviewpagerCommodityRec.getCurrentItem() != 0) {
                    ntviewpagerCommodityRec.setCurrentItem(0);
                }
                break;
            case R.id.rl_commoditydetail_rec_num:
                if (ntviewpagerCommodityRec.getCurrentItem() != 1) {
                    ntviewpagerCommodityRec.setCurrentItem(1);
                }
                break;
            case R.id.rl_commoditydetail_rec_sell:
                if (ntviewpagerCommodityRec.getCurrentItem() != 2) {
                    ntviewpagerCommodityRec.setCurrentItem(2);
                }
                break;
        }
    }
}
