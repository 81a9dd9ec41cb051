/*
 * Holds a merchant summary and two lists that share the ProductDiscussHistoryVo shape, one for
 * discussion history and one for picture entries.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

//好评分享页面
public class GoodStartBean {
    public MerchantDailyInfoVo merchantDailyInfoVo;
    public ArrayList<ProductDiscussHistoryVo> productDiscussHistoryVos;
    public ArrayList<ProductDiscussHistoryVo> productDiscussPictureVos;



    public static class ProductDiscussHistoryVo {
        public String imgUrl;                //商品图片
        public String productName;           //商品名字
        /**
         * counts is kept as text, unlike fans in MerchantDailyInfoVo below, which is an int.
         */
        public String counts;                //微点数量
        public String hasGetTime;            //添加时间
        public String discussContent;        //讨论内容
        public String createTime;            //创建时间
        public String orderProductId;        //商品ID
    }

    public static class MerchantDailyInfoVo {    //商家信息
        public String merchantName;          //扶贫店名字
        public String merchantLogo;          //扶贫店码头像
        /**
         * Primitive int here, while the same-named nested type in RenwuMerchantActivityShareBean
         * holds fans as a string, so the two types are not interchangeable.
         */
        public int fans;                         //粉丝数量
    }
}
