/*
 * Lists product review history, one row per ProductDiscussHistoryVo, showing the order id, product
 * name, review text, reward count, times and any attached pictures. RecyclerView's create and bind
 * callbacks forward to createHolder and bindHolder, and setItems replaces the list and redraws.
 * Pictures come from a comma-separated imgUrl string, and each one is inflated as its own child
 * view inside the holder's picture layout.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.renwu.GoodStartBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class DiscussHistoryAdapter extends RecyclerView.Adapter {
    private Activity activity;

    /**
     * Public, but only setItems also notifies the RecyclerView. Direct edits show on screen only
     * after some notify call.
     */
    public ArrayList<GoodStartBean.ProductDiscussHistoryVo> items = new ArrayList<>();

    public DiscussHistoryAdapter(Activity activity) {
        this.activity=activity;

    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_days_detail_action,parent,false));
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        GoodStartBean.ProductDiscussHistoryVo item=items.get(position);
        holder.timeView.setText(item.createTime);
        holder.yunFuBaoView.setText("+ 消费值:"+" "+item.counts);
        holder.idView.setText("订单编号: "+item.orderProductId);
        // The title labels are rewritten on every bind, together with the values beside them.
        holder.nameTitleView.setText("宝贝名称: ");
        holder.nameView.setText(item.productName);
        holder.contentTitleView.setText("评价内容: ");
        holder.contentView.setText(item.discussContent);
        holder.pjTimeView.setText("评价时间: "+item.hasGetTime);
        // a recycled holder may still carry the pictures of a previous item
        holder.picLayout.removeAllViews();
        // A null or empty imgUrl adds no pictures. split drops trailing empty strings, so
        // "a.jpg,b.jpg," yields two picture views, while "a.jpg,,b.jpg" yields three, the middle
        // one with an empty url.
        if (item.imgUrl!=null&&!item.imgUrl.equals("")){
            String[] imgUrls=item.imgUrl.split(",");
            holder.picLayout.setVisibility(View.VISIBLE);
            for (String url : imgUrls) {
                // Each picture view is inflated against picLayout only to get its layout params,
                // then attached explicitly by addView.
                View v=LayoutInflater.from(activity).inflate(R.layout.item_renwu_pingjia_pic,holder.picLayout,false);
                ImageUtils2.displayImage(activity,v,url);
                holder.picLayout.addView(v);
            }
            holder.picLayout.invalidate();
        }
    }

    /**
     * Replaces the whole list and rebinds every visible row through notifyDataSetChanged.
     */
    public void setItems(ArrayList<GoodStartBean.ProductDiscussHistoryVo> items) {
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

        public TextView timeView;
        public TextView yunFuBaoView;
        public TextView idView;
        public TextView nameTitleView;
        public TextView nameView;
        public TextView contentTitleView;
        public TextView contentView;
        public TextView pjTimeView;
        public LinearLayout picLayout;

        /**
         * Each child is looked up once per holder, so bindHolder never searches the row again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            timeView=(TextView)itemView.findViewById(R.id.tvTime);
            yunFuBaoView=(TextView)itemView.findViewById(R.id.tvYunFuBao);
            idView=(TextView)itemView.findViewById(R.id.tvId);
            nameTitleView=(TextView)itemView.findViewById(R.id.tvNameTitle);
            nameView=(TextView)itemView.findViewById(R.id.tvNameInfo);
            contentTitleView=(TextView)itemView.findViewById(R.id.tvContentTitle);
            contentView=(TextView)itemView.findViewById(R.id.tvContentInfo);
            pjTimeView=(TextView)itemView.findViewById(R.id.tvPJTime);
            picLayout=(LinearLayout)itemView.findViewById(R.id.lltPic);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
