// Stand-in for the NetEase IM (nimlib) SDK: handles notifications from the phone makers' push channels.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
