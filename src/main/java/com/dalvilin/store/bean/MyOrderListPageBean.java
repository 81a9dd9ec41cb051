/*
 * One page of the user's orders grouped by merchant, with a total count and paging state. Each
 * ListBean holds one merchant's order header and its OrderDetail lines.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单, one page: one ListBean per merchant order.
 */
public class MyOrderListPageBean {
    public int total = 0;
    public boolean hasNextPage = false;
    public int nextPage = 1;
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String order_no = "";
        public String merchantId = "";
        public String merchantName = "";
        public int merchantCount;            // 商品件数
        public String merchant_price = "";
        /**
         * freight is a double while merchant_price is a string, so adding them together needs a
         * conversion first.
         */
        public double freight;               // 运费
        public String noAfter = "";          // "0" 支持售后
        public String telPhone = "";
        public String courierNumber = "", expressCompany = "";
        public List<OrderDetail> orderDetail = new ArrayList<>();
    }
}
