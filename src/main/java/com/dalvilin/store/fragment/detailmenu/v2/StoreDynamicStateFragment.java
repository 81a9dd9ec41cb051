/*
 * Shows a merchant header (logo, name, follower count, follow toggle) above a paged list of that
 * merchant's dynamic posts, inside a StoreActivity. initData fills the header, sets up the list
 * and requests page one. Scrolling to the end raises pageNum and requests the next page, and
 * DynamicListCallback replaces the items on page 1 and appends them on later pages. The follow
 * toggle sends a follow or unfollow request guarded by attentionPending; the callbacks adjust the
 * shared merchantInfo and post it on EventBus, so subscribers such as onAttentionEvent update.
 * String events hide or show the header, and every request sends the public merchantId field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.goodsdetail.DynamicStateAdapter;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.DynamicStateBean;
import com.dalvilin.store.bean.MerchantInfoParameteV2Bean;
import com.dalvilin.store.bean.StorePageChangeEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreDynamicStateFragment extends MvpFragment {

    @BindView(R.id.iv_store_brif_icon)
    ImageView ivStoreBrifIcon;
    @BindView(R.id.rv_store_brif_title)
    TextView rvStoreBrifTitle;
    @BindView(R.id.rv_store_brif_fens)
    TextView rvStoreBrifFens;
    @BindView(R.id.ctv_store_brif_attention)
    CheckedTextView ctv_store_brif_attention;
    @BindView(R.id.rl_store_brif_title)
    RelativeLayout rlStoreBrifTitle;
    @BindView(R.id.edrvgrad)
    PullLoadMoreRecyclerView edrvgrad;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, and the reply callbacks check for that before touching views.
     */
    Unbinder unbinder;
    private DynamicStateAdapter adapter;
    private DynamicStateBean dynamicStateBean;
    /**
     * One callback instance per request kind is reused for every call; these inner classes read
     * the fragment's current fields when each reply arrives.
     */
    private StoreDynamicStateFragment.FollowCallback followCallback = new StoreDynamicStateFragment.FollowCallback();
    private StoreDynamicStateFragment.UnfollowCallback unfollowCallback = new StoreDynamicStateFragment.UnfollowCallback();
    private StoreDynamicStateFragment.DynamicListCallback listCallback = new StoreDynamicStateFragment.DynamicListCallback();
    /**
     * Read from StoreActivity, so the fragment and the activity share one object; follow callbacks
     * change it in place and post it, and onAttentionEvent may replace it with a posted bean.
     */
    MerchantInfoParameteV2Bean merchantInfo;
    public String merchantId;
    /**
     * True from an attention tap until the follow or unfollow callback finishes, so repeated taps
     * send no second request; it is volatile because callbacks also clear it on the calling thread
     * when the activity is gone.
     */
    private volatile boolean attentionPending;

    /**
     * Returns 0 while getExtraLayoutId supplies fragment_dynamic_state; how the two ids are used
     * is decided in MvpFragment.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_dynamic_state;
    }

    /**
     * 1-based page that loadDynamicList requests; onLoadMore raises it before the request and a
     * failed reply lowers it again, e.g. page 3 fails and it returns to 2, so the next scroll asks
     * for page 3 again.
     */
    private int pageNum = 1;

    @Override
    protected void initData() {
        showMerchant();
        // Pull-to-refresh is turned off here; only load-more is switched later, following
        // hasNextPage.
        edrvgrad.setLinearLayout();
        edrvgrad.setPullRefreshEnable(false);
        adapter = new DynamicStateAdapter(getActivity());
        edrvgrad.setAdapter(adapter);

        loadDynamicList();

        edrvgrad.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply replaces the list rather than appending to it.
                pageNum = 1;
                edrvgrad.setPullLoadMoreCompleted();
                loadDynamicList();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadDynamicList();
            }
        });
    }

    /**
     * Fills the header from the activity's merchant info. If the store has not answered yet, the
     * header stays blank until it is shown again (STORREFOLD), which reads the info once more.
     */
    private void showMerchant() {
        merchantInfo = ((StoreActivity) getActivity()).merchantInfo;
        if (merchantInfo != null) {
            ImageUtils2.displayImage(getContext(), ivStoreBrifIcon, merchantInfo.merchantLogo);
            rvStoreBrifTitle.setText(merchantInfo.merchantName);
            rvStoreBrifFens.setText(merchantInfo.countAttention);
            ctv_store_brif_attention.setChecked(merchantInfo.merchantFans);
        }
    }

    @Subscribe
    public void onEvent(String key) {
        if ("STORESPREAD".equals(key)) {
            rlStoreBrifTitle.setVisibility(View.GONE);
        } else if ("STORREFOLD".equals(key)) {
            rlStoreBrifTitle.setVisibility(View.VISIBLE);
            showMerchant();
        }
    }

    /**
     * Requests ten posts for the current pageNum; listCallback reads pageNum when the reply
     * arrives to choose between replacing and appending.
     */
    private void loadDynamicList() {
        FormBody formBody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .build();
        com.dalvilin.store.api.ApiEndpoints.findMerchantDynamic(formBody, listCallback);
    }

    @OnClick({R.id.ctv_store_brif_attention, R.id.btn_goto_main_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_store_brif_attention:
                // Ignores taps before merchant info is known or while a follow request is still
                // open.
                if (merchantInfo == null || attentionPending) {
                    break;
                }
                attentionPending = true;
                // The checked state mirrors merchantFans, so checked means already following and a
                // tap unfollows.
                if (ctv_store_brif_attention.isChecked()) {
                    unfollowMerchant();
                } else {
                    followMerchant();
                }
                break;
            case R.id.btn_goto_main_page:
                // Asks whoever listens for StorePageChangeEvent to switch to page index 0.
                EventBus.getDefault().post(new StorePageChangeEvent(0));
                break;
        }
    }

    private void unfollowMerchant() {
        FormBody formBody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        com.dalvilin.store.api.ApiEndpoints.unattendMerchant(formBody, unfollowCallback);
    }

    private void followMerchant() {
        FormBody formBody = new FormBody.Builder()
                .add("merchantId", merchantId)
                .build();
        com.dalvilin.store.api.ApiEndpoints.attendMerchant(formBody, followCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after super lets ButterKnife find the views the base inflated; registering here
        // pairs with unregistering in onDestroyView, so events arrive only while views are bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a merchant bean posted by this fragment's follow callbacks or any other poster, and
     * copies its follow state and count into the header.
     */
    @Subscribe
    public void onAttentionEvent(MerchantInfoParameteV2Bean bean) {
        this.merchantInfo = bean;
        ctv_store_brif_attention.setChecked(merchantInfo.merchantFans);
        rvStoreBrifFens.setText(merchantInfo.countAttention);
    }

    private class DynamicListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String s, String s1, final String json) {
            // Replies can come after the fragment has left its activity; with no activity the
            // result is dropped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // edrvgrad is null once the views are unbound, so a late reply is ignored.
                    if (edrvgrad == null) {
                        return;
                    }
                    edrvgrad.setPullLoadMoreCompleted();
                    if (TextUtils.isEmpty(json)) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    dynamicStateBean = gson.fromJson(json, DynamicStateBean.class);
                    // A page with items hides the empty view; page 1 replaces the adapter's items,
                    // later pages append to them.
                    if (dynamicStateBean != null && dynamicStateBean.list.size() > 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            adapter.setItems(dynamicStateBean.list);
                        } else {
                            adapter.addItems(dynamicStateBean.list);
                        }
                        // Load-more stays enabled only while the server reports a further page.
                        if (dynamicStateBean.hasNextPage) {
                            edrvgrad.setPushRefreshEnable(true);
                        } else {
                            edrvgrad.setPushRefreshEnable(false);
                        }
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        @Override
        public void onResult2(final String s, final String message) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Undoes the increment from onLoadMore so the failed page is asked for again;
                    // page 1 is left as is. This runs before the view check, so pageNum is
                    // restored even after the views are gone.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    if (edrvgrad == null) {
                        return;
                    }
                    edrvgrad.setPullLoadMoreCompleted();
                    ToastUtils.showShortText(getContext(), message);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private class UnfollowCallback implements ResultCallback {
        @Override
        public void onResultWithData(String s, String s1, String s2) {
            Activity activity = getActivity();
            if (activity == null) {
                // Cleared even when the reply is dropped, or the toggle would stay locked.
                attentionPending = false;
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attentionPending = false;
                    if (rvStoreBrifFens == null || merchantInfo == null) {
                        return;
                    }
                    // The count is kept as a decimal string, so it is parsed, lowered and written
                    // back, e.g. "12" becomes "11".
                    int fens = Integer.parseInt(merchantInfo.countAttention);
                    merchantInfo.countAttention = String.valueOf(fens - 1);
                    rvStoreBrifFens.setText(merchantInfo.countAttention);
                    merchantInfo.merchantFans = false;
                    ctv_store_brif_attention.setChecked(merchantInfo.merchantFans);
                    // Posting the changed bean lets other subscribers, including onAttentionEvent
                    // here, match the new follow state.
                    EventBus.getDefault().post(merchantInfo);
                    ToastUtils.showShortText(getContext(), "取消关注成功");
                }
            });
        }

        @Override
        public void onResult2(String s, final String message) {
            Activity activity = getActivity();
            if (activity == null) {
                attentionPending = false;
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlocks the toggle before the context check, so a failed request always
                    // allows another tap.
                    attentionPending = false;
                    if (getContext() == null) {
                        return;
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    private class FollowCallback implements ResultCallback {
        @Override
        public void onResultWithData(String s, String s1, String s2) {
            Activity activity = getActivity();
            if (activity == null) {
                attentionPending = false;
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attentionPending = false;
                    if (rvStoreBrifFens == null || merchantInfo == null) {
                        return;
                    }
                    int fens = Integer.parseInt(merchantInfo.countAttention);
                    // Same string round-trip as unfollowing, in the other direction, e.g. "12"
                    // becomes "13".
                    merchantInfo.countAttention = String.valueOf(fens + 1);
                    rvStoreBrifFens.setText(merchantInfo.countAttention);
                    merchantInfo.merchantFans = true;
                    ctv_store_brif_attention.setChecked(merchantInfo.merchantFans);
                    EventBus.getDefault().post(merchantInfo);
                    ToastUtils.showShortText(getContext(), "添加关注成功");
                }
            });
        }

        @Override
        public void onResult2(String s, final String message) {
            Activity activity = getActivity();
            if (activity == null) {
                attentionPending = false;
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlocks the toggle before the context check, so a failed follow allows
                    // another tap.
                    attentionPending = false;
                    if (getContext() == null) {
                        return;
                    }
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }
}
