/*
 * Shows a paged leaderboard fetched from the red-envelope service, appending each page to a
 * FriendsRankAdapter and showing emptyView whenever the adapter reports an empty list. initData
 * sets up the list and the SpringView footer, then requests page 1; later pages are requested when
 * the footer's load-more fires. The last successfully parsed page, kept in pageInfo, decides which
 * page number comes next, so a failed request leaves it unchanged and the next load-more asks for
 * the same page again. Tapping tvText opens TrailerActivity.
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
import com.dalvilin.store.adapter.FriendsRankAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.PageInfoOfRichFriendsLeaderboardsVoBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

public class FriendsRankFragment extends MvpFragment {


    Unbinder unbinder;
    @BindView(R.id.rcvRankList)
    RecyclerView rcvRankList;
    private FriendsRankAdapter adapter;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Null until the first successful response; after that it holds the most recent page's paging
     * data, which onLoadmore reads for hasNextPage and nextPage.
     */
    PageInfoOfRichFriendsLeaderboardsVoBean pageInfo;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.tvText)
    TextView tvText;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_friends_rank;
    }

    @Override
    protected void initData() {
        // The text is HTML so that Html.fromHtml renders part of the sentence in a different
        // colour; tvText is also the click target for onViewClicked.
        String str = "可前往" +
                "<font color='#ED2054'>活动预告</font>页面";
        tvText.setText(Html.fromHtml(str));
        // The adapter reports whether it is empty, and the listener maps that straight to VISIBLE
        // or GONE on emptyView, so the placeholder follows the adapter's contents.
        adapter = new FriendsRankAdapter(getActivity(), new FriendsRankAdapter.RankEmptyListener() {
            @Override
            public void onEmptyChanged(boolean empty) {
                emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        rcvRankList.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        rcvRankList.setAdapter(adapter);

        // Only a footer is set, so this list loads more when pulled up from the bottom.
        springView.setFooter(new DefaultFooter(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {

                // Runs on the UI thread because the branches may show a toast and finish the
                // SpringView animation directly.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pageInfo is still null when no page has been parsed yet, for example
                        // after a failed first request, so loading starts again from page 1.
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

        // First fetch; pageInfo is null here and is filled by the response.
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
                .setEndpoint("api/RedEnvelopeRain/findRichFriendsLeaderboards")
                .setParams(new FormBody.Builder()
                        .add("pageNum", page)
                        .build())
                .setCallback(new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, String data) {
                        // Returns early when the hosting activity is gone, because every step
                        // below needs it for runOnUiThread and the views.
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
                                // The data payload becomes a new page object that replaces
                                // pageInfo. Example: page 1 returns hasNextPage true and nextPage
                                // "2", so the next pull sends pageNum "2".
                                pageInfo = gson.fromJson(data, PageInfoOfRichFriendsLeaderboardsVoBean.class);
                                // Items are appended, not replaced, so earlier pages stay in the
                                // list.
                                adapter.appendItems(pageInfo.list);
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, String message) {
                        // On the error path the same activity check runs, then the server's
                        // message is toasted. pageInfo stays as it was, so after a failed request
                        // for page "2" the next pull sends "2" again.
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
        // Binding after super fills the @BindView fields and attaches the tvText click listener to
        // the view that super returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and removes the tvText listener; calling unbind twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.tvText)
    public void onViewClicked() {
        // Opens TrailerActivity from tvText.
        navigateTo(TrailerActivity.class);
    }
}
