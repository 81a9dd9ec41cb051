/*
 * Shows search results for a text query as a paged product list that can be viewed as a one-column
 * list or a two-column grid, sorted overall, by sales or by price. initData reads the query from
 * the launching Intent, requests the first page and wires refresh, load-more and scroll listeners
 * on both recycler views. Every request goes through loadProducts, which builds the query from the
 * shared pageNum, sortRule and sortOrder fields. SearchResultCallback applies each response on the
 * UI thread, fills one products list that backs both adapters, and advances pageNum and
 * loadedPageCount. Clicks switch views, change the sort and restart at page 1, scroll to the top,
 * or open the search, history, cart or login screens.
 */
package com.dalvilin.store.activity.threeTimes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.adapter.threetimes.ThreeTimesGridAdapter;
import com.dalvilin.store.adapter.threetimes.ThreeTimesLinearAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.threetimes.YouPinSearchConditionVo;
import com.dalvilin.store.bean.threetimes.YouPinVo;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ThreeTimesGoodsListActivity
 * @Description: 三次元商品搜索列表
 */
public class ThreeTimesGoodsListActivity extends WYBaseActivity {

    private static final String TAG = "ThreeTimesGoodsListActivity";
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salevolume_up)
    ImageView ivSalevolumeUp;
    @BindView(R.id.iv_salevolume_down)
    ImageView ivSalevolumeDown;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;
    @BindView(R.id.edrvlist)
    PullLoadMoreRecyclerView edrvlist;
    @BindView(R.id.edrvgrad)
    PullLoadMoreRecyclerView edrvgrad;
    @BindView(R.id.iv_gl_scolltop)
    ImageView ivGlScolltop;
    @BindView(R.id.iv_gl_searchplace)
    ImageView ivGlSearchplace;
    @BindView(R.id.tv_shopcar_num)
    TextView tvShopcarNum;
    @BindView(R.id.rl_shopcar_num)
    RelativeLayout rlShopcarNum;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.ll_goods_main)
    LinearLayout llGoodsMain;
    @BindView(R.id.rl_goods_main)
    RelativeLayout rlGoodsMain;
    @BindView(R.id.ctv_search)
    CheckedTextView ctvSearch;

    private int scrollTop = 0;
    /**
     * Which view is showing: 1 for the list, 2 for the grid. It starts at 2 to match the grid that
     * initData makes visible, and the scroll-to-top button uses it to pick the view to scroll.
     */
    private int viewMode = 2;
    /**
     * Next page to request. Refresh and sort taps reset it to 1, and it goes up by one only after
     * a non-empty response is applied. For example, once page 1 is shown it is 2, so load-more
     * asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Number of non-empty responses applied so far. While it is 0 the callback builds the
     * adapters; after that it only replaces their items, so each adapter and divider is created
     * once.
     */
    private int loadedPageCount = 0;
    private int defaultPageNum = 1;
    /**
     * Query from the Intent, reused unchanged for every refresh, load-more and sort request. It is
     * null if the extra is absent.
     */
    private String searchText = "";
    private String keyword;

    /**
     * The only callback whose responses are applied. A new instance replaces it on each page-1
     * request, so a slow reply from before a refresh or sort change cannot overwrite newer
     * results.
     */
    private SearchResultCallback searchCallback = new SearchResultCallback();
    /**
     * One list handed to both adapters through replaceItems, so the list and the grid always show
     * the same products. It is cleared for page 1 and appended to for later pages.
     */
    private List<YouPinVo.YouPin> products = new ArrayList<>();

    /**
     * Sent as the sort rule of every request.
     */
    private int sortRule = 1; // 综合：1, 销量：2，价格：3
    /**
     * Turned into "asc" or "desc" in loadProducts. All three sort rules share it, so it carries
     * over when the rule changes.
     */
    private int sortOrder = 1; // 正序:1, 倒序:2
    /**
     * Last applied response. The sort handlers request nothing while it is null, so a sort tap
     * before the first response only changes colours and arrows.
     */
    private YouPinVo youPinResult;
    /**
     * Null until the first non-empty response reaches initListView and initGridView.
     */
    ThreeTimesLinearAdapter listAdapter;
    ThreeTimesGridAdapter gridAdapter;

    @Override
    protected void initData() {
        // Reads the query, starts the first request and sets up listeners. The grid is shown by
        // default.
        searchText = getIntent().getStringExtra("searchText");

        // pageNum is still 1 here, so loadProducts creates a fresh callback for this first
        // request.
        loadProducts(searchText);
        etSearch.setText(searchText);

        // The cancel button appears only when the query has text. An empty or null query is still
        // sent to the server.
        if (!TextUtils.isEmpty(searchText)) {
            etSearch.setText(searchText);
            btnCancel.setVisibility(View.VISIBLE);
        }

        edrvlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 gives a new callback, and the response then replaces the
                // items instead of appending to them.
                pageNum = 1;
                loadProducts(searchText);
            }

            @Override
            public void onLoadMore() {
                // pageNum already points past the last applied page, so this asks for the next
                // one.
                loadProducts(searchText);
            }
        });

        edrvgrad.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadProducts(searchText);
            }

            @Override
            public void onLoadMore() {
                // The grid checks hasNextPage from the last response before requesting more. If
                // there is none, it shows a short "no more data" toast instead.
                if (youPinResult.youPinValueAddedProductVos.hasNextPage) {
                    loadProducts(searchText);
                } else {
                    ToastUtils.showShortText(getBaseContext(), "没有更多数据了");
                }
            }
        });
        // Grid first, matching the initial viewMode of 2.
        edrvgrad.setVisibility(View.VISIBLE);
        edrvlist.setVisibility(View.GONE);
        edrvlist.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both scroll listeners drive the same button. Only the visible view scrolls, so
                // the button follows whichever view is shown once its estimated offset passes 60.
                if (getListScrollOffset() > 60) {
                    ivGlScolltop.setVisibility(View.VISIBLE);
                } else {
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }

            }
        });


        edrvgrad.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (getGridScrollOffset() > 60) {
                    ivGlScolltop.setVisibility(View.VISIBLE);
                } else {
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

    /**
     * Estimates how far the grid has scrolled as (firstPosition / 2) * itemHeight - firstTop, with
     * two items per row. It assumes every row is as tall as the first visible child. For example,
     * position 4, height 100 and firstTop -50 give 200 + 50 = 250, which is over 60, so the button shows.
     */
    private int getGridScrollOffset() {
        // The cast needs the grid's layout manager to be a LinearLayoutManager or a subclass of
        // it, such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) edrvgrad.getRecyclerView().getLayoutManager();
//得到第一个显示的item view
        View firstItemView = edrvgrad.getRecyclerView().getChildAt(0);
//第一个item的position
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.getItemCount();
        edrvgrad.getRecyclerView().getHeight();
//得到第一个item view的位置
        int firstTop = layoutManager.getDecoratedTop(firstItemView);
//首次滑动的偏移量
        int offsetFirst = (firstPosition / 2) * firstItemView.getHeight() - firstTop;
//滚动的偏移量
        return offsetFirst;
    }

    /**
     * Same estimate as getGridScrollOffset, for the list view, with one item per row.
     */
    private int getListScrollOffset() {

        // Example: first visible position 3, item height 80 and top -20 give 3 * 80 + 20 = 260.
        // That is over 60, so the scroll-to-top button shows.
        LinearLayoutManager layoutManager = (LinearLayoutManager) edrvlist.getRecyclerView().getLayoutManager();
//得到第一个显示的item view
        View firstItemView = edrvlist.getRecyclerView().getChildAt(0);
//第一个item的position
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager.getItemCount();
        edrvlist.getRecyclerView().getHeight();
//得到第一个item view的位置
        int firstTop = layoutManager.getDecoratedTop(firstItemView);
//首次滑动的偏移量
        int offsetFirst = firstPosition * firstItemView.getHeight() - firstTop;
//滚动的偏移量
        return offsetFirst;
    }

    /**
     * Always requests category "0", the whole catalogue, using the current pageNum, sortRule and
     * sortOrder. Each request for page 1 gets a new callback, and responses to older callbacks
     * are ignored.
     */
    private void loadProducts(String searchText) {
        if (pageNum == 1) {
            searchCallback = new SearchResultCallback();
        }
        // Example: sortRule 3 with sortOrder 2 asks for price descending. The title is passed as
        // given, even when empty.
        String param = new YouPinSearchConditionVo.Builder()
                .addTitle(searchText)
                .addPageNum(pageNum)
                .addSortRule(sortRule)
                .addCategoryId("0")//全部商品
                .addSort(sortOrder == 1 ? "asc" : "desc")
                .build();
        // The call returns at once. The callback posts its UI work with runOnUiThread, so results
        // are applied on the main thread.
        ApiEndpoints.searchYouPinValueAddedInfo(param, searchCallback);
    }

    /**
     * Called only from the first-response branch. Each call adds another divider decoration, so it
     * must not run on every response.
     */
    private void initListView() {
        // The adapter starts with the response's own list. Later updates go through replaceItems
        // with the shared products list.
        listAdapter = new ThreeTimesLinearAdapter(this, youPinResult.youPinValueAddedProductVos.list);

        edrvlist.setAdapter(listAdapter);
        edrvlist.setLinearLayout();
        // 设置列表间的间隔
        edrvlist.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 1));
        listAdapter.setOnProductClickListener(new ThreeTimesLinearAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(View view, int position, YouPinVo.YouPin item) {
                // Opens the detail screen for the tapped product's id.
                ProductNavigator.openProductDetail(ThreeTimesGoodsListActivity.this, item.productId);
            }
        });
    }

    private void initGridView() {
        gridAdapter = new ThreeTimesGridAdapter(this, youPinResult.youPinValueAddedProductVos.list);

        edrvgrad.setAdapter(gridAdapter);
        // Two columns. getGridScrollOffset divides the position by 2 to match this.
        edrvgrad.setGridLayout(2);
        edrvgrad.getRecyclerView().addItemDecoration(new ListDividerItemDecoration(this, 2));
        gridAdapter.setOnProductClickListener(new ThreeTimesGridAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(View view, int position, YouPinVo.YouPin item) {
                // Same navigation as the list, so both views behave alike on a tap.
                ProductNavigator.openProductDetail(ThreeTimesGoodsListActivity.this, item.productId);

            }
        });
    }


    /**
     * Receives search responses. Success goes to onResultWithData and failure to onResult2, and
     * both update the UI only inside runOnUiThread.
     */
    private class SearchResultCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {
            // Skips the work once the activity is finishing or destroyed, so no views are touched
            // after the screen has closed.
            if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                // JSON is parsed on the calling thread, so the UI thread only applies the result.
                final YouPinVo parsed = gson.fromJson(data, YouPinVo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The identity check runs on the UI thread against the current field. A
                        // refresh or sort tap made between parsing and running also makes this
                        // response stale.
                        if (SearchResultCallback.this != searchCallback) {
                            return;
                        }
                        youPinResult = parsed;
                        // An empty first page shows the empty-search layout and a toast. pageNum
                        // and loadedPageCount are not advanced, so a later refresh asks for page 1
                        // again.
                        if (pageNum == 1 && youPinResult.youPinValueAddedProductVos.list.size() == 0) {
                            llGoodsSearch.setVisibility(View.VISIBLE);
                            llGoodsMain.setVisibility(View.GONE);
                            edrvlist.setPullLoadMoreCompleted();
                            edrvgrad.setPullLoadMoreCompleted();
                            ToastUtils.showShortText(getBaseContext(), "没有搜索到任何记录");
                        } else {
                            llGoodsSearch.setVisibility(View.GONE);
                            llGoodsMain.setVisibility(View.VISIBLE);

                            // First non-empty response: the adapters do not exist yet, so they are
                            // created here.
                            if (pageNum == 1 && loadedPageCount == 0) {
                                products.clear();
                                products.addAll(youPinResult.youPinValueAddedProductVos.list);
                                initListView();
                                initGridView();
                                edrvlist.setPullLoadMoreCompleted();
                                edrvgrad.setPullLoadMoreCompleted();

                            } else if (pageNum == 1 && loadedPageCount > 0) {
                                products.clear();
                                products.addAll(youPinResult.youPinValueAddedProductVos.list);
                                listAdapter.replaceItems(products);
                                edrvlist.setPullLoadMoreCompleted();
                                edrvlist.scrollToTop();


                                gridAdapter.replaceItems(products);
                                edrvgrad.setPullLoadMoreCompleted();
                                edrvgrad.scrollToTop();
                            } else if (pageNum > 1 && loadedPageCount > 0) {
                                products.addAll(youPinResult.youPinValueAddedProductVos.list);
                                listAdapter.replaceItems(products);
                                edrvlist.setPullLoadMoreCompleted();


                                gridAdapter.replaceItems(products);
                                edrvgrad.setPullLoadMoreCompleted();
                            }

                            edrvgrad.setPullLoadMoreCompleted();

                            // Load-more on both views stays enabled only while the server reports
                            // another page.
                            if (youPinResult.youPinValueAddedProductVos.hasNextPage) {
                                edrvlist.setPushRefreshEnable(true);
                                edrvgrad.setPushRefreshEnable(true);
                            } else {
                                edrvlist.setPushRefreshEnable(false);
                                edrvgrad.setPushRefreshEnable(false);
                            }

                            // Both counters advance only here. For example, the first response
                            // leaves loadedPageCount at 1 and pageNum at 2.
                            loadedPageCount++;
                            pageNum++;

                            llGoodsSearch.setVisibility(View.GONE);
                            llGoodsMain.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    edrvlist.setPullLoadMoreCompleted();
                    edrvgrad.setPullLoadMoreCompleted();
                    if (products != null && products.size() > 0) {
                        llGoodsSearch.setVisibility(View.GONE);
                        llGoodsMain.setVisibility(View.VISIBLE);
                    } else {
                        llGoodsSearch.setVisibility(View.VISIBLE);
                        llGoodsMain.setVisibility(View.GONE);
                    }
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView are null until this ButterKnife bind runs, and it must follow
        // super.onCreate.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btnCancel, R.id.etSearch, R.id.rltSearch, R.id.iv_gl_searchplace, R.id.rltComprehensive, R.id.rl_shopcar_num, R.id.rltBack, R.id.rltCost, R.id.rltSalesVolume, R.id.iv_gl_scolltop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Returns to the search screen without a query and closes this one.
                startActivity(new Intent(this, ThreeTimeSearchActivity.class));
                finish();
                break;
            case R.id.etSearch:
                Intent intent = new Intent(this, ThreeTimeSearchActivity.class);
                // The search screen opens pre-filled with the current text, and this screen
                // closes.
                intent.putExtra("searchText", etSearch.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case R.id.rltSearch:
                //切换列表与网格显示
                if (ctvSearch.isChecked()) {
                    viewMode = 1;
                    ctvSearch.setChecked(false);
                    edrvgrad.setVisibility(View.GONE);
                    edrvlist.setVisibility(View.VISIBLE);
                    edrvlist.scrollToTop();
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                } else {
                    viewMode = 2;
                    ctvSearch.setChecked(true);
                    edrvgrad.setVisibility(View.VISIBLE);
                    edrvlist.setVisibility(View.GONE);
                    edrvgrad.scrollToTop();
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rltComprehensive:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                // Overall sort always resets to ascending and sets every arrow to its normal
                // state.
                if (youPinResult != null && youPinResult.youPinValueAddedProductVos.list != null) {
                    youPinResult.youPinValueAddedProductVos.list.clear();
                    // Page 1 creates a new callback, which drops any response still pending under
                    // the old sort.
                    pageNum = 1;
                    sortRule = 1;
                    //排序方式
                    sortOrder = 1;
                    loadProducts(searchText);
                    //设置箭头为默认状态
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                }
                break;
            case R.id.rltCost:
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                //设置销量升降的箭头为默认状态
                ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                // sortRule is set before the null check, so it changes even when no request is
                // sent.
                sortRule = 3;
                if (youPinResult != null && youPinResult.youPinValueAddedProductVos.list != null) {
                    youPinResult.youPinValueAddedProductVos.list.clear();
                    pageNum = 1;
                    // Each tap flips the direction. Because sortOrder is shared, switching from a
                    // descending sales sort (2) to price starts with ascending (1) and the up
                    // arrow highlighted.
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_press_down);

                    } else {
                        sortOrder = 1;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadProducts(searchText);
                }
                break;
            case R.id.rltSalesVolume:
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                //设置价格升降的箭头为默认状态
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                // Unlike price, the sales rule is set only once a response exists.
                if (youPinResult != null && youPinResult.youPinValueAddedProductVos.list != null) {
                    youPinResult.youPinValueAddedProductVos.list.clear();
                    pageNum = 1;
                    sortRule = 2;
                    // Same flip as price: from 1 it goes to 2 with the down arrow pressed, and
                    // from 2 back to 1 with the up arrow pressed.
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_press_down);

                    } else {
                        sortOrder = 1;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadProducts(searchText);
                }
                break;
            case R.id.iv_gl_scolltop:
                // viewMode picks the visible view, since only that one has scrolled.
                if (viewMode == 1) {
                    edrvlist.scrollToTop();
                } else {
                    edrvgrad.scrollToTop();
                }

                break;
            case R.id.iv_gl_searchplace:
                //进入浏览记录的界面
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, BrowseRecordActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }

                break;

            case R.id.rl_shopcar_num:
                //进入购物车
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, ShopCarV3Activity.class));
                } else {
                    NavigationUtils.login(activity);
                }

                break;
            case R.id.rltBack:
                // Closes this screen without opening another.
                finish();
                break;
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_three_time_goods_list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_three_time_goods_list;
    }

}
