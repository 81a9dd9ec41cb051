/*
 * Displays search results in two tabs, goods and merchants, inside one scroll view that has a
 * pull-up load-more footer. initData reads the keyword, search type and starting tab from the
 * launching Intent, then requests goods through searchGoods and merchants through loadMerchants.
 * GoodsListCallback and MerchantListCallback parse each reply with gson, fill the adapters and
 * switch between the lists and the empty-result layouts. The paging counters pageNum, loadedPages
 * and merchantPageNum, the sort code orderSeq and the filter searchDialogBean are shared by the
 * click handlers, the @Subscribe event methods and the callbacks. Most header controls exist
 * twice, with and without a trailing 1, and the handlers update both copies together.
 */
package com.dalvilin.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.search.SearchDialogActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.adapter.MerchantListAdapter;
import com.dalvilin.store.adapter.SearchGoodsListGridAdapter;
import com.dalvilin.store.adapter.SearchGoodsListLinearAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.GoodsListShopBean;
import com.dalvilin.store.bean.MerchantListBean;
import com.dalvilin.store.bean.search.SearchDialogBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表页
 */
@SuppressLint("WrongConstant")
public class GoodsListNewActivity extends WYBaseActivity {
	/**
	 * 子商城
	 */
	public final static int TYPE_CHILD_MALL = 1;
	/**
	 * 按子商城编号
	 */
	public final static int TYPE_SUB_MALL = 2;
	/**
	 * 商铺
	 */
	public final static int TYPE_SHOP = 3;
	/**
	 * 一级分类
	 */
	public final static int TYPE_FIRST_CATEGORY = 4;
	/**
	 * 二级分类
	 */
	public final static int TYPE_SUB_CATEGORY = 5;
	/**
	 * 三级级分类
	 */
	public final static int TYPE_THIRD_CATEGORY = 6;

	private final static int TYPE_DEFAULT = 1;
	private final static int TYPE_TWO_UNUSED = 2;

	private final static String TAG = "GoodsListNewActivity";

	@BindView(R.id.btnCancel)
	Button btnCancel;

	@BindView(R.id.etSearch)
	TextView etSearch;

	@BindView(R.id.etSearch1)
	TextView etSearch1;

	@BindView(R.id.rlvGradle)
	RecyclerView rlvGrid;

	@BindView(R.id.rlvList)
	RecyclerView rlvList;

	@BindView(R.id.rlvStore)
	RecyclerView rlvStore;

	@BindView(R.id.iv_gl_scolltop)
	ImageView ivGlScolltop;

	@BindView(R.id.iv_search_feedback)
	ImageView ivGlSearchplace;
	@BindView(R.id.iv_cost_down)// 费用向下
	ImageView ivCostDown;
	@BindView(R.id.iv_cost_up)// 费用向上
	ImageView ivCostUp;

	@BindView(R.id.iv_salevolume_down)// 销量向下
	ImageView ivSalevolumeDown;
	@BindView(R.id.iv_salevolume_up)// 销量想上
	ImageView ivSalevolumeUp;
	@BindView(R.id.tv_shopcar_num)
	TextView tvShopcarNum;

	@BindView(R.id.tabLayout)
	XTabLayout tabLayout;

	@BindView(R.id.tabLayout1)
	XTabLayout tabLayout1;

	@BindView(R.id.ll_goods_main)
	LinearLayout llSearchToolbar;// 选项卡

	@BindView(R.id.ll_goods_main1)
	LinearLayout llGoodsMain1;// 选项卡--父布局

	@BindView(R.id.ll_goodslist_title)
	LinearLayout llGoodslistTitle;// 悬停头部
	@BindView(R.id.ll_goodslist_title1)
	LinearLayout llGoodslistTitle1;// 悬停头部

	@BindView(R.id.ll_goods_choose)
	LinearLayout llGoodsChoose;// 排序选项卡

	@BindView(R.id.ll_goods_choose1)
	LinearLayout llGoodsChoose1;// 排序选项卡

	@BindView(R.id.rl_switch_list)
	RelativeLayout mRlSwitchList;

	@BindView(R.id.rl_switch_list1)
	RelativeLayout mRlSwitchList1;

	@BindView(R.id.iv_cost_down1)// 费用向下
	ImageView ivCostDown1;
	@BindView(R.id.iv_cost_up1)// 费用向上
	ImageView ivCostUp1;
	@BindView(R.id.iv_salevolume_down1)// 销量向下
	ImageView ivSalevolumeDown1;
	@BindView(R.id.iv_salevolume_up1)// 销量想上
	ImageView ivSalevolumeUp1;

	@BindView(R.id.rltComprehensive)
	RelativeLayout rltComprehensive;// 综合

	@BindView(R.id.rltSalesVolume)
	RelativeLayout rltSalesVolume;// 销量

	@BindView(R.id.rltCost)
	RelativeLayout rltCost; // 费用

	@BindView(R.id.rltStyle)
	RelativeLayout rltStyle;// 筛选

	@BindView(R.id.rltComprehensive1)
	RelativeLayout rltComprehensive1;// 综合

	@BindView(R.id.rltSalesVolume1)
	RelativeLayout rltSalesVolume1;// 销量

	@BindView(R.id.rltCost1)
	RelativeLayout rltCost1; // 费用

	@BindView(R.id.rltStyle1)
	RelativeLayout rltStyle1;// 筛选

	@BindView(R.id.tvComprehensive1)
	TextView tvComprehensive1;// 综合

	@BindView(R.id.tvSalesVolume1)
	TextView tvSalesVolume1;// 销量

	@BindView(R.id.tv_search_filter)
	TextView mTvSearchFilter;

	@BindView(R.id.tvComprehensive)
	TextView tvComprehensive;// 综合

	@BindView(R.id.tvSalesVolume)
	TextView tvSalesVolume;// 销量

	@BindView(R.id.tvCost)
	TextView tvCost; // 费用

	@BindView(R.id.tvCost1)
	TextView tvCost1; // 费用

	@BindView(R.id.tv_search_filter1)
	TextView mTvSearchFilter1;
	// 筛选界面实体类
	private SearchDialogBean searchDialogBean;

	@BindView(R.id.scroll_view)
	ObServableScrollView scrollView;
	/** 门店列表 */
	private MerchantListAdapter merchantAdapter;

	/** 悬浮底部 */
	@BindView(R.id.rl_goods_main)
	RelativeLayout rlBottomFloatWindow;

	@BindView(R.id.rltBack)
	RelativeLayout rltBack;

	@BindView(R.id.rltBack1)
	RelativeLayout rltBack1;

	@BindView(R.id.rl_shopcar_num)
	RelativeLayout rlShopcarNum;

	@BindView(R.id.springView)
	SpringView springView;
	@BindView(R.id.ll_goods_search)
	LinearLayout llNoDataLayout;

	@BindView(R.id.ll_goods_search1)
	LinearLayout llNoDataLayout1;

	@BindView(R.id.ctv_style)
	CheckedTextView ctvStyle;

	@BindView(R.id.ctv_style1)
	CheckedTextView ctvStyle1;

	/**
	 * Set when a load-more starts; the goods callback logs the time elapsed since this value.
	 */
	private long requestStartTime;
	private String keyword;
	private SearchGoodsListLinearAdapter listAdapter;
	private SearchGoodsListGridAdapter gridAdapter;
	/**
	 * shopCarCount counts only cart additions that succeeded while this page is open and is shown
	 * as "+N" in tvShopcarNum. titleHeight is the measured height of llGoodslistTitle, filled once
	 * after the first layout pass.
	 */
	private int titleHeight, shopCarCount = 0;
	/**
	 * Becomes 1 after switching to the linear list and 2 after switching to the grid. The visible
	 * list is chosen from ctvStyle's checked state, not from this field.
	 */
	private int listStyle = 1;
	/**
	 * Next goods page to request. A sort change or a new filter resets it to 1, and it advances by
	 * 1 only after a goods response that has results, so a failed request is retried on the same
	 * page.
	 */
	private int pageNum = 1;
	/**
	 * Next merchant page to request. It only grows, by 1 per successful merchant response. Page 1
	 * replaces the merchant data and later pages append to it.
	 */
	private int merchantPageNum = 1;
	/**
	 * Counts goods responses with results since the last filter change. Together with pageNum it
	 * decides in GoodsListCallback whether to create the adapters, replace their data or append to
	 * it.
	 */
	private int loadedPages = 0;
	/**
	 * Search scope taken from the "type" extra and compared with the TYPE_ constants; it decides
	 * which id parameters searchGoods and buildSearchIntent add.
	 */
	private int searchType = 1;
	/**
	 * 排序方式：1 综合，2/3 销量，4/5 价格
	 */
	private int orderSeq = 1;
	/**
	 * Most recent parsed goods response. Each response replaces it wholesale, and its list and
	 * hasNextPage control the sort clicks and load-more.
	 */
	private GoodsListBean goodsList = new GoodsListBean();
	/**
	 * Stays null until the first merchant response arrives, which is why onLoadmore checks it
	 * before reading hasNextPage.
	 */
	private MerchantListBean merchantList;
	private GoodsListCallback goodsListCallback = new GoodsListCallback();
	private AddCartCallback addCartCallback = new AddCartCallback();
	/**
	 * After refreshGoods runs, this is the linear adapter's own data list, so its size matches the
	 * goods shown and onshopEvent indexes into it.
	 */
	private List<GoodsListBean.getGoods> goodsItems = new ArrayList<>();
	/**
	 * Mirror of the merchant entries given to the adapter, kept so tab switches and callbacks can
	 * test for emptiness.
	 */
	private List<MerchantListBean.getMerchant> merchantItems = new ArrayList<>();

	@Override
	protected int getExtraLayoutId() {
		return R.layout.activity_goods_list_new;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.actionbar_activity_goods_list;
	}

	/**
	 * Reads the launching Intent, sets up the merchant list, starts the first goods and merchant
	 * requests, and installs the scroll, load-more, tab and store-click listeners.
	 */
	@Override
	protected void initData() {
		// The keyword is used twice: as searchText in the goods search and as merchantName in the
		// merchant query.
		keyword = getIntent().getStringExtra("searchText");
		// With no "type" extra the search falls back to TYPE_DEFAULT. It has the same value as
		// TYPE_CHILD_MALL, so searchGoods handles it as the child-mall case.
		searchType = getIntent().getIntExtra("type", TYPE_DEFAULT);
		// 0 opens the goods tab and 1 the merchant tab. Both tab layouts are moved to this index
		// so their selections agree from the start.
		currentTab = getIntent().getIntExtra("goodspage", 0);

		tabLayout.getTabAt(currentTab).select();
		tabLayout1.getTabAt(currentTab).select();
		// An absent or empty keyword becomes "", so later requests send an empty search text
		// instead of null. The cancel button is hidden because there is nothing to clear.
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
			btnCancel.setVisibility(View.GONE);
		} else {
			etSearch.setText(keyword);
			etSearch1.setText(keyword);
			btnCancel.setVisibility(View.VISIBLE);
		}

		// The merchant list keeps one vertical layout manager and one adapter for the page's
		// lifetime; MerchantListCallback only replaces or extends the adapter's stores.
		merchantAdapter = new MerchantListAdapter(activity);
		rlvStore.setLayoutManager(new LinearLayoutManager(activity));
		rlvStore.setAdapter(merchantAdapter);

		// The title's height is unknown until the first layout pass, so it is read in a global
		// layout listener. The listener removes itself at once, so the value is recorded a single
		// time.
		llGoodslistTitle.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								llGoodslistTitle.getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
								titleHeight = llGoodslistTitle.getMeasuredHeight();
							}
						});

		// Goods and merchants are both loaded whichever tab the page opens on, so each tab has
		// data.
		showLoadingDialog();
		if (currentTab == 0) {
			searchGoods(orderSeq);
			loadMerchants(keyword);
		} else {
			searchGoods(orderSeq);
			loadMerchants(keyword);
		}

		// The footer lets the user pull up to load more. onRefresh is empty, so pulling down
		// requests nothing.
		springView.setFooter(new DefaultFooter(this));
		springView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadmore() {
				// Load-more follows the selected tab: tab 0 requests the next goods page with the
				// current orderSeq, and tab 1 the next merchant page. When there is no next page,
				// the footer is closed here directly, because no callback will close it.
				requestStartTime = System.currentTimeMillis();
				if (tabLayout.getSelectedTabPosition() == 0) {
					if (goodsList.hasNextPage) {
						searchGoods(orderSeq);
					} else {
						springView.onFinishFreshAndLoad();
						ToastUtils.showShortText(activity, "没有更多了！");
					}
				} else {
					// merchantList is null until the first merchant response, so this check keeps
					// an early pull from reading it.
					if (merchantList != null && merchantList.hasNextPage) {
						loadMerchants(keyword);
					} else {
						springView.onFinishFreshAndLoad();
						ToastUtils.showShortText(activity, "没有更多了！");
					}
				}
			}
		});
		tabLayout.setOnTabSelectedListener(tabSelectedListener);
		tabLayout1.setOnTabSelectedListener(tabSelectedListener);
		// The back-to-top button appears once the scroll offset passes 60 pixels and hides again
		// at 60 or less; for example, scrollY 61 shows it and 60 hides it.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
					int oldScrollX, int oldScrollY) {
				ViewConfiguration.get(activity)
						.getScaledTouchSlop();
				if (scrollY > 60) {
					ivGlScolltop.setVisibility(View.VISIBLE);
				} else {
					ivGlScolltop.setVisibility(View.GONE);
				}
			}

		});
		// Tapping a store opens StoreActivity with that store's merchantId.
		merchantAdapter
				.setOnStoreClickListener(new MerchantListAdapter.OnStoreClickListener() {

					@Override
					public void onStoreClick(View view, int position,
							MerchantListBean.getMerchant item) {
						Intent intent = new Intent(activity,
								StoreActivity.class);
						intent.putExtra("merchantId", item.merchantId);
						startActivity(intent);
					}
				});

		// Initial list choice. On tab 0 the grid shows when ctvStyle is checked and the linear
		// list otherwise, with the sort toolbar visible. Any other tab shows only the store list
		// and hides the toolbar. The list that is shown is made non-focusable.
		if (ctvStyle.isChecked() && currentTab == 0) {
			rlvGrid.setVisibility(View.VISIBLE);
			rlvList.setVisibility(View.GONE);
			rlvStore.setVisibility(View.GONE);
			rlvGrid.setFocusable(false);
			llSearchToolbar.setVisibility(View.VISIBLE);
		} else if (!ctvStyle.isChecked() && currentTab == 0) {
			rlvGrid.setVisibility(View.GONE);
			rlvList.setVisibility(View.VISIBLE);
			rlvStore.setVisibility(View.GONE);
			rlvList.setFocusable(false);
			llSearchToolbar.setVisibility(View.VISIBLE);
		} else {
			rlvGrid.setVisibility(View.GONE);
			rlvList.setVisibility(View.GONE);
			rlvStore.setVisibility(View.VISIBLE);
			rlvStore.setFocusable(false);
			llSearchToolbar.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据当前 tab 和列表样式，决定显示哪个列表
	 */
	private void updateListVisibility(int currentTab) {
		// Makes the same choice as the end of initData but leaves the sort toolbar alone, so
		// callers set its visibility. The currentTab parameter shadows the field, and the shown
		// callers pass the field.
		if (ctvStyle.isChecked() && currentTab == 0) {
			rlvGrid.setVisibility(View.VISIBLE);
			rlvList.setVisibility(View.GONE);
			rlvStore.setVisibility(View.GONE);
			rlvGrid.setFocusable(false);
		} else if (!ctvStyle.isChecked() && currentTab == 0) {
			rlvGrid.setVisibility(View.GONE);
			rlvList.setVisibility(View.VISIBLE);
			rlvStore.setVisibility(View.GONE);
			rlvList.setFocusable(false);
		} else {
			rlvGrid.setVisibility(View.GONE);
			rlvList.setVisibility(View.GONE);
			rlvStore.setVisibility(View.VISIBLE);
			rlvStore.setFocusable(false);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 切换商品无数据界面
	 */
	private void showNoData(boolean isEmpty) {
		// Switches only the goods side. true hides both goods lists, the sort toolbar and the
		// bottom float window and shows the goods empty layout. false restores them and lets
		// updateListVisibility pick the list for the current tab, which may be the store list.
		if (isEmpty) {
			llNoDataLayout.setVisibility(View.VISIBLE);
			llSearchToolbar.setVisibility(View.GONE);
			rlBottomFloatWindow.setVisibility(View.GONE);
			rlvList.setVisibility(View.GONE);
			rlvGrid.setVisibility(View.GONE);
		} else {
			llNoDataLayout.setVisibility(View.GONE);
			llSearchToolbar.setVisibility(View.VISIBLE);
			rlBottomFloatWindow.setVisibility(View.VISIBLE);
			updateListVisibility(currentTab);
		}
	}

	/**
	 * Adds one unit of the given product and spec to the cart. AddCartCallback hides the loading
	 * dialog shown here on both success and failure.
	 */
	public void addToCart(String productId, String specId) {
		showLoadingDialog();
		FormBody params = new FormBody.Builder()
				.add("productId", productId)
				.add("specId", specId)
				.add("count", "1")
				.build();
		ApiEndpoints.insertShoppingCart(params, addCartCallback);
	}

	/**
	 * Builds the goods search as a JSON string. Sort order, keyword and pageNum are always sent,
	 * then any non-empty filter values from searchDialogBean, then the scope ids chosen by
	 * searchType. If a put throws JSONException, the exception is printed and the parameters built
	 * so far are still sent.
	 */
	private void searchGoods(int orderSeq) {
		JSONObject params = new JSONObject();
		try {
			params.put("orderSeq", orderSeq);
			params.put("searchText", keyword);
			params.put("pageNum", pageNum);

			if (searchDialogBean != null) {
				if (!TextUtils.isEmpty(searchDialogBean.baseService)) {
					params.put("baseService", searchDialogBean.baseService);
				}

				if (!TextUtils.isEmpty(searchDialogBean.brand)) {
					params.put("brand", searchDialogBean.brand);
				}
				if (!TextUtils.isEmpty(searchDialogBean.productJson)) {
					params.put("productJson", searchDialogBean.productJson);
				}
			}

			// TYPE_DEFAULT shares its value with TYPE_CHILD_MALL and lands in that case, where
			// categoryId is sent only when the childMall extra is true.
			switch (searchType) {
			case TYPE_CHILD_MALL:
				boolean childMall = getIntent().getBooleanExtra("childMall",
						false);
				if (childMall) {
					params.put("categoryId",
							getIntent().getStringExtra("categoryId"));
				}

				break;

			case TYPE_SUB_MALL:

				params.put("subMallId",
						getIntent().getIntExtra("subMallId", 0));
				break;
			// The shopId extra is read as a String and converted with Long.valueOf, which throws
			// NumberFormatException for null or non-numeric text; the JSONException handler does
			// not catch that. Category extras are read as longs with 0 meaning absent, and each
			// later put replaces categoryId, so the deepest level wins: firstCategoryId 10,
			// subCategoryId 0 and thirdCategoryId 30 send categoryId 30.
			case TYPE_SHOP:


				params.put("shopId",
						Long.valueOf(getIntent().getStringExtra("shopId")));

				if(getIntent().getLongExtra("firstCategoryId", 0)!=0){
					params.put("categoryId",
							getIntent().getLongExtra("firstCategoryId", 0));
				}
				if(getIntent().getLongExtra("subCategoryId", 0)!=0){
					params.put("categoryId",
							getIntent().getLongExtra("subCategoryId", 0));
				}
				if(getIntent().getLongExtra("thirdCategoryId", 0)!=0){
					params.put("categoryId",
							getIntent().getLongExtra("thirdCategoryId", 0));
				}
				break;

			// For the single-level category types the id is sent even when the extra is missing,
			// as 0.
			case TYPE_FIRST_CATEGORY:
				params.put("categoryId",
						getIntent().getLongExtra("firstCategoryId", 0));
				break;
			case TYPE_SUB_CATEGORY:
				params.put("categoryId",
						getIntent().getLongExtra("subCategoryId", 0));
				break;
			case TYPE_THIRD_CATEGORY:
				params.put("categoryId",
						getIntent().getLongExtra("thirdCategoryId", 0));
				break;
			default:
				break;
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		LogUtils.debug(TAG, "Search param:" + params.toString() + ",type:"
				+ searchType);
		ApiEndpoints.searchCommon(params.toString(), goodsListCallback);
	}

	/**
	 * Packs the current search into an Intent for SearchDialogActivity: type, sort order, keyword
	 * and the current filter bean, plus the scope ids matching searchGoods. For TYPE_SHOP, each
	 * non-zero category extra is forwarded under its own key instead of being merged into one
	 * categoryId. The child-mall and default types add only the common extras.
	 */
	private Intent buildSearchIntent() {
		Intent intent = new Intent(this, SearchDialogActivity.class);
		intent.putExtra("type", searchType);

		intent.putExtra("orderSeq", orderSeq);
		intent.putExtra("searchText", keyword);
		intent.putExtra("SearchDialogBean", searchDialogBean);

		switch (searchType) {
		case TYPE_SUB_MALL:
			intent.putExtra("subMallId",
					getIntent().getIntExtra("subMallId", 0));
			break;
		case TYPE_SHOP:
			intent.putExtra("shopId",
					Long.valueOf(getIntent().getStringExtra("shopId")));
			if(getIntent().getLongExtra("firstCategoryId", 0)!=0){
				intent.putExtra("firstCategoryId",
						getIntent().getLongExtra("firstCategoryId", 0));
			}
			if(getIntent().getLongExtra("subCategoryId", 0)!=0){
				intent.putExtra("subCategoryId",
						getIntent().getLongExtra("subCategoryId", 0));
			}
			if(getIntent().getLongExtra("thirdCategoryId", 0)!=0){
				intent.putExtra("thirdCategoryId",
						getIntent().getLongExtra("thirdCategoryId", 0));
			}


			break;

		case TYPE_FIRST_CATEGORY:
			intent.putExtra("firstCategoryId",
					getIntent().getLongExtra("firstCategoryId", 0));
			break;
		case TYPE_SUB_CATEGORY:
			intent.putExtra("subCategoryId",
					getIntent().getLongExtra("subCategoryId", 0));
			break;
		case TYPE_THIRD_CATEGORY:
			intent.putExtra("thirdCategoryId",
					getIntent().getLongExtra("thirdCategoryId", 0));
			break;
		default:
			break;
		}
		return intent;
	}

	/**
	 * Requests merchants by name, ten per page, at merchantPageNum. Each request gets a new
	 * MerchantListCallback, but every one of them writes the same activity fields.
	 */
	private void loadMerchants(String merchantName) {
		FormBody params = new FormBody.Builder()
				.add("merchantName", merchantName)
				.add("pageNum", String.valueOf(merchantPageNum))
				.add("pageSize", "10").build();
		ApiEndpoints.findProductInfoAndMerchant(params, new MerchantListCallback());
	}

	/**
	 * Creates the linear adapter once; later calls do nothing. Nested scrolling is turned off for
	 * the list, which sits inside the page's NestedScrollView. A tap opens product detail for the
	 * tapped item's productId.
	 */
	private void initLinearAdapter() {
		if (listAdapter == null) {
			listAdapter = new SearchGoodsListLinearAdapter(goodsItems);
			rlvList.setNestedScrollingEnabled(false);
			rlvList.setAdapter(listAdapter);
			rlvList.setLayoutManager(new LinearLayoutManager(this));
			listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view,
						int position) {
					GoodsListBean.getGoods item = (GoodsListBean.getGoods) adapter.getItem(position);
					ProductNavigator.openProductDetail(activity, item.productId);

				}
			});
		}
	}

	/**
	 * Creates the grid adapter once, with two columns and a divider decoration. Like the linear
	 * list, it has nested scrolling off inside the scroll view, and a tap opens product detail.
	 */
	private void initGridAdapter() {
		if (gridAdapter == null) {
			gridAdapter = new SearchGoodsListGridAdapter(goodsItems);
			rlvGrid.setNestedScrollingEnabled(false);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
			rlvGrid.setLayoutManager(gridLayoutManager);
			rlvGrid.addItemDecoration(new ListDividerItemDecoration(this,
					2, "2"));
			rlvGrid.setAdapter(gridAdapter);
			gridAdapter
					.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter,
								View view, int position) {
							GoodsListBean.getGoods item = (GoodsListBean.getGoods) adapter.getItem(position);
							ProductNavigator.openProductDetail(activity,
									item.productId);
						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	/**
	 * One handler for all header, sort, tab-bar and floating controls, dispatched by view id. The
	 * sort rows exist in two copies, plain and with suffix 1, which share orderSeq and recolour
	 * each other's labels and arrows.
	 */
	@OnClick({ R.id.btnCancel, R.id.iv_gl_scolltop, R.id.rltBack,
			R.id.iv_search_feedback, R.id.etSearch, R.id.etSearch1,
			R.id.rltComprehensive, R.id.rltSalesVolume, R.id.rltStyle,
			R.id.rltCost, R.id.rltComprehensive1, R.id.rltSalesVolume1,
			R.id.rltStyle1, R.id.rltCost1, R.id.rltBack1, R.id.rl_shopcar_num,
			R.id.rl_switch_list, R.id.rl_switch_list1 })
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
		// Clearing the search returns to SearchNewActivity with empty text and closes this page,
		// instead of stacking a new search on top.
		case R.id.btnCancel:
			intent = new Intent(this, SearchNewActivity.class);
			intent.putExtra("searchText", "");
			startActivity(intent);
			finish();
			break;
		// Both search boxes open SearchNewActivity with the text of etSearch; initData fills the
		// two boxes with the same keyword.
		case R.id.etSearch:
		case R.id.etSearch1:
			intent = new Intent(this, SearchNewActivity.class);
			intent.putExtra("searchText", etSearch.getText().toString().trim());
			startActivity(intent);
			finish();
			break;
		// The layout toggle flips both check views together and swaps the grid and the linear
		// list. Only visibility changes, because refreshGoods fills both adapters with the same
		// goods. The back-to-top button is hidden until the next scroll shows it.
		case R.id.rl_switch_list:
		case R.id.rl_switch_list1: // 布局切换
			if (ctvStyle.isChecked()) {
				listStyle = 1;
				ctvStyle.setChecked(false);
				ctvStyle1.setChecked(false);
				rlvGrid.setVisibility(View.GONE);
				rlvList.setVisibility(View.VISIBLE);
				rlvList.setFocusable(false);
				ivGlScolltop.setVisibility(View.INVISIBLE);
			} else {
				listStyle = 2;
				ctvStyle.setChecked(true);
				ctvStyle1.setChecked(true);
				rlvGrid.setFocusable(false);
				rlvGrid.setVisibility(View.VISIBLE);
				rlvList.setVisibility(View.GONE);
				ivGlScolltop.setVisibility(View.INVISIBLE);
			}
			break;
		// Price sort: highlights the cost label in both rows and resets the sales arrows. A
		// request runs only when goodsList.list is non-null. In that case the list is cleared and
		// paging restarts at page 1, so the callback replaces the adapter data instead of
		// appending to it.
		case R.id.rltCost:
			mTvSearchFilter.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.orange));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));

			ivSalevolumeUp
					.setBackgroundResource(R.drawable.arrow_normal_up);
			ivSalevolumeDown
					.setBackgroundResource(R.drawable.arrow_normal_down);

			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.orange));

			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));

			ivSalevolumeUp1
					.setBackgroundResource(R.drawable.arrow_normal_up);
			ivSalevolumeDown1
					.setBackgroundResource(R.drawable.arrow_normal_down);
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				// orderSeq cycles between 4 and 5. From any other order a tap gives 4 with the
				// down arrow pressed, a tap while at 4 gives 5 with the up arrow pressed, and a
				// tap while at 5 returns to 4.
				if (orderSeq != 4) {
					orderSeq = 4;
					ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
					ivCostDown
							.setBackgroundResource(R.drawable.arrow_press_down);
					ivCostUp1
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivCostDown1
							.setBackgroundResource(R.drawable.arrow_press_down);
				} else {
					if (orderSeq == 4) {
						orderSeq = 5;
						ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
						ivCostDown
								.setBackgroundResource(R.drawable.arrow_normal_down);
						ivCostUp1.setBackgroundResource(R.drawable.arrow_press_up);
						ivCostDown1
								.setBackgroundResource(R.drawable.arrow_normal_down);
					}
				}
				showLoadingDialog();
				searchGoods(orderSeq);
			}
			break;
		// Same as rltCost but reached from the second sort row; it greys mTvSearchFilter1 instead
		// of mTvSearchFilter.
		case R.id.rltCost1:
			mTvSearchFilter1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.orange));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));

			ivSalevolumeUp
					.setBackgroundResource(R.drawable.arrow_normal_up);
			ivSalevolumeDown
					.setBackgroundResource(R.drawable.arrow_normal_down);

			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.orange));

			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));

			ivSalevolumeUp1
					.setBackgroundResource(R.drawable.arrow_normal_up);
			ivSalevolumeDown1
					.setBackgroundResource(R.drawable.arrow_normal_down);
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				if (orderSeq != 4) {
					orderSeq = 4;
					ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
					ivCostDown
							.setBackgroundResource(R.drawable.arrow_press_down);
					ivCostUp1
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivCostDown1
							.setBackgroundResource(R.drawable.arrow_press_down);
				} else {
					if (orderSeq == 4) {
						orderSeq = 5;
						ivCostUp.setBackgroundResource(R.drawable.arrow_press_up);
						ivCostDown
								.setBackgroundResource(R.drawable.arrow_normal_down);
						ivCostUp1.setBackgroundResource(R.drawable.arrow_press_up);
						ivCostDown1
								.setBackgroundResource(R.drawable.arrow_normal_down);
					}
				}
				showLoadingDialog();
				searchGoods(orderSeq);
			}
			break;
		// Sales sort mirrors the price sort with the pair 2 and 3. A tap from any other order
		// gives 2 with the down arrow pressed, a tap while at 2 gives 3 with the up arrow pressed,
		// and the cost arrows are reset in both rows.
		case R.id.rltSalesVolume:
			mTvSearchFilter.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
			ivCostDown
					.setBackgroundResource(R.drawable.arrow_normal_down);

			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
			ivCostDown1
					.setBackgroundResource(R.drawable.arrow_normal_down);
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				// Example: with orderSeq 1, a first tap sends orderSeq 2, a second sends 3, and a
				// third sends 2 again.
				if (orderSeq != 2) {
					orderSeq = 2;
					ivSalevolumeUp
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivSalevolumeDown
							.setBackgroundResource(R.drawable.arrow_press_down);
					ivSalevolumeUp1
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivSalevolumeDown1
							.setBackgroundResource(R.drawable.arrow_press_down);
				} else {
					if (orderSeq == 2) {
						orderSeq = 3;
						ivSalevolumeUp
								.setBackgroundResource(R.drawable.arrow_press_up);
						ivSalevolumeDown
								.setBackgroundResource(R.drawable.arrow_normal_down);
						ivSalevolumeUp1
								.setBackgroundResource(R.drawable.arrow_press_up);
						ivSalevolumeDown1
								.setBackgroundResource(R.drawable.arrow_normal_down);
					}
				}
				showLoadingDialog();
				searchGoods(orderSeq);
			}
			break;
		// Second-row copy of rltSalesVolume; it greys mTvSearchFilter1 instead of mTvSearchFilter.
		case R.id.rltSalesVolume1:
			mTvSearchFilter1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
			ivCostDown
					.setBackgroundResource(R.drawable.arrow_normal_down);

			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
			ivCostDown1
					.setBackgroundResource(R.drawable.arrow_normal_down);
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				if (orderSeq != 2) {
					orderSeq = 2;
					ivSalevolumeUp
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivSalevolumeDown
							.setBackgroundResource(R.drawable.arrow_press_down);
					ivSalevolumeUp1
							.setBackgroundResource(R.drawable.arrow_normal_up);
					ivSalevolumeDown1
							.setBackgroundResource(R.drawable.arrow_press_down);
				} else {
					if (orderSeq == 2) {
						orderSeq = 3;
						ivSalevolumeUp
								.setBackgroundResource(R.drawable.arrow_press_up);
						ivSalevolumeDown
								.setBackgroundResource(R.drawable.arrow_normal_down);
						ivSalevolumeUp1
								.setBackgroundResource(R.drawable.arrow_press_up);
						ivSalevolumeDown1
								.setBackgroundResource(R.drawable.arrow_normal_down);
					}
				}
				showLoadingDialog();
				searchGoods(orderSeq);
			}
			break;
		// Comprehensive sort sets orderSeq to 1 and clears every sales and cost arrow in both
		// rows. As with the other sorts, nothing is requested while goodsList.list is null, and in
		// that case the arrows keep their state.
		case R.id.rltComprehensive:
			mTvSearchFilter.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				orderSeq = 1;
				showLoadingDialog();
				searchGoods(orderSeq);

				ivSalevolumeUp
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
				ivCostDown
						.setBackgroundResource(R.drawable.arrow_normal_down);

				// 底部选项卡
				ivSalevolumeUp
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivSalevolumeUp1
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
				ivCostDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);

				ivSalevolumeUp1
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);
			}
			break;
		// Second-row copy of rltComprehensive; it greys mTvSearchFilter1 instead of
		// mTvSearchFilter.
		case R.id.rltComprehensive1:
			mTvSearchFilter1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));
			if (goodsList.list != null) {
				goodsList.list.clear();
				pageNum = 1;
				orderSeq = 1;
				showLoadingDialog();
				searchGoods(orderSeq);

				ivSalevolumeUp
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivCostUp.setBackgroundResource(R.drawable.arrow_normal_up);
				ivCostDown
						.setBackgroundResource(R.drawable.arrow_normal_down);

				// 底部选项卡
				ivSalevolumeUp
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivSalevolumeUp1
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);
				ivCostUp1.setBackgroundResource(R.drawable.arrow_normal_up);
				ivCostDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);

				ivSalevolumeUp1
						.setBackgroundResource(R.drawable.arrow_normal_up);
				ivSalevolumeDown1
						.setBackgroundResource(R.drawable.arrow_normal_down);
			}
			break;
		case R.id.rltBack1: // 返回按钮1
		case R.id.rltBack:
			finish();
			break;
		// Opens the filter screen with the current search state from buildSearchIntent and marks
		// the filter label as selected. The goods are searched again only when a SearchDialogBean
		// reaches onEvent.
		case R.id.rltStyle:
			startActivity(buildSearchIntent());

			mTvSearchFilter.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));
			break;

		// Second-row filter entry; unlike rltStyle, it recolours only the labels of the second
		// row.
		case R.id.rltStyle1:
			startActivity(buildSearchIntent());

			mTvSearchFilter1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.orange));
			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));

			tvComprehensive1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvSalesVolume1.setTextColor(ContextCompat.getColor(
					getBaseContext(), R.color.light_gray));
			tvCost1.setTextColor(ContextCompat.getColor(getBaseContext(),
					R.color.light_gray));
			break;
		// The cart needs a logged-in user; otherwise the login flow starts instead.
		case R.id.rl_shopcar_num: // 购物车
			LoginManager loginManager = LoginManager.getInstance();
			if (loginManager.isLoggedIn()) {
				startActivity(new Intent(this, ShopCarV3Activity.class));
			} else {
				NavigationUtils.login(activity);
			}
			break;
		// Scrolls the outer NestedScrollView, which holds all three lists, back to the top.
		case R.id.iv_gl_scolltop: // 回到顶部
			scrollView.scrollTo(0, 0);
			break;
		// A logged-in user gets the message page with the "toPage" extra set to 3; anyone else is
		// sent to login.
		case R.id.iv_search_feedback: // 打开消息页
			if (LoginManager.getInstance().isLoggedIn()) {
				Intent intent2 = new Intent(activity,
						MessagePageV3Activity.class);
				intent2.putExtra("toPage", 3);
				startActivity(intent2);
			} else {
				// 打开登录页面
				NavigationUtils.login(activity);
			}
			break;

		}

	}

	/**
	 * 刷新商品列表
	 */
	private void refreshGoods(List<GoodsListBean.getGoods> data, boolean isLoadMore) {
		// add goods to listview
		if (isLoadMore) {
			// Load-more appends the same page to both adapters. A first page gives each adapter
			// its own copy of the data, so the two adapters never share a list, and goodsItems is
			// then pointed at the linear adapter's data. Both adapters must already exist;
			// GoodsListCallback creates them on the first page after start or after a filter
			// change.
			listAdapter.addData(data);
			gridAdapter.addData(data);
		} else {
			listAdapter.setNewData(new ArrayList<>(data));
			gridAdapter.setNewData(new ArrayList<>(data));
		}
		goodsItems = listAdapter.getData();
	}

	/**
	 * 收到 shopcarfinish 事件时关闭页面
	 */
	@Subscribe
	public void onEvent(String msg) {
		// Any other string event, including the "refreshShopCar" posted by AddCartCallback, is
		// ignored here.
		if (msg.equals("shopcarfinish")) {
			finish();
		}
	}

	/**
	 * Adds the goods item at the event's postion to the cart, passing its goodsId as the spec id.
	 * Without login, the login flow starts and nothing is added.
	 */
	@Subscribe
	public void onshopEvent(GoodsListShopBean shopBean) {
		LoginManager manager = LoginManager.getInstance();
		if (manager.isLoggedIn()) {
			// postion indexes goodsItems, which holds every item shown in the adapters.
			GoodsListBean.getGoods item = goodsItems.get(shopBean.postion);
			addToCart(item.productId, String.valueOf(item.goodsId));
		} else {
			// 打开登录页面
			NavigationUtils.login(activity);
		}
	}

	/**
	 * A new filter replaces searchDialogBean and restarts paging. pageNum 1 with loadedPages 0
	 * sends the next response down the first-load path, which replaces the adapter data. The
	 * current orderSeq is kept, and the sort row and title are made visible again.
	 */
	@Subscribe
	public void onEvent(SearchDialogBean entity) {
		searchDialogBean = entity;

		pageNum = 1;
		loadedPages = 0;
		llGoodsChoose.setVisibility(View.VISIBLE);
		llGoodslistTitle1.setVisibility(View.VISIBLE);
		showLoadingDialog();
		searchGoods(orderSeq);
		LogUtils.debug(TAG, "onSearchCondition-->" + entity + "," + pageNum);
	}

	/**
	 * Result handler for addToCart; both outcomes move to the UI thread with runOnUiThread before
	 * touching views.
	 */
	private class AddCartCallback implements ResultCallback {
		@Override
		public void onResultWithData(String code, String message, String data) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoadingDialog();
					// The badge counts successes since this page opened: after two successful adds
					// it reads "+2". The "refreshShopCar" event goes to any subscriber that
					// reloads the cart.
					shopCarCount++;
					tvShopcarNum.setText("+"
							+ String.valueOf(shopCarCount));
					ToastUtils.showShortText(activity, "加入购物车成功！");

					// 刷新购物车
					EventBus.getDefault()
							.post("refreshShopCar");
				}
			});
		}

		@Override
		public void onResult2(String code, String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoadingDialog();
					ToastUtils.showShortText(activity, "加入购物车失败！");
				}
			});
		}
	}

	/**
	 * Tab index shared by initData, showNoData and the tab listener: 0 is goods and 1 is
	 * merchants.
	 */
	private int currentTab = 0;
	/**
	 * Installed on both tab layouts, and selecting a tab in either one selects the same index in
	 * both. The sort toolbar shows only on tab 0 with goods present, the layout switch is hidden
	 * on tab 1, updateListVisibility picks the list, and the selected tab's empty layout appears
	 * when its data is empty.
	 */
	XTabLayout.OnTabSelectedListener tabSelectedListener = new XTabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(XTabLayout.Tab tab) {
			currentTab = tab.getPosition();
			tabLayout.getTabAt(currentTab).select();
			tabLayout1.getTabAt(currentTab).select();
			llSearchToolbar
					.setVisibility(currentTab == 0 && goodsItems.size() > 0 ? View.VISIBLE
							: View.GONE);

			if (currentTab == 1) {
				llGoodsChoose1.setVisibility(View.GONE);
				mRlSwitchList.setVisibility(View.GONE);
				mRlSwitchList1.setVisibility(View.GONE);
			} else {
				mRlSwitchList.setVisibility(View.VISIBLE);
				mRlSwitchList1.setVisibility(View.VISIBLE);
			}

			updateListVisibility(currentTab);

			if (currentTab == 0) {
				llNoDataLayout
						.setVisibility(goodsItems.size() > 0 ? View.GONE
								: View.VISIBLE);
				llNoDataLayout1.setVisibility(View.GONE);
			} else if (currentTab == 1) {
				llNoDataLayout1
						.setVisibility(merchantItems.size() > 0 ? View.GONE
								: View.VISIBLE);
				llNoDataLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void onTabUnselected(XTabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(XTabLayout.Tab tab) {

		}
	};

	/**
	 * Handles every goods search response. An empty body only closes the loading dialog and the
	 * footer. A body with total 0 shows the goods empty layout and leaves both paging counters
	 * unchanged.
	 */
	private class GoodsListCallback implements ResultCallback {
		@Override
		public void onResultWithData(String code, String message, String data) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoadingDialog();
					springView.onFinishFreshAndLoad();
					if (TextUtils.isEmpty(data)) {

					} else if (goodsList != null) {
						if (gson != null) {
							LogUtils.logLong(TAG, "Search result:" + data);
							goodsList = gson
									.fromJson(data, GoodsListBean.class);
							if (goodsList.total == 0) {
								showNoData(true);
							} else {
								showNoData(false);
								// pageNum 1 with loadedPages 0 (first load or after a filter)
								// creates the adapters if needed and replaces their data; pageNum
								// 1 with loadedPages above 0 (after a sort) replaces; pageNum
								// above 1 appends. Example: 1/0 creates and fills, giving 2/1; a
								// load-more at 2/1 appends, giving 3/2; a sort tap makes it 1/2,
								// which replaces.
								if (pageNum == 1 && loadedPages == 0) {
									initLinearAdapter();
									initGridAdapter();
									refreshGoods(goodsList.list, false);
								} else if (pageNum == 1 && loadedPages > 0) {
									refreshGoods(goodsList.list, false);
								} else if (pageNum > 1 && loadedPages > 0) {
									refreshGoods(goodsList.list, true);
								}
		
								// Both counters move only after a page with results, so an empty
								// or failed reply leaves the next request on the same page.
								loadedPages++;

								pageNum++;
								// Adjusts the layout for whichever tab is showing. The check reads
								// both tab layouts, which the tab listener keeps on the same
								// index.
								if (tabLayout.getSelectedTabPosition() == 0
										|| tabLayout1.getSelectedTabPosition() == 0) {
									if (goodsItems.size() > 0) {
										llNoDataLayout.setVisibility(View.GONE);
										llNoDataLayout1
												.setVisibility(View.GONE);
										llSearchToolbar
												.setVisibility(View.VISIBLE);
										llGoodsChoose
												.setVisibility(View.VISIBLE);
										rlvStore.setVisibility(View.GONE);
									} else if (goodsItems.size() == 0) {
										llNoDataLayout.setVisibility(View.VISIBLE);
										llNoDataLayout1.setVisibility(View.GONE);
										llSearchToolbar.setVisibility(View.GONE);
										rlvStore.setVisibility(View.GONE);
									}
								} else if (tabLayout.getSelectedTabPosition() == 1
										|| tabLayout1.getSelectedTabPosition() == 1) {
									llNoDataLayout.setVisibility(View.GONE);
									llSearchToolbar.setVisibility(View.GONE);
									rlvGrid.setVisibility(View.GONE);
									rlvList.setVisibility(View.GONE);
								}
							}
						}
					}
					LogUtils.debug(
							TAG,
							"Update good list ui spend:"
									+ (System.currentTimeMillis() - requestStartTime));
				}
			});
		}

		/**
		 * On failure, the goods views are set from whatever goodsItems already holds, so earlier
		 * pages stay visible. The paging counters do not change.
		 */
		@Override
		public void onResult2(String code, String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoadingDialog();
					springView.onFinishFreshAndLoad();
					if (tabLayout.getSelectedTabPosition() == 0
							|| tabLayout1.getSelectedTabPosition() == 0) {
						if (goodsItems.size() > 0) {
							llNoDataLayout.setVisibility(View.GONE);
							llSearchToolbar.setVisibility(View.VISIBLE);
							llNoDataLayout1.setVisibility(View.GONE);
							rlvStore.setVisibility(View.GONE);
						} else if (goodsItems.size() == 0) {
							llNoDataLayout.setVisibility(View.VISIBLE);
							llNoDataLayout1.setVisibility(View.GONE);
							rlvStore.setVisibility(View.GONE);
							llSearchToolbar.setVisibility(View.GONE);
						}
					} else if (tabLayout.getSelectedTabPosition() == 1
							|| tabLayout1.getSelectedTabPosition() == 1) {
						llNoDataLayout.setVisibility(View.GONE);
						llSearchToolbar.setVisibility(View.GONE);
						rlvGrid.setVisibility(View.GONE);
						rlvList.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Handles merchant responses. Page 1 replaces both merchantItems and the adapter's stores, and
	 * later pages append to both. merchantPageNum then advances by 1, so the next loadMerchants
	 * asks for the following page.
	 */
	private class MerchantListCallback implements ResultCallback {
		@Override
		public void onResultWithData(String code, String message, String data) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideLoadingDialog();
					springView.onFinishFreshAndLoad();
					if (gson != null) {
						merchantList = gson.fromJson(data,
								MerchantListBean.class);
						LogUtils.debug(TAG, "Store:" + data);
						if (merchantPageNum == 1) {
							merchantItems.clear();
							merchantItems.addAll(merchantList.list);
							merchantAdapter.setStores(merchantList.list);
						} else {
							merchantItems.addAll(merchantList.list);
							merchantAdapter.addStores(merchantList.list);
						}

						// 显示无数据界面
						if (merchantAdapter.getItemCount() > 0) {
							llNoDataLayout1.setVisibility(View.GONE);
						} else {
							llNoDataLayout1.setVisibility(View.VISIBLE);
						}

						merchantPageNum++;

						if (tabLayout.getSelectedTabPosition() == 1
								|| tabLayout1.getSelectedTabPosition() == 1) {
							if (merchantItems.size() > 0) {
								llNoDataLayout.setVisibility(View.GONE);
								llNoDataLayout1.setVisibility(View.GONE);
								llSearchToolbar.setVisibility(View.GONE);
								rlvGrid.setVisibility(View.GONE);
								rlvList.setVisibility(View.GONE);
							} else if (merchantItems.size() == 0) {
								llNoDataLayout1.setVisibility(View.VISIBLE);
								llNoDataLayout.setVisibility(View.GONE);
								llSearchToolbar.setVisibility(View.GONE);
								rlvGrid.setVisibility(View.GONE);
								rlvList.setVisibility(View.GONE);
							}
						} else if (tabLayout.getSelectedTabPosition() == 0
								|| tabLayout1.getSelectedTabPosition() == 0) {
							llNoDataLayout1.setVisibility(View.GONE);
							rlvStore.setVisibility(View.GONE);
						}
					}
				}
			});

		}

		/**
		 * On failure, the merchant views are set from the items already loaded. merchantPageNum
		 * stays the same, so the next load-more retries the same page.
		 */
		@Override
		public void onResult2(String code, String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (tabLayout.getSelectedTabPosition() == 1
							|| tabLayout1.getSelectedTabPosition() == 1) {
						if (merchantItems.size() > 0) {
							llNoDataLayout.setVisibility(View.GONE);
							llNoDataLayout1.setVisibility(View.GONE);
							llSearchToolbar.setVisibility(View.GONE);
							rlvGrid.setVisibility(View.GONE);
							rlvList.setVisibility(View.GONE);
						} else if (merchantItems.size() == 0) {
							llNoDataLayout1.setVisibility(View.VISIBLE);
							llNoDataLayout.setVisibility(View.GONE);
							llSearchToolbar.setVisibility(View.GONE);
							rlvGrid.setVisibility(View.GONE);
							rlvList.setVisibility(View.GONE);
						}
					} else if (tabLayout.getSelectedTabPosition() == 0
							|| tabLayout1.getSelectedTabPosition() == 0) {
						llNoDataLayout1.setVisibility(View.GONE);
						rlvStore.setVisibility(View.GONE);
					}
					hideLoadingDialog();
					springView.onFinishFreshAndLoad();
				}
			});
		}
	}
}
