/*
 * Describes the data that sets up a main page: banner and floating-button lists, an icon grid, a
 * special area and an information block, activities with their goods, a promotion and first-level
 * categories. It is a tree of public fields that Gson fills by field name, except where
 * @SerializedName sets the key. Boxed Integer fields stay null when their key is absent, so
 * unboxing them needs a guard.
 */
package com.dalvilin.store.bean.mainpage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 初始化啊
 */

public class MainPageInitBean {
    public ArrayList<BannerVo> bannerList;
    /**
     * Reuses BannerVo, so each floating button has the same imgUrl, jumpUrl, type and keyData
     * shape as a banner.
     */
    public ArrayList<BannerVo> footerBtnList;   //悬浮按钮 老账户余额，领奖 等的信息，
    public ArrayList<AllIconVo> allIconVos;     //中间的九宫格

    public String footerBgImg;
    /**
     * A primitive boolean, so a missing value reads as false rather than null.
     */
    public boolean indexBonusMoreVo;

    public IndexSpecialAreaVo indexSpecialAreaVo; //精选单品新名称
    public IndexInformationVo indexInformationVo;
    //热门活动
    public ArrayList<Activities> advertisement;
    public PromotionVo promotion;          //变成产品信息

    public ArrayList<Categorys> first_categorys; //所有分类of主页

    //横向分类 of  主页
    public class Categorys {
        public String icon;
        public String sel_icon;

        public int id;
        public String title;

        public String name;
    }

    /**
     * MainPageModuleBean has its own PromotionVo with only the first four of these six fields, so
     * imports must pick the right one.
     */
    public static class PromotionVo {  // 今日折扣，在首页独嚎一排。
        public String remark;//为空
        public String keyData;//最后一个参数
        public String imgUrl;
        public Integer type;
        /**
         * Kept as a raw string, so comparing times means parsing it first.
         */
        public String expirationTime;//开卖时间 格式HH:mm
        public String startTime;
    }

    /**
     * Groups a heading with three sub-areas; each sub-area is a separate field and may be null on
     * its own.
     */
    public static class IndexSpecialAreaVo {
        /**
         * The field is spelled tittle here and in the three sub-area types; Gson matches it by
         * that name, so renaming it changes the expected key.
         */
        public String tittle;
        public String adWords;

        public IndexSpecialAreaJingVo indexSpecialAreaJingVo;  //精
        public IndexSpecialAreaZhuVo indexSpecialAreaZhuVo;    //主
        public IndexSpecialAreaYouVo indexSpecialAreaYouVo;    //有
    }

    public static class IndexSpecialAreaJingVo { //精
        public String imgUrl;
        public String tittle;
        public String adWords;
    }

    public static class IndexSpecialAreaZhuVo { //主
        public String imgUrl;
        public String tittle;
        public String adWords;
    }

    public static class IndexSpecialAreaYouVo { //有
        /**
         * A plain list, so its length comes from the data; nothing here enforces the count in the
         * trailing comment.
         */
        public ArrayList<String> imgUrls; //四个
        public String tittle;
        public String adWords;
    }

    public static class IndexInformationVo { //美优资讯
        public String imgUrl;
        public ArrayList<InformationVo> informationVos;
    }

    public static class InformationVo {
        public String content;
        public String title;
        public String imgUrl;
        public String type;
        public String label;
    }

    public static class BannerVo {
        public String imgUrl;
        public String jumpUrl;
        /**
         * Boxed Integer that stays null when absent, so a switch on it or unboxing it needs a null
         * check first.
         */
        public Integer type;        //类型 1：首页广播 2：首页三图 3:首页的文字滚动信息 4 : 底部按钮，现在已经没有了 5：精选商品界面宣传图，6：活动宣传图  拥有跳转地址：图片+点击百分比的显示名称
        public String keyData;      //跳转的数据
    }

    public static class AllIconVo {
        public String imgUrl;                //图标地址
        public Integer iconType;             //图标类型：1：必享，2.普通
        public String modifyTime;            //修改时间
        /**
         * Boxed as well, so sorting by it must handle null entries.
         */
        public Integer sort;                //排序，一ID为顺序 1,2,3,4
        public String name;
        public String key_data;
    }

    /**
     * Each activity carries its own goods list; activity_type is primitive and reads 0 when
     * missing, while id is boxed and may be null.
     */
    public static class Activities {
        public String name;
        public String img_url;      //活动封面图
        public String jump_url;
        public Integer id;
        public List<GoodsListBean> goods_list;
        public int activity_type;

        public static class GoodsListBean {
            /**
             * Held as a double, so turning it into text gives a decimal form such as 12.0 unless
             * it is first converted to a whole number.
             */
            public double special_id;
            public String title;
            public String price;
            /**
             * Maps the key img_url onto the field img_urlX, so the Java name differs while the
             * incoming key stays img_url.
             */
            @SerializedName("img_url")
            public String img_urlX;
            public String profit;
            public String goods_url;
            public String goods_id;
            /**
             * Primitive int, so a missing count reads as 0.
             */
            public int    count;       //现在不是上架可被其他用户下单的数量一个的，count当前上架共计可被其他用户下单的商品数量
        }
    }

}
