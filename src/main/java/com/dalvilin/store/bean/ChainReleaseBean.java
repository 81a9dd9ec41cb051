package com.dalvilin.store.bean;

/**
 * 释链汇总: balances and the exchange rates the exchange requests send back.
 */
public class ChainReleaseBean {
    private String releasedNum = "0";    // 释链积分
    private String ysChainNum = "0";     // NXE 余额
    private String exchangeChainRate = "";
    private String ysChainRate = "";

    public String getReleasedNum() { return releasedNum; }
    public String getYsChainNum() { return ysChainNum; }
    public String getExchangeChainRate() { return exchangeChainRate; }
    public String getYsChainRate() { return ysChainRate; }
}
