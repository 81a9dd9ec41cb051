/*
 * Shows a list of category sub-entries, one row each, with the entry's sysCategorySubName as its
 * text, and passes row taps to an optional listener. Callers fill the adapter's own list through
 * setItems, which replaces its contents and rebinds every row. onBindViewHolder then reads the
 * entry at each position. Set the click listener before calling setItems, because a handler is
 * attached only while a row binds.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsCommodityBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifiedGoodsAdapter extends RecyclerView.Adapter<ClassifiedGoodsAdapter.ClassifiedViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: setItems copies into this list rather than keeping the caller's list,
     * so later changes to the caller's list do not show until setItems is called again; a null
     * argument to setItems throws in addAll.
     */
    public List<GoodsCommodityBean.getSubList> items = new ArrayList<>();

    private ClassifiedItemClickListener listener;

    public ClassifiedGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<GoodsCommodityBean.getSubList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public ClassifiedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifiedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classicic_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassifiedViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).sysCategorySubName);
        // Checked at bind time, so rows bound while no listener was set stay without a click
        // handler until they are bound again.
        if (listener != null){
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at this bind, which setItems keeps current
                    // by rebinding every row.
                    listener.onItemClick(holder.itemLayout,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(ClassifiedItemClickListener listener) {
        this.listener = listener;
    }

    public interface ClassifiedItemClickListener {
        void onItemClick(View view, int position);
    }

    class ClassifiedViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView imageView;
        TextView nameView;

        public ClassifiedViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_classific_goods);
            imageView = (ImageView) itemView.findViewById(R.id.iv_classific_goods);
            nameView = (TextView) itemView.findViewById(R.id.tv_classific_goods);

        }
    }
}
