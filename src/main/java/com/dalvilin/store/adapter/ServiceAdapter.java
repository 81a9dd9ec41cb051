/*
 * Turns a single delimited string into a list of service rows, with each row showing a title and a
 * detail text. The constructor splits the string into items once. Each bind splits its item again
 * at the full-width colon: the text before it becomes the title and the text after it the detail.
 * Taps reach the OnServiceClickListener only when a listener was set before the row was bound.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;

public class ServiceAdapter extends RecyclerView.Adapter {

	private Context						context;
	/**
	 * Fixed at construction; the row count is the number of pieces, so "A：x|B：y" gives two rows.
	 */
	private String[]					items;
	private OnServiceClickListener	listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ServiceViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ServiceAdapter(Context context, String data) {
		this.context = context;
		// 各项以 | 分隔，每项为 “标题：说明”
		this.items = data.split("[|]");
	}

	@Override
	public int getItemCount() {
		return items.length;
	}

	public ServiceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_base_service, parent, false));
	}

	public void bindViewHolder(final ServiceViewHolder holder, final int position) {
		// The title is everything before the first full-width colon. The detail split uses limit
		// -1, so "A：" gives an empty detail instead of a missing element. An item with no colon
		// throws ArrayIndexOutOfBoundsException. For "A：b：c" the detail is only "b".
		holder.titleView.setText(items[position].split("[：]")[0]);
		holder.detailView.setText(items[position].split("[：]", -1)[1]);
		// A service row has no goods, so the listener gets null for it.
		if (listener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onServiceClick(view, position, null);
				}
			});
		}
	}

	/**
	 * Caches the title and detail views; binding sets only their text.
	 */
	class ServiceViewHolder extends RecyclerView.ViewHolder {

		ImageView	logoView;
		TextView	titleView, detailView;

		public ServiceViewHolder(View view) {
			super(view);
			logoView = (ImageView) view.findViewById(R.id.iv_logo2);
			titleView = (TextView) view.findViewById(R.id.tv_send);
			detailView = (TextView) view.findViewById(R.id.tv_detail);
			com.zhy.autolayout.utils.AutoUtils.auto(view);
		}
	}

	public interface OnServiceClickListener {

		public void onServiceClick(View view, int position, GoodsListBean.getGoods item);
	}

	public void setOnServiceClickListener(OnServiceClickListener listener) {
		this.listener = listener;
	}

}
