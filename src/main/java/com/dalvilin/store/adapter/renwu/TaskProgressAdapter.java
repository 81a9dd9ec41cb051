/*
 * Lists the conditions of one limited task, one row per TaskProgres, each with a name, an optional
 * completion text and a progress bar. The row's task type decides whether two controls are shown.
 * The detail link opens RenwuMissionListActivity with that type and the adapter's taskId. The
 * action button calls the OnTaskActionListener. setTasks replaces the list and redraws, and the
 * RecyclerView callbacks forward to createHolder and bindHolder.
 */
package com.dalvilin.store.adapter.renwu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuMissionListActivity;
import com.dalvilin.store.bean.renwu.FindUserTaskActivityInfoBean;

import java.util.ArrayList;

public class TaskProgressAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private String taskId;

    private OnTaskActionListener listener;

    private ArrayList<FindUserTaskActivityInfoBean.TaskProgres> tasks = new ArrayList<>();

    public TaskProgressAdapter(Activity activity,String taskId,OnTaskActionListener listener) {
        this.activity=activity;
        this.taskId=taskId;
        this.listener=listener;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_renwu_limit_detail_tiaojian,parent,false));

        return holder;
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // Only the last row gets the special background. Every other row restores the background
        // saved in its holder, because a recycled holder may still carry the last-row background.
        if(position==tasks.size()-1){
            holder.rootLayout.setBackgroundResource(R.drawable.renwu_limit_detail_bg);
        }else{
            holder.rootLayout.setBackgroundDrawable(holder.defaultBackground);
        }
        final FindUserTaskActivityInfoBean.TaskProgres task=tasks.get(position);
        holder.titleView.setText(task.taskName);
        if (task.taskCompletion!=null){
            holder.infoView.setText(task.taskCompletion);
        }else{
            holder.infoView.setText("");
        }
        // The bar shows completedCount over condition as a percentage, capped at 100. For example,
        // 3 of 2 gives 1.5, which becomes 1 and so 100, while 1 of 4 gives 0.25 and so 25.
        Double d=task.completedCount/task.condition;
        if (d*100>100){
            d=Double.valueOf(1);
        }
        holder.progressBar.setProgress((int) (d*100));

        // Ranges of the parsed type: 6 to 8 hide the detail link but show the button; 9 to 15 hide
        // both; 16 and 17 show the link but hide the button; any other number shows both. A null
        // type hides both, and a non-numeric type makes Integer.valueOf throw.
        if (task.taskType!=null){
            if (Integer.valueOf(task.taskType)<=15&&Integer.valueOf(task.taskType)>=6){
                holder.detailView.setVisibility(View.GONE);
            }else{
                holder.detailView.setVisibility(View.VISIBLE);
            }
            if ((Integer.valueOf(task.taskType)<=15&&Integer.valueOf(task.taskType)>=9)){
                holder.actionButton.setVisibility(View.GONE);
            }else if(Integer.valueOf(task.taskType)==17||Integer.valueOf(task.taskType)==16){
                holder.actionButton.setVisibility(View.GONE);
            }else{
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }else{
            holder.detailView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }
        // The listener is optional. A null listener makes the button do nothing, and onAction is
        // told nothing about which row was tapped.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onAction();
                }
            }
        });
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked again at tap time, so a null-type row never launches, even
                // if the link were visible.
                if (task.taskType!=null){
                    Intent intent=new Intent(activity, RenwuMissionListActivity.class);
                    intent.putExtra("taskType",task.taskType);
                    intent.putExtra("taskId",taskId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void setTasks(ArrayList<FindUserTaskActivityInfoBean.TaskProgres> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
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

        public Button actionButton;
        public LinearLayout rootLayout;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView infoView;
        public TextView detailView;
        /**
         * The row's background as inflated, kept so non-last rows can go back to it after
         * recycling.
         */
        public Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            actionButton=(Button)itemView.findViewById(R.id.btnAction);
            rootLayout=(LinearLayout) itemView.findViewById(R.id.lltroot);
            // Read right after lookup and before any bind, so it is the layout's own background,
            // not the last-row one.
            defaultBackground=rootLayout.getBackground();
            titleView=(TextView)itemView.findViewById(R.id.tvTitle);
            progressBar=(ProgressBar)itemView.findViewById(R.id.progress);
            infoView=(TextView)itemView.findViewById(R.id.tvInfo);
            detailView=(TextView)itemView.findViewById(R.id.tvDetail);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * Callback for a row's action button. It carries no position or task, so every row triggers
     * the same action.
     */
    public interface OnTaskActionListener{
        public void onAction();
    }
}
