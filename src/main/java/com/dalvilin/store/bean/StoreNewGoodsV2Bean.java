/*
 * Holds one page of a store's newly listed goods with paging metadata. The paging counters are
 * stored independently, so their consistency with one another and with list depends on whatever
 * sets them.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

//上新商品 v2
public class StoreNewGoodsV2Bean {

    /**
     * Inner non-static class, so each entry needs an enclosing StoreNewGoodsV2Bean.
     */
    public class StoreNewGoods {
        public String id = "";

        public String createTime = "";

        public String imgUrl = "";

        public String name = "";

        public String price = "";

        /**
         * Defaults to "-1" rather than empty, so an entry without a specification id still carries
         * that value.
         */
        public String specId = "-1";

        public String tagPrice = "";

    }

    public int endRow = 0;

    public int firstPage = 0;

    public boolean hasNextPage = false;

    public boolean hasPreviousPage = false;

    public boolean isFirstPage = false;

    public boolean isLastPage = false;


    public int lastPage = 0;

    public ArrayList<StoreNewGoods> list = new ArrayList<>();

    public int navigateFirstPage = 0;

    public int navigateLastPage = 0;

    public int navigatePages = 0;

    public ArrayList<Integer> navigatepageNums = new ArrayList<>();

    public int nextPage = 0;


    public int pageNum = 0;

    public int pageSize = 0;

    public int pages = 0;

    public int prePage = 0;

    public int size = 0;

    public int startRow = 0;

    public int total = 0;
}
