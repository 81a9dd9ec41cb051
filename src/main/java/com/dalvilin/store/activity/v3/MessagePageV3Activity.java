/*
 * Message center with two tabs, reminders and logistics. initData builds a ViewPager over a fixed
 * pair of fragments and ties the TabLayout to it for the tab titles. It then selects the tab given
 * by the toPage extra, which defaults to 0, the reminders tab.
 */
package com.dalvilin.store.activity.v3;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.fragment.messagecenter.NoticeFragment;
import com.dalvilin.store.fragment.messagecenter.OrderFragment;

/**
 * @Description 消息中心页：提醒（站内信）与物流两个标签；extra toPage 选中打开的标签
 */
public class MessagePageV3Activity extends WYBaseActivity {

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_message_page_v3;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // pages and titles are matched by index, and getCount reads only pages.length, so a new
        // tab needs an entry in both arrays.
        final Fragment[] pages = {new NoticeFragment(), new OrderFragment()};
        final String[] titles = {"提醒", "物流"};
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        // toPage 1 opens logistics; it is set after the adapter and tabs exist, so the selection
        // shows in both.
        viewPager.setCurrentItem(getIntent().getIntExtra("toPage", 0));
    }
}
