/*
 * Wraps product entries with count and price sent for order checking; the list starts empty.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class OrderConfirmVerifyBean {
    /**
     * price : 12
     * count : 1
     * productId : 533750069436153856
     */

    public ArrayList<getParams> params = new ArrayList<getParams>();

    /**
     * price is text while count is an int that defaults to 0.
     */
    public static class getParams {
        public int count = 0;
        public String price = "";
        public String productId = "";
    }
}
