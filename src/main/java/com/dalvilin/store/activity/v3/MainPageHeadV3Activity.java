/*
 * Runs the store's home screen: a home fragment plus a bottom bar whose classification, mine and
 * cart buttons open sibling activities with no transition animation, the mine and cart ones only
 * for a logged-in user. On the first launch in a process, notification intents from the NIM SDK
 * are held back: initData sets pendingInit, and onResume waits one second and then polls every 100
 * ms until NimUIKit reports init complete before checkNotifyIntent opens a P2P session. The static
 * firstLaunch and pendingInit flags are shared by every instance and gate both initData and
 * onNewIntent. The activity also handles deep-link URLs, a fingerprint setup dialog, a
 * verification prompt, message listeners and double-back-to-exit.
 */
package com.dalvilin.store.activity.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.ShopWebViewActivity;
import com.dalvilin.store.activity.WYH5Activity;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.api.fingerprint.FingerPrintHelper;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.mainpage.ChangeBottomButtomEvent;
import com.dalvilin.store.bean.mainpage.MainPageShowFlowWindowEvent;
import com.dalvilin.store.debug.ModifyHostActivity;
import com.dalvilin.store.dialog.FingerPrintDialog;
import com.dalvilin.store.fragment.firstmenu.MainPageFragment;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.common.util.sys.SysInfoUtil;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 新主页
 */
@Route(path = "/store/home")
public class MainPageHeadV3Activity extends WYBaseActivity {

    private static final String TAG = "MainPageHeadV3Activity";

    /**
     * An "exitTag" extra equal to this value in an intent delivered to onNewIntent makes the
     * activity finish.
     */
    public static final int EXIT_TAG = 1011;

    public boolean flowWindowShown = false;

    /**
     * Static, so it stays false for the rest of the process once the first onResume clears it;
     * later instances skip the NIM wait.
     */
    private static boolean firstLaunch = true;
    /**
     * True from the first initData until the delayed runnable in onResume sees NIM ready; while
     * true, onNewIntent neither replaces the intent nor dispatches notifications.
     */
    private static boolean pendingInit = false;

    private MainPageFragment mainPageFragment;

    private BroadcastReceiver receiver;

    /**
     * Read from the "fromType" extra in initData and onNewIntent; a value of 1 triggers
     * checkShowFingerPrint, and a missing extra yields 0.
     */
    private int fromType;

    @BindView(R.id.ivMainPage)
    ImageView ivMainPage;

    @BindView(R.id.tv_mian_page)
    TextView tvMianPage;

    @BindView(R.id.ivClasscificPage)
    ImageView ivClasscificPage;

    @BindView(R.id.tv_classcific_page)
    TextView tvClasscificPage;

    @BindView(R.id.ivShopcarPage)
    ImageView ivShopcarPage;

    @BindView(R.id.tv_shop_car_page)
    TextView tvShopCarPage;

    @BindView(R.id.ivMinePage)
    ImageView ivMinePage;

    @BindView(R.id.tv_mine_page)
    TextView tvMinePage;

    @BindView(R.id.ivFlowWindow)
    pl.droidsonroids.gif.GifImageView ivFlowWindow;

    @BindView(R.id.fl_verified)
    FrameLayout flVerified;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.view_receive)
    View viewReceive;

    @BindView(R.id.llmenu)
    LinearLayout llmenu;

    @BindView(R.id.tv_debug_view)
    TextView mTvChangeHost;

    private FingerPrintHelper fingerPrintManager;
    private FingerPrintDialog fingerPrintDialog;
    private boolean hasPendingNav = false;

    @Override
    protected void initData() {
        // On restore after process death the saved intent still carries its old extras, so it is
        // replaced with an empty one and notification content is not dispatched a second time.
        if (savedInstanceState != null) {
            Intent intent = new Intent();
            setIntent(intent);
        }
        // The first launch defers notification handling to onResume, which first waits for NIM;
        // later launches handle the intent at once.
        if (!firstLaunch) {  // 保证第一次LAUNCH 时，NIM已经初始化完毕
            checkNotifyIntent();
        } else {
            pendingInit = true;
        }
        mainPageFragment = (MainPageFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMainpage); // 首页fragment
        // The fragment found in the layout, not the activity, is subscribed to EventBus, so events
        // posted for the home page reach the fragment directly.
        EventBus.getDefault().register(mainPageFragment);
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("fromType", 0);
            if (fromType == 1) {
                checkShowFingerPrint();
            }
            LogUtils.debug("Main", fromType + "***");
        }
        updateBottomButtons();
        flVerified.setClickable(false);
        showVerifiedView();
    }

    private void showVerifiedView() {
        // The prompt is shown only while the application counter is exactly 1; the close and
        // receive buttons reset the counter to 0, so it stays hidden on later visits.
        if (WYApplication.getInstance().counter == 1) {
            flVerified.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the fingerprint dialog when the screen leaves the foreground, so it does not
        // remain showing over a stopped activity.
        dismissFingerPrintDialog();

    }

    private void checkShowFingerPrint() {
        // Reads the login type, the stored credentials and two per-user flags whose keys are
        // suffixed with the current username, such as "fingerPrintSwitch-" followed by that name.
        LogUtils.debug(TAG, "checkShowFingerPrint-->" + SharedPrefs.getInt("loginType"));
        fingerPrintManager = new FingerPrintHelper(this);
        String username = SharedPrefs.getString("username");
        String password = SharedPrefs.getEncryptedString("UserInfo", "password");
        int isShowFingerTip = SharedPrefs.getInt("isShowFingerTip-" + SharedPrefs.getString("username"));
        int fingerPrintOn = SharedPrefs.getInt("fingerPrintSwitch-" + SharedPrefs.getString("username"));
        int loginType = SharedPrefs.getInt("loginType");
    }

    private boolean isFingerPrintReady() {
        // The helper must exist (created in checkShowFingerPrint), the device must support
        // fingerprints and at least one fingerprint must be enrolled.
        return fingerPrintManager != null && fingerPrintManager.isSupported() && fingerPrintManager.hasEnrolledFingerprints();
    }

    private void showFingerPrintDialog() {
        final FingerPrintDialog.Builder builder = new FingerPrintDialog.Builder(this, FingerPrintDialog.MODE_NO_POSITIVE);

        builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The show and dismiss listeners keep dialogShowing in step with the dialog, and each auth
        // callback below acts only while it is true, so results that arrive after a cancel are
        // ignored.
        fingerPrintDialog = builder.create();
        fingerPrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        fingerPrintDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogShowing = true;
            }
        });

        fingerPrintDialog.show();
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        fingerPrintManager.setAuthCallback(new FingerPrintHelper.AuthCallback() {
            @Override
            public void onSuccess() {
                // On success, sets the per-user "fingerPrintSwitch-" flag to 1 and confirms with a
                // toast.
                if (dialogShowing) {
                    dismissFingerPrintDialog();
                    ToastUtils.showShortText(MainPageHeadV3Activity.this, getString(R.string.text_setup_success));
                    SharedPrefs.putInt("fingerPrintSwitch-" + SharedPrefs.getString("username"), 1);
                }
            }

            @Override
            public void onFailed(int reason, int failureCount) {
                if (dialogShowing) {
                    dismissFingerPrintDialog();
                    // Retries go on while the count stays below 3: failures 1 and 2 vibrate for
                    // 200 ms and reopen the dialog with the retry text, and the third shows the
                    // setup-failed toast and leaves the dialog closed.
                    if (failureCount < 3) {
                        vibrator.vibrate(200);
                        builder.updateMainText(getString(R.string.text_retry));
                        // Reopening fires the show listener again, which resets dialogShowing to
                        // true after the dismiss above cleared it.
                        fingerPrintDialog.show();
                    } else {
                        ToastUtils.showShortText(MainPageHeadV3Activity.this, getString(R.string.text_setup_failed));
                    }
                }

            }

            @Override
            public void onStateChanged(boolean isAvailable) {
            }

            @Override
            public void onError(int errorCode) {
                if (dialogShowing) {
                    // Only error code 7 is acted on, by closing the dialog with the retry-too-much
                    // message; other codes leave the dialog open.
                    if (errorCode == 7) {
                        dismissFingerPrintDialog();
                        ToastUtils.showShortText(MainPageHeadV3Activity.this, getString(R.string.text_retry_too_much));
                    }
                }
            }
        });
        // Listening starts after the callback is set, so the first result already reaches the
        // handlers above.
        fingerPrintManager.startListening();
    }

    private void dismissFingerPrintDialog() {
        if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
            fingerPrintDialog.dismiss();
        }
    }

    private void refreshMessages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            fromType = intent.getIntExtra("fromType", 0);

            // finish() does not return early, so the remaining extras and the deep link of this
            // intent are still processed.
            if (intent.getIntExtra("exitTag", -1) == EXIT_TAG) {
                finish();
            }

            LogUtils.debug("Main", fromType + "**");
            if (fromType == 1) {
                checkShowFingerPrint();
            }


            // A deep link whose query carries a non-empty "url" parameter opens that page in
            // WYH5Activity, with the login token appended, after a one-second delay.
            Uri data = intent.getData();
            if(data != null){
                final String url = data.getQueryParameter("url");
                if(!TextUtils.isEmpty(url)){
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MainPageHeadV3Activity.this, WYH5Activity.class);
                            intent.putExtra("url", ApiUrls.appendLoginTokenForOwnPage(url));
                            startActivity(intent);
                            // The timer is cancelled after its single run so its background thread
                            // ends.
                            timer.cancel();
                        }
                    },1000);

                }
            }
        }

        // Until the first-launch NIM wait has finished, the new intent is neither stored nor
        // dispatched; the delayed runnable in onResume then checks whatever getIntent returns at
        // that point.
        if (!pendingInit) { // 初始化完成后才处理新intent
            setIntent(intent);
            checkNotifyIntent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, and the catch absorbs that case.
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
        }
        if (fingerPrintManager != null) {
            // Releases the fingerprint helper, if one was created, when the activity is destroyed.
            fingerPrintManager.release();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (firstLaunch) { //此处理 if 块表示应用首次启动

            // Cleared before the runnable is built, so this block runs at most once per process
            // even if onResume is called again before NIM is ready.
            firstLaunch = false;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 等待IM初始化完毕后再处理
                    if (!NimUIKit.isInitComplete()) {
                        // Reposts itself every 100 ms until the NIM UI kit finishes initialising;
                        // pendingInit stays true until then.
                        new Handler().postDelayed(this, 100);
                        return;
                    }
                    pendingInit = false;
                    // Notification intents are handled only when Preferences holds both an IM
                    // account and a token.
                    if (isLoggedIn()) {
                        checkNotifyIntent();
                    }
                }
            };
            // When initData marked the launch as pending, the first check waits one second;
            // otherwise it runs at once on the main thread.
            if (pendingInit) {
                new Handler().postDelayed(runnable, 1000);// 延迟1s
            } else {
                runnable.run();
            }
        }
        // Registers this screen with the user manager on every resume, not only the first one.
        UserManager.getInstance().pushActivity(this);

    }

    /**
     * 获取未读消息数
     */
    public int getUnreadCount() {
        // Returns the total unread count that the Hyphenate chat manager reports across
        // conversations.
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main_page_head_v3;
    }

    @Override
    protected int getExtraLayoutId() {
        return 0;
    }

    @OnClick({R.id.iv_close, R.id.rltClasscific, R.id.rltMine, R.id.rltShopcar, R.id.tv_debug_view, R.id.view_receive, R.id.fl_verified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Classification opens without a login check; overridePendingTransition(0, 0) removes
            // the animation so the tab switch looks in place.
            case R.id.rltClasscific: //分类
                Intent intentClassific = new Intent(getBaseContext(), ClasscificPageV3Activity.class);
                startActivity(intentClassific);
                overridePendingTransition(0, 0);
                break;
            case R.id.rltMine: // 我的

                // Mine and cart require a LoginManager session; without one the user is sent to
                // the login flow and the tab is not opened.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intentMine = new Intent(getBaseContext(), MinePageV3Activity.class);
                    startActivity(intentMine);
                    overridePendingTransition(0, 0);

                } else {
                    NavigationUtils.login(activity);
                }
                break;
            case R.id.rltShopcar: // 购物车
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intentShopCar = new Intent(getBaseContext(), ShopCarV3Activity.class);
                    startActivity(intentShopCar);
                    overridePendingTransition(0, 0);
                } else {
                    NavigationUtils.login(activity);
                }
                break;
            // Opens the screen for changing the API host.
            case R.id.tv_debug_view:
                ModifyHostActivity.start(this);
                break;
            // Closing or accepting the verification prompt hides it and resets the counter, so
            // showVerifiedView does not show it again.
            case R.id.iv_close:
                flVerified.setVisibility(View.GONE);
                WYApplication.getInstance().counter = 0;
                break;
            case R.id.view_receive:
                startActivity(new Intent(this, CertificationCreateActivity.class));
                flVerified.setVisibility(View.GONE);
                WYApplication.getInstance().counter = 0;
                break;


        }
    }

    /**
     * Empty, so the framework's back handling does not finish the activity; back presses go
     * through onKeyDown instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false still lets the key event propagate, but onBackPressed does nothing,
            // so only exitOnDoubleBack decides whether to leave.
            exitOnDoubleBack();
        }
        return false;
    }

    private long lastBackPressTime;

    private void exitOnDoubleBack() {

        // Two presses within 2000 ms exit. For a first press at 10000 ms, 10000 - 0 > 2000, so the
        // time is stored and a toast shows; a press at 11500 ms gives 1500, which is not above
        // 2000, so the activity finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlowWindow(MainPageShowFlowWindowEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBottomButtom(ChangeBottomButtomEvent event) {
        // Repaints the bottom bar when another screen posts a ChangeBottomButtomEvent.
        updateBottomButtons();

    }

    private void loadFlowWindow() {
        // Asks the server for the guide image and, on success, shows it as a floating view that
        // opens the limited-registration page when tapped.
        ApiEndpoints.findIndexGuideImg(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String imageUrl) {

                // The callback may arrive after the activity has finished or been destroyed, so
                // views are touched only while it is alive, and the changes are posted to the UI
                // thread.
                if (getBaseContext() == null || MainPageHeadV3Activity.this.isFinishing() || MainPageHeadV3Activity.this.isDestroyed()) {
                    return;
                }
                MainPageHeadV3Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtils2.displayImage(getBaseContext(), ivFlowWindow, imageUrl);
                        ivFlowWindow.setVisibility(View.VISIBLE);
                        ivFlowWindow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
                                intent.putExtra("url", ApiEndpoints.getLimitRegisterUrl());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                // The same lifetime guard applies before the server message is shown as a toast.
                if (getBaseContext() == null || MainPageHeadV3Activity.this.isFinishing() || MainPageHeadV3Activity.this.isDestroyed()) {
                    return;
                }
                MainPageHeadV3Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(getBaseContext(), message);
                    }
                });
            }
        });
    }

    private boolean hasMainPageNewFlag() {
        // The flag is stored in SharedPrefs under the key "main_page_new".
        return SharedPrefs.contains("main_page_new");
    }

    private String getMainPageNewFlag() {
        return SharedPrefs.getString("main_page_new");
    }


    private void updateBottomButtons() {
        // The index selects which tab is highlighted: the chosen icon uses its active drawable and
        // its label uses R.color.red_bottom, while the other three take the default drawables and
        // color_666666.
        int index = 0;
        switch (index) {
            case 0:
                ivMainPage.setImageResource(R.drawable.ic_home);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);
                tvMianPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case 1:
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case 2:
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
                break;
            case 3:
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.red_bottom));
                break;
            default:
                break;
        }
    }

    /**
     * Each received message is passed to the user manager's notifier; received, command and
     * recalled messages all end with refreshMessages.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                UserManager.getInstance().getNotifier().onNewMsg(message);

            }
            refreshMessages();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshMessages();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshMessages();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            // Reports with a long toast whether the Hyphenate SDK finished its 2.x to 3.x data
            // upgrade, and refreshes only on success.
            Toast.makeText(MainPageHeadV3Activity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
            if (success) {
                refreshMessages();
            }
        }
    };

    private boolean hasCheckedLogin = false;
    private boolean dialogShowing = false;

    /**
     * 检查通知栏传入的Intent
     */
    private void checkNotifyIntent() {
        // Without a cached IM account the activity stack is resumed through SysInfoUtil and the
        // intent's extras are not read.
        if (TextUtils.isEmpty(DemoCache.getAccount())) {
            SysInfoUtil.stackResumed(this);
        } else {
            Intent intent = getIntent();
            // A notification intent carries its messages in the
            // "com.netease.nim.EXTRA.NOTIFY_CONTENT" extra; after the first launch a null intent
            // finishes the activity.
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                dispatchNotifyMessages(intent);
            } else if (!firstLaunch && intent == null) {
                finish();
            }
        }
    }

    private void dispatchNotifyMessages(Intent intent) {
        List<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null) {
            // Only a list of at most one message is handled; with more, no session is opened.
            if (messages.size() <= 1) { //目前只对消息数为一进行处理
                openSessionFromMessage(messages.get(0));
            }
        }
    }

    private void openSessionFromMessage(IMMessage message) {
        // The extra is checked again on the current intent, and only P2P sessions are opened, with
        // the message's session id; other session types are ignored.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {

            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isLoggedIn() {
        // Checks the NIM account and token saved in Preferences, not the LoginManager session used
        // by the bottom bar; both must be non-empty.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

}
