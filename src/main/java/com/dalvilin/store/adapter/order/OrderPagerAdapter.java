/*
 * Supplies five order-list fragments to a ViewPager, one for each order status, and keeps them
 * registered with the default EventBus while they are loaded. The fragments are created once,
 * together with the adapter. loadFragments puts them into the list in a fixed order and registers
 * each one, and unregisterFragments removes those registrations. Until loadFragments runs,
 * getCount is 0 and the pager shows no pages.
 */
package com.dalvilin.store.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvilin.store.fragment.myorder.Type1Fragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 *  订单viewpager适配器
 *
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments=new ArrayList<>();

    private  Type1Fragment allFragment=new Type1Fragment("all"); //全部
    private  Type1Fragment waitPayFragment=new Type1Fragment("wait_pay"); //待付款
    private  Type1Fragment waitSendFragment=new Type1Fragment("wait_send"); //待发货
    private  Type1Fragment waitGetFragment=new Type1Fragment("wait_get"); //待收货
    private  Type1Fragment waitEvaluateFragment=new Type1Fragment("wait_evaluate"); //待评论

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     *  加载fragments
     */
    public void  loadFragments(){
        // The list is cleared, but the same five instances are registered again on every call.
        // EventBus refuses to register a subscriber that is already registered, so each
        // loadFragments call must be followed by unregisterFragments before the next one.
        fragments.clear();
        // 全部
        fragments.add(allFragment);
        EventBus.getDefault().register(allFragment);
        // 待付款
        fragments.add(waitPayFragment);
        EventBus.getDefault().register(waitPayFragment);
        // 待发货
        fragments.add(waitSendFragment);
        EventBus.getDefault().register(waitSendFragment);
        // 待收货
        fragments.add(waitGetFragment);
        EventBus.getDefault().register(waitGetFragment);
        // 待评论
        fragments.add(waitEvaluateFragment);
        EventBus.getDefault().register(waitEvaluateFragment);
        notifyDataSetChanged();
    }


    /**
     *  取消注册fragments
     */

    public void  unregisterFragments(){
        // Leaves the fragment list as it is, so the pages stay in place but stop receiving events.
        EventBus.getDefault().unregister(allFragment);
        EventBus.getDefault().unregister(waitPayFragment);
        EventBus.getDefault().unregister(waitSendFragment);
        EventBus.getDefault().unregister(waitGetFragment);
        EventBus.getDefault().unregister(waitEvaluateFragment);
    }


    @Override
    public Fragment getItem(int position) {
        // Positions follow the add order in loadFragments: 0 is the all-orders list and 4 is the
        // list waiting for reviews.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
