/*
 * Groups an activity id, a double price and a list of cart detail entries for one order
 * confirmation.
 */
package com.dalvilin.store.bean.order;

import com.dalvilin.store.bean.ShopCarListDetailBean;

import java.util.List;

public class ConfirmOrderBean {
    public String activityId;
    public double mPrice;
    public List<ShopCarListDetailBean> list;
}
