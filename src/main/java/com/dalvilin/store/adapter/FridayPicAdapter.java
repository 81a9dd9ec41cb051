/*
 * Shows images from a list of path strings, one per row, loading each through
 * ImageUtils2.displayImage when the row binds. setItems copies the strings into the adapter's own
 * list and rebinds; getItemCount follows the size of that list.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class FridayPicAdapter extends RecyclerView.Adapter<FridayPicAdapter.FridayViewHolder> {
    private Context context;
    private List<String> imagePaths = new ArrayList<>();

    private FridayItemClickListener listener;

    public FridayPicAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        this.imagePaths.clear();
        this.imagePaths.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public FridayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FridayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friday_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(FridayViewHolder holder, final int position) {
        // Every bind starts the load again, so a row scrolled back into view is reloaded through
        // ImageUtils2.
        ImageUtils2.displayImage(context, holder.imageView, imagePaths.get(position));

    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    public void setOnItemClickListener(FridayItemClickListener listener) {
        this.listener = listener;
    }

    public interface FridayItemClickListener {
        void onItemClick(View view, int position);
    }

    class FridayViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public FridayViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_friday_iv1);

            // Hands the row to the autolayout library's AutoUtils so its sizes are adapted.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);

        }
    }
}
