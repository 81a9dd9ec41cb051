/*
 * Logs the current user into the NIM chat service and applies notification settings once login
 * succeeds. start() builds LoginInfo from the account and token saved by an earlier successful
 * login. When either is empty, it uses the "username" shared preference with a fixed default
 * password, which may be MD5-hashed depending on the manifest app key. The callback saves the
 * returned account and token so the next start() reuses them, then syncs notification settings;
 * failures only show a toast.
 */
package com.dalvilin.store.utils.chat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimLoginHelper {

    /**
     * Used to read the manifest app key and to show failure toasts, so it must stay usable until
     * the login callback runs.
     */
    private Context context;


    public NimLoginHelper(Context context){

        this.context = context;
    }

    //开始登录
    public void start(){
        login();
    }

    //登录
    private void login() {
        final String account = Preferences.getUserAccount();
        final String token = Preferences.getUserToken();

        // 登录
        LoginInfo loginInfo;
        // Either value missing counts as never logged in, so a saved account without a token still
        // falls back to the username path.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {//从来没登录过
            //account:  聊天帐号
            String account2 = SharedPrefs.getString("username");
            //token: 聊天密码
            loginInfo = new LoginInfo(account2, maybeHashPassword("123456"));
        } else {//登录过
            loginInfo = new LoginInfo(account, token);
        }

        NimUIKit.login(loginInfo,new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                LoginInfo loginInfo = (LoginInfo) o;
                onLoginSuccess(loginInfo);
            }

            // Not an override: a helper inside the anonymous callback, called only from onSuccess.
            public void onLoginSuccess(LoginInfo loginInfo) {
                DemoCache.setAccount(loginInfo.getAccount());

                // 保存登录信息
                saveLoginInfo(loginInfo.getAccount(), loginInfo.getToken());

                NimLoginHelper.this.syncNotificationConfig();

            }

            @Override
            public void onFailed(int i) {

                // Codes 302 and 404 get the wrong-account-or-password message; every other code is
                // shown with its number.
                if (i==302 || i == 404) {
                    Toast.makeText(context, "帐号或密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "登录失败: " + i, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(context, "无效输入", Toast.LENGTH_LONG).show();

            }
        });
    }


    private void saveLoginInfo(String account, String token) {
        Preferences.saveUserAccount(account); //聊天帐号
        Preferences.saveUserToken(token);  //聊天密码
    }

    private void syncNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar config has been stored yet, the DemoCache default is saved so later
        // calls find one, and the chosen config is then pushed to the client either way.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    // 与该应用key匹配时，密码以MD5形式提交
    private String maybeHashPassword(String srcPassword) {
        String appKey = getAppKey(context);
        // The password is hashed only when the manifest app key equals this literal; any other
        // key, including null, sends the password as given.
        if ("YOUR_NIM_APP_KEY".equals(appKey)) {
            return MD5.getStringMD5(srcPassword);
        } else {
            return srcPassword;
        }
    }

    private static String getAppKey(Context context) {
        String appKey = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // A missing meta-data bundle throws here, and like a missing package it is caught
                // below, so the method returns null.
                appKey = appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appKey;
    }

    private void updateChattingAccount(boolean clear) {
        if (clear) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                    SessionTypeEnum.None);

        }else{
            NIMClient.getService(MsgService.class).setChattingAccount("all",
                     SessionTypeEnum.None);

        }
    }


    // 数据同步完成观察者
    public void observeSyncDataCompleted() {
        // Registers on the shared LoginSyncDataStatusObserver instance, but onEvent does nothing,
        // so the registration has no visible effect.
        LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(new Observer<Void>() {
            @Override
            public void onEvent(Void v) {
            }
        });
    }
}
