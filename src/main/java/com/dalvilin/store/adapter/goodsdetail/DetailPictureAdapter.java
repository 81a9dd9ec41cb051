/*
 * Shows a vertical list of detail pictures for a goods detail screen, one image per row. Callers
 * pass batches to addPictures, which appends rather than replaces, so adding the same batch twice
 * shows each picture twice. Each row then loads its bean's imgUrl into the row's ImageView through
 * ImageUtils2, using the hosting activity as context.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CommodityDetailPictureBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class DetailPictureAdapter extends RecyclerView.Adapter<DetailPictureAdapter.PictureViewHolder> {

    private Activity activity;
    /**
     * This list only grows, because no method removes entries, so getItemCount equals the total of
     * all batches added so far.
     */
    ArrayList<CommodityDetailPictureBean> pictures = new ArrayList<>();
    private static final String TAG = "CommodityDetailGoodsMod";

    public DetailPictureAdapter(Activity activity){
        this.activity = activity;
    }

    public void addPictures(ArrayList<CommodityDetailPictureBean> products){
        this.pictures.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public DetailPictureAdapter.PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_commodity_detail_goods_mode_detail_child_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailPictureAdapter.PictureViewHolder holder, int position) {
        // Unlike the other adapters here, no size query is appended, so the URL is loaded exactly
        // as stored in the bean.
        ImageUtils2.displayImage(activity,holder.image, pictures.get(position).imgUrl);
    }

    class PictureViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
