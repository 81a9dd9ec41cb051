/*
 * Hop activity with no screen of its own. It turns its intent extras into strings, hands them to
 * ImSessionHelper, starts the chat, and finishes at once so the back button skips it.
 */
package com.dalvilin.store.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilin.store.utils.chat.ImSessionHelper;

/**
 * 联系商家：保存商品跳转数据，再经云信打开与商家（userId）的单聊会话。
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImSessionHelper imHelper = new ImSessionHelper();
        imHelper.saveProductJumpData(extra("merchantId"), extra("productid"), extra("title"), extra("shopName"), extra("userId"));
        imHelper.startServiceChat(this, extra("userId"));
        finish();
    }

    private String extra(String key) {
        // Any extra type is turned into text with String.valueOf. A missing bundle or key gives an
        // empty string, never null.
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
