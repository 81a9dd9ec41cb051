/*
 * Shows a vertical list of first-level category titles, with the row at selectedPosition drawn
 * highlighted. setItems copies the titles and bindItem fills each row. A tap reports the row to
 * OnFirstDirClickListener, then makes it the selection and redraws every row. The click handler is
 * attached only while binding and only if a listener exists, so setOnItemClickListener has to be
 * called before rows are bound for them to respond.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryFirstDirAdapter extends RecyclerView.Adapter {

    public List<String> items = new ArrayList<>();
    private Context context;
    private OnFirstDirClickListener clickListener;
    /**
     * Index of the highlighted row. A value outside the list, such as 5 with three titles, leaves
     * every row unhighlighted.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FirstDirViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * selectedPosition is taken as given, with no check against the item count.
     */
    public CategoryFirstDirAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Copies the given list rather than keeping it; the selected index is left unchanged.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public FirstDirViewHolder inflateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classcific_first_dir, parent, false);
        return new FirstDirViewHolder(view);
    }

    public void bindItem(final FirstDirViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position));
        if (clickListener != null) {
            // The listener is told about the tap while the previous selection is still stored; the
            // full redraw afterwards repaints both the old and the new selected row.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.rootLayout, position);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        // Both branches set the text color and the background, so a recycled holder never keeps
        // the look of the row it showed before.
        if (selectedPosition == position) {
            holder.titleText.setTextColor(Color.parseColor("#ffffff"));
            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_classcific_first_dir);
        } else {
            holder.titleText.setTextColor(Color.parseColor("#666666"));
            holder.backgroundLayout.setBackgroundResource(R.drawable.shape_classcific_first_dir_normal);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FirstDirViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        LinearLayout backgroundLayout;
        TextView titleText;

        public FirstDirViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.ll_classific);
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_first_classcific);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnItemClickListener(OnFirstDirClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnFirstDirClickListener {
        public void onItemClick(View rootView, int position);
    }
}
