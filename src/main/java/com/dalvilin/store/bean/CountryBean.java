/*
 * Pairs a region name with the numeric id of its parent.
 */
package com.dalvilin.store.bean;

public class CountryBean {
    public String name = "";
    public long parentId = 0;


}
