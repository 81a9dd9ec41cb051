/*
 * One choice of a type code and a title; type is a String.
 */
package com.dalvilin.store.bean;

public class ExchangeContentBean {
    /**
     * type : 2
     * title : 我想要换一件商品(缺货/卖家)
     */

    public String type = "";
    public String title = "";
}
