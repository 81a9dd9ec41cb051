/*
 * Holds four asset amounts as strings, each defaulting to empty.
 */
package com.dalvilin.store.bean.v3;

public class TigerAssetsBean {
    public String addedValue = "", integral = "", interest = "", money = "";
}
