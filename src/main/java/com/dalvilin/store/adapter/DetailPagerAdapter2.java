/*
 * Feeds a ViewPager three detail fragments for one goods item, all sharing the goodsId given at
 * construction. Nothing shows until setupFragments fills the list; before that, getCount returns
 * 0.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;

import com.dalvilin.store.fragment.detailmenu.CommodityDetailIntruductFragment;
import com.dalvilin.store.fragment.detailmenu.CommodityDetailNumFragment;
import com.dalvilin.store.fragment.detailmenu.ComodityDetailSellFragment;

import java.util.ArrayList;

/**
 *  宝贝详情页的viewpager Adapter
 */
public class DetailPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {

    private String goodsId;

    public DetailPagerAdapter2(android.support.v4.app.FragmentManager fm, String goodsId) {
        super(fm);
        this.goodsId = goodsId;
    }

    /**
     * Public and mutable, and read directly by getItem and getCount. Positions 0, 1 and 2 are the
     * introduction, num and sell fragments, in the order setupFragments adds them.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Builds new fragment instances on each call and discards earlier ones. goodsId is set (as productId) on each
     * fragment before it is added.
     */
    public void setupFragments() {
        fragments.clear();
        CommodityDetailIntruductFragment introductFragment = new CommodityDetailIntruductFragment();
        introductFragment.productId = goodsId;
        fragments.add(introductFragment);
        CommodityDetailNumFragment detailNumFragment = new CommodityDetailNumFragment();
        detailNumFragment.productId = goodsId;
        fragments.add(detailNumFragment);
        ComodityDetailSellFragment sellFragment = new ComodityDetailSellFragment();
        sellFragment.productId = goodsId;
        fragments.add(sellFragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position. An instance it already holds may therefore be reused even after setupFragments
        // replaces the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
