/*
 * Shows the user's followed products in a list that does not scroll on its own, above a two-column
 * grid of recommended products, both paged by a pageNum form field and reloaded from page 1 on
 * pull-to-refresh. Three callback objects parse each JSON response, then switch to the UI thread
 * to merge pages into the backing lists and update the adapters and the empty-state view. String
 * events on the EventBus toggle edit mode and resync the select-all box, and the fragment posts
 * its own events to show or hide the edit control. Unfollowing copies the checked items into
 * checkedGoodsList before the request, so the success callback can remove exactly those items.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AttentionGoodsAdapter;
import com.dalvilin.store.adapter.RecommendAdapter;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.AttentionGoodsBean;
import com.dalvilin.store.bean.HotRecommendBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FullyGridLayoutManager;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.MainPageHeaderView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopAttentionGoodsFragment extends MvpFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_sa_goods)
    RecyclerView rvSaGoods;
    @BindView(R.id.plm_sa_recommend)
    RecyclerView plmSaRecommend;
    @BindView(R.id.springAttentionView)
    SpringView springAttentionView;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_sa_attention)
    TextView tvSaAttention;
    @BindView(R.id.rl_sa_attention)
    RelativeLayout rlSaAttention;
    @BindView(R.id.rl_not_attention)
    LinearLayout rlNotAttention;

    private AttentionGoodsAdapter goodsAdapter;
    /**
     * Kept so the unfollow success path can attach the same listener to the replacement adapter it
     * builds.
     */
    private AttentionGoodsAdapter.OnItemClickListener goodsItemClickListener;
    /**
     * Null until the first edit event arrives; 0 means editing and 1 means finished, and the value
     * is reapplied whenever the adapter is rebuilt.
     */
    private Integer goodsEditMode;
    private AttentionGoodsCallback attentionGoodsCallback = new AttentionGoodsCallback();
    private RefreshLoadListener refreshLoadListener = new RefreshLoadListener();
    private AttentionGoodsBean attentionGoodsBean;
    private HotRecommendBean hotRecommendBean;
    private RecommendGoodsCallback recommendGoodsCallback = new RecommendGoodsCallback();
    private CancelAttentionCallback cancelAttentionCallback = new CancelAttentionCallback();
    private RecommendAdapter recommendAdapter;
    /**
     * Page sent as pageNum; reset to 1 on refresh and incremented only when a response reports
     * hasNextPage, so a response with no next page leaves it unchanged.
     */
    private int attentionPage = 1;
    private int recommendPage = 1;
    private List<AttentionGoodsBean.getAGoods> attentionGoodsList = new ArrayList<>();
    /**
     * Items sent in the most recent unfollow request; the success callback removes these entries
     * from attentionGoodsList.
     */
    private List<AttentionGoodsBean.getAGoods> checkedGoodsList = new ArrayList<>();
    private List<HotRecommendBean.getREList> recommendGoodsList = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_sa_goods;
    }

    @Override
    protected void initData() {
        springAttentionView.setHeader(new MainPageHeaderView(getContext()));
        springAttentionView.setFooter(new DefaultFooter(getContext()));
        springAttentionView.setListener(refreshLoadListener);
        // Both first-page requests go out here, while the page counters still hold 1, so their
        // callbacks take the replace branch.
        loadAttentionGoods();
        loadRecommendGoods();

        //关注的商品列表
        goodsAdapter = new AttentionGoodsAdapter(getContext());
        // Vertical scrolling is turned off for this list; the enclosing SpringView is what the
        // refresh and load-more gestures act on.
        rvSaGoods.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSaGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(goodsItemClickListener = new AttentionGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Long.toString never yields null or an empty string, so in practice only
                // productId decides between opening the detail page and showing the toast.
                String productId = attentionGoodsList.get(position).productId;
                String attentionProductId = Long.toString(attentionGoodsList.get(position).userAttentionProductId);
                if (productId != null && !"".equals(productId) && attentionProductId != null && !"".equals(attentionProductId)) {
                    ProductNavigator.openProductDetail(getContext(), attentionGoodsList.get(position).productId);
                } else {
                    ToastUtils.showShortText(getContext(), "商品已经下架！");
                }
            }
        });

        //推荐商品
        recommendAdapter = new RecommendAdapter(getContext());
        // Two columns; recommendation positions index straight into recommendGoodsList.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        plmSaRecommend.setLayoutManager(layoutManager);
        plmSaRecommend.addItemDecoration(new ListDividerItemDecoration(getContext(), 2, "5"));
        plmSaRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductNavigator.openProductDetail(getContext(), recommendGoodsList.get(position).productId);
            }
        });

    }

    /**
     * Editing passes the adapter mode 0 (rows show their selectors) and hides the recommendations
     * rlSaAttention; finishing passes mode 1 (selectors hidden) and restores them.
     * "goodscheckbox" recomputes the select-all box from the item flags.
     */
    @Subscribe
    public void onEvent(String string) {
        if ("attentionfinish".equals(string)) {
            goodsEditMode = 1;
            goodsAdapter.setEditMode(1);
            rlSaAttention.setVisibility(View.VISIBLE);
        } else if ("attentionedit".equals(string)) {
            rlSaAttention.setVisibility(View.GONE);
            goodsEditMode = 0;
            goodsAdapter.setEditMode(0);
        } else if ("goodscheckbox".equals(string)) {
            // isAllChecked is true for an empty list, so the box is ticked when nothing is
            // followed.
            if (isAllChecked()) {
                cbSelectAll.setChecked(true);
            } else {
                cbSelectAll.setChecked(false);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before registration, because an event handler touches bound views such
        // as rlSaAttention and cbSelectAll.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here pairs with registration in onCreateView, so events stop reaching the
        // fragment once its views are unbound.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles each page of followed products; what it does depends on attentionPage at the moment
     * the response arrives.
     */
    private class AttentionGoodsCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String result) {
            // An empty result body skips all UI work.
            if (!TextUtils.isEmpty(result)) {
                attentionGoodsBean = gson.fromJson(result, AttentionGoodsBean.class);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Any response with an empty list shows the empty-state view and posts
                        // editgone, whatever page was requested.
                        if (attentionGoodsBean.list.size() > 0) {
                            EventBus.getDefault().post("editvisible");
                            rlNotAttention.setVisibility(View.GONE);
                            // Page 1 replaces the backing list; any later page is appended to it
                            // before the adapter is updated.
                            if (attentionPage == 1) {
                                attentionGoodsList.clear();
                                attentionGoodsList.addAll(attentionGoodsBean.list);
                                goodsAdapter.setGoods(attentionGoodsList);
                            } else {
                                attentionGoodsList.addAll(attentionGoodsBean.list);
                                goodsAdapter.addGoods(attentionGoodsList);
                            }
                            // Example: page 1 arrives with hasNextPage true, attentionPage becomes
                            // 2, and the next load-more asks for page 2.
                            if (attentionGoodsBean.hasNextPage) {
                                attentionPage++;
                            }

                            // Recomputed because newly merged items may not carry a checked flag.
                            if (isAllChecked()) {
                                cbSelectAll.setChecked(true);
                            } else {
                                cbSelectAll.setChecked(false);
                            }

                        } else {
                            EventBus.getDefault().post("editgone");
                            rlNotAttention.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getContext(), message);
                    hideLoadingDialog();
                    EventBus.getDefault().post("editgone");
                    rlNotAttention.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Handles the unfollow request started from the confirmation dialog.
     */
    private class CancelAttentionCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String result) {
            if (!TextUtils.isEmpty(result)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "取消关注成功");
                        EventBus.getDefault().post(new PayOkEvent());

                        // Drops the entries collected when the dialog was confirmed, leaving the
                        // rest of the loaded pages in place.
                        attentionGoodsList.removeAll(checkedGoodsList);

                        // A new adapter and layout manager replace the old ones, so the click
                        // listener and the edit mode, which were set on the old adapter, are
                        // applied again below.
                        goodsAdapter = new AttentionGoodsAdapter(getContext());
                        rvSaGoods.setLayoutManager(new LinearLayoutManager(getContext()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        rvSaGoods.setAdapter(goodsAdapter);
                        goodsAdapter.setOnItemClickListener(goodsItemClickListener);
                        // Null means no edit event has arrived, so the new adapter keeps whatever
                        // mode it starts with.
                        if (goodsEditMode != null) {
                            goodsAdapter.setEditMode(goodsEditMode);
                        }
                        goodsAdapter.setGoods(attentionGoodsList);
                        // Removing the last followed items switches to the empty-state view and
                        // hides the edit control.
                        if (attentionGoodsList.size() > 0) {
                            EventBus.getDefault().post("editvisible");
                            rlNotAttention.setVisibility(View.GONE);
                        } else {
                            EventBus.getDefault().post("editgone");
                            rlNotAttention.setVisibility(View.VISIBLE);
                        }

                        if (isAllChecked()) {
                            cbSelectAll.setChecked(true);
                        } else {
                            cbSelectAll.setChecked(false);
                        }
                    }
                });

            }
        }

        @Override
        public void onResult2(String code, String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                    for (int i = 0; i < attentionGoodsList.size(); i++) {
                        attentionGoodsList.get(i).ischecked = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                    if (isAllChecked()) {
                        cbSelectAll.setChecked(true);
                    } else {
                        cbSelectAll.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * Same paging rules as the followed list: page 1 replaces, later pages append, and the page
     * number advances only when another page exists.
     */
    private class RecommendGoodsCallback implements ResultCallback{
        @Override
        public void onResultWithData(String code, String message, String result) {
            if (!TextUtils.isEmpty(result)) {
                hotRecommendBean = gson.fromJson(result, HotRecommendBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShopAttentionGoodsFragment.this.hideLoadingDialog();
                        // Both branches pass the whole accumulated list to setRecommends.
                        if (recommendPage == 1) {
                            recommendGoodsList.clear();
                            recommendGoodsList.addAll(hotRecommendBean.list);
                            recommendAdapter.setRecommends(recommendGoodsList);
                        } else {
                            recommendGoodsList.addAll(hotRecommendBean.list);
                            recommendAdapter.setRecommends(recommendGoodsList);
                        }
                        if (hotRecommendBean.hasNextPage) {
                            recommendPage++;
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getContext(), message);
                }
            });
        }
    }

    //商品收藏列表
    private void loadAttentionGoods() {
        // Sends the current attentionPage; the callback decides whether to replace or append by
        // reading attentionPage again when the response arrives.
        showLoadingDialog();
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(attentionPage))
                .build();
        ApiEndpoints.findProductAttentionList(formBody, attentionGoodsCallback);
    }


    //商品推荐
    private void loadRecommendGoods() {
        showLoadingDialog();
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(recommendPage))
                .build();
        ApiEndpoints.recommendProducts(formBody, recommendGoodsCallback);
    }


    //取消关注
    private void cancelAttention(String productIds) {
        // productIds is a comma-joined list, for example "12,34".
        showLoadingDialog();
        FormBody formBody = new FormBody.Builder()
                .add("productIds", productIds)
                .build();
        ApiEndpoints.unattendProduct(formBody, cancelAttentionCallback);
    }


    //下拉刷新/上拉加载
    private class RefreshLoadListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // The refresh animation is ended at once, before the requests return; both counters go
            // back to 1 so both callbacks replace their lists.
            springAttentionView.onFinishFreshAndLoad();
            attentionPage = 1;
            recommendPage = 1;
            loadAttentionGoods();
            loadRecommendGoods();
        }

        @Override
        public void onLoadmore() {
            // Load-more exhausts the followed pages first, then moves on to recommendations, and
            // only then shows the last-page toast; nothing happens before the first followed-goods
            // response.
            springAttentionView.onFinishFreshAndLoad();
            if (attentionGoodsBean != null) {
                if (attentionGoodsBean.hasNextPage) {
                    loadAttentionGoods();
                } else if (!attentionGoodsBean.hasNextPage && (hotRecommendBean == null || hotRecommendBean.hasNextPage)) {
                    loadRecommendGoods();
                } else if (!attentionGoodsBean.hasNextPage && !hotRecommendBean.hasNextPage) {
                    ToastUtils.showShortText(getContext(), "当前是最后一页");
                }
            }
        }
    }


    @OnClick({R.id.cb_select_all, R.id.ll_select_all, R.id.tv_sa_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // The checkbox has already toggled itself when this click arrives, so isChecked
                // gives the new state to copy onto every item.
                if (cbSelectAll.isChecked()) {
                    setAllChecked(true);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    setAllChecked(false);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_select_all:
                // A click on the surrounding row does not toggle the checkbox, so its state is
                // flipped here by hand.
                if (cbSelectAll.isChecked()) {
                    cbSelectAll.setChecked(false);
                    setAllChecked(false);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    cbSelectAll.setChecked(true);
                    setAllChecked(true);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_sa_attention:
                // A quick check before opening the dialog; the confirm handler rebuilds the
                // selection from the item flags at the time the user confirms.
                if (!isNoneChecked()) {
                    new PublicDialog.PublicDialogBuilder(getContext(), PublicDialog.STYLE_0)
                            .setTitle("确认要取消关注？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StringBuilder builder = new StringBuilder();
                                    // Cleared first so checkedGoodsList holds only the items in
                                    // this request.
                                    checkedGoodsList.clear();
                                    for (int i = 0; i < attentionGoodsList.size(); i++) {
                                        if (attentionGoodsList.get(i).ischecked) {
                                            builder.append(attentionGoodsList.get(i).productId).append(",");
                                            checkedGoodsList.add(attentionGoodsList.get(i));
                                        }
                                    }
                                    String productIds = builder.toString();
                                    // Empty only when no item is checked at confirm time.
                                    if (TextUtils.isEmpty(productIds)) {
                                        ToastUtils.showShortText(getContext(), "请选择您要取消关注的商品!");
                                    } else {
                                        // Strips the trailing comma: "12,34," becomes "12,34".
                                        productIds = productIds.substring(0, productIds.length() - 1);
                                        cancelAttention(productIds);

                                    }

                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                } else {
                    ToastUtils.showShortText(getContext(), "请选择您要取消关注的商品!");
                }
                break;
        }
    }


    //判断是否全部选中
    private boolean isAllChecked() {
        // Returns true for an empty list.
        boolean isAllChecked = true;
        for (AttentionGoodsBean.getAGoods goods : attentionGoodsList) {
            if (!goods.ischecked) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    //判断全部未选
    private boolean isNoneChecked() {
        // Returns true for an empty list, which the unfollow button treats as nothing selected.
        boolean isNoneChecked = true;
        for (AttentionGoodsBean.getAGoods goods : attentionGoodsList) {
            if (goods.ischecked) {
                isNoneChecked = false;
                break;
            }
        }
        return isNoneChecked;
    }

    //全选/取消全选
    private void setAllChecked(boolean ischecked) {
        // Changes only the item flags; callers must call notifyDataSetChanged for the rows to
        // redraw.
        for (int i = 0; i < attentionGoodsList.size(); i++) {
            attentionGoodsList.get(i).ischecked = ischecked;
        }
    }
}
