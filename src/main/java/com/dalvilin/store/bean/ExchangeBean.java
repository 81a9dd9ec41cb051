/*
 * Wraps return_types, a list of ExchangeContentBean type and title pairs; the list has no
 * initializer and is null on a new instance.
 */
package com.dalvilin.store.bean;

import java.util.List;

public class ExchangeBean {
    /**
     * return_types : [{"type":2,"title":"我想要换一件商品(缺货/卖家)"},{"type":4,"title":"我想要换一件商品(错拍/不喜欢)"}]
     */

    public List<ExchangeContentBean> return_types;
}
