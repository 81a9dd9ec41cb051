/*
 * Holds one page of entries with the usual paging counters and flags. Each entry carries string
 * fields for account, time, id, incomeEaring, money, remark and title, along with an eagerly
 * created detail object. All values default to zero, false or empty, and nothing ties the counters
 * to the list.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class YunFuBaoDetailBean {

    /**
     * pageNum
     * pageSize
     * size
     * startRow
     * endRow
     * total
     * pages
     * list
     * prePage
     * nextPage
     * isFirstPage
     * isLastPage
     * hasPreviousPage
     * hasNextPage
     * navigatePages
     * navigatepageNums
     * navigateFirstPage
     * navigateLastPage
     * firstPage
     * lastPage
     */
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
    public List<String> navigatepageNums = new ArrayList<>();
    public List<getMoneyList> list = new ArrayList<>();

    public static class getMoneyList {

        /**
         * accountId
         * createTime
         * id
         * incomeEaring
         * money
         * remark
         * title
         * userYfBaoDetailVo
         */
        public String accountId = "";
        public String createTime = "";
        public String id = "";
        public String incomeEaring = "";
        public String money = "";
        public String remark = "";
        public String title = "";
        /**
         * Created with the entry, so reading it gives an object rather than null unless
         * reassigned.
         */
        public getBaoDetial userYfBaoDetailVo = new getBaoDetial();

        public static class getBaoDetial {
            public String createTime = "";
            /**
             * Defaults to -1, unlike the zero defaults elsewhere, so an unfilled detail reads as
             * -1.
             */
            public long orderMerchantId = -1;
            public String paySumMoney = "";
            public String yfBaoMoney = "";
        }
    }
}
