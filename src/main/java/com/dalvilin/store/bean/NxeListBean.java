package com.dalvilin.store.bean;

/**
 * NXE 走势, one day: date, gains and price.
 */
public class NxeListBean {
    private String date = "";
    private String gains = "0";
    private String price = "0";

    public String getDate() { return date; }
    public String getGains() { return gains; }
    public String getPrice() { return price; }
}
