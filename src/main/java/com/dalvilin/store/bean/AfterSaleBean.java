package com.dalvilin.store.bean;

/**
 * 售后说明 of a product.
 */
public class AfterSaleBean {
    public String packingList = "";
    public String afterService = "";
}
