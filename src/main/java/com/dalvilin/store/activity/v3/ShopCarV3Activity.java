/*
 * Shows the shopping-cart tab of the four-tab bottom bar and can also be started through the
 * ARouter path /commodity/shoppingCart. initData highlights the cart tab, looks up the hosted cart
 * fragment, and registers a local broadcast receiver that onDestroy unregisters. The chat SDK
 * listener fields forward received messages to UserManager's notifier. Batches of new, command and
 * recalled messages, and a successful migration, go through refreshPage. Tab taps and the back key
 * start sibling tab activities with no transition, and classification and mine require login.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.fragment.firstmenu.ShopCarFragment;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.List;

/**
 * @Description 购物车页
 */
@Route(path = "/commodity/shoppingCart")
public class ShopCarV3Activity extends WYBaseActivity {
    /**
     * Bottom-bar icons and labels, one pair per tab. ShopCarV3Activity_ViewBinding assigns them
     * when ButterKnife.bind runs, and they are null before that and after unbind.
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
     * 购物车界面
     */
    private ShopCarFragment shopCarFragmentRef;
    ShopCarFragment shopCarFragment;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver unreadReceiver;
    /**
     * Here isStarted is public and hasUnread private, the reverse of MinePageV3Activity. Within
     * this class only onResume reads them.
     */
    public boolean isStarted = false;
    private boolean hasUnread = false;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_shopcar_page_v3;
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0 rather than a layout id; this page's layout, activity_shopcar_page_v3, is
        // given through getExtraLayoutId.
        return 0;
    }

    @Override
    protected void initData() {
        // Must run after ButterKnife has bound the fields, because updateTabIcons writes all eight
        // icon and label views.
        updateTabIcons();
        // findFragmentById returns null when the layout has no fragment with this id. The
        // reference is assigned only here.
        shopCarFragmentRef = (ShopCarFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentShopcarpage);

        //注册消息监听
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Uses the same two actions as MinePageV3Activity. LocalBroadcastManager delivers them
        // only within this process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_contact_changed");
        filter.addAction("action_group_changed");
        unreadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
        localBroadcastManager.registerReceiver(unreadReceiver, filter);
    }

    /**
     * Created with the activity. A received batch is forwarded to UserManager's notifier message
     * by message, and then refreshPage is called once per batch. Command and recalled batches also
     * call refreshPage. Read, delivered and changed events are ignored.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                UserManager.getInstance().getNotifier().onNewMsg(message);
            }
            refreshPage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshPage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshPage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private void refreshPage() {
        // runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
        // queues it there, so refreshPage can be called from any listener thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            // Toasts the migration result built from the flag. Only a successful migration calls
            // refreshPage.
            Toast.makeText(ShopCarV3Activity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
            if (success) {
                refreshPage();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ShopCarV3Activity_ViewBinding on the activity's window, filling the
        // view fields and wiring the home, classification and mine click listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check needs both flags: isStarted false and hasUnread true.
        if (!isStarted && hasUnread) {

        }
        // Runs on every resume, so UserManager.pushActivity receives this activity each time it
        // returns to the foreground.
        UserManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Both fields stay null if initData never ran; the guard keeps null from reaching
        // unregisterReceiver.
        if (localBroadcastManager != null && unreadReceiver != null) {
            localBroadcastManager.unregisterReceiver(unreadReceiver);
        }
        super.onDestroy();
    }

    public int getUnreadCount() {
        // Reads the unread count from the chat SDK on every call; no value is cached.
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    /**
     * The cart tab is this page, so only home, classification and mine are wired. Home opens
     * without a login check. Classification and mine send a logged-out user to login, the first
     * passing this and the second the inherited activity reference. overridePendingTransition(0,
     * 0) removes the window animation between tabs.
     */
    @OnClick({R.id.rltMainPage, R.id.rltClasscific, R.id.rltMine})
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
                    NavigationUtils.login(this);
                }
                break;
            case R.id.rltMine:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getBaseContext(), MinePageV3Activity.class));
                    overridePendingTransition(0, 0);
                } else {
                    NavigationUtils.login(activity);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home tab activity. Because super.onKeyDown is never called and false is
        // returned for every key, Activity's own back-key handling in that method does not run.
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
        // True whenever the key exists, whatever its value; getMainPageNewFlag returns the stored
        // string.
        return SharedPrefs.contains("main_page_new");
    }

    private String getMainPageNewFlag() {
        return SharedPrefs.getString("main_page_new");
    }

    private void updateTabIcons() {
        // Switching on the constant 2 always takes the cart branch. ivShopcarPage gets ic_shop_car
        // and tvShopCarPage gets red_bottom, while the home, classification and mine tabs get
        // their _default drawables and color_666666. The other cases repeat this one-selected
        // pattern for indices 0, 1 and 3.
        switch (2) {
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
