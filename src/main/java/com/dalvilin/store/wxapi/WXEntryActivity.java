/*
 * Entry point for WeChat callbacks; all behaviour comes from WXCallbackActivity.
 */
package com.dalvilin.store.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
