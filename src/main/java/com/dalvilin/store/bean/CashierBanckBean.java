package com.dalvilin.store.bean;

/**
 * 银行卡. isAdd marks the app's own "add a card" row; ischecked is the app's selection.
 */
public class CashierBanckBean {
    public String id = "";
    public String cardName = "";         // 银行名
    public String cardHolder = "";       // 持卡人
    public String cardNumber = "";
    public String ico = "";              // 银行图标
    public int isDefault;                // 1默认卡
    public boolean ischecked = false;
    public boolean isAdd = false;
}
