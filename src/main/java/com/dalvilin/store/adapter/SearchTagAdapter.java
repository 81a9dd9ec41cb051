/*
 * Shows the initial search keywords as tappable tags. setKeywords replaces the whole list and
 * refreshes, and onBindViewHolder puts each keyWord on its tag's text view. A tap on the text
 * reports the tag's position and SelectKeyWordBean to the OnTagClickListener.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.search.SelectKeyWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化标签分组
 */
public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.TagViewHolder> {

    private Context context;
    /**
     * Owned list, refilled by copying in setKeywords, so later changes to the caller's list do not
     * affect the display.
     */
    private List<SelectKeyWordBean> keywords = new ArrayList<>();
    private SearchTagAdapter.OnTagClickListener itemClickListener;

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(ArrayList<SelectKeyWordBean> keywords) {
        this.keywords.clear();
        this.keywords.addAll(keywords);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public SearchTagAdapter.TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTagAdapter.TagViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_search_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final SearchTagAdapter.TagViewHolder holder, final int position) {
        holder.nameText.setText(keywords.get(position).keyWord);

        //列表点击
        if (itemClickListener != null) {
            // The listener sits on the text view rather than the whole row, so only taps on the
            // text count. Rows bound before a listener was set do not react to taps.
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onTagClick(view, position, keywords.get(position));
                }
            });

        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.btnName);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

    public void setOnTagClickListener(SearchTagAdapter.OnTagClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表点击监听
     */
    public interface OnTagClickListener {
        /**
         * Receives the tapped text view, the position captured at bind time and the keyword bean.
         */
        void onTagClick(View view, int position, SelectKeyWordBean keyword);
    }
}
