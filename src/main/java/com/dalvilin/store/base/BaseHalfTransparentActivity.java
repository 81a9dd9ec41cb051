/*
 * Abstract screen base with a translucent status bar and no title bar. onCreate sets the subclass
 * layout, binds views, runs initData, attempts a chat login when the user is logged out, and then
 * registers with EventBus; onDestroy unregisters and dismisses a showing loading dialog. A
 * TokenErrorEvent shows the login-expired dialog only while this activity is between onResume and
 * onPause, so only the foreground screen prompts. Subclasses supply getLayoutId and initData and
 * may override canRelogin and onRelogin to handle the dialog's button themselves.
 */
package com.dalvilin.store.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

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
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PageTracker;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 状态栏半透明的 Activity 基类，不加标题栏
 *
 */

public abstract class BaseHalfTransparentActivity extends Activity {
    private static final String TAG = "BaseHalfTransparentActivity";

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
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on; older versions keep an opaque
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initView runs first so views are bound before the subclass's initData runs.
        initView();
        initData();
        // gson is assigned after initData, so it is still null inside a subclass's initData.
        gson = new Gson();

        // 判断用户是否登录，如果没登录则进行登录
        if (!UserManager.getInstance().isLoggedIn()) {
            // The saved username serves as the chat login user id.
            String userId = SharedPrefs.getString(PrefKeys.USERNAME_KEY);
            ChatLoginUtils.login(this, userId);
        }

        // Registered last, so an exception in an earlier step leaves no subscription behind.
        EventBus.getDefault().register(this);
    }

    // 不调用 super，不保存状态
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        LogUtils.debug(TAG, "onResume()-->" + resumed);
        // Umeng Analytics
        MobclickAgent.onResume(this);
        // The simple class name is the page name, so activities with the same simple name in
        // different packages are tracked as one page.
        PageTracker.startPage(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        LogUtils.debug(TAG, "onPause()-->" + resumed);
        // Umeng Analytics
        MobclickAgent.onPause(this);
        PageTracker.endPage(getClass().getSimpleName());
    }

    private void initView() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


    @Override
    public void onBackPressed() {
        // Back finishes this activity directly instead of using the platform's default back
        // handling.
        finish();
    }

    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 数据初始化
     */
    protected abstract void initData();


    /**
     * 显示加载框
     */
    protected void  showProgress() {
        // Nothing is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // Created lazily once and reused; the isShowing check keeps repeated calls from showing it
        // twice.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.Dialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 取消加载框
     */
    protected void hideProgress() {
        if (isFinishing()) {
            return;
        }
        // May create the dialog only to find it not showing; because of the early return above, a
        // finishing activity leaves dismissal to onDestroy.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.Dialog);
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 登录token过期提示
     */
    protected void showTokenErrorDialog() {
        // buildTokenErrorDialog does nothing once the activity is finishing, which can leave
        // expiredDialog null on a first call; the null check covers that.
        buildTokenErrorDialog();
        if (expiredDialog != null && !expiredDialog.isShowing()) {
            expiredDialog.show();
        }
    }

    /**
     * 隐藏token过期提示
     */
    protected void hideTokenErrorDialog() {
        buildTokenErrorDialog();
        if (expiredDialog.isShowing()) {
            expiredDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenError(TokenErrorEvent event) {
        LogUtils.debug(TAG, "Token error:" + resumed + "," + (expiredDialog != null && expiredDialog.isShowing()) + "," + getClass().getSimpleName());
        // Every registered activity receives the event, but paused ones ignore it; example: with A
        // paused under B, only B shows the dialog.
        if (resumed) {
            showTokenErrorDialog();
        }
    }

    private void buildTokenErrorDialog() {
        if (isFinishing()) return;
        // Built once and reused for the rest of the activity's lifetime.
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
                                LoginActivity.startLogin(BaseHalfTransparentActivity.this, 0);
                            } else {
                                onRelogin();
                            }
                            // The dialog is dismissed after either branch.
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
