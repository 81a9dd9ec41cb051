/*
 * Measures the RecyclerView to the summed size of all its items along the layout axis, rather than
 * to the space the parent offers. Each item is taken from the recycler, measured and given back.
 * An EXACTLY parent spec on either axis still overrides the computed value, and with no items both
 * sides are 0 unless exact.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FullyLinearLayoutManager";
    /**
     * Scratch pair that measureChild fills with width then height, margins included. It is reused
     * for every item.
     */
    private int[] childSize;

    public FullyLinearLayoutManager(Context context) {
        super(context);
        childSize = new int[2];
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        childSize = new int[2];
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec){
        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        for(int i = 0; i < this.getItemCount(); i++){
            // Items are measured against UNSPECIFIED specs, so their size is not capped by the
            // parent.
            this.measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // Horizontal: widths add up and the height is the first item's. Vertical: heights add
            // up and the width is the first item's. Example: three vertical items 40, 60 and 50
            // high give a height of 150.
            if(this.getOrientation() == HORIZONTAL){
                width += childSize[0];
                if(i == 0){
                    height = childSize[1];
                }
            }else{
                height += childSize[1];
                if(i == 0){
                    width = childSize[0];
                }
            }
        }
        // Only EXACTLY overrides; under AT_MOST the summed size is kept even when it is larger
        // than the limit.
        if(widthMode == View.MeasureSpec.EXACTLY){
            width = widthSize;
        }
        if(heightMode == View.MeasureSpec.EXACTLY){
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize){
		// An exception while fetching or measuring an item is printed. childSize then keeps the
		// values of the previous item, and the caller uses them for this position.
		try {
			View view = recycler.getViewForPosition(position);
			if(view != null){
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
				int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
				int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height);
				view.measure(childWidthSpec, childHeightSpec);
				childSize[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
				childSize[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
				// Gives the view back so the recycler can reuse it during layout.
				recycler.recycleView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
