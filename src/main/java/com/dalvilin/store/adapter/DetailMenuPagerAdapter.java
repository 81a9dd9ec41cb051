/*
 * Supplies three detail-menu fragments to a ViewPager. The pages appear only after
 * registerFragments has subscribed each fragment to EventBus and put it into the page list.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvilin.store.fragment.detailmenu.ChainFragment;
import com.dalvilin.store.fragment.detailmenu.NxeFragment;
import com.dalvilin.store.fragment.detailmenu.ReChainFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 三个fragment页面的viewpager adapter
 *
 */
public class DetailMenuPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Page list read by getItem and getCount. It stays empty, so the pager shows no pages, until
	 * registerFragments runs.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ChainFragment chainFragment;
	private ReChainFragment reChainFragment;
	private NxeFragment nxeFragment;
	/**
	 * Builds the three fragments once, so later calls to registerFragments reuse these same
	 * instances.
	 */
	public DetailMenuPagerAdapter(FragmentManager fm) {
		super(fm);
		chainFragment = new ChainFragment();
		reChainFragment = new ReChainFragment();
		nxeFragment = new NxeFragment();
	}

	//将各fragment注册到EventBus并加入页面列表
	public void registerFragments(){
		// Clearing first keeps the list at exactly three entries if this runs again. Page order
		// becomes chain at 0, nxe at 1 and rechain at 2.
		fragments.clear();
		EventBus.getDefault().register(chainFragment);
		fragments.add(chainFragment);
		EventBus.getDefault().register(nxeFragment);
		fragments.add(nxeFragment);
		EventBus.getDefault().register(reChainFragment);
		fragments.add(reChainFragment);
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
