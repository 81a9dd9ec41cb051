/*
 * One page of browsing history. hasNextPage says whether another page follows, and each
 * getBrowseRecord row describes one viewed product.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录, one page of them.
 */
public class BrowseRecordBean {
    public boolean hasNextPage = false;
    public List<getBrowseRecord> list = new ArrayList<>();

    public static class getBrowseRecord {
        public long productId;
        public int productType;          // 1普通商品
        public String userBrowseRecordIds = "";
        public String specificationsId = "";
        /**
         * activityPrice alone has no default, so it reads null until set.
         */
        public String title = "", imgUrl = "", price = "", activityPrice;
        public String yunFuBao = "", createTime = "", address = "";
        public boolean ischecked = false;  // 编辑时的勾选, set by the app
    }
}
