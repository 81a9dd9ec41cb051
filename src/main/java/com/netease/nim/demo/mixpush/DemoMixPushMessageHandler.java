package com.netease.nim.demo.mixpush;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * A tapped vendor-push notification whose payload (see DemoPushContentProvider) names a P2P
 * session opens that chat; any other payload is left to the SDK.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload == null ? null : payload.get(DemoPushContentProvider.SESSION_ID);
        if (TextUtils.isEmpty(sessionId) || !SessionTypeEnum.P2P.name().equals(payload.get(DemoPushContentProvider.SESSION_TYPE))) {
            return false;
        }
        SessionHelper.startP2PSession(context, sessionId);
        return true;
    }
}
