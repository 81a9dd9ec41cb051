/*
 * Shows the user's orders in five swipeable pages held by a ViewPager, with a tab row whose text
 * colour and indicator follow the selected page. initData picks the starting tab from the intent's
 * int extra or, failing that, from a JSON map in the router parameter, builds the tab arrays and
 * then configures the pager. Taps on the tab row move the pager, and the page-change listener
 * recolours the tabs, so both paths meet in onPageSelected. A "payok" string event, the back
 * control and the search control leave the screen or branch off it.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.order.OrderSearchActivity;
import com.dalvilin.store.adapter.order.OrderPagerAdapter;
import com.dalvilin.store.base.WYBaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/myOrder")
public class MyOrderActivtity extends WYBaseActivity {

    private static final String TAG = "MyOrderActivtity";
    /**
     * Filled by ARouter injection with the raw "parameter" extra; read only in initData when no
     * int tab index was passed.
     */
    @Autowired
    public String orderParams;
    @BindView(R.id.tv_my_order_all)
    TextView tvMyOrderAll;
    @BindView(R.id.v_my_order_all)
    View vMyOrderAll;
    @BindView(R.id.tv_my_order_pay)
    TextView tvMyOrderPay;
    @BindView(R.id.v_my_order_pay)
    View vMyOrderPay;
    @BindView(R.id.tv_my_order_send)
    TextView tvMyOrderSend;
    @BindView(R.id.v_my_order_send)
    View vMyOrderSend;
    @BindView(R.id.tv_my_order_get)
    TextView tvMyOrderGet;
    @BindView(R.id.v_my_order_get)
    View vMyOrderGet;
    @BindView(R.id.tv_my_order_evaluate)
    TextView tvMyOrderEvaluate;
    @BindView(R.id.v_my_order_evaluate)
    View vMyOrderEvaluate;
    @BindView(R.id.vp_my_order_content)
    ViewPager vpMyOrderContent;

    /**
     * The listener reads tabTexts and tabIndicators, so those arrays must exist before setupPager
     * attaches it.
     */
    private PageChangeListener pageListener = new PageChangeListener();
    /**
     * Pager index of the tab to open, 0 to 4, matching the positions used in onViewClicked and in
     * the listener loop.
     */
    private int orderType;

    @Override
    protected void initData() {
        // A missing extra and an explicit 0 both give 0, so in either case the router parameter
        // gets a chance to pick the tab.
        orderType = getIntent().getIntExtra("orderType", 0);
        if (orderType == 0) {
            // no tab in the intent: read it from the router parameter
            ARouter.getInstance().inject(this);
            Gson gson = new Gson();
            // The parameter is parsed as a flat JSON object; for example {"orderType":"2"} yields
            // the entry orderType -> "2", which becomes tab 2 below.
            HashMap<String,String> hashMap = gson.fromJson(orderParams, new HashMap<String,String>().getClass());
            // A null map or a map without orderType leaves the tab at 0.
            if (hashMap != null && hashMap.get("orderType") != null) {
                orderType = Integer.valueOf(hashMap.get("orderType"));
            }
        }
        // Array order must match pager positions: index i in both arrays is the tab for page i.
        tabTexts = new TextView[]{tvMyOrderAll, tvMyOrderPay, tvMyOrderSend, tvMyOrderGet, tvMyOrderEvaluate};
        tabIndicators = new View[]{vMyOrderAll, vMyOrderPay, vMyOrderSend, vMyOrderGet, vMyOrderEvaluate};

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        setupPager(pagerAdapter);
    }

    private void setupPager(OrderPagerAdapter adapter) {
        // A limit of 5 with five pages keeps every page attached, so switching tabs does not
        // rebuild them.
        vpMyOrderContent.setOffscreenPageLimit(5);
        vpMyOrderContent.setAdapter(adapter);
        // Attached before setCurrentItem below, so a jump to a nonzero tab runs onPageSelected and
        // highlights that tab.
        vpMyOrderContent.addOnPageChangeListener(pageListener);
        adapter.loadFragments();

        // Tab 0 is highlighted by hand because the pager already sits on page 0, and selecting the
        // current page does not fire onPageSelected.
        if (orderType == 0) {
            tvMyOrderAll.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
            vMyOrderAll.setVisibility(View.VISIBLE);
        }
        vpMyOrderContent.setCurrentItem(orderType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the adapter created in initData.
        pagerAdapter.unregisterFragments();
    }

    @Subscribe
    public void onEvent(String msg) {
        // Any other string event is ignored; only "payok" closes the screen.
        if ("payok".equals(msg)) {
            finish();
        }
    }

    @OnClick({R.id.rl_my_order_all, R.id.tv_my_order_all, R.id.rl_my_order_send, R.id.tv_my_order_send, R.id.rl_my_order_back, R.id.rl_my_order_pay, R.id.tv_my_order_pay, R.id.rl_my_order_get, R.id.tv_my_order_get, R.id.rl_my_order_evaluate, R.id.tv_my_order_evaluate, R.id.fl_order_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_order_all:
            case R.id.rl_my_order_all:
                // Each tab's label and its row share one case; the guard skips re-selecting the
                // page already shown, e.g. tapping the pay tab while on page 1 does nothing.
                if (vpMyOrderContent.getCurrentItem() != 0) {
                    vpMyOrderContent.setCurrentItem(0);
                }
                break;
            case R.id.rl_my_order_pay:
            case R.id.tv_my_order_pay:
                if (vpMyOrderContent.getCurrentItem() != 1) {
                    vpMyOrderContent.setCurrentItem(1);
                }
                break;
            case R.id.rl_my_order_send:
            case R.id.tv_my_order_send:
                if (vpMyOrderContent.getCurrentItem() != 2) {
                    vpMyOrderContent.setCurrentItem(2);
                }
                break;
            case R.id.rl_my_order_get:
            case R.id.tv_my_order_get:
                if (vpMyOrderContent.getCurrentItem() != 3) {
                    vpMyOrderContent.setCurrentItem(3);
                }
                break;
            case R.id.rl_my_order_evaluate:
            case R.id.tv_my_order_evaluate:
                if (vpMyOrderContent.getCurrentItem() != 4) {
                    vpMyOrderContent.setCurrentItem(4);
                }
                break;
            case R.id.fl_order_search:
                OrderSearchActivity.start(this);
                break;
            case R.id.rl_my_order_back:
                finish();
                break;
        }
    }

    /**
     * Set in initData; onDestroy calls unregisterFragments on it.
     */
    OrderPagerAdapter pagerAdapter;
    /**
     * Indexed by pager position and filled in initData before the pager is set up.
     */
    private TextView[] tabTexts;
    private View[] tabIndicators;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_my_order;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Highlights exactly the selected tab: e.g. arg0 = 3 makes index 3 orange with its
         * indicator visible, and sets the other four to light gray with indicators invisible,
         * which still keeps their layout space.
         */
        @Override
        public void onPageSelected(int arg0) {
            // The bound 5 matches the fixed size of both tab arrays.
            for (int i = 0; i < 5; i++) {
                if (i == arg0) {
                    tabTexts[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    tabIndicators[i].setVisibility(View.VISIBLE);
                } else {
                    tabTexts[i].setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                    tabIndicators[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
