// Stand-in for FlycoTabLayout's SlidingTabLayout: a row of text tabs for a ViewPager's page titles; tapping a tab shows its page and the current page's tab is selected, shown in red with a line under it (the app sets no tab colours).
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager pager;
    private int selected = -1;
    private static final int SELECTED = 0xffff5041;
    private final Paint indicator = new Paint();

    /**
     * The tl_ attributes the library reads from XML (colours, indicator size, tab padding and
     * widths) are not read here, so the tab colours and indicator are fixed.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) { super(context, attrs); indicator.setColor(SELECTED); }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{SELECTED, 0xff666666}));
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) { pager.setCurrentItem(page); }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Only a completed page selection moves the mark; the library also follows onPageScrolled,
        // so its indicator slides along with the swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { mark(position); }
        });
        mark(viewPager.getCurrentItem());
    }

    private void mark(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0 || selected >= getChildCount()) return;
        View tab = getChildAt(selected);
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * getResources().getDisplayMetrics().density, tab.getRight(), getHeight(), indicator);
    }
}
