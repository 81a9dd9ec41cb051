/*
 * Holds one page of after-sales apply records, each an OrderDetail with id, image path, order item
 * id, service code, name, type and uarId. The paging counters sit beside list, and OrderDetail is
 * again an inner class that needs an enclosing instance.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class FindUserApplyRecordBean {

    /**
     * endRow : 2
     * firstPage : 0
     * hasNextPage : false
     * hasPreviousPage : false
     * isFirstPage : false
     * isLastPage : true
     * lastPage : 2
     * list : [{"service":2,"imgUrl":"/image/3971d4f6b06511e6a317674f31bc374a.jpg","orderProductId":"1877690170","id":"1882791860","name":"uniqlo 1"},{"service":2,"imgUrl":"/image/3971d4f6b06511e6a317674f31bc374a.jpg","orderProductId":"1878669392","id":"1881503020","name":"uniqlo 1"}]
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
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /**
     * Records of this page; the sample holds two, matching size 2 and rows startRow 1 to endRow 2.
     */
    public ArrayList<OrderDetail> list = new ArrayList<>();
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
    public ArrayList<Integer> navigatepageNums = new ArrayList<>();

    /**
     * A separate type from FindUserAfterVoInfoBean.OrderDetail despite the shared name, so
     * references need the outer class name to pick the right one.
     */
    public class OrderDetail {
        /**
         * service : 2
         * imgUrl : /image/3971d4f6b06511e6a317674f31bc374a.jpg
         * orderProductId : 1877690170
         * id : 1882791860
         * name : uniqlo 1
         */

        public String id = "";
        public String imgUrl = "";
        public String orderProductId = "";
        //4=处罚14天内,5=处罚14天后,6=处罚14天内违规处理,7=处罚14天后违规处理
        public String service = "";
        public String name = "";
        /**
         * type starts at 1 and uarId starts empty; neither appears in the sample.
         */
        public int type = 1;
        public String uarId = "";
    }
}
