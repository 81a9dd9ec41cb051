/*
 * Holds six string fields of one pay-type configuration row, each empty by default; seq and status
 * are strings, not numbers.
 */
package com.dalvilin.store.bean;

public class SysConfigurationPaytypeBean {


    /**
     * createTime
     * id
     * module
     * payType
     * seq
     * status
     */
    public String createTime= "";
    public String id= "";
    public String module= "";
    public String payType= "";
    public String seq= "";
    public String status= "";
}
