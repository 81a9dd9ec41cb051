/*
 * Shows a list of strings in a RecyclerView, one per row, each as the text of the tvTitle view in
 * a TitleViewHolder.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter {

    public ArrayList<String> items = new ArrayList<>();
    private Context context;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a TitleViewHolder, as produced by
        // inflateViewHolder.
        bindItem((TitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Whatever inflateViewHolder returns is handed to the RecyclerView as the row holder.
        return inflateViewHolder(parent, viewType);
    }

    public StringListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list rather than keeping it, then redraws every row.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public TitleViewHolder inflateViewHolder(ViewGroup parent,int viewType) {
        return null;
    }

    /**
     * position indexes items directly, so it must be below getItemCount.
     */
    public void bindItem(TitleViewHolder holder, int position) {
        holder.titleText.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
