/*
 * Holds a category page: banners in categoryBannerVo and sub-categories in sysCategorySubVo, each
 * of which lists its own third-level entries in sysCategoryThreeVo. Reading goes from a
 * sub-category to its nested list, and all three lists start empty.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommodityBean {


    public List<getBannerList> categoryBannerVo = new ArrayList<>();

    public List<getSubList> sysCategorySubVo = new ArrayList<>();

    /**
     * A banner with an int type code, keyData, sort and image path.
     */
    public static class getBannerList {
        /**
         * type : 0
         * keyData :
         * sort :
         * imgUrl :
         */

        public int type = 0;
        public String keyData = "";
        public String sort = "";
        public String imgUrl = "";
    }

    public static class getSubList {
        /**
         * categorySubId :
         * sysCategorySubName :
         */
        public String categorySubId = "";
        public String sysCategorySubName = "";


        /**
         * Third-level entries of this sub-category; empty on a new instance.
         */
        public List<getThreeVoList> sysCategoryThreeVo = new ArrayList<>();


        /**
         * A third-level entry; id, name, sort and imgUrl are all Strings.
         */
        public static class getThreeVoList {
            /**
             * id
             */
            public String id = "";
            public String name = "";
            public String sort = "";
            public String imgUrl = "";
        }

    }
}
