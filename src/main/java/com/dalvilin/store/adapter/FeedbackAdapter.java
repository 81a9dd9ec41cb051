/*
 * Shows four fixed feedback categories as checkbox rows and tracks which one the user picked.
 * initDefaultItems fills the list but does not notify the view, so call it before the adapter is
 * attached, or notify afterwards. A checkbox tap informs the listener, records the row in
 * selectedPosition, copies the checkbox state into that item's isselect flag and rebinds all rows.
 * Binding then checks, and shows in white text, only the selected row, and only while its flag is
 * set.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FeedBackBean;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>{
    private Context context;
    private ArrayList<FeedBackBean> items = new ArrayList<>();
    private FeedbackItemClickListener listener;

    /**
     * Public and starting at -1, so no row is checked at first, even though the first default item
     * is created with isselect true.
     */
    public int selectedPosition = -1;
    /**
     * Clears before adding, so repeated calls leave exactly four items rather than duplicates.
     */
    public void initDefaultItems(){
        this.items.clear();
        items.add(new FeedBackBean("功能建议", true));
        items.add(new FeedBackBean  ("体验问题", false));
        items.add(new FeedBackBean("订单问题", false));
        items.add(new FeedBackBean("其他", false));

    }
    public FeedbackAdapter(Context context) {
        this.context = context;
    }


    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback,parent,false));
    }


    @Override
    public void onBindViewHolder(final FeedbackViewHolder holder, final int position) {
        final FeedBackBean item = items.get(position);
        // Only the selected row reads isselect. A tap that unchecks that row stores false, so the
        // row shows unchecked with grey text while still being the selectedPosition.
        if (selectedPosition == position) {
            if (item.isselect) {
                holder.checkBox.setChecked(true);
                holder.contentView.setText(item.content);
                holder.contentView.setTextColor(Color.parseColor("#ffffff"));
                item.isselect = true;
            } else {
                holder.checkBox.setChecked(false);
                holder.contentView.setText(item.content);
                holder.contentView.setTextColor(Color.parseColor("#666666"));
                item.isselect = false;
            }

        } else {
            // Every other row is forced unchecked with grey text, and its isselect flag is left as
            // it was.
            holder.checkBox.setChecked(false);
            holder.contentView.setText(item.content);
            holder.contentView.setTextColor(Color.parseColor("#666666"));
        }


        if (listener != null){
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.checkBox,position);
                    // Runs after the listener, so the listener can still read the previous
                    // selectedPosition. notifyDataSetChanged then rebinds every row, which clears
                    // the check on the previously selected row.
                    selectedPosition = position;
                    // The CheckBox has already toggled itself when onClick runs, so isChecked
                    // gives the new state.
                    if(holder.checkBox.isChecked()) {
                        item.isselect = true;
                    }else{
                        item.isselect = false;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(FeedbackItemClickListener listener) {
        this.listener = listener;
    }

    public interface FeedbackItemClickListener {
        void onItemClick(View view, int position);
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout container;
        private CheckBox checkBox;
        private TextView contentView;

        public FeedbackViewHolder(View itemView) {
            super(itemView);

            container = (FrameLayout) itemView.findViewById(R.id.fl_feedback);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_fb_content);
            contentView = (TextView) itemView.findViewById(R.id.tv_fb_content);

            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);

        }
    }
}
