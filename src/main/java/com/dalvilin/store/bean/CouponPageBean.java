/*
 * Holds one page of a paged coupon list: the CouponPageModleBean entries in list, plus paging
 * counters and flags. It is Serializable, so every type it holds must be as well, and
 * CouponPageModleBean is.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponPageBean implements Serializable {


    /**
     * endRow : 2
     * firstPage : 0
     * hasNextPage : false
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : false
     * lastPage : 0
     * list : [{"accountId":"1909356167","amountMinus":20000,"couponId":1911551218,"couponName":"免邮红包","couponQuota":300000,"endTime":"2017-10-21","startTime":"2017-10-11","type":1,"useful":true},{"accountId":"1909356167","amountMinus":200000,"couponId":1911550372,"couponName":"优惠青岛专场活动满200金额减一个亿","couponQuota":501234500,"endTime":"2018-05-31","startTime":"2017-07-27","type":4,"useful":true}]
     * navigateFirstPage : 0
     * navigateLastPage : 0
     * navigatePages : 0
     * navigatepageNums : []
     * nextPage : 0
     * pageNum : 0
     * pageSize : 0
     * pages : 0
     * prePage : 0
     * size : 2
     * startRow : 1
     * total : 0
     */

    public int endRow = 0;
    public int firstPage = 0;
    /**
     * The boolean page flags start false, so a new instance reports neither a previous nor a next
     * page.
     */
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /**
     * Starts as an empty ArrayList rather than null, so a fresh instance can be iterated at once.
     */
    public List<CouponPageModleBean> list = new ArrayList<>();
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    public int nextPage = 0;
    public int pageNum = 0;
    public int pageSize = 0;
    public int pages = 0;
    public int prePage = 0;
    /**
     * In the sample above, startRow 1 and endRow 2 give 2 − 1 + 1 = 2 rows, matching size 2 and
     * the two entries in list.
     */
    public int size = 0;
    public int startRow = 0;
    public int total = 0;
    /**
     * Page numbers are held as Integer here, unlike the String lists in DynamicStateBean and
     * EvaluateBean.
     */
    public List<Integer> navigatepageNums = new ArrayList<>();

}
