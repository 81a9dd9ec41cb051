package com.dalvilin.store.bean;

/**
 * 市; parentId is the region id sent to load the next level.
 */
public class CityBean {
    public String name = "";
    public long parentId = 0;
}
