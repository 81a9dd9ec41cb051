package com.dalvilin.store.bean;

import java.util.ArrayList;

public class NoticeListBean {
    /**
     * pageNum : 0
     * nextPage : 0
     * hasNextPage : false
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : false
     * list : 公告列表
     */

    public int pageNum = 0;
    public int nextPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;

    /**
     * Static nested class, so a Notice can be built without a NoticeListBean.
     */
    public static class Notice {
        /**
         * id : ce8475cac3e011e985d994659dc66cc8
         * viewStatus : 1
         * title : 系统公告
         * subTitle : 系统公告
         * letterType : 1
         * postTime : 2019-08-03 21:45:21
         * letterImg :
         * imgUrl :
         * letterContent : 公告内容
         */

        public String id = "";
        public String viewStatus= "";
        public String title= "";
        public String subTitle= "";
        /**
         * letterType is the only int here; viewStatus is a string even though the sample shows 1.
         */
        public int letterType = 0;
        public String postTime= "";
        public String letterImg= "";
        public String imgUrl= "";
        public String letterContent= "";
    }

    /**
     * Starts empty, so it can be read without a null check.
     */
    public ArrayList<Notice> list = new ArrayList<Notice>();


}
