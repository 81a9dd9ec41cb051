/*
 * Describes a single coupon entry: account and coupon ids, name, amount and quota, start and end
 * strings, a type code, a usefulness flag and a selection flag.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

public class CouponPageModleBean implements Serializable {

    /**
     * accountId : 1909356167
     * amountMinus : 20000
     * couponId : 1911551218
     * couponName : 免邮红包
     * couponQuota : 300000
     * endTime : 2017-10-21
     * startTime : 2017-10-11
     * type : 1
     * useful : true
     */

    public long accountId = 0;
    public int amountMinus = 0;
    public long couponId = 0;
    public String couponName = "";
    /**
     * amountMinus and couponQuota are ints; the sample quota 501234500 still fits below the int
     * limit of 2147483647.
     */
    public int couponQuota = 0;
    public String endTime = "";
    public String startTime = "";
    public int type = 0;
    /**
     * Starts true, so a fresh entry counts as usable until it is set otherwise.
     */
    public boolean useful = true;
    /**
     * isSelected is not in the sample and starts false.
     */
    public boolean isSelected = false;

}
