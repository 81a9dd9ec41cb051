/*
 * Feeds a ViewPager a list of MvpFragment pages supplied by the caller, indexing into its own list
 * for getItem and getCount.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;

import com.dalvilin.store.base.MvpFragment;

import java.util.ArrayList;

public class SimpleFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public SimpleFragmentAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    public ArrayList<MvpFragment> fragments = new ArrayList<>();

    /**
     * Copies the fragment references into the adapter's list, so later edits to the caller's list
     * don't change the pages until the next call.
     */
    public void setFragments(ArrayList<MvpFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
