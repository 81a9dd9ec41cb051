/*
 * Registers with the NIM UI kit a listener that opens a one-to-one chat through SessionHelper when
 * a contact is tapped; taps get this behaviour only after init runs.
 */
package com.netease.nim.demo.contact;

import android.content.Context;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;

/**
 * Contact list behaviour: tapping a contact opens the chat with them.
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                SessionHelper.startP2PSession(context, account);
            }
        });
    }
}
