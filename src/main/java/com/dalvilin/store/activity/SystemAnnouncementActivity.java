/*
 * Shows system notices in a pull-to-load-more list, fetched 10 per page from
 * ApiEndpoints.findSystemNoticeInfo. initData sets up the list with pull-to-refresh turned off and
 * requests page 1 through FirstPageCallback. Reaching the end calls LoadMoreListener, which asks
 * for noticeBean.nextPage through NextPageCallback while noticeBean.hasNextPage holds. noticeBean
 * keeps the latest response, with its list holding every notice loaded so far, and both callbacks
 * replace it on the UI thread.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SystemNoticeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.SystemNoiceBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.FormBody;

public class SystemAnnouncementActivity extends WYBaseActivity {

    @BindView(R.id.rcvSystemAnnouncement)
    PullLoadMoreRecyclerView rcvSystemAnnouncement;
    /**
     * Is null until the first page arrives, and while it is null, load-more requests nothing.
     */
    private SystemNoiceBean noticeBean;

    private SystemNoticeAdapter adapter;

    /**
     * A single instance of each is reused for every request.
     */
    private FirstPageCallback firstPageCallback = new FirstPageCallback();
    private LoadMoreListener loadMoreListener = new LoadMoreListener();
    private NextPageCallback nextPageCallback = new NextPageCallback();

    @Override
    protected void initData() {
        adapter = new SystemNoticeAdapter(this);
        rcvSystemAnnouncement.setLinearLayout();
        rcvSystemAnnouncement.setPullRefreshEnable(false);
        rcvSystemAnnouncement.setOnPullLoadMoreListener(loadMoreListener);
        rcvSystemAnnouncement.setAdapter(adapter);

        ApiEndpoints.findSystemNoticeInfo(new FormBody.Builder().add("accountId", "1").add
                ("pageSize", "10").add("pageNum", "1").build(), firstPageCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_aboutmine_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_system_announcement;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_system_announcement;
    }

    private class FirstPageCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Empty or missing data changes nothing and shows no message, so the list simply stays
            // as it was.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemNoiceBean bean = gson.fromJson(data, SystemNoiceBean.class);
                        adapter.setNotices(bean.list);
                        noticeBean = bean;
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    private class NextPageCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemNoiceBean bean = gson.fromJson(data, SystemNoiceBean.class);
                        // Earlier notices are put in front of the new page. For example, 10 loaded
                        // plus a 10-item second page gives 20 in order, so noticeBean.list always
                        // holds the full list.
                        bean.list.addAll(0, noticeBean.list);
                        adapter.setNotices(bean.list);
                        noticeBean = bean;
                    }
                });
            }
            // The loading indicator is stopped whether or not data came back.
            finishLoadMore();
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
            finishLoadMore();
        }
    }

    /**
     * Posts to the UI thread so the callbacks can call it from whatever thread they run on.
     */
    private void finishLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rcvSystemAnnouncement.setPullLoadMoreCompleted();
            }
        });
    }

    private class LoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Without a first page or a further page, the indicator is stopped straight away, so
            // the spinner never waits for a request that was never sent.
            if (noticeBean != null && noticeBean.hasNextPage) {
                ApiEndpoints.findSystemNoticeInfo(new FormBody.Builder().add("accountId", "1")
                        .add("pageSize", "10").add("pageNum", Integer.toString(noticeBean.nextPage)).build(), nextPageCallback);
            } else {
                finishLoadMore();
            }
        }
    }
}
