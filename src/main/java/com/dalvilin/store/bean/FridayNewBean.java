/*
 * Describes an activity page with start, end and new times, top banners, time slots, product
 * entries and top image tiles. Product entries repeat the fields of
 * FridayActivityBean.getProductVo in a separate type, so a change to one does not carry to the
 * other. All four lists start empty.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class FridayNewBean {

    /**
     * endTime :
     * id :
     * newTime :
     * startTime :
     */

    public String endTime = "";
    public String id = "";
    public String newTime = "";
    public String startTime = "";
    public ArrayList<getAppActivityProductVoList> appActivityProductVoList = new ArrayList<>();
    public ArrayList<String> bannerTopUrl = new ArrayList<>();
    /**
     * Time slots of the activity, each with clock strings, such as 10:00 to 18:00 in the sample.
     */
    public ArrayList<getProductActivityTimes> productActivityTimes = new ArrayList<>();
    public ArrayList<getTopImgInfoVos> topImgInfoVos = new ArrayList<>();

    public static class getProductActivityTimes {
        /**
         * endDateTime : 18:00
         * endTime :
         * startDateTime : 10:00
         * startTime :
         * timeId :
         */
        public int checked = 0;
        public String endDateTime = "";
        public String endTime = "";
        public String startDateTime = "";
        public String startTime = "";
        public String timeId = "";
    }

    /**
     * Same fields as FridayActivityBean.getProductVo, but a distinct static type.
     */
    public static class getAppActivityProductVoList {
        /**
         * endTime :
         * id :
         * imgUrl :
         * startTime :
         * merchantId :
         * merchantName :
         * title :
         * subTitle :
         * mainTitle :
         * <p>
         * activityPrice :
         * price :
         */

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

        public Double allRepertory = 0.0;
        public Double haveSalesRepertory = 0.0;
        public Double showAllRepertory = 0.0;
        public Double showRepertory = 0.0;
    }
    /**
     * A top image tile with height, width, img, name, sorl, type and value; all are Strings except
     * type.
     */
    public static class getTopImgInfoVos {
        /**
         * height :
         * img :
         * name :
         * sorl :
         * type :
         * value :
         * width :
         */

        public String height = "";
        public String img = "";
        public String name = "";
        public String sorl = "";
        /**
         * type is the only int here and starts at 0.
         */
        public int type = 0;
        public String value = "";
        public String width = "";


    }
}
