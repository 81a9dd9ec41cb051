/*
 * Bundles banners, the user's image, name and grade, a list of purchasable items each with a
 * specification object, a category list, and two Double prices. The lists and each specification
 * object are created eagerly. toBuyPrice and limitPrice start as null, so unboxing them before
 * assignment throws NullPointerException.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ZengZhiQuBean {

    
    public ArrayList<Banner> bannerVoList = new ArrayList<>();
    public String userImg = "";
    public String userName = "";
    public String userGrade = "";
    public String prompt  = "";
    public String remainingQuantity  = "";
    public int userGradeType = 1;
    public ArrayList<getData> valueAddedAreaVo = new ArrayList<>();
    public ArrayList<SysCategoryVo> sysCategoryVos = new ArrayList<>();
    public Double toBuyPrice ;
    public Double limitPrice ;

    public static class getData {
        public String id = "";
        public String valueaddedImgurl = "";
        public String name = "";
        public String price = "";
        public String valueaddedYunfu = "";
        public String inventory = "";
        public String level = "";
        public String merchantId = "";
        public String merchantName = "";
        /**
         * A boxed Integer that starts as null, so null-check it or compare with equals before
         * unboxing.
         */
        public Integer whetherToBuy;
        public getsmsg specificationsMsg = new getsmsg();
        /**
         * The only Serializable type in this file; its id defaults to "-1" rather than empty.
         */
        public static class getsmsg implements Serializable {
            public String id = "-1";
            public String price = "";
            public String activityPrice = "";
            public String productCode = "";
            public String repertory = "";
            public String titleOne = "";
            public String titleTwo = "";
        }
    }

    /**
     * A non-static inner class, like SysCategoryVo, so instances need an enclosing ZengZhiQuBean
     * to be created.
     */
    public class Banner {
        public String id = "";
        public String imgUrl = "";
        public String keyData = "";
        public int type = 1;
    }

    public class SysCategoryVo {
        public String id;
        public String imgUrl;
        public Integer sort;
        public String title;
        public boolean isSelect;

    }

}
