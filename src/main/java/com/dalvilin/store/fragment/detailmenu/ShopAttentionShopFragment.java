/*
 * Shows a paged list of the merchants the user follows, loaded from the server one page at a time,
 * with pull-down refresh and pull-up load-more. initData wires the SpringView listener, starts the
 * first request and sets up the adapter. loadShops sends the current pageNum, and ShopListCallback
 * switches to the UI thread to replace or extend the adapter and advance pageNum. The pageNum and
 * attentionBean fields carry the paging state between the callback and RefreshListener. Views are
 * bound in onCreateView and cleared in onDestroyView, so each UI-thread runnable checks
 * springAttentionView for null before it touches a view.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.AttentionShopAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.AttentionShopBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

public class ShopAttentionShopFragment extends MvpFragment {

    Unbinder unbinder;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.rl_not_attention)
    LinearLayout rlNotAttention;
    @BindView(R.id.rv_sa_shoop)
    RecyclerView rvSaShoop;
    AttentionShopAdapter adapter;
    private ShopListCallback listCallback = new ShopListCallback();
    private RefreshListener refreshListener = new RefreshListener();
    /**
     * Next page to request, starting at 1. The callback advances it only after a non-empty page
     * that reports hasNextPage, and a pull-down refresh resets it to 1.
     */
    private int pageNum = 1;
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_sa_shop;
    }



    @Override
    protected void initData() {
        springAttentionView.setHeader(new MainPageHeaderView(getContext()));
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(refreshListener);
        //加载关注的商家数据
        loadShops();
        adapter = new AttentionShopAdapter(getContext());
        // Turning off vertical scrolling stops the RecyclerView from consuming vertical drags
        // itself.
        rvSaShoop.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSaShoop.setAdapter(adapter);
        adapter.setOnShopClickListener(new AttentionShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(View v, int position) {
                Intent intent = new Intent(getContext(), StoreActivity.class);
                // The adapter's click position is mapped back to its shop, whose merchantId is
                // passed to StoreActivity under the "merchantId" extra.
                intent.putExtra("merchantId", adapter.getShop(position).merchantId);
                startActivity(intent);
            }
        });
    }
    /**
     * The last parsed page. onLoadmore reads its hasNextPage flag, and while it is still null a
     * pull-up ends at once with the last-page toast.
     */
    private AttentionShopBean attentionBean;
    private void loadShops() {
        // The runnables that the callback posts to the UI thread hide this dialog again.
        showLoadingDialog();
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .build();
        // The request carries only pageNum as a form field, so the value at the moment of the call
        // decides which page comes back.
        ApiEndpoints.findMerchantAttentionList(body, listCallback);
    }
    private class ShopListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            // getActivity() returns null once the fragment is detached, and then the response is
            // dropped without touching any view.
            Activity activity = getActivity();
            if(!TextUtils.isEmpty(data) && activity != null){
                // The data is parsed on the calling thread. The runnable reads the shared
                // attentionBean field rather than a local copy.
                attentionBean = gson.fromJson(data, AttentionShopBean.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The views are unbound once the user has left the screen.
                        if (springAttentionView == null) {
                            return;
                        }
                        //结束刷新
                        springAttentionView.onFinishFreshAndLoad();
                        // Example: on refresh pageNum is 1, so a page of 10 shops with hasNextPage
                        // true replaces the adapter's contents and pageNum becomes 2. The next
                        // pull-up then requests page 2, and its shops are appended.
                        if(attentionBean.list.size()>0){
                            rlNotAttention.setVisibility(View.GONE);
                            //数组填充
                            if(pageNum==1){
                                adapter.setShops(attentionBean.list);
                            }else{
                                adapter.addShops(attentionBean.list);
                            }
                            // When the server reports no next page, pageNum stays where it is and
                            // onLoadmore refuses further requests.
                            if(attentionBean.hasNextPage){
                                pageNum++;
                            }
                        }else{
                            // An empty page shows the empty placeholder; on page 1 it also empties
                            // the adapter.
                            if(pageNum==1){
                                adapter.setShops(attentionBean.list);
                            }
                            rlNotAttention.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (activity != null) {
                // A success without data still ends the loading state.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (springAttentionView == null) {
                            return;
                        }
                        springAttentionView.onFinishFreshAndLoad();
                    }
                });
            }
        }
        @Override
        public void onResult2(String code, String message) {
            // Error results end the refresh, show the server message and reveal the empty
            // placeholder, whether or not earlier pages are on screen.
            Activity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (springAttentionView == null) {
                        return;
                    }
                    springAttentionView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), message);
                    rlNotAttention.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    private class RefreshListener implements SpringView.OnFreshListener{

        //下拉刷新
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the callback replace the list instead of appending to it.
            pageNum = 1;
            loadShops();
        }
        //上拉加载更多
        @Override
        public void onLoadmore() {
            if(attentionBean != null && attentionBean.hasNextPage){
                loadShops();
            }else{
                // No request is sent here, so the footer animation has to be stopped directly.
                springAttentionView.onFinishFreshAndLoad();
                ToastUtils.showShortText(getContext(),"当前是最后一页");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields. This must happen before initData uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound view fields back to null. The pending callbacks rely on that when
        // they test springAttentionView.
        unbinder.unbind();
    }
}
