/*
 * Holds one page of a store's recommended goods together with paging metadata. The counters and
 * flags are copied as separate fields. Nothing here computes them from one another or from list,
 * so pages, total and hasNextPage agree only if the source sets them consistently.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

//店铺推荐商品 v2
public class StoreHeadPageGoodsRecommodV2Bean {

    /**
     * Inner non-static class, so each item needs an enclosing page instance.
     */
    public class GoodsRecommond {
        public String activityPrice = "";

        public String price = "";

        public String productId = "";

        public String productImg = "";

        public String productName = "";

        public String sales = "";

        /**
         * Defaults to "-1" rather than empty, so an item without a special id carries that value.
         */
        public String specialId = "-1";

    }

    public int endRow = 0;

    public int firstPage = 0;

    public boolean hasNextPage = false;

    public boolean hasPreviousPage = false;

    public boolean isFirstPage = false;

    public boolean isLastPage = false;


    public int lastPage = 0;

    public ArrayList<GoodsRecommond> list = new ArrayList<>();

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
