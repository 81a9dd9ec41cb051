/*
 * Shows a paged sponsor leaderboard from the red-envelope service, appending each page to a
 * SupportRankAdapter and toggling emptyView from the adapter's empty callback. initData builds the
 * list and the SpringView footer, then fetches page 1; each pull on the footer fetches the page
 * named by the last parsed response. pageInfo carries the paging data between loadPage's callbacks
 * and onLoadmore, and it changes only on success, so an error causes the same page to be requested
 * again on the next pull. Tapping tvText opens TrailerActivity.
 */
package com.dalvilin.store.fragment.hongbao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.hongbao.TrailerActivity;
import com.dalvilin.store.adapter.SupportRankAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.PageInfoOfMerchantBoardsVoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

public class SupportRankFragment extends MvpFragment {
    @BindView(R.id.rcvRankList)
    RecyclerView rcvRankList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.tvText)
    TextView tvText;
    /**
     * Null before any page has parsed; otherwise the latest page's data, whose hasNextPage and
     * nextPage steer onLoadmore.
     */
    private PageInfoOfMerchantBoardsVoBean pageInfo;
    Unbinder unbinder;
    private SupportRankAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_suppout_rank;
    }

    @Override
    protected void initData() {
        String str =
                "可前往" +
                        "<font color='#ED2054'>活动预告</font>页面";

        // Html.fromHtml turns the font tag into coloured text; the same view is the click target
        // bound to onViewClicked.
        tvText.setText(Html.fromHtml(str));
        // The listener turns the adapter's empty flag directly into VISIBLE or GONE on emptyView.
        adapter = new SupportRankAdapter(getActivity(), new SupportRankAdapter.EmptyStateListener() {
            @Override
            public void onEmptyChanged(boolean empty) {
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        rcvRankList.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        rcvRankList.setAdapter(adapter);

        // Only a footer is installed, so new pages load when the list is pulled up from the
        // bottom.
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {

                // Runs on the UI thread because both branches may act on views and show a toast.
                getActivity().runOnUiThread(new Runnable() {


                    @Override
                    public void run() {
                        // With no parsed page yet, for example when the first fetch failed, the
                        // next pull starts again at page 1.
                        if (pageInfo == null) {
                            loadPage("1");
                        } else {
                            // nextPage is passed unchanged as pageNum. With no further page, no
                            // request is made; springView.onFinishFreshAndLoad() is called and a toast is shown.
                            if (pageInfo.hasNextPage) {
                                loadPage(pageInfo.nextPage);
                            } else {
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShortText(getContext(), "没有下一页了");
                            }

                        }
                    }
                });


            }

            @Override
            public void onRefresh() {

            }
        });

        // First request; its response sets pageInfo.
        loadPage("1");
    }

    /**
     * Shows the loading dialog and requests the given page. Both callbacks hide the dialog and
     * call springView.onFinishFreshAndLoad().
     */
    private void loadPage(String page) {
        showLoadingDialog();
        new ApiEndpoints.RequestBuilder()
                .setBaseUrl(ApiUrls.getHostUrl())
                .setPathPrefix("red-envelope")
                .setEndpoint("api/RedEnvelopeRain/findSponsorLeaderboards")
                .setParams(new FormBody.Builder()
                        .add("pageNum", page)
                        .build())
                .setCallback(new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        // If the activity is gone, the callback stops here, because runOnUiThread
                        // and the views below depend on it.
                        if (getActivity() == null
                                || getActivity().isFinishing()
                                || getActivity().isDestroyed()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                springView.onFinishFreshAndLoad();
                                // Replaces pageInfo with this response. Example: page 2 returns
                                // hasNextPage false, so the next pull makes no request and only
                                // shows the no-more-pages toast.
                                pageInfo = gson.fromJson(data, PageInfoOfMerchantBoardsVoBean.class);
                                // addPages receives each page's list in turn, so earlier items
                                // remain shown.
                                adapter.addPages(pageInfo.list);
                            }
                        });

                    }

                    @Override
                    public void onResult2(String code, String message) {
                        // Failure path: hides the dialog, ends the footer animation and shows the
                        // server message. pageInfo is left untouched, so the next pull repeats the
                        // same page number.
                        if (getActivity() == null ||
                                getActivity().isFinishing() ||
                                getActivity().isDestroyed()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                springView.onFinishFreshAndLoad();
                                ToastUtils.showShortText(getContext(), message);
                            }
                        });
                    }
                }).execute();


    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super fills the @BindView fields and attaches the tvText listener;
        // unbinder keeps the handle for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields and the click listener; this may run only once per binding, because
        // a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.tvText)
    public void onViewClicked() {
        // Opens TrailerActivity from tvText.
        navigateTo(TrailerActivity.class);
    }
}
