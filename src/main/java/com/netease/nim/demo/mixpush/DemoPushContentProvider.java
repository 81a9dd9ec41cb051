package com.netease.nim.demo.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Push text and payload of outgoing messages: the SDK's own text, and a payload naming the
 * session so the receiver's tap opens it (DemoMixPushMessageHandler).
 */
public class DemoPushContentProvider implements CustomPushContentProvider {
    static final String SESSION_ID = "sessionID";
    static final String SESSION_TYPE = "sessionType";

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        payload.put(SESSION_ID, message.getSessionId());
        payload.put(SESSION_TYPE, message.getSessionType().name());
        return payload;
    }
}
