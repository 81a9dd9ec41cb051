/*
 * Shows product property filter choices as tappable labels in a RecyclerView. setData swaps in a
 * new list, and bindItem picks the label's text color and background from whether the entry's
 * isCheck equals 1. When a listener is present at bind time, a tap stores the opposite of that
 * state in isChecked and reports it with the position and the property text. Nothing here
 * refreshes the list after a tap; the look follows isCheck on the next bind.
 */
package com.dalvilin.store.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.search.SearchDialogBean;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter {
    private PropertyCheckListener listener;
    /**
     * Public so the caller can look up the entry behind a reported position.
     */
    public List<SearchDialogBean.getProperts.getDescription> properties = new ArrayList<>();
    private Context context;

    public interface PropertyCheckListener {
        void onItemChecked(View view, int position, String text, boolean checked);
    }

    public PropertyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so the new list fully replaces the old one.
     */
    public void setData(List<SearchDialogBean.getProperts.getDescription> list, int selectCount) {
        this.properties.clear();
        this.properties.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.properties.size();
    }

    public PropertyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PropertyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_style_content, parent, false));
    }

    public void bindItem(PropertyViewHolder holder, final int position) {
        final SearchDialogBean.getProperts.getDescription property = this.properties.get(position);
        holder.nameView.setText(property.productJsonDetail);
        // Selected styling is used only when isCheck is exactly 1; every other value is drawn as
        // unselected.
        holder.nameView.setTextColor(Color.parseColor(property.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameView.setBackgroundResource(property.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);
        // Rows bound while no listener is set get no click handler until they are rebound after
        // setOnPropertyCheckListener.
        if (this.listener != null) {
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked item reports unchecked on click, an unchecked one reports checked
                    if (property.isCheck == 1) {
                        property.isChecked = false;
                        // The position is the one captured at bind time, and the text is the
                        // label's productJsonDetail.
                        PropertyAdapter.this.listener.onItemChecked(v, position, property.productJsonDetail, property.isChecked);
                        return;
                    }
                    property.isChecked = true;
                    PropertyAdapter.this.listener.onItemChecked(v, position, property.productJsonDetail, property.isChecked);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PropertyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Rows already bound keep the handler they got, even if null is passed here.
     */
    public void setOnPropertyCheckListener(PropertyCheckListener l) {
        this.listener = l;
    }

    /**
     * Keeps the single label view of item_search_style_content.
     */
    class PropertyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_ss_name);
        }
    }
}
