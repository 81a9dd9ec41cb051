package com.dalvilin.store.bean;

import java.util.List;

public class IntegrationExchangeShopBean {
    /**
     * exchange_goods_id : 兑换商品id
     * imgUrl : 图片url
     * merchantId : 商家id
     * needPoints : 需要兑换的积分数
     * price : 服务单价(计算用)
     * productId : 商品id
     * specifications_titles : 规格名称(list,规格用)
     * surplusInventory : 传购买数量(计算用)
     * title : 商品名称
     */

    public String exchange_goods_id;
    public String imgUrl;
    public String merchantId;
    public String needPoints;
    /**
     * price and surplusInventory are numeric, unlike needPoints; the note above says both feed
     * calculations, and surplusInventory carries the purchase quantity.
     */
    public double price;
    public String productId;
    public List<String> specifications_titles;
    public int surplusInventory;
    public String title;

}
