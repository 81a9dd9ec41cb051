/*
 * integerTimes defaults to the string "100"; withdrawalMoney alone starts as null.
 */
package com.dalvilin.store.bean;

public class YunFuMoneyInfoBean {
    
    public String describe = "";
    public String integerTimes = "100";
    public String money = "";
    public String withdrawalMoney;
}
