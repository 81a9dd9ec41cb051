/*
 * Shows picked images as rows with a delete button, loading each non-empty path through
 * ImageUtils2. setItems copies the list and rebinds every row. A delete tap first posts the row
 * position as a String on the default EventBus, then calls the delete listener if one is set, so
 * subscribers and the listener learn the same position. The adapter does not remove the item
 * itself; the list changes only when setItems is called again.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class UpdatePictureAdapter extends RecyclerView.Adapter<UpdatePictureAdapter.UpdatePictureViewHolder> {
    private Context context;
    private PictureItemClickListener itemClickListener;
    private PictureDeleteListener deleteListener;

    private ArrayList<ImageItem> items = new ArrayList<>();

    private int selectedPosition = -1;


    public UpdatePictureAdapter(Context context) {
        this.context = context;
    }


    public void setItems(ArrayList<ImageItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public UpdatePictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpdatePictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_update_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(UpdatePictureViewHolder holder, final int position) {
        // TextUtils.isEmpty treats null and an empty path alike, so neither is passed to
        // displayImage.
        if (!TextUtils.isEmpty(items.get(position).path)) {
            ImageUtils2.displayImage(context, holder.pictureView, items.get(position).path);
        }
        // Attached on every bind whether or not a delete listener is set, because the EventBus
        // post does not depend on one.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is sent as text, so row 2 posts "2", and subscribers receive it as
                // a String event.
                EventBus.getDefault().post(String.valueOf(position));
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(PictureItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteListener(PictureDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface PictureItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface PictureDeleteListener {
        void onDelete(int pos);
    }

    class UpdatePictureViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private ImageView deleteView;

        public UpdatePictureViewHolder(View itemView) {
            super(itemView);

            pictureView = (ImageView) itemView.findViewById(R.id.iv_update_picture);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_update_picture_delete);

            // Hands the row to the autolayout library's AutoUtils so its sizes are adapted.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);

        }
    }
}
