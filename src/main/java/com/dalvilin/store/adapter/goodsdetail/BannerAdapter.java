/*
 * Shows a list of poster images in a RecyclerView, one row per poster. Each row loads the poster's
 * image URL and, when tapped, opens a destination through NavigationUtils. setPosters replaces the
 * whole backing list and triggers a full redraw. onCreateViewHolder and onBindViewHolder only
 * forward to inflateViewHolder and bindViewHolder, which do the work.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.StoreHeadPageV2Bean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * The adapter owns this list: setPosters copies entries into it instead of keeping the
     * caller's list, so later changes to that list are not seen until setPosters runs again.
     */
    private ArrayList<StoreHeadPageV2Bean.Poster> posters;

    public BannerAdapter(Activity activity) {
        this.activity = activity;
        this.posters = new ArrayList<>();
    }

    public void setPosters(ArrayList<StoreHeadPageV2Bean.Poster> posters) {
        this.posters.clear();
        this.posters.addAll(posters);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public BannerViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_store_head_page_banner_v2, parent, false));
        return holder;
    }

    public void bindViewHolder(final BannerViewHolder holder, final int position) {
        ImageUtils2.displayImage(activity, holder.banner, posters.get(position).imgUrl + "?imageView2/1/w/750");
        holder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled view navigates with the
                // type and keyData of the poster it was most recently bound to.
                NavigationUtils.navigate(activity, posters.get(position).type, posters.get(position).keyData);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        public BannerViewHolder(View view) {
            super(view);
            this.banner = (ImageView) view.findViewById(R.id.ivBanner);
            // Scaling is applied once, when the holder is built, and is not repeated when a
            // recycled row is rebound.
            AutoUtils.auto(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((BannerViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

}
