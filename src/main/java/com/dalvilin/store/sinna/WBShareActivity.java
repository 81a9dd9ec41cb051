package com.dalvilin.store.sinna;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @功能:用于接收新浪微博分享客户端分享后的跳转
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
