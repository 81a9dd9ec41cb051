package com.dalvilin.store.bean;

/**
 * EventBus event: a category goods entry was picked; id goes to NavigationUtils as the target.
 */
public class ClassificGoodsBean {
    public String id = "";
}
