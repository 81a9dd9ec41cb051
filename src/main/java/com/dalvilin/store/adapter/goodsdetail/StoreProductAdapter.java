/*
 * Shows a store's product grid, each entry with a rounded thumbnail, a name, prices and an
 * add-to-cart button. setProducts replaces the whole list and refreshes, after which RecyclerView
 * inflates rows through createHolder and binds each one through bindProductItem. Binding attaches
 * listeners tied to that row's item: tapping the row opens product detail, and tapping the cart
 * icon calls addToCart. That call posts a cart form, shows the result as a toast on the UI thread
 * and, on success, posts a refresh event.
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
import com.dalvilin.store.bean.StoreHeadPageV2Bean;
import com.dalvilin.store.bean.StoreHeadPageV2Bean.ProductDetailNewInfo;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody;

public class StoreProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;

	public StoreProductAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Owned by the adapter: setProducts copies the entries in, so later additions or removals in
	 * the caller's list are not seen here.
	 */
	private ArrayList<ProductDetailNewInfo> products = new ArrayList<StoreHeadPageV2Bean.ProductDetailNewInfo>();

	public void setProducts(ArrayList<StoreHeadPageV2Bean.ProductDetailNewInfo> products) {
		// Clearing first makes each call a full replacement; a null argument makes addAll throw
		// NullPointerException after the list has already been emptied.
		this.products.clear();
		this.products.addAll(products);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createHolder is the only place this adapter makes holders.
		bindProductItem((ProductHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return products.size();
	}

	public ProductHolder createHolder(ViewGroup parent, int viewType) {
		return new ProductHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_head_page_recommond_v2, parent, false));
	}

	public void bindProductItem(ProductHolder holder, int position) {
		final ProductDetailNewInfo item = products.get(position);
		holder.nameText.setText(item.productName);
		ImageUtils2.displayRoundImage(item.productImg + "?imageView2/1/w/250/h/250", 20, 3, R.drawable.blank, holder.icon);
		// A non-empty activityPrice becomes the main price, and the regular price is struck
		// through as the second line; otherwise only the regular price shows, and the emptied
		// second line hides any strike-through left by recycling.
		if (!TextUtils.isEmpty(item.activityPrice)) {
			holder.priceText.setText(MoneyFormatUtils.formatAmount(item.activityPrice));
			holder.originalPriceText.setText(MoneyFormatUtils.formatAmount(item.price));
			holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加删除线
		} else {
			holder.priceText.setText(MoneyFormatUtils.formatAmount(item.price));
			holder.originalPriceText.setText("");
		}
		
		holder.cartButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fixed quantity of one for this item's productId and specialId.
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

	class ProductHolder extends RecyclerView.ViewHolder {

		RelativeLayout itemLayout;
		TextView nameText;
		TextView priceText;
		TextView originalPriceText;
		ImageView icon;
		ImageView cartButton;
		
		public ProductHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
			icon = (ImageView) itemView.findViewById(R.id.ivIcon);
			nameText = (TextView) itemView.findViewById(R.id.tvName);
			priceText = (TextView) itemView.findViewById(R.id.tvCost1);
			originalPriceText = (TextView) itemView.findViewById(R.id.tvCost2);
			cartButton = (ImageView) itemView.findViewById(R.id.ivGoodsShopCar);
			AutoUtils.autoSize(itemView);
		}
		
	}
	
	/**
	 * onResultWithData counts as success and onResult2 as failure; each moves to the UI thread
	 * with runOnUiThread before showing its toast.
	 */
	public void addToCart(String count, String productId, String specId) {
		ApiEndpoints.insertShoppingCart(new FormBody.Builder()
				.add("productId", productId).add("specId", specId)
				.add("count", count).build(), new ResultCallback() {
			@Override
			public void onResultWithData(String status, String msg, String data) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.showShortText(activity, "加入购物车成功！");
						// The String event refreshShopCar lets subscribers that take a String
						// reload the cart.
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
