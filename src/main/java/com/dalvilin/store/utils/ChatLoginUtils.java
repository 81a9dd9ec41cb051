/*
 * Logs the app's chat account into the Hyphenate SDK through EMClient: it checks the network and
 * the id, closes the local chat database, records the user name, then logs in asynchronously. On
 * success the callback loads groups and conversations, pushes a nickname and refreshes the current
 * profile; on error it only clears the stored name.
 */
package com.dalvilin.store.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.db.ChatDbManager;

/**
 * 环信聊天登陆工具类
 *
 */
public class ChatLoginUtils {

    /**
     * 登录环信
     * **/
    public static void login(Activity activity, String chatId){

        // No network shows a short toast and stops before the database or user name are touched.
        if(!EaseCommonUtils.isNetWorkConnected(activity)){
            Toast.makeText(activity, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty or null id returns silently, with no toast.
        if(TextUtils.isEmpty(chatId)){
            return;
        }

        //首先关闭聊天数据库
        ChatDbManager.getInstance().close();
        // The chat user is set before the login result arrives; onError clears it again, so the
        // name falls back to the SDK's own current user.
        UserManager.getInstance().setCurrentUserName(chatId);

        //登陆
        EMClient.getInstance().login(chatId, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // The nickname is the trimmed WYApplication.defaultText; a failed update is only
                // logged and does not undo the login.
                if (!EMClient.getInstance().pushManager().updatePushNickname(WYApplication.defaultText.trim())) {
                    Log.e("", "update current user nick fail");
                }

                UserManager.getInstance().getProfileManager().refreshCurrentUser();
            }
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                UserManager.getInstance().setCurrentUserName(null);
            }
        });


    }
}
