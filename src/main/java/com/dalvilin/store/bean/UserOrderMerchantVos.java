/*
 * Describes one merchant's part of an order: shipping, contact and price fields plus a list of
 * OrderDetail lines, which is null until assigned.
 */
package com.dalvilin.store.bean;

import java.util.List;

public class UserOrderMerchantVos {

    public String consignee;
    public String contactNumber;
    public String courierNumber;
    public String expireTime;
    public String expressCompany;
    public String freight;
    public String id;
    public int isProlong;
    public int merchantCount;
    public String merchantId;
    public String merchantName;
    public String noAfter;
    public String order_no;
    public String receivAddres;
    /**
     * Typed as Object, so any value fits here and readers must check or cast it.
     */
    public Object shipmentTime;
    public String tel;
    public String telPhone;
    public String totalPrice;
    public int type;
    public List<OrderDetail> orderDetail;

}
