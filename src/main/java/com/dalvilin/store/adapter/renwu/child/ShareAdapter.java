/*
 * Fills RecyclerView rows from item_renwu_child_share_shop with AttentionVo merchant entries,
 * showing each merchant's rounded logo and name. setItems replaces the stored entries and asks for
 * a full redraw, and binding then wires two taps per row. The logo tap opens StoreActivity with
 * the merchant id. The btnShare tap opens RenwuDaysDetailActionActivtiy carrying the activity id,
 * merchant id, end time, counts and type 4.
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

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    /**
     * Never null; its size is what getItemCount reports.
     */
    private ArrayList<AttentionVo> items = new ArrayList<>();
    private Activity activity;

    public ShareAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requires a non-null list, since addAll is called on it directly.
     */
    public void setItems(ArrayList<AttentionVo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same layout, since viewType is not consulted.
        return new ShareViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_share_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShareViewHolder holder, int position) {
        // Both anonymous listeners capture this item, so a tap uses whichever entry was bound to
        // the holder most recently.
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
                // The merchant id is sent under "shoreId" for this screen, unlike the "merchantId"
                // key used for the store page.
                Intent intent = new Intent(activity, RenwuDaysDetailActionActivtiy.class);
                intent.putExtra("activityId", item.activityId);
                intent.putExtra("shoreId", item.merchantId);
                intent.putExtra("type", 4);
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

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView info;
        TextView actionButton;

        /**
         * findViewById runs once here, and the results are kept on the holder for reuse by later
         * binds.
         */
        public ShareViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
            info = (TextView) itemView.findViewById(R.id.tvInfo);
            actionButton = (TextView) itemView.findViewById(R.id.btnShare);
            AutoUtils.auto(itemView);
        }
    }
}
