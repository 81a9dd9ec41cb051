/*
 * Names a courier by id, code and display name; all three are null on a new instance.
 */
package com.dalvilin.store.bean;

public class ExpressCompanyBean {
    public String id;
    public String expressCode;//快递代码
    public String expressName;//快递公司名称
}
