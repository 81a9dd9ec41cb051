/*
 * Supplies new ItemHolder instances of one type on demand.
 */
package com.dalvilin.store.holder2;

public interface HolderFactory<VH extends ItemHolder> {
    VH createHolder();
}
