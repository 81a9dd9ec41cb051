/*
 * Turns a list of AttentionVo entries into RecyclerView rows built from
 * item_renwu_child_attention, each showing a rounded logo and the merchant name. The owning screen
 * fills it through setItems, and the RecyclerView then reads the count and creates and binds rows
 * from the adapter's private copy. Tapping the logo opens StoreActivity. Tapping btnAttention
 * opens RenwuDaysDetailActionActivtiy with the entry's activity id, merchant id, end time, counts
 * and type 3.
 */
package com.dalvilin.store.adapter.renwu.child;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean.AttentionVo;
import com.dalvilin.store.utils.ImageUtils2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class RenwuAttentionAdapter extends RecyclerView.Adapter<RenwuAttentionAdapter.AttentionViewHolder> {
    /**
     * Private copy filled only by setItems; empty until then.
     */
    private ArrayList<AttentionVo> items = new ArrayList<>();
    private Activity activity;

    public RenwuAttentionAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<AttentionVo> items) {
        this.items.clear();
        this.items.addAll(items);
        // A full-data notification, so every visible row is rebound even when only a few entries
        // change.
        notifyDataSetChanged();
    }

    @Override
    public AttentionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttentionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(final AttentionViewHolder holder, int position) {
        // A holder can show different entries over its life, so the logo, name and both listeners
        // are all set again on every bind.
        final AttentionVo item = items.get(position);
        ImageUtils2.displayRoundImage(item.logoUrl, 8, 15, R.drawable.blank, holder.logo);
        holder.name.setText(item.merchantName);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("merchantId", item.merchantId);
                activity.startActivity(intent);
            }
        });
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RenwuDaysDetailActionActivtiy.class);
                intent.putExtra("activityId", item.activityId);
                intent.putExtra("shoreId", item.merchantId);
                // Fixed at 3 for every row of this adapter.
                intent.putExtra("type", 3);
                intent.putExtra("time", item.endTime);
                intent.putExtra("yunfubao", item.counts);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AttentionViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView info;
        TextView actionButton;

        public AttentionViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
            info = (TextView) itemView.findViewById(R.id.tvInfo);
            // The action button here is the view with id btnAttention. Views are found once per
            // holder rather than on each bind.
            actionButton = (TextView) itemView.findViewById(R.id.btnAttention);
            AutoUtils.auto(itemView);
        }
    }
}
