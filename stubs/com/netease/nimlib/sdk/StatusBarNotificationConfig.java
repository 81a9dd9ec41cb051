// Stand-in for the NetEase IM (nimlib) SDK: how new messages are announced in the status bar.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
