/*
 * Holds one page of a paged list with its paging counters, navigation flags and nested per-entry
 * records. Every field is public and mutable, with a default of zero, false or an empty list. The
 * class has no logic linking pageNum, pages, hasNextPage and the rest, so any agreement among
 * them, or between total and the list size, depends on whoever fills the object.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class SubsidyListBean {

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

        public String  award="";
        public String createTime="";
        public String id="";
        public String title="";
        public String type="";
        /**
         * Created together with each entry, so reading it gives an object of empty strings rather
         * than null unless null is assigned.
         */
        public getBaoDetial userYfBaoDetailVo = new getBaoDetial();

        public static class getBaoDetial {
            public String award="";
            public String createTime="";
            public String merchantName="";
            public String orderNum="";
            public String price="";
            public String title="";
            public String type="";
            public String userAccount="";
        }
    }
}
