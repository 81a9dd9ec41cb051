/*
 * Lists income entries by name and reports taps on each row's root layout to an optional listener.
 * setItems replaces the adapter's own list and rebinds all rows. Binding reads the entry at the
 * given position and attaches a click handler only if a listener is already set.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FMTitleBean;

import java.util.ArrayList;
import java.util.List;

public class FmIncomeAdapter extends RecyclerView.Adapter<FmIncomeAdapter.FmIncomeViewHolder> {
	private Context context;
	/**
	 * Public and filled by copying, so callers reading it see the adapter's list, not the one
	 * passed to setItems.
	 */
	public List<FMTitleBean> items = new ArrayList<>();
	private FmIncomeItemClickListener listener;

	public FmIncomeAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<FMTitleBean> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public FmIncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FmIncomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_incom, parent, false));
	}

	@Override
	public void onBindViewHolder(final FmIncomeViewHolder holder, final int position) {
		holder.titleView.setText(items.get(position).name);

		if (listener != null){
			// The position given to the listener is captured at bind time; setItems rebinds every
			// row, which keeps it current.
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onItemClick(holder.rootLayout,position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public void setOnItemClickListener(FmIncomeItemClickListener listener) {
		this.listener = listener;
	}

	public interface FmIncomeItemClickListener {
		void onItemClick(View view, int position);
	}

	class FmIncomeViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rootLayout;
		View dividerView;
		TextView titleView;

		public FmIncomeViewHolder(View itemView) {
			super(itemView);
			dividerView = itemView.findViewById(R.id.v_fm_income);
			rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_fm_income);
			titleView = (TextView) itemView.findViewById(R.id.tv_fm_income);

			// Passes the inflated row to the autolayout library's AutoUtils so its sizes are
			// adapted.
			com.zhy.autolayout.utils.AutoUtils.auto(itemView);
		}
	}
}
