/*
 * Wraps one WindowsDialogBean as an event object; the constructor stores the given reference as it
 * is, with no null check.
 */
package com.dalvilin.store.bean.mainpage;

import com.dalvilin.store.bean.WindowsDialogBean;

/**
 * 首页四图 浮窗跳转
 */

public class MainPageShowFlowWindowEvent {
    public WindowsDialogBean bean;  //失效时间在内

    public MainPageShowFlowWindowEvent(WindowsDialogBean bean) {
        this.bean = bean;
    }
}
