/*
 * Shows search filter properties as collapsible sections. Each section has a title, an arrow and a
 * nested three-column grid of options from PropertyAdapter. A section's open state is kept in its
 * bean's isSpread flag, and tapping the header flips the views and the flag together. Checking or
 * unchecking an option updates isChecked, propertPosition and strDescription on that property's
 * bean, then forwards the event to OnStyleClickListener. The check handler is attached only when a
 * listener is already set.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.filter.PropertyAdapter;
import com.dalvilin.store.bean.search.SearchDialogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性列表的Adapter
 *
 */
public class SearchStyleAdapter extends RecyclerView.Adapter<SearchStyleAdapter.StyleViewHolder> {

    /**
     * Public, so callers can read each property's isChecked, strDescription and isSpread after the
     * user makes choices.
     */
    public List<SearchDialogBean.getProperts> properties = new ArrayList<>();
    private Context context;

    /**
     * Replaced on every bind, so it refers to the nested adapter of the most recently bound row.
     */
    public PropertyAdapter subAdapter;

    private OnStyleClickListener listener;

    public SearchStyleAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<SearchDialogBean.getProperts> list) {
        properties.clear();
        properties.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public StyleViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_style, viewGroup, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final StyleViewHolder holder, final int position) {
        holder.titleView.setText(properties.get(position).title);
        // A new nested adapter and layout manager are built on each bind: a vertical grid of 3
        // columns.
        subAdapter = new PropertyAdapter(context);
        final GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        holder.contentList.setLayoutManager(manager);
        holder.contentList.setAdapter(subAdapter);
        // The nested adapter gets the option list and the saved propertPosition of this property.
        subAdapter.setData(properties.get(position).description, properties.get(position).propertPosition);
        // Visibility and the arrow come from the bean's isSpread flag because holders are recycled.
        holder.contentList.setVisibility(properties.get(position).isSpread ? View.VISIBLE : View.GONE);
        holder.arrowView.setChecked(properties.get(position).isSpread);

        if (listener != null) {
            subAdapter.setOnPropertyCheckListener(new PropertyAdapter.PropertyCheckListener() {
                @Override
                public void onItemChecked(View v, int subPosition, String strDescription, boolean checked) {
                    // Example: checking option "Red" in row 2 sets isChecked true, propertPosition
                    // 2 and strDescription "Red", then calls onStyleClick(v, 2, subPosition,
                    // "Red"). Unchecking it sets strDescription to "", but the listener still gets
                    // the option's text.
                    properties.get(position).isChecked = checked;

                    if (checked) {
                        properties.get(position).propertPosition = position;
                        properties.get(position).strDescription = strDescription;

                    } else {
                        properties.get(position).propertPosition = position;
                        properties.get(position).strDescription = "";

                    }
                    listener.onStyleClick(v, position, subPosition, strDescription);
                }
            });
        }

        // The toggle reads the arrow's checked state, which bind set from isSpread. It flips the
        // arrow, the grid visibility and the bean flag together so they stay in step.
        holder.styleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.arrowView.isChecked()) {

                    holder.arrowView.setChecked(false);
                    holder.contentList.setVisibility(View.GONE);
                    properties.get(position).isSpread = false;
                } else {
                    holder.arrowView.setChecked(true);
                    holder.contentList.setVisibility(View.VISIBLE);
                    properties.get(position).isSpread = true;
                }

            }
        });

    }

    public void setOnStyleClickListener(OnStyleClickListener listener) {
        this.listener = listener;
    }

    public interface OnStyleClickListener {
        void onStyleClick(View v, int position, int subPosition, String strDescription);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout styleLayout;
        private TextView titleView;
        private CheckedTextView arrowView;
        private RecyclerView contentList;

        public StyleViewHolder(View itemView) {
            super(itemView);

            styleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ss_style);
            titleView = (TextView) itemView.findViewById(R.id.tv_ss_name);
            arrowView = (CheckedTextView) itemView.findViewById(R.id.iv_ss_arrow);
            contentList = (RecyclerView) itemView.findViewById(R.id.rlv_ss_content);

            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

}
