/*
 * One product entry of an order, with ids, prices, payment, refund and review flags. No field has
 * an initializer, so strings and lists start null and ints start at 0.
 */
package com.dalvilin.store.bean;

import java.util.List;

public class OrderDetail {

    /**
     * id : 531913545048301568
     * orderProductId : 531913545060884480
     * price : 29
     * productId : 540766978885955584
     * applicationType : 1
     * applySales : 0
     */

    public String id;
    public String orderProductId ;
    public String price;
    public String merchant_price;
    public String productId;
    public String productName;
    public int applicationType;
    public int applySales;
    public String union_pay_amount;
    public String give_exchange_chain_num;
    /**
     * deduct_amount is a double while the other amounts are strings, so combining them needs
     * parsing first.
     */
    public double deduct_amount;
    /**
     * Null until set; check before iterating.
     */
    public List<String> specifications_titles;
    public String imgUrl;
    public int awardStatus;//0未达到奖励机制，1已达到奖励机制
    public int productCount;//0产品数量
    public int payType;//支付类型
    public String activityPrice;
    public int payProductType;//订单控制状态
    public int isNoRenson;//0可以无理由退货，1不可以无理由退货
    public String productSpecificationsId;//无理由退货使用 哈
    public int reviewType;//评价类型  不可评论1 可以评论0
    public int return_status;//退货状态 0  1
    public int reture_status;//退货状态 0  1

}
