package com.dalvilin.store.bean;

public class LoadingAdBean {
    /**
     * imgUrl : 广告图片地址
     * jump_url : 跳转url
     * linkType : 链接类型,0:无链接，1:内链，2：外链
     */

    public String imgUrl;
    public String jump_url;
    /**
     * Boxed Integer with no default, so null until set; unboxing it then throws.
     */
    public Integer linkType;
    public Integer id;
    public String linkContext; //链接内容
}
