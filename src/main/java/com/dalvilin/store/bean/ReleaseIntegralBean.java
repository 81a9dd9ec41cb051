/*
 * Holds a user's integral balance figures as doubles behind plain getters and setters. Nothing
 * here derives one figure from another, so num, the daily additions and the totals agree only if
 * the source sets them consistently.
 */
package com.dalvilin.store.bean;

public class ReleaseIntegralBean {

    /**
     * Primitive doubles default to 0.0, so an unset figure reads as zero, not as missing.
     */
    private double num;//用户剩余数
    private double todayAddNum;//今日新增金额
    private double yesterdayAddNum;//昨日新增金额
    private double grandTotalNum;//累计获取
    private double exchangeNum;//累计兑现

    public double getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(double exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public double getGrandTotalNum() {
        return grandTotalNum;
    }

    public void setGrandTotalNum(double grandTotalNum) {
        this.grandTotalNum = grandTotalNum;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getTodayAddNum() {
        return todayAddNum;
    }

    public void setTodayAddNum(double todayAddNum) {
        this.todayAddNum = todayAddNum;
    }

    public double getYesterdayAddNum() {
        return yesterdayAddNum;
    }

    public void setYesterdayAddNum(double yesterdayAddNum) {
        this.yesterdayAddNum = yesterdayAddNum;
    }
}
