/*
 * Shows system notices in a RecyclerView. setNotices replaces the whole list each time. Binding
 * fills title, digest and time and loads the icon through Glide into a target kept on the holder.
 * The loaded drawable becomes the icon view's background. Tapping a row hands the notice's
 * clickUrl to NavigationUtils.navigate.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.SystemNoiceModleBean;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<SystemNoiceModleBean> notices = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindNoticeViewHolder((SystemNoticeViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    public SystemNoticeAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces rather than appends: earlier notices are dropped before the new ones are copied in.
     */
    public void setNotices(List<SystemNoiceModleBean> notices) {
        this.notices.clear();
        this.notices.addAll(notices);
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return notices.size();
    }

    public SystemNoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        return new SystemNoticeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_system_announcement, parent, false));
    }

    public void bindNoticeViewHolder(final SystemNoticeViewHolder holder, int position) {
        final SystemNoiceModleBean bean = notices.get(position);

        holder.titleView.setText(bean.title);
        holder.digestView.setText(bean.digest);

        // Clears the Glide request a recycled holder started for an earlier row. Without it, a
        // slower earlier image could arrive late and land on this row.
        if (holder.iconTarget != null) {
            com.bumptech.glide.Glide.with(activity).clear(holder.iconTarget);
        }
        // Blanks the icon first so the previous row's image does not show while the new one loads.
        holder.iconView.setBackground(null);
        // The target is stored on the holder so the next bind of this holder can clear it. The
        // resource arrives untyped and is cast to Drawable.
        holder.iconTarget = com.bumptech.glide.Glide.with(activity)
                .load(bean.icon)
                .into(new com.bumptech.glide.request.target.SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        applyResource((Drawable) resource, transition);
                    }

                    public void applyResource(final Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // Activity.runOnUiThread runs the action at once when already on the main
                        // thread, and otherwise posts it there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.iconView.setBackground(resource);
                            }
                        });
                    }
                });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigate(activity, 1, bean.clickUrl);
            }
        });

        holder.timeView.setText(bean.createTime);

    }

    class SystemNoticeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView timeView;
        TextView titleView;
        TextView digestView;
        ImageView iconView;
        /**
         * Last Glide target started for this holder. It stays null until the first bind.
         */
        com.bumptech.glide.request.target.Target iconTarget;


        public SystemNoticeViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.lltLogisticsInfo);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            digestView = (TextView) itemView.findViewById(R.id.tvInfo);
            iconView = (ImageView) itemView.findViewById(R.id.ivIcon);

            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);

        }
    }
}
