/*
 * Account balance figures kept in private fields behind plain getters and setters. Eight fields
 * match the sample keys and have no initializer, so their strings read as null and the two flags
 * as 0 until set. The five valuation and rate fields start at "0.00". Every setter stores its
 * argument as given, with no parsing, rounding or checks, and every getter returns the field
 * unchanged.
 */
package com.dalvilin.store.bean;

public class NxeInfosBean {

    /**
     * inFlag : 0
     * outFlag : 0
     * exchangedNum : -856336.01
     * grandTotalNum : 23425.50
     * inNum : 35782.49
     * num : 859438.88
     * outNum : 870114.25
     * totalBonusAmount : 23425.50
     */

    private int inFlag;
    private int outFlag;
    /**
     * Amounts are decimal strings. The sample exchangedNum of -856336.01 shows they can be
     * negative, so any parsing must allow a leading minus sign.
     */
    private String exchangedNum;
    private String grandTotalNum;
    private String inNum;
    private String num;
    private String outNum;
    private String totalBonusAmount;

    /**
     * These start at "0.00", so they read as a zero amount until a setter runs, unlike the fields
     * above, which read as null.
     */
    private String valueOfRMB = "0.00";
    private String valueOfUSD = "0.00";
    private String chainUSDExchangeRate = "0.00";
    private String chainRMBExchangeRate = "0.00";
    private String usdRMBExchangeRate = "0.00";

    public String getValueOfRMB() {
        return valueOfRMB;
    }

    public void setValueOfRMB(String valueOfRMB) {
        this.valueOfRMB = valueOfRMB;
    }

    public String getValueOfUSD() {
        return valueOfUSD;
    }

    public void setValueOfUSD(String valueOfUSD) {
        this.valueOfUSD = valueOfUSD;
    }

    public String getChainUSDExchangeRate() {
        return chainUSDExchangeRate;
    }

    public void setChainUSDExchangeRate(String chainUSDExchangeRate) {
        this.chainUSDExchangeRate = chainUSDExchangeRate;
    }

    public String getChainRMBExchangeRate() {
        return chainRMBExchangeRate;
    }

    public void setChainRMBExchangeRate(String chainRMBExchangeRate) {
        this.chainRMBExchangeRate = chainRMBExchangeRate;
    }

    public String getUsdRMBExchangeRate() {
        return usdRMBExchangeRate;
    }

    public void setUsdRMBExchangeRate(String usdRMBExchangeRate) {
        this.usdRMBExchangeRate = usdRMBExchangeRate;
    }



    /**
     * The accessors from here down only read or write their matching field, so a caller passing
     * null stores null.
     */
    public String getTotalBonusAmount() {
        return totalBonusAmount;
    }

    public void setTotalBonusAmount(String totalBonusAmount) {
        this.totalBonusAmount = totalBonusAmount;
    }

    public int getInFlag() {
        return inFlag;
    }

    public void setInFlag(int inFlag) {
        this.inFlag = inFlag;
    }

    public int getOutFlag() {
        return outFlag;
    }

    public void setOutFlag(int outFlag) {
        this.outFlag = outFlag;
    }

    public String getExchangedNum() {
        return exchangedNum;
    }

    public void setExchangedNum(String exchangedNum) {
        this.exchangedNum = exchangedNum;
    }

    public String getGrandTotalNum() {
        return grandTotalNum;
    }

    public void setGrandTotalNum(String grandTotalNum) {
        this.grandTotalNum = grandTotalNum;
    }

    public String getInNum() {
        return inNum;
    }

    public void setInNum(String inNum) {
        this.inNum = inNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }
}
