/*
 * Holds two lists, often-bought products and often-used merchants, each built from a static nested
 * type.
 */
package com.dalvilin.store.bean.order;

import java.util.List;

/**
 * 支付失败后的页面
 */
public class OrderOftenBean {
    public List<OftenBuyGoods> userOrderSearchProductVos;
    public List<OftenBuyStore> userOrderSearchMerchantVos;

    public static class OftenBuyGoods {
        public String productId;
        public String imgUrl;
        public double price;
    }

    public static class OftenBuyStore {
        /**
         * merchantId is a long here, while AttentionShopNewBean and others keep merchant ids as
         * strings, so passing ids between them needs conversion.
         */
        public long merchantId;    //商家ID
        public String merchantName;    //商家名字
        public String merchantLogo;    //商家LOGO
    }


}
