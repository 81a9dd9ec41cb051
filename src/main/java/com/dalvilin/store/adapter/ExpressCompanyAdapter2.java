/*
 * Shows express company names in a RecyclerView, one row per entry inflated from
 * item_dialog_order_return. setData replaces the adapter's own list and refreshes it. bindItem
 * writes each name and, when a listener is set, wires the row layout to report its position and
 * name. The listener uses ExchangeContentAdapter's item-click type, and it must be set before rows
 * bind for taps to be wired.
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
import com.dalvilin.store.bean.ExpressCompanyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流Adapter
 *
 */
public class ExpressCompanyAdapter2 extends RecyclerView.Adapter<ExpressCompanyAdapter2.ExpressViewHolder> {

    /**
     * The adapter's own list. setData refills it, so the caller's list object is not held.
     */
    private List<ExpressCompanyBean> expressList = new ArrayList<>();

    private Context context;
    private ExchangeContentAdapter.ExchangeItemClickListener listener;

    public ExpressCompanyAdapter2(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemCount() {
        return expressList.size();
    }

    /**
     * Clears first, so an empty list leaves no rows. A null list throws from addAll.
     */
    public void setData(List<ExpressCompanyBean> list) {
        expressList.clear();
        expressList.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ExpressViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_order_return, viewGroup, false);
        return new ExpressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The position is captured when the row binds. At tap time the name is read again from
     * expressList at that position.
     */
    public void bindItem(final ExpressViewHolder holder, final int position) {
        holder.expressName.setText(expressList.get(position).expressName);

        // With no listener set, no click handler is attached during this bind.
        if(listener != null) {
            holder.expressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.expressLayout, position, expressList.get(position).expressName);
                }
            });
        }
    }

    public void setOnExpressClickListener(ExchangeContentAdapter.ExchangeItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnExpressClickListener {
        void onItemClick(View v, int position, String name);
    }

    class ExpressViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout expressLayout;
        private TextView expressName;

        public ExpressViewHolder(View itemView) {
            super(itemView);

            expressLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            expressName = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
        }
    }
}
