package com.dalvilin.store.bean;

/**
 * 招商列表; the adapter shows its AttractItem rows.
 */
public class AttractListBean {

    public static class AttractItem {
        public String merchantId = "";
        public String merchantName = "", merchantLogo = "";
        public String price = "";
    }
}
