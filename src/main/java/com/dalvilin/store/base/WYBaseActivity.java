/*
 * Base activity for MVP screens. onCreate adjusts the status bar, creates the presenter and model
 * by reflection, inflates a shared frame holding the subclass layouts, registers on the EventBus,
 * calls initData and starts a chat login when no user is logged in. Lifecycle callbacks go to the
 * presenter, an RxManager of subscriptions and analytics page tracking. Token errors from the bus
 * become login prompts, but only in the resumed activity. checkCertification sends a check whose
 * answer goes to RealNameCallback, which may show a dialog leading to the certification screens
 * and then reports to the caller.
 */
package com.dalvilin.store.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.activity.certification.CertificationTypeActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.mvp.BasePresenter;
import com.dalvilin.store.base.mvp.IModel;
import com.dalvilin.store.base.mvp.IView;
import com.dalvilin.store.base.mvp.rx.ActivityView;
import com.dalvilin.store.base.mvp.rx.RxManager;
import com.dalvilin.store.bean.certification.CertificationVo;
import com.dalvilin.store.dialog.LoadingDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.TokenErrorEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ChatLoginUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PageTracker;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WYBaseActivity<P extends BasePresenter, M extends IModel> extends AutoLayoutBaseActivity
        implements ActivityView, IView {

    private P mPresenter;
    protected M mModel;

    /**
     * Holds the last parsed certification answer, set by RealNameCallback.
     */
    protected CertificationVo certification;
    protected Gson gson;
    public LoadingDialog loadingDialog;

    protected String TAG = getClass().getSimpleName(); /** 所有继承BaseActivity的子类都将在控制台打印Log,子类可以重写改变TAG */

    private PublicDialog loginExpiredDialog; // 登陆信息过期
    private PublicDialog certTypeDialog;
    private PublicDialog realNameDialog;

    /**
     * Title for the certification dialog. checkCertification stores it for use when the answer
     * arrives.
     */
    private String dialogMessage;

    /**
     * 供外部使用的一个RxManager
     */
    private RxManager rxManager = new RxManager();

    /**
     * Callback from the latest checkCertification; a later call replaces it. When it is null, the
     * cancel button of the certification dialog finishes the activity.
     */
    private CertificationCallback resultCallback;
    public Activity activity;

    public Bundle savedInstanceState;

    /**
     * True between onResume and onPause. tokenError uses it so that only the foreground activity
     * reacts.
     */
    private boolean resumed = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
        activity =this;
        String manufacturer = android.os.Build.MANUFACTURER;
        // On KitKat and later the status bar is made translucent. For one manufacturer, API 21–22
        // clears that flag and paints a black bar instead, while M and later ask for dark status
        // bar icons and a layout drawn behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//标志是透明状态栏
            if("Xiaomi".equals(manufacturer)) {
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().setStatusBarColor(0xff000000);
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
        // Same reflective creation as in newGenericInstance below. presenter and model are ready
        // before initLayout and initData run.
        mPresenter = newGenericInstance(this, 0);
        mModel = newGenericInstance(this, 1);
        // Before initData: the replies to requests sent there may be parsed with gson on a worker thread.
        gson = new Gson();
        initLayout();
        // Registered before initData, whose requests may answer at once with a TokenErrorEvent;
        // unregistered in onDestroy. Every live subclass receives TokenErrorEvent, and the resumed
        // flag filters it.
        EventBus.getDefault().register(this);
        initData();
        // Runs after initData. If UserManager reports no logged-in user, a chat login starts with
        // the username saved in SharedPrefs.
        if (!UserManager.getInstance().isLoggedIn()) {
            ChatLoginUtils.login(this,SharedPrefs.getString("username") );
        }
    }

    /**
     * Only InstantiationException, IllegalAccessException and ClassCastException give null. Any
     * other exception, such as an index past the type arguments, propagates out of onCreate.
     */
    public static <T> T newGenericInstance(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) (o.getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[i]).newInstance();
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public P getPresenter() {
        return mPresenter;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (rxManager != null) {
            rxManager.onLifecycleEvent(0);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (rxManager != null) {
            // Each lifecycle callback passes its own event code to rxManager. onRestart is the
            // only one that has no presenter call.
            rxManager.onLifecycleEvent(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        LogUtils.debug(TAG, "onResume()-->" + resumed);
        MobclickAgent.onResume(this);
        // Page tracking starts here and ends in onPause, both keyed by the simple class name.
        PageTracker.startPage(getClass().getSimpleName());
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        if (rxManager != null) {
            rxManager.onLifecycleEvent(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        LogUtils.debug(TAG, "onPause()-->" + resumed);
        MobclickAgent.onPause(this);
        PageTracker.endPage(getClass().getSimpleName());
        if (rxManager != null) {
            rxManager.onLifecycleEvent(3);
        }
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rxManager != null) {
            rxManager.onLifecycleEvent(4);
        }
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {}

    private void initLayout() {
        // The frame is a LinearLayout. Content and extra layouts are appended in that order, and
        // an id of 0 means none. ButterKnife binds after setContentView so it finds views from
        // both.
        LinearLayout contentView = (LinearLayout) LayoutInflater
                .from(this)
                .inflate(R.layout.activity_base_layout, null);

        if (getContentLayoutId() != 0) {
            View v = LayoutInflater.from(this).inflate(getContentLayoutId(), contentView, false);
            contentView.addView(v);
        }
        if (getExtraLayoutId() != 0) {
            View v = LayoutInflater.from(this).inflate(getExtraLayoutId(), contentView, false);
            contentView.addView(v);
        }
        setContentView(contentView);

        ButterKnife.bind(this);

    }

    protected abstract int getExtraLayoutId();

    protected abstract int getContentLayoutId();

    protected abstract void initData();

    /**
     * Read by the login-expired dialog's button. false (the default) opens LoginActivity; true
     * calls onLoginSuccess instead.
     */
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus registration made in onCreate. The presenter is destroyed and released.
        EventBus.getDefault().unregister(this);
        if (rxManager != null) {
            rxManager.onLifecycleEvent(5);
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 用户触发了按回退键
        finish();
    }


    public void showLoadingDialog() {
        // Neither method touches the dialog while the activity is finishing. The dialog is created
        // once and reused.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.Dialog);
        }
        loadingDialog.showFromActivity(this);
    }

    public void hideLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    protected void showLoginExpiredDialog() {
        // The dialog is built on first use and reused after that.
        buildLoginExpiredDialog();
        loginExpiredDialog.show();
    }

    protected void hideLoginExpiredDialog() {
        if (null != loginExpiredDialog) loginExpiredDialog.dismiss();
    }


    /**
     * Token过期，弹窗提示重新登陆
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenError(TokenErrorEvent event) {
        // Every registered activity gets the event. Those not resumed drop it, so the prompt
        // appears once.
        if (!resumed) {
            return;
        }

        // Type 1 shows the login-expired dialog. Type 1018 toasts the account-freeze text and
        // opens LoginActivity. Any other type is ignored.
        int errorCode = event.getType();
        if (errorCode == 1) {
            showLoginExpiredDialog();
        } else if (errorCode == 1018) {
            ToastUtils.showShortText(this, getString(R.string.text_account_freeze));
            LoginActivity.startLogin(this, 0);
        }
    }

    protected void onLoginSuccess() {
    }

    private void buildLoginExpiredDialog() {
        if (isFinishing()) {
            return;
        }
        if (loginExpiredDialog == null) {
            loginExpiredDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle("登录信息过期，请重新登录")
                    .setPositiveButton("确定", (dialog, which) -> {
                        if (!WYBaseActivity.this.needLogin()) {
                            LoginActivity.startLogin(WYBaseActivity.this, 0);
                        } else {
                            onLoginSuccess();
                        }
                        dialog.dismiss();
                    })
                    .create();
        }
    }


    protected void checkCertification(String dialogMessage, String type, CertificationCallback callback) {
        // Stores the callback and title, shows the loading dialog and posts type as the form field
        // "type". RealNameCallback hides the dialog when the answer arrives.
        this.resultCallback = callback;
        this.dialogMessage = dialogMessage;
        showLoadingDialog();
        com.dalvilin.store.api.StoreApi.requestCheckCertification(
                new FormBody.Builder().add("type", type).build(),
                new RealNameCallback());
    }

    protected void showCertificationDialog(int status, String message) {
        // Builds a new non-cancelable dialog on each call. The positive button opens the screen
        // that navigateToCertification picks for status.
        certTypeDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                .setTitle(dialogMessage)
                .setPositiveButton(message, (dialog, which) -> {
                    dialog.dismiss();
                    navigateToCertification(status);
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    if (resultCallback == null) finish();
                })
                .create();
        certTypeDialog.setCancelable(false);
        certTypeDialog.show();
    }


    private class RealNameCallback implements com.dalvilin.net.callback.ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            // Returns early only when the activity is both finishing and destroyed. Otherwise the
            // work runs through runOnUiThread because it touches dialogs.
            if (isFinishing() && isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    LogUtils.debug(TAG, "Check real name success...");

                    // Stays false if parsing or a field access throws, so the callback then
                    // reports failure without any dialog.
                    boolean result = false;

                    try {
                        certification = gson.fromJson(data, CertificationVo.class);
                        // type 不为 1 或 isCertification 为 2 时视为通过
                        if (certification.type != 1
                                || certification.isCertification == 2) {
                            result = true;
                        }
                        // Example: type 1 with isCertification 0 gives false, so the dialog opens
                        // with status 0, and its button leads to CertificationCreateActivity.
                        if (!result) {
                            showCertificationDialog(certification.isCertification, getString(R.string.authentication));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Called after any dialog is shown, with the final result.
                    if (null != resultCallback) {
                        resultCallback.onResult(result);
                    }
                }
            });

        }

        @Override
        public void onResult2(String code, String message) {
            if (isFinishing() && isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Check real name failed..." + code + "," + message);
                    hideLoadingDialog();

                    if (null != resultCallback) resultCallback.onResult(false);

                    // Every failure reports false. Code "1330" also opens the real-name dialog.
                    if (code.equals("1330")) {
                        showRealNameDialog();
                    }
                }
            });

        }
    }



    protected void navigateToCertification(int status) {
        Intent intent;
        // Statuses 0 and any unlisted value open CertificationCreateActivity; 1 and -1 open
        // CertificationTypeActivity.
        switch (status) {
            case 0:
                intent = new Intent(WYBaseActivity.this, CertificationCreateActivity.class);
                break;
            case 1:
                intent = new Intent(WYBaseActivity.this, CertificationTypeActivity.class);
                break;
            case -1:
                intent = new Intent(WYBaseActivity.this, CertificationTypeActivity.class);
                break;
            default:
                intent = new Intent(WYBaseActivity.this, CertificationCreateActivity.class);
                break;
        }
        startActivity(intent);
    }

    private void showRealNameDialog() {
        // Built once and reused. It is shown only when not already showing, so repeated "1330"
        // answers do not stack dialogs.
        if (null == realNameDialog) {
            realNameDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle("实名认证已失效，请重新进\n行实名认证。")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton("去实名", (dialog, which) -> {
                        startActivity(new Intent(WYBaseActivity.this, CertificationCreateActivity.class));
                        dialog.dismiss();
                    }).create();
        }

        if (!realNameDialog.isShowing()) {
            realNameDialog.setCancelable(false);
            realNameDialog.show();
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        showLoadingWithMessage(null);
    }

    public void showLoading(int stringId) {
        // The resolved text goes to showLoadingWithMessage, which shows the same loading dialog
        // whatever the message.
        showLoadingWithMessage(getResources().getString(stringId));
    }

    @Override
    public void showLoadingWithMessage(String msg) {
        showLoadingDialog();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortText(this, msg);
    }

    @Override
    public final void addDisposable(Disposable disposable) {
        // The disposable methods forward to rxManager, which the lifecycle callbacks drive.
        if (rxManager != null) {
            rxManager.add(disposable);
        }
    }

    @Override
    public final void addDisposable(Disposable disposable, int index) {
        if (rxManager != null) {
            rxManager.add(disposable, index);
        }
    }

    @Override
    public final void removeDisposable(Disposable disposable) {
        if (rxManager != null) {
            rxManager.remove(disposable);
        }
    }

    protected void hideSoftInput() {
        // Hides the keyboard only when the window is not set to start with it hidden and some view
        // has focus. That view's window token is used.
        if (getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                inputMethodManager
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public interface CertificationCallback {
        void onResult(boolean status);
    }

    /**
     * Answer of a list request: the rows (sent as an array or as a page holding "list") go to show on
     * the UI thread, an answer without a list leaves the screen as it is, a failure toasts its message.
     */
    protected abstract static class PageCallback<T> implements ResultCallback {
        /**
         * Used both to post to the UI thread and as the toast context.
         */
        private final Activity activity;
        /**
         * Row class handed to JsonUtils.parsePage.
         */
        private final Class<T> type;

        protected PageCallback(Activity activity, Class<T> type) {
            this.activity = activity;
            this.type = type;
        }

        protected abstract void show(ArrayList<T> rows);

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Both answers switch to the activity's UI thread before touching views. show is
            // called only when parsing succeeds.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<T> rows;
                    try {
                        rows = JsonUtils.parsePage(data, type);
                    } catch (Exception e) {
                        // a body without a list leaves the screen empty
                        e.printStackTrace();
                        return;
                    }
                    show(rows);
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(activity, msg);
                }
            });
        }
    }

}
