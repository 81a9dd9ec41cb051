/*
 * Holds one page of after-sales entries with the usual paging counters. Each OrderDetail names an
 * order item, its product and shop, and links a specialParameterDetailVo for the chosen
 * specification; in the sample the same values also appear as JSON text in
 * specialParameterDetailVoString. OrderDetail and specialParameterDetailVo are both inner,
 * non-static classes, so creating either needs an enclosing FindUserAfterVoInfoBean instance.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class FindUserAfterVoInfoBean {

    /**
     * endRow : 2
     * firstPage : 0
     * hasNextPage : false
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : true
     * lastPage : 2
     * list : [{"accountId":"1878305218","applySalesType":1,"orderMerchantId":"1878871134","orderProductId":"1879866364","discussType":1,"productId":"1456978974","productName":"【华为官方直售】特价出清款HUAWEI Mate 9/9 Pro 冰城蓝/冰钻黑 4+64G/6+64G/6+128G 国际版/全网通 AL00/BLA手机","productSpecificationsId":"1879813436","specialParameterDetailVo":{"activityPrice":"1","endDate":"2017-08-20","id":"1879813436","price":"100","productCode":"455156","repertory":"4","titleOne":"颜色","titleTwo":"白色"},"specialParameterDetailVoString":"{\"activityPrice\":\"1\",\"endDate\":\"2017-08-20\",\"id\":\"1879813436\",\"price\":\"100\",\"productCode\":\"455156\",\"repertory\":\"4\",\"titleOne\":\"颜色\",\"titleTwo\":\"白色\"}","type":2,"merchantId":"2","imgUrl":"/image/43b0e7ffab1711e7b880fe635e3ba73e.jpg","productType":1,"merchantName":"华为直营店"},{"accountId":"1878305218","applySalesType":1,"orderMerchantId":"1879933474","orderProductId":"1881048326","discussType":1,"productId":"1456964708","productName":"Nikon/尼康AF-S 尼克尔 300mm f/2.8G ED 单反镜头 尼康300 2.8","productSpecificationsId":"1881047112","specialParameterDetailVo":{"activityPrice":"5","endDate":"2017-08-20","id":"1881047112","price":"5","productCode":"1221","repertory":"1000","titleOne":"颜色","titleTwo":"yy"},"specialParameterDetailVoString":"{\"activityPrice\":\"5\",\"endDate\":\"2017-08-20\",\"id\":\"1881047112\",\"price\":\"5\",\"productCode\":\"1221\",\"repertory\":\"1000\",\"titleOne\":\"颜色\",\"titleTwo\":\"yy\"}","type":0,"merchantId":"1","imgUrl":"/image/3971d4f6b06511e6a317674f31bc374a.jpg","productType":1,"merchantName":"dalvilin"}]
     * navigateFirstPage : 0
     * navigateLastPage : 0
     * navigatePages : 0
     * navigatepageNums : []
     * nextPage : 0
     * pageNum : 0
     * pageSize : 0
     * pages : 0
     * prePage : 0
     * size : 2
     * startRow : 1
     * total : 0
     */

    public int endRow = 0;
    public int firstPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /**
     * OrderDetail entries of this page, empty by default; in the sample two entries match size 2
     * and rows startRow 1 to endRow 2.
     */
    public ArrayList<OrderDetail> list = new ArrayList<>();
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    public int nextPage = 0;
    public int pageNum = 0;
    public int pageSize = 0;
    public int pages = 0;
    public int prePage = 0;
    public int size = 0;
    public int startRow = 0;
    public int total = 0;
    /**
     * Page numbers as Integer, as in CouponPageBean.
     */
    public ArrayList<Integer> navigatepageNums = new ArrayList<>();

    /**
     * Inner class: outside an instance method of this class, it must be built as outer.new
     * OrderDetail().
     */
    public class OrderDetail {
        /**
         * accountId : 1878305218
         * applySalesType : 1
         * orderMerchantId : 1878871134
         * orderProductId : 1879866364
         * discussType : 1
         * productId : 1456978974
         * productName : 【华为官方直售】特价出清款HUAWEI Mate 9/9 Pro 冰城蓝/冰钻黑 4+64G/6+64G/6+128G 国际版/全网通 AL00/BLA手机
         * productSpecificationsId : 1879813436
         * specialParameterDetailVo : {"activityPrice":"1","endDate":"2017-08-20","id":"1879813436","price":"100","productCode":"455156","repertory":"4","titleOne":"颜色","titleTwo":"白色"}
         * specialParameterDetailVoString : {"activityPrice":"1","endDate":"2017-08-20","id":"1879813436","price":"100","productCode":"455156","repertory":"4","titleOne":"颜色","titleTwo":"白色"}
         * type : 2
         * merchantId : 2
         * imgUrl : /image/43b0e7ffab1711e7b880fe635e3ba73e.jpg
         * productType : 1
         * merchantName : 华为直营店
         */
        public String productSpecificationsId = "-1";
        /**
         * Starts as "-1", like productSpecificationsId, while the sample holds JSON text; a fresh
         * entry can be told apart by that value.
         */
        public String specialParameterDetailVoString = "-1";

        /**
         * applySalesType and discussType both start at 1, not 0, and both sample entries also
         * carry 1.
         */
        public int applySalesType = 1;
        public int discussType = 1;
        /**
         * Built when the entry is built, so a new entry never holds a null specification; the
         * field shares its name with the inner class below, which is its type.
         */
        public specialParameterDetailVo specialParameterDetailVo = new specialParameterDetailVo();
        public String accountId = "";
        public String orderProductId = "";

        public String productId = "";
        public String productName = "";
        /**
         * type differs between the sample entries, 2 in the first and 0 in the second.
         */
        public int type = 0;
        public String merchantId = "";
        public String imgUrl = "";
        /**
         * productType is 1 in both sample entries and 0 by default.
         */
        public int productType = 0;
        public String merchantName = "";
        //管理平台 店铺
        public String orderMerchantId = "";
    }

    /**
     * An inner, non-static specification record. It has no activityPrice or endDate field, so
     * those sample values are not held here.
     */
    public class specialParameterDetailVo {
        /**
         * activityPrice : 1
         * endDate : 2017-08-20
         * id : 1879813436
         * price : 100
         * productCode : 455156
         * repertory : 4
         * titleOne : 颜色
         * titleTwo : 白色
         */
        public String id = "";
        /**
         * type does not appear in the sample and starts at 0. The other fields are Strings,
         * matching quoted sample values such as price "100" and repertory "4".
         */
        public int type = 0;
        public String titleOne = "";
        public String titleTwo = "";
        public String price = "";
        public String productCode = "";
        public String repertory = "";
    }
}
