package com.dalvilin.store.bean;

/**
 * 积分商城订单状态详情  class bean
 */
public class IntegrationShoppingMallOrderDetailBean {
    /**
     * id : 455
     * order_id : 499099220345516032
     * payment_code : alipay
     * status : 1
     * create_time : 2018-01-11 10:39:21
     * update_time : 2018-01-11 10:39:21
     * remark :
     * branch :
     * transfer_time :
     * done_time :
     * cancel_time :
     * pay_time :
     * pay_type : 1
     * account_id : 382155
     * order_sn : FYY500716J1
     * tips_text : 付款后【如实填写原因】交易才能完成，如卖家无响应，请联系客服进行处理
     * buyer_username : test2
     * seller_username : test1
     * buyer_nickname : test2
     * buyer_avatar :
     * seller_nickname : test1
     * seller_avatar :
     * my_role : buyer
     * seller_account_id : 382154
     * account : 102
     * sale_quantity : 1.0
     * order_amount : 102.0
     * can_appeal : 1
     * appeal_status : 1
     * alipay : {"id":66,"name":"","account":"","code_img":"","account_type":"alipay","account_id":1,"create_time":"2019-04-03 13:20:42"}
     * wechat : {"id":0,"name":"","account":"","code_img":"","account_type":"wechat","account_id":0,"create_time":""}
     */

    public int id;
    /**
     * long because sample ids such as 499099220345516032 exceed int range.
     */
    public long order_id;
    public String payment_code;
    public int status;
    public String create_time;
    /**
     * These Object fields take whatever value arrives and are empty in the sample, so check the
     * runtime type before casting.
     */
    public Object update_time;
    public Object remark;
    public Object branch;
    public Object transfer_time;
    public Object done_time;
    public Object cancel_time;
    public Object pay_time;
    public int pay_type;
    /**
     * account_id is a String here while the nested alipay and wechat beans hold account_id as
     * long.
     */
    public String account_id;
    public String order_sn;
    public String tips_text;
    public String buyer_username;
    public String seller_username;
    public String buyer_nickname;
    public String buyer_avatar;
    public String seller_nickname;
    public String seller_avatar;
    public String my_role;
    public String seller_account_id;
    /**
     * account, sale_quantity and order_amount are doubles; the sample gives 1.0 and 102.0, so
     * format them before showing whole numbers.
     */
    public double account;
    public double sale_quantity;
    public double order_amount;
    public int can_appeal;
    public int appeal_status;
    /**
     * alipay and wechat have no initializer, so they stay null until assigned.
     */
    public AlipayBean alipay;
    public WechatBean wechat;

    /**
     * Payment account details; code_img and the other text fields may be empty strings, as in the
     * sample.
     */
    public static class AlipayBean {
        /**
         * id : 66
         * name :
         * account :
         * code_img :
         * account_type : alipay
         * account_id : 1
         * create_time : 2019-04-03 13:20:42
         */

        public int id;
        public String name;
        public String account;
        public String code_img;
        public String account_type;
        public long account_id;
        public String create_time;
    }

    /**
     * Same shape as AlipayBean; the sample has id and account_id 0 with empty text.
     */
    public static class WechatBean {
        /**
         * id : 0
         * name :
         * account :
         * code_img :
         * account_type : wechat
         * account_id : 0
         * create_time :
         */

        public int id;
        public String name;
        public String account;
        public String code_img;
        public String account_type;
        public long account_id;
        public String create_time;
    }
}
