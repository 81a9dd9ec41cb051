/*
 * Pages through categories, giving each page a ClasscificShopTabFragment built from that
 * category's id.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvilin.store.bean.mainpage.MainPageInitBean;
import com.dalvilin.store.fragment.ClasscificShopTabFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself rather than a copy; a null list gives zero pages.
     */
    private final ArrayList<MainPageInitBean.Categorys> categorys;

    public CategoryPagerAdapter(FragmentManager fm, ArrayList<MainPageInitBean.Categorys> categorys) {
        super(fm);
        this.categorys = categorys;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it does not already hold a fragment for the
        // position.
        return new ClasscificShopTabFragment(categorys.get(position).id);
    }

    @Override
    public int getCount() {
        return categorys == null ? 0 : categorys.size();
    }

}
