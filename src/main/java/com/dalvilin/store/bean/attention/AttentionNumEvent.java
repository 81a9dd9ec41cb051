/*
 * Carries one integer count, set through the constructor and read straight from the public field.
 */
package com.dalvilin.store.bean.attention;

/**
 * 关注页面  编辑商家
 */

public class AttentionNumEvent {
    public int num;
    public AttentionNumEvent(int num) {
        this.num = num;
    }
}
