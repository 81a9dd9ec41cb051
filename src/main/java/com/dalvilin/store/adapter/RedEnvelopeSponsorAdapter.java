/*
 * Lists red-envelope sponsors in a RecyclerView, one row layout each, appended through
 * addSponsors. Each row shows the sponsor's image, money text and name. Its enter area opens
 * ZengZhiQuActivity when the sponsor type is 3, or otherwise StoreActivity for the sponsor's
 * merchant.
 */
package com.dalvilin.store.adapter;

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
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.zengzhiqu.ZengZhiQuActivity;
import com.dalvilin.store.bean.SponsorBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class RedEnvelopeSponsorAdapter extends RecyclerView.Adapter {

    /**
     * Both fields are public. Code that edits sponsors directly must call a notify method itself,
     * because only addSponsors does that.
     */
    public Activity activity;
    public ArrayList<SponsorBean.RedEnvelopeSponsor> sponsors = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindSponsorViewHolder((RedEnvelopeSponsorViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSponsorViewHolder(parent, viewType);
    }

    public RedEnvelopeSponsorAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends after the existing rows, then redraws every row. There is no de-duplication.
     */
    public void addSponsors(ArrayList<SponsorBean.RedEnvelopeSponsor> sponsors) {
        this.sponsors.addAll(sponsors);
        this.notifyDataSetChanged();
    }

    public RedEnvelopeSponsorViewHolder createSponsorViewHolder(ViewGroup parent, int viewType) {
        return new RedEnvelopeSponsorViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_round_count, parent, false));
    }

    public void bindSponsorViewHolder(RedEnvelopeSponsorViewHolder holder, int position) {
        final SponsorBean.RedEnvelopeSponsor sponsor = sponsors.get(position);
        ImageUtils2.displayRoundImage(sponsor.imgUrl, 10, 15, R.drawable.blank, holder.iconView);
        holder.moneyView.setText(sponsor.money);
        holder.nameView.setText(sponsor.name);
        // A new listener replaces the previous one on each bind, so a recycled row always opens
        // the sponsor it currently shows. The captured final sponsor is the one read at bind time.
        holder.enterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 opens ZengZhiQuActivity with no extras. Every other type opens
                // StoreActivity with the merchant id under the key "merchantId".
                if (sponsor.type == 3) {
                    Intent zengZhiQu = new Intent(activity, ZengZhiQuActivity.class);
                    activity.startActivity(zengZhiQu);
                } else {
                    Intent intent = new Intent(activity, StoreActivity.class);
                    intent.putExtra("merchantId", sponsor.merchantId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sponsors.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class RedEnvelopeSponsorViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView moneyView;
        public RelativeLayout enterLayout;

        public RedEnvelopeSponsorViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            enterLayout = (RelativeLayout) itemView.findViewById(R.id.btnEnter);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
