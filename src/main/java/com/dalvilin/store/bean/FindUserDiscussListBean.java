/*
 * Holds one page of the user's own discussions, each a FindUserDiscussModleBean, with the same
 * paging counters and flags as the other page beans here.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FindUserDiscussListBean {

    /**
     * endRow : 0
     * firstPage : 0
     * hasNextPage : false
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : false
     * lastPage : 0
     * list : [{"accountID":"1878305218","content":"uinqle","createTime":"2017-07-31 00:00:00","goodsRate":3,"headPortraitUrl":"","id":"1881193960","imgUrlList":"","nickName":"","productId":"1456978974","type":2}]
     * navigateFirstPage : 0
     * navigateLastPage : 0
     * navigatePages : 0
     * navigatepageNums : []
     * nextPage : 0
     * pageNum : 0
     * pageSize : 0
     * pages : 0
     * prePage : 0
     * size : 1
     * startRow : 1
     * total : 0
     */

    public int endRow = 0;
    public int firstPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /**
     * Entries are FindUserDiscussModleBean, whose ids are longs rather than the String ids in the
     * sample; an empty list on a new instance.
     */
    public List<FindUserDiscussModleBean> list = new ArrayList<>();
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
    /**
     * Page numbers as Integer, matching CouponPageBean rather than the String lists in
     * DynamicStateBean.
     */
    public List<Integer> navigatepageNums = new ArrayList<>();

}
