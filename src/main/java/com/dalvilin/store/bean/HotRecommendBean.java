/*
 * Holds one page of recommended goods, each a getREList with count, id, image, prices, product id
 * and title, beside the usual paging counters.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendBean {
    public int pageNum = 0;
    public int pageSize = 0;
    public int size = 0;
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
     * Page numbers as Strings.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    public List<getREList> list = new ArrayList<>();


    public static class getREList {
        public String count = "";
        /**
         * goodsId defaults to -1, as in GoodsListBean.getGoods, while count and both prices remain
         * Strings.
         */
        public long goodsId = -1;
        public String imgUrl = "";
        public String price = "";
        public String activityPrice = "";
        public String productId = "";
        public String title = "";

    }

}
