/*
 * Holds a product listing response: today's recommended products, rule text, share link, category
 * entries, and a paged product list with its page flags and next page number.
 */
package com.dalvilin.store.bean.threetimes;

import java.util.ArrayList;

public class YouPinVo {
    public ArrayList<YouPin> recommendedToday = new ArrayList<>();
    public String ruleDescription = "";
    public String shareUrl = "";
    public ArrayList<Model> sysCategoryVos = new ArrayList<>();
    public PageInfo youPinValueAddedProductVos = new PageInfo();

    public static class PageInfo {
        public boolean hasNextPage = false, hasPreviousPage = false, isFirstPage = false, isLastPage = false;
        public int nextPage = 0;
        public ArrayList<YouPin> list = new ArrayList<>();
    }

    public static class YouPin {
        /**
         * isCollect defaults to 1 rather than 0.
         */
        public int count = 0, isCollect = 1;
        public String imgUrl = "";
        public String price = "", productId = "", title = "",yunFuBao = "", exchangeChainIntegral = "" ;

    }

    /**
     * Model is an inner class, not a static one, so creating one needs an enclosing YouPinVo
     * instance.
     */
    public class Model {
        public String id = "";
        public String imgUrl = "", title = "";
        public int sort = 0;


    }

}
