package com.dalvilin.store.bean.mainpage;

/**
 * 发现页面更新
 */

public class ChangeBottomButtomEvent {
}
