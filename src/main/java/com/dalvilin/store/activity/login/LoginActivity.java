/*
 * Hosts the login screen with two swipeable pages under a sliding tab strip: password login comes
 * first and phone-code login second. Each incoming intent, whether at creation or when the running
 * instance is reused, goes through handleIntent. It reads the source type, a referral code, a tab
 * index and an optional post-login JumpInfo. checkFingerPrintLogin then may hand over to the
 * fingerprint screen and close this one. initData loads the tab titles before initLayout builds
 * the pager, since the adapter reads them by index. The screen closes on a "loginsuccess" string
 * event, and back navigation may open the main page first.
 */
package com.dalvilin.store.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.dalvilin.base.utils.AmountChecker;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.model.JumpInfo;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录，包括：【密码登录】、【手机号登录】
 */
@Route(path = "/login/login")
public class LoginActivity extends WYBaseActivity {

    /**
     * 来源
     */
    public final static int FROM_PRODUCT = 1;// 来自商品
/**
* 来源
*/
    public final static int FROM_TAB_SWITCH = 2;// 来自切换

    /**
     * Serves the two fragments in a fixed order: position 0 is password login and position 1 is
     * phone-code login, so a tabIndex of 1 opens the phone-code page. It reads the outer fragment
     * fields at construction, and their initializers have already set them by then.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(passwordFragment);
            fragments.add(phoneCodeFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title while tabTitles is unset; once initData has filled it,
            // its two entries line up with the two fragments by position.
            return tabTitles == null ||
                tabTitles.length == 0 ? "" : tabTitles[position];
        }
    }

    private String[] tabTitles = null;

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Both fragments are created along with the activity, so handleIntent and the adapter can
     * reach them before the pager exists.
     */
    private PasswordLoginFragment passwordFragment = new PasswordLoginFragment();
    private PhoneCodeLoginFragment phoneCodeFragment = new PhoneCodeLoginFragment();
    private JumpInfo jumpInfo = null;


    @BindView(R.id.vp_content)
    ViewPager mVpLogin;
    @BindView(R.id.login_tab_layout)
    SlidingTabLayout mSlidingTabLayout;

    private String productId; // 商品id
    private PushAgent pushAgent;
    private int fromType; // 来源
    private String promoteCode; //推荐码
    private int tabIndex;  // 选择哪个tab

    /**
     *  按下时按需隐藏软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event is passed on afterwards in every case,
        // so the touched view still gets its own events.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (AmountChecker.isTouchOutside(view, ev)) {
                AmountChecker.hideSoftInput(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before handleIntent because selectTab uses mVpLogin when the intent asks
        // for a tab switch.
        ButterKnife.bind(this);
        handleIntent(getIntent());
        checkFingerPrintLogin();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing extras default to 0, which matches neither source constant, so no tab is
        // selected and the product path is not taken.
        fromType = intent.getIntExtra("fromType", 0);
        promoteCode = intent.getStringExtra("promoteCode");
        tabIndex = intent.getIntExtra("tabIndex", 0);
        if (phoneCodeFragment != null) {
            // promoteCode is passed even when the extra is absent, in which case it is null.
            phoneCodeFragment.showCallDialog(promoteCode);
        }

        // Cleared first so a reused instance does not keep a target from an earlier intent;
        // productId is only replaced when a new JumpInfo arrives.
        jumpInfo = null;
        if (intent.getSerializableExtra("jumpInfo") != null){
            jumpInfo = (JumpInfo) intent.getSerializableExtra("jumpInfo");
            productId = jumpInfo.getExtraMap().get("productid");
        }

        // Called even with null, so for each non-null intent the login manager's stored target
        // matches the latest request.
        LoginManager.getInstance().setPostLoginTarget(jumpInfo);

        if (fromType == FROM_TAB_SWITCH) {
            selectTab(tabIndex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing instance is reused, so the new extras are applied and the fingerprint check
        // runs again, just as in onCreate.
        handleIntent(intent);
        checkFingerPrintLogin();
    }

    /**
     * 非登录跳转A
     */
    public static void startLogin(Context context, int fromType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    /**
     * 非登录跳转B
     */
    public static void startLogin(Context context, int fromType, int tabIndex) {
        // Only this variant carries tabIndex, and the index takes effect only when fromType is
        // FROM_TAB_SWITCH.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    /**
     * 非登录跳转C
     */
    public static void startLogin(Context context, int fromType, JumpInfo jumpInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromType", fromType);
        // JumpInfo travels as a Serializable extra and is read back in handleIntent.
        intent.putExtra("jumpInfo", jumpInfo);
        context.startActivity(intent);
    }

    private void initLayout() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages loaded, so neither fragment is torn down while the other
        // is shown.
        mVpLogin.setOffscreenPageLimit(2);
        mVpLogin.setAdapter(pagerAdapter);
        mVpLogin.setCurrentItem(0);
        // Attached after the adapter is set, so the strip can build one tab per page title.
        mSlidingTabLayout.setViewPager(mVpLogin);
    }

    @Override
    protected void initData() {
        // Order must match the adapter: the password title first, then the phone-code title.
        tabTitles = new String[]{getString(R.string.text_phone_pwd_login), getString(R.string.text_phone_code_login)};
        pushAgent = PushAgent.getInstance(getApplicationContext());
        pushAgent.onAppStart();
        pushAgent.getRegistrationId();
        initLayout();
    }

    private void checkFingerPrintLogin() {
        // The switch is stored per user; for example, a saved username u1 reads the key
        // fingerPrintSwitch-u1.
        int fingerPrintSwitch = SharedPrefs.getInt("fingerPrintSwitch-" + SharedPrefs.getString("username"));
        String username = SharedPrefs.getString("username");
        String psw = SharedPrefs.getEncryptedString("UserInfo", "password");
        int isExit = SharedPrefs.getInt("isTokenExit");
        int type = SharedPrefs.getInt("loginType");

        LogUtils.debug(TAG, "User name:" + username + ",type:" + type + ",exitType:" + isExit
                + ",fromType:" + fromType + "," + productId);

        // All five must hold: loginType 0, isTokenExit 1, the user's switch 1, and a non-empty
        // saved username and stored password. When fromType is FROM_PRODUCT, productId is
        // forwarded, and it is null if no JumpInfo was ever received. Otherwise the plain start is
        // used. This screen is finished in either case.
        if (type == 0 && isExit == 1 && fingerPrintSwitch == 1 && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(psw)) {
            if (fromType == FROM_PRODUCT) {
                FingerPrintLoginActivity.start(this, fromType, productId);
            } else {
                FingerPrintLoginActivity.start(this);
            }
            finish();
        }
    }

    private void goBack() {
        int isExiType = SharedPrefs.getInt("isTokenExit");
        // A value of 1 opens the main page before closing; any other value just closes.
        if (isExiType == 1) {
            startActivity(new Intent(this, MainPageHeadV3Activity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs first, then goBack may open the main page.
        super.onBackPressed();
        goBack();
    }

    @OnClick(R.id.rl_login_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_back:  // 返回
                // The back control goes through NavigationUtils.login rather than through goBack.
                NavigationUtils.login(this);
                break;
        }
    }

    /**
     * 第三方登录回调交由UMShareAPI处理。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "onResume()...");
    }

    @Subscribe
    public void onEvent(String event) {
        // Any other string event is ignored.
        if ("loginsuccess".equals(event)) {
            finish();
        }
    }

    public void selectTab(int index) {
        // ViewPager clamps the index to its page range, so 0 selects password login and 1 selects
        // phone-code login.
        mVpLogin.setCurrentItem(index);

        // On a tab switch, both fragments rerun initData2, not only the selected one.
        if (fromType == FROM_TAB_SWITCH) {
            phoneCodeFragment.initData2();
            passwordFragment.initData2();
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_login;
    }

}
