package com.dalvilin.store.bean;

/**
 * 账户资产: amounts arrive as strings and are formatted by MoneyFormatUtils.
 */
public class AccountAssetBean {
    public String sum = "";               // 总资产
    public String sales = "";             // 销售
    public String attractInvestment = ""; // 招商
    public String manage = "";            // 管理
}
