/*
 * Lists newly listed goods, each showing its creation time, a wide image, a name and a price.
 * addGoods appends data, onCreateViewHolder inflates the single row layout through createHolder,
 * and onBindViewHolder passes each row to bindNewGoodsItem. That method fills the views and wires
 * both the row and its image to open the item's product detail.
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

import com.dalvilin.store.R;
import com.dalvilin.store.bean.StoreNewGoodsV2Bean;
import com.dalvilin.store.bean.StoreNewGoodsV2Bean.StoreNewGoods;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class StoreNewGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;

	public StoreNewGoodsAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Public and mutable, so outside code can change it without a refresh; addGoods is the path
	 * that also calls notifyDataSetChanged.
	 */
	public ArrayList<StoreNewGoods> newGoods = new ArrayList<StoreNewGoodsV2Bean.StoreNewGoods>();

	/**
	 * Appends, so repeated pages accumulate rather than replace earlier ones.
	 */
	public void addGoods(ArrayList<StoreNewGoods> newGoods) {
		this.newGoods.addAll(newGoods);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindNewGoodsItem((NewGoodsHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return newGoods.size();
	}

	public NewGoodsHolder createHolder(ViewGroup parent, int viewType) {
		return new NewGoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_new_goods_v2, parent, false));
	}

	public void bindNewGoodsItem(NewGoodsHolder holder, int position) {
		final StoreNewGoods item = newGoods.get(position);
		// The suffix 上新 (newly listed) is added to createTime exactly as received; no date
		// formatting happens here.
		holder.timeText.setText(item.createTime + "上新");
		ImageUtils2.displayImage(activity, holder.thumb, item.imgUrl + "?imageView2/1/w/750");
		holder.nameText.setText(item.name);
		// The branch depends on tagPrice. With a tag price, it is shown struck through as
		// the original. Without one, the original line is blanked.
		if (!TextUtils.isEmpty(item.tagPrice)) {
			// Both branches show the same current price with a ¥ prefix; only the original-price
			// line differs.
			holder.priceText.setText("¥ " + MoneyFormatUtils.formatAmount(item.price));
			holder.originalPriceText.setText("原价: ¥ " + MoneyFormatUtils.formatAmount(item.tagPrice));
			holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 加中划线
		} else {
			holder.priceText.setText("¥ " +MoneyFormatUtils.formatAmount(item.price));
			// A strike-through flag left on this recycled view from an earlier binding stays set,
			// but the empty text leaves nothing visible.
			holder.originalPriceText.setText("");
		}
		
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductNavigator.openProductDetail(activity, item.id);
			}
		});
		
		// The image gets its own listener with the same action as the row, so a tap on the image
		// also opens detail.
		holder.thumb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductNavigator.openProductDetail(activity, item.id);
			}
		});
	}

	class NewGoodsHolder extends RecyclerView.ViewHolder {

		RelativeLayout itemLayout;
		TextView timeText;
		ImageView thumb;
		TextView nameText;
		TextView priceText;
		TextView originalPriceText;
		
		public NewGoodsHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
			timeText = (TextView) itemView.findViewById(R.id.tvTime);
			thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
			nameText = (TextView) itemView.findViewById(R.id.tvName);
			priceText = (TextView) itemView.findViewById(R.id.tvCost1);
			originalPriceText = (TextView) itemView.findViewById(R.id.tvCost2);
			AutoUtils.autoSize(itemView);
		}
		
	}
	
}
