// Stand-in for XTabLayout (androidkun): a row of text tabs, from TabItem children in the layout or from a ViewPager's page titles; one tab is selected at a time, shown in red with a line under it (the app sets no tab colours).
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabItem;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    public final class Tab {
        private final TextView view;

        Tab(CharSequence text) {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{SELECTED, 0xff666666}));
            view.setText(text);
            view.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) { select(); }
            });
        }

        public Tab setText(CharSequence text) { view.setText(text); return this; }
        public int getPosition() { return tabs.indexOf(this); }
        public void select() { selectTab(getPosition()); }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private ViewPager pager;
    private int selected = -1;
    private static final int SELECTED = 0xffff5041;
    private final Paint indicator = new Paint();

    /**
     * This stub reads no layout attributes, so tab text colours, indicator colour and the 2dp
     * indicator height stay fixed; the library takes them from its own XML attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) { super(context, attrs); indicator.setColor(SELECTED); }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0) return;
        View tab = tabs.get(selected).view;
        canvas.drawRect(tab.getLeft(), getHeight() - 2 * getResources().getDisplayMetrics().density, tab.getRight(), getHeight(), indicator);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) addTab(((TabItem) child).text);
        else super.addView(child, index, params);
    }

    private void addTab(CharSequence text) {
        Tab tab = new Tab(text);
        tabs.add(tab);
        super.addView(tab.view, -1, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (selected < 0) selectTab(0);
    }

    public Tab getTabAt(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }
    public int getSelectedTabPosition() { return selected; }
    public void setOnTabSelectedListener(OnTabSelectedListener listener) { this.listener = listener; }
    /** Tabs always share the width equally. */
    public void setTabGravity(int gravity) {}

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        for (Tab tab : tabs) removeView(tab.view);
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(adapter.getPageTitle(i));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { selectTab(position); }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) return;
        int old = selected;
        selected = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).view.setSelected(i == position);
        invalidate();
        if (pager != null && pager.getCurrentItem() != position) pager.setCurrentItem(position);
        if (listener == null) return;
        if (old == position) listener.onTabReselected(tabs.get(position));
        else {
            if (old >= 0) listener.onTabUnselected(tabs.get(old));
            listener.onTabSelected(tabs.get(position));
        }
    }
}
