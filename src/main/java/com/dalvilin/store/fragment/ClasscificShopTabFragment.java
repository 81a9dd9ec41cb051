/*
 * Shows one category's goods as a two-column grid with pull-up paging. initData wires the
 * SpringView footer and requests page 1. Each GoodsCallback success appends the page to goodsList,
 * records whether more pages exist and rebuilds the grid through showGoods, while load-more asks
 * for the next page only when the last response set hasNextPage. pageNum, goodsListBean, goodsList
 * and noMore are the paging state shared by the listener, the request builder and the callback.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.dalvilin.store.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.GoodsListGradDelegate;
import com.dalvilin.store.adapter.HongbaoItemDelegate;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ClasscificShopTabFragment extends MvpFragment {

    Unbinder unbinder;
    @BindView(R.id.rcv_shop)
    RecyclerView rcvShop;
    @BindView(R.id.spv_load_more)
    SpringView springView;

    /**
     * One callback instance serves every page request.
     */
    private GoodsCallback callback = new GoodsCallback();
    private boolean noMore;
    /**
     * One-based page index, incremented just before each load-more request.
     */
    int pageNum = 1;
    /**
     * Latest page response; null until the first success, and its hasNextPage drives both
     * load-more and the end-of-list footer.
     */
    private GoodsListBean goodsListBean;
    /**
     * All items loaded so far; the first page's list object is kept and later pages are added to
     * it.
     */
    private List<GoodsListBean.getGoods> goodsList;
    /**
     * Category sent with every request, fixed at construction.
     */
    private final int categoryId;

    @SuppressLint("ValidFragment")
    public ClasscificShopTabFragment(int categoryId) {
        super();
        this.categoryId = categoryId;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 here, leaving getExtraLayoutId as the only layout this fragment supplies.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_classcific_shop_tab;
    }

    @Override
    protected void initData() {
        prepareView();
        // Listener setup and the first request both depend on the bound SpringView; if it is null,
        // nothing loads.
        if (springView != null) {
            springView.setGive(SpringView.Give.BOTTOM);
            springView.setType(SpringView.Type.FOLLOW);
            //监听加载更多
            springView.setFooter(new DefaultFooter(getActivity()));
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadmore() {
                    // With no response yet or no next page, only the loading animation is stopped
                    // so the footer does not keep spinning.
                    if (goodsListBean == null || !goodsListBean.hasNextPage) {
                        springView.onFinishFreshAndLoad();
                    } else {
                        if (goodsListBean != null && goodsListBean.hasNextPage) {
                            pageNum++;
                            requestGoods();
                        }
                    }
                }
            });

            requestGoods();
        }
    }

    private void requestGoods() {
        JSONObject jsonObject = new JSONObject();
        try {
            // pageNum goes out as a string while categoryId stays numeric; the response arrives in
            // GoodsCallback.
            jsonObject.put("orderSeq", 1);
            jsonObject.put("pageNum", String.valueOf(pageNum));
            jsonObject.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiEndpoints.searchCommon(jsonObject.toString(), callback);
    }

    /**
     * 展示商品列表
     */
    private void showGoods() {
        // Rebuilds the layout manager, adapter and footer for every page, so the grid is replaced
        // rather than updated in place.
        rcvShop.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(getActivity(), goodsList);
        // Both delegates are registered on one adapter, which picks one of them for each item.
        adapter.addItemViewDelegate(new HongbaoItemDelegate(getActivity()));
        //添加普通item
        adapter.addItemViewDelegate(new GoodsListGradDelegate(getActivity()));

        //添加尾部提示文案
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_not_more, null, false);
        // The no-more footer appears only after the last page has arrived and at least one item
        // exists.
        footerView.setVisibility(noMore && goodsList.size() > 0 ? View.VISIBLE : View.GONE);
        headerAndFooterWrapper.addFootView(footerView);

        // Keeps the view near the newly added items after the rebuild: with 45 items it scrolls to
        // position 25, and with 20 or fewer to the top.
        rcvShop.scrollToPosition(goodsList.size() > 20 ? goodsList.size() - 20 : 0);

        rcvShop.setAdapter(headerAndFooterWrapper);
    }

    /**
     * Success and failure handlers for page requests; both post their UI work to the main thread
     * and skip it when the fragment has no Activity.
     */
    private class GoodsCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String msg, String data) {
            if (!TextUtils.isEmpty(data) && getActivity() != null) {
                // Parsed on the callback thread before the post, so the Runnable reads the field
                // as set here.
                goodsListBean = gson.fromJson(data, GoodsListBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The last page turns off pulling and sets noMore before the list is
                        // redrawn, so the footer shows on that same draw.
                        if (!goodsListBean.hasNextPage) {
                            //关闭上拉加载更多
                            if (springView != null) {
                                springView.setEnable(false);
                            }
                            noMore = true;
                        }
                        // The page is merged and drawn only while springView is bound.
                        if (springView != null) {
                            springView.onFinishFreshAndLoad();

                            if (goodsListBean != null) {
                                List<GoodsListBean.getGoods> goodsList = goodsListBean.list;
                                if (ClasscificShopTabFragment.this.goodsList == null) {
                                    ClasscificShopTabFragment.this.goodsList = goodsList;
                                } else {
                                    ClasscificShopTabFragment.this.goodsList.addAll(goodsList);
                                }

                                showGoods();
                            }
                        }

                    }
                });

            }
        }

        @Override
        public void onResult2(String status, String msg) {
            // Any failure stops the animation and disables further loading, so paging cannot
            // resume in this view; the server message is shown as a toast.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (springView == null) return;
                    springView.onFinishFreshAndLoad();
                    springView.setEnable(false);
                    ToastUtils.showShortText(getContext(), msg);
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding here must happen before onDestroyView, which unbinds through the stored
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    private void prepareView() {

    }
}
