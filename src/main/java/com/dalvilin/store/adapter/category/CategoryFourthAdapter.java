/*
 * Shows fourth-level category names as a single-choice tab list, underlining and recoloring the
 * chosen one, and passes its name and fifth-level list to a FourthSelectListener. RecyclerView
 * creates rows via inflateFourthHolder and fills them via bindFourthHolder. Selection is kept in
 * each item's isSelect flag. The click handler rewrites those flags, also clears the fifth-level
 * flags of the items it deselects, and redraws every row.
 */
package com.dalvilin.store.adapter.category;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.AppCategoryFourthVo;

import java.util.ArrayList;

public class CategoryFourthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<AppCategoryFourthVo> items = new ArrayList<>();
    private FourthSelectListener listener;

    public CategoryFourthAdapter(Activity activity, FourthSelectListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    public void setItems(ArrayList<AppCategoryFourthVo> items) {
        // Appends the given items after whatever the adapter already holds, then redraws all rows.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateFourthHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFourthHolder((FourthViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FourthViewHolder inflateFourthHolder(ViewGroup parent, int viewType) {
        return new FourthViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_classcific_page_list_type_list, parent, false));
    }

    public void bindFourthHolder(FourthViewHolder holder, final int position) {
        final AppCategoryFourthVo item = items.get(position);
        holder.name.setText(item.fourthName);
        // Selected rows show the line view and red text (#ff5041). Other rows hide the line with
        // GONE and use dark grey text (#333333).
        if (item.isSelect) {
            holder.line.setVisibility(View.VISIBLE);
            holder.name.setTextColor(Color.parseColor("#ff5041"));
        } else {
            holder.line.setVisibility(View.GONE);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a new choice, the tapped item is reported and flagged, and every other item
                // is unflagged along with all of its fifth-level entries, so returning to a
                // category starts with no fifth-level choice. Each item's appCategoryFifthVo must
                // be non-null here. For example, with X selected and its child Y flagged, tapping
                // Z clears X and Y and selects Z.
                if (!item.isSelect) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            if (listener != null)
                                listener.onSelect(item.fourthName, item.appCategoryFifthVo);
                            items.get(i).isSelect = true;
                        } else {
                            items.get(i).isSelect = false;
                            for (int j = 0; j < items.get(i).appCategoryFifthVo.size(); j++) {
                                items.get(i).appCategoryFifthVo.get(j).isSelect = false;
                            }
                        }
                    }
                } else {
                    // Tapping the selected item again still reports it, so the listener can reload
                    // the same fifth-level list.
                    if (listener != null)
                        listener.onSelect(item.fourthName, item.appCategoryFifthVo);
                }
                // Runs after either branch, redrawing all rows so that both the old and the new
                // selection update.
                notifyDataSetChanged();
            }
        });
    }


    public class FourthViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout root;
        public TextView name;
        public View line;

        public FourthViewHolder(View itemView) {

            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rltRoot);
            name = (TextView) itemView.findViewById(R.id.tvName);
            line = itemView.findViewById(R.id.line);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public interface FourthSelectListener {
        void onSelect(String name, ArrayList<AppCategoryFourthVo.AppCategoryFifthVo> appCategoryFifthVo);
    }

}
