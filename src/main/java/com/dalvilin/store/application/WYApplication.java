/*
 * Boots the app process: it sets up push messaging, the IM SDK and its UI kit, routing, the
 * sharing platforms, image loading and analytics, then restores login state and the API
 * environment from saved preferences. onCreate runs these steps in a fixed order. SharedPrefs.init
 * comes before the reads of login status, login type, username and host type that depend on it.
 * The object keeps itself in a static field for getInstance and subscribes to EventBus, so a
 * TokenErrorEvent posted anywhere triggers a logout. The IM setup reads cached account
 * credentials, and only the main process configures the UI kit and push handlers.
 */
package com.dalvilin.store.application;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.hyphenate.easeui.utils.HuanXinSharedprefrenceUtil;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.constants.PrefKeys;
import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.AppInitializer;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PageTracker;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.NIMInitManager;
import com.netease.nim.demo.NimSDKOptionConfig;
import com.netease.nim.demo.common.util.crash.AppCrashHandler;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.demo.contact.ContactHelper;
import com.netease.nim.demo.event.DemoOnlineStateContentProvider;
import com.netease.nim.demo.mixpush.DemoMixPushMessageHandler;
import com.netease.nim.demo.mixpush.DemoPushContentProvider;
import com.netease.nim.demo.session.NimDemoLocationProvider;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WYApplication extends MultiDexApplication {
    private final static String TAG = "WYApplication";
    /**
     * Assigned near the end of onCreate, after most SDK setup; getInstance returns null to any
     * code that calls it before that assignment.
     */
    private static WYApplication instance;
    private Context appContext;
    public int counter = 0;

    /**
     * Handler bound to the looper of the thread running onCreate, which for an Application is the
     * main thread, so posted work runs on the UI thread.
     */
    private Handler mainHandler;
    public static String defaultText = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取上下文
        appContext = getApplicationContext();

        // 友盟推送
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);
        // Must exist before the message handler below can fire, since dealWithCustomMessage posts
        // to it.
        mainHandler = new Handler();

        ARouter.init(this);

        mPushAgent.setNotificationPlaySound(1);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting through mainHandler runs the click tracking and the Toast on the main
                // thread, which Toast requires.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom RemoteViews layout; every other id falls back
                // to the SDK's default notification.
                if (msg.builder_id != 1) {
                    return super.getNotification(context, msg);
                }
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                // The same small-icon id is used inside the custom view and as the status bar
                // icon; auto-cancel removes the notification once tapped.
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 云信 初始化
         */
        initNim();

        // Custom-action taps on a notification only show the message's custom payload as a long
        // Toast.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);


        // 推送注册
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token

                Log.d(TAG, "device token: " + deviceToken);
                // Persists the token under the literal key devicetoken so it can be read back
                // through SharedPrefs.
                SharedPrefs.putString("devicetoken", deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                // 注册失败

                Log.d(TAG, "register failed: " + s + " " + s1);

            }
        });

        AppInitializer.init(this);

        ContextUtil.setContext(this);

        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);


        // Must precede the SharedPrefs reads further down: token, loginType, username and the host
        // type in initHostUrlType.
        SharedPrefs.init(this);  // 初始化 SharedPrefs 工具类

        HuanXinSharedprefrenceUtil.init(this);

        // 注册EventBus
        EventBus.getDefault().register(this);

/**
 * 以下是友盟分享多平台初始化
 * */

        /**
         * 设置组件化的Log开关
         */
        Config.DEBUG = true;

        {
            //微信设置
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        }
        {
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
        {
            /**
             * 新浪平台需要设置回调地址
             */
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                    "https://sns.whalecloud.com/sina2/callback");
        }

        instance  = this;

        // 初始化 用户管理者类 UserManager
        UserManager.getInstance().init(this);
        // Default configuration, so the shared ImageLoader is ready before any screen requests an
        // image.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);

        // 设置 LoginManager 的登录状态：已保存 token 为已登录，否则为未登录
        LoginManager.getInstance().setLoginStatus(SharedPrefs.contains("token") ? LoginManager.STATUS_LOGGED_IN : LoginManager.STATUS_LOGGED_OUT);
        // 设置 LoginManager 的登录类型
        LoginManager.getInstance().setLoginType(SharedPrefs.getInt("loginType"));
        // Log options are applied before init is called.
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().openLog();
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().setLogLevel(6);
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().init(this);
        // Runs after LoginManager's status has been set from the saved token, because autoLogin
        // checks isLoggedIn.
        autoLogin();

        // Runs last so a persisted host type replaces the default ApiUrls.env from this point on.
        initHostUrlType();
    }

    /**
     * 云信 初始化
     */
    private void initNim() {

        // buildLoginInfo, evaluated as an argument of the next call, writes the account into
        // DemoCache after the context is stored here.
        DemoCache.setContext(this);  // 保存云信框架的上下文信息
        // buildLoginInfo returns null when either the saved account or the saved token is empty.
        NIMClient.init(this, buildLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        AppCrashHandler.getInstance(this); // 注册自定义未捕获异常的错误信息回调

        // Application.onCreate runs in every process of the app, so all of them run NIMClient.init
        // above, but only the main process sets up push handling, pinyin and the UI kit.
        if (NIMUtil.isMainProcess(this)) {
            // 注册mix push消息处理器
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            PinYin.init(this);
            PinYin.validate();
            initNimUIKit();
            // Applies the user's saved notification toggle to the SDK.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            NIMInitManager.getInstance().init(true);

        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Flushes pending analytics events when the application terminates.
        com.zhuge.analysis.stat.ZhugeSDK.getInstance().flush(this);
    }

    public static WYApplication getInstance() {
        return instance;
    }

    /**
     * 读取本地持久化的链接地址类型标志位，默认为 -1（未保存时保持 ApiUrls.env 原值）
     */
    private void initHostUrlType() {
        // Example: a saved value of 1 replaces ApiUrls.env with 1; with no saved entry the default
        // -1 leaves env untouched, so -1 itself can never be chosen as an environment.
        int hostUrlType = SharedPrefs.getIntOrDefault(PrefKeys.HOST_URL_TYPE_KEY, -1);
        if (hostUrlType != -1) {
            ApiUrls.env = hostUrlType;
        }
    }

    public Context getAppContext() {
        return appContext;
    }


    /**
     * token 失效时退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenErrorEvent event) {
        // Logs out with the event type as the token-exit flag, whichever activity is showing.
        LogUtils.debug(TAG, "Login out by at application:" + event.getType());

        LoginManager.getInstance().logout(event.getType(), null);
    }

    /**
     * 已登录且保存了用户名时记录登录
     */
    private void autoLogin() {

        Log.d(TAG, "login:" + LoginManager.getInstance().isLoggedIn() + " hasString:" + SharedPrefs.contains("username"));

        // Both checks are needed: isLoggedIn reflects only the saved token set in onCreate, while
        // the tracked user id comes from the separately saved username.
        if (LoginManager.getInstance().isLoggedIn() && SharedPrefs.contains("username")) {

            String userId = SharedPrefs.getString("username");

            PageTracker.trackLogin(this, userId);
        }

    }

    /**
     * 云信
     */
    private LoginInfo buildLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // Account and token must both be non-empty; one without the other yields null and leaves
        // DemoCache's account unset.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached copy is lower-cased; the LoginInfo keeps the account exactly as
            // saved.
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Called only from initNim in the main process, after NIMClient.init; it initialises the kit
     * first, then plugs in the location, session, contact, push-text and online-state
     * customisations.
     */
    private void initNimUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 添加自定义推送文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * Example: if getAppCacheDir returns /x/cache, the UI kit caches under /x/cache/app.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }

}
