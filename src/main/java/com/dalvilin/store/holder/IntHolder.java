/*
 * Mutable holder for one int, letting code change a shared value through a reference.
 */
package com.dalvilin.store.holder;

public class IntHolder {
    public int value;

    public IntHolder(int value){
        this.value = value;
    }
}
