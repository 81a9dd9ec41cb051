/*
 * Holds one page of goods entries with paging counters and a filter title. Each getGoods entry
 * implements MultiItemEntity from com.chad.library and returns its itemType field from
 * getItemType, so a multi-type adapter from that library can pick a row layout per entry. Nested
 * entries are static and can be built on their own.
 */
package com.dalvilin.store.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean {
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
    //筛选标题
    public String title = "";
    /**
     * Page numbers as Strings, as in DynamicStateBean.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    public List<getGoods> list = new ArrayList<>();


    /**
     * list : [{"count":"","goodsId":123456798,"imgUrl":"","price":"18.00","productId":"123","title":"红色长裙"},{"count":"","goodsId":123456798,"imgUrl":"","price":"18.00","productId":"123","title":"红色长裙"},{"count":"","goodsId":123456798,"imgUrl":"","price":"18.00","productId":"123","title":"红色长裙"},{"count":"","goodsId":123456798,"imgUrl":"","price":"18.00","productId":"123","title":"红色长裙"},{"count":"","goodsId":123456798,"imgUrl":"","price":"18.00","productId":"123","title":"红色长裙"}]
     */

    public static class getGoods implements MultiItemEntity {
        /**
         * productName sits apart from title; both start empty.
         */
        public String productName="";
        /**
         * count :
         * goodsId : 123456798
         * imgUrl :
         * price : 18.00
         * productId : 123
         * title : 红色长裙
         */
        public String title = "";
        public String price = "";
        public String imgUrl = "";
        //商品类型1普通商品2模板收费
        public String type = "";
        //点赞率
        public String applauseRate = "";
        //销量
        public String count = "";
        /**
         * goodsId is a long that defaults to -1 rather than 0.
         */
        public long goodsId = -1;
        public String productId = "";
        //sku
        public String activityPrice = "";
        //sku
        public String sales = "";
        /**
         * yfb, baseService and the view, jump and h5 fields have no initializer and are null on a
         * new entry.
         */
        public String yfb;
        public String baseService;

        //运费宝
        public String productYunFuValue = "";
        /**
         * Starts at 0 and is what getItemType returns; unless it is set, every entry reports type
         * 0 to the adapter.
         */
        public int itemType;
        /**
         * activityType is a plain int, 0 by default.
         */
        public int activityType;
        public String view_type;
        public String jump_type;
        public String jump_url;
        public String h5_url;
        /**
         * deduct_amount is a double, 0.0 by default, unlike the String prices above.
         */
        public double deduct_amount;

        @Override
        public int getItemType() {
            // Returns the field as it is, with no mapping, so the layout keys the adapter
            // registers must equal the values stored in itemType.
            return itemType;
        }
    }

}
