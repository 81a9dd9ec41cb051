/*
 * Shows the user's orders for one order_type filter as a list with pull-to-refresh and
 * page-by-page loading, ten orders per request. initData wires the RecyclerView and SpringView,
 * then asks ApiEndpoints.findUserOrderAll for page 1. A pull-down or a RefreshEvent clears the
 * adapter and orders and asks for page 1 again, while a pull-up asks for the page named by the
 * last response. Each response goes through a new OrderListCallback, which stores the parsed page
 * in pageBean, grows orders and feeds the adapter on the UI thread. Views are bound in
 * onCreateView and released in onDestroyView, so initData needs them bound before it runs.
 */
package com.dalvilin.store.fragment.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.order.OrderType1Adapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FindUserOrderAllBean;
import com.dalvilin.store.bean.FindUserOrderAllPageBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The only constructor takes the filter string, which replaces the "all" default and is sent as
 * order_type in every request.
 */
@SuppressLint("ValidFragment")
public class Type1Fragment extends MvpFragment {

    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rltTips)
    RelativeLayout rltTips;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound view
     * fields.
     */
    Unbinder unbinder;

    OrderType1Adapter adapter;
    private String orderType = "all";

    /**
     * The last parsed response, overwritten by every data callback that runs while springView is
     * bound, page-1 reloads included. It is null until the first one arrives, and onLoadmore reads
     * hasNextPage and nextPage from it.
     */
    FindUserOrderAllPageBean pageBean;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_my_order_all;
    }

    /**
     * Every non-empty page received is added to this list, and a reload from page 1 empties it
     * with the adapter. Only its emptiness is used, to decide whether rltTips is shown.
     */
    private ArrayList<FindUserOrderAllBean> orders;


    @SuppressLint("ValidFragment")
    public Type1Fragment(String orderType) {
        this.orderType = orderType;
    }

    @Override
    protected void initData() {
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderType1Adapter(getActivity());
        rcvList.setAdapter(adapter);

        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));

        // All three request sites fix pageSize at 10 and send the same order_type; only pageNum
        // differs.
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "10")
                .add("order_type", orderType)
                .build();
        ApiEndpoints.findUserOrderAll(formBody, new OrderListCallback());

        // 下拉刷新上拉加载的监听
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Without these two resets the page-1 response would be added after the old items.
                // With them it starts a new orders list, and an empty first page shows rltTips.
                adapter.clear();
                orders = null;

                FormBody formBody = new FormBody.Builder()
                        .add("pageNum", "1")
                        .add("pageSize", "10")
                        .add("order_type", orderType)
                        .build();
                ApiEndpoints.findUserOrderAll(formBody, new OrderListCallback());
            }

            @Override
            public void onLoadmore() {
                // The next request uses the page number the server reported. For example, a page-1
                // response with hasNextPage true and nextPage 2 leads to a request for pageNum 2.
                // Before any page has arrived (or after the first load failed) it only ends the pull.
                if (pageBean != null && pageBean.hasNextPage) {
                    FormBody formBody = new FormBody.Builder()
                            .add("pageNum", Integer.toString(pageBean.nextPage))
                            .add("pageSize", "10")
                            .add("order_type", orderType)
                            .build();
                    ApiEndpoints.findUserOrderAll(formBody, new OrderListCallback());
                } else {
                    // 我再给你来点提醒
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有下一页了");
                        }
                    });


                }

            }
        });

    }

    /**
     * Reloads from page 1 the same way onRefresh does, without a pull in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        adapter.clear();
        orders = null;

        FormBody formBody = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "10")
                .add("order_type", orderType)
                .build();
        ApiEndpoints.findUserOrderAll(formBody, new OrderListCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(String payok) {

    }

    /**
     * Responses are posted to the UI thread before any view is touched. They are dropped once the
     * activity is gone or finishing, or once the view is gone by the time they run.
     */
    private class OrderListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ButterKnife's unbind sets springView to null in onDestroyView, and this
                    // check is how a late response sees that.
                    if (springView == null) return;
                    springView.onFinishFreshAndLoad();
                    // Assigned even when parsing gives null. onLoadmore then only ends the pull,
                    // and the list and tip are left as they were.
                    pageBean = gson.fromJson(data, FindUserOrderAllPageBean.class);
                    if (pageBean != null) {
                        ArrayList<FindUserOrderAllBean> list = pageBean.list;
                        if (list != null && list.size() > 0) {
                            // orders starts as the first non-empty page's own list object, and
                            // later pages are added onto it. For example, if page 1 brings 10
                            // orders and page 2 brings 4, orders holds 14 while the adapter is
                            // handed 10 and then 4.
                            if (orders == null) {
                                orders = pageBean.list;
                            } else {
                                orders.addAll(list);
                            }
                        }

                        // An empty later page keeps rltTips hidden because earlier pages are still
                        // in orders. Only an empty page 1, with orders still null, shows it.
                        if (orders == null || orders.size() == 0) {
                            rltTips.setVisibility(View.VISIBLE);
                        } else {
                            rltTips.setVisibility(View.GONE);
                            // Only the page just received is passed, not orders, which is why
                            // every page-1 reload clears the adapter first.
                            adapter.addOrders(pageBean.list);
                        }
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs before the springView check, so the loading dialog is hidden even when
                    // the view is gone.
                    hideLoadingDialog();
                    if (springView == null) return;
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife looks for rcvList, springView and rltTips in the view the base class
        // returns, and all three are required.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
