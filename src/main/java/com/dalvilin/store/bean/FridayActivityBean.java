/*
 * Describes a timed activity: its id, start and end strings, banner images and the products in
 * appActivityProductVoList. Each getProductVo repeats its own timing, shop, title and price fields
 * and adds four stock figures.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class FridayActivityBean {
    public String endTime = "";
    public String id = "";

    public String startTime = "";

    /**
     * bannerTopUrl is a list, while the other banner fields are single Strings.
     */
    public ArrayList<String> bannerTopUrl = new ArrayList<>();
    public String bannerBottomUrlList = "";
    public String bannerCountDownUrl = "";
    public String bannerMiddleUrl = "";


    public List<getProductVo> appActivityProductVoList = new ArrayList<>();

    public static class getProductVo {
        public String endTime = "";
        public String id = "";
        public String imgUrl = "";
        public String startTime = "";
        public String merchantId = "";
        public String merchantName = "";
        public String title = "";
        public String subTitle = "";
        //maintitle
        public String mainTitle = "";

        public String activityPrice = "";
        public String price = "";

        /**
         * Boxed Double stock figures that start at 0.0; they are non-null on a new entry but can
         * still be set to null.
         */
        public Double allRepertory = 0.0;
        public Double haveSalesRepertory = 0.0;
        public Double showAllRepertory = 0.0;
        public Double showRepertory = 0.0;
    }
}
