// Stand-in for the NetEase IM (nimlib) SDK: no phone maker's push channel delivers anything here.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {}
}
