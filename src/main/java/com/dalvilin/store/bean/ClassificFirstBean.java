/*
 * One first-level category: a numeric id and its title.
 */
package com.dalvilin.store.bean;

/**
 * 一级分类.
 */
public class ClassificFirstBean {
    public long id = 0;
    public String title = "";
}
