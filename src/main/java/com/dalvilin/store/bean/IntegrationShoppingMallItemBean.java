package com.dalvilin.store.bean;

public class IntegrationShoppingMallItemBean {

    /**
     * order_id : 532254489065947136
     * sale_quantity : 1
     * account_id : 382584
     * nickname :
     * wechat_account_id : wechat6
     * alipay_account_id : alipay6
     * remark : buy admin order test...
     * order_amount : 1000
     * avatar :
     */

    public long order_id;
    /**
     * order_id must be long because the sample id 532254489065947136 is far beyond int range.
     * account_id stays a string.
     */
    public long sale_quantity;
    public String account_id;
    public String nickname;
    public String wechat_account_id;
    public String alipay_account_id;
    public String remark;
    public double order_amount;
    public String avatar;
}
