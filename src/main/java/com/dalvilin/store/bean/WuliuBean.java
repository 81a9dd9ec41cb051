/*
 * Holds a shipment's carrier, number, phone and status strings, plus a list of timed tracking
 * steps.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

public class WuliuBean {

    public String expTextName = "";
    public String expSpellName="";
    public String mailNo="";
    public String update = "";
    public String tel = "";
    public String merchantTel = "";
    public List<WuliuChildBean> data = new ArrayList<>();
    public String status="";

    /**
     * A non-static inner class, so each step instance can only be created through an enclosing
     * WuliuBean.
     */
    public class WuliuChildBean {
        /**
         * time : 2017-09-19 15:04:42
         * context : 已揽件
         */
        public String time = "";
        public String context = "";


    }
}
