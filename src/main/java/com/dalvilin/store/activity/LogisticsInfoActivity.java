/*
 * Shows a paged list of logistics records in a RecyclerView with a SpringView footer for pull-up
 * loading. initData wires the adapter, footer and LoadMoreListener, then requests page 1 through
 * loadLogisticsInfo. Each successful response is parsed on the UI thread, appended to the adapter
 * and kept in logisticsInfo, whose hasNextPage and nextPage decide what the next pull-up loads. A
 * failure ends the footer animation and toasts the server message, and pull-down refresh does
 * nothing.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.LogisticsInfoAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LogisticsInfoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

public class LogisticsInfoActivity extends WYBaseActivity {

    @BindView(R.id.rcvLogisticsInfoList)
    RecyclerView rcvLogisticsInfoList;
    @BindView(R.id.springView)
    SpringView springView;
    LogisticsInfoAdapter adapter;
    /**
     * Last page parsed from the server, replaced on every successful load; while it is still null,
     * a pull-up requests page 1 again.
     */
    LogisticsInfoBean logisticsInfo;
@Override
protected void initData() {
    adapter = new LogisticsInfoAdapter(this);
    springView.setFooter(new DefaultFooter(this));
    springView.setListener(new LoadMoreListener());
    rcvLogisticsInfoList.setLayoutManager(new LinearLayoutManager(this));
    rcvLogisticsInfoList.setAdapter(adapter);

    // Pages are numbered from 1, so the first request asks for page 1.
    loadLogisticsInfo(1);
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_logistics_info;
    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {finish();
    }



    /**
     * Posts a form with accountId "1", a fixed page size of 10 and the given page number, then
     * hands the parsed rows to the adapter.
     */
    private void loadLogisticsInfo(final int pageNum){
        //查询物流信息
        FormBody params = new FormBody.Builder()
                .add("accountId","1")
                .add("pageSize","10")
                .add("pageNum", Integer.toString(pageNum))
                .build();
        ApiEndpoints.findOrderWuLiu(params, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (!TextUtils.isEmpty(data)){
                    // Parsing and the adapter and SpringView updates are moved onto the UI thread,
                    // because the views are touched here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogisticsInfoBean logisticsInfoBean = gson.fromJson(data,LogisticsInfoBean.class);
                            logisticsInfo = logisticsInfoBean;
                            // Rows are appended, not replaced, so pages add up: after pages 1 and
                            // 2 the list holds up to 20 rows.
                            adapter.addItems(logisticsInfo.list);
                            // Ends the footer's loading state whether or not more pages remain.
                            springView.onFinishFreshAndLoad();
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String message) {
                // The failure path must also end the footer animation, or the footer would stay in
                // its loading state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShortText(getBaseContext(),message);
                    }
                });
            }
        });
    }

    //上拉加载
    private class LoadMoreListener implements SpringView.OnFreshListener {

        @Override
        public void onLoadmore() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Chooses the next request: with no page parsed yet it starts at page 1; with
                    // hasNextPage true it loads nextPage (after page 1 of 3, nextPage 2);
                    // otherwise it stops the footer and toasts that there is no more data.
                    if (logisticsInfo != null){
                        if (logisticsInfo.hasNextPage){
                            loadLogisticsInfo(logisticsInfo.nextPage);
                        }else {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getBaseContext(),"没有更多数据了");
                        }
                    }else {
                        loadLogisticsInfo(1);
                    }
                }
            });

        }

        /**
         * Pull-down refresh is left empty, so only pull-up loading fetches data.
         */
        @Override
        public void onRefresh() {

        }
    }
}
