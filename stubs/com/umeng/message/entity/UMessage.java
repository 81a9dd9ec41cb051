// Stand-in for the Umeng push SDK: one pushed message, read from its JSON (display fields under "body").
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String title, text, ticker, custom;
    public int builder_id;
    private final JSONObject raw;

    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
        JSONObject body = raw.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
        builder_id = body.optInt("builder_id");
    }

    public JSONObject getRaw() { return raw; }
}
