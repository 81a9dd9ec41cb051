package com.dalvilin.store.bean;

/**
 * 支付宝下单结果: orderStr is the signed order string handed to the Alipay SDK.
 */
public class ApliBean {
    public String orderStr = "";
}
