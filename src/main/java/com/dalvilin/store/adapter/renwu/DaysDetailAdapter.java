/*
 * Shows a list of daily store activities, one row per AllDailyActivityVos, and opens
 * RenwuDaysDetailActionActivtiy for the row whose join button is tapped. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createHolder and bindHolder.
 * bindHolder fills the icon, name, end time and claim state from the item and wires the click. The
 * list is filled only through setItems, and the shop id given to the constructor travels with
 * every launch.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuDaysDetailActionActivtiy;
import com.dalvilin.store.bean.renwu.RenwuDaysStoreMissionListBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class DaysDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private String shopId;

    /**
     * Adapter-owned list: setItems copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setItems is called again.
     */
    private ArrayList<RenwuDaysStoreMissionListBean.AllDailyActivityVos> items = new ArrayList<>();

    public DaysDetailAdapter(Activity activity,String shopId) {
        this.activity=activity;
        this.shopId=shopId;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_fragment_days_time_detail,parent,false));
        return holder;
    }

    public void bindHolder(final ViewHolder holder, int position) {
        final RenwuDaysStoreMissionListBean.AllDailyActivityVos item=items.get(position);
        // The divider is hidden only on the last row of a list with two or more items. With one
        // item, position 0 is also the last, so its divider stays visible. Both branches set
        // visibility because a recycled holder keeps whatever its previous row set.
        if (position!=0&&position==items.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        ImageUtils2.displayImage(this.activity,holder.iconView,item.activityIcon);
        holder.nameView.setText(item.activityName);
        // Only the first ten characters of endTime are shown, e.g. the date part of a "yyyy-MM-dd
        // HH:mm:ss" value. A string shorter than ten characters makes substring throw.
        if(item.endTime!=null){
            holder.timeView.setText("结束时间: "+item.endTime.substring(0,10));
        }else{
            holder.timeView.setText("结束时间："+"永久有效");
        }
        // A claimed activity (hasGet == 1) is shown grey and unchecked. An unclaimed one with
        // counts is shown orange and checked with the value. When neither holds, typeView is
        // cleared and unchecked.
        if (item.hasGet==1){
            holder.typeView.setChecked(false);
            holder.typeView.setTextColor(Color.parseColor("#666666"));
            holder.typeView.setText("已领取");
        }else if(item.counts!=null){
            holder.typeView.setChecked(true);
            holder.typeView.setTextColor(Color.parseColor("#fd751a"));
            holder.typeView.setText("+"+item.counts+"消费值");
        }else{
            holder.typeView.setChecked(false);
            holder.typeView.setText("");
        }

        // A new listener is set on every bind, replacing the previous row's listener. It captures
        // this row's item, so the launch carries this row's ids.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, RenwuDaysDetailActionActivtiy.class);
                intent.putExtra("activityId",item.activityId);
                intent.putExtra("type",item.activityType);
                // time and yunfubao are put only when present, so the target activity finds no
                // such extra for a null endTime or null counts.
                if (item.endTime!=null){
                    intent.putExtra("time",item.endTime.substring(0,10));
                }
                if (item.counts!=null){
                    intent.putExtra("yunfubao",item.counts);
                }
                // The key is spelled shoreId, and the receiving activity must read the same key.
                intent.putExtra("shoreId",shopId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Clears and refills the list, then notifyDataSetChanged rebinds every visible row. Passing
     * null makes addAll throw.
     */
    public void setItems(ArrayList<RenwuDaysStoreMissionListBean.AllDailyActivityVos> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder)holder,position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private CheckedTextView typeView;
        private Button joinButton;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView=(ImageView)itemView.findViewById(R.id.ivIcon);
            nameView=(TextView)itemView.findViewById(R.id.tvName);
            timeView=(TextView)itemView.findViewById(R.id.tvTime);
            typeView=(CheckedTextView)itemView.findViewById(R.id.ctvType);
            joinButton=(Button)itemView.findViewById(R.id.btnJoin);
            lineView=itemView.findViewById(R.id.line);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
