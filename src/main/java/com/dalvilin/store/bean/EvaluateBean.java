/*
 * Holds one page of evaluation entries with their paging counters. Each getGoods entry carries
 * user name and icon, content, rate, like count, merchant reply, images and specification text,
 * and links a getSku record for the chosen specification. The nested types are static, so entries
 * can be built on their own.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateBean {

    /**
     * pageNum : 1
     * pageSize : 10
     * size : 1
     * startRow : 1
     * endRow : 1
     * total : 1
     * pages : 1
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * firstPage : 1
     * lastPage : 1
     * prePage : 0
     * nextPage : 0
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 8
     * navigatepageNums : [1]
     * list : [{"id":1908133653,"productId":1456978974,"imgUrlList":"/image/61fb8a6078f511e7adec674f31bc374a.PNG,/image/0a0762fb78f811e7adec674f31bc374a.jpg,/image/fc8dc7e178f811e7adec674f31bc374a.png,/image/f5adf9b678f811e7adec674f31bc374a.png,/image/ec81a00478f811e7adec674f31bc374a.png,/image/991e88c078f811e7adec674f31bc374a.png","createTime":1222222222000,"content":"好评就是这么简单","type":1,"goodsRate":3,"appUserLevel":"1","imgUrl":"","headPortraitUrl":"","nickName":"","specId":"-1","discussReply":"","countLike":"-1"}]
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
    /**
     * Page numbers as Strings, as in DynamicStateBean.
     */
    public List<String> navigatepageNums = new ArrayList<>();
    public List<getGoods> list = new ArrayList<>();

    /**
     * Static entry type. In the sample, imgUrlList is one String of image paths joined by commas
     * and createTime is a number, while both fields here are Strings; type starts at 5, so a fresh
     * entry holds neither 0 nor 1.
     */
    public static class getGoods {
        /**
         * id : 1908133653
         * productId : 1456978974
         * imgUrlList : /image/61fb8a6078f511e7adec674f31bc374a.PNG,/image/0a0762fb78f811e7adec674f31bc374a.jpg,/image/fc8dc7e178f811e7adec674f31bc374a.png,/image/f5adf9b678f811e7adec674f31bc374a.png,/image/ec81a00478f811e7adec674f31bc374a.png,/image/991e88c078f811e7adec674f31bc374a.png
         * createTime : 1222222222000
         * content : 好评就是这么简单
         * type : 1
         * goodsRate : 3
         * appUserLevel : 1
         * imgUrl :
         * headPortraitUrl :
         * nickName :
         * specId : -1
         * discussReply :
         * countLike : -1
         */

        //用户名
        public String userName = "";
        //评论内容
        public String content = "";
        //点赞数量
        public String countLike = "";
        //评论时间
        public String createTime = "";
        //商家回复
        public String discussReply = "";
        //商品评级1（差评）2（中评）3（好评）
        public String goodsRate = "";
        //用户头像
        public String userIcon = "";
        //是否点赞(1=点赞了,或者为0时未点赞)
        public int type = 5;
        //评论图片
        public String imgUrlList = "";
        //sku
        public String specificationsMsg = "";

        /**
         * Created with the entry, so reading its fields on a new entry gives empty strings instead
         * of a NullPointerException.
         */
        public getSku specialParameterDetailVo = new getSku();

        /**
         * Has the same fields as DynamicStateBean's getSku, but it is a distinct type and id
         * starts empty rather than "-1".
         */
        public static class getSku {


            public String activityId = "";
            public String activityPrice = "";
            public String id = "";
            public String price = "";
            public String productCode = "";
            public String repertory = "";
            public String specificationName = "";
            public String titleOne = "";
            public String titleTwo = "";

        }
    }
}
