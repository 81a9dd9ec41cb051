/*
 * Holds one category's long id, name and sort string, defaulting to zero or empty.
 */
package com.dalvilin.store.bean;

public class StoreSortV2Bean {
    public long categoryId =0;
    public String categoryName = "";
    public String sort = "";
}
