/*
 * Shows a paged list of reminder notices with SpringView pull-to-refresh and load-more, plus a
 * banner that can be dismissed. initData asks for the message configuration, and its answer may
 * hide the banner. onCreateView binds the views, and the first page loads then or whenever the
 * page becomes visible. refreshNotices and NoticeRefreshListener send requests to ApiEndpoints
 * with a NoticeListCallback, which posts to the UI thread, replaces or appends adapter rows and
 * advances the shared pageNum. EventBus list events and error answers switch between the list and
 * an empty placeholder.
 */
package com.dalvilin.store.fragment.messagecenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.notice.NoticeActivity;
import com.dalvilin.store.adapter.NoticeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.NoticeBean;
import com.dalvilin.store.bean.NoticeListBean;
import com.dalvilin.store.bean.notice.MessageConfigurationBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提醒列表fragment
 */

public class NoticeFragment extends MvpFragment {


    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls the
     * bound view fields.
     */
    Unbinder unbinder;
    private NoticeBean notice = new NoticeBean();
    /**
     * Next page to request: reset to 1 on refresh and raised by one after each parsed response, so
     * a value of 1 means the next answer replaces the list rather than appending to it.
     */
    private int pageNum = 1;

    @Override
    protected void initData() {
        // Only the configuration is requested here; the notice list itself loads from onCreateView
        // or setUserVisibleHint.
        loadMessageConfig();
    }

    /**
     * Posts an empty form; the answer goes to MessageConfigCallback, which may hide rlNotice.
     */
    private void loadMessageConfig() {
        FormBody requestForm = new FormBody.Builder()
                .build();
        ApiEndpoints.findMessageConfiguration(requestForm, new MessageConfigCallback());
    }

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoticeData)
    LinearLayout tvNoticeData;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;

    private NoticeAdapter noticeAdapter;
    /**
     * Last parsed page; it stays null until the first successful response, and onLoadmore treats
     * null as a cue to start over from page 1.
     */
    private NoticeListBean noticeListBean;
    /**
     * Filled by MessageConfigCallback and read only there, to decide whether the banner stays.
     */
    private ArrayList<MessageConfigurationBean> messageConfigs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unregistered in onDestroyView, so onEvent fires only while this view exists.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the SpringView and RecyclerView lines below, which use fields this call
        // fills.
        unbinder = ButterKnife.bind(this, view);

        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new NoticeRefreshListener());

        noticeAdapter = new NoticeAdapter(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
        // Covers the case where the fragment is already visible when its view is built, because
        // setUserVisibleHint loads only once isAdded is true.
        if (getUserVisibleHint()) {
            refreshNotices();
        }
        return view;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_fm_notice;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the bound view fields are null, which is why the list callback checks
        // springView before touching the UI.
        unbinder.unbind();
    }


    //刷新列表
    private void refreshNotices() {
        // Setting pageNum to 1 makes the response replace the adapter contents; e.g. after pages 1
        // to 3 were shown (pageNum 4), a refresh asks for page 1 and drops the older rows.
        showLoadingDialog();
        pageNum = 1;
        FormBody requestForm = new FormBody.Builder()
                .add("pageNum", "" + pageNum)
                .build();
        ApiEndpoints.findLetterList(requestForm, new NoticeListCallback());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, the list reloads from page 1. Before the fragment
        // is added its answer would be dropped, so onCreateView loads the first visible page.
        if (isVisibleToUser && isAdded()) {
            refreshNotices();
        }
    }

    //根据列表是否有数据切换显示
    @Subscribe
    public void onEvent(List<NoticeListBean.Notice> notices) {
        // A non-empty list shows the SpringView and hides the placeholder; an empty one does the
        // reverse.
        if (notices.size() > 0) {
            setContentVisible(true);
        } else {
            setContentVisible(false);
        }
    }


    /**
     * onRefresh() restarts from page 1. onLoadmore() fetches pageNum while the last parsed page
     * reports hasNextPage.
     */
    private class NoticeRefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Ends the pull animation at once; the loading dialog shown by refreshNotices marks
            // progress until the answer arrives.
            springView.onFinishFreshAndLoad();
            refreshNotices();
        }

        @Override
        public void onLoadmore() {
            // Without a parsed page there is nothing to page from, so the else branch requests
            // page 1 again.
            if (noticeListBean != null) {
                if (noticeListBean.hasNextPage) {
                    // pageNum already points past the last loaded page, e.g. 2 after page 1
                    // arrived.
                    FormBody requestForm = new FormBody.Builder()
                            .add("pageNum", "" + pageNum)
                            .build();
                    ApiEndpoints.findLetterList(requestForm, new NoticeListCallback());
                } else {
                    // Last page reached: stop the footer animation and tell the user with a short
                    // toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getActivity(), "没有下一页了");
                        }
                    });
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        pageNum = 1;
                        FormBody requestForm = new FormBody.Builder()
                                .add("pageNum", "" + pageNum)
                                .build();
                        ApiEndpoints.findLetterList(requestForm, new NoticeListCallback());
                    }
                });

            }
        }
    }

    private class NoticeListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // The request may answer after the fragment is detached; with no activity the result
            // is dropped.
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
                                // An empty body only ends the loading state.
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(data);
                                    // The page sits under letterVoPageInfo; its list holds the
                                    // rows and its hasNextPage drives onLoadmore.
                                    String json = object.getString("letterVoPageInfo");
                                    noticeListBean = gson.fromJson(json, NoticeListBean.class);
                                    // Trace: a refresh sets pageNum to 1, this response replaces
                                    // the rows and pageNum becomes 2; the next load-more sends 2,
                                    // its rows are appended and pageNum becomes 3.
                                    if (pageNum == 1) {
                                        noticeAdapter.setNotices(noticeListBean.list);
                                    } else {
                                        noticeAdapter.addNotices(noticeListBean.list);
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
                        hideLoadingDialog();
                        springView.onFinishFreshAndLoad();
                        // Any error answer hides the list and shows the placeholder, even when
                        // earlier pages were loaded, and toasts the server message.
                        setContentVisible(false);
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    @OnClick({R.id.tv_notice, R.id.iv_notice})
    public void onViewClicked(View view) {
        // tv_notice opens NoticeActivity, while iv_notice records the dismissal and hides the
        // banner.
        switch (view.getId()) {
            case R.id.tv_notice:
                Intent intent = new Intent(getContext(), NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_notice:
                // Stores is_first_enter_notice as false in the private config preferences; commit
                // writes synchronously before the banner is hidden.
                SharedPreferences preferences = getContext()
                        .getSharedPreferences("config", Activity.MODE_PRIVATE);
                preferences.edit()
                        .putBoolean("is_first_enter_notice", false)
                        .commit();
                rlNotice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Keeps exactly one of the list and the placeholder visible.
     */
    private void setContentVisible(Boolean show) {
        if (show) {
            springView.setVisibility(View.VISIBLE);
            tvNoticeData.setVisibility(View.GONE);
        } else {
            springView.setVisibility(View.GONE);
            tvNoticeData.setVisibility(View.VISIBLE);
        }
    }

    private class MessageConfigCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // An empty body returns before anything is posted to the UI thread, leaving the banner
            // as it is.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            getActivity()
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            messageConfigs = JsonUtils.parseList(data, MessageConfigurationBean.class);
                            if (rlNotice == null) {
                                return;
                            }
                            // One entry with status 1 is enough to hide the banner; with none, or
                            // with an empty list, it stays as laid out.
                            for (MessageConfigurationBean bean : messageConfigs) {
                                if (bean.status == 1) {
                                    rlNotice.setVisibility(View.GONE);
                                    break;
                                }
                            }
                        }
                    });
        }

        @Override
        public void onResult2(String code, String message) {
            // Errors only close the loading dialog; the banner is left untouched.
            if (getActivity() == null) {
                return;
            }
            getActivity()
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    });
        }
    }
}
