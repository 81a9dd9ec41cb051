/*
 * Lays out one TextView per label from left to right, wrapping to a new row when the next label
 * plus the word margin would pass the available width, with an optional cap on the number of rows.
 * The styling read in the constructor is applied to every label that setLabels creates. onMeasure
 * and onLayout run the same wrapping rule: the first sizes the view and the second places the
 * children. Labels past the row cap are counted in neither pass and are laid out with empty
 * bounds.
 */
package com.dalvilin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.base.R;

import java.util.List;

/**
 * Text labels laid out in rows that wrap, styled by the labels_view attributes.
 */
public class LabelsView extends ViewGroup {
    private int textColor;
    private float textSize;
    private int background;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int wordMargin;
    private int lineMargin;
    private int maxLine;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.labels_view);
        textColor = a.getColor(R.styleable.labels_view_labelTextColor, Color.BLACK);
        // The 12sp default is turned into pixels here, and setLabels passes COMPLEX_UNIT_PX so the
        // size is not scaled a second time.
        textSize = a.getDimension(R.styleable.labels_view_labelTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        background = a.getResourceId(R.styleable.labels_view_labelBackground, 0);
        paddingLeft = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingLeft, 0);
        paddingTop = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingTop, 0);
        paddingRight = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingRight, 0);
        paddingBottom = a.getDimensionPixelOffset(R.styleable.labels_view_labelTextPaddingBottom, 0);
        wordMargin = a.getDimensionPixelOffset(R.styleable.labels_view_wordMargin, 0);
        lineMargin = a.getDimensionPixelOffset(R.styleable.labels_view_lineMargin, 0);
        // A maxLine of 0, the default, means there is no row limit.
        maxLine = a.getInteger(R.styleable.labels_view_maxLine, 0);
        a.recycle();
    }

    /**
     * Replaces all labels.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        // labels must not be null; an empty list leaves the view with no children.
        for (String label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (background != 0) {
                view.setBackgroundResource(background);
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width available for labels inside the padding. A label wider than this still
        // gets a row of its own, because a break happens only when the row already holds
        // something.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Example: with maxWidth 200, wordMargin 10 and widths 80, 80 and 50, the first row is
            // 80, then 80 + 10 + 80 = 170, then 170 + 10 + 50 = 230 > 200, so the 50 starts row
            // two.
            if (lineWidth > 0 && lineWidth + wordMargin + child.getMeasuredWidth() > maxWidth) {
                // When the row cap is reached the loop stops, so the later labels add neither
                // width nor height.
                if (maxLine > 0 && lines == maxLine) {
                    break;
                }
                lines++;
                height += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + child.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth);
        }
        // Adds the last row's height, because the loop only adds a row's height when that row is
        // closed.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // x already includes the word margin after the previous label, so this test matches
            // onMeasure's lineWidth + wordMargin + width check, but against the laid-out width.
            if (full || x > getPaddingLeft() && x + w > maxRight) {
                // Once one label overflows the last allowed row, full stays true, so every later
                // label is hidden as well, even one that would fit.
                if (full || maxLine > 0 && lines == maxLine) {
                    // Labels beyond the last allowed row are not shown.
                    full = true;
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
