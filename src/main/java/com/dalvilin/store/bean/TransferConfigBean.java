/*
 * A Serializable holder for transfer settings: two Double rates defaulting to 0.0, strings, and
 * int max and min bounds.
 */
package com.dalvilin.store.bean;

import java.io.Serializable;

/**
 * 转账的服务费比例
 */


public class TransferConfigBean implements Serializable{

    /**
     * documents
     * serviceRate
     * yfb
     * yfjRate
     */
    public String documents = "";
    public Double serviceRate = 0.0;
    public String yfb = "";
    public Double yfjRate = 0.0;
    public int max = 0;
    public int min= 0;
}
