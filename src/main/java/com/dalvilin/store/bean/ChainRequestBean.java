/*
 * Write-only exchange request. Callers fill the three values through the setters and then
 * serialise the object. A field that no setter touched stays null.
 */
package com.dalvilin.store.bean;

/**
 * 兑换请求, sent as JSON by Gson.
 */
public class ChainRequestBean {
    private String integralNum;
    private String exchangeChainRate;
    private String ysChainRate;

    public void setIntegralNum(String integralNum) { this.integralNum = integralNum; }
    public void setExchangeChainRate(String exchangeChainRate) { this.exchangeChainRate = exchangeChainRate; }
    public void setYsChainRate(String ysChainRate) { this.ysChainRate = ysChainRate; }
}
