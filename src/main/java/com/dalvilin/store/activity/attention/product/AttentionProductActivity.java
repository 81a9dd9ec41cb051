/*
 * Lists the products the user follows and lets them unfollow several at once. In normal mode the
 * list is read-only. Tapping edit switches mode to STATE_EDIT, which shows the cancel bar and puts
 * the adapter into selection mode, and finish switches back. The follow list loads page by page
 * through loadAttentionPage, with attentionData holding the paging flags of the latest page. When
 * ten or fewer products are shown, a two-column recommendation grid appears below and takes over
 * load-more once the follow list runs out. Every network callback bails out once the activity is
 * finishing or destroyed, and touches views only on the UI thread.
 */
package com.dalvilin.store.activity.attention.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.GoodsGridAdapter;
import com.dalvilin.store.adapter.b.a.AttentionProductEditAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AttentionGoodsBean;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import okhttp3.FormBody;

/**
 * 商品关注界面
 */
@Route(path = "/my/follow")
public class AttentionProductActivity extends WYBaseActivity {
    /**
     * Display modes held in mode. applyMode maps each one to a set of visible views and to the
     * adapter's edit flag.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_EDIT = 2;


    @BindView(R.id.ivSelected)
    ImageView ivSelected;


    @BindView(R.id.tvInfo)
    TextView tvInfo;


    @BindView(R.id.rlvProduct)
    RecyclerView rlvProduct;
    /**
     * Created in initAttentionList. applyMode and every list update call into it, so it must exist
     * before any of them run.
     */
    private AttentionProductEditAdapter attentionAdapter;

    private GoodsGridAdapter recommendAdapter;


    @BindView(R.id.tvEdit)
    TextView tvEdit;


    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @BindView(R.id.space)
    Space space;
    @BindView(R.id.rltTitleRoot)
    RelativeLayout rltTitleRoot;
    @BindView(R.id.lltListRoot)
    LinearLayout lltListRoot;
    @BindView(R.id.rltEmtry)
    LinearLayout rltEmtry;
    @BindView(R.id.lltCancelRoot)
    LinearLayout lltCancelRoot;

    @BindView(R.id.rlvRecommentProductList)
    RecyclerView rlvRecommentProductList;

    /**
     * Starts in normal mode; onResume keeps the current mode only while editing.
     */
    private int mode = STATE_NORMAL;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.lltRecommondRoot)
    LinearLayout lltRecommondRoot;


    @Override
    protected void initData() {

        // The count text starts at zero, with the number in red, in the same format the selection
        // listener writes later.
        tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>0</font>个"));
        // initAttentionList must precede applyMode, which calls setEditMode on the adapter. After
        // setup, the first page of each list is requested.
        blockCancelBarTouch();
        initSpringView();
        initAttentionList();
        initRecommendList();
        applyMode();
        loadAttentionPage("1");
        loadRecommendPage(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Edit mode survives a pause untouched, so pending selections are kept. Otherwise the
        // screen is reset to normal mode and the follow list is reloaded from page one.
        if (mode != STATE_EDIT) {
            mode = STATE_NORMAL;
            applyMode();
            loadAttentionPage("1");

        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_attention_product;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_attention_product;
    }

    @OnClick({R.id.ivSelected, R.id.btnAllCancel, R.id.rlback, R.id.tvEdit, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            case R.id.tvEdit:
                mode = STATE_EDIT;
                applyMode();
                break;
            case R.id.tvFinish:
                mode = STATE_NORMAL;
                applyMode();
                break;
            case R.id.ivSelected:
                updateSelectionInfo();
                break;
            case R.id.btnAllCancel:
                // Selected ids come back comma-joined. An empty string means nothing is selected,
                // so no request is sent and a toast asks for at least one product.
                String ids = attentionAdapter.getSelectedIds();
                if (!ids.equals("")) {
                    cancelAttention(ids);
                } else {
                    ToastUtils.showRepeated(getBaseContext(), "请至少选中一个商品");
                }
                break;
        }


    }

    /**
     * 关注列表为空布局
     */
    private void showEmptyLayout() {
        // This also hides the title bar and the cancel bar, so the edit controls vanish with the
        // list. showListLayout does not bring the title back; applyMode does.
        rltTitleRoot.setVisibility(View.GONE);
        lltListRoot.setVisibility(View.GONE);
        rltEmtry.setVisibility(View.VISIBLE);
        lltCancelRoot.setVisibility(View.GONE);
        space.setVisibility(View.GONE);


    }

    /**
     * Only swaps the list and empty views; the title and cancel-bar visibility stay as applyMode
     * last set them.
     */
    private void showListLayout() {
        lltListRoot.setVisibility(View.VISIBLE);
        rltEmtry.setVisibility(View.GONE);

    }

    private void applyMode() {
        switch (mode) {
            case STATE_NORMAL:
                showNormalMode();
                break;
            case STATE_EDIT:
                showEditMode();
                break;
        }
    }

    /**
     * Passes false to the adapter, because applyMode calls this only when mode is STATE_NORMAL.
     */
    private void showNormalMode() {
        rltTitleRoot.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.GONE);
        lltCancelRoot.setVisibility(View.GONE);
        space.setVisibility(View.GONE);
        attentionAdapter.setEditMode(mode == STATE_EDIT);
    }

    /**
     * The space is shown only alongside the cancel bar.
     */
    private void showEditMode() {
        rltTitleRoot.setVisibility(View.VISIBLE);

        tvEdit.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);

        lltCancelRoot.setVisibility(View.VISIBLE);

        space.setVisibility(View.VISIBLE);

        attentionAdapter.setEditMode(mode == STATE_EDIT);
    }

    private void initAttentionList() {
        attentionAdapter = new AttentionProductEditAdapter(this, new SelectionChangeHandler());
        // Nested scrolling is off, so the list doesn't scroll on its own inside its container;
        // further pages come from the SpringView footer's load-more.
        rlvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlvProduct.setNestedScrollingEnabled(false);
        rlvProduct.setAdapter(attentionAdapter);
    }

    private void initRecommendList() {
        // A two-column grid. The decoration gets the same column count, 10 as the spacing and a
        // light fill colour. The grid is not focusable, so it doesn't take focus when its items
        // appear.
        rlvRecommentProductList.setFocusable(false);
        rlvRecommentProductList.setNestedScrollingEnabled(false);
        rlvRecommentProductList.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        rlvRecommentProductList.addItemDecoration(new ListDividerItemDecoration(getBaseContext()
                , 2, 10, Color.parseColor("#fafafa")));
        recommendAdapter = new GoodsGridAdapter(this);
        rlvRecommentProductList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new GoodsGridAdapter.GoodsGridClickListener() {
            @Override
            public void onItemClick(View view, int position, GoodsListBean.getGoods data) {
                // Opens the detail page of the tapped recommendation by its product id.
                ProductNavigator.openProductDetail(getBaseContext(),data.productId);


            }
        });
    }


    private void showRecommendList() {
        lltRecommondRoot.setVisibility(View.VISIBLE);
    }

    private void hideRecommendList() {
        lltRecommondRoot.setVisibility(View.GONE);
    }

    /**
     * Holds only the latest follow-list page: its items are already in the adapter, and its
     * hasNextPage and nextPage drive load-more and the reload after unfollowing. Null until the
     * first page arrives.
     */
    private AttentionGoodsBean attentionData;

    /**
     * pageNum "1" replaces the adapter contents, and any other value appends. After either, the
     * empty and recommendation views are recomputed from the adapter's total. 0 items shows the
     * empty layout, 1 to 10 also shows recommendations, and 11 or more hides them; for example, 12
     * products on page one hides the grid. A failure stops the spinner and toasts the server's
     * message.
     */
    private void loadAttentionPage(final String pageNum) {
        FormBody body = new FormBody.Builder()
                .add("pageNum", pageNum).build();
        ApiEndpoints.findProductAttentionList(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                // Parsed on the callback's thread, then stored and read on the UI thread and
                // by load-more.
                final AttentionGoodsBean page = gson.fromJson(data, AttentionGoodsBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the footer's loading state on every reply, success or failure.
                        springView.onFinishFreshAndLoad();
                        attentionData = page;
                        if (pageNum.equals("1")) {
                            attentionAdapter.setProducts(attentionData.list, mode == STATE_EDIT);
                        } else {
                            attentionAdapter.appendProducts(attentionData.list,mode == STATE_EDIT);
                        }
                        if (attentionAdapter.getItemCount() == 0) {
                            showEmptyLayout();
                        } else {
                            showListLayout();
                        }
                        // Counted after the page is merged, so the threshold covers all loaded
                        // pages, not just this one.
                        if (attentionAdapter.getItemCount() <= 10) {
                            showRecommendList();
                        } else {
                            hideRecommendList();
                        }
                    }
                });

            }

            @Override
            public void onResult2(String code, final String msg) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });

    }


    /**
     * Pull-to-refresh is a no-op; only load-more from the footer does anything.
     */
    private void initSpringView() {
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            // Works down a chain. With no page yet, it loads page one. If the latest follow page
            // has a next page, it loads that. Otherwise, with ten or fewer products, the
            // recommendation grid loads its next page. In every remaining case the spinner stops
            // and a "no next page" toast shows, so with more than ten products recommendations
            // never load from here.
            @Override
            public void onLoadmore() {
                if (attentionData == null) {
                    loadAttentionPage("1");
                } else {
                    if (attentionData.hasNextPage) {
                        loadAttentionPage(attentionData.nextPage + "");
                    } else {
                        if (attentionAdapter.getItemCount() <= 10) {
                            // With no recommendation page yet, the section is revealed and the
                            // first page is loaded.
                            if (recommendData == null) {
                                showRecommendList();
                                loadRecommendPage(1);
                            } else {
                                if (recommendData.hasNextPage) {
                                    // Does the same as showRecommendList; the grid may have been
                                    // hidden since it was first shown.
                                    lltRecommondRoot.setVisibility(View.VISIBLE);
                                    loadRecommendPage(recommendData.nextPage);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            springView.onFinishFreshAndLoad();
                                            ToastUtils.showRepeated(getBaseContext(), "没有下一页了");
                                        }
                                    });
                                }
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    springView.onFinishFreshAndLoad();
                                    ToastUtils.showRepeated(getBaseContext(), "没有下一页了");
                                }
                            });

                        }

                    }
                }
            }
        });
    }

    /**
     * Accumulated recommendations: after page n its list holds pages 1 to n, while hasNextPage and
     * nextPage come from page n. Null until the first page arrives.
     */
    private GoodsListBean recommendData;

    /**
     * Page 1 replaces the grid. For a later page, the previous list is put in front of the new one
     * and the whole list goes to the adapter. With 10 items held and 10 arriving for page 2, the
     * adapter gets 20, old ones first. If there is no previous list, only the new page is shown.
     */
    private void loadRecommendPage(int pageNum) {
        FormBody body = new FormBody.Builder()
                .add("pageNum", pageNum + "").build();
        ApiEndpoints.recommendProducts(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        GoodsListBean previous = recommendData;
                        // Unlike the follow list, this reply is parsed here on the UI thread.
                        recommendData = gson.fromJson(data, GoodsListBean.class);
                        if (pageNum > 1 && previous != null && previous.list != null && recommendData.list != null) {
                            recommendData.list.addAll(0, previous.list);
                        }
                        recommendAdapter.setGoods(recommendData.list);

                    }
                });

            }

            @Override
            public void onResult2(String code, final String msg) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });

    }

    /**
     * Returning true consumes touches on the cancel bar that its buttons don't take, so they don't
     * pass through to views beneath it.
     */
    private void blockCancelBarTouch() {
        lltCancelRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 全选
     */
    private void updateSelectionInfo() {
        // The adapter flips select-all, and the icon and count then follow its new state. Any
        // state short of all selected is shown with a count of 0.
        attentionAdapter.toggleSelectAll();
        if (attentionAdapter.isAllSelected()) {
            ivSelected.setBackgroundResource(R.drawable.base_service_ok);
            tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>" + attentionAdapter.getSelectedCount() + "</font>个"));
        } else {
            ivSelected.setBackgroundResource(R.drawable.register_normal);
            tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>" + 0 + "</font>个"));

        }

    }


    /**
     * productIds is the comma-joined string from getSelectedIds, and splitting it on commas gives
     * the number unfollowed. On failure only the server's message is toasted; the list and the
     * selection stay as they were.
     */
    private void cancelAttention(final String productIds) {
        FormBody body = new FormBody.Builder()
                .add("productIds", productIds)
                .build();
        ApiEndpoints.unattendProduct(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showRepeated(getBaseContext(), "取消关注成功");
                        String[] productIdSplit = productIds.split(",");
                        // If the count equals the adapter's size, every loaded product was
                        // removed; for example, 3 shown and "a,b,c" sent. The screen then leaves
                        // edit mode and shows the empty layout. It reloads page one if the last
                        // page reported more, or else shows recommendations.
                        if (productIdSplit.length == attentionAdapter.getItemCount()) {
                            mode = STATE_NORMAL;
                            applyMode();
                            showEmptyLayout();
                            attentionAdapter.removeProductsByIds(productIds);
                            if (attentionData.hasNextPage) {
                                loadAttentionPage("1");
                            } else {
                                showRecommendList();
                            }
                        } else {
                            // A partial removal keeps edit mode; only the ten-item recommendation
                            // threshold is rechecked.
                            attentionAdapter.removeProductsByIds(productIds);
                            if (attentionAdapter.getItemCount() <= 10) {
                                showRecommendList();
                            } else {
                                hideRecommendList();
                            }
                        }

                    }
                });
            }

            @Override
            public void onResult2(String code, final String msg) {
                if (AttentionProductActivity.this.getBaseContext() == null || AttentionProductActivity.this.isDestroyed() || AttentionProductActivity.this.isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * Receives selection changes from the adapter. With zero selected the icon is always
     * unchecked; otherwise it is checked only when selectAll is true. For example, 3 of 5 selected
     * gives an unchecked icon and a count of 3. The count text always shows the reported number.
     */
    private class SelectionChangeHandler implements AttentionProductEditAdapter.OnSelectionChangedListener {
        @Override
        public void onSelectionChanged(boolean selectAll, int selectedCount) {
            if (selectedCount != 0) {
                ivSelected.setBackgroundResource(selectAll ? R.drawable.base_service_ok : R.drawable.register_normal);
            } else {
                ivSelected.setBackgroundResource(R.drawable.register_normal);
            }

            tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>" + selectedCount + "</font>个"));
        }
    }
}
