/*
 * Six string fields for a share payload. Each starts as an empty string, so reads on a new
 * instance need no null check.
 */
package com.dalvilin.store.bean.hongbao;

/**
 * 首页红包分享
 */

public class HongBaoShareBean {
    public String bannerUrl = "";
    public String blessing = "";
    public String codeUrl = "";
    public String iconUrl = "";
    public String money = "";
    public String name = "";
}
