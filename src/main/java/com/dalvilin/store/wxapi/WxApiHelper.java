/*
 * Reports whether WeChat is installed on the device, using a WeChat SDK API object made for the
 * one query.
 */
package com.dalvilin.store.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHelper {

    public static boolean isWXAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled();
    }
}
