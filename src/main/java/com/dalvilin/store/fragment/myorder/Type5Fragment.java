/*
 * Shows a paged order list, requested with type "2" and ten items per page, inside a
 * pull-to-refresh SpringView. initData builds the adapter, header and footer, and sends the first
 * request for page 1; pull-to-refresh, load-more and a RefreshEvent send later requests. Every
 * request reports to the one shared ResponseCallback, which parses the reply on the UI thread into
 * pageBean, fills the adapter and toggles the tips view. pageBean holds the last parsed page and
 * supplies hasNextPage and nextPage for load-more.
 */
package com.dalvilin.store.fragment.myorder;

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
import com.dalvilin.store.adapter.order.OrderListAdapter3;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.MyOrderListPageBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Type5Fragment extends MvpFragment {
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.rltTips)
    RelativeLayout rltTips;
    @BindView(R.id.springView)
    SpringView springView;
    private OrderListAdapter3 adapter;
    private MyOrderListPageBean pageBean;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    protected void initData() {
        adapter = new OrderListAdapter3(getActivity());
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        // The dialog is hidden by whichever callback branch runs, as long as the fragment still
        // has an activity.
        showLoadingDialog();
        ApiEndpoints.findUserOrderList(
                new FormBody.Builder()
                        .add("type", "2")
                        .add("pageNum", "1")
                        .add("pageSize", "10")
                        .build(),
                callback);

    }

    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // refresh
            adapter.clearItems();
            ApiEndpoints.findUserOrderList(
                    new FormBody.Builder()
                            .add("type", "2")
                            .add("pageNum", "1")
                            .add("pageSize", "10")
                            .build(),
                    callback);
        }

        @Override
        public void onLoadmore() {
            // loadMore
            if (pageBean != null) {
                // When there is no next page, no request is sent; only the toast shows and
                // springView.onFinishFreshAndLoad() is called.
                if (pageBean.hasNextPage) {
                    // nextPage comes from the last parsed page; after page 1 with nextPage 2, this
                    // sends pageNum "2" and the reply is appended.
                    ApiEndpoints.findUserOrderList(
                            new FormBody.Builder()
                                    .add("type", "2")
                                    .add("pageNum", Integer.toString(pageBean.nextPage))
                                    .add("pageSize", "10")
                                    .build(),
                            callback);
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getContext(), "没有更多数据了");
                            springView.onFinishFreshAndLoad();
                        }
                    });

                }
            } else {
                // No page has been parsed yet, for example after a failed or empty first reply, so
                // load-more asks for page 1, which the callback then sets with setItems.
                ApiEndpoints.findUserOrderList(
                        new FormBody.Builder()
                                .add("type", "2")
                                .add("pageNum", "1")
                                .add("pageSize", "10")
                                .build(),
                        callback);
            }
        }
    }

    /**
     * One instance serves all requests, so overlapping replies all update the same pageBean and
     * adapter.
     */
    private ResponseCallback callback = new ResponseCallback();

    private class ResponseCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                // Replies that arrive after the fragment has lost its activity are dropped,
                // leaving the dialog and spring state untouched.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            // Only the very first parsed page replaces the list; every later page,
                            // including a refreshed page 1, is appended, which is why the refresh
                            // paths clear the adapter beforehand.
                            if (pageBean == null) {
                                pageBean = gson.fromJson(data, MyOrderListPageBean.class);
                                adapter.setItems(pageBean.list);
                            } else {
                                pageBean = gson.fromJson(data, MyOrderListPageBean.class);
                                adapter.addItems(pageBean.list);
                            }
                            // The tips view follows the overall total, not the size of this page,
                            // so a later page with an empty list keeps the tips hidden while total
                            // is above 0.
                            if (pageBean.total == 0) {
                                rltTips.setVisibility(View.VISIBLE);
                            } else {
                                rltTips.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            // Empty data shows the tips view whatever items the adapter already
                            // holds, and pageBean stays as it was.
                            rltTips.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            // A failure keeps the current items and tips as they are; the refresh ends and the
            // message is toasted.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        // adapter is null until initData has run, so an earlier event does nothing; otherwise the
        // list is cleared and page 1 is reloaded.
        if (adapter != null) {
            adapter.clearItems();
            ApiEndpoints.findUserOrderList(
                    new FormBody.Builder()
                            .add("type", "2")
                            .add("pageNum", "1")
                            .add("pageSize", "10")
                            .build(),
                    callback);
        }
    }
}
