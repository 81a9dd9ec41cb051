/*
 * One product detail picture, given only by its image URL.
 */
package com.dalvilin.store.bean;

/**
 * 商品详情图.
 */
public class CommodityDetailPictureBean {
    public String imgUrl = "";
}
