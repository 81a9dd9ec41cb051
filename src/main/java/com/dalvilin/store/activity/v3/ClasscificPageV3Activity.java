/*
 * Category tab of the bottom navigation. initData highlights the category entry with its selected
 * icon and red label, greys the other three, and listens on the home, cart and mine entries.
 * onClick opens the matching tab screen with no transition animation. For cart and mine, a
 * logged-out user is sent to login instead. onResume registers the activity with UserManager each
 * time it comes to the front. The back key starts the home screen.
 */
package com.dalvilin.store.activity.v3;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.NavigationUtils;

/**
 * @Description 分类页
 */
public class ClasscificPageV3Activity extends WYBaseActivity implements View.OnClickListener {

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_classcific_page_v3;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        //分类
        ((ImageView) findViewById(R.id.ivMainPage)).setImageResource(R.drawable.ic_home_default);
        ((ImageView) findViewById(R.id.ivClasscificPage)).setImageResource(R.drawable.ic_classification);
        ((ImageView) findViewById(R.id.ivShopcarPage)).setImageResource(R.drawable.ic_shop_car_default);
        ((ImageView) findViewById(R.id.ivMinePage)).setImageResource(R.drawable.ic_mine_default);
        ((TextView) findViewById(R.id.tv_mian_page)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) findViewById(R.id.tv_classcific_page)).setTextColor(getResources().getColor(R.color.red_bottom));
        ((TextView) findViewById(R.id.tv_shop_car_page)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) findViewById(R.id.tv_mine_page)).setTextColor(getResources().getColor(R.color.color_666666));
        findViewById(R.id.rltMainPage).setOnClickListener(this);
        findViewById(R.id.rltShopcar).setOnClickListener(this);
        findViewById(R.id.rltMine).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so each return to this screen registers it
        // again.
        UserManager.getInstance().pushActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The category entry has no listener, so only these three ids reach the switch.
            case R.id.rltMainPage:
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.rltShopcar:
            case R.id.rltMine:
                if (LoginManager.getInstance().isLoggedIn()) {
                    // One branch serves both entries: the id picks ShopCarV3Activity for
                    // rltShopcar and MinePageV3Activity for rltMine.
                    startActivity(new Intent(getBaseContext(), view.getId() == R.id.rltShopcar ? ShopCarV3Activity.class : MinePageV3Activity.class));
                    overridePendingTransition(0, 0);
                } else {
                    // No tab screen starts while logged out; the login flow opens instead.
                    NavigationUtils.login(activity);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //跳转底部主页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back starts the home screen without animation; for every key the method returns
            // false and does not call super.
            startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            overridePendingTransition(0, 0);
        }
        return false;
    }
}
