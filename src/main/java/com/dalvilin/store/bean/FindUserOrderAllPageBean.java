/*
 * Holds one page of orders, each a FindUserOrderAllBean, with the standard paging counters and
 * flags.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FindUserOrderAllPageBean {


    /**
     * hasPreviousPage : false
     * hasNextPage : false
     * nextPage : 0
     * pageSize : 10
     * pageNum : 2222
     * total : 22
     * pages : 0
     * startRow : 7
     * endRow : 9
     * <p>
     * <p>
     * isFirstPage : true/false
     * isLastPage : true/false
     * lastPage : 2
     * firstPage : 1
     */


    public int endRow = 0;
    /**
     * The comment above gives startRow 7 and endRow 9, so that page shows rows 7 to 9, three
     * orders out of a pageSize of 10.
     */
    public int firstPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /**
     * Orders of this page; each FindUserOrderAllBean carries type, myType and its order merchant
     * data. The list is empty on a new instance.
     */
    public ArrayList<FindUserOrderAllBean> list = new ArrayList<>();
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


}
