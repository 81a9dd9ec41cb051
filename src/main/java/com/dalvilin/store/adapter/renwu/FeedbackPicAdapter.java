/*
 * Shows picture URLs as rounded images and opens CommodityGoodsBrowseActivity when one is tapped.
 * The launch passes the whole URL list and the tapped index, so the browser can start at that
 * picture. setUrls replaces the list and redraws, and the RecyclerView callbacks forward to
 * createHolder and bindHolder.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.CommodityGoodsBrowseActivity;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class FeedbackPicAdapter extends RecyclerView.Adapter {

    private ArrayList<String> urls = new ArrayList<>();

    private Activity activity;

    public FeedbackPicAdapter(Activity activity) {
        this.activity = activity;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_feedback_pic, parent, false));

        return holder;
    }

    public void bindHolder(ViewHolder holder, final int position) {
        ImageUtils2.displayRoundImage(urls.get(position),10,15, R.drawable.blank,holder.picView);
        // position is captured at bind time. It stays correct because the list changes only
        // through setUrls, whose notifyDataSetChanged rebinds every visible row.
        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommodityGoodsBrowseActivity.class);
                // The index travels as a String, e.g. "2" for the third picture, so the receiver
                // must read it with getStringExtra.
                intent.putExtra("position", String.valueOf(position));
                intent.putStringArrayListExtra("urls", urls);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Copies the given elements into the adapter's own list, so the list handed to the browser is
     * this copy.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.ivPic);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
