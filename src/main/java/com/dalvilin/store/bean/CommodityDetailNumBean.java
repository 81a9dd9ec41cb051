package com.dalvilin.store.bean;

/**
 * 商品规格参数: one name/value row.
 */
public class CommodityDetailNumBean {
    public String name = "";
    public String value = "";
}
