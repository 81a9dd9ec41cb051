/*
 * Builds RecyclerView rows from item_renwu_child_share_product for AttentionVo merchant entries,
 * each with a rounded logo, the merchant name, a btnShare action and up to three product pictures.
 * setItems replaces the stored entries and redraws, and onBindViewHolder then fills a row and
 * wires its taps. The logo opens StoreActivity, and the action opens RenwuDaysDetailActionActivtiy
 * with type 5. Each filled picture opens a product page through
 * ProductNavigator.openProductDetail. Because holders are recycled, every bind clears all three
 * pictures before filling the ones the entry has products for.
 */
package com.dalvilin.store.adapter.renwu.child;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean.AttentionVo;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.ProductNavigator;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ShareProductAdapter extends RecyclerView.Adapter<ShareProductAdapter.ShareProductViewHolder> {
    /**
     * Empty until setItems copies entries in.
     */
    private ArrayList<AttentionVo> items = new ArrayList<>();
    private Activity activity;

    public ShareProductAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Old entries are dropped first, so the list only ever holds the entries from the latest call.
     */
    public void setItems(ArrayList<AttentionVo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ShareProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareProductViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_child_share_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShareProductViewHolder holder, int position) {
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
                // Type is 5 for this adapter; the other extras come from the bound item.
                intent.putExtra("type", 5);
                intent.putExtra("time", item.endTime);
                intent.putExtra("yunfubao", item.counts);
                activity.startActivity(intent);
            }
        });
        // Pictures without a product of this item are reset to blank and have no listener.
        for (ImageView picture : holder.pictures) {
            picture.setImageResource(R.drawable.blank);
            picture.setOnClickListener(null);
        }
        // A null or empty product list skips the filling, leaving all three pictures blank from
        // the reset above.
        if (item.merchantDailyProductVos != null && item.merchantDailyProductVos.size() > 0) {
            // at most three product pictures are shown
            for (int i = 0; i < (item.merchantDailyProductVos.size() < 3 ? item.merchantDailyProductVos.size() : 3); i++) {
                ImageUtils2.displayRoundImage(item.merchantDailyProductVos.get(i).imgUrl, 10, 15, R.drawable.blank, holder.pictures[i]);
                // A per-iteration copy of i is captured because the listener cannot use the
                // changing loop variable. The product is looked up in the item's list at tap time.
                final int capturedIndex = i;
                holder.pictures[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductNavigator.openProductDetail(activity, item.merchantDailyProductVos.get(capturedIndex).productId);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ShareProductViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView info;
        TextView actionButton;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        /**
         * Holds pic1, pic2 and pic3 in that order, so pictures[i] shows product i.
         */
        ImageView pictures[];
        RelativeLayout picRoot;

        public ShareProductViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
            info = (TextView) itemView.findViewById(R.id.tvInfo);
            actionButton = (TextView) itemView.findViewById(R.id.btnShare);
            pic1 = (ImageView) itemView.findViewById(R.id.ivPic1);
            pic2 = (ImageView) itemView.findViewById(R.id.ivPic2);
            pic3 = (ImageView) itemView.findViewById(R.id.ivPic3);
            pictures = new ImageView[]{pic1, pic2, pic3};
            picRoot = (RelativeLayout) itemView.findViewById(R.id.rltPicRoot);
            AutoUtils.auto(itemView);
        }
    }
}
