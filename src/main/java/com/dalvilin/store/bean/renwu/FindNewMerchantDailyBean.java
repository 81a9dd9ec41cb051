/*
 * Groups a merchant daily page: banners, five task lists that all share the AttentionVo shape, a
 * feedback address and a default url. Each AttentionVo can carry its own list of RecommondGoodsVo
 * products. All nested types are static, and RenwuBannerListEvent reuses BannerVo from here.
 */
package com.dalvilin.store.bean.renwu;

import java.util.ArrayList;

/**
 * 商家日常任务
 */

public class FindNewMerchantDailyBean {
    public ArrayList<BannerVo> merchantDailyBannerVos;
    public ArrayList<AttentionVo> attention;            //关注
    public ArrayList<AttentionVo> shareMerchant;        //分享商家
    public ArrayList<AttentionVo> shareProduct;         //分享商品
    public ArrayList<AttentionVo> goodDiscuss;          //查询商家好评讨论任务
    public ArrayList<AttentionVo> discussPicture;       //晒图
    public String feedBack;                             //反馈地址


    public String defaultUrl;

    public static class RecommondGoodsVo {
        public String productId;
        public String imgUrl;
        public String productName;
        public String minPrice;
    }

    /**
     * One shape serves all five task lists, so adding a field here affects every list that uses
     * it.
     */
    public static class AttentionVo {
        public String merchantName;         //刷新商家名
        public String merchantId;           //商家id
        public String logoUrl;              //商家log地址
        public String endTime;              //活动到期时间
        public ArrayList<RecommondGoodsVo> merchantDailyProductVos;     //推荐商品
        /**
         * counts is a string, so totalling it needs parsing.
         */
        public String counts;
        public String activityName;
        public String activityId;
        /**
         * hasGet is a boxed Integer even though its comment speaks of true and false, so code
         * compares a number and must first handle null.
         */
        public Integer hasGet;              //领取状态（true:可点击，false：置灰）
        public String imgUrl;
        /**
         * Primitive int defaulting to 0, which is none of the listed values 1 to 3.
         */
        public int searchType;      //搜索类型(1分享商家  2商品讨论  3商家讨论)
    }

    public static class BannerVo {
        public String imgUrl;               //推荐商家页面的宣传图
        public String jumpUrl;              //活动的其他信息
        /**
         * 图片类型 1:代表搜索广告，2：代表推荐广告
         */
        public int type;                    //类型
    }


}
