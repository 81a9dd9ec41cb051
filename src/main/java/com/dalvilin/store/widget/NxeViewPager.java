package com.dalvilin.store.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvilin.store.libcommon.widget.NoTouchViewPager;

/**
 * ViewPager turned only by setCurrentItem (the tabs above it): swipes are left to the pages,
 * whose charts and lists take horizontal touches.
 */
public class NxeViewPager extends NoTouchViewPager {
    public NxeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
