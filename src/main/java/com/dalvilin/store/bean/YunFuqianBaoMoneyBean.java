/*
 * Pairs a long id with a double money value, both zero by default.
 */
package com.dalvilin.store.bean;

public class YunFuqianBaoMoneyBean {

    public long id = 0;

    public double money = 0;


}
