package com.dalvilin.store.bean;

/**
 * 文章: title, digest, cover picture and the page content opened in H5BrowserActivity.
 */
public class ActionNewsPageModleBean {
    public String newTitle = "";
    public String digest = "";
    public String newUrl = "";
    public String content = "";
}
