/*
 * Holds a page number as a String that starts at "1".
 */
package com.dalvilin.store.bean;

public class FunBean {
    public String pageNum = "1";
}
