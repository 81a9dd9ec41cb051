// Stand-in for the com.pay.sdk payment SDK: the order handed to PayClient (which pays nothing, so the order's fields go nowhere).
package com.pay.sdk;

public class PayOrder {
    public void setMerchantId(String merchantId) {}
    public void setBody(String body) {}
    public void setTotalFee(String totalFee) {}
    public void setOrderId(String orderId) {}
    public void setNotifyUrl(String notifyUrl) {}
    public void setAppId(String appId) {}
    public void setTradeType(String tradeType) {}
}
