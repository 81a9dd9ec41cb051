/*
 * Shows a paged list of after-sale (return and exchange) orders. initData sets up the list and
 * adapter and starts the first request. Pull-down refresh and a RefreshEvent both reset pageNum to
 * 1 before reloading, while pull-up loading reuses the page that the last response advanced to.
 * Each response is parsed on the callback's thread, and the list, tips view and loading state are
 * then updated through runOnUiThread.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ReturnOrderAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.OrderReturnInforBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 退换货
 */
@Route(path = "/mine/afterSale")
public class ExchangeSellActivity extends WYBaseActivity {

    /**
     * Pull-to-refresh list whose pull-up loading is turned on or off after each response,
     * depending on hasNextPage.
     */
    @BindView(R.id.rlv_exchange_sell)
    PullLoadMoreRecyclerView rlvExchangeSell;
    /**
     * Tips view shown whenever a response carries no orders, and hidden once a page with orders
     * arrives.
     */
    @BindView(R.id.rltTips)
    RelativeLayout rltTips;
    /**
     * Page sent by the next loadReturnOrders call. It starts at 1, is set back to 1 for a fresh load,
     * and only moves forward after a response reports hasNextPage.
     */
    private int pageNum = 1;

    private ReturnOrderAdapter adapter;

    private OrderReturnInforBean returnInfo;

    @Override
    protected void initData() {
        // Every callback path of loadReturnOrders hides this dialog, whether the data is empty,
        // present or an error.
        showLoadingDialog();
        rlvExchangeSell.setLinearLayout();
        adapter = new ReturnOrderAdapter(this);
        rlvExchangeSell.setAdapter(adapter);
        // pageNum is still 1 here, so the first response replaces the adapter's items.
        loadReturnOrders();
        //回调刷新方法
        rlvExchangeSell.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                /**刷新*/
                pageNum = 1;
                // Resetting first makes the response replace the list instead of appending a
                // duplicate of the current page.
                loadReturnOrders();
            }

            @Override
            public void onLoadMore() {
                /**加载更多*/
                loadReturnOrders();
            }
        });
    }

    /**
     * Fetches page pageNum. Page 1 replaces the adapter's items and later pages append to them. If
     * the response data is empty, the loading dialog is hidden and the list is left as it was.
     */
    private void loadReturnOrders() {
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .build();
        ApiEndpoints.findOrderReturnInfo(formBody, new ResultCallback() {
            @Override
            public void onResultWithData(String result_code, String msg, String data) {
                if (!TextUtils.isEmpty(data)) {
                    // Parsed off the UI thread and kept in a field, which the posted Runnable
                    // reads afterwards.
                    returnInfo = gson.fromJson(data, OrderReturnInforBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            // A missing or empty list shows the tips view; an empty first page also
                            // clears the items the adapter already holds.
                            if (null == returnInfo.list || returnInfo.list.size() <= 0) {
                                if (pageNum == 1 && null != returnInfo.list) {
                                    adapter.setItems(returnInfo.list);
                                }
                                rltTips.setVisibility(View.VISIBLE);
                            } else {
                                if (pageNum == 1) {
                                    adapter.setItems(returnInfo.list);
                                } else {
                                    adapter.appendItems(returnInfo.list);
                                }
                                rltTips.setVisibility(View.GONE);
                            }
                            // pageNum only advances here. If it did not, the next pull-up would
                            // request the same page again. When there is no next page, pull-up
                            // loading is switched off so onLoadMore stops firing.
                            if (returnInfo.hasNextPage) {
                                pageNum++;
                                rlvExchangeSell.setPushRefreshEnable(true);
                            } else {
                                rlvExchangeSell.setPushRefreshEnable(false);
                            }
                            // Ends the refresh or load-more indicator. Every branch does this,
                            // including the empty-data and error branches below.
                            rlvExchangeSell.setPullLoadMoreCompleted();
                        }
                    });
                } else {
                    // Empty data leaves pageNum, the items and pull-up loading exactly as they
                    // were.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            rlvExchangeSell.setPullLoadMoreCompleted();
                        }
                    });
                }
            }

            @Override
            public void onResult2(String result_code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        rlvExchangeSell.setPullLoadMoreCompleted();
                        // On failure only the server message is shown; the list and pageNum are
                        // left untouched.
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange_sell;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_exchange_sell;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_exchange_Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 刷新
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // An external refresh restarts from page 1, the same as a pull-down refresh.
        pageNum = 1;
        loadReturnOrders();
    }
}
