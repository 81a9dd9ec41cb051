/*
 * Singleton that serves chat user profiles from the contacts held by ChatDbManager. It answers
 * EMValueCallBack requests at once, on the calling thread. Lookups never fail: an unknown name
 * yields a fresh EaseUser carrying only that name. init must run before uploadAvatar, which needs
 * the stored application context for its files directory.
 */
package com.dalvilin.store.user;

import android.content.Context;

import com.dalvilin.store.db.ChatDbManager;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat user profiles (nick and avatar), kept in the contact table of the chat database.
 */
public class ChatService {
    private static final ChatService INSTANCE = new ChatService();
    private Context context;

    public static ChatService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetchUsers(List<String> usernames, EMValueCallBack<List<EaseUser>> callback) {
        List<EaseUser> users = new ArrayList<>();
        for (String name : usernames) {
            // Results keep the order of the given names, one entry per name, duplicates included.
            users.add(findUser(name));
        }
        callback.onSuccess(users);
    }

    public void fetchCurrentUser(EMValueCallBack<EaseUser> callback) {
        fetchUserInfo(EMClient.getInstance().getCurrentUser(), callback);
    }

    public void fetchUserInfo(String username, EMValueCallBack<EaseUser> callback) {
        callback.onSuccess(findUser(username));
    }

    public boolean updateNickname(String nickname) {
        EaseUser user = findUser(EMClient.getInstance().getCurrentUser());
        // findUser may return a new object, so the nick reaches storage only through the
        // saveContact call below.
        user.setNick(nickname);
        ChatDbManager.getInstance().saveContact(user);
        return true;
    }

    /**
     * Stores the picture in the app's files; returns its file URL, or null when writing fails.
     */
    public String uploadAvatar(byte[] data) {
        String username = EMClient.getInstance().getCurrentUser();
        File file = new File(context.getFilesDir(), "avatar_" + username + ".png");
        // The file is named after the current user, so each upload overwrites that user's previous
        // picture.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return null;
        }
        EaseUser user = findUser(username);
        user.setAvatar("file://" + file.getAbsolutePath());
        ChatDbManager.getInstance().saveContact(user);
        return user.getAvatar();
    }

    private EaseUser findUser(String username) {
        // A null name skips the lookup, and the result is then a new EaseUser built with null.
        EaseUser user = username == null ? null : ChatDbManager.getInstance().getContacts().get(username);
        return user != null ? user : new EaseUser(username);
    }
}
