package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Gaps between RecyclerView items, filled with one colour. Modes: 0 a line under each item of a
 * vertical list, 1 a gap after each item of a horizontal list, 2 equal gaps between grid cells,
 * 3 grid cells with separate column and row gaps. Int sizes are pixels, String sizes dp. The
 * colour is a colour resource id or a colour value.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mode, colGap, rowGap;
    private final Paint paint = new Paint();

    public ListDividerItemDecoration(Context context, int mode) {
        this(context, mode, "2");
    }

    public ListDividerItemDecoration(Context context, int mode, String dp) {
        this(context, mode, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Float.parseFloat(dp), context.getResources().getDisplayMetrics()), 0xffeeeeee);
    }

    public ListDividerItemDecoration(Context context, int mode, int size, int color) {
        this(context, mode, size, size, color);
    }

    public ListDividerItemDecoration(Context context, int mode, int colGap, int rowGap, int color) {
        this.mode = mode;
        this.colGap = colGap;
        this.rowGap = rowGap;
        // Resource ids are positive; opaque colour values are negative ints.
        paint.setColor(color > 0 ? ContextCompat.getColor(context, color) : color);
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        if (mode == 0) {
            out.set(0, 0, 0, rowGap);
        } else if (mode == 1) {
            out.set(0, 0, colGap, 0);
        } else {
            int span = 1, index = 0, size = 1;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                index = lp.getSpanIndex();
                size = lp.getSpanSize();
            }
            // Each cell gives up the same total width, so columns stay equal.
            out.set(index * colGap / span, 0, colGap - (index + size) * colGap / span, rowGap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int l = v.getLeft() - lm.getLeftDecorationWidth(v), r = v.getRight() + lm.getRightDecorationWidth(v);
            c.drawRect(l, v.getBottom(), r, v.getBottom() + lm.getBottomDecorationHeight(v), paint);
            c.drawRect(l, v.getTop(), v.getLeft(), v.getBottom(), paint);
            c.drawRect(v.getRight(), v.getTop(), r, v.getBottom(), paint);
        }
    }
}
