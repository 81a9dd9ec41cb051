/*
 * Holds the data for a store home page. It has carousel and poster entries with the same shape,
 * coupons and newest products. Each list is created up front, so a missing section reads as empty.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

//商家首页2.0专用Bean
public class StoreHeadPageV2Bean {

    /**
     * Carouse and Poster are inner non-static classes with identical fields. Each needs an
     * enclosing StoreHeadPageV2Bean and neither can stand in for the other's type.
     */
    public class Carouse {
        public String id = "";

        public String imgUrl = "";

        public String keyData = "";

        public int type = 0;
    }

    public ArrayList<Carouse> carouselList = new ArrayList<>();


    public class Poster {

        public String id = "";

        public String imgUrl = "";

        public String keyData = "";

        public int type = 0;
    }

    public ArrayList<Poster> posterList = new ArrayList<>();

    public class Coupon {
        public String amountMinus = "";

        public String couponName = "";

        public String couponQuote = "";

        public String id = "";

        public int type = 0;
    }

    public ArrayList<Coupon> discountCouponList = new ArrayList<>();


    public class ProductDetailNewInfo {
        public String activityPrice = "";

        public String price = "";

        public String productId = "";

        public String productImg = "";

        public String productName = "";

        /**
         * Defaults to "-1", matching the other product beans' convention for an unset special id.
         */
        public String specialId = "-1";


    }

    public ArrayList<ProductDetailNewInfo> productDetailNewInfoVoList = new ArrayList<>();
}
