/*
 * Holds a trading-chain sign-up snapshot: whether a current activity exists, its name, remaining
 * quota and time window, the member's chain data, whether and when a later activity opens, and the
 * current system time. All values except the member data are strings, exposed through plain
 * getters and setters with no checks or conversion.
 */
package com.dalvilin.store.bean.threetimes;

import com.dalvilin.store.bean.PersonalExchangeChain;

import java.io.Serializable;

/**
 * Description: 交易链报名信息
 */

public class ExchangeChainActInfoBean implements Serializable {
    private String activeExists = "";  // 是否存在即时有效的活动
    private String actName = "";          // 当前活动名称
    private String leftIntegralNum = "";  // 当前交易链名额
    private String startTime = "";        // 当前活动的开始时间
    private String endTime = "";          // 当前活动的结束时间
    /**
     * Starts as a fresh object, so getPerson returns non-null until setPerson is given null.
     */
    private PersonalExchangeChain person = new PersonalExchangeChain();
    /**
     * The last three fields have no initializer and stay null until set, unlike the empty-string
     * defaults above.
     */
    private String nextPeriodActExists;   // 未来是否存在报名活动
    private String nextPeriodActStartTime; // 未来活动开始时间
    private String currentTime;               // 当前系统时间


    public String getActiveExists() {
        return activeExists;
    }

    public void setActiveExists(String activeExists) {
        this.activeExists = activeExists;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getLeftIntegralNum() {
        return leftIntegralNum;
    }

    public void setLeftIntegralNum(String leftIntegralNum) {
        this.leftIntegralNum = leftIntegralNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the held object itself, so changes made through it affect this bean.
     */
    public PersonalExchangeChain getPerson() {
        return person;
    }

    public void setPerson(PersonalExchangeChain person) {
        this.person = person;
    }

    public String getNextPeriodActExists() {
        return nextPeriodActExists;
    }

    public void setNextPeriodActExists(String nextPeriodActExists) {
        this.nextPeriodActExists = nextPeriodActExists;
    }

    public String getNextPeriodActStartTime() {
        return nextPeriodActStartTime;
    }

    public void setNextPeriodActStartTime(String nextPeriodActStartTime) {
        this.nextPeriodActStartTime = nextPeriodActStartTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
