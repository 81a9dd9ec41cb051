/*
 * Holds one page of entries with the usual paging counters and flags. Each entry carries string
 * fields for title, time, balance, status and type, and two nested detail objects: one for a
 * withdrawal and one for a transfer. Both detail objects are created with the entry, so they are
 * not null unless reassigned. All values, including amounts, are strings, so any arithmetic needs
 * parsing. The class has no logic, so consistency between the counters and the list comes from
 * whoever fills it.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class YFMoneyListBean {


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

        public String title = "";// 交易类型
        public String createTime = "";// 创建时间
        public String balance = "";// 云辅币余额
        public String intoWaterOut = "";
        public String statusType = "";
        public String type = "";// 交易状态
        public String searchType = "";
        public String typeNumber = "";
        /**
         * Created eagerly, so it reads as an object of empty strings when nothing fills it.
         */
        public getInfoVo userWithdrawInfoVo = new getInfoVo();
        public getUserYfMoneyTransferLogVo userYfMoneyTransferLogVo = new getUserYfMoneyTransferLogVo();
        public String withdrawRemark = "";

        public static class getInfoVo {
            public String actualAmount = "";
            public String bank = "";
            public String bankNumber = "";
            public String causeFailure = "";
            public String id = "";
            public String userName = "";
            public String withdrawalAmount = "";

        }

        /**
         * Keeps total, transfer, service and integral amounts as separate strings; none is derived
         * from the others here.
         */
        public static class getUserYfMoneyTransferLogVo {
            public String createTime = "";
            public String integralPrice = "";
            public String payAccount = "";
            public String receiptAccount = "";
            public String remark = "";
            public String servicePrice = "";
            public String totalPrice = "";
            public String transferPrice = "";
            public String type = "";
        }
    }
}
