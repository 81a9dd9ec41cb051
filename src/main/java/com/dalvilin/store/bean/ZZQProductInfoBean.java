/*
 * Describes one product's detail: merchant and seller fields, price strings, an int isBuy
 * defaulting to 1 and a type defaulting to 5. It also holds a SKU object, a list of named
 * parameters and a list of image URLs. The lists and the SKU object are created eagerly, and
 * userIcon is the only top-level string that starts as null.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class ZZQProductInfoBean {

    
    public String addressCity="";
    public String id="";
    public int isBuy = 1;
    public String levelName="";
    public String merchantId="";
    public String merchantImgUrl="";
    public String merchantPhone="";
    public String merchantName="";
    public String name="";
    public String price="";
    public String productLevel="";
    public String productSpecificationsId="";
    public String yunFuBean="";
    public String userName="";
    public int type =5;
    public String content ="";
    public String monthlySales ="";
    public String userIcon ;
    public String goodsRate ="";
    public SkuModeBean specialParameterDetailVo = new SkuModeBean();
    public List<getParameterList> productParameterAreaList = new ArrayList<>();
    public ArrayList<String> imgUrlList = new ArrayList<>();
    public String priceInterval = "";
    public String createTime = "";
    public String specificationsMsg = "";
    public String countLike = "";
    public String discussReply = "";
    
    public static class getParameterList {
        public String parameterName = "";
        public String parameterValues = "";
        /**
         * Because this is a string, comparing sort values as text puts "10" before "9".
         */
        public String sort = "";
    }


    /**
     * A non-static inner class, so a new instance needs an enclosing ZZQProductInfoBean; its last
     * four strings start as null.
     */
    public class SkuModeBean {
        public long id = 0;
        public String titleOne = "";
        public String titleTwo = "";
        public String price = "";
        public String activityPrice = "";
        public String productCode = "";
        public int repertory = 0;
        public String specificationName;
        public String activityId;
        public String resprice;
    }

}
