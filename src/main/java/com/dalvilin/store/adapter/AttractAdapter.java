/*
 * Lists merchants with a logo, name and formatted price; tapping a row opens StoreActivity for
 * that merchant. addItems appends a page and setItems replaces the list. Both refresh the
 * RecyclerView and then post the list they were given on the default EventBus, so subscribers
 * learn about each batch as it arrives. Row taps start the store screen directly from
 * bindViewHolder, using the adapter's Context.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.AttractListBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表Adapter
 * 
 */
public class AttractAdapter extends RecyclerView.Adapter {

	private Context					context;
	/**
	 * Stored by setOnItemClickListener; binding does not call it, since taps open the store screen
	 * directly.
	 */
	private OnAttractItemClickListener	itemClickListener;
	/**
	 * Public and mutable; code that changes it directly has to call a notify method itself for the
	 * rows to follow.
	 */
	public List<AttractListBean.AttractItem>	attractItems	= new ArrayList<AttractListBean.AttractItem>();

	public void addItems(ArrayList<AttractListBean.AttractItem> data) {
		attractItems.addAll(data);
		notifyDataSetChanged();

		// Posts only the appended batch, not the whole list; EventBus routes it by its class, so
		// ArrayList subscribers receive it.
		org.greenrobot.eventbus.EventBus.getDefault().post(data);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((AttractViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public void setItems(ArrayList<AttractListBean.AttractItem> items) {
		attractItems.clear();
		attractItems.addAll(items);
		notifyDataSetChanged();
		// Here the whole replacement list is posted, unlike addItems.
		org.greenrobot.eventbus.EventBus.getDefault().post(items);
	}

	public AttractAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return attractItems.size();
	}

	public void setOnItemClickListener(OnAttractItemClickListener itemclickListener) {
		this.itemClickListener = itemclickListener;
	}

	public AttractViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new AttractViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_attract_item, parent,
				false));
	}

	public void bindViewHolder(AttractViewHolder holder, int position) {
		final AttractListBean.AttractItem item = attractItems.get(position);

		// A null or empty logo URL shows the bundled logo drawable. Otherwise the image is loaded
		// as a rounded image with R.drawable.blank as its placeholder.
		if (!TextUtils.isEmpty(item.merchantLogo)) {
			ImageUtils2.displayRoundImage(item.merchantLogo, 8, 15, R.drawable.blank, holder.iconView);
		} else {
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
		}
		holder.usernameView.setText(item.merchantName);
		holder.totalView.setText(MoneyFormatUtils.formatAmount(item.price));
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreActivity.class);
				// The merchant id is the only extra the store screen receives.
				intent.putExtra("merchantId", item.merchantId);
				context.startActivity(intent);
			}
		});
	}

	public interface OnAttractItemClickListener {
		public void onItemClick(View view, int position);
	}

	/**
	 * Caches the row's views at creation; binding sets only the icon, the name and the price.
	 */
	class AttractViewHolder extends RecyclerView.ViewHolder {

		LinearLayout	layout;
		ImageView		iconView, shopIconView;
		TextView		storeView, totalView, treasureView, usernameView;

		public AttractViewHolder(View view) {
			super(view);
			layout = (LinearLayout) view.findViewById(R.id.tv_Layout);
			iconView = (ImageView) view.findViewById(R.id.tv_Icon);
			storeView = (TextView) view.findViewById(R.id.tv_Store);
			totalView = (TextView) view.findViewById(R.id.tv_Total);
			treasureView = (TextView) view.findViewById(R.id.tv_Treasure);
			usernameView = (TextView) view.findViewById(R.id.tv_Username);
			shopIconView = (ImageView) view.findViewById(R.id.tv_User_Shop);
			com.zhy.autolayout.utils.AutoUtils.auto(view);
		}
	}

}
