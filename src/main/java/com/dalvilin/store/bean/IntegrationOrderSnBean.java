/*
 * Wraps a single order_sn string, which stays null until set.
 */
package com.dalvilin.store.bean;

public class IntegrationOrderSnBean {
    /**
     * order_sn : 34333
     */

    public String order_sn;

}
