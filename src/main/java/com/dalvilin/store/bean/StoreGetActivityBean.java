/*
 * Holds a store's activity category: counts, image and title lists, and the products shown. Every
 * list is created up front, so it is empty rather than null when not supplied.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

//店铺 感恩季分类列表

public class StoreGetActivityBean {

    /**
     * Static nested type, so product entries can be created without a StoreGetActivityBean.
     */
    public static class getProducts{
        public String img = "";

        public String name = "";

        public String price = "";

        public String productId = "";

        public String title = "";
    }

    public int count = 0;

    public int activityProductCount = 0;

    public List<String> imgs =new ArrayList<>();

    public String title = "";

    public List<String> activityTitle =new ArrayList<>();

    public ArrayList<getProducts> products = new ArrayList<>();
}
