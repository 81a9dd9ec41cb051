/*
 * A Chronometer that forwards every window visibility change to the base class as VISIBLE, so the
 * base class never receives the value the system actually reports for its window.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class ChronometerView extends Chronometer {

    public ChronometerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChronometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChronometerView(Context context) {
        super(context);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // 始终按可见处理
        super.onWindowVisibilityChanged(VISIBLE);
    }
}
