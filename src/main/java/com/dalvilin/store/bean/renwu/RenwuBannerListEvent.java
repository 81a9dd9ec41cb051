/*
 * Event carrying a list of task banners.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/**
 * 任务 banner 列表
 */

public class RenwuBannerListEvent {

    public ArrayList<FindNewMerchantDailyBean.BannerVo> list = new ArrayList<>();  // banner 的图片

    /**
     * Copies the caller's elements into its own list with addAll, so later changes to the caller's
     * list do not reach it; a null argument throws NullPointerException.
     */
    public RenwuBannerListEvent(ArrayList<FindNewMerchantDailyBean.BannerVo> list) {
        this.list.addAll(list);
    }
}
