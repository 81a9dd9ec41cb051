/*
 * Lists the user's after-sale orders in pages of ten from findUserAfterSaleInfo, appending each
 * parsed page to OrderAdapter2. initData wires SpringView to RefreshListener and requests page 1.
 * RefreshListener clears and reloads the list, or asks for serviceBean.nextPage. ServiceCallback
 * parses each reply into serviceBean, the shared paging state. The EventBus String event
 * "updateCustomerService", the same one the record list reacts to, clears and reloads page 1 once
 * a page has been parsed.
 */
package com.dalvilin.store.fragment.customerservice;

import android.app.Activity;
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
import com.dalvilin.store.adapter.OrderAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FindUserAfterVoInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerServiceListFragment extends MvpFragment {

    @BindView(R.id.rcvCustomerServiceList)
    RecyclerView rcvCustomerServiceList;
    @BindView(R.id.springView)
    SpringView springView;// 刷新控件

    @BindView(R.id.rltTips)
    RelativeLayout rltTips;// 提示

    private OrderAdapter2 adapter;

    /**
     * Last parsed page; onRefresh does not reset it, so load-more before the new reply uses the
     * old nextPage.
     */
    private FindUserAfterVoInfoBean serviceBean;

    private ServiceCallback serviceCallback = new ServiceCallback();

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_customer_service_list;
    }

    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());

        adapter = new OrderAdapter2(getActivity());

        rcvCustomerServiceList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCustomerServiceList.setAdapter(adapter);

        // Initial page 1 request; its reply sets serviceBean, which both load-more and the update
        // event depend on.
        ApiEndpoints.findUserAfterSaleInfo(new FormBody
                .Builder()
                .add("pageNum", "1")
                .add("pageSize", "10").build(), serviceCallback);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter and views are changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("updateCustomerService")) {
            // The event is ignored until a first page has been parsed.
            if (serviceBean != null) {
                adapter.clearOrders();
                ApiEndpoints.findUserAfterSaleInfo(new FormBody
                        .Builder()
                        .add("pageNum", "1")
                        .add("pageSize", "10").build(), serviceCallback);
            }
        }
    }


    private class ServiceCallback implements ResultCallback {

        @Override
        public void onResultWithData(String result, String message, final String data) {
            // The activity is read once and reused, so the null check and both runOnUiThread calls
            // refer to the same instance.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // springView.onFinishFreshAndLoad() is called for every reply before data is checked.
                    springView.onFinishFreshAndLoad();
                    if (!TextUtils.isEmpty(data)) {
                        // Each reply replaces serviceBean, so hasNextPage and nextPage follow the
                        // newest page.
                        serviceBean = gson.fromJson(data, FindUserAfterVoInfoBean.class);
                        adapter.addOrders(serviceBean.list);
                        // Tips visibility follows the server's total, not the adapter count.
                        if(serviceBean.total == 0){
                            rltTips.setVisibility(View.VISIBLE);
                        }else {
                            rltTips.setVisibility(View.GONE);
                        }
                    } else {
                        // Already on the UI thread, so this runs at once; empty data shows the
                        // tips but keeps serviceBean and the loaded items.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rltTips.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onResult2(String result, final String message) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            adapter.clearOrders();
            ApiEndpoints.findUserAfterSaleInfo(new FormBody
                    .Builder()
                    .add("pageNum", "1")
                    .add("pageSize", "10").build(), serviceCallback);
        }

        @Override
        public void onLoadmore() {
            // A null serviceBean, after a failed or empty first reply, makes load-more retry page
            // 1.
            if (serviceBean != null) {
                if (serviceBean.hasNextPage) {
                    ApiEndpoints.findUserAfterSaleInfo(new FormBody
                            .Builder()
                            .add("pageNum", Integer.toString(serviceBean.nextPage))
                            .add("pageSize", "10").build(), serviceCallback);
                } else {
                    // No request is made on the last page, so the footer animation is stopped here
                    // along with the toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有下一页了");
                        }
                    });
                }
            } else {
                ApiEndpoints.findUserAfterSaleInfo(new FormBody
                        .Builder()
                        .add("pageNum", "1")
                        .add("pageSize", "10").build(), serviceCallback);
            }
        }
    }
}
