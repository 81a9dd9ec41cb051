/*
 * A self-turning banner: setPages installs an adapter that asks the factory for one holder per
 * page and adds one dot per page, and page selection repaints the dots. start and pause schedule
 * or cancel a self-reposting runnable that advances the pager; the running flag lets the cycle
 * stop on detach and resume on reattach. The click listener and dot images take effect whenever
 * they are set, because they are read when used.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager whose pages are built by ItemHolders from a HolderFactory, a row of
 * indicator dots at the bottom, and automatic page turns every delayedTime ms between start()
 * and pause().
 */
public class MZBannerView extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<?> pages = new ArrayList<>();
    private HolderFactory factory;
    private BannerPageClickListener clickListener;
    private int normalRes, selectedRes;
    private int delayedTime = 3000;
    private boolean running;
    /**
     * Wraps from the last page to the first: with 3 pages, item 2 goes to 0. It reposts itself
     * even with one page, so the cycle keeps running and picks up pages given later.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Dots sit bottom-centre over the pager; the 20 margin and the dots' padding are raw
        // pixels.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 20;
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setIndicatorRes(int normal, int selected) {
        normalRes = normal;
        selectedRes = selected;
        showIndicator(pager.getCurrentItem());
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelayedTime(int delayedTime) {
        // Read at each repost, so a new value applies only after the turn already pending.
        this.delayedTime = delayedTime;
    }

    public void setPages(List<?> pages, HolderFactory factory) {
        this.pages = pages;
        this.factory = factory;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, so the adapter always sees the list last given to
                // setPages.
                return MZBannerView.this.pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ItemHolder holder = MZBannerView.this.factory.createHolder();
                View view = holder.createView(getContext());
                holder.bindView(getContext(), position, MZBannerView.this.pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time, so it can be set after the
                        // pages; position is the adapter position.
                        if (clickListener != null) clickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are dropped so there is exactly one dot per page of the new list.
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            indicator.addView(dot);
        }
        showIndicator(0);
    }

    public void start() {
        // Cancelling first leaves only one pending turn, however often start is called.
        pause();
        running = true;
        postDelayed(turn, delayedTime);
    }

    public void pause() {
        running = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops callbacks on a detached view but keeps running set, so onAttachedToWindow restarts
        // the cycle.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) start();
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int res = i == position ? selectedRes : normalRes;
            // Resource 0 means not set yet, so the dots stay blank until setIndicatorRes is
            // called.
            if (res != 0) ((ImageView) indicator.getChildAt(i)).setImageResource(res);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
