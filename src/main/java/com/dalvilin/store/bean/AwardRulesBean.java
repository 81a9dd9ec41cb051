package com.dalvilin.store.bean;

/**
 * 奖励规则: valueKey holds the rule lines separated by ";".
 */
public class AwardRulesBean {
    public String name = "";
    public String valueKey = "";
}
