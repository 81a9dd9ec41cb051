package com.dalvilin.store.bean;

public class CustomerServiceDetailBean {
    /**
     * accountId : 1878305218
     * id : 1881150262
     * imgListurl :
     * instruction : 描述信息
     * orderProductId : 1881072944
     * reason : 我就要换刚买的
     * service : 1
     */

    public String accountId = "";
    public String id = "";
    public String imgListurl = "";
    public String instruction = "";
    public String orderProductId = "";
    public String reason = "";
    /**
     * Kept as a string although the sample sends a bare number 1, so compare it with "1", not 1.
     */
    public String service = "";
    //快递公司单号
    public String courierNumber = "";
    //快递公司id
    public String expressCompany = "";

}
