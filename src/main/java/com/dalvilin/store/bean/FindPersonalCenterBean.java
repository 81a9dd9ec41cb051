package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * Counts and amounts are all strings. The order and income counters start at "0" and money through
 * search start empty, so none of them reads as null on a new bean.
 */
public class FindPersonalCenterBean {

    /**
     * bannerUrl : []
     * money :
     * purse :
     * coupon :
     * productAttention :
     * merchantAttention :
     * search :
     */

    //轮播图
    public ArrayList<String> bannerUrl = new ArrayList<>();

    public String money = "";
    //钱包
    public String purse = "";
    //优惠券
    public String coupon = "";
    //商品关注
    public String productAttention = "";
    //关注店铺
    public String merchantAttention = "";
    //搜索习惯
    public String search = "";
    //待付款
    public String payment = "0";
    //代收货
    public String receipt = "0";
    //待评价
    public String discuss = "0";
    //售后
    public String returns = "0";
    //渠道费
    public String integral = "0";
    //渠道费收入
    public String exchangeChainIntegral = "0";
    //运费宝
    public String sumEarning = "0";
    //总收入
    public String generalIntegral = "0";
    //待发货
    public String unSending = "0";
    //运费宝待收入
    public String waitEarning = "0";
    //待提现收入
    public String yfMoneyOut = "0";
    //订单的总数
    public String orderTotal = "0";

}
