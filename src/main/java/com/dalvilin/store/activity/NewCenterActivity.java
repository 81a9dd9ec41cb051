/*
 * Message centre screen with three entries and a back control: each entry opens its own screen
 * only when the session reports a logged-in user, otherwise it sends the user to login, and back
 * finishes the screen. Nothing is loaded at start.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.store.R;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.NavigationUtils;

/************************
 * @Description:消息中心
 ************************/
@Route(path = "/store/message")
public class NewCenterActivity extends WYBaseActivity {

    @BindView(R.id.ll_newcenter_wuliu)
    LinearLayout llNewcenterWuliu;
    @BindView(R.id.ll_newcenter_xitong)
    LinearLayout llNewcenterXitong;
    @BindView(R.id.ll_newcenter_zichan)
    LinearLayout llNewcenterZichan;
    @BindView(R.id.rl_newcenter_back)
    RelativeLayout rlNewcenterBack;

    /**
     * Nothing to prepare; the screen stays static until tapped.
     */
    @Override
    protected void initData() {

    }

    /**
     * One handler serves all four bound ids, each with its own case.
     */
    @OnClick({R.id.rl_newcenter_back, R.id.ll_newcenter_wuliu, R.id.ll_newcenter_xitong, R.id.ll_newcenter_zichan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_newcenter_back:
                finish();
                break;
            case R.id.ll_newcenter_wuliu:
                //用于判定用户是否登录
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intentB = new Intent(this, LogisticsInfoActivity.class);
                    startActivity(intentB);
                } else {
                    // Login opens through the base class's activity reference; this screen is not
                    // finished and stays underneath.
                    NavigationUtils.login(activity);
                }



                break;
            case R.id.ll_newcenter_xitong:
                //用于判定用户是否登录
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intentC = new Intent(this, SystemAnnouncementActivity.class);
                    startActivity(intentC);
                } else {
                    NavigationUtils.login(activity);
                }


                break;
            case R.id.ll_newcenter_zichan:
                //用于判定用户是否登录
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intentA = new Intent(this, MyAssetsActivity.class);
                    startActivity(intentA);
                } else {
                    NavigationUtils.login(activity);
                }

                break;
        }
    }

    /**
     * Both layouts are handed to the base class, which decides how they are combined.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_new_center;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_new_center;
    }
}
