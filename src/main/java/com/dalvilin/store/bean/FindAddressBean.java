/*
 * Stores a saved delivery address: address text, owner account id, area code id, recipient name,
 * phone and the isDefailt marker.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

public class FindAddressBean implements Serializable {

    /**
     * address : --
     * accountId : 1878305218
     * distict : 1827409447
     * id : 1909991324
     */
    //收货地址
    public String address = "";
    public long accountId = 0;
    //区域编码id
    public String distict = "";
    //收货人姓名
    public String counsignee = "";
    /**
     * The account id and the address id are longs, while distict is a String.
     */
    public long id = 0;
    //收货手机
    public String mobile = "";

    /**
     * isDefailt is an int, 0 on a new instance.
     */
    public int isDefailt = 0;

}
