/*
 * Abstract fragment-capable screen base whose content is a base LinearLayout, with an optional
 * header layout stacked above the subclass body, all inflated before initData runs. Like the
 * half-transparent base, it sets a translucent status bar, tries a chat login when logged out,
 * reports page start and end to analytics, and shows a login-expired dialog on TokenErrorEvent
 * only while resumed. Its loading dialog is shown through showFromActivity, and tag swapping to
 * AutoLayout containers comes from its parent classes.
 */
package com.dalvilin.store.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.constants.PrefKeys;
import com.dalvilin.store.dialog.LoadingDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.ChatLoginUtils;
import com.dalvilin.store.utils.PageTracker;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础V4 Activity 类
 * 包含了标题栏布局
 * onSaveInstanceState 不调用 super，不保存状态
 *
 */

public abstract class BaseV4Activity extends AutoLayoutBaseV4Activity {
    protected LoadingDialog progressDialog;

    private PublicDialog expiredDialog;
    protected Gson gson;

    /**
     * True only between onResume and onPause; gates the token-expired dialog.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initLayout();
        initData();
        // gson is assigned after initData, so it is still null inside a subclass's initData.
        gson = new Gson();

        // 判断用户是否登录，如果没登录则进行登录
        if (!UserManager.getInstance().isLoggedIn()) {
            String userId = SharedPrefs.getString(PrefKeys.USERNAME_KEY);
            ChatLoginUtils.login(this, userId);
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Without super, no view or fragment state is written to the bundle, so a recreated activity
     * rebuilds everything in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Umeng Analytics
        MobclickAgent.onResume(this);
        PageTracker.startPage(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Umeng Analytics
        MobclickAgent.onPause(this);
        PageTracker.endPage(getClass().getSimpleName());
    }

    private void initLayout() {

        // Inflated with a null parent, so the root's own layout params are dropped. The children
        // below are inflated against baseLayout with attach false, which keeps their layout
        // params, and addView appends them in order, header first.
        LinearLayout baseLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_base_layout, null);

//设置顶部布局
        if (getHeaderLayoutId() != 0) {
            baseLayout.addView(LayoutInflater.from(this).inflate(getHeaderLayoutId(), baseLayout, false));
        }

        // With a zero body id, only the header, or nothing, sits inside the base layout.
        if (getLayoutId() != 0) {
            baseLayout.addView(LayoutInflater.from(this).inflate(getLayoutId(), baseLayout, false));
        }

        setContentView(baseLayout);

        // Binds after setContentView so both header and body views exist.
        ButterKnife.bind(this);
    }


    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏布局ID，为 0 时不添加
     *
     * @return
     */
    protected abstract int getHeaderLayoutId();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy whether or not it is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * 显示加载框
     */
    protected void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.Dialog);
        }
        progressDialog.showFromActivity(this);
    }

    /**
     * 取消加载框
     */
    protected void hideProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.Dialog);
        }
        // Called whether or not the dialog is showing; the early return above leaves a finishing
        // activity's dialog for onDestroy.
        progressDialog.dismiss();
    }

    /**
     * 登录token过期提示
     */
    protected void showTokenErrorDialog() {
        buildTokenErrorDialog();
        // Null when buildTokenErrorDialog returned early because the activity is finishing; show
        // is called without an isShowing check.
        if (expiredDialog != null) {
            expiredDialog.show();
        }
    }

    /**
     * 隐藏token过期提示
     */
    protected void hideTokenErrorDialog() {
        // Only dismisses a dialog already built and never creates one.
        if (expiredDialog != null) {
            expiredDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenError(TokenErrorEvent event) {
        // Paused activities receive the event but ignore it, so only the resumed screen shows the
        // dialog.
        if (resumed) {
            showTokenErrorDialog();
        }
    }

    private void buildTokenErrorDialog() {
        if (isFinishing()) return;
        if (expiredDialog == null) {
            PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0);
            expiredDialog = builder.setTitle("登录信息过期，请重新登录")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The default canRelogin returns false, so the button opens
                            // LoginActivity with 0 as the second argument; a subclass returning
                            // true handles it in onRelogin instead.
                            if (!canRelogin()) {
                                LoginActivity.startLogin(BaseV4Activity.this, 0);
                            } else {
                                onRelogin();
                            }
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
    }

    /**
     * 默认跳转登录页面，如果需要子类再次登录，返回true
     *
     * @return
     */
    protected boolean canRelogin() {
        return false;
    }

    /**
     * 子类再次登录处理
     */
    protected void onRelogin() {
    }
}
