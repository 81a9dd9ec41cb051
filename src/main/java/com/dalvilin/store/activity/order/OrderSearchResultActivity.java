/*
 * Shows the orders that match a search keyword passed in by intent, with a two-column grid of
 * recommended products below them, inside a pull-to-refresh scroll container. Each round of
 * loading fires two requests: an order search that sends the keyword as form field "word", and a
 * recommendations request. The first load, a pull-to-refresh and a RefreshEvent each start a
 * round. Both callbacks move their work onto the UI thread and call onRequestFinished, which
 * counts responses in completedRequests against requestCount. When both have arrived, it hides the
 * loading dialog and ends the refresh animation. The search response picks between the order list
 * and the empty layout. The recommendations response replaces the grid's data when it parses.
 */
package com.dalvilin.store.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.order.OrderSearchRecommendAdapter;
import com.dalvilin.store.adapter.order.OrderType1Adapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindUserOrderAllBean;
import com.dalvilin.store.bean.order.OrderSearchRecommend;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FullyGridLayoutManager;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.MainPageHeaderView;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果页
 */
public class OrderSearchResultActivity extends WYBaseActivity {
    /**
     * Filled by the generated view binding after the layout exists; null before binding and after
     * unbind.
     */
    @BindView(R.id.rv_order_list_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Created in initData; the search callback clears and refills it on each non-empty result.
     */
    OrderType1Adapter resultAdapter;
    @BindView(R.id.ll_order_empty)
    LinearLayout mEmptyLayout;
    private OrderSearchRecommendAdapter recommendAdapter;
    /**
     * Read from the "searchKeyword" extra that start() puts in the intent, and sent unchanged as
     * "word" in every search request of every round.
     */
    private String keyword;
    /**
     * Last parsed search result; replaced whenever a non-empty response arrives.
     */
    ArrayList<FindUserOrderAllBean> orderList;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.rv_guess_like_goods)
    RecyclerView mRvRecommendGoods;

    /**
     * Responses received so far in the current round; compared against requestCount, which every
     * shown path sets to 2.
     */
    private int completedRequests;
    private int requestCount;

    private SearchResultCallback searchCallback;
    private RecommendCallback recommendCallback;

    /**
     * Each callback is created once and reused for every round, so all responses report to the
     * same counter.
     */
    public OrderSearchResultActivity() {
        searchCallback = new SearchResultCallback();
        recommendCallback = new RecommendCallback();
        requestCount = 2;
    }

    /**
     * The recommendations response counts as one of the round's two completions in
     * onRequestFinished.
     */
    private void loadRecommendations() {
        showLoadingDialog();
        ApiEndpoints.guessYouLike(recommendCallback);
    }

    @Override
    protected void initData() {
        // Without an intent, keyword stays null.
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("searchKeyword");
        }

        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new OrderType1Adapter(this);
        mRvSearchResult.setAdapter(resultAdapter);
        springView.setHeader(new MainPageHeaderView(this));
        // Both lists sit inside the outer scroll view, so nested scrolling is turned off and the
        // outer view does the scrolling.
        mRvSearchResult.setNestedScrollingEnabled(false);
        scrollview.fullScroll(View.FOCUS_UP);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Starts the count again at zero for the new round of two requests.
                completedRequests = 0;
                requestCount = 2;

                // Old orders are cleared at once, so the list is empty until the new search
                // response refills it.
                resultAdapter.clear();
                ApiEndpoints.searchUserOrderList(new FormBody.Builder().add("word", keyword).build(), searchCallback);
                loadRecommendations();
            }

            // No paging: the search is a single request per round.
            @Override
            public void onLoadmore() {

            }
        });

        recommendAdapter = new OrderSearchRecommendAdapter(R.layout.item_shop_car_recommend);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderSearchRecommend item = (OrderSearchRecommend) adapter.getItem(position);
                // productId is turned into a String by concatenation because openProductDetail is
                // handed text.
                ProductNavigator.openProductDetail(OrderSearchResultActivity.this, item.productId + "");
            }
        });

        // Recommendations are laid out in two columns; the divider decoration is also built for 2.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2);
        mRvRecommendGoods.setLayoutManager(manager);
        mRvRecommendGoods.setNestedScrollingEnabled(false);
        //创建并设置分割线
        ListDividerItemDecoration divider = new ListDividerItemDecoration(this, 2);
        mRvRecommendGoods.addItemDecoration(divider);

        mRvRecommendGoods.setAdapter(recommendAdapter);

        // Both requests start together. Loading ends only after both callbacks have called
        // onRequestFinished.
        showLoadingDialog();
        ApiEndpoints.searchUserOrderList(new FormBody.Builder().add("word", keyword).build(), searchCallback);
        loadRecommendations();
    }

    // Hides the loading state once both the search and the recommendation requests have returned
    private void onRequestFinished() {
        // Example: the count starts at 0, the search answers and it becomes 1, which is not 2, so
        // nothing happens; the recommendations answer and it becomes 2, so the dialog hides, the
        // refresh ends and the count returns to 0. The order of arrival does not matter.
        completedRequests++;
        if (completedRequests == requestCount) {
            hideLoadingDialog();
            springView.onFinishFreshAndLoad();
            completedRequests = 0;
        }
    }

    /**
     * Exactly one of the empty layout and the result list is visible after each call.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRvSearchResult.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top every time the activity comes to the foreground, not only on
        // first display.
        scrollview.fullScroll(View.FOCUS_UP);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_search_result_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_commom;
    }

    @OnClick(R.id.rl_back)
    protected void onViewClick(View view) {
        // rl_back is the only view wired to this handler.
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The keyword goes under "searchKeyword", the key initData reads.
     */
    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, OrderSearchResultActivity.class);
        starter.putExtra("searchKeyword", keyword);
        context.startActivity(starter);
    }
    /**
     * Starts a new round that reloads the order search and the recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Unlike onRefresh, the current orders are not cleared here; they stay until the new
        // search response replaces them.
        completedRequests = 0;
        requestCount = 2;
        ApiEndpoints.searchUserOrderList(new FormBody.Builder().add("word", keyword).build(), searchCallback);
        loadRecommendations();
    }
    /**
     * Handles the order search response: it updates the order list or the empty layout and counts
     * one completion.
     */
    private class SearchResultCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counted before parsing, so a response that throws while being parsed still
                    // completes the round.
                    onRequestFinished();
                    try {
                        if (!"".equals(data)) {
                            orderList = JsonUtils.parseList(data, FindUserOrderAllBean.class);
                            // A null or empty parsed list shows the empty layout; otherwise the
                            // adapter's contents are replaced with the new orders.
                            if (orderList != null && orderList.size() > 0) {
                                showEmptyState(false);

                                resultAdapter.clear();
                                resultAdapter.addOrders(orderList);
                            } else {
                                showEmptyState(true);
                            }
                        } else {
                            showEmptyState(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showEmptyState(true);
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts the response, shows the empty layout and toasts the message. It also
                    // hides the dialog and ends the refresh directly, so loading stops even while
                    // the recommendations request is still pending.
                    onRequestFinished();
                    showEmptyState(true);
                    hideLoadingDialog();
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(OrderSearchResultActivity.this, msg);
                }
            });
        }
    }

    private class RecommendCallback implements ResultCallback {

        /**
         * Parsing runs on the callback's own thread; only the counting and the adapter update are
         * posted to the UI thread.
         */
        @Override
        public void onResultWithData(String code, String message, String data) {
            // Only a non-empty body is parsed and shown; every response is counted.
            List<OrderSearchRecommend> parsed = null;
            if (!TextUtils.isEmpty(data)) {
                try {
                    parsed = JsonUtils.parseList(data, OrderSearchRecommend.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A final copy is needed so the anonymous Runnable can read it. It stays null on an
            // empty body or a parse exception, and then the grid keeps its previous data.
            final List<OrderSearchRecommend> items = parsed;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRequestFinished();
                    if (items != null) {
                        recommendAdapter.setNewData(items);
                    }
                }
            });
        }

        /**
         * Counts the response and toasts the message; the recommendation grid is left as it was.
         */
        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRequestFinished();
                    ToastUtils.showShortText(OrderSearchResultActivity.this, msg);
                }
            });
        }
    }
}
