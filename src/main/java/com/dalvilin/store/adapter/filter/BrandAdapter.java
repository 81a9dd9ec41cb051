/*
 * Shows brand filter choices as tappable labels in a RecyclerView. setData replaces the list, and
 * bindItem draws each label one way when the brand's isCheck equals 1 and another way otherwise.
 * If a listener was set before binding, a tap writes the opposite state into isChecked and reports
 * it with the position and brand text. The adapter does not rebind itself after a tap, so a
 * label's look changes only once isCheck is updated and the list is refreshed.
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

public class BrandAdapter extends RecyclerView.Adapter {
    /**
     * Public, so callers can read the bound entry at a position reported by the callback.
     */
    public List<SearchDialogBean.getBrandVos> brands = new ArrayList<>();
    private Context context;
    private BrandCheckListener listener;

    public interface BrandCheckListener {
        void onItemChecked(View view, int position, String text, boolean checked);
    }

    public BrandAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the whole list.
     */
    public void setData(List<SearchDialogBean.getBrandVos> list, int selectCount) {
        this.brands.clear();
        this.brands.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.brands.size();
    }

    public BrandViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_search_style_content, parent, false));
    }

    public void bindItem(BrandViewHolder holder, final int position) {
        final SearchDialogBean.getBrandVos brand = this.brands.get(position);
        holder.nameView.setText(brand.brandDetail);
        // The int isCheck alone decides the look: 1 is drawn as selected, any other value as
        // unselected.
        holder.nameView.setTextColor(Color.parseColor(brand.isCheck == 1 ? "#ffff5041" : "#ff333333"));
        holder.nameView.setBackgroundResource(brand.isCheck == 1 ? R.drawable.shape_ff5041_5rd_nosolid : R.drawable.shape_eeeeee_10rd_nostroke);
        // The handler is attached only when a listener exists at bind time, so rows shown before
        // setOnBrandCheckListener get it only when they are bound again.
        if (this.listener != null) {
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked item reports unchecked on click, an unchecked one reports checked
                    if (brand.isCheck == 1) {
                        brand.isChecked = false;
                        BrandAdapter.this.listener.onItemChecked(v, position, brand.brandDetail, brand.isChecked);
                        return;
                    }
                    brand.isChecked = true;
                    BrandAdapter.this.listener.onItemChecked(v, position, brand.brandDetail, brand.isChecked);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Affects only rows bound after this call; a null argument removes nothing from rows already
     * bound.
     */
    public void setOnBrandCheckListener(BrandCheckListener l) {
        this.listener = l;
    }

    /**
     * Holds the one label view of the shared item_search_style_content layout.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_ss_name);
        }
    }
}
