/*
 * Fills the product-detail section of a product screen. initData requests the product detail by
 * productId, adding the host activity's specId when it is not -1, and the reply sets the prices,
 * store, banner images and spec text. Each non-empty detail reply also requests the first three
 * user reviews, which fill the review list and count. The recommended-goods grid loads page by
 * page from the pull-to-load footer: LoadMoreListener sends each page request and GoodsCallback
 * merges the reply into goodsListBean. Network replies move to the UI thread through
 * runOnUiThread, and the parsed detail is posted on the default EventBus, which the fragment joins
 * in onCreateView and leaves in onDestroyView.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.ImageBrowseActivity;
import com.dalvilin.store.activity.v2.CommodityDetailActivity;
import com.dalvilin.store.adapter.GoodsGridAdapter;
import com.dalvilin.store.adapter.UserDiscussAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.FindUserDiscussListBean;
import com.dalvilin.store.bean.GoodsListBean;
import com.dalvilin.store.bean.ProductDetailBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FullyGridLayoutManager;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.dalvilin.store.widget.RollViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 商品详情中的商品详情
 */

public class CommodityDetailGoodsFragment extends MvpFragment {

	private static final String TAG = "CommodityDetailGoodsFra";

	@BindView(R.id.tvGoodsInfo)
	TextView tvGoodsInfo;

	@BindView(R.id.tvGoodsCost)
	TextView tvGoodsCost;

	@BindView(R.id.tvStyle)
	TextView tvStyle;

	@BindView(R.id.ivStoreIcon)
	ImageView ivStoreIcon;

	@BindView(R.id.tvStoreName)
	TextView tvStoreName;

	@BindView(R.id.tvStoreInfo)
	TextView tvStoreInfo;

	@BindView(R.id.tvGoodsEvaluateNum)
	TextView tvGoodsEvaluateNum;

	@BindView(R.id.edfv)
	RecyclerView edfv;

	@BindView(R.id.rltStore)
	RelativeLayout rltStore;

	@BindView(R.id.springView)
	SpringView springView;

	@BindView(R.id.rcvRecommon)
	RecyclerView rcvRecommon;

	@BindView(R.id.ll_commodity_viewpager)
	LinearLayout llCommodityViewpager;

	@BindView(R.id.ll_commodity_detail_dots)
	LinearLayout llCommodityDetailDots;

	@BindView(R.id.tvGoodsEvaluate)
	TextView tvGoodsEvaluate;

	@BindView(R.id.btnAll)
	Button btnAll;

	@BindView(R.id.tvGoodsActivityCost)
	TextView tvGoodsActivityCost;

	@BindView(R.id.tvAddress)
	TextView tvAddress;

	@BindView(R.id.tvBean)
	TextView tvBean;

	Unbinder unbinder;

	/**
	 * Replaced by each detail reply; the banner click handler reads imgUrlList from this field
	 * when clicked, not when the banner was built.
	 */
	public ProductDetailBean productDetail;
	public ProductDetailBean productDetailCache;

	/**
	 * 商品列表Adapter
	 */
	private GoodsGridAdapter recommendAdapter;
	/**
	 * 用户评论Adapter
	 */
	private UserDiscussAdapter evaluateAdapter;

	private RollViewPager bannerView;
	/**
	 * Banner URLs and their indicator dots are rebuilt together in the detail handler, one dot per
	 * URL, and the dot list is handed to the RollViewPager.
	 */
	private List<String> imageUrls = new ArrayList<>();
	private List<View> dotViews = new ArrayList<>();
	/**
	 * Must be set before initData runs, because the detail request and the review request both
	 * send it as productId.
	 */
	public String productId;
	/**
	 * Set in onAttach and cleared in onDetach; the detail handler calls it once a product name
	 * arrives.
	 */
	private FragmentInteraction listener;

	/**
	 * Each callback is created once and reused for every request of its kind, so all replies of a
	 * kind share the same handler and state.
	 */
	private DetailCallback detailCallback = new DetailCallback();
	private EvaluateCallback evaluateCallback = new EvaluateCallback();
	private LoadMoreListener loadMoreListener = new LoadMoreListener();

	@Override
	protected int getContentLayoutId() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding here fills every @BindView field from the view the base class produced;
		// onDestroyView unbinds and unregisters in the reverse step.
		unbinder = ButterKnife.bind(this, view);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement FragmentInteraction, or attaching fails at once rather than
		// later when the merchant id arrives.
		if (!(context instanceof FragmentInteraction)) {
			throw new IllegalArgumentException("activity must implements FragmentInteraction");
		}
		listener = (FragmentInteraction) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.fragment_commoditydetail_goods;
	}

	@Override
	protected void initData() {
		initRecommend();
		// 初始化用户评价相关组件
		evaluateAdapter = new UserDiscussAdapter(getActivity());
		// Vertical scrolling is switched off on the review list, leaving scrolling to the
		// enclosing layout; only three reviews are requested for it.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		edfv.setLayoutManager(layoutManager);
		edfv.setAdapter(evaluateAdapter);
        //使用productId/specId来共同作为查询基准
		FormBody product;
		// The host is cast to CommodityDetailActivity, and -1 marks that no spec was chosen; for
		// example, specId 42 adds productSpecificationsId=42 to the form, while -1 sends productId
		// alone.
		if (((CommodityDetailActivity)getActivity()).specId != -1L) {
			product = new FormBody.Builder()
                    .add("productId", productId)
                    .add("productSpecificationsId", Long.toString(((CommodityDetailActivity)getActivity()).specId))
                    .build();
		} else {
			product = new FormBody.Builder()
                    .add("productId", productId)
                    .build();
		}
		// The reply is handled by DetailCallback, which then requests the reviews.
		ApiEndpoints.findProductDetail(product, detailCallback);
	}

	private void refreshDots() {
        // Both lists are cleared first so a repeated detail reply does not stack dots. Each URL
        // gets a 15x15 px dot with 15 px side margins, and only the first is red: three URLs give
        // red, white, white.
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
		for (int i = 0; i < imageUrls.size(); i++) {
			View dot = new View(getContext());
			if (i == 0) {
				dot.setBackgroundResource(R.drawable.red_dot);
			} else {
				dot.setBackgroundResource(R.drawable.white_dot);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.setMargins(15, 0, 15, 0);
			llCommodityDetailDots.addView(dot, params);
			dotViews.add(dot);
		}
	}

	/**
	 * The grid starts empty with two columns, and nothing is fetched here; the first pull on the
	 * footer calls onLoadmore, which asks for page 1.
	 */
	private void initRecommend() {
		springView.setFooter(new DefaultFooter(getContext()));
		springView.setListener(loadMoreListener);
		ArrayList<GoodsListBean.getGoods> list = new ArrayList<>();
		recommendAdapter = new GoodsGridAdapter(getActivity(), list);
		rcvRecommon.setAdapter(recommendAdapter);
		rcvRecommon.setLayoutManager(new FullyGridLayoutManager(getContext(), 2));
		rcvRecommon.addItemDecoration(new ListDividerItemDecoration(getContext(), 2));
		recommendAdapter.setOnItemClickListener(new GoodsGridAdapter.GoodsGridClickListener() {
			@Override
			public void onItemClick(View view, int position, GoodsListBean.getGoods goodsBean) {
				ProductNavigator.openProductDetail(getContext(), goodsBean.productId);
			}
		});
	}

	/**
	 * Joins the two spec titles with one space when both are non-empty, e.g. "Red" and "XL" give
	 * "Red XL".
	 */
	private String joinTitles(String one, String two) {
		// If either part is empty, they are concatenated without a space and any part TextUtils
		// counts as empty (null or "") is dropped, so two empty parts give "".
		if (StringUtils.isEmpty(one) || StringUtils.isEmpty(two)) {
			return (TextUtils.isEmpty(one) ? "" : one) + (TextUtils.isEmpty(two) ? "" : two);
		}
		return one + " " + two;
	}

	/**
	 * Lets the host learn the merchant id once the detail has loaded.
	 */
	public interface FragmentInteraction {
		void onMerchantIdLoaded(String merchantId);
	}

	private class DetailCallback implements ResultCallback {
		@Override
		public void onResultWithData(String code, String message, final String json) {
			Activity activity = getActivity();
			// An empty reply or a detached activity skips both the view update and the review
			// request.
			if (!TextUtils.isEmpty(json) && activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The view may be destroyed by the time the runnable runs, and the bound
						// fields are then null, so nothing is touched.
						if (getView() == null) {
							return;
						}
						productDetail = gson.fromJson(json, ProductDetailBean.class);
						// The store row carries the merchant id as its tag for later use by
						// whoever reads the row's tag.
						rltStore.setTag(productDetail.merchantId);
						if (!TextUtils.isEmpty(productDetail.name)) {
							tvGoodsInfo.setText(productDetail.name);
							// The host is told the merchant id only when the product name is
							// non-empty.
							listener.onMerchantIdLoaded(String.valueOf(productDetail.merchantId));
						}
						// The activity price wins only when present, non-empty and above zero. For
						// example, activityPrice "59.00" and price "79.00" show 59.00 as the main
						// price and "¥ 79.00" struck through.
						if (productDetail.specialParameterDetailVo != null && productDetail.specialParameterDetailVo.activityPrice != null && !"".equals(productDetail.specialParameterDetailVo.activityPrice) && Double.parseDouble(productDetail.specialParameterDetailVo.activityPrice) > 0) {
							tvGoodsActivityCost.setText(MoneyFormatUtils.formatAmount(productDetail.specialParameterDetailVo.activityPrice));
							tvGoodsCost.setText("¥ " + MoneyFormatUtils.formatAmount(productDetail.specialParameterDetailVo.price));
							// ORing the paint flags adds strike-through while keeping the flags
							// already set.
							tvGoodsCost.getPaint().setFlags(tvGoodsCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // resprice records the price actually in force and is set before the
                            // detail is posted on EventBus below, so subscribers see it.
                            productDetail.specialParameterDetailVo.resprice = productDetail.specialParameterDetailVo.activityPrice;
                        } else if (productDetail.specialParameterDetailVo != null) {
							// Without an active activity price, the struck-through line is emptied
							// and the normal price becomes both the shown and the effective price.
							tvGoodsCost.setText("");
                            productDetail.specialParameterDetailVo.resprice = productDetail.specialParameterDetailVo.price;
                            tvGoodsActivityCost.setText(MoneyFormatUtils.formatAmount(productDetail.specialParameterDetailVo.price));
                        }
						if (!TextUtils.isEmpty(productDetail.merchantName)) {
							tvStoreName.setText(productDetail.merchantName);
						}
						if (!TextUtils.isEmpty(productDetail.merchantImgUrl)) {
							ImageUtils2.displayImage(getContext(), ivStoreIcon, productDetail.merchantImgUrl + "?imageView2/1/w/184/h/84");
						}

						// The banner and the address and bean texts are updated only when images
						// exist; a product with no images leaves them as they were.
						if (productDetail.imgUrlList.size() > 0) {
							imageUrls.clear();
							imageUrls.addAll(productDetail.imgUrlList);
							refreshDots();
							// A new pager is built for each reply and replaces the previous one in
							// the container below.
							bannerView = new RollViewPager(getContext(), dotViews, new RollViewPager.OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									if (productDetail.imgUrlList != null) {
										try {
											Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
											// The clicked index is sent as a String extra together
											// with the full URL list.
											intent.putExtra("position", String.valueOf(position));
											intent.putStringArrayListExtra("urls", productDetail.imgUrlList);
											startActivity(intent);
										} catch (Exception e) {
											LogUtils.error("获取轮播图链接时异常:"
                                                    +e.getMessage());
										}
									}
								}
							});
							tvAddress.setText(productDetail.addressCity);
                            tvBean.setText("云商豆:" + productDetail.yunFuBean);
							bannerView.setImageScaleType(ImageView.ScaleType.FIT_XY);
							bannerView.setTitleTexts(null, null);
							// The URLs are set before refreshAdapter so the adapter is rebuilt
							// with the new pages.
							bannerView.setImageUrls(imageUrls);
							bannerView.refreshAdapter();
							// Earlier banners are removed so only one pager sits in the container.
							llCommodityViewpager.removeAllViews();
							llCommodityViewpager.addView(bannerView);
						}

                        if (productDetail.specialParameterDetailVo != null) {
						    ProductDetailBean.SkuModeBean specialParameterDetailVo = productDetail.specialParameterDetailVo;
                            // The whole parsed detail, including the resprice chosen above, is
                            // posted to EventBus subscribers.
                            org.greenrobot.eventbus.EventBus.getDefault().post(productDetail);
                            tvStyle.setText(joinTitles(specialParameterDetailVo.titleOne, specialParameterDetailVo.titleTwo));
                        }
					}
				});
				// This runs on the callback's own thread right after the UI work is queued, so the
				// reviews are requested without waiting for that work to finish; page 1, three
				// items.
				ApiEndpoints.findUserDiscussList(new FormBody.Builder()
                        .add("pageSize", "3")
                        .add("pageNum", "1")
                        .add("productId", productId)
                        .build(), evaluateCallback);
			}
		}

		@Override
		public void onResult2(String code, final String message) {
			// Failures show the server message as a short toast on the UI thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShortText(getContext(), message);
				}
			});
		}
	}

	private class EvaluateCallback implements ResultCallback {
		@Override
		public void onResultWithData(String code, String message, final String json) {
			Activity activity = getActivity();
			if (!TextUtils.isEmpty(json) && activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (getView() == null) {
							return;
						}
						FindUserDiscussListBean userDiscussListBean = gson.fromJson(json, FindUserDiscussListBean.class);
						// The review list is replaced, not appended, and the total is shown in
						// brackets after two spaces: a total of 12 reads "  (12)".
						evaluateAdapter.setDiscusses(userDiscussListBean.list);
						//显示评价总人数
						tvGoodsEvaluateNum.setText("  (" + Integer.toString(userDiscussListBean.total) + ")");
					}
				});
			}
		}

		@Override
		public void onResult2(String code, final String message) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShortText(getContext(), message);
				}
			});
		}
	}

	/**
	 * Null until the first page arrives; afterwards it holds every item loaded so far, plus the
	 * paging fields of the latest page.
	 */
	private GoodsListBean goodsListBean = null;
	private GoodsCallback goodsCallback = new GoodsCallback();

	/**
	 * While goodsListBean is null, page 1 is requested. After that, nextPage is requested only
	 * while hasNextPage holds; otherwise springView.onFinishFreshAndLoad() is called and no request is sent.
	 */
	private class LoadMoreListener implements SpringView.OnFreshListener {
		@Override
		public void onLoadmore() {
			// The first pull always asks for page 1, sent directly from the listener.
			if (goodsListBean == null) {
				FormBody products = new FormBody.Builder()
                        .add("pageNum", "1")
                        .build();
				ApiEndpoints.recommendProducts(products, goodsCallback);
			} else {
				// Later pages use the nextPage value from the last reply, sent from within
				// runOnUiThread.
				if (goodsListBean.hasNextPage) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							FormBody products = new FormBody.Builder()
                                    .add("pageNum", Integer.toString(goodsListBean.nextPage))
                                    .build();
							ApiEndpoints.recommendProducts(products, goodsCallback);
						}
					});
				} else {
					// With no further page, only the footer's loading state is ended.
					springView.onFinishFreshAndLoad();
				}
			}
		}

		/**
		 * Pull-to-refresh does nothing; only the footer load is handled.
		 */
		@Override
		public void onRefresh() {

		}
	}

	private class GoodsCallback implements ResultCallback {

		@Override
		public void onResultWithData(String code, String message, final String json) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The footer stops before parsing, so even a null result ends the loading
					// state.
					springView.onFinishFreshAndLoad();
					GoodsListBean goodsBean = gson.fromJson(json, GoodsListBean.class);
					if (goodsBean == null) {
						return;
					}
					// A later page is added after the goods already shown.
					if (goodsListBean != null) {
						// The earlier items are put in front of the new page: 10 items shown plus
						// a 10-item page 2 give 20, in order.
						goodsBean.list.addAll(0, goodsListBean.list);
					}
					// Replacing the field makes hasNextPage and nextPage come from the newest page
					// for the next pull.
					goodsListBean = goodsBean;
					// The adapter receives the whole merged list each time.
					recommendAdapter.replaceGoods(goodsBean.list);
				}
			});
		}

		@Override
		public void onResult2(String code, final String message) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					springView.onFinishFreshAndLoad();
					ToastUtils.showShortText(getContext(), message);
				}
			});
		}
	}
}
