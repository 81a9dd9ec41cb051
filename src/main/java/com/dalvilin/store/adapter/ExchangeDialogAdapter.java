/*
 * Shows bank-name entries as rows with a check box, and checks at most one row: the one whose
 * index equals selectedPosition. setItems copies the given entries into the adapter's own list,
 * stores the checked index and redraws every row. onBindViewHolder then compares each row's
 * position with that index. Tapping a box does not move the check here; it reports the box,
 * position and card name to the listener, which has to call setItems again to change the checked
 * row.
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
import com.dalvilin.store.bean.AddBankNameBean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDialogAdapter extends RecyclerView.Adapter<ExchangeDialogAdapter.ExchangeViewHolder> {
    private List<AddBankNameBean> items = new ArrayList<>();
    private Context context;
    private OnItemSelectListener listener;
    /**
     * Index of the checked row. It starts at the first row, and a value outside 0..size-1 leaves
     * every box unchecked.
     */
    private int selectedPosition = 0;

    public ExchangeDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param items    数据
     * @param position 选中的位置
     */
    public void setItems(List<AddBankNameBean> items, int position) {
        // The adapter keeps its own list, so later changes to the caller's list do not alter the
        // rows until setItems is called again.
        this.items.clear();
        this.items.addAll(items);

        selectedPosition = position;

        notifyDataSetChanged();
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(final ExchangeViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).cardName);
        // Both branches set the box, because a recycled holder still carries the checked state of
        // the row it showed before.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener is read when a row is bound. A listener registered later reaches only rows
        // bound after that, for example after setItems.
        if (listener != null) {
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.checkBox, position, items.get(position).cardName);
                }
            });
        }
    }


    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout rootLayout;
        private RelativeLayout itemLayout;
        private CheckBox checkBox;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dialog_exchange);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_dia_exchange);
            nameView = (TextView) itemView.findViewById(R.id.tv_dia_exchange);
            checkBox = (CheckBox) itemView.findViewById(R.id.btn_dia_exchange);
        }
    }

    public interface OnItemSelectListener {
        void onItemClick(View v, int position, String name);
    }
}
