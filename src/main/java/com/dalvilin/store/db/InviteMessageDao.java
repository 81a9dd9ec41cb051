/*
 * Thin wrapper that forwards invite message updates to the ChatDbManager singleton. The
 * constructor's context is not kept.
 */
package com.dalvilin.store.db;

import android.content.ContentValues;
import android.content.Context;

/**
 * Invite messages, stored by ChatDbManager.
 */
public class InviteMessageDao {

    public InviteMessageDao(Context context) {
    }

    public void updateMessage(int msgId, ContentValues values) {
        ChatDbManager.getInstance().updateInviteMessage(msgId, values);
    }
}
