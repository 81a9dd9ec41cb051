/*
 * Holds one page of notice entries, each a SystemNoiceModleBean, with the same paging counters and
 * flags as the other paged beans here. Fields are public and mutable, with defaults of zero, false
 * or empty lists, and nothing in the class keeps the counters consistent with each other or with
 * the list.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class SystemNoiceBean {


    /**
     * endRow
     * firstPage
     * hasNextPage
     * hasPreviousPage
     * isFirstPage
     * isLastPage
     * lastPage
     * list
     * navigateFirstPage
     * navigateLastPage
     * navigatePages
     * navigatepageNums
     * nextPage
     * pageNum
     * pageSize
     * pages
     * prePage
     * size
     * startRow
     * total
     */
    public int endRow = 0;
    public int firstPage = 0;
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
    public List<SystemNoiceModleBean> list = new ArrayList<>();
    /**
     * Page numbers here are Integers, while the other paged beans keep them as Strings.
     */
    public List<Integer> navigatepageNums = new ArrayList<>();


}
