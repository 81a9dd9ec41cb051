/*
 * One page of followed products from a paged reply. hasNextPage and nextPage tell the caller
 * whether a next page exists and which one to load. Each getAGoods row carries one product with
 * its prices.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的商品, one page of them.
 */
public class AttentionGoodsBean {
    public boolean hasNextPage = false;
    /**
     * Starts at 1, the page number used when nothing sets it.
     */
    public int nextPage = 1;
    public List<getAGoods> list = new ArrayList<>();

    public static class getAGoods {
        public String productId = "";
        public long userAttentionProductId;
        public long specificationsId;
        public String title = "", imgUrl = "", price = "", activityPrice = "";
        public String yunFuBao = "";     // 消费值
        public String time = "", address = "";
        public int onlineType;           // 1在售，否则已下架
        public boolean ischecked = false;  // 编辑时的勾选, set by the app
    }
}
