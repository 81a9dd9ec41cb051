/*
 * Holds one keyword record; every field, counts and times included, is a string defaulting to
 * empty.
 */
package com.dalvilin.store.bean.search;

public class SelectKeyWordBean {

    public String clickNum = "";
    public String createTime = "";
    public String flag = "";
    public String id = "";
    public String keyWord = "";
    public String modifyTime = "";
    public String searchNum = "";
    public String status = "";
}
