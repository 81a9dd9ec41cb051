/*
 * Shows past search keywords from a JSON array as tappable rows in a RecyclerView. setData
 * rebuilds the string list and refreshes the view. bindItem shows each keyword and, when a
 * listener was set beforehand, reports taps with the view, the position and the keyword. Each
 * holder applies AutoUtils sizing once, when its row is created.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录的Adapter
 *
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchViewHolder> {

    /**
     * Plain strings copied out of the last array passed to setData. Later changes to that array do
     * not reach this list.
     */
    private List<String> keywords = new ArrayList<>();

    private Context context;
    private OnSearchItemClickListener listener;

    public SearchHistoryAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Reads every index from 0 up to length(). An entry whose read throws is logged and skipped, so the
     * list can end up shorter than the input.
     */
    public void setData(org.json.JSONArray jsonArray) {
        // Cleared first, so an empty array leaves no rows.
        keywords.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                keywords.add(jsonArray.getString(i));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public SearchViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_new, viewGroup, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SearchViewHolder holder, final int position) {
        // The keyword is captured when the row binds, so a tap reports the text that row was
        // showing.
        final String keyword = keywords.get(position);
        holder.keywordView.setText(keyword);

        // No handler is attached while the listener is null, so setOnSearchItemClickListener must
        // run before rows bind.
        if (listener != null) {
            holder.keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSearchItemClick(view, position, keyword);
                }
            });
        }
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchItemClickListener {
        void onSearchItemClick(View v, int position, String keyword);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView keywordView;

        public SearchViewHolder(View itemView) {
            super(itemView);

            keywordView = (TextView) itemView.findViewById(R.id.btnName);

            // Sizing is applied once, when the holder is built, so rebinding does not scale the
            // row again.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }

}
