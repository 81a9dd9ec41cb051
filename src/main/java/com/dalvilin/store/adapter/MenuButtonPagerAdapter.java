/*
 * Splits the home page icon list into pages of five, each page a MenuButtonFragment built from its
 * own slice. getCount gives the number of pages, and getItem builds the five-slot slice for the
 * page requested.
 */
package com.dalvilin.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalvilin.store.bean.mainpage.MainPageInitBean;
import com.dalvilin.store.fragment.store.MenuButtonFragment;

import java.util.ArrayList;
import java.util.List;

public class MenuButtonPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private final List<MainPageInitBean.AllIconVo> icons;

	public MenuButtonPagerAdapter(FragmentManager fm,
								  List<MainPageInitBean.AllIconVo> icons) {
		super(fm);
		this.icons = icons;
	}

	@Override
	public Fragment getItem(int position) {
		// Five icons per page; the last page is padded with nulls
		List<MainPageInitBean.AllIconVo> fragmentIcons = new ArrayList<MainPageInitBean.AllIconVo>();
		for (int i = 0; i < 5; i++) {
			// With 12 icons, page 2 takes indices 10 and 11, and three nulls fill the slots for
			// indices 12 to 14.
			int index = position * 5 + i;
			if (index < icons.size()) {
				fragmentIcons.add(icons.get(index));
			} else {
				fragmentIcons.add(null);
			}
		}
		return new MenuButtonFragment(fragmentIcons);
	}

	@Override
	public int getCount() {
		// The division is done in double and rounded up, so 12 icons give 3 pages and 10 give
		// exactly 2; a null list gives no pages.
		return icons == null ? 0 : (int) Math.ceil(icons.size() / 5d);
	}
}
