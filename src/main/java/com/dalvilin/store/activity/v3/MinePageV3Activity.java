/*
 * Shows the personal-center tab of a four-tab bottom bar and passes tab taps on to the sibling tab
 * activities. initData highlights the mine tab and registers a local broadcast receiver for
 * contact and group change actions. It also adds the two chat SDK listeners and looks up the
 * hosted fragment, and onDestroy undoes the registrations. While the listeners are registered,
 * each received chat message is handed to UserManager's notifier. Tab taps and the back key start
 * other activities with no transition, and this activity does not call finish.
 */
package com.dalvilin.store.activity.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMClientListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.fragment.firstmenu.MineH5Fragment;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.List;

/**
 * @Description 个人中心页
 */
public class MinePageV3Activity extends WYBaseActivity {

    /**
     * Bottom-bar icons and labels, one pair per tab. MinePageV3Activity_ViewBinding fills them in
     * when ButterKnife.bind runs, so they are null before that and again after unbind.
     */
    @BindView(R.id.ivMainPage)
    ImageView ivMainPage;
    @BindView(R.id.ivClasscificPage)
    ImageView ivClasscificPage;
    @BindView(R.id.ivShopcarPage)
    ImageView ivShopcarPage;
    @BindView(R.id.ivMinePage)
    ImageView ivMinePage;
    @BindView(R.id.tv_mian_page)
    TextView tvMianPage;
    @BindView(R.id.tv_classcific_page)
    TextView tvClasscificPage;
    @BindView(R.id.tv_shop_car_page)
    TextView tvShopCarPage;
    @BindView(R.id.tv_mine_page)
    TextView tvMinePage;

    @BindView(R.id.llmenu)
    LinearLayout llmenu;

    /**
     * Looked up from the layout by id in initData. findFragmentById returns null when the layout
     * holds no fragment with that id, so this may be null.
     */
    private MineH5Fragment mineH5Fragment;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Listens for action_contact_changed and action_group_changed on the app-local broadcast
     * channel, from its registration in initData until onDestroy.
     */
    private BroadcastReceiver unreadReceiver;
    public boolean hasUnread = false;
    private boolean isStarted = false;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_mine_page_v3;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 rather than a layout id; this page's layout, activity_mine_page_v3, is given
        // through getExtraLayoutId instead.
        return 0;
    }

    @Override
    protected void initData() {
        // Must run only after ButterKnife has bound the view fields, because updateTabIcons writes
        // to all eight icon and label fields.
        updateTabIcons();

        //注册消息监听
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Uses the same two actions as ShopCarV3Activity. LocalBroadcastManager delivers only to
        // receivers inside this process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contact_changed");
        filter.addAction("action_group_changed");
        unreadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        localBroadcastManager.registerReceiver(unreadReceiver, filter);

        /**
         * 监听群聊，单聊消息
         */
        EMClient.getInstance().addClientListener(clientListener);
        // Both listeners are fields set at construction, so they already exist here even though
        // they are declared further down. Each add is paired with a remove in onDestroy; without
        // that, the SDK would keep holding this activity through its listeners after the activity
        // is destroyed.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        mineH5Fragment = (MineH5Fragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMinepage);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) runs the generated MinePageV3Activity_ViewBinding against the
        // activity's window. It fills the view fields and wires the three tab click listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once at creation, so UserManager.pushActivity receives
        // this activity each time it returns to the foreground.
        UserManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // localBroadcastManager is still null if initData never ran, so the guard avoids a
        // NullPointerException. All removals happen before super.onDestroy.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(unreadReceiver);
        }
        EMClient.getInstance().removeClientListener(clientListener);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * Forwards every received message, in list order, to UserManager's notifier. Command, read,
     * delivered, recalled and changed events are ignored.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                UserManager.getInstance().getNotifier().onNewMsg(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            // Shows the SDK's 2.x to 3.x migration result in a long toast, with "success" or
            // "fail" chosen by the flag.
            Toast.makeText(MinePageV3Activity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
        }
    };

    public int getUnreadCount() {
        // Asks the chat SDK's chat manager for the unread count on every call; nothing is cached
        // and hasUnread is not consulted.
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    /**
     * Only three tab containers are wired here, because the mine tab is this page. Home opens
     * without a login check. Classification and cart send a logged-out user to the login flow
     * through the inherited activity reference. overridePendingTransition(0, 0), called right
     * after startActivity, suppresses the window animation so the switch looks like a tab change.
     */
    @OnClick({R.id.rltMainPage, R.id.rltClasscific, R.id.rltShopcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltMainPage:
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.rltClasscific:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getBaseContext(), ClasscificPageV3Activity.class));
                    overridePendingTransition(0, 0);
                } else {
                    NavigationUtils.login(activity);
                }
                break;
            case R.id.rltShopcar:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getBaseContext(), ShopCarV3Activity.class));
                    overridePendingTransition(0, 0);
                } else {
                    NavigationUtils.login(activity);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home tab activity instead of leaving this page. Because super.onKeyDown
        // is never called and false is returned for every key, Activity's own back-key handling in
        // that method does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //跳转底部主页面
            startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            overridePendingTransition(0, 0);
        }
        return false;
    }

    /**
     * 是否显示新版首页
     */
    private boolean isMainPageNew() {
        // True whenever the key exists, whatever string it holds; getMainPageNewFlag returns that
        // stored string.
        return SharedPrefs.contains("main_page_new");
    }

    private String getMainPageNewFlag() {
        return SharedPrefs.getString("main_page_new");
    }

    /**
     * Switching on the constant 3 always takes the mine branch. The mine icon gets ic_mine and its
     * label gets red_bottom, while the other three tabs get their _default drawables and
     * color_666666. Cases 0 to 2 follow the same one-selected pattern for home, classification and
     * cart.
     */
    private void updateTabIcons() {
        switch (3) {
            case 0: {
                //首页
                ivMainPage.setImageResource(R.drawable.ic_home);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);

                tvMianPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
            }
            break;
            case 1: {
                //分类
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
            }
            break;
            case 2: {
                //购物车
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car);
                ivMinePage.setImageResource(R.drawable.ic_mine_default);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.red_bottom));
                tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
            }
            break;
            case 3: {
                //我的
                ivMainPage.setImageResource(R.drawable.ic_home_default);
                ivClasscificPage.setImageResource(R.drawable.ic_classification_default);
                ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
                ivMinePage.setImageResource(R.drawable.ic_mine);
                tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvClasscificPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
                tvMinePage.setTextColor(getResources().getColor(R.color.red_bottom));
            }
            break;
        }
    }

}
