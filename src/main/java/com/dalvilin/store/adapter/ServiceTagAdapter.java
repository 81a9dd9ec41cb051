/*
 * Shows one row per string tag, using the tag as the row's text, and reports row taps to a
 * ServiceAdapter.OnServiceClickListener. setTags replaces the whole tag list with the entries of
 * the given list.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.GoodsListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ServiceTagAdapter extends RecyclerView.Adapter<ServiceTagAdapter.ServiceHolder> {

    /**
     * The adapter keeps its own list, which setTags clears and refills, so later changes to the
     * caller's list do not reach it.
     */
    private ArrayList<String> tags = new ArrayList<>();

    private Context context;

    private ServiceAdapter.OnServiceClickListener listener;

    public interface ServiceClickListener
    {
       void onServiceClick(View view, int Position, GoodsListBean.getGoods good);
    }

    class ServiceHolder extends RecyclerView.ViewHolder
    {
        ImageView logoImage;
        TextView sendText, detailText;

        public ServiceHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo2);
            sendText = (TextView) itemView.findViewById(R.id.tv_send);
            detailText = (TextView) itemView.findViewById(R.id.tv_detail);

            AutoUtils.auto(itemView);
        }
    }

    public ServiceTagAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Keeps the tags in the given order; an empty list leaves no rows.
     */
    public void setTags(ArrayList<String> tagList)
    {
        this.tags.clear();

        this.tags.addAll(tagList);

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ServiceHolder holder = new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.item_base_service, viewGroup, false));
        return holder;
    }

    /**
     * The click handler captures the index from bind time, and that index is what the listener
     * receives.
     */
    @Override
    public void onBindViewHolder(ServiceHolder holder, final int i) {
        holder.sendText.setText(tags.get(i));
        // A tag row has no goods, so the listener gets null for it.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onServiceClick(view, i, null);
                }
            });
        }
    }

    public void setOnServiceClickListener(ServiceAdapter.OnServiceClickListener clickListener)
    {
        this.listener = clickListener;
    }
}
