/*
 * Shows up to three service tags taken from one "|"-separated string, each cut to the text before
 * a full-width colon. setServiceText must run before the RecyclerView asks for the count, because
 * titles is assigned only there.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ServiceTagAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private String[] titles;

    public ServiceTagAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setServiceText(String text) {
        // The brackets make | a literal character instead of regex alternation. For example,
        // "A：x|B：y|C：z|D" gives four pieces, of which getItemCount exposes three, shown as "A",
        // "B" and "C".
        titles = text.split("[|]");
        notifyDataSetChanged();
    }

    public ServiceViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        final ServiceViewHolder holder = new ServiceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_service_main, parent, false));
        return holder;
    }

    /**
     * Binds one piece; a piece with no colon is shown whole, because split then returns it
     * unchanged as element 0.
     */
    public void bindViewHolder(final ServiceViewHolder holder, int position) {
        // show only the part before the full-width colon
        holder.title.setText(titles[position].split("[：]")[0]);
    }

    @Override
    public int getItemCount() {
        // at most three service tags are shown
        return titles.length <= 3 ? titles.length : 3;
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView title;


        public ServiceViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv_zhengpin);
            AutoUtils.auto(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ServiceViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

}
