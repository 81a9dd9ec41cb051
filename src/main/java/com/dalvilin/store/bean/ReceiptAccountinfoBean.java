/*
 * Holds receipt account details for two channels. The alipay and wechat blocks have identical
 * fields, all strings.
 */
package com.dalvilin.store.bean;

public class ReceiptAccountinfoBean {

    public static class AlipayBean {

        public String account;

        public String account_id;

        public String account_type;

        public String code_img;

        public String create_time;

        public String id;

        public String name;


    }

    public static class WechatBean {

        public String account;

        public String account_id;

        public String account_type;

        public String code_img;

        public String create_time;

        public String id;

        public String name;
    }



    /**
     * Neither block has an initializer, so each stays null until assigned and readers must check
     * before use.
     */
    public AlipayBean alipay;

    public WechatBean wechat;
}
