/*
 * WeChat payment order parameters returned by the server, with the inherited code giving success.
 */
package com.dalvilin.store.wxapi;

/**
 * 微信支付订单
 */

public class WxPayOrder extends ApiResponse {
    public String prepayId;

    public String partnerId;

    public String nonceStr;

    public long timeStamp;

    public String packageValue;

    public String sign;

    public String extData;
}
