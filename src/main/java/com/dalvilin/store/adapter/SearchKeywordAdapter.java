/*
 * Shows keyword suggestions for the text typed into the search box, with the typed text
 * highlighted in each one. setKeywords replaces the list and stores the input together, so every
 * row is highlighted against the same input. A tap on a row reports its position and
 * SelectKeyWordBean to the OnKeywordClickListener.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.search.SelectKeyWordBean;
import com.dalvilin.store.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框输入匹配显示列表
 */
public class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.KeywordViewHolder> {

    private Context context;
    /**
     * Input text the suggestions belong to; only setKeywords sets it, and it is null until then.
     */
    private String keyword;
    private List<SelectKeyWordBean> keywords = new ArrayList<>();
    private SearchKeywordAdapter.OnKeywordClickListener itemClickListener;

    public SearchKeywordAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(List<SelectKeyWordBean> keywords,String inputKeyword) {
        this.keywords.clear();
        this.keywords.addAll(keywords);
        this.keyword=inputKeyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public SearchKeywordAdapter.KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchKeywordAdapter.KeywordViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_goods_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final SearchKeywordAdapter.KeywordViewHolder holder, final int position) {
        // StringUtils.highlightKeyword receives the search_text_key colour, the suggestion text
        // and the stored input, and its result becomes the row text.
        holder.keywordText.setText( StringUtils.highlightKeyword(context.getResources().getColor(R.color.search_text_key), keywords.get(position).keyWord, this.keyword));

        //列表点击
        if (itemClickListener != null) {
            // Attached only when a listener is set at bind time. The tap reports the row container
            // and the position captured at bind time.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onKeywordClick(holder.container, position, keywords.get(position));
                }
            });

        }
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView keywordText;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_search);
            keywordText = (TextView) itemView.findViewById(R.id.tv_search_key);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    public void setOnKeywordClickListener(SearchKeywordAdapter.OnKeywordClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 列表点击监听
     */
    public interface OnKeywordClickListener {
        void onKeywordClick(View view, int position, SelectKeyWordBean selectKeyWordBean);
    }
}
