package com.dalvilin.store.bean;

/**
 * title has no key in the sample. Ids, sort and timestamps are all kept as strings.
 */
public class FMTitleBean {


    /**
     * name : 微信分享专用标题
     * valueKey : wechatShareTitle
     * id : 1663239509
     * sort : 3
     * value : 正在吃出去了。。微信
     * status : 0
     * createTime : 1496386776000
     * modifyTime : 1505740351000
     */

    public String name = "";
    public String valueKey = "";
    public String id = "";
    public String sort = "";
    public String value = "";
    public String status = "";
    public String createTime = "";
    public String modifyTime = "";
    public String title = "";

}
