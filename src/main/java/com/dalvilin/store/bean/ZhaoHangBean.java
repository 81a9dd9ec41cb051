/*
 * Holds three strings, a request value and two URLs, each empty by default.
 */
package com.dalvilin.store.bean;

public class ZhaoHangBean {

    /**
     * requestCMC
     * url
     */
    public String requestCMC = "";
    public String url = "";
    public String payUrl = "";
}
