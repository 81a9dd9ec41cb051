/*
 * Shows a shop's goods in a paged list that can be sorted and switched between a two-column grid
 * and a single-column list. Sort taps, pull-to-refresh and load-more all call loadGoods, which
 * sends the sort code, the current page number and shopId to the search endpoint. The reply is
 * handled by a GoodsRequestCallback. It parses the JSON and then, on the UI thread, replaces or
 * extends the shared goodsList that feeds both adapters. pageNum and sortType are the shared
 * state. A reply moves pageNum forward, while a sort change or refresh sets it back to 1.
 */
package com.dalvilin.store.fragment.detailmenu.v2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.goodsdetail.GoodsGridAdapter;
import com.dalvilin.store.adapter.goodsdetail.GoodsLinearAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺全部商品Fragment
 */
public class StoreAllGoodsFragment extends MvpFragment {

    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltAllGoods)
    RelativeLayout rltAllGoods;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salesvolume_up)
    ImageView ivSalesvolumeUp;
    @BindView(R.id.iv_salesvolume_down)
    ImageView ivSalesvolumeDown;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvNewGoods)
    TextView tvNewGoods;
    @BindView(R.id.rltNewGoods)
    RelativeLayout rltNewGoods;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.ctv_search)
    CheckedTextView ctvSearch;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    Unbinder unbinder;
    @BindView(R.id.ll_store_search)
    LinearLayout llStoreSearch;
    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh or a sort change, and
     * rises by one after each non-empty reply. For example, the first load asks for page 1 and
     * leaves it at 2, so load-more then asks for page 2.
     */
    public int pageNum = 1;
    /**
     * The sort code sent as orderSeq, kept so refresh and load-more reuse the last chosen order.
     * Price taps switch it between "5" and "4".
     */
    private String sortType = "1";
    /**
     * Nothing in this class assigns shopId, yet it is sent with every request. On Android,
     * JSONObject.put with a null value removes the key, so a null shopId leaves it out of the
     * request.
     */
    public String shopId;
    @BindView(R.id.edrvlist)
    PullLoadMoreRecyclerView edrvlist;
    @BindView(R.id.edrvgrad)
    PullLoadMoreRecyclerView edrvgrad;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;

    /**
     * Replaced on each loadGoods call. A reply is applied only while its callback is still the
     * instance stored here, compared by identity.
     */
    private GoodsRequestCallback requestCallback = new GoodsRequestCallback();
    private GoodsListBean goodsListBean;
    /**
     * The single list handed to both the grid and the linear adapters. Switching layouts therefore
     * shows the same items without a new request.
     */
    private List<GoodsListBean.getGoods> goodsList = new ArrayList<>();
    private GoodsGridAdapter goodsGridAdapter;
    private GoodsLinearAdapter goodsListAdapter;
    //1是grid表 2是list表
    private int viewMode = 1;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_store_all_goods;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Both adapters must exist before loadGoods runs, because the reply handler calls setGoods on
     * each of them.
     */
    @Override
    protected void initData() {
        initListView();
        initGridView();

        loadGoods(sortType);

        // The grid is shown first, which matches the initial viewMode of 1.
        edrvgrad.setVisibility(View.VISIBLE);
        edrvlist.setVisibility(View.GONE);
        // Both recyclers get the same handling. Refresh restarts at page 1 so the reply replaces
        // the list, while load-more keeps the page that the last reply advanced to.
        edrvlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadGoods(sortType);
            }

            @Override
            public void onLoadMore() {
                loadGoods(sortType);
            }
        });

        edrvgrad.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadGoods(sortType);
            }

            @Override
            public void onLoadMore() {
                loadGoods(sortType);
            }
        });
    }

    /**
     * 获取全部商品
     *
     * @param orderSeq 1综合2销量4价格降序5价格升序6最新
     */
    public void loadGoods(String orderSeq) {
        JSONObject params = new JSONObject();
        try {
            // The page number is sent as a string, not a number. A JSONException here is only
            // printed, and the request is still sent with whatever keys were added.
            params.put("orderSeq", orderSeq);
            params.put("pageNum", String.valueOf(pageNum));
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each request gets its own callback; only the latest one's reply is applied.
        requestCallback = new GoodsRequestCallback();
        // The reply arrives through the callback. That callback may run off the UI thread, which
        // is why it posts its work to the activity.
        ApiEndpoints.searchCommon(params.toString(), requestCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. The reply handler checks llStoreSearch for null
        // to drop replies that arrive after the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.tvComprehensive, R.id.tvSalesVolume, R.id.tvNewGoods, R.id.tvCost, R.id.ctv_search, R.id.rltSearch})
    public void onViewClicked(View view) {
        // Each sort tap colours its own label orange and the others grey. It also resets the price
        // arrows, sets pageNum back to 1 so the reply replaces the list, and reloads.
        switch (view.getId()) {
            case R.id.tvComprehensive:
                tvComprehensive.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.orange));
                tvSalesVolume.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvNewGoods.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvCost.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                pageNum = 1;
                sortType = "1";
                loadGoods(sortType);
                break;
            case R.id.tvSalesVolume:
                tvComprehensive.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.orange));
                tvNewGoods.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvCost.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                pageNum = 1;
                sortType = "2";
                loadGoods(sortType);
                break;
            case R.id.tvNewGoods:
                tvComprehensive.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvNewGoods.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.orange));
                tvCost.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                pageNum = 1;
                sortType = "6";
                loadGoods(sortType);
                break;
            case R.id.tvCost:
                tvComprehensive.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvNewGoods.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.light_gray));
                tvCost.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.orange));

                pageNum = 1;
                // Repeated price taps switch the order back and forth. From "1", the first tap
                // gives "5" with the up arrow pressed, the second gives "4" with the down arrow
                // pressed, and the third gives "5" again.
                if (!sortType.equals("5")) {
                    sortType = "5";
                    ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_normal_down);
                } else {
                    sortType = "4";
                    ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
                    ivCostDown.setBackgroundResource(R.drawable.arrow_press_down);
                }
                loadGoods(sortType);
                break;
            case R.id.rltSearch:
            case R.id.ctv_search:
                // Switches between list and grid with no new request. The recycler being hidden is
                // scrolled to the top, and viewMode records the choice for later replies.
                if (ctvSearch.isChecked()) {
                    ctvSearch.setChecked(false);
                    edrvgrad.setVisibility(View.GONE);
                    edrvlist.setVisibility(View.VISIBLE);
                    edrvgrad.scrollToTop();
                    viewMode = 2;
                } else {
                    ctvSearch.setChecked(true);
                    edrvgrad.setVisibility(View.VISIBLE);
                    edrvlist.setVisibility(View.GONE);
                    edrvlist.scrollToTop();
                    viewMode = 1;
                }
        }
    }

    /**
     * Turns search replies into screen state. A reply with data updates the list and paging, and
     * the other path shows an error toast.
     */
    private class GoodsRequestCallback implements ResultCallback {
        @Override
        public void onResultWithData(String status, String message, final String data) {
            // An empty data string skips all UI work, which leaves any pull-to-refresh spinner as
            // it is.
            if (!TextUtils.isEmpty(data)) {
                // Parsing happens before posting, so only view updates run on the UI thread. The
                // activity is read here because a detached fragment has none to post to.
                final GoodsListBean bean = gson.fromJson(data, GoodsListBean.class);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the reply if the views have been unbound or if a newer request has
                        // replaced this callback since it was sent.
                        if (llStoreSearch == null || GoodsRequestCallback.this != requestCallback) {
                            return;
                        }
                        goodsListBean = bean;
                        // An empty page stops both spinners, shows the empty-result layout, hides
                        // both recyclers and does not advance pageNum.
                        if (goodsListBean.list.size() == 0) {
                            edrvgrad.setPullLoadMoreCompleted();
                            edrvlist.setPullLoadMoreCompleted();
                            llStoreSearch.setVisibility(View.VISIBLE);
                            edrvlist.setVisibility(View.GONE);
                            edrvgrad.setVisibility(View.GONE);
                            ToastUtils.showShortText(getContext(), "没有搜索到任何记录");
                        } else {
                            // Page 1 replaces the accumulated items, and any later page appends.
                            // For example, 20 items on page 1 followed by 20 on page 2 leaves 40
                            // in goodsList.
                            if (pageNum == 1) {
                                goodsList.clear();
                                goodsList.addAll(goodsListBean.list);
                            } else {
                                goodsList.addAll(goodsListBean.list);
                            }
                            goodsGridAdapter.setGoods(goodsList);
                            goodsListAdapter.setGoods(goodsList);
                            // Load-more stays available only while the server reports another
                            // page, so the last page turns off push loading on both recyclers.
                            if (goodsListBean.hasNextPage) {
                                edrvlist.setPushRefreshEnable(true);
                                edrvgrad.setPushRefreshEnable(true);
                            } else {
                                edrvgrad.setPushRefreshEnable(false);
                                edrvlist.setPushRefreshEnable(false);
                            }
                            edrvgrad.setPullLoadMoreCompleted();
                            edrvlist.setPullLoadMoreCompleted();
                            // Advanced only after a non-empty page, so the next load-more asks for
                            // the page that follows.
                            pageNum++;
                            // Restores the user's chosen layout, because the empty-result branch
                            // may have hidden both recyclers.
                            if (viewMode == 1) {
                                edrvgrad.setVisibility(View.VISIBLE);
                                edrvlist.setVisibility(View.GONE);
                            } else {
                                edrvgrad.setVisibility(View.GONE);
                                edrvlist.setVisibility(View.VISIBLE);
                            }
                            llStoreSearch.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String status, final String message) {
            // The failure path stops both spinners and keeps any items already shown. It shows the
            // empty-result layout only when no earlier non-empty reply exists, then toasts the
            // server message.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    edrvgrad.setPullLoadMoreCompleted();
                    edrvlist.setPullLoadMoreCompleted();
                    // goodsListBean holds the last applied reply, so the check is against that
                    // reply's page and not against the whole accumulated list.
                    if (goodsListBean != null && goodsListBean.list.size() > 0) {
                        llStoreSearch.setVisibility(View.GONE);
                        if (viewMode == 1) {
                            edrvgrad.setVisibility(View.VISIBLE);
                            edrvlist.setVisibility(View.GONE);
                        } else {
                            edrvgrad.setVisibility(View.GONE);
                            edrvlist.setVisibility(View.VISIBLE);
                        }

                    } else {
                        llStoreSearch.setVisibility(View.VISIBLE);
                        edrvlist.setVisibility(View.GONE);
                        edrvgrad.setVisibility(View.GONE);
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private void initListView() {
        // Sets up the single-column recycler. A tap on an item opens that product's detail page by
        // its productId.
        goodsListAdapter = new GoodsLinearAdapter(getContext());
        edrvlist.setAdapter(goodsListAdapter);
        edrvlist.setLinearLayout();
        goodsListAdapter.setOnGoodsClickListener(new GoodsLinearAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, int position, GoodsListBean.getGoods goods) {
                ProductNavigator.openProductDetail(getContext(),goods.productId);

            }
        });
    }

    private void initGridView() {
        // Sets up the two-column grid with dividers spaced for two columns. Item taps open product
        // details in the same way as the list does.
        goodsGridAdapter = new GoodsGridAdapter(getContext());
        edrvgrad.setAdapter(goodsGridAdapter);
        // 设置布局管理器
        edrvgrad.setGridLayout(2);
        // 添加分割线
        edrvgrad.getRecyclerView()
                .addItemDecoration(new ListDividerItemDecoration(getContext(), 2));
        goodsGridAdapter.setOnGoodsClickListener(new GoodsGridAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, int position, GoodsListBean.getGoods goods) {
                ProductNavigator.openProductDetail(getContext(),goods.productId);

            }
        });
    }
}
