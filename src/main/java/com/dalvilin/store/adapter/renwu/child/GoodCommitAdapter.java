/*
 * Lists AttentionVo merchant entries in a RecyclerView, one row each with a rounded logo, the
 * merchant name and an action button. Data enters through setItems, which replaces the adapter's
 * own list and redraws. The RecyclerView then pulls rows through getItemCount, onCreateViewHolder
 * and onBindViewHolder. A logo tap opens StoreActivity for the merchant, and a button tap opens
 * RenwuDaysDetailActionActivtiy with type 1.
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

public class GoodCommitAdapter extends RecyclerView.Adapter<GoodCommitAdapter.GoodCommitViewHolder> {
    /**
     * Starts empty, so getItemCount gives 0 until setItems runs.
     */
    private ArrayList<AttentionVo> items = new ArrayList<>();
    private Activity activity;

    public GoodCommitAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies rather than keeping the argument, so later edits to the caller's list appear only
     * after another call. A null argument makes addAll throw after the old rows are already
     * cleared.
     */
    public void setItems(ArrayList<AttentionVo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public GoodCommitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new GoodCommitViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_commit, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodCommitViewHolder holder, int position) {
        // Listeners are reassigned on each bind because holders are recycled. Each handler
        // captures this final item, so a tap acts on the entry bound last.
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
                // The merchant id is sent a second time here, under the key "shoreId".
                intent.putExtra("shoreId", item.merchantId);
                intent.putExtra("type", 1);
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

    public class GoodCommitViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView info;
        TextView actionButton;

        public GoodCommitViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
            info = (TextView) itemView.findViewById(R.id.tvInfo);
            actionButton = (TextView) itemView.findViewById(R.id.btnCommit);
            AutoUtils.auto(itemView);
        }
    }
}
