/*
 * Six string fields describing a merchant to share: its url, the sharer's nickname and portrait,
 * the merchant's name and id, and a promote code.
 */
package com.dalvilin.store.bean.renwu;

/**
 * 个人中心获取你推荐的商家信息
 */

public class RenwuFindMerchantContentShareBean {

    public String merchantUrl;
    public String userNickName;
    public String headPortraitUrl;
    public String merchantName;
    public String merchantId;
    public String promoteCode;
}
