/*
 * Pairs a size string with an int position, defaulting to empty and 0.
 */
package com.dalvilin.store.bean;

public class ValueCarBean {

    
    /**
     * size : L
     * mposition : 0
     */

    public String size = "";
    public int mposition = 0;

}
