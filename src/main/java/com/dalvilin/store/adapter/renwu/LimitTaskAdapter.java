/*
 * Lists limited-time tasks, one row per UserTaskActivityInfoVo, with a rounded poster, a progress
 * bar with percent text and the task instructions. Tapping the poster, the button or the whole row
 * opens RenwuLimitDetailActivity for that task's id. Items arrive through setItems, which replaces
 * the list and redraws. RecyclerView's callbacks forward to createHolder and bindHolder.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuLimitDetailActivity;
import com.dalvilin.store.bean.renwu.FindLimitTaskBean;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

public class LimitTaskAdapter extends RecyclerView.Adapter {
    private Activity activity;

    /**
     * Public, but setItems is the path that also notifies the RecyclerView to redraw.
     */
    public ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo> items = new ArrayList<>();

    public LimitTaskAdapter(Activity activity) {
        this.activity=activity;
        
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_fragment_limit_time,parent,false));

        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        final FindLimitTaskBean.UserTaskActivityInfoVo item=items.get(position);
        ImageUtils2.displayRoundImage(item.posterImg,10,3,R.drawable.blank,holder.posterView);
        // Progress above 100 is clamped and written back into the item itself. For example, 130
        // becomes 100, so both the bar and the text show 100%, and the bean keeps the clamped
        // value afterwards.
        if (item.taskProgress>100){
            item.taskProgress=100;
        }
        holder.progressBar.setProgress(item.taskProgress);
        holder.progressText.setText(item.taskProgress+"%");
        holder.newsView.setText(item.taskInstructions);
        // Set visible on every bind, so a recycled holder always shows the button.
        holder.typeButton.setVisibility(View.VISIBLE);
        // All three click targets start the same activity with the same taskId. item is final, so
        // each listener keeps the row it was bound with.
        holder.typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId",item.taskId);
                activity.startActivity(intent);
            }
        });
        holder.posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId",item.taskId);
                activity.startActivity(intent);
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, RenwuLimitDetailActivity.class);
                intent.putExtra("taskId",item.taskId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Clears and refills the list, then rebinds every visible row. Passing null makes addAll
     * throw.
     */
    public void setItems(ArrayList<FindLimitTaskBean.UserTaskActivityInfoVo> items) {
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

        public ImageView posterView;
        public LinearLayout rootLayout;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView newsView;
        public Button typeButton;


        /**
         * Each child is found once per holder. rootLayout is the whole-row click target used in
         * bindHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            posterView=(ImageView) itemView.findViewById(R.id.ivIcon);
            rootLayout=(LinearLayout)itemView.findViewById(R.id.lltRoot);
            progressBar=(ProgressBar)itemView.findViewById(R.id.progress);
            progressText=(TextView)itemView.findViewById(R.id.tvPgNum);
            newsView=(TextView)itemView.findViewById(R.id.tvNews);
            typeButton=(Button)itemView.findViewById(R.id.btnGetType);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }
}
