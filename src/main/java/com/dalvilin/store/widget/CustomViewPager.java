package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    /**
     * arraylist of view order
     */
    private ArrayList<Integer> drawingOrder = new ArrayList<>();

    /**
     * map of order position
     */
    private SparseArray<Integer> orderByPosition = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // let children draw into the padding and disable over scroll
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The order is rebuilt at the start of each drawing pass (i == 0), or when the child count
        // changed since the last build.
        if (i == 0 || orderByPosition.size() != childCount) {
            drawingOrder.clear();
            orderByPosition.clear();
            // calculate difference between center of pager and every child
            int centerX = getCenterX(this);
            for (int j = 0; j < childCount; j++) {
                int differenceX = Math.abs(centerX - getCenterX(getChildAt(j)));
                // Distances are used as map keys, so a tie is bumped by one to keep one position
                // per key.
                if (orderByPosition.get(differenceX) != null) {
                    // add +1 to prevent occurrence of same order number
                    differenceX += 1;
                }
                drawingOrder.add(differenceX);
                // mapping order and position
                orderByPosition.append(differenceX, j);
            }
            // sort drawing order
            Collections.sort(drawingOrder);
        }
        // Distances are sorted ascending and read from the end, so the farthest child draws first
        // and the closest draws last, on top. Example: distances 0, 300 and 300 become 0, 300 and
        // 301, giving the order 301, 300, 0.
        return orderByPosition.get(drawingOrder.get(childCount - 1 - i));
    }

    private int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
