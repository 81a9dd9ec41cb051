/*
 * Plain data holder for one option: id, name, description, and integer start and end values.
 */
package com.dalvilin.store.domain;

/**
 * 选项一个
 */
public class Option{
    public int id;
    public String name;
    public String description;
    public int start;
    public int end;
}
