/*
 * Shows a list of plain strings, one per row, in a single TextView. setItems replaces the strings
 * and redraws, and RecyclerView creates rows through inflateTitleHolder and fills them through
 * bindTitleHolder.
 */
package com.dalvilin.store.adapter.discount;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, cleared and refilled by setItems; its size is the row count.
     */
    private List<String> items = new ArrayList<>();
    private TitleClickListener listener;

    public DiscountTitleAdapter(Activity activity) {
        this.activity = activity;
    }

    private Activity activity;

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTitleHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns TitleViewHolder.
        bindTitleHolder((TitleViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TitleViewHolder inflateTitleHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the row itself, using parent
        // only for layout params.
        return new TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_discount_title, parent, false));
    }


    public void bindTitleHolder(TitleViewHolder holder, int position) {
        final String item = items.get(position);
        holder.title.setText(item);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Each row layout must contain tv_title2. The holder looks it up once and reuses it
            // across binds.
            title = (TextView) itemView.findViewById(R.id.tv_title2);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(TitleClickListener listener) {
        this.listener = listener;
    }

    public interface TitleClickListener {
        void onItemClick(View v, int position);
    }
}
