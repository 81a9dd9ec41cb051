/*
 * Plots each FundDataItem's gains, parsed as a number, against its index across the width. The
 * lowest and highest values are scaled to the bottom and top of a plot area inside a fixed margin.
 * A GestureDetector turns a long press into a selected index; later moves re-pick the nearest
 * point, and release or cancel clears it, each step redrawing the chart. onDraw recomputes the
 * scale and paths from the list on every pass.
 */
package com.dalvilin.store.widget.fundView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of FundDataItem gains by date: horizontal grid lines with their values, the area
 * under the line filled, the broken line itself, and the first and last dates below. A long
 * press shows a crosshair on the nearest point with its date, gains and price until release.
 */
public class FundView extends View {
    /**
     * ROWS grid intervals give ROWS + 1 lines; PAD is the margin in pixels on the left, right and
     * bottom, with half of it on top.
     */
    private static final int ROWS = 4, PAD = 60;
    private List<FundDataItem> items = new ArrayList<>();
    private final Paint brokenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint longPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    /**
     * Index of the long-pressed point, or -1 when none is shown.
     */
    private int pressed = -1;

    public FundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brokenPaint.setStyle(Paint.Style.STROKE);
        brokenPaint.setColor(0xffeb6667);
        innerXPaint.setColor(0xffe5e5e5);
        longPressPaint.setColor(0xff999999);
        fillPaint.setColor(0x33eb6667);
        textPaint.setColor(0xff999999);
        textPaint.setTextSize(24);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                pressed = nearest(e.getX());
                // Keeps the parent from scrolling while the crosshair follows the finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            }
        });
    }

    public Paint getBrokenPaint() {
        return brokenPaint;
    }

    public Paint getInnerXPaint() {
        return innerXPaint;
    }

    public Paint getLongPressPaint() {
        return longPressPaint;
    }

    public void setDataList(List<FundDataItem> items) {
        this.items = items;
        pressed = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        detector.onTouchEvent(e);
        // Moves before a long press are ignored here, so an ordinary drag does not select points.
        if (pressed >= 0 && e.getAction() == MotionEvent.ACTION_MOVE) {
            pressed = nearest(e.getX());
            invalidate();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = -1;
            invalidate();
        }
        return true;
    }

    private int nearest(float x) {
        if (items.size() < 2) return items.isEmpty() ? -1 : 0;
        // Width 720 leaves 600 px between the margins; with 7 items, x 260 gives round(200 / 600 *
        // 6) = 2.
        int i = Math.round((x - PAD) / (getWidth() - 2f * PAD) * (items.size() - 1));
        return Math.max(0, Math.min(items.size() - 1, i));
    }

    private static double value(FundDataItem item) {
        try {
            return Double.parseDouble(item.gains);
        } catch (Exception e) {
            // Gains that fail to parse, including null, plot as 0.
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = PAD, right = getWidth() - PAD, top = PAD / 2f, bottom = getHeight() - PAD;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (FundDataItem item : items) {
            min = Math.min(min, value(item));
            max = Math.max(max, value(item));
        }
        if (items.isEmpty()) min = max = 0;
        // A flat or empty series would divide by zero below; all gains at 2.5 give a range from
        // 1.5 to 3.5.
        if (max - min < 1e-9) { max += 1; min -= 1; }
        for (int r = 0; r <= ROWS; r++) {
            float y = top + (bottom - top) * r / ROWS;
            canvas.drawLine(left, y, right, y, innerXPaint);
            // Row 0 is labelled with max at the top, and row ROWS with min at the bottom.
            canvas.drawText(String.format("%.2f", max - (max - min) * r / ROWS), 0, y - 4, textPaint);
        }
        if (items.isEmpty()) return;
        int n = items.size();
        float[] xs = new float[n], ys = new float[n];
        Path line = new Path(), area = new Path();
        for (int i = 0; i < n; i++) {
            // A single item is centred; otherwise the first and last items sit on the margins.
            xs[i] = n == 1 ? (left + right) / 2 : left + (right - left) * i / (n - 1);
            ys[i] = (float) (bottom - (bottom - top) * (value(items.get(i)) - min) / (max - min));
            // The area starts on the bottom edge under the first point, follows the line, and
            // closes back down at the last x.
            if (i == 0) { line.moveTo(xs[i], ys[i]); area.moveTo(xs[i], bottom); }
            else line.lineTo(xs[i], ys[i]);
            area.lineTo(xs[i], ys[i]);
        }
        area.lineTo(xs[n - 1], bottom);
        area.close();
        canvas.drawPath(area, fillPaint);
        canvas.drawPath(line, brokenPaint);
        canvas.drawText(items.get(0).date, left, bottom + 34, textPaint);
        float w = textPaint.measureText(items.get(n - 1).date);
        canvas.drawText(items.get(n - 1).date, right - w, bottom + 34, textPaint);
        if (pressed >= 0 && pressed < n) {
            canvas.drawLine(xs[pressed], top, xs[pressed], bottom, longPressPaint);
            canvas.drawLine(left, ys[pressed], right, ys[pressed], longPressPaint);
            FundDataItem p = items.get(pressed);
            String label = p.date + "  " + p.gains + "  " + p.price;
            // Centres the label on the point, then clamps it so it stays within the view's width.
            float lx = Math.max(0, Math.min(getWidth() - textPaint.measureText(label), xs[pressed] - textPaint.measureText(label) / 2));
            canvas.drawText(label, lx, top - 6, textPaint);
        }
    }
}
