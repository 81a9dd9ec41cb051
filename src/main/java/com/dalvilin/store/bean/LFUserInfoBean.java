package com.dalvilin.store.bean;

/**
 * 通联 ，用户信息接口 bean
 */
public class LFUserInfoBean {

    public String availableMoney = ""; // 剩余金额
    /**
     * Defaults describe the enabled state: onOff 2, remind 1, passWord 1 and every permission flag
     * 1.
     */
    public int onOff = 2; // 0未提额，1提额中，2提额成功
    public String initialMoney = ""; // 初始金额
    public int remind = 1; // 1通知开启，2通知关闭
    public int passWord = 1; // 密码 0未设置，1已经设置
    public int hasIntegralUse = 1; // 是否可以使用积分消费
    public int hasMoneyUse = 1; // 是否可以转账给力天空
    public int openIntegralUse = 1; // 开启积分消费功能 0未开启,1开启
    public int openMoneyPay = 1; // 开启力天空转账	0未开启,1开启
    public int openUnionPay = 1; // 开启银联消费	0未开启,1开启
    public String totalIntegral = ""; // 总积分
    public String totalMoney = "";//总金额
    public String totalDuilian = "";//总队联值
    /**
     * From here on there is no initializer: totalMoneyIntegral starts null and the three int
     * ratios start at 0.
     */
    public String totalMoneyIntegral;//转账相互的金额和兑换积分的关系
    public int duiLianUnionPay;// 兑连值与银联虚拟金额的关系
    public int integralUnionPay;//积分与银联虚拟金额的关系
    public int yfMoneyUnionPay;//云付宝与银联虚拟金额的关系










}
