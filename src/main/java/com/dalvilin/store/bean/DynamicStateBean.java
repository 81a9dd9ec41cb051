/*
 * Holds one page of entries, each with content, image, name and price strings and a nested
 * specification record, beside the paging counters. Each entry reaches its specification through
 * specialParameterDetailVo. Unlike CouponPageBean, navigatepageNums here holds Strings.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class DynamicStateBean {

    /**
     * pageNum : 1
     * pageSize : 10
     * size : 4
     * startRow : 1
     * endRow : 4
     * total : 4
     * pages : 1
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * firstPage : 1
     * lastPage : 1
     * prePage : 0
     * nextPage : 0
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 8
     * navigatepageNums : [1]
     * list : [{"content":"","imgUrl":"","name":"","price":"","productId":1456978974,"specId":1908445452,"specialParameterDetailVo":{"activityId":1907730886,"activityPrice":"2","id":1908445452,"price":"3","productCode":"","repertory":"9","specificationName":"","titleOne":"颜色","titleTwo":"白色"}},{"content":"","imgUrl":"","name":"","price":"","productId":1456978974,"specId":1908445453,"specialParameterDetailVo":{"activityId":1907730886,"activityPrice":"3","id":1908445453,"price":"4","productCode":"","repertory":"11","specificationName":"","titleOne":"颜色","titleTwo":"白色"}},{"content":"","imgUrl":"","name":"","price":"","productId":1456978974,"specId":1908445392,"specialParameterDetailVo":{"activityId":1907730886,"activityPrice":"1","id":1908445392,"price":"2","productCode":"","repertory":"11","specificationName":"","titleOne":"颜色","titleTwo":"黑色"}},{"content":"","imgUrl":"","name":"","price":"","productId":1456978974,"specId":1908445393,"specialParameterDetailVo":{"activityId":1907730886,"activityPrice":"3","id":1908445393,"price":"4","productCode":"","repertory":"11","specificationName":"","titleOne":"颜色","titleTwo":"黑色"}}]
     */

    public int pageNum = 0;
    public int pageSize = 0;
    public int size = 0;
    /**
     * In the sample, pageSize 10 with total 4 gives pages 1, and rows startRow 1 to endRow 4 give
     * size 4.
     */
    public int startRow = 0;
    public int endRow = 0;
    public int total = 0;
    public int pages = 0;
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int firstPage = 0;
    public int lastPage = 0;
    public int prePage = 0;
    public int nextPage = 0;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public boolean hasPreviousPage = false;
    public boolean hasNextPage = false;
    public int navigatePages = 0;
    /**
     * Page numbers as Strings, such as [1] in the sample, so numeric use needs parsing.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    /**
     * Entries of this page; empty on a new instance.
     */
    public List<getDStateList> list = new ArrayList<>();

    /**
     * A static nested entry type, built without an outer instance.
     */
    public static class getDStateList {
        /**
         * content :
         * imgUrl :
         * name :
         * price :
         * specId : 1908445452
         * productId : 1456978974
         * specialParameterDetailVo : {"activityId":1907730886,"activityPrice":"2","id":1908445452,"price":"3","productCode":"","repertory":"9","specificationName":"","titleOne":"颜色","titleTwo":"白色"}
         */

        public String content = "";
        /**
         * discussImgUrl does not appear in the sample and starts empty.
         */
        public String discussImgUrl = "";
        public String imgUrl = "";
        public String name = "";
        public String price = "";
        /**
         * specId and productId are Strings here, although the sample gives them as bare numbers.
         */
        public String specId = "";
        public String productId = "";
        /**
         * Unlike every other field of the entry, this has no initializer, so it is null on a new
         * entry until assigned; check it before reading its fields.
         */
        public getSku specialParameterDetailVo;

        /**
         * The specification record. Prices and repertory are Strings, such as activityPrice "2",
         * price "3" and repertory "9" in the first sample entry.
         */
        public static class getSku {
            /**
             * activityId : 1907730886
             * activityPrice : 2
             * id : 1908445452
             * price : 3
             * productCode :
             * repertory : 9
             * specificationName :
             * titleOne : 颜色
             * titleTwo : 白色
             */

            public String activityId = "";
            public String activityPrice = "";
            /**
             * id starts as "-1" rather than empty, unlike the getSku in EvaluateBean.
             */
            public String id = "-1";
            public String price = "";
            public String productCode = "";
            public String repertory = "";
            public String specificationName = "";
            public String titleOne = "";
            public String titleTwo = "";
        }
    }
}
