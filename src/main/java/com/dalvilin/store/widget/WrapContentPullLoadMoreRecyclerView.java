/*
 * A PullLoadMoreRecyclerView that measures itself tall enough for all its content instead of
 * scrolling within a fixed height.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class WrapContentPullLoadMoreRecyclerView extends PullLoadMoreRecyclerView {


    public WrapContentPullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The largest size a MeasureSpec can hold, with AT_MOST, lets the content report its full
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用最大高度的 AT_MOST 测量，让内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
