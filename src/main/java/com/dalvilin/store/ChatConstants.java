/*
 * Adds the app's own string keys to the chat UI library's EaseConstant set, so both sets can be
 * reached through this one subclass.
 */
package com.dalvilin.store;

import com.hyphenate.easeui.EaseConstant;

/**
 * 聊天相关常量
 */
public class ChatConstants extends EaseConstant {

    public static final String MSG_TYPE = "msgtype";
    /**
     * From here on each value is the constant's name in lower case, so a value read back from
     * storage or an intent matches its constant directly.
     */
    public static final String CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String USER_FORBIDDEN = "user_forbidden";
    // 因修改密码被踢下线
    public static final String KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String KICKED_BY_ANOTHER_DEVICE = "kicked_by_another_device";
    //聊天室
    public static final String ITEM_CHATROOM = "item_chatroom";
    // 群组
    public static final String ITEM_GROUPS = "item_groups";
    // 新的朋友
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";
    /**
     * Uses the same item_ form as the chatroom, group and new-friend entries, so these values must
     * stay distinct from each other.
     */
    public static final String ITEM_ROBOTS = "item_robots";
    // 群组changed
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";
    /**
     * Both action values are plain strings, so two constants sharing a value could not be told
     * apart by a receiver.
     */
    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";

}
