/*
 * Holds which screen to show, a hasGet int and a merchant summary.
 */
package com.dalvilin.store.bean.renwu;

/**
 * 商家分享人人事任务
 */

public class RenwuMerchantActivityShareBean {

    /**
     * Primitive int, so absent data reads as 0, which is neither screen value.
     */
    public int attention;   //1分享界面2好评界面

    public int hasGet;
    public MerchantDailyInfoVo merchantDailyInfoVo;

    public static class MerchantDailyInfoVo {
        public String merchantName;          //商家名字
        public String merchantLogo;          //商家LOGO
        /**
         * fans is a string here, unlike the int fans in GoodStartBean.
         */
        public String fans;                  //积分
    }
}
