/*
 * Holds payment-request strings for app, partner, prepay, nonce, sign and state, together with a
 * long timestamp.
 */
package com.dalvilin.store.bean;

public class WXBean {
    public String appid = "";
    public String noncestr = "";
    public String partnerid = "";
    public String prepayid = "";
    public long timestamp = 0;
    public String sign = "";
    public String pay_state = "";
}
