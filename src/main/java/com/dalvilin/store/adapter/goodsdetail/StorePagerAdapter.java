/*
 * Builds the four tab pages of a store screen for one store id and serves them to a ViewPager in
 * list order. setStoreId discards the previous pages and creates new fragment instances. It gives
 * each fragment the id through a public field before getItem can return it.
 */
package com.dalvilin.store.adapter.goodsdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvilin.store.fragment.detailmenu.v2.StoreAllGoodsFragment;
import com.dalvilin.store.fragment.detailmenu.v2.StoreDynamicStateFragment;
import com.dalvilin.store.fragment.store.v2.StoreHeadPageFragment;
import com.dalvilin.store.fragment.store.v2.StoreNewGoodsPageFragment;

import java.util.ArrayList;

public class StorePagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    public StorePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    public void setStoreId(String storeId) {
        fragments.clear();
        StoreHeadPageFragment storeHeadPageFragment = new StoreHeadPageFragment();
        storeHeadPageFragment.merchantId = storeId;
        StoreNewGoodsPageFragment storeNewGoodsPageFragment = new StoreNewGoodsPageFragment();
        storeNewGoodsPageFragment.merchantId = storeId;
        StoreAllGoodsFragment storeAllGoodsFragment = new StoreAllGoodsFragment();
        // This fragment takes the id as shopId while the other three use merchantId; the same
        // storeId goes to all four.
        storeAllGoodsFragment.shopId = storeId;
        StoreDynamicStateFragment storeDynamicStateFragment =new StoreDynamicStateFragment();
        storeDynamicStateFragment.merchantId = storeId;
        // List order, not creation order, fixes the tab index: 0 is the head page, 1 all goods, 2
        // new goods, 3 dynamic state.
        fragments.add(storeHeadPageFragment);
        fragments.add(storeAllGoodsFragment);
        fragments.add(storeNewGoodsPageFragment);
        fragments.add(storeDynamicStateFragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
