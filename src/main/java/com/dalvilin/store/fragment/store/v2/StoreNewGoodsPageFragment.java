/*
 * Shows a merchant's new goods as a paged list that grows downward. initData builds the adapter,
 * starts the first page-1 request and listens for pull-up, which asks for the page after the last
 * accepted response. All requests report to one shared GoodsCallback. On the UI thread it parses
 * the response, keeps it as goodsPage and appends its goods, or shows the empty layout. merchantId
 * is sent with every request, so it has to be set before initData runs. A button on the empty
 * layout posts a page change on the default EventBus.
 */
package com.dalvilin.store.fragment.store.v2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.goodsdetail.StoreNewGoodsAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.StoreNewGoodsV2Bean;
import com.dalvilin.store.bean.StorePageChangeEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

public class StoreNewGoodsPageFragment extends MvpFragment {

    private static final String TAG = "YunFuStoreNewGoodsPageF";
    @BindView(R.id.edrvlist)
    PullLoadMoreRecyclerView edrvlist;

    /**
     * Assigned from outside the class; each request sends it as-is.
     */
    public String merchantId;
    /**
     * The last accepted page; null until a response with data arrives, and the source of
     * hasNextPage and nextPage for pull-up.
     */
    StoreNewGoodsV2Bean goodsPage;
    StoreNewGoodsAdapter adapter;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;
    /**
     * One instance answers every request, both the first load and each load-more.
     */
    private GoodsCallback callback;

    @Override
    protected int getContentLayoutId() {
        // Returns 0; the page's layout is the one named by getExtraLayoutId below.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_store_new_goods_v2;
    }

    @Override
    protected void initData() {
        adapter = new StoreNewGoodsAdapter(getActivity());
        edrvlist.setAdapter(adapter);
        // Only pull-up loading is enabled, so onRefresh stays empty.
        edrvlist.setLinearLayout();
        //下拉刷新
        edrvlist.setPullRefreshEnable(false);
        //上拉加载更多
        edrvlist.setPushRefreshEnable(true);
        //设置加载更多监听
        edrvlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (goodsPage != null) {
                    if (goodsPage.hasNextPage) {
                        // Requests the nextPage of the last accepted response, ten items per page;
                        // if page 2 was accepted with nextPage 3, pageNum is sent as "3".
                        ApiEndpoints.findMerchantNewProduct(new FormBody.Builder()
                                        .add("merchantId", merchantId)
                                        .add("pageSize", "10")
                                        .add("pageNum", Integer.toString(goodsPage.nextPage))
                                        .build(),
                                callback);
                    }else{
                        // When the last page reports no next page, pull-up sends no request and
                        // only shows a toast.
                        ToastUtils.showShortText(getContext(),"没有下一页了");
                    }
                } else {
                    // No page accepted yet, because the first response has not arrived or carried
                    // no data, so page 1 is asked for again.
                    ApiEndpoints.findMerchantNewProduct(new FormBody.Builder()
                                    .add("merchantId", merchantId)
                                    .add("pageSize", "10")
                                    .add("pageNum", "1")
                                    .build(),
                            callback);
                }
                // Every push up ends its pull, whichever branch ran.
                edrvlist.setPullLoadMoreCompleted();
            }
        });
        // The first load asks for page 1 with the same page size of ten.
        callback = new GoodsCallback();
        ApiEndpoints.findMerchantNewProduct(new FormBody.Builder()
                        .add("merchantId", merchantId)
                        .add("pageSize", "10")
                        .add("pageNum", "1")
                        .build(),
                callback);
    }

    /**
     * May be called off the UI thread, so both methods move their work onto the activity's UI
     * thread before touching views or goodsPage.
     */
    private class GoodsCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            // A detached fragment has no activity, and the response is dropped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The views are unbound once the user has left the screen.
                    if (mEmptyLayout == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(data)) {
                        // Replaces the previous page, so paging state follows the latest response
                        // that carried data. A page already shown (page 1 asked for again while the
                        // first request was on its way) is not added a second time.
                        StoreNewGoodsV2Bean page = gson.fromJson(data, StoreNewGoodsV2Bean.class);
                        // For example, with page 2 shown, a late page-1 or a repeated page-2
                        // response returns here, while page 3 goes on.
                        if (page != null && goodsPage != null && page.pageNum <= goodsPage.pageNum) {
                            return;
                        }
                        goodsPage = page;
                        // An empty page shows the empty layout but leaves goods added earlier in
                        // the adapter, since the adapter is only ever added to.
                        if (goodsPage != null && goodsPage.list.size() > 0) {
                            mEmptyLayout.setVisibility(View.GONE);
                            adapter.addGoods(goodsPage.list);
                        } else {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mEmptyLayout == null) {
                        return;
                    }
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showShortText(getContext(),message);
                }
            });
        }
    }

    @OnClick(R.id.btn_goto_main_page)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_goto_main_page) {
            // Posts index 0 to whatever subscribes to StorePageChangeEvent; this fragment only
            // sends it.
            EventBus.getDefault().post(new StorePageChangeEvent(0));
        }
    }
}
