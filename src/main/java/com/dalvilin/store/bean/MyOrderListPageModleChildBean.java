/*
 * Describes one product line within an order: ids, name, image, unit and total price, count,
 * review info, and a nested SkuModeBean for the chosen spec.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

/**
 * Serializable along with its nested SkuModeBean, which as an inner class also holds a reference
 * to its enclosing line, so serializing a spec writes that line too.
 */
public class MyOrderListPageModleChildBean implements Serializable {


    /**
     * imgUrl :
     * orderProductId : 531889161019023360
     * productId : 531691934764965888
     * price : 0.01
     * priceAll : 0.01
     * productCount : 1
     * productSpecificationsId : null
     * type : 1
     * reviewType : 1
     */


    public String imgUrl = "";
    public String orderProductId = "";
    public String productId = "";
    /**
     * Starts as an empty spec rather than null, so its price and titles read as 0 and "" when no
     * spec was chosen.
     */
    public SkuModeBean specialParameterDetailVo = new SkuModeBean();
    public double price = 0;
    public double priceAll = 0;
    public int productCount = 0;//购买数量
    public String productName = "";
    /**
     * The sample shows null for this id, so it can be null once set, even though it starts as an
     * empty string.
     */
    public String productSpecificationsId = "";
    public String reviewType = "";//评论的id
    public int type = 0;

    public class SkuModeBean implements Serializable{
        /**
         * type : 3
         * titleTwo : 1.2
         * price : 16
         * repertory : 100
         * productCode : 0333 333 111
         * activityPrice : 100
         * id : 532866010025242624
         * titleOne : 蓝色
         */
        public int type = 0;
        public String activityPrice = "";
        public long id = 0;
        public String titleOne = "";
        public String titleTwo = "";
        public double price = 0;
        public String productCode = "";
        public int repertory = 0;
        public String yunFuBao = "";
    }
}
