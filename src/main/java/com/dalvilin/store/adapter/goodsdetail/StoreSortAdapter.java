/*
 * Lists a shop's categories by name and opens the goods list for the category that was tapped.
 * setSorts replaces the data, and each bound row gets a click listener that starts
 * GoodsListActivity with the shop and the category as extras.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.bean.StoreSortV2Bean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class StoreSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;

	/**
	 * Set by the constructor and sent with every category tap.
	 */
	private String shopId = "";
	
	public StoreSortAdapter(Activity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}

	public ArrayList<StoreSortV2Bean> sorts = new ArrayList<StoreSortV2Bean>();

	/**
	 * Replaces the list contents in place and refreshes all rows.
	 */
	public void setSorts(ArrayList<StoreSortV2Bean> sorts) {
		this.sorts.clear();
		this.sorts.addAll(sorts);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindSortItem((SortHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return sorts.size();
	}

	public SortHolder createHolder(ViewGroup parent, int viewType) {
		return new SortHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_sort_v2, parent, false));
	}

	/**
	 * position is captured and the list is read again at click time, so the entry used is
	 * whichever one occupies that index when the row is tapped.
	 */
	public void bindSortItem(SortHolder holder, final int position) {
		holder.nameText.setText(sorts.get(position).categoryName);
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GoodsListActivity.class);
				// Extras: type is the constant 3, shopId comes from the constructor, and
				// categoryId comes from the tapped entry.
				intent.putExtra("type", 3);
				intent.putExtra("shopId", shopId);
				intent.putExtra("categoryId", sorts.get(position).categoryId);
				activity.startActivity(intent);
			}
		});
	}

	class SortHolder extends RecyclerView.ViewHolder {

		RelativeLayout itemLayout;
		TextView nameText;
		
		public SortHolder(View itemView) {
			super(itemView);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rltItem);
			nameText = (TextView) itemView.findViewById(R.id.tvName);
			AutoUtils.autoSize(itemView);
		}
		
	}
	
}
