// Stand-in for PullLoadMoreRecyclerView (wuxiaolong): a SwipeRefreshLayout around a RecyclerView. Pulling down calls onRefresh; scrolling to the last item calls onLoadMore once, until setPullLoadMoreCompleted.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {
    public interface PullLoadMoreListener {
        void onRefresh();
        void onLoadMore();
    }

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private boolean pushEnable = true, loading;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipe = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipe.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null && !loading) { loading = true; listener.onRefresh(); }
                else swipe.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (dy > 0 && pushEnable && !loading && listener != null && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() { return recyclerView; }
    public void setAdapter(RecyclerView.Adapter adapter) { recyclerView.setAdapter(adapter); }
    public void setLinearLayout() { recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); }
    public void setGridLayout(int spanCount) { recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount)); }
    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) { this.listener = listener; }
    public void setPullRefreshEnable(boolean enable) { swipe.setEnabled(enable); }
    public void setPushRefreshEnable(boolean enable) { pushEnable = enable; }
    public void scrollToTop() { recyclerView.scrollToPosition(0); }

    /**
     * The library also hides its load-more footer here. This stub has no footer, so nothing shows
     * at the bottom of the list while onLoadMore runs.
     */
    public void setPullLoadMoreCompleted() {
        loading = false;
        swipe.setRefreshing(false);
    }
}
