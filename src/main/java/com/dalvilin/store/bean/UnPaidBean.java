/*
 * Describes an unpaid order as a three-level tree: the order itself with consignee, amount and
 * type fields, then a list of merchant groups, then a list of product lines within each merchant.
 * Unlike most beans here, no field has an initializer, so strings and lists start as null and ints
 * and doubles as zero. Callers must null-check insertPayMerchantVoList and insertPayProductVoList
 * before iterating. Order-level amounts are strings while merchant and product totals are doubles,
 * so combining them needs parsing.
 */
package com.dalvilin.store.bean;

import java.util.List;

public class UnPaidBean {

    public String consignee;
    public String consigneePhone;
    public int count;
    public String couponPrice;
    public String createTime;
    public String duiLianValue;
    public String expireTime;
    public int flag;
    public String freight;
    public String grossAmount;
    public String id;
    public String order_no;
    public String payAmount;
    public int type;
    public String xiaoFeiValue;
    public String yfIntegral;
    public String yfMoneyValue;
    public String receivAddres;
    public String yfmoneyPrice;
    public String yfbaoPrice;
    public int payProductType;
    public String orderYunFuZhiPriceAll;
    /**
     * Null until assigned; each element holds one merchant's part of the order.
     */
    public List<InsertPayMerchantVoListBean> insertPayMerchantVoList;

    public static class InsertPayMerchantVoListBean {

        public String contactNumber;
        public int count;
        public String freight;
        public String invoiceHead;
        public int invoiceType;
        public String merchantId;
        public String merchantName;
        public String remarks;
        public String tel;
        public String telPhone;
        public String giveExchangeChainNum;
        public double merchantYfMoneyPriceAll;
        public double merchantDuiLianPriceAll;
        public double merchantXiaoFeiPriceAll;
        public double merchantExchangeChainPriceAll;
        public String merchant_profit;
        public double totalPrice;
        public double merchantYunFuZhiPriceAll;
        /**
         * Holds this merchant's product lines only; also null until assigned.
         */
        public List<InsertPayProductVoListBean> insertPayProductVoList;

        public static class InsertPayProductVoListBean {
            public String activityPrice;
            public String activity_id;
            public int activity_type;
            public int count;
            public double freight;
            public String giveExchangeChainNum;
            public String price;
            public double priceAll;
            public int productCount;
            public String productId;
            public String productName;
            public String productSpecificationsId;
            /**
             * Separate from count and productCount; the class keeps no relation among the three.
             */
            public int product_count;
            public String profit;
            public String supply_price;
            public double merchantDuiLianPrice;
            public double merchantXiaoFeiPrice;
            public double merchantYfMoneyPrice;
            public double orderYunFuValue;
            public List<String> specifications_titles;
            public List<String> imgUrl;
            public SpecialParameterDetailVoBean specialParameterDetailVo;

            /**
             * Declares no fields, so an instance carries no data.
             */
            public static class SpecialParameterDetailVoBean {
            }
        }
    }


}
