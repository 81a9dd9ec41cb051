package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager turned only by setCurrentItem (the tabs above it): swipes are left to the pages,
 * whose charts and lists take horizontal touches.
 */
public class NxeViewPager extends ViewPager {
    public NxeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
