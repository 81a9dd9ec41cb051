package com.dalvilin.store.bean.renwu;

/**
 * 任务中心首页 列表滑动冲突 时间隧道
 */

public class RenwuMainPageSwitchEvent {
    public int type = 0;    //分享按钮效果   0：可以点  1：不能点

    /**
     * The field's initial 0 is always overwritten, since this is the only constructor.
     */
    public RenwuMainPageSwitchEvent(int type) {
        this.type = type;
    }
}
