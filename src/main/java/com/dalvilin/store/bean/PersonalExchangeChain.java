/*
 * Carries a user's exchange-chain figures as strings, each starting empty so the getters return ""
 * rather than null until a setter runs. The getter and setter pairs only read and write fields.
 * Nothing here parses, checks or links the values, so callers must convert the numbers and
 * interpret the flags themselves.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

public class PersonalExchangeChain implements Serializable{
    private String leftIntegralNum="";//用户的剩余精彩值
    private String goodsPriceRate="";//上下两条兑换链的精彩值（相同的）

    private String exchangeChainRate ="";//上级兑换链的精彩值

    private String maxGiveNumForPerson="";//每人可赠送下级的数量

    private String authenticationFlag="";//是否有中国身份认证

    /**
     * Compare against the string values in the note, "1" for no and "0" for yes. A truthy reading
     * of the flag inverts it.
     */
    private String partnershipFlag="";//1否  0  用户是否已经加入生意(是否有规定好的直属上下级)

    private String hasThreeChild="";//是否有三级优品/优信下级


    public String getLeftIntegralNum() {
        return leftIntegralNum;
    }

    /**
     * Setters accept null, which replaces the "" default and then reaches every caller of the
     * matching getter.
     */
    public void setLeftIntegralNum(String leftIntegralNum) {
        this.leftIntegralNum = leftIntegralNum;
    }

    public String getGoodsPriceRate() {
        return goodsPriceRate;
    }

    public void setGoodsPriceRate(String goodsPriceRate) {
        this.goodsPriceRate = goodsPriceRate;
    }

    public String getExchangeChainRate() {
        return exchangeChainRate;
    }

    public void setExchangeChainRate(String exchangeChainRate) {
        this.exchangeChainRate = exchangeChainRate;
    }

    public String getMaxGiveNumForPerson() {
        return maxGiveNumForPerson;
    }

    public void setMaxGiveNumForPerson(String maxGiveNumForPerson) {
        this.maxGiveNumForPerson = maxGiveNumForPerson;
    }

    public String getAuthenticationFlag() {
        return authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    public String getPartnershipFlag() {
        return partnershipFlag;
    }

    public void setPartnershipFlag(String partnershipFlag) {
        this.partnershipFlag = partnershipFlag;
    }

    public String getHasThreeChild() {
        return hasThreeChild;
    }

    public void setHasThreeChild(String hasThreeChild) {
        this.hasThreeChild = hasThreeChild;
    }
}
