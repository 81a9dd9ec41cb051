/*
 * Draws the standard horizontal progress bar. When an indicator drawable is set, it also draws
 * that drawable above the bar at the progress point, with the whole-number percentage centred
 * inside it.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with an indicator drawable riding above the progress point, showing
 * the percentage. offset shifts the indicator left, in pixels.
 */
public class UpdateProgressBar extends ProgressBar {
    private Drawable indicator;
    private int offset;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24);
    }

    public void setmDrawableIndicator(Drawable indicator) {
        this.indicator = indicator;
        // Top padding becomes the indicator's bounds height, pushing the bar below it, so the
        // bounds must be set before this call.
        setPadding(getPaddingLeft(), indicator.getBounds().height(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator == null) return;
        Rect b = indicator.getBounds();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer math: a 400 px track, progress 30 of 100, left padding 10, an indicator 60 wide
        // and offset 0 give 10 + 120 - 30 = 100.
        int x = getPaddingLeft() + (getMax() > 0 ? w * getProgress() / getMax() : 0) - b.width() / 2 - offset;
        // Clamped so the indicator stays wholly inside the view at 0% and 100%.
        x = Math.max(0, Math.min(getWidth() - b.width(), x));
        canvas.save();
        canvas.translate(x, 0);
        indicator.draw(canvas);
        // The percentage rounds down, so progress 2 of 3 shows 66%.
        canvas.drawText((getMax() > 0 ? getProgress() * 100 / getMax() : 0) + "%", b.width() / 2f,
                b.height() / 2f + textPaint.getTextSize() / 3, textPaint);
        canvas.restore();
    }
}
