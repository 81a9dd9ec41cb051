/*
 * Holds two rates as strings, so they must be parsed before any arithmetic.
 */
package com.dalvilin.store.bean;

public class YunFuMoneyRateBean {

    /**
     * handingRate : 0.01
     * intoIntegralRate : 0.00010
     */
    public String handingRate = "";
    public String intoIntegralRate = "";


}
