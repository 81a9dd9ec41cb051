package com.dalvilin.store.bean;

/**
 * type is a string, so compare it with "1", "2" or "3", not with ints.
 */
public class GoodsDetailBean {
    /**
     * imgUrl :
     * sort :
     * type :
     */

    public String imgUrl = "";
    //排序
    public String sort = "";
    //1图片 2视频 3 其他
    public String type = "";

}
