/*
 * Pairs a service id with a phone number, both empty by default.
 */
package com.dalvilin.store.bean;

public class GFInforBean {

    public String serviceId = "";
    public String phone = "";

}
