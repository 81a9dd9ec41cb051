/*
 * Turns a list of image URLs into pages, each loaded through ImageUtils2, and advances them on a
 * self-reposting timer. Callers set the URLs, then call refreshAdapter or startRoll; either one
 * creates the adapter on first use and queues the timer. A touch pauses the timer and a release
 * restarts it. Page selection recolours the dot views, updates an optional title and posts an
 * event string.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per URL, turned every 3 s while rolling and held while touched. The
 * dot of the shown page is red, the others white; each page change is posted on EventBus as
 * "RollViewPager" + position.
 */
public class RollViewPager extends ViewPager {
    private final List<View> dots;
    private final OnItemClickListener listener;
    private List<String> imageUrls = new ArrayList<>();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private TextView titleView;
    private List<String> titles;
    /**
     * Reposts itself every 3000 ms even with one page or none, so rolling resumes by itself once
     * more URLs arrive; with 4 pages it goes from page 3 to page 0.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) setCurrentItem((getCurrentItem() + 1) % imageUrls.size());
            postDelayed(this, 3000);
        }
    };

    public RollViewPager(Context context, List<View> dots, OnItemClickListener listener) {
        super(context);
        this.dots = dots;
        this.listener = listener;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < RollViewPager.this.dots.size(); i++) {
                    // Only the dot whose index equals position gets the red drawable.
                    RollViewPager.this.dots.get(i).setBackgroundResource(i == position ? R.drawable.red_dot : R.drawable.white_dot);
                }
                if (titleView != null && titles != null && position < titles.size()) titleView.setText(titles.get(position));
                // Position 2 posts the string RollViewPager2.
                EventBus.getDefault().post("RollViewPager" + position);
            }
        });
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setTitleTexts(TextView titleView, List<String> titles) {
        this.titleView = titleView;
        this.titles = titles;
        if (titleView != null && titles != null && !titles.isEmpty()) titleView.setText(titles.get(0));
    }

    public void setImageUrls(List<String> imageUrls) {
        // Replaces the list reference; the pages change only after refreshAdapter.
        this.imageUrls = imageUrls;
    }

    /**
     * Shows the current URLs and (re)starts rolling.
     */
    public void refreshAdapter() {
        // Because getItemPosition returns POSITION_NONE, this drops and rebuilds every page, so
        // changed URLs show.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        startRoll();
    }

    public void startRoll() {
        if (getAdapter() == null) setAdapter(new RollAdapter());
        // Removing the queued runnable first keeps startRoll from queuing a second copy, which
        // would turn pages twice as often.
        stopScroll();
        postDelayed(roll, 3000);
    }

    public void stopScroll() {
        removeCallbacks(roll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopScroll();
            // Holds rolling while a finger is down and keeps the parent from taking horizontal
            // drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel restarts the 3 s countdown from zero.
            startRoll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable once the pager leaves the window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(scaleType);
            ImageUtils2.displayImage(getContext(), image, imageUrls.get(position));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so the click reports the index of the URL
                    // that page shows.
                    if (listener != null) listener.onItemClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
