/*
 * Lists the tracking events of one shipment, one row per event with its description and time.
 * setItems replaces the whole list and rebinds it. The row at position zero uses a highlight color
 * and shows the first of two alternative layouts, and every other row uses grey and shows the
 * second.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.WuliuBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsFollowAdapter extends RecyclerView.Adapter<LogisticsFollowAdapter.LogisticsFollowViewHolder> {
    private List<WuliuBean.WuliuChildBean> items = new ArrayList<WuliuBean.WuliuChildBean>();
    private Context context;

    public LogisticsFollowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends, because the previous events are cleared before the new list is
     * copied in.
     */
    public void setItems(List<WuliuBean.WuliuChildBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LogisticsFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsFollowViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_logistics_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsFollowViewHolder holder, final int position) {
        // Only the context and time fields of each event are shown.
        WuliuBean.WuliuChildBean model = items.get(position);
        holder.infoText.setText(model.context);
        holder.timeText.setText(model.time);
        // The newest entry is highlighted
        if (position == 0) {
            // Both branches set both text colors and the visibility of both layouts. Holders are
            // reused, so a row that was once drawn at position zero would otherwise keep the
            // highlight in a lower position.
            holder.infoText.setTextColor(Color.parseColor("#eb4f21"));
            holder.timeText.setTextColor(Color.parseColor("#eb4f21"));
            holder.rootLayout1.setVisibility(View.VISIBLE);
            holder.rootLayout2.setVisibility(View.GONE);
        } else {
            holder.infoText.setTextColor(Color.parseColor("#999999"));
            holder.timeText.setTextColor(Color.parseColor("#999999"));
            holder.rootLayout2.setVisibility(View.VISIBLE);
            holder.rootLayout1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LogisticsFollowViewHolder extends RecyclerView.ViewHolder {
        TextView infoText;
        TextView timeText;
        LinearLayout rootLayout1;
        LinearLayout rootLayout2;

        public LogisticsFollowViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.tvInfo);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            rootLayout1 = (LinearLayout) itemView.findViewById(R.id.lltRoot1);
            rootLayout2 = (LinearLayout) itemView.findViewById(R.id.lltRoot2);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
