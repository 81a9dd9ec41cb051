/*
 * Lists the user's after-sale apply records in pages of ten from findUserApplyRecord, appending
 * each parsed page to OrderRecordAdapter. initData wires SpringView to RefreshListener and
 * requests page 1. RefreshListener clears and reloads the list, or asks for recordBean.nextPage.
 * RecordCallback parses every reply into recordBean, which holds the paging state. The EventBus
 * String event "updateCustomerService" clears and reloads page 1, but only once a page has been
 * parsed.
 */
package com.dalvilin.store.fragment.customerservice;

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
import com.dalvilin.store.adapter.OrderRecordAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FindUserApplyRecordBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerRecordListFragment extends MvpFragment {

    @BindView(R.id.rcvCustomerRecord)
    RecyclerView rcvCustomerRecord;
    @BindView(R.id.springView)
    SpringView springView;// 刷新控件

    @BindView(R.id.rltTips)
    RelativeLayout rltTips;// 提示

    OrderRecordAdapter adapter;

    private RecordCallback callback = new RecordCallback();

    /**
     * Last parsed page; onRefresh does not reset it, so until the new reply arrives it keeps the
     * previous paging values.
     */
    private FindUserApplyRecordBean recordBean;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_customer_record_list;
    }

    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new RefreshListener());

        adapter = new OrderRecordAdapter(getActivity());

        rcvCustomerRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCustomerRecord.setAdapter(adapter);

        // Initial request for page 1; its reply sets recordBean and enables load-more and the
        // update event.
        ApiEndpoints.findUserApplyRecord(new FormBody
                .Builder()
                .add("pageNum", "1")
                .add("pageSize", "10").build(), callback);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the adapter and views can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("updateCustomerService")) {
            // While recordBean is null the event is ignored and the list is left as it is.
            if (recordBean != null) {
                adapter.clearOrders();
                ApiEndpoints.findUserApplyRecord(new FormBody
                        .Builder()
                        .add("pageNum", "1")
                        .add("pageSize", "10").build(), callback);
            }
        }
    }


    private class RecordCallback implements ResultCallback {

        @Override
        public void onResultWithData(String result, String message, final String data) {
            // springView.onFinishFreshAndLoad() runs for every response, whether data is empty or not.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    springView.onFinishFreshAndLoad();
                    if (!TextUtils.isEmpty(data)) {
                        // Each reply replaces recordBean, so hasNextPage and nextPage follow the
                        // newest page.
                        recordBean = gson.fromJson(data, FindUserApplyRecordBean.class);
                        adapter.appendOrders(recordBean.list);
                        // The tips follow the server's total rather than the adapter count, so a
                        // later page with total 0 shows them over the loaded items.
                        if(recordBean.total == 0){
                            rltTips.setVisibility(View.VISIBLE);
                        }else {
                            rltTips.setVisibility(View.GONE);
                        }
                    } else {
                        // This already runs on the UI thread, so runOnUiThread runs it at once;
                        // empty data shows the tips but keeps recordBean and the loaded items.
                        getActivity().runOnUiThread(new Runnable() {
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
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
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
            ApiEndpoints.findUserApplyRecord(new FormBody
                    .Builder()
                    .add("pageNum", "1")
                    .add("pageSize", "10").build(), callback);
        }

        @Override
        public void onLoadmore() {
            // A null recordBean, after a failed or empty first reply, makes load-more retry page
            // 1.
            if (recordBean != null) {
                if (recordBean.hasNextPage) {
                    ApiEndpoints.findUserApplyRecord(new FormBody
                            .Builder()
                            .add("pageNum", Integer.toString(recordBean.nextPage))
                            .add("pageSize", "10").build(), callback);
                } else {
                    // No request is made here, so the footer animation has to be stopped by hand.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getContext(), "没有下一页了");
                        }
                    });
                }
            } else {
                ApiEndpoints.findUserApplyRecord(new FormBody
                        .Builder()
                        .add("pageNum", "1")
                        .add("pageSize", "10").build(), callback);
            }
        }
    }
}
