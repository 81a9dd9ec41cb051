/*
 * Holds one notice entry's text, icon and URL strings, with a long id defaulting to zero.
 */
package com.dalvilin.store.bean;

public class SystemNoiceModleBean {

    public String clickUrl = "";
    public String createTime = "";
    public String digest = "";
    public String icon = "";
    public String title = "";
    public long id = 0;


}
