/*
 * Holds a discount page: a title, a list of user title strings and pageInfo, which nests the
 * paging counters and a list of getDiscountContent product entries. Reading a product goes from
 * pageInfo to its list and then to each entry. Every field starts non-null: strings empty, lists
 * empty and pageInfo a fresh getDataContent.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class DicountContentBean {

    /**
     * pageInfo : {"endRow":0,"firstPage":0,"hasNextPage":false,"hasPreviousPage":false,"isFirstPage":false,"isLastPage":false,"lastPage":0,"navigateFirstPage":0,"navigateLastPage":0,"navigatePages":0,"navigatepageNums":[],"nextPage":0,"pageNum":0,"pageSize":0,"pages":0,"prePage":0,"size":0,"startRow":0,"total":0}
     * title : 付款九折享受好吃的火锅
     * userTitle : ["1234","5231"]
     */

    public getDataContent pageInfo = new getDataContent();
    public String title = "";
    /**
     * Holds plain strings, such as "1234" and "5231" in the sample; empty on a new instance.
     */
    public ArrayList<String> userTitle = new ArrayList<>();

    /**
     * A static nested type, so it can be built without an outer DicountContentBean, although its
     * name starts in lower case.
     */
    public static class getDataContent {
        /**
         * endRow : 0
         * firstPage : 0
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : false
         * isLastPage : false
         * lastPage : 0
         * navigateFirstPage : 0
         * navigateLastPage : 0
         * navigatePages : 0
         * navigatepageNums : []
         * nextPage : 0
         * pageNum : 0
         * pageSize : 0
         * pages : 0
         * prePage : 0
         * size : 0
         * startRow : 0
         * total : 0
         * list : [{"productId":"","name":"","price":"12","img":"","title":"","yfb":"12"}]
         */

        public int endRow = 0;
        public int firstPage = 0;
        /**
         * The paging flags start false, so with the all-zero sample above a new page reports no
         * neighbouring pages.
         */
        public boolean hasNextPage = false;
        public boolean hasPreviousPage = false;
        public boolean isFirstPage = false;
        public boolean isLastPage = false;
        public int lastPage = 0;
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
        public List<Integer> navigatepageNums = new ArrayList<>();
        /**
         * Product entries of this page; an empty list, not null, on a new instance.
         */
        public List<getDiscountContent> list = new ArrayList<>();

        /**
         * Also static nested. Every field is a String, price and yfb included, so a value such as
         * "12" has to be parsed before any arithmetic.
         */
        public static class getDiscountContent {
            /**
             * productId :
             * name :
             * price : 12
             * img :
             * title :
             * yfb : 12
             */

            //商品id
            public String productId = "";
            //商品名
            public String name = "";
            //商品价格
            public String price = "";
            //商品图片
            public String img = "";
            //商品推荐
            public String title = "";
            //可用运费宝
            public String yfb = "";
        }
    }
}
