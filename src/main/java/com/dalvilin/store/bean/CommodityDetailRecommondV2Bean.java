/*
 * Holds two lists of recommended products for a detail page, neighbourProductList and
 * shopProductList, each entry a ProductBean.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * 首页详情商品推荐(同店推荐+邻居都在买)
 *
 */
public class CommodityDetailRecommondV2Bean {
    public ArrayList<ProductBean> neighbourProductList = new ArrayList<>();
    public ArrayList<ProductBean> shopProductList = new ArrayList<>();

    /**
     * ProductBean is an inner, non-static class, so creating one outside this class needs an
     * enclosing CommodityDetailRecommondV2Bean instance.
     */
    public class ProductBean {
        public String activityPrice = "";
        public int count = 0;
        public String goodsId = "0";
        public String imgUrl = "";
        public String price = "";
        public String productId = "";
        public String title = "";
    }
}
