/*
 * Shows the unpaid orders as one whole list with pull-to-refresh and no paging. initData wires the
 * views, shows the loading dialog and requests findUnpaid. A pull-down, a RefreshEvent or a
 * "payok" String event on the bus repeats the same request. The shared orderCallback handles every
 * response on the UI thread: it hides the dialog, ends the pull, hands the parsed list to the
 * adapter and toggles rltTips.
 */
package com.dalvilin.store.fragment.myorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.order.OrderListAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.UnPaidBean;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Type2Fragment extends MvpFragment {

    private OrderListAdapter adapter;

    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rltTips)
    RelativeLayout rltTips;
    /**
     * One callback instance serves every request, since it keeps no state of its own between
     * responses.
     */
    private OrderCallback orderCallback = new OrderCallback();
    /**
     * Starts empty and is replaced by the parsed list of each non-empty response.
     */
    private List<UnPaidBean> unpaidList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_my_order_wait_pay;
    }

    @Override
    protected void initData() {
        // Only a header is set, so only the pull-down gesture is set up.
        springView.setHeader(new MainPageHeaderView(getContext()));
        adapter = new OrderListAdapter(getActivity());
        springView.setListener(new RefreshListener());
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        // Hidden again on every callback path, both data and failure.
        showLoadingDialog();
        // All four request sites send this same form, accountId 1, with no page number or page
        // size.
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .build();
        ApiEndpoints.findUnpaid(formBody, orderCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payok(String payok) {
        // adapter is created in initData, so an event that arrives before initData has run is
        // ignored.
        if (adapter==null)
            return;
        // Any other String posted on the bus leaves the list alone.
        if (payok.equals("payok")){
            FormBody formBody = new FormBody.Builder()
                    .add("accountId", "1")
                    .build();
            ApiEndpoints.findUnpaid(formBody, orderCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        if (adapter != null) {
            FormBody formBody = new FormBody.Builder()
                    .add("accountId", "1")
                    .build();
            ApiEndpoints.findUnpaid(formBody, orderCallback);
        }
    }

    private class OrderCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Empty data shows rltTips without touching the adapter, so items from an earlier
            // response remain under the tip.
            if (TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            rltTips.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            springView.onFinishFreshAndLoad();
                            // Each response is handed over whole through setItems rather than page
                            // by page. A null or empty parse result shows rltTips.
                            unpaidList = JsonUtils.parseList(data, UnPaidBean.class);
                            adapter.setItems(unpaidList);
                            if (unpaidList == null || unpaidList.size() == 0) {
                                rltTips.setVisibility(View.VISIBLE);
                            } else {
                                rltTips.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    private class RefreshListener implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            FormBody formBody = new FormBody.Builder()
                    .add("accountId", "1")
                    .build();
            ApiEndpoints.findUnpaid(formBody, orderCallback);
        }

        @Override
        public void onLoadmore() {

        }
    }

}
