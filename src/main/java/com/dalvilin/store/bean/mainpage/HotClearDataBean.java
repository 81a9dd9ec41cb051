/*
 * Holds two parallel title, content and type groups, suffixed 1 and 2, plus one shared url.
 */
package com.dalvilin.store.bean.mainpage;

/**
 * 首页 热门活动
 */
public class HotClearDataBean {
    public String content1;      //内容(从未展示)
    public String title1;        //标题
    /**
     * The type is text, so compare it with "0" or "1" as strings, not numbers.
     */
    public String type1;         //状态：0为未开卖，1为已开卖
    public String content2;
    public String title2;
    public String type2;
    public String url;
}
