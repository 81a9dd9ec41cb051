/*
 * Five string fields for a task share page: task name, user name, phone, practicality and a
 * recommendedCode.
 */
package com.dalvilin.store.bean.renwu;

/**
 * 任务中心 分享页面
 */

public class RenwuShareBean {
    public String taskName;
    public String userName;
    public String phone;
    public String practicality;
    //    商家ID
    public String recommendedCode;
}
