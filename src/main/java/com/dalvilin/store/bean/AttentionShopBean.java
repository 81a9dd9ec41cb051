package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的店铺, one page of them.
 */
public class AttentionShopBean {
    public boolean hasNextPage = false;
    public List<getAShop> list = new ArrayList<>();

    public static class getAShop {
        public String merchantId = "";
        public String merchantName = "", merchantLogo = "";
        public boolean ischecked = false;  // 编辑时的勾选, set by the app
    }
}
