/*
 * Shows category tabs as a single-selection row, drawing the selected tab in different colors and
 * reporting taps on other tabs to a listener. setTabs fills the list only once. A tap on an
 * unselected tab calls the listener with that tab's id, moves the isSelect flag to it and redraws
 * all rows.
 */
package com.dalvilin.store.adapter.l;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.ZengZhiQuBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 *  分类标签适配器
 *
 */

public class CategoryTabAdapter extends RecyclerView.Adapter<CategoryTabAdapter.TabViewHolder> {

    private Activity activity;
    /**
     * Holds the same bean objects the caller passed, so the isSelect changes made on a tap are
     * visible to anyone else holding those beans.
     */
    private ArrayList<ZengZhiQuBean.SysCategoryVo> tabs = new ArrayList<>();

    private OnTabClickListener listener; // 标签点击事件监听器


    public CategoryTabAdapter(Activity activity, OnTabClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    public void setTabs(ArrayList<ZengZhiQuBean.SysCategoryVo> tabs) {
       // Tabs are added only while the list is empty, so after the first non-empty load every
       // later call changes nothing.
       if (this.tabs.size()==0){
           this.tabs.addAll(tabs);
           notifyDataSetChanged();
       }

    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_zeng_zhi_qu_tab, parent, false);
        TabViewHolder holder = new TabViewHolder(itemView);
        return holder;
    }



    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        final ZengZhiQuBean.SysCategoryVo tab = tabs.get(position);
        holder.tabText.setText(tab.title);

        // Background and text color follow the bean's isSelect flag, so rebinding alone is enough
        // to redraw the selection.
        if (tab.isSelect){
            holder.tabText.setBackgroundResource(R.drawable.shape_ff5041_7dprd_solid_ff5041);
            holder.tabText.setTextColor(Color.parseColor("#ffffff"));
        }else {
            holder.tabText.setBackgroundResource(R.drawable.shape_ffedec_7dprd_solid_ffedec);
            holder.tabText.setTextColor(Color.parseColor("#fe8379"));
        }

        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected tab does nothing. Otherwise, with three tabs and tab 0
                // selected, tapping tab 2 sends tab 2's id to the listener and leaves the flags
                // false, false, true. notifyDataSetChanged then rebinds every row with new colors
                // and fresh listeners.
                if (!tab.isSelect){
                    if (listener!=null){
                        listener.onClick(tab.id);
                    }
                    for (int i = 0; i < tabs.size(); i++) {
                        tabs.get(i).isSelect = false;
                        if (position==i){
                            tabs.get(i).isSelect = true;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }


    /**
     *  Holder
     */

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView tabText;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.tabText = (TextView) itemView.findViewById(R.id.tvType);
            AutoUtils.auto(itemView);
        }
    }


    /**
     *  标签点击事件监听器
     */

    public interface OnTabClickListener{
        void onClick(String tagId);
    }


}
