/*
 * Holds a list of index modules. Each module has titles, a list of sub-modules and an optional
 * promotion. A sub-module has a type, a keyData string and a list of image URLs. All nested types
 * are static, and PromotionVo here is a separate class from the one in MainPageInitBean.
 */
package com.dalvilin.store.bean.mainpage;

import java.util.ArrayList;

/**
 * 首页 暂时不用
 */

public class MainPageModuleBean {
    public ArrayList<IndexModuleVo> indexModuleVoList;
    public static class IndexModuleVo {
        /**
         * Stored as a string, so compare it with "1" or "2" as text.
         */
        public String moduleType;   //模块的类型1：为必享，2为普通，在首页的四天奶里面的都是模块
        public String title;
        public String subTitle;
        public ArrayList<SubModuleVo> subModuleList;
        public PromotionVo promotion;       //后台返回 有这个，就显示了
    }
    public static class SubModuleVo {  //小的，1 2 ，3的布局
        public Integer type;
        public String keyData;        //商品ID，或跳转URL
        public String title;
        public String subTitle;
        public ArrayList<String> imgUrlList;
    }
    public static class PromotionVo {
        public String remark;//为空
        public String keyData;//最后一个参数
        public String imgUrl;
        public Integer type;
    }



}
