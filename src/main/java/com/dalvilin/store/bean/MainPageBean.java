/*
 * Home screen payload: banners, info items, a promotion, module blocks, a hot-sale block, an icon
 * grid and two recommended product sections. Every top-level field starts non-null, so a screen
 * can treat an absent section as empty instead of crashing. Nested static classes describe the
 * items in each section. PromotionBean serves both the top level and each ModulePageBean.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * 首页 bean
 */
public class MainPageBean {


    /**
     * bannerList : [{"type":0,"keyData":"","id":0,"imgUrl":""}]
     * infosList : [{"title":"","type":"","content":""}]
     * promotion : {"type":0,"keyData":"","expirationTime":"","startTime":"","imgUrl":""}
     */


    /**
     * keyData : #放假 总体安排
     * imgUrl :
     * type : 0
     * id : 531659733597671424
     */

    public ArrayList<BannerBean> bannerList = new ArrayList<BannerBean>();

    /**
     * title :
     * type :
     * content :
     */

    public ArrayList<InfosBean> infosList = new ArrayList<InfosBean>();

    /**
     * type : 0
     * keyData :
     * expirationTime :
     * startTime :
     * imgUrl :
     */

    public PromotionBean promotion = new PromotionBean();

    /**
     * Each module carries its own sub-item list and an optional promotion.
     */
    public ArrayList<ModulePageBean> indexModuleVoList = new ArrayList<ModulePageBean>();
    /**
     * Like the two section objects a few lines down, this starts as an empty instance, so its
     * nested list and strings can be read without a null check.
     */
    public HotSaleVo  hotSaleVo= new HotSaleVo();
    public ArrayList<AllIconVo> allIconVos = new ArrayList<AllIconVo>();
    public YouPinIndexVo youPinIndexVo = new YouPinIndexVo();//绿色食品  只自己推荐
    public NewProductIndexVo newProductIndexVo = new NewProductIndexVo();//会员好物,只自己推荐
    /**
     * No initializers here: the strings stay null and count stays 0 until set, unlike most other
     * items in this class.
     */
    public static class SelectionNewProductVos{
        public int count;
        public String imgUrl;
        public String price;//可以使用的真人币
        public String productId;
        public String productName;
    }
    public static class NewProductIndexVo{
        public String adWords= "";
        public ArrayList<SelectionNewProductVos> selectionNewProductVos= new ArrayList<SelectionNewProductVos>();
    }
    public static class YouPinProductVos{
        public int count;
        public String imgUrl;
        public String price;//原价
        public String productId;
        public String title;
        public String yunFuBao;//可以使用的真人币
    }


    public static class YouPinIndexVo{
        public String adWords = "";
        /**
         * The field is spelled tittle, as in HotSaleVo, and code reading it must use that exact
         * name.
         */
        public String tittle = "";
        public ArrayList<YouPinProductVos> youPinProductVos = new ArrayList<YouPinProductVos>();
    }



    /**
     * Icon grid entry; sort holds its position as an int, and both sort and iconType default to 0.
     */
    public static class AllIconVo{
        /**
         * id : 1
         * sort : 1
         * name : 甜品
         * imgUrl :
         * jumpUrl : hot_tutor:
         * iconType : 1
         * modifyTime : 2018-06-06 14:09:00
         */

        public String id= "";
        public int sort = 0;
        public String name = "";//修改成图标名字
        public String imgUrl = "";
        public String jumpUrl = "";
        public int iconType = 0;
        public String modifyTime = "";

    }
    /**
     * Prices are kept as text. The sample minPrice of NaN parses with Double.parseDouble to NaN
     * instead of throwing, so check the result before showing or summing it.
     */
    public static class HotSaleProductVos{
        /**
         * imgUrl :
         * minSupplyPrice : 0.00
         * productName : ()
         * minPrice : NaN
         * productId : 531690399709314048
         */

        public String imgUrl = "";//图片
        public String productName= "";
        public String minSupplyPrice = "";//原价
        public String minPrice = "";//可以使用的真人币
        public String productId= "";

    }
    public static class HotSaleVo{
        /**
         * tittle : #今日热销商品
         * titleImgUrl :
         * bannerImg :
         * adWords :
         * hotSaleProductVos : []
         */

        public String tittle= "";
        public String titleImgUrl= "";
        public String bannerImg= "";
        public String adWords= "";
        public ArrayList<HotSaleProductVos> hotSaleProductVos = new ArrayList<HotSaleProductVos>();
    }


    /**
     * id is a long because sample ids such as 531659733597671424 are far above the int limit of
     * 2147483647.
     */
    public static class BannerBean {
        public long id= 0;
        public int type = 0;
        public String keyData= "";
        public String imgUrl= "";
    }

    public static class InfosBean {
        public String title= "";
        public String type= "";
        public String content= "";
    }

    /**
     * Used both for the top-level promotion and for the optional promotion inside each
     * ModulePageBean.
     */
    public static class PromotionBean {
        public int type = 0;
        public String keyData= "";
        public String expirationTime= "";
        public String startTime= "";
        public String imgUrl= "";
    }

    public static class ModulePageBean {
        public String id= "";
        public int moduleType = 0;
        public ArrayList<SubModuleBean> subModuleList = new ArrayList<SubModuleBean>();
        /**
         * Unlike the top-level promotion, this has no initializer, so a module without a promotion
         * leaves it null.
         */
        public PromotionBean promotion;
    }

    /**
     * One module item; type and keyData default to 0 and an empty string, so an unset item reads
     * as type 0.
     */
    public static class SubModuleBean {
        public int type = 0;
        public String keyData = "";
        public String title = "";
        public String subTitle= "";
        public String imgUrl= "";
    }


}
