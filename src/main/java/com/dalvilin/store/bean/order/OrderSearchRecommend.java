/*
 * One recommended product, with ids as longs and prices as doubles.
 */
package com.dalvilin.store.bean.order;

/**
 * 列球页面 猜你喜欢
 */

public class OrderSearchRecommend {
    public long productId;
    public int count;
    public double price;
    /**
     * A test such as activityPrice == 0 picks out the normal-product case before any discount
     * price is shown.
     */
    public double activityPrice;    //为零是 普通商品
    public String imgUrl;
    public int sales;
    public long goodsId;

    public long merchantId;
    public String title;
    public String yfb;
    public int activityType;
}
