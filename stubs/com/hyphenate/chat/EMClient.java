// Stand-in for the Easemob (hyphenate) IM SDK: there is no IM server here, so login fails, nobody is logged in, no message arrives and requests to the server throw.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMMessageListener;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final String NO_SERVER = "no IM server";

    public static EMClient getInstance() { return INSTANCE; }

    public void login(String username, String password, EMCallBack callback) { callback.onError(2, NO_SERVER); }

    /**
     * Reports success at once without contacting a server, where the library logs out through the
     * server asynchronously.
     */
    public void logout(boolean unbindToken, EMCallBack callback) { callback.onSuccess(); }

    public boolean isLoggedInBefore() { return false; }

    public String getCurrentUser() { return null; }

    public void addClientListener(EMClientListener listener) {}

    public void removeClientListener(EMClientListener listener) {}

    /**
     * Each call builds a new manager, where the library returns the client's single manager of
     * each kind; these managers hold no fields.
     */
    public EMGroupManager groupManager() { return new EMGroupManager(); }
    public EMChatManager chatManager() { return new EMChatManager(); }
    public EMPushManager pushManager() { return new EMPushManager(); }
    public EMContactManager contactManager() { return new EMContactManager(); }

    public static class EMGroupManager {
        public void loadAllGroups() {}
        /**
         * The library signals failure with its checked HyphenateException; these methods throw the
         * unchecked IllegalStateException at once instead.
         */
        public void acceptApplication(String username, String groupId) { throw new IllegalStateException(NO_SERVER); }
        public EMGroup acceptInvitation(String groupId, String inviter) { throw new IllegalStateException(NO_SERVER); }
        public void declineApplication(String username, String groupId, String reason) { throw new IllegalStateException(NO_SERVER); }
        public void declineInvitation(String groupId, String inviter, String reason) { throw new IllegalStateException(NO_SERVER); }
    }

    public static class EMChatManager {
        public void loadAllConversations() {}
        public void addMessageListener(EMMessageListener listener) {}
        public void removeMessageListener(EMMessageListener listener) {}
        public int getUnreadMsgsCount() { return 0; }
    }

    public static class EMPushManager {
        public boolean updatePushNickname(String nickname) { return false; }
    }

    public static class EMContactManager {
        public void acceptInvitation(String username) { throw new IllegalStateException(NO_SERVER); }
        public void declineInvitation(String username) { throw new IllegalStateException(NO_SERVER); }
    }
}
