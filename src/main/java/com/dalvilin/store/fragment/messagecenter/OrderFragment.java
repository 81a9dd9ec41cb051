/*
 * Shows a paged logistics list with SpringView pull-to-refresh and load-more. Each time the page
 * becomes visible, refreshOrders requests page 1, and load-more requests further pages while the
 * last parsed page reports hasNextPage. Each request serializes requestParams to JSON for
 * findAppWuLiu. The single orderListCallback posts to the UI thread, replaces or appends
 * OrderAdapter rows and advances pageNum. EventBus list events and error answers switch between
 * the list and the tvNoData placeholder.
 */
package com.dalvilin.store.fragment.messagecenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.OrderAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FunBean;
import com.dalvilin.store.bean.NoticeListBean;
import com.dalvilin.store.bean.OrderListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 物流列表fragment
 */

public class OrderFragment extends MvpFragment {

    private static final String TAG = "OrderFragment";

    Unbinder unbinder;
    /**
     * One callback instance serves every request; it holds no state of its own and reads pageNum
     * and orderPage from the fragment.
     */
    private OrderFragment.OrderListCallback orderListCallback = new OrderFragment.OrderListCallback();
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    LinearLayout tvNoData;

    private OrderAdapter orderAdapter;
    /**
     * Last parsed page; it stays null until the first good response, and a null value makes
     * onLoadmore restart from page 1.
     */
    private OrderListBean orderPage;
    private List<NoticeListBean.Notice> orders = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_order;
    }

    /**
     * Request body; only pageNum is set here, as a string, and Gson serializes the whole object on
     * every call.
     */
    private FunBean requestParams = new FunBean();
    private int pageNum = 1;

    /**
     * Resets to page 1 so the answer replaces the adapter rows instead of appending to them.
     */
    private void refreshOrders() {
        showLoadingDialog();
        pageNum = 1;
        requestParams.pageNum = "" + pageNum;
        ApiEndpoints.findAppWuLiu(new Gson().toJson(requestParams), orderListCallback);
    }

    @Override
    protected void initData() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // No data is requested here; the first load comes from setUserVisibleHint.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills springView, recyclerView and tvNoData, which the following lines need.
        unbinder = ButterKnife.bind(this, view);
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new OrderFragment.OrderRefreshListener());

        orderAdapter = new OrderAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; unbind then nulls the view fields, which
        // the callback checks through springView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 on every switch to visible, so rows loaded by earlier load-more
        // calls are replaced.
        if (isVisibleToUser) {
            refreshOrders();
        }
    }

    //根据列表是否有数据切换显示
    @Subscribe
    public void onEvent(List<OrderListBean.Order> orders) {
        // A non-empty list shows the rows; an empty one shows tvNoData instead.
        if (orders.size() > 0) {
            setContentVisible(true);
        } else {
            setContentVisible(false);
        }
    }


    private class OrderRefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // The pull animation keeps running until the callback calls onFinishFreshAndLoad.
            refreshOrders();
        }

        @Override
        public void onLoadmore() {
            if (orderPage != null) {
                if (orderPage.hasNextPage) {
                    // pageNum already holds the next page, e.g. 3 after pages 1 and 2 arrived.
                    requestParams.pageNum = "" + pageNum;
                    ApiEndpoints.findAppWuLiu(new Gson().toJson(requestParams), orderListCallback);
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getActivity(), "没有下一页了");
                        }
                    });
                }
            } else {
                // Nothing has been parsed yet, so paging starts over at page 1 on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        pageNum = 1;
                        requestParams.pageNum = "" + pageNum;
                        ApiEndpoints.findAppWuLiu(new Gson().toJson(requestParams), orderListCallback);
                    }
                });

            }
        }
    }

    private class OrderListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (getActivity() != null) {
                getActivity().
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                if (springView == null) {
                                    return;
                                }
                                springView.onFinishFreshAndLoad();
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(data);
                                    // The page sits under allWuLiuVoPageInfo; page 1 replaces the
                                    // rows, later pages are appended, and then pageNum rises by
                                    // one.
                                    String json = object.getString("allWuLiuVoPageInfo");
                                    orderPage = gson.fromJson(json, OrderListBean.class);
                                    if (pageNum == 1) {
                                        orderAdapter.setOrders(orderPage.list);
                                    } else {
                                        orderAdapter.addOrders(orderPage.list);
                                    }
                                    pageNum++;
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        hideLoadingDialog();
                        // An error answer shows the placeholder even if rows were loaded, and
                        // toasts the server message.
                        setContentVisible(false);
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    /**
     * Keeps exactly one of springView and tvNoData visible.
     */
    private void setContentVisible(Boolean show) {
        if (show) {
            springView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            springView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
