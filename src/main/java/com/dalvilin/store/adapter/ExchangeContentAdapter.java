/*
 * Lists exchange options as rows, each with a title and a checkbox, and shows one row at a time as
 * checked. The checked row is the index passed to setItems, which also replaces the list and
 * rebinds all rows. Checkbox taps go to the listener with the row's position and title, but the
 * adapter never moves the check itself. To change the selection, the owner calls setItems again
 * with the new index.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ExchangeContentBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeContentAdapter extends RecyclerView.Adapter<ExchangeContentAdapter.ExchangeViewHolder>{
    private Context context;
    private List<ExchangeContentBean> items = new ArrayList<>();
    private ExchangeItemClickListener listener;
    /**
     * Starts at 0, so the first row is checked until setItems gives another index; an index
     * outside the list checks no row.
     */
    private int selectedPosition = 0;

    public ExchangeContentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ExchangeContentBean> items, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_exchange,parent,false));
    }

    @Override
    public void onBindViewHolder(final ExchangeViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).title);

        // Both branches set the checked state, so a recycled row never carries over the check of
        // the row it showed before.
        if (selectedPosition == position){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        if (listener != null){
            // Attached only if a listener exists when the row binds; the title is read from the
            // list at the moment of the tap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.checkBox,position,items.get(position).title);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(ExchangeItemClickListener listener) {
        this.listener = listener;
    }

    public interface ExchangeItemClickListener {
        public void onItemClick(View view, int position,String title);
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout dialogLayout;

        private TextView titleView;
        private CheckBox checkBox;

        public ExchangeViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            dialogLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dia_exchange);

            titleView = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
            checkBox = (CheckBox) itemView.findViewById(R.id.btn_dia_exchange);

        }
    }
}
