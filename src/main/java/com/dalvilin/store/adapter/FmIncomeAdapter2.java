/*
 * Lists titled entries in a RecyclerView and forwards taps on a row's container to an
 * ItemClickListener, together with the row's position. setItems replaces the whole content and
 * redraws every row. Each holder scales its row with AutoUtils once, when the holder is created.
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
import com.dalvilin.store.bean.IMSParamBean;

import java.util.ArrayList;
import java.util.List;

public class FmIncomeAdapter2 extends RecyclerView.Adapter<FmIncomeAdapter2.FmViewHolder> {
    /**
     * Public, so a caller can look up the entry for the position passed to onItemClick.
     */
    public List<IMSParamBean.getParem> items = new ArrayList<>();
    private Context context;
    private ItemClickListener clickListener;

    public FmIncomeAdapter2(Context context) {
        this.context = context;
    }

    public void setItems(List<IMSParamBean.getParem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public FmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FmViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_incom, parent, false));
    }

    @Override
    public void onBindViewHolder(final FmViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).title);
        // The click handler is attached only if setItemClickListener was called before this row
        // was bound. Otherwise the row stays without a handler until it is bound again.
        if (clickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and reported as it was then.
                    clickListener.onItemClick(holder.container, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class FmViewHolder extends RecyclerView.ViewHolder {
        View divider;
        RelativeLayout container;
        TextView titleView;

        public FmViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_fm_income);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_fm_income);
            titleView = (TextView) itemView.findViewById(R.id.tv_fm_income);
            // Runs once per holder, not on every bind, so a recycled row is not scaled twice.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
