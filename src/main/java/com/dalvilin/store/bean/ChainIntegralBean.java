/*
 * Read-only summary of chain points: remaining, pending, released and accumulated totals, plus
 * today's and yesterday's additions and releases. Every field is private and has only a getter,
 * with no setter or constructor. Values can therefore arrive only by field reflection, and the app
 * never writes them itself.
 */
package com.dalvilin.store.bean;

/**
 * 链积分汇总. Absent values read as 0.0.
 */
public class ChainIntegralBean {
    private double num;                  // 剩余
    private double pendingNum;           // 待释放
    private double releaseNum;           // 已释放
    private double todayReleaseNum, yesterdayReleaseNum;
    private double grandTotalNum;        // 累计获取
    private double todayAddNum, yesterdayAddNum;

    public double getNum() { return num; }
    public double getPendingNum() { return pendingNum; }
    public double getReleaseNum() { return releaseNum; }
    public double getTodayReleaseNum() { return todayReleaseNum; }
    public double getYesterdayReleaseNum() { return yesterdayReleaseNum; }
    public double getGrandTotalNum() { return grandTotalNum; }
    public double getTodayAddNum() { return todayAddNum; }
    public double getYesterdayAddNum() { return yesterdayAddNum; }
}
