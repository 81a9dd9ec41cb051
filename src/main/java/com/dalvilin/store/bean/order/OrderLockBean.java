/*
 * Carries time strings, integer flags and point counts for an order lock. Most amounts, such as
 * integralNum, are strings, so arithmetic on them needs parsing first.
 */
package com.dalvilin.store.bean.order;

public class OrderLockBean {
    public String currentTime;              //当前返回的时间，大框商品的时间
    public int partnershipFlag;         //是否为合伙人标识（1：是；0：否）
    public int authenticationFlag;
    public String startTime;
    public String endTime;
    /**
     * A string, so test it against "1" as text rather than as a number.
     */
    public String activeExists;             //是否显示激活5M积分（0：不显示；1：显示）
    public String integralNum;
    public String issueLeftIntegralNum;
    public int  hasThreeChild;
    public String exchangeChainLockId;      //链商锁id
    public String leftIntegralNum;           //剩余积分
    //如果没空需要提早申请的过期时间和发送时间，填上这两个也会显示
    public String priorStartTime;   //提前申请过期时间
    public String priorEndTime;     //提前申请发送时间
    public String priorActiveExists;//是否显示激活5M积分（0：不显示；1：显示）

    /**
     * Primitive int: absent data reads as 0, and the trailing mapping treats 0 as one real product
     * type, not as unknown.
     */
    public int productType;       // 商品类型 0是拼团，1是预售（倒计时的是这个），2是秒杀，3是直通红包，4是砍价，5是抽奖，6是普通拼团
    public String goodsIntegralNum;
    public String maxGiveNumForPerson;
}
