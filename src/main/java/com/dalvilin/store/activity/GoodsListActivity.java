/*
 * Shows a product list that can be searched, sorted and paged, scoped by filter ids read from the
 * launching Intent. loadGoods builds a JSON query from searchText, orderSeq, pageNum and the
 * filter ids for goodsType, and sends it through ApiEndpoints.searchCommon. GoodsListCallback then
 * builds, replaces or extends goodsItems and feeds it to a list view and a grid view, of which
 * only one is visible at a time. pageNum and loadedPageCount are shared between the request and
 * the callback, and together they decide whether a response replaces the items or is appended.
 * Sort taps and pull-to-refresh reset paging and query again; add-to-cart requests arrive as
 * GoodsListShopBean events and go through addToCart.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.adapter.GoodsLinearAdapter;
import com.dalvilin.store.adapter.SearchGoodsListGridAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.GoodsListShopBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表界面
 * 
 */
public class GoodsListActivity extends WYBaseActivity {

    /**
     * The type values arrive in the launching Intent's "type" extra (default 1). They pick which
     * filter ids loadGoods sends and which putFilterExtras forwards; TYPE_DEFAULT adds no filter.
     */
    public static final int TYPE_DEFAULT = 1; //默认

    public static final int TYPE_SUB_MALL = 2; //分店铺

    public static final int TYPE_SHOP = 3; //卖家店铺

    public static final int TYPE_CATEGORY = 4; //一级分类

    public static final int TYPE_SUB_CATEGORY = 5; //二级分类

    public static final int TYPE_CATEGORY_ALT = 6; //分类

    private static final String LOG_TAG = "GoodsListActivity";

    /**
     * An empty string rather than null when the Intent has no text, so every request carries a
     * searchText value.
     */
    private String searchText;
    @BindView(R.id.ctv_search)
    CheckedTextView ctvSearch;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.ll_goods_search)
    LinearLayout llGoodsSearch;
    @BindView(R.id.ll_goods_main)
    LinearLayout llGoodsMain;
    @BindView(R.id.edrvlist)
    PullLoadMoreRecyclerView edrvlist;
    @BindView(R.id.edrvgrad)
    PullLoadMoreRecyclerView edrvgrad;
    @BindView(R.id.iv_gl_scolltop)
    ImageView ivGlScolltop;
    @BindView(R.id.iv_gl_searchplace)
    ImageView ivGlSearchplace;
    @BindView(R.id.rl_goods_main)
    RelativeLayout rlGoodsMain;
    SearchGoodsListGridAdapter gridAdapter;
    GoodsLinearAdapter listAdapter;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salevolume_down)
    ImageView ivSalevolumeDown;
    @BindView(R.id.iv_salevolume_up)
    ImageView ivSalevolumeUp;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;
    @BindView(R.id.rl_shopcar_num)
    RelativeLayout rlShopcarNum;
    @BindView(R.id.tv_shopcar_num)
    TextView tvShopcarNum;
    // 加入购物车成功的次数
    private int cartAddCount = 0;

    // 视图模式，1=List; 2=Grid
    private int viewMode = 2;

    /**
     * Page number sent with the next request. Pull-to-refresh and each sort change reset it to 1.
     * Only a successful non-empty response moves it forward, so a failed load-more asks for the
     * same page again.
     */
    private int pageNum = 1;

    /**
     * Count of non-empty responses handled. With pageNum it tells the callback whether to build
     * the adapters (0), replace goodsItems (page 1 again) or append (a later page). Nothing here
     * resets it, so the build path runs only until the first non-empty result.
     */
    private int loadedPageCount = 0;

    /**
     * Set once from the Intent in initData, then read by loadGoods and putFilterExtras.
     */
    private int goodsType = TYPE_DEFAULT;

    /**
     * 排序方式（1=综合排序；2、3=销量排序；4、5=价格排序）
     */
    private int orderSeq = 1;

    /**
     * Latest parsed response, replaced on every non-empty reply. Its total, title, hasNextPage and
     * size fields drive the empty-state and paging decisions in the callbacks.
     */
    private GoodsListBean goodsListBean = new GoodsListBean();

    /**
     * Each callback object is created once and reused for every request. A response therefore
     * reads the current pageNum at the time it arrives, not the page it asked for.
     */
    private GoodsListCallback goodsListCallback = new GoodsListCallback();
    private AddCartCallback cartCallback = new AddCartCallback();

    /**
     * Items of every page loaded so far, in order. Both adapters receive it after the first build,
     * and list clicks and cart events index into it by position, so it has to stay aligned with
     * what the views show.
     */
    private List<GoodsListBean.getGoods> goodsItems = new ArrayList<>();

    @Override
    protected void initData() {

        searchText = getIntent().getStringExtra("searchText");
        // Non-empty text is shown in the search box with its cancel button; empty or missing text
        // hides the cancel button.
        if (TextUtils.isEmpty(searchText)) {
            searchText = "";
            btnCancel.setVisibility(View.GONE);
        } else {
            etSearch.setText(searchText);
            btnCancel.setVisibility(View.VISIBLE);
        }

        // Must be read before loadGoods, which switches on it to choose the filter fields.
        goodsType = getIntent().getIntExtra("type", TYPE_DEFAULT);
        // This first request goes out before the pull listeners are attached. Its response finds
        // no adapters yet and builds them.
        loadGoods(orderSeq);
        //list
        edrvlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNum = 1;
                // Refresh only rewinds pageNum. The callback then sees pageNum 1 with
                // loadedPageCount above 0 and replaces goodsItems instead of appending.
                loadGoods(orderSeq);
            }

            // Load-more sends the current pageNum, which the last successful response already
            // advanced, for example 2 after the first page.
            @Override
            public void onLoadMore() {
                //上拉加载更多
                loadGoods(orderSeq);
            }
        });

        //grid
        edrvgrad.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Same handlers as the list view. Both views share pageNum and goodsItems, so paging
            // in one also fills the other.
            @Override
            public void onRefresh() {
                //下拉刷新
                pageNum = 1;
                loadGoods(orderSeq);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                loadGoods(orderSeq);
            }
        });
        // Grid is the starting mode, matching viewMode 2.
        edrvgrad.setVisibility(View.VISIBLE);
        edrvlist.setVisibility(View.GONE);
        edrvlist.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The threshold is 60 from the offset below. The offset is firstItem * first
                // child height - top: with firstItem 2, height 200 and top 50 that is 2*200-50 =
                // 350, so the button shows.
                if (listScrollOffset() > 60) {
                    ivGlScolltop.setVisibility(View.VISIBLE);
                } else {
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same threshold as the list listener, but measured with the grid's own offset.
        edrvgrad.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (gridScrollOffset() > 60) {
                    ivGlScolltop.setVisibility(View.VISIBLE);
                } else {
                    ivGlScolltop.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * Approximates the scroll distance in pixels: the first visible position times the first
     * child's height, minus that child's decorated top. This treats every item as having the first
     * child's height.
     */
    private int gridScrollOffset() {
        LinearLayoutManager manager = (LinearLayoutManager) edrvgrad.getRecyclerView().getLayoutManager();
        View firstView = edrvgrad.getRecyclerView().getChildAt(0);
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.getItemCount();
        int viewHeight = edrvgrad.getRecyclerView().getHeight();
        int top = manager.getDecoratedTop(firstView);
        return firstItem * firstView.getHeight() - top;
    }
    /**
     * Same computation for the list view, feeding its scroll listener.
     */
    private int listScrollOffset() {
        LinearLayoutManager manager = (LinearLayoutManager) edrvlist.getRecyclerView().getLayoutManager();
        View firstView = edrvlist.getRecyclerView().getChildAt(0);
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.getItemCount();
        int viewHeight = edrvlist.getRecyclerView().getHeight();
        int top = manager.getDecoratedTop(firstView);
        return firstItem * firstView.getHeight() - top;
    }
    /**
     * Shows the loading dialog and posts a form that adds one unit. AddCartCallback hides the
     * dialog on both success and failure.
     */
    public void addToCart(String productId, String specId){
        showLoadingDialog();
        ApiEndpoints.insertShoppingCart(new FormBody.Builder()
                .add("productId", productId)
                .add("specId", specId)
                .add("count", "1").build(), cartCallback);
    }
    /**
     * The parameter shadows the orderSeq field, and every caller passes that field. Only JSONException
     * exceptions are caught, so the request still goes out with whatever fields were set before
     * one was thrown.
     */
    private void loadGoods(int orderSeq) {
        // Sent as a JSON string. orderSeq, searchText and pageNum go into every request, and the
        // type switch may add filter ids.
        JSONObject data = new JSONObject();
        try {
            data.put("orderSeq", orderSeq);
            data.put("searchText", searchText);
            data.put("pageNum", pageNum);

            switch (goodsType) {
                case TYPE_SUB_MALL:
                    // A missing subMallId is sent as 0.
                    data.put("subMallId", getIntent().getIntExtra("subMallId", 0));
                    break;

                case TYPE_SHOP:
                    // shopId arrives as a string and is parsed to a long. A non-numeric value
                    // throws NumberFormatException, which the JSONException catch does not handle.
                    if(getIntent().getStringExtra("shopId") != null){
                        data.put("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                    }
                    // These three checks write the same categoryId key in turn, so a nonzero
                    // categoryId wins. With categoryId 0 and subCategoryId 9 the body carries
                    // categoryId 9; with both zero no categoryId is sent.
                    if(getIntent().getLongExtra("categoryId",0) != 0){
                        data.put("categoryId", getIntent().getLongExtra("categoryId", 0));
                    }
                    if(getIntent().getLongExtra("subCategoryId",0) != 0){
                        data.put("categoryId", getIntent().getLongExtra("subCategoryId", 0));
                    }
                    if(getIntent().getLongExtra("categoryId",0) != 0){
                        data.put("categoryId", getIntent().getLongExtra("categoryId", 0));
                    }
                    break;

                case TYPE_CATEGORY:
                    data.put("categoryId", getIntent().getLongExtra("categoryId", 0));
                    break;

                case TYPE_SUB_CATEGORY:
                    // The sub category id is sent under the categoryId key, whereas
                    // putFilterExtras forwards it as subCategoryId.
                    data.put("categoryId", getIntent().getLongExtra("subCategoryId", 0));
                    break;

                case TYPE_CATEGORY_ALT:
                    data.put("categoryId", getIntent().getLongExtra("categoryId", 0));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(LOG_TAG, "data:" + data.toString());
        // The reply arrives in goodsListCallback; nothing here touches the views.
        ApiEndpoints.searchCommon(data.toString(), goodsListCallback);

    }
    /**
     * 列表模式
     */
    private void setupListAdapter() {
        // Created with the response's list and later given goodsItems through setGoods. Its click
        // handler looks items up in goodsItems by position, which matches the first build because
        // goodsItems was filled from the same list just before.
        listAdapter = new GoodsLinearAdapter(this, goodsListBean.list);
        edrvlist.setAdapter(listAdapter);
        edrvlist.setLinearLayout();

        listAdapter.setOnItemClickListener(new GoodsLinearAdapter.GoodsLinearClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductNavigator.openProductDetail(GoodsListActivity.this, goodsItems.get(position).productId);
            }
        });
    }

    /**
     * 网格模式
     */
    private void setupGridAdapter() {

        // Two columns with a divider decoration. The callback builds the adapters only while
        // loadedPageCount is 0, so the decoration is added once.
        gridAdapter = new SearchGoodsListGridAdapter(goodsListBean.list);
        edrvgrad.setAdapter(gridAdapter);

        edrvgrad.setGridLayout(2);
        edrvgrad.getRecyclerView().addItemDecoration(new ListDividerItemDecoration(this, 2));
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Unlike the list, the grid reads the tapped item from its own adapter.
                GoodsListBean.getGoods goods = (GoodsListBean.getGoods) adapter.getItem(position);
                ProductNavigator.openProductDetail(GoodsListActivity.this, goods.productId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call runs.
        ButterKnife.bind(this);
    }

    @OnClick({  R.id.etSearch, R.id.iv_gl_scolltop, R.id.iv_gl_searchplace,
            R.id.rl_shopcar_num, R.id.rltBack, R.id.rltComprehensive, R.id.rltCost, R.id.rltSearch, R.id.rltSalesVolume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etSearch:
                // Hands the current text, type and filter ids to the search screen, then finishes
                // this screen so it does not stay under the search screen on the back stack.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchText", etSearch.getText().toString().trim());
                intent.putExtra("type", goodsType);
                putFilterExtras(intent);
                startActivity(intent);
                finish();
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltSearch:
                // A checked ctvSearch means the grid is showing. Each tap swaps the views and
                // records the mode for the back-to-top button. It then scrolls the newly shown
                // view to its top and hides that button, since the offset starts again from zero.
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
            case R.id.iv_gl_scolltop:
                // viewMode decides which view scrolls. It must match the visible view, and only
                // initData's default and the rltSearch branch set it.
                if (viewMode == 1) {
                    edrvlist.scrollToTop();
                } else {
                    edrvgrad.scrollToTop();
                }
                break;

            case R.id.iv_gl_searchplace:
                LoginManager.getInstance();
                // Browsing records and the cart need a login; without one the login screen opens
                // instead.
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(GoodsListActivity.this, BrowseRecordActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }
                break;

            case R.id.rl_shopcar_num:
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(GoodsListActivity.this, ShopCarV3Activity.class));
                } else {
                    NavigationUtils.login(activity);
                }
                break;

            case R.id.rltComprehensive:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));

                // A sort tap re-runs the query from page 1 only when a response list exists.
                // Before any data arrives, the tap only recolours the labels.
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    orderSeq = 1;
                    loadGoods(orderSeq);
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);

                }
                break;
            case R.id.rltSalesVolume:
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    // Toggles between 2 and 3. The first tap, or any tap coming from another sort,
                    // picks 2 with the down arrow pressed. A second tap picks 3 with the up arrow
                    // pressed, and a third goes back to 2.
                    if (orderSeq != 2) {
                        orderSeq = 2;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_press_down);
                    } else if (orderSeq == 2) {
                        orderSeq = 3;
                        ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadGoods(orderSeq);
                }
                break;
            case R.id.rltCost:
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivSalevolumeUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivSalevolumeDown.setBackgroundResource(R.drawable.arrow_normal_down);
                if (goodsListBean.list != null) {
                    goodsListBean.list.clear();
                    pageNum = 1;
                    // Same toggle for price: 4 with the down arrow pressed, then 5 with the up
                    // arrow pressed.
                    if (orderSeq != 4) {
                        orderSeq = 4;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_press_down);
                    } else if (orderSeq == 4) {
                        orderSeq = 5;
                        ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
                        ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                    }
                    loadGoods(orderSeq);
                }
                break;

        }
    }

    /**
     * Copies the filter ids for the current type from this Intent into the search Intent. For
     * shops, shopId is read as a string and put as a parsed long, so a non-numeric value throws
     * NumberFormatException here too. categoryId and subCategoryId are forwarded under their own
     * keys when nonzero.
     */
    private void putFilterExtras(Intent intent) {
        switch (goodsType) {
            case TYPE_SUB_MALL:
                intent.putExtra("subMallId", getIntent().getIntExtra("subMallId", 0));
                break;

            case TYPE_SHOP:
                if(!android.text.TextUtils.isEmpty(getIntent().getStringExtra("shopId"))){
                    intent.putExtra("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                }
                if(getIntent().getLongExtra("categoryId",0) != 0){
                    intent.putExtra("categoryId", getIntent().getLongExtra("categoryId", 0));
                }
                if(getIntent().getLongExtra("subCategoryId",0) != 0){
                    intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                }
                if(getIntent().getLongExtra("categoryId",0) != 0){
                    intent.putExtra("categoryId", getIntent().getLongExtra("categoryId", 0));
                }
                break;
            case TYPE_CATEGORY:
                intent.putExtra("categoryId", getIntent().getLongExtra("categoryId", 0));
                break;

            case TYPE_SUB_CATEGORY:
                intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                break;

            case TYPE_CATEGORY_ALT:
                intent.putExtra("categoryId", getIntent().getLongExtra("categoryId", 0));
                break;
        }
    }

    @Subscribe
    public void onEvent(String message){
        // Closes this screen when the string "shopcarfinish" is posted as an event. Other strings,
        // including the "refreshShopCar" this class posts, are ignored.
        if (message.equals("shopcarfinish")) {
            finish();
        }
    }
    @Subscribe
    public void onshopEvent(GoodsListShopBean bean) {
        LoginManager.getInstance();
        if (LoginManager.isLoggedIn()) {
            // Uses the event's position to pick the item in goodsItems, sending its productId,
            // with its goodsId as the spec id. A position outside goodsItems makes get throw
            // IndexOutOfBoundsException.
            addToCart(goodsItems.get(bean.postion).productId, String.valueOf(goodsItems.get(bean.postion).goodsId));
        } else {
            NavigationUtils.login(activity);
        }
    }

    /**
     * Empty data makes onResultWithData return without touching any view, so the pull indicators
     * are left as they are.
     */
    private class GoodsListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {

            if (!TextUtils.isEmpty(data)) {
                // Parsing runs on the calling thread; only the field and view updates are posted
                // to the UI thread.
                final GoodsListBean result = gson.fromJson(data, GoodsListBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsListBean = result;
                        // A total of 0 shows the empty layout and a toast and leaves pageNum and
                        // loadedPageCount unchanged, so the next request asks for the same page.
                        if (goodsListBean.total == 0) {
                            llGoodsSearch.setVisibility(View.VISIBLE);
                            llGoodsMain.setVisibility(View.GONE);
                            ToastUtils.showShortText(getBaseContext(), "没有搜索到任何记录");
                        } else {
                            llGoodsSearch.setVisibility(View.GONE);
                            llGoodsMain.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(goodsListBean.title)) {
                                etSearch.setText(goodsListBean.title);
                            }
                            // Picks one of three paths. The first response builds both adapters,
                            // in either mode. A later page-1 response, after a refresh or a
                            // sort change, replaces goodsItems. A response for a later page
                            // appends to goodsItems.
                            if (pageNum == 1 && loadedPageCount == 0) {

                                // Builds both adapters only when at least one is missing, from a
                                // copy of the first page in goodsItems.
                                if (gridAdapter == null || listAdapter == null) {
                                    goodsItems.clear();
                                    goodsItems.addAll(goodsListBean.list);
                                    setupListAdapter();
                                    setupGridAdapter();
                                    edrvgrad.setPullLoadMoreCompleted();
                                }

                            } else if (pageNum == 1 && loadedPageCount > 0) {
                                goodsItems.clear();
                                goodsItems.addAll(goodsListBean.list);
                                listAdapter.setGoods(goodsItems);
                                edrvlist.setPullLoadMoreCompleted();
                                edrvlist.scrollToTop();
                                gridAdapter.replaceGoods(goodsItems);
                                edrvgrad.setPullLoadMoreCompleted();
                                edrvgrad.scrollToTop();
                            } else if (pageNum > 1 && loadedPageCount > 0) {

                                goodsItems.addAll(goodsListBean.list);
                                listAdapter.setGoods(goodsItems);
                                edrvlist.setPullLoadMoreCompleted();
                                gridAdapter.replaceGoods(goodsItems);
                                edrvgrad.setPullLoadMoreCompleted();
                            }

                            // Runs for every non-empty response, in addition to the calls in the
                            // chosen path.
                            edrvgrad.setPullLoadMoreCompleted();

                            // hasNextPage turns push-to-load-more on or off for both views
                            // together.
                            if (goodsListBean.hasNextPage) {
                                edrvlist.setPushRefreshEnable(true);
                                edrvgrad.setPushRefreshEnable(true);
                            } else {
                                edrvlist.setPushRefreshEnable(false);
                                edrvgrad.setPushRefreshEnable(false);
                            }

                            // Example: after the first page, loadedPageCount becomes 1 and pageNum
                            // 2. A load-more then requests page 2 and appends, leaving pageNum 3.
                            // A refresh resets pageNum to 1, and the next response takes the
                            // replace path.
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
        public void onResult2(final String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    edrvlist.setPullLoadMoreCompleted();

                    edrvgrad.setPullLoadMoreCompleted();
                    // On failure the list stays visible if the last response had items (size above
                    // 0); otherwise the empty layout is shown.
                    if (goodsListBean != null && goodsListBean.size > 0) {
                        llGoodsSearch.setVisibility(View.GONE);
                        llGoodsMain.setVisibility(View.VISIBLE);
                    } else {
                        llGoodsSearch.setVisibility(View.VISIBLE);
                        llGoodsMain.setVisibility(View.GONE);
                    }

                    // Code "1005" opens the login-expired dialog; the server message is shown as a
                    // toast in every case.
                    if (code.equals("1005")) {
                        showLoginExpiredDialog();
                    }
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
    /**
     * Both outcomes hide the loading dialog that addToCart showed.
     */
    private class AddCartCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Success counts the addition and posts "refreshShopCar" on the default
                    // EventBus for other subscribers.
                    cartAddCount++;
                    ToastUtils.showShortText(GoodsListActivity.this, "加入购物车成功！");
                    EventBus.getDefault().post("refreshShopCar");
                }
            });


        }

        @Override
        public void onResult2(final String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(GoodsListActivity.this, "加入购物车失败！");
                }
            });

        }
    }
    /**
     * Layout resource ids supplied to the base activity.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_goodslist;
    }

}
