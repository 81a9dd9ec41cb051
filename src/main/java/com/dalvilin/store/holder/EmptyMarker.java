package com.dalvilin.store.holder;

/**
 * 空类
 */
public class EmptyMarker {
}
