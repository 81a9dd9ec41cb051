/*
 * Shows a paged list of the user's orders requested with type 3, ten per page, with
 * pull-to-refresh and pull-up loading. initData wires the views and asks findUserOrderList for
 * page 1. A pull-down or a RefreshEvent clears the adapter and asks for page 1 again, and a
 * pull-up asks for the page named by the last response. The shared listCallback parses each
 * response into pageBean on the UI thread and sets or adds its list in OrderRootAdapter. It then
 * shows rltTips when the server's total is zero.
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
import com.dalvilin.store.adapter.order.OrderRootAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.MyOrderListPageBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Type3Fragment extends MvpFragment {

    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rltTips)
    RelativeLayout rltTips;

    private OrderRootAdapter adapter;
    private ListCallback listCallback = new ListCallback();
    /**
     * The last parsed response. It stays null until the first non-empty response and is never
     * reset, so it both decides whether later lists are set or added and feeds onLoadmore.
     */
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
        adapter = new OrderRootAdapter(getActivity());
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        // Every request here sends type 3 and pageSize 10; only pageNum changes.
        FormBody formBody = new FormBody.Builder()
                .add("type", "3")
                .add("pageNum", "1")
                .add("pageSize", "10")
                .build();
        ApiEndpoints.findUserOrderList(formBody, listCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        // adapter exists only after initData has run, so an earlier event is ignored.
        if (adapter != null) {
            // Clearing first matters because, once pageBean exists, the page-1 response that
            // follows goes through addData.
            adapter.clearData();
            FormBody formBody = new FormBody.Builder()
                    .add("type", "3")
                    .add("pageNum", "1")
                    .add("pageSize", "10")
                    .build();
            ApiEndpoints.findUserOrderList(formBody, listCallback);
        }
    }

    private class ListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Empty data shows rltTips, leaves pageBean and the adapter as they were, and returns.
            if (TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            rltTips.setVisibility(View.VISIBLE);
                        }
                    });
                }
                return;
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            // Only the very first response takes the setData branch. For example,
                            // a first load sets 10 items. A pull-down then clears the adapter, and
                            // its page-1 response arrives with pageBean already set, so it is
                            // added to the emptied adapter.
                            if (pageBean == null) {// 第一次加载
                                pageBean = gson.fromJson(data, MyOrderListPageBean.class);
                                adapter.setData(pageBean.list);
                            } else {
                                pageBean = gson.fromJson(data, MyOrderListPageBean.class);
                                adapter.addData(pageBean.list);
                            }

                            // Visibility follows the server's total, not the size of the list just
                            // received.
                            if (pageBean.total == 0) {
                                rltTips.setVisibility(View.VISIBLE);
                            } else {
                                rltTips.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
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

    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            adapter.clearData();
            FormBody formBody = new FormBody.Builder()
                    .add("type", "3")
                    .add("pageNum", "1")
                    .add("pageSize", "10")
                    .build();
            ApiEndpoints.findUserOrderList(formBody, listCallback);
        }

        @Override
        public void onLoadmore() {
            // With no response stored, for example after an empty or failed first load, a pull-up
            // requests page 1 instead.
            if (pageBean != null) {
                // For example, a response with hasNextPage true and nextPage 3 makes the next
                // pull-up request pageNum 3.
                if (pageBean.hasNextPage) {
                    FormBody formBody = new FormBody.Builder()
                            .add("type", "3")
                            .add("pageNum", Integer.toString(pageBean.nextPage))
                            .add("pageSize", "10")
                            .build();
                    ApiEndpoints.findUserOrderList(formBody, listCallback);
                } else {
                    // On the last page no request is sent; the pull ends with a no-more-data
                    // toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getContext(), "没有更多数据了");
                            springView.onFinishFreshAndLoad();
                        }
                    });
                }
            } else {
                FormBody formBody = new FormBody.Builder()
                        .add("type", "3")
                        .add("pageNum", "1")
                        .add("pageSize", "10")
                        .build();
                ApiEndpoints.findUserOrderList(formBody, listCallback);
            }
        }
    }
}
