/*
 * Shows one merchant's products as a searchable, sortable two-column grid that loads ten items per
 * page. initData reads merchantId and an optional keyword from the intent and fires the first
 * request. Later requests come from the keyboard search key, the search and sort controls,
 * pull-to-refresh and load-more, and each one goes through searchProducts. The shared fields
 * keyword, pageNum, salesSort and priceSort set the form of that request. DataCallback either
 * replaces or extends the grid and advances pageNum, and it switches between the list and the
 * empty-state view. The search and sort bars exist twice, and every handler keeps both copies in
 * step.
 */
package com.dalvilin.store.activity.discount;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.discount.DiscountAdapter;
import com.dalvilin.store.adapter.discount.DiscountTitleAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.DicountContentBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

/**
 * 折扣列表页
 */
public class DiscountActivity extends WYBaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.iv_salevolume)
    ImageView ivSalevolume;
    @BindView(R.id.rltSalesVolume)
    RelativeLayout rltSalesVolume;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.iv_cost)
    ImageView ivCost;
    @BindView(R.id.rltCost)
    RelativeLayout rltCost;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    @BindView(R.id.rltComprehensive)
    RelativeLayout rltComprehensive;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rlv_discount_content)
    RecyclerView rlvDiscountContent;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_goods_choose)
    LinearLayout llGoodsChoose;
    @BindView(R.id.ll_goods_main)
    LinearLayout llGoodsMain;
    @BindView(R.id.scroll_view)
    ObServableScrollView scrollView;
    /**
     * Second set of search and sort controls, suffixed 1. Every handler sets them alongside the
     * unsuffixed set, and llGoodsMain1 is shown only once the page has scrolled past searchBottom.
     */
    @BindView(R.id.tvSalesVolume1)
    TextView tvSalesVolume1;
    @BindView(R.id.tvCost1)
    TextView tvCost1;
    @BindView(R.id.tvComprehensive1)
    TextView tvComprehensive1;
    @BindView(R.id.etSearch1)
    EditText etSearch1;
    @BindView(R.id.iv_salevolume1)
    ImageView ivSalevolume1;
    @BindView(R.id.rltSalesVolume1)
    RelativeLayout rltSalesVolume1;
    @BindView(R.id.iv_cost1)
    ImageView ivCost1;
    @BindView(R.id.rltCost1)
    RelativeLayout rltCost1;
    @BindView(R.id.rltComprehensive1)
    RelativeLayout rltComprehensive1;
    @BindView(R.id.iv_search1)
    ImageView ivSearch1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.rl_search1)
    RelativeLayout rlSearch1;
    @BindView(R.id.ll_goods_choose1)
    LinearLayout llGoodsChoose1;
    @BindView(R.id.rlv_title2)
    RecyclerView rlvTitle2;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.ll_goods_main1)
    LinearLayout llGoodsMain1;
    @BindView(R.id.rl_click_search1)
    RelativeLayout rlClickSearch1;
    @BindView(R.id.rl_click_search)
    RelativeLayout rlClickSearch;
    /**
     * Gets a pull-to-refresh header, a load-more footer and RefreshListener in initData. It is
     * hidden and replaced by llBlank whenever the grid has no items.
     */
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Empty-state view, shown instead of springView when the adapter count is zero after a
     * response.
     */
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_discount_main;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_discount;
    }

    /**
     * Current search text, sent as the "name" form field. Both text watchers overwrite it, so it
     * holds whatever was last typed in either field.
     */
    private String keyword = "";
    /**
     * getStringExtra returns null when the intent has no "merchantId" extra, and this default is
     * then replaced by null.
     */
    private String merchantId = "";// 商户id
    private DiscountTitleAdapter titleAdapter;
    private DiscountAdapter contentAdapter;
    private DicountContentBean contentBean;
    /**
     * Page number of the next request. It is set to 1 before every fresh query and increased only
     * after a response with data, so after page 1 loads it holds 2 for load-more.
     */
    private int pageNum = 1;
    /**
     * The sort codes take the values "0", "1" or "2". Each sort click sets one of salesSort and
     * priceSort to zero, so at most one of them is non-zero at a time.
     */
    private String salesSort = "0";//销量排序，0为默认
    private String priceSort = "0";//价格排序，0为默认
    /**
     * Rebuilt on every showPopup call, and the menu's click handlers dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Keeps the soft keyboard hidden on entry even though a search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        springView.setHeader(new MainPageHeaderView(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new RefreshListener());
        merchantId = getIntent().getStringExtra("merchantId");
        // The keyword is replaced only when the extra is present, so otherwise it stays the empty
        // string.
        if (getIntent().hasExtra("discountText")) keyword = getIntent().getStringExtra("discountText");
        titleAdapter = new DiscountTitleAdapter(this);

        rlvTitle2.setLayoutManager(new LinearLayoutManager(this));
        rlvTitle2.setAdapter(titleAdapter);

        contentAdapter = new DiscountAdapter(this);
        // Nested scrolling is turned off so the grid scrolls as part of the outer scroll view, and
        // making it unfocusable stops it from taking focus away from the page.
        rlvDiscountContent.setNestedScrollingEnabled(false);
        rlvDiscountContent.setFocusable(false);
        // Two columns, with the divider decoration built for the same span count of 2.
        rlvDiscountContent.setLayoutManager(new GridLayoutManager(this, 2));
        rlvDiscountContent.addItemDecoration(new ListDividerItemDecoration(this, 2));
        rlvDiscountContent.setAdapter(contentAdapter);
        // Pre-fills both fields from the intent keyword. The text watchers are attached further
        // down, so setText does not fire them here, which is why ivDelete is shown by hand.
        if (keyword != null && !"".equals(keyword)) {
            ivDelete.setVisibility(View.VISIBLE);
            etSearch.setText(keyword);
            etSearch1.setText(keyword);
            // A 12-character keyword shows its first 10 characters followed by "...". A keyword of
            // exactly 10 characters takes the else branch, so its whole text is shown with "..."
            // after it.
            if (keyword.length() < 10) {
                tvSearchTitle.setText("抱歉，没有找到与“" + keyword + "”相关的商品");
            } else {
                tvSearchTitle.setText("抱歉，没有找到与“" + keyword.substring(0, 10) + "...”相关的商品");
            }
        } else {
            tvSearchTitle.setText("抱歉，没有找到相关的商品");
        }
        // First request, with pageNum still 1, so its results fill the grid rather than extend it.
        searchProducts();

        // Shows the sticky copy of the bars once the scroll offset reaches the bottom of rlSearch.
        // With searchBottom at 300, scrollY 299 hides the copy and 300 shows it. Until the window
        // gains focus searchBottom is 0, so every offset shows the copy.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= searchBottom) {
                    llGoodsMain1.setVisibility(View.VISIBLE);
                } else {
                    llGoodsMain1.setVisibility(View.GONE);
                }
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled here, and it is consumed by returning
                // true. When StringUtils.isEmpty reports the keyword as empty, a toast is shown
                // and no request is sent.
                if (i == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    if (!StringUtils.isEmpty(keyword)) {
                        // Writing the keyword into both fields syncs the copy that was not edited.
                        // Each setText fires that field's watcher, which stores the same text back
                        // into keyword, and setSelection then puts the cursor at the end.
                        etSearch.setText(keyword);
                        etSearch1.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        etSearch1.setSelection(keyword.length());
                        pageNum = 1;
                        searchProducts();
                    } else {
                        Toast.makeText(DiscountActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit replaces the shared keyword and toggles only this field's clear icon.
                // The other field is updated only when a search runs.
                keyword = charSequence.toString();
                if (StringUtils.isEmpty(charSequence.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same search-key handling for the sticky copy of the search field, and it reads the same
        // shared keyword.
        etSearch1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    if (!StringUtils.isEmpty(keyword)) {
                        etSearch.setText(keyword);
                        etSearch1.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        etSearch1.setSelection(keyword.length());
                        pageNum = 1;
                        searchProducts();
                    } else {
                        Toast.makeText(DiscountActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the first watcher, but it toggles ivDelete1.
                keyword = charSequence.toString();
                if (StringUtils.isEmpty(charSequence.toString())) {
                    ivDelete1.setVisibility(View.GONE);
                } else {
                    ivDelete1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Posts the merchant id, keyword, both sort codes, the page number and a fixed page size of
     * 10. The loading dialog shown here is hidden by either DataCallback method when the reply
     * arrives.
     */
    private void searchProducts() {
        showLoadingDialog();
        com.dalvilin.store.api.StoreApi.requestMerchantProductSearch(new FormBody.Builder()
                        .add("merchantId", merchantId)
                        .add("name", keyword)
                        .add("pageSize", "10")
                        .add("salse", salesSort)
                        .add("price", priceSort)
                        .add("pageNum", String.valueOf(pageNum))
                        .build(),
                new DataCallback());
    }

    /**
     * Handles the goods-list response for both first-page loads and appends. Every outcome first
     * hides the loading dialog started in searchProducts.
     */
    private class DataCallback implements ResultCallback {
        /**
         * The reply is handled inside runOnUiThread because it touches views. The parsed bean is
         * kept in contentBean so that onLoadmore can later read hasNextPage from it.
         */
        @Override
        public void onResultWithData(String code, String message, final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    contentBean = gson.fromJson(json, DicountContentBean.class);

                    // Stops whichever animation is running, whether it came from a refresh or from
                    // a load-more.
                    springView.onFinishFreshAndLoad();
                    // Page 1 replaces the list and any later page appends to it. Every path that
                    // starts a fresh query sets pageNum to 1 before calling searchProducts, so the new
                    // results replace the old ones.
                    if (pageNum == 1) {
                        contentAdapter.setItems(contentBean.pageInfo.list);
                    } else {
                        contentAdapter.addItems(contentBean.pageInfo.list);
                    }

                    // The check uses the adapter count after the merge, so an empty later page
                    // leaves an existing list visible. Only an empty total switches to llBlank
                    // with a message built from the current keyword.
                    if (contentAdapter.getItemCount() <= 0) {
                        if (StringUtils.isEmpty(keyword)) {
                            ivDelete.setVisibility(View.GONE);
                            tvSearchTitle.setText("抱歉，没有找到相关的商品");
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                            if (keyword.length() < 10) {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword + "”相关的商品");
                            } else {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword.substring(0, 10) + "...”相关的商品");
                            }
                        }
                        springView.setVisibility(View.GONE);
                        llBlank.setVisibility(View.VISIBLE);
                    } else {
                        springView.setVisibility(View.VISIBLE);
                        llBlank.setVisibility(View.GONE);
                    }

                    // The title list is replaced in full on every response with data, whatever the
                    // page.
                    titleAdapter.setItems(contentBean.userTitle);
                    // Advances only after success, so a load-more that gets no data asks for the
                    // same page again next time.
                    pageNum++;
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    springView.onFinishFreshAndLoad();

                    if (contentAdapter.getItemCount() <= 0) {
                        if (StringUtils.isEmpty(keyword)) {
                            ivDelete.setVisibility(View.GONE);
                            tvSearchTitle.setText("抱歉，没有找到相关的商品");
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                            if (keyword.length() < 10) {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword + "”相关的商品");
                            } else {
                                tvSearchTitle.setText("抱歉，没有找到与“" + keyword.substring(0, 10) + "...”相关的商品");
                            }
                        }
                        springView.setVisibility(View.GONE);
                        llBlank.setVisibility(View.VISIBLE);
                    } else {
                        springView.setVisibility(View.VISIBLE);
                        llBlank.setVisibility(View.GONE);
                    }

                    ToastUtils.showShortText(DiscountActivity.this, message);
                }
            });
        }
    }

    /**
     * Connects SpringView gestures to searchProducts through the shared pageNum.
     */
    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes DataCallback replace the list instead of appending to it.
            pageNum = 1;
            searchProducts();
        }

        @Override
        public void onLoadmore() {
            // Reads hasNextPage from the last response with data. When there is no next page, the
            // footer is stopped by hand because no request will finish it.
            if (contentBean.pageInfo.hasNextPage) {
                searchProducts();
            } else {
                springView.onFinishFreshAndLoad();
                ToastUtils.showShortText(DiscountActivity.this, "没有更多了！");
            }
        }
    }

    /**
     * Bottom edge of rlSearch, the threshold for the scroll listener. It is read when the window
     * gains focus because layout has finished by then, and it is 0 until that happens.
     */
    private int searchBottom;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchBottom = rlSearch.getBottom();
        }
    }

    /**
     * Each control and its suffixed copy share one case, so a tap on either copy gives the same
     * result.
     */
    @SuppressWarnings("deprecation")
    @OnClick({R.id.iv_delete, R.id.iv_delete1, R.id.rl_click_search, R.id.rl_click_search1, R.id.rltBack, R.id.rltSalesVolume, R.id.rltCost, R.id.rltComprehensive, R.id.ivMessage, R.id.rltSalesVolume1, R.id.rltCost1, R.id.rltComprehensive1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMessage:
                showPopup(view);
                break;
            case R.id.rltBack:
                finish();
                break;
            // Toggles the sales sort. "0" or "1" becomes "2" with an up arrow, and "2" becomes "1"
            // with a down arrow, so taps go 0→2→1→2. The price sort is cleared and both price
            // arrows turn grey before the list reloads from page 1.
            case R.id.rltSalesVolume:
            case R.id.rltSalesVolume1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);
                priceSort = "0";
                if ("0".equals(salesSort) || "1".equals(salesSort)) {
                    salesSort = "2";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_up);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_up);
                } else {
                    salesSort = "1";
                    ivSalevolume.setBackgroundResource(R.drawable.arrow_two_down);
                    ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_down);
                }
                pageNum = 1;
                searchProducts();
                break;
            // Same toggle applied to the price sort, which clears the sales sort and greys the
            // sales arrows. The branch below sets the final arrow images.
            case R.id.rltCost:
            case R.id.rltCost1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost.setBackgroundResource(R.drawable.arrow_two_down);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_down);
                salesSort = "0";
                if ("0".equals(priceSort) || "1".equals(priceSort)) {
                    priceSort = "2";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_up);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_up);
                } else {
                    priceSort = "1";
                    ivCost.setBackgroundResource(R.drawable.arrow_two_down);
                    ivCost1.setBackgroundResource(R.drawable.arrow_two_down);
                }
                pageNum = 1;
                searchProducts();
                break;
            // Clears both sort codes and greys both arrow pairs before reloading from page 1.
            case R.id.rltComprehensive:
            case R.id.rltComprehensive1:
                tvComprehensive.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvComprehensive1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_ff5c4e));
                tvSalesVolume1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.light_gray));
                ivSalevolume.setBackgroundResource(R.drawable.arrow_two_gray);
                ivSalevolume1.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost.setBackgroundResource(R.drawable.arrow_two_gray);
                ivCost1.setBackgroundResource(R.drawable.arrow_two_gray);
                salesSort = "0";
                priceSort = "0";
                pageNum = 1;
                searchProducts();
                break;
            // Clearing the fields fires both watchers, which set keyword to "" and hide the clear
            // icons. No search is sent.
            case R.id.iv_delete:
            case R.id.iv_delete1:
                etSearch.setText("");
                etSearch1.setText("");
                break;
            // Unlike the keyboard search key, this path sends the request even when the keyword is
            // empty.
            case R.id.rl_click_search:
            case R.id.rl_click_search1:
                etSearch.setText(keyword);
                etSearch1.setText(keyword);
                etSearch.setSelection(keyword.length());
                etSearch1.setSelection(keyword.length());
                pageNum = 1;
                searchProducts();
        }
    }

    // 标题栏更多
    @SuppressWarnings("deprecation")
    private void showPopup(View view) {

        // Inflates the menu layout into a focusable popup sized to its content.
        View layout = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);
        popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This interceptor returns false, so every touch is passed on to the popup as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Screen position of the anchor. The popup is placed at its bottom-right corner, so an
        // 80x60 view at (600, 40) gives (680, 100).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        /** 点击其他地方消失 */
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] + view.getHeight());
        popupWindow.showAsDropDown(view);

        // Menu entries, each of which opens another screen.
        LinearLayout newver = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout firstpage = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout search = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout attention = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout brow = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_brow);
        newver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries that need a session check LoginManager.isLoggedIn and otherwise send the
                // user to login through NavigationUtils. In that logged-out branch the popup stays
                // open.
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(DiscountActivity.this, NewCenterActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

        // The home page and search entries need no login, and they dismiss the popup after
        // starting their screen.
        firstpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DiscountActivity.this, MainPageHeadV3Activity.class));
                popupWindow.dismiss();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DiscountActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });

        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(DiscountActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

        brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(DiscountActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });

    }
}
