/*
 * Pages a set of ready-made views in a ViewPager, adding each to the container when it is shown
 * and removing it when it is dropped.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private Activity activity;

    public ViewPagerAdapter(Activity activity) {
        this.activity = activity;
        this.views = new ArrayList<>();
    }

    /**
     * Appends and never replaces, so repeated calls grow the page count.
     */
    public void addViews(ArrayList<View> views) {
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
