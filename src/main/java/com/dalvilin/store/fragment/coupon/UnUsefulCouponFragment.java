/*
 * Lists the user's coupons in a pull-to-refresh RecyclerView, loading them page by page from
 * findUserCouponList. initData wires the SpringView header, footer and PageRefreshListener and
 * requests page 1; every request reports to the one shared ResponseCallback. That callback parses
 * each page into couponPage, sets each coupon's useful flag against the host CouponActivity's
 * amount and appends the page to couponAdapter. Each response replaces couponPage, and onLoadmore
 * reads it to pick the next page. The adapter keeps every page until a refresh clears it.
 */
package com.dalvilin.store.fragment.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CouponActivity;
import com.dalvilin.store.adapter.CouponAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.CouponPageBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

/**
 * 无用优惠券页面
 */

public class UnUsefulCouponFragment extends MvpFragment {


    @BindView(R.id.rcvCouponList)
    RecyclerView rcvCouponList;

    @BindView(R.id.springView)
    SpringView springView;

    @BindView(R.id.rltTips)
    RelativeLayout rltTips;

    /**
     * One instance serves the initial load, refreshes and load-more requests; initData creates it
     * before the first request uses it.
     */
    private ResponseCallback responseCallback;

    /**
     * Latest page parsed; it stays null until the first non-empty response, and while null
     * onLoadmore starts over from page 1.
     */
    private CouponPageBean couponPage;

    /* 列表数据适配器*/
    private CouponAdapter2 couponAdapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initData() {
        responseCallback = new ResponseCallback();

        springView.setFooter(new DefaultFooter(getContext()));
        springView.setHeader(new MainPageHeaderView(getContext()));
        couponAdapter = new CouponAdapter2(getContext());
        springView.setListener(new PageRefreshListener());
        rcvCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCouponList.setAdapter(couponAdapter);

        // Every request sends accountId "1", type "2" and pageSize "10"; only pageNum changes
        // between pages.
        ApiEndpoints.findUserCouponList(new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build(), responseCallback);
    }

    /**
     * Server replies land here. Each path that runs ends the SpringView refresh or load animation,
     * and all view work is posted with runOnUiThread.
     */
    private class ResponseCallback implements ResultCallback {
        @Override
        public void onResultWithData(String _code, String _message, final String json) {
            // An empty or null body only finishes the refresh or load.
            if (!TextUtils.isEmpty(json) && getActivity() != null) {
                // Posted to the main thread because it touches springView, the adapter and
                // rltTips.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        // Both branches skip the amountMinus test while amount is -1, so a type 3
                        // coupon stays usable on every page when there is no order amount.
                        if (couponPage == null) {
                            couponPage = gson.fromJson(json, CouponPageBean.class);
                            for (int i = 0; i < couponPage.list.size(); i++) {
                                couponPage.list.get(i).useful = true;
                                // Example: with amount 50, a type 3 coupon whose amountMinus is 80
                                // is marked not useful, while one at 30 stays useful; coupons of
                                // any other type stay useful.
                                if (couponPage.list.get(i).type == 3 && ((CouponActivity) getActivity()).amount != -1 && couponPage.list.get(i).amountMinus > ((CouponActivity) getActivity()).amount) {
                                    couponPage.list.get(i).useful = false;
                                }
                            }
                            // Appends rather than replaces, so pages build up in the adapter until
                            // onRefresh clears it.
                            couponAdapter.addCoupons(couponPage.list);
                            // The tips panel shows only when the adapter holds no coupons after
                            // this page is added.
                            rltTips.setVisibility(couponAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            couponPage = gson.fromJson(json, CouponPageBean.class);
                            for (int i = 0; i < couponPage.list.size(); i++) {
                                couponPage.list.get(i).useful = true;
                                if (couponPage.list.get(i).type == 3 && ((CouponActivity) getActivity()).amount != -1 && couponPage.list.get(i).amountMinus > ((CouponActivity) getActivity()).amount) {
                                    couponPage.list.get(i).useful = false;
                                }
                            }
                            couponAdapter.addCoupons(couponPage.list);
                            rltTips.setVisibility(couponAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                });
            }
        }

        @Override
        public void onResult2(String _code, final String _message) {
            // A detached fragment has no activity to post to, so the reply is dropped.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    // The server's message is shown unchanged.
                    ToastUtils.showShortText(getContext(), _message);
                }
            });
        }
    }

    private class PageRefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Clears first so the refreshed page 1 is not appended after the old rows; couponPage
            // keeps its old value until the reply arrives.
            couponAdapter.clearCoupons();
            ApiEndpoints.findUserCouponList(new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build(), responseCallback);
        }

        @Override
        public void onLoadmore() {
            // No page parsed yet, so the request starts from page 1.
            if (couponPage == null) {
                ApiEndpoints.findUserCouponList(new FormBody.Builder().add("accountId", "1").add("pageNum", "1").add("type", "2").add("pageSize", "10").build(), responseCallback);
            } else if (couponPage.hasNextPage == true) {
                // Example: after a page that returned nextPage 3 with hasNextPage true, this asks
                // for pageNum "3".
                ApiEndpoints.findUserCouponList(new FormBody.Builder().add("accountId", "1").add("type", "2").add("pageNum", Integer.toString(couponPage.nextPage)).add("pageSize", "10").build(), responseCallback);
            } else {
                // Last page reached: no request is made, so the footer is finished here directly
                // and a "no next page" toast is shown.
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
}
