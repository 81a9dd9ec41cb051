/*
 * Shows a list of recommended goods, each with an image, a name, a pair of prices and an
 * add-to-cart button. addGoods appends data, onCreateViewHolder inflates the single row layout
 * through createHolder, and onBindViewHolder hands each row to bindGoodsItem. Binding fills the
 * prices and attaches listeners tied to that row's item: tapping the row opens product detail, and
 * tapping the cart icon calls addToCart, which posts a form to the cart endpoint and reports the
 * result on the UI thread.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.StoreHeadPageGoodsRecommodV2Bean;
import com.dalvilin.store.bean.StoreHeadPageGoodsRecommodV2Bean.GoodsRecommond;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody;

public class StoreGoodsRecommendAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;

	public StoreGoodsRecommendAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Backing list for getItemCount; it starts empty and only grows through addGoods.
	 */
	private ArrayList<GoodsRecommond> goods = new ArrayList<StoreHeadPageGoodsRecommodV2Bean.GoodsRecommond>();

	/**
	 * Appends rather than replaces, so passing the same page twice shows its items twice; a null
	 * argument makes addAll throw NullPointerException.
	 */
	public void addGoods(ArrayList<GoodsRecommond> goods) {
		this.goods.addAll(goods);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		// The cast holds because createHolder is the only place this adapter makes holders.
		bindGoodsItem((GoodsRecommendHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return goods.size();
	}

	/**
	 * viewType is ignored, so every row uses the same layout.
	 */
	public GoodsRecommendHolder createHolder(ViewGroup parent, int viewType) {
		return new GoodsRecommendHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_head_page_goods_recommond_v2, parent, false));
	}

	public void bindGoodsItem(GoodsRecommendHolder holder, int position) {
		// Captured as final so the click listeners below act on the item bound at this position.
		final GoodsRecommond item = goods.get(position);
		holder.nameText.setText(item.productName);
		ImageUtils2.displayImage(activity, holder.goodsImage, item.productImg + "?imageView2/1/w/373/h/373");
		// A non-empty activityPrice becomes the headline price, the regular price is struck
		// through beside it and tempText is shown; otherwise the regular price takes the headline
		// slot.
		if (!TextUtils.isEmpty(item.activityPrice)) {
			holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(item.activityPrice));
			holder.priceText.setText(MoneyFormatUtils.formatAmount(item.price));
			holder.priceText.getPaint().setFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加删除线
			holder.tempText.setVisibility(View.VISIBLE);
		} else {
			holder.activityPriceText.setText(MoneyFormatUtils.formatAmount(item.price));
			// A recycled view may keep the strike-through flag from the other branch, but the
			// empty text leaves nothing to strike.
			holder.priceText.setText("");
			holder.tempText.setVisibility(View.GONE);
		}
		
		// Listeners are set on every bind, replacing those left from the view's previous item.
		holder.cartButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Always adds a quantity of one, using the item's productId and specialId.
				addToCart("1", item.productId, item.specialId);
			}
		});
		
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductNavigator.openProductDetail(activity, item.productId);
			}
		});
	}

	class GoodsRecommendHolder extends RecyclerView.ViewHolder {

		RelativeLayout itemLayout;
		ImageView goodsImage;
		TextView nameText;
		TextView activityPriceText;
		TextView priceText;
		ImageView cartButton;
		TextView tempText;
		
		public GoodsRecommendHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_grad);
			goodsImage = (ImageView) itemView.findViewById(R.id.ivGoodsIcon);
			nameText = (TextView) itemView.findViewById(R.id.tvGoodsName);
			activityPriceText = (TextView) itemView.findViewById(R.id.tvGoodsActivityCost);
			priceText = (TextView) itemView.findViewById(R.id.tvGoodsCost);
			cartButton = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
			tempText = (TextView) itemView.findViewById(R.id.tvtemp1);
			AutoUtils.autoSize(itemView);
		}
		
	}
	
	/**
	 * Sends productId, specId and count as a form; onResultWithData is treated as success and
	 * onResult2 as failure.
	 */
	public void addToCart(String count, String productId, String specId) {
		ApiEndpoints.insertShoppingCart(new FormBody.Builder()
				.add("productId", productId).add("specId", specId)
				.add("count", count).build(), new ResultCallback() {
			@Override
			public void onResultWithData(String status, String msg, String data) {
				// runOnUiThread puts the toast and the event on the main thread, whichever thread
				// delivers the callback.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.showShortText(activity, "加入购物车成功！");
						// Posts a plain String event, so subscribers that take a String can reload
						// the cart.
						EventBus.getDefault().post("refreshShopCar");
					}
				});
			}

			@Override
			public void onResult2(String status, String msg) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.showShortText(activity, "加入购物车失败！");
					}
				});
			}
		});
	}
	
}
