package com.dalvilin.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListBean {

    /**
     * pageNum : 1
     * pageSize : 0
     * size : 0
     * startRow : 0
     * endRow : 0
     * total : 47
     * pages : 24
     * nextPage : 2
     * hasNextPage : true
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : false
     * list : [{"orderId":"342rwefsdfsddf1","createTime":"2018-03-15","orderType":"0","logisticsType":"0","courierNumber":"23545678","update":"送达","express_name":"EMS邮政快递","imgUrl":"","describe":"送达"}]
     */
    public int pageNum = 0;
    public int nextPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public ArrayList<Order> list = new ArrayList<Order>();

    /**
     * These paging fields are private, and this class has no accessors for them, so only
     * reflection can fill or read them.
     */
    private String size;
    private String endRow;
    private String total;
    private String pages;
    private String startRow;
    private String pageSize;


    public static class Order {
        /**
         * orderId : 342rwefsdfsddf1
         * createTime : 2018-03-15
         * orderType : 0
         * logisticsType : 0
         * courierNumber : 23545678
         * update : 送达
         * express_name : EMS邮政快递
         * productId : 123456789
         * imgUrl :
         * describe : 送达
         */

        public String orderId= "";
        /**
         * logisticsType is an int while orderType is a string, though both are 0 in the sample.
         */
        public int logisticsType = 0;
        public String productId= "";
        public String orderType = "";
        public String createTime= "";
        public String update= "";
        public String courierNumber= "";
        /**
         * Named expressName here; Gson fills it from the sample key express_name.
         */
        @SerializedName("express_name")
        public String expressName = "";
        public String imgUrl= "";
        public String describe= "";

    }


}
