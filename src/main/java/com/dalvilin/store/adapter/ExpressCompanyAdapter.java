/*
 * Lists express companies by name, each with a checkbox, reusing the exchange dialog's row layout.
 * setItems replaces the list, stores the index to show as checked and rebinds every row. Checkbox
 * taps go to the listener with the position and the company name. The adapter never changes the
 * selection itself, so a new choice reaches the rows only through another setItems call.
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
import com.dalvilin.store.bean.ExpressCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressCompanyAdapter extends RecyclerView.Adapter<ExpressCompanyAdapter.ExpressViewHolder>{
    private Context context;
    private List<ExpressCompanyBean> items = new ArrayList<>();
    private ExpressItemClickListener listener;
    /**
     * -1 means no selection. In that case onBindViewHolder does not set any checkbox, so each row
     * keeps whatever checked state its view already had.
     */
    private int selectedPosition = -1;

    public ExpressCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ExpressCompanyBean> items, int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_exchange,parent,false));
    }

    @Override
    public void onBindViewHolder(final ExpressViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).expressName);

        // With selectedPosition 2, row 2 is checked and every other row is unchecked; with -1,
        // neither branch runs.
        if (selectedPosition != -1){
            if (selectedPosition == position){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        }

        if (listener != null){
            // Attached only if a listener exists when the row binds; the name is read from the
            // list at the moment of the tap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.checkBox,position,items.get(position).expressName);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(ExpressItemClickListener listener) {
        this.listener = listener;
    }

    public interface ExpressItemClickListener {
        void onItemClick(View view, int position,String name);
    }

    class ExpressViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout dialogLayout;

        private TextView nameView;
        private CheckBox checkBox;

        public ExpressViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            dialogLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dia_exchange);

            nameView = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
            checkBox = (CheckBox) itemView.findViewById(R.id.btn_dia_exchange);

        }
    }
}
