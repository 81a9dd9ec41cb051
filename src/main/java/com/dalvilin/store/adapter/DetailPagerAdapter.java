/*
 * Feeds a fragment pager with two pages: the money fragment at index 0 and the integral fragment
 * at index 1, both created once with the adapter. Until loadFragments runs, the list is empty and
 * the pager has no pages.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvilin.store.fragment.detailmenu.IntegralFragment;
import com.dalvilin.store.fragment.detailmenu.MoneyFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class DetailPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private MoneyFragment moneyFragment = new MoneyFragment();
    private IntegralFragment integralFragment = new IntegralFragment();

    public DetailPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Clears the list and refills it with the same two instances, registering the money fragment
     * on the default EventBus first. Call it once, because EventBus rejects a second registration
     * of the same subscriber.
     */
    public void loadFragments(){
        fragments.clear();

        EventBus.getDefault().register(moneyFragment);
        fragments.add(moneyFragment);

        fragments.add(integralFragment);

        notifyDataSetChanged();

    }
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
