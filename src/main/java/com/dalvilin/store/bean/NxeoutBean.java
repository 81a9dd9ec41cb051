/*
 * Display settings: a show flag, an id, and two text fields carrying prompt and rule wording,
 * reached only through getters and setters.
 */
package com.dalvilin.store.bean;

public class NxeoutBean {

    /**
     * appShowFlag : 0
     * id : 1
     * inPrompt : 实时重置
     * inRegular : 根据名币A转入数量/1000*10用户之间转换收益16%
     */

    private int appShowFlag;
    private int id;
    private String inPrompt;
    /**
     * inRegular holds the rule as wording; nothing here evaluates or applies it.
     */
    private String inRegular;

    public int getAppShowFlag() {
        return appShowFlag;
    }

    public void setAppShowFlag(int appShowFlag) {
        this.appShowFlag = appShowFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInPrompt() {
        return inPrompt;
    }

    public void setInPrompt(String inPrompt) {
        this.inPrompt = inPrompt;
    }

    public String getInRegular() {
        return inRegular;
    }

    public void setInRegular(String inRegular) {
        this.inRegular = inRegular;
    }
}
