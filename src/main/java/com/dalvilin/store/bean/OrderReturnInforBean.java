/*
 * One page of after-sale records. hasNextPage drives loading more, and each ListBean is one
 * returned product with its merchant, count, price, status and type.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表, one page.
 */
public class OrderReturnInforBean {
    public boolean hasNextPage = false;
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {
        public String sale_no = "";
        public String orderProductId = "";
        public String merchantId = "", merchantName = "";
        public String productImg = "", productName = "";
        public int productCount;
        public String activityPrice = "";
        public String give_exchange_chain_num = "";
        public int returnStatus;
        public int returnsType;          // 1退货退款 2换货 其它仅退款
        /**
         * Starts empty, so the spec titles can be iterated even when none were sent.
         */
        public List<String> specifications_titles = new ArrayList<>();
    }
}
