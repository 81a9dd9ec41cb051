/*
 * Holds four string fields named for sums and days, each empty by default.
 */
package com.dalvilin.store.bean;

public class SubsidyInfoBean {

    public String forTheAccountSum = "";
    public String haveAlreadySettledSum = "";
    public String toDay = "";
    public String yesterDay = "";

}
