/*
 * Carries one int page number as a public, mutable event payload.
 */
package com.dalvilin.store.bean;

public class StorePageChangeEvent {
    public int num;

    public StorePageChangeEvent(int num) {
        this.num = num;
    }
}
