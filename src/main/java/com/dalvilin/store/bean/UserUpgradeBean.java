package com.dalvilin.store.bean;

/**
 * Holds one level option's strings, plus levelNum, which starts at 1 rather than 0.
 */
public class UserUpgradeBean {

    public String name = "";
    public String id = "";
    public String img = "";
    public String level = "";
    public String yunFuRecharge = "";
    public String description = "";
    public int levelNum = 1;

}
