package com.dalvilin.store.bean.attention;

/**
 * 关注页面  编辑商家
 */

public class AttentionShopAllNormalEvent {
}
