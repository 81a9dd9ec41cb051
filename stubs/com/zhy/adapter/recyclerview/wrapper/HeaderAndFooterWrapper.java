// Stand-in for the zhy recycler adapters (baseAdapter): wraps an adapter and shows footer views after its rows, each across the whole grid width.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_TYPE = 200000;
    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) { inner = adapter; }

    public void addFootView(View view) { footers.add(view); }

    private boolean isFooter(int position) { return position >= inner.getItemCount(); }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? FOOTER_TYPE + position - inner.getItemCount() : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType >= FOOTER_TYPE ? new ViewHolder(footers.get(viewType - FOOTER_TYPE)) : inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() { return inner.getItemCount() + footers.size(); }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            // Every non-footer row gets span 1 here, while the library keeps any span lookup
            // already set on the grid for those rows. The library also passes this call on to the
            // wrapped adapter, which this stub does not.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) { return isFooter(position) ? grid.getSpanCount() : 1; }
            });
        }
    }
}
