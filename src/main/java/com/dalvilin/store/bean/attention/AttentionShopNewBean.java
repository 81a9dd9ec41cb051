/*
 * Holds one newly added merchant: its id, name and logo, a boxed update count that may be null,
 * and a list of recent products.
 */
package com.dalvilin.store.bean.attention;

import java.util.ArrayList;

/**
 * 关注页面  新增商家
 */

public class AttentionShopNewBean {
    public String merchantId;
    public String merchantName;             //商家名

    public String merchantLogo;
    public Integer productUpdateCount;
    public ArrayList<RecentVo> recentVos;
    /**
     * RecentVo is a non-static inner class, so creating one outside this class needs an enclosing
     * AttentionShopNewBean instance.
     */
    public class RecentVo{
        public String productId;
        public String imgUrl;
    }
}
