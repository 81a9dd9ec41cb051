/*
 * Holds a mark from 0 to 5 and draws five ten-point star paths across its width, each clipped to
 * the filled share of its star. A touch maps its x position to a mark and stores it through
 * setStarMark. setStarMark clamps the mark and, in integer mode, rounds it up before redrawing.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; a touch sets the mark (0.5 to 5, whole stars in integer mode), drawn as that many
 * gold stars on grey.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private float starMark;
    private boolean integerMark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(COUNT, mark));
        // Integer mode rounds up: 2.3 becomes 3.0, so any touch inside a star fills that star.
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        // Width 500 and x 230 give 230 * 5 / 500 = 2.3; touches near the left edge give at least
        // 0.5.
        setStarMark(Math.max(0.5f, event.getX() * COUNT / getWidth()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT, r = Math.min(cell, getHeight()) * 0.45f, cy = getHeight() / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices 36 degrees apart, starting straight up, alternate between the outer
                // radius and 0.4 of it.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(0xffdddddd);
            canvas.drawPath(star, paint);
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                // With mark 2.3, star 2 gets fill 0.3 and shows colour over the left 30% of its
                // 2r-wide box.
                canvas.clipRect(cx - r, 0, cx - r + 2 * r * fill, getHeight());
                paint.setColor(0xffffb400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
