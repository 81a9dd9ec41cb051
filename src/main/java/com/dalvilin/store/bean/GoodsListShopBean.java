/*
 * Holds a single int field, postion, that starts at 0.
 */
package com.dalvilin.store.bean;

public class GoodsListShopBean {
    public int postion = 0;
}
