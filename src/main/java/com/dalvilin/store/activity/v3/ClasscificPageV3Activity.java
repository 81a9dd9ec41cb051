package com.dalvilin.store.activity.v3;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.NavigationUtils;

/**
 * @Description 分类页
 */
public class ClasscificPageV3Activity extends WYBaseActivity {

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
        ivMainPage.setImageResource(R.drawable.ic_home_default);
        ivClasscificPage.setImageResource(R.drawable.ic_classification);
        ivShopcarPage.setImageResource(R.drawable.ic_shop_car_default);
        ivMinePage.setImageResource(R.drawable.ic_mine_default);
        tvMianPage.setTextColor(getResources().getColor(R.color.color_666666));
        tvClasscificPage.setTextColor(getResources().getColor(R.color.red_bottom));
        tvShopCarPage.setTextColor(getResources().getColor(R.color.color_666666));
        tvMinePage.setTextColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager.getInstance().pushActivity(this);
    }

    @OnClick({R.id.rltMainPage, R.id.rltShopcar, R.id.rltMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltMainPage:
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
                overridePendingTransition(0, 0);
                break;
            case R.id.rltShopcar:
            case R.id.rltMine:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getBaseContext(), view.getId() == R.id.rltShopcar ? ShopCarV3Activity.class : MinePageV3Activity.class));
                    overridePendingTransition(0, 0);
                } else {
                    NavigationUtils.login(activity);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //跳转底部主页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            overridePendingTransition(0, 0);
        }
        return false;
    }
}
