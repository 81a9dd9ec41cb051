/*
 * Shows fifth-level category entries as a single-choice list of names and reports each new choice
 * to a FifthSelectListener. setItems replaces the list and redraws, and RecyclerView then creates
 * rows through inflateFifthHolder and fills them through bindFifthHolder. Selection lives in each
 * item's isSelect flag, which the click handler rewrites for the whole list before redrawing every
 * row.
 */
package com.dalvilin.store.adapter.category;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.AppCategoryFourthVo;

import java.util.ArrayList;

public class CategoryFifthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * The adapter's own list object: setItems clears it and copies the given references in, so the
     * caller's list object is not kept.
     */
    private ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> items = new ArrayList<>();
    private FifthSelectListener listener;

    public CategoryFifthAdapter(Activity activity, FifthSelectListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateFifthHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns FifthViewHolder.
        bindFifthHolder((FifthViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FifthViewHolder inflateFifthHolder(ViewGroup parent, int viewType) {
        return new FifthViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_classcific_page_type_feature, parent, false));
    }

    public void bindFifthHolder(FifthViewHolder holder, final int position) {
        final AppCategoryFourthVo.AppCategoryFifthVo item = items.get(position);
        holder.name.setText(item.name);
        if (item.isSelect) {//TODO 需要背景图
            holder.root.setBackgroundResource(R.drawable.shape_ffffff_6rd_solid_white);
        } else {//TODO 需要背景图
            holder.root.setBackgroundResource(R.drawable.shape_ffffff_6rd_solid_white);
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise one pass marks
                // only the tapped position selected and clears every other item. For example, with
                // A, B, C and B selected, tapping C at position 2 reports C and leaves only C
                // flagged. The listener runs before the flag is set, so it sees the item still
                // unselected.
                if (!item.isSelect) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            if (listener != null)
                                listener.onSelect(item);
                            item.isSelect = true;
                        } else {
                            items.get(i).isSelect = false;
                        }
                    }
                    // Redraws all rows, since the previously selected row can be anywhere in the
                    // list.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public class FifthViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        TextView name;

        public FifthViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.lltRoot);
            name = (TextView) itemView.findViewById(R.id.tvName);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public interface FifthSelectListener {
        void onSelect(AppCategoryFourthVo.AppCategoryFifthVo vo);
    }
}
