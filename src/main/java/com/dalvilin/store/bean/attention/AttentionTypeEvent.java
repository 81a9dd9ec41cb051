/*
 * Carries one integer type value, fixed at construction; nothing here checks its range.
 */
package com.dalvilin.store.bean.attention;

/**
 * 关注页面更新
 */

public class AttentionTypeEvent {
    public int type;
    public AttentionTypeEvent(int type) {
        this.type = type;
    }
}
