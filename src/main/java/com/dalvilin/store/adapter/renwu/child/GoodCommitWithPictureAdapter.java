/*
 * Binds a list of AttentionVo merchant entries to RecyclerView rows inflated from
 * item_renwu_child_commit, filling each row's rounded logo and merchant name. setItems swaps in
 * new data and triggers a full redraw, after which the RecyclerView calls getItemCount,
 * onCreateViewHolder and onBindViewHolder as rows scroll in. The logo leads to StoreActivity and
 * the btnCommit view leads to RenwuDaysDetailActionActivtiy, both started from the held Activity.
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

public class GoodCommitWithPictureAdapter extends RecyclerView.Adapter<GoodCommitWithPictureAdapter.GoodCommitViewHolder> {
    private ArrayList<AttentionVo> items = new ArrayList<>();
    /**
     * Used both as the inflation context and to start every Intent a row sends.
     */
    private Activity activity;

    public GoodCommitWithPictureAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(ArrayList<AttentionVo> items) {
        // The list is cleared before copying, so an empty argument leaves no rows and
        // notifyDataSetChanged redraws everything.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public GoodCommitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it.
        return new GoodCommitViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_commit, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodCommitViewHolder holder, int position) {
        final AttentionVo item = items.get(position);
        ImageUtils2.displayRoundImage(item.logoUrl, 8, 15, R.drawable.blank, holder.logo);
        holder.name.setText(item.merchantName);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoreActivity.class);
                // Only the merchant id is passed to the store page.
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
                // Type is 2 here; the other extras come straight from the bound item's fields.
                intent.putExtra("type", 2);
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
            // Lookups run once per holder and are reused by every later bind; AutoUtils.auto is
            // applied to the full row afterwards.
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
            info = (TextView) itemView.findViewById(R.id.tvInfo);
            actionButton = (TextView) itemView.findViewById(R.id.btnCommit);
            AutoUtils.auto(itemView);
        }
    }
}
