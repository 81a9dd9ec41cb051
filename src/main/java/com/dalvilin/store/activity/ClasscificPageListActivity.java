/*
 * Shows the goods of the third-level category passed in the intent as thirdCategoryId, with a
 * horizontal row of fourth-level tabs and a pop-up grid of fifth-level features that narrow the
 * search. initData sets up the load-more footer and the three lists, then requests the tabs and
 * page 1 of the unfiltered goods. Every goods request, filtered or not, goes through searchCommon
 * with a GoodsListCallback, which stores the response in goodsListBean. onLoadmore reads that
 * stored response together with selectedCategory and selectedFeature to decide which request to
 * repeat for the next page.
 */
package com.dalvilin.store.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SearchGoodsListGridAdapter;
import com.dalvilin.store.adapter.category.CategoryFifthAdapter;
import com.dalvilin.store.adapter.category.CategoryFourthAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppCategoryFourthVo;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

/**
 * 商品标签列表展示页
 */
public class ClasscificPageListActivity extends WYBaseActivity {

    @BindView(R.id.rlvTypeList)
    RecyclerView rlvTypeList;
    @BindView(R.id.rlvGoodList)
    RecyclerView rlvGoodList;
    @BindView(R.id.rltFeatureRoot)
    RelativeLayout rltFeatureRoot;
    @BindView(R.id.rlvTypeFeatureList)
    RecyclerView rlvTypeFeatureList;
    @BindView(R.id.springView)
    SpringView springView;
    private SearchGoodsListGridAdapter goodsAdapter;
    private CategoryFourthAdapter categoryAdapter;
    private CategoryFifthAdapter featureAdapter;
    private String thirdCategoryId;
    /**
     * Mirrors whether rltFeatureRoot is shown. Change it only through setFeatureVisible so the
     * flag and the view stay in step, because the tab listener toggles the panel from this flag.
     */
    private boolean featureVisible = false;
    /**
     * Initial backing list handed to the goods adapter. Responses update the adapter through
     * setNewData and addData, not through this field.
     */
    private List<GoodsListBean.getGoods> goods = new ArrayList<>();
    /**
     * Last parsed goods response, from whichever search answered last. It is null until a response
     * parses, and onLoadmore reads its hasNextPage and nextPage.
     */
    private GoodsListBean goodsListBean;
    /**
     * Name of the tapped fourth-level tab. It is null until the first tap and no code here clears
     * it, so after any tap later pages go through the category branches, the synthetic 全部 tab
     * included.
     */
    private String selectedCategory;
    /**
     * Name of the chosen fifth-level feature. It is cleared when the panel closes without a pick,
     * and when a tab without features is tapped.
     */
    private String selectedFeature;
    @BindView(R.id.rltEmtry)
    RelativeLayout rltEmtry;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * GONE also removes the panel from layout, so the goods grid takes its space.
     */
    private void setFeatureVisible(boolean visible) {
        featureVisible = visible;
        rltFeatureRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_classcific_page_list;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_classcific_page_list;
    }

    @Override
    protected void initData() {
        // Read once and reused by every request. The load methods pass it to Long.valueOf, so it
        // must be a decimal number string or they throw NumberFormatException, which their
        // JSONException catch does not handle.
        thirdCategoryId = getIntent().getStringExtra("thirdCategoryId");
        // The adapters are created before the two requests below, because their callbacks call
        // setItems and setNewData on them.
        initSpringView();
        initGoodsList();
        initFeatureList();
        initCategoryList();
        loadCategories(thirdCategoryId);
        loadGoods(thirdCategoryId, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }

    private void initSpringView() {
        springView.setFooter(new DefaultFooter(this));
        // Pull-down refresh does nothing; only the footer's load-more is handled.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                // With no parsed response yet, because the first request failed or is still
                // pending, it asks for page 1 unfiltered instead of guessing a page.
                if (goodsListBean == null) {
                    loadGoods(thirdCategoryId, 1);
                    return;
                }
                if (goodsListBean.hasNextPage) {
                    // The branch follows the filter in force. No tab gives the unfiltered search,
                    // a tab alone gives the category search, and a tab plus a feature gives the
                    // feature search, each asking for the last response's nextPage.
                    if (selectedCategory == null) {
                        loadGoods(thirdCategoryId, goodsListBean.nextPage);
                    } else {
                        if (selectedFeature == null) {
                            loadGoodsInCategory(thirdCategoryId, selectedCategory, goodsListBean.nextPage);
                        } else {
                            loadGoodsWithFeature(thirdCategoryId, selectedCategory, selectedFeature, goodsListBean.nextPage);
                        }
                    }
                } else {
                    // On the last page no request is sent, so the footer is stopped here or it
                    // would keep waiting for a callback. A toast says there is no next page.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showRepeated(getBaseContext(), "没有下一页了");
                        }
                    });
                }
            }
        });
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryFourthAdapter(this, new CategoryFourthAdapter.FourthSelectListener() {
            @Override
            public void onSelect(String name, ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> vo) {
                // Every tab tap first starts a page-1 category search, before the feature panel is
                // decided.
                selectedCategory = name;
                loadGoodsInCategory(thirdCategoryId, selectedCategory, 1);

                // A tab with features toggles the panel from the shared flag, not per tab. Tapping
                // tab A with 3 features opens the panel showing them. Tapping A again, or any
                // other tab with features, closes it and clears the feature.
                if (vo.size() != 0) {
                    setFeatureVisible(!featureVisible);
                    if (featureVisible) {
                        featureAdapter.setItems(vo);
                    } else {
                        selectedFeature = null;
                    }
                } else {
                    selectedFeature = null;
                    // Both branches hide the panel. The synthetic 全部 tab, which loadCategories
                    // gives an empty feature list, also reloads page 1 unfiltered after the
                    // category search already sent above.
                    if (!selectedCategory.equals("全部")) {
                        setFeatureVisible(false);
                    } else {
                        setFeatureVisible(false);
                        loadGoods(thirdCategoryId, 1);
                    }
                }
            }
        });
        rlvTypeList.setNestedScrollingEnabled(false);
        rlvTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlvTypeList.setAdapter(categoryAdapter);
    }

    private void initFeatureList() {
        featureAdapter = new CategoryFifthAdapter(this, new CategoryFifthAdapter.FifthSelectListener() {
            @Override
            public void onSelect(AppCategoryFourthVo.AppCategoryFifthVo cate) {
                // Picking a feature closes the panel and restarts at page 1 with the tab and the
                // feature combined.
                selectedFeature = cate.name;
                setFeatureVisible(false);
                loadGoodsWithFeature(thirdCategoryId, selectedCategory, selectedFeature, 1);
            }
        });
        rlvTypeFeatureList.setNestedScrollingEnabled(false);
        // Four features per row.
        rlvTypeFeatureList.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        rlvTypeFeatureList.addItemDecoration(new ListDividerItemDecoration(this, 2, 14, Color.parseColor("#eeeeee")));
        rlvTypeFeatureList.setAdapter(featureAdapter);
    }

    private void initGoodsList() {
        goodsAdapter = new SearchGoodsListGridAdapter(goods);
        rlvGoodList.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlvGoodList.setLayoutManager(gridLayoutManager);
        rlvGoodList.addItemDecoration(new ListDividerItemDecoration(this,
                2,
                "2"));
        rlvGoodList.setAdapter(goodsAdapter);
        // Items with itemType 1 fill both columns of the two-column grid as a full-width row.
        // Every other item takes one column, so two sit side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (goodsAdapter.getItem(position).itemType == 1)
                        ? 2 : 1;
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.getGoods cate = (GoodsListBean.getGoods) adapter.getItem(position);
                // Opens the product page for the tapped item's productId.
                ProductNavigator.openProductDetail(ClasscificPageListActivity.this, cate.productId);
            }
        });
    }

    private void loadCategories(String thirdCategoryId) {
        ApiEndpoints.selectCateFourthById(new FormBody.Builder()
                        .add("sysCategoryId", thirdCategoryId).build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(final String code, final String msg, final String data) {
                        // The response is dropped if the activity is gone or finishing, so no
                        // views of a closed screen are touched. Every network callback in this
                        // class starts with this guard.
                        if (getBaseContext() == null || isDestroyed() || isFinishing()) return;
                        // Parsing and adapter updates are moved onto the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<AppCategoryFourthVo> initCate = JsonUtils.parseList(data, AppCategoryFourthVo.class);
                                // Prepends a synthetic 全部 tab, preselected, with an empty feature
                                // list. Tapping it takes the no-feature branch of the tab
                                // listener, which reloads the unfiltered goods.
                                AppCategoryFourthVo fourCate = new AppCategoryFourthVo();
                                fourCate.fourthName = "全部";
                                fourCate.isSelect = true;
                                fourCate.appCategoryFifthVo = new ArrayList<>();
                                initCate.add(0, fourCate);
                                categoryAdapter.setItems(initCate);
                            }
                        });
                    }

                    @Override
                    public void onResult2(final String code, final String message) {
                        if (getBaseContext() == null || isDestroyed() || isFinishing())
                            return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showRepeated(getBaseContext(), message);
                            }
                        });
                    }
                });
    }

    private void loadGoodsInCategory(String thirdCategoryId, String selectedCategory, int pageNum) {
        JSONObject param = new JSONObject();
        try {
            param.put("categoryId", Long.valueOf(thirdCategoryId));
            param.put("pageNum", pageNum);
            // productJson carries the tab name alone, for example "Size".
            param.put("productJson", selectedCategory);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        ApiEndpoints.searchCommon(param.toString(), new GoodsListCallback());
    }

    private void loadGoodsWithFeature(String thirdCategoryId, String selectedCategory, String selectedFeature, int pageNum) {
        JSONObject param = new JSONObject();
        try {
            param.put("categoryId", Long.valueOf(thirdCategoryId));
            param.put("pageNum", pageNum);
            // Tab and feature are joined by a colon: tab "Size" with feature "XL" gives
            // productJson "Size:XL".
            param.put("productJson", selectedCategory + ":" + selectedFeature);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        ApiEndpoints.searchCommon(param.toString(), new GoodsListCallback());
    }

    /**
     * Same body as the filtered searches but without productJson.
     */
    private void loadGoods(String thirdCategoryId, int pageNum) {
        JSONObject param = new JSONObject();
        try {
            param.put("categoryId", Long.valueOf(thirdCategoryId));
            param.put("pageNum", pageNum);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        ApiEndpoints.searchCommon(param.toString(), new GoodsListCallback());
    }

    /**
     * All three searches use this callback, so goodsListBean holds the last response received,
     * whichever filter produced it.
     */
    private class GoodsListCallback implements ResultCallback {

        @Override
        public void onResultWithData(final String code, final String msg, final String data) {
            if (getBaseContext() == null || isDestroyed() || isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The footer is stopped before parsing, so it stops even when the parse yields
                    // nothing.
                    springView.onFinishFreshAndLoad();
                    goodsListBean = gson.fromJson(data, GoodsListBean.class);
                    // A null parse leaves the list as it was. goodsListBean is now null, so the
                    // next load-more restarts at page 1 unfiltered.
                    if (goodsListBean == null) {
                        return;
                    }
                    tvTitle.setText(goodsListBean.title);
                    // Page 1 replaces the list, as on a new filter or a restart, and any later
                    // page appends. Page 1 with 10 items followed by page 2 with 10 shows 20
                    // items.
                    if (goodsListBean.pageNum == 1) {
                        goodsAdapter.setNewData(goodsListBean.list);
                    } else {
                        goodsAdapter.addData(goodsListBean.list);
                    }
                    // The empty view is judged on the adapter's total, so an empty later page
                    // keeps the earlier items on screen.
                    if (goodsAdapter.getItemCount() == 0) {
                        rltEmtry.setVisibility(View.VISIBLE);
                    } else {
                        rltEmtry.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onResult2(final String code, final String message) {
            if (getBaseContext() == null || isDestroyed() || isFinishing()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failure also stops the footer, so load-more can be pulled again.
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showRepeated(getBaseContext(), message);
                }
            });
        }
    }
}
