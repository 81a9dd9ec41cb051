/*
 * Forwards each scroll-position change of a NestedScrollView to one optional listener, after the
 * base class has handled it, so callers can track the current offset.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports every scroll change to a ScrollViewListener.
 */
public class ObServableScrollView extends NestedScrollView {
    /**
     * Null until set; while null, scroll changes are not reported.
     */
    private ScrollViewListener scrollViewListener;

    public ObServableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after super, so the listener sees the offset already applied.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
