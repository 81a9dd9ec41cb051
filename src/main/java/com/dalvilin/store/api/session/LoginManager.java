/*
 * Runs the app's login flows and keeps the login status and login type in static fields that every
 * caller shares. The static entry points (the loginWith* methods and bindThirdParty) build a URL
 * and call login. login picks a LoginService by login type, posts the body, and turns the reply's
 * code into token storage in SharedPrefs, the static status and a ResultCallback report. The
 * singleton instance holds a main-thread Handler, the push agent and a post-login target.
 * loginWithUserInfo uses them to store the user's details, sign in to chat, optionally open a
 * screen and bind a push alias.
 */
package com.dalvilin.store.api.session;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.application.WYApplication;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.db.ChatDbManager;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.model.JumpInfo;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.PageTracker;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Central authority for handling application-wide authentication flows.
 */
public class LoginManager extends ApiUrls {

    private static final String TAG = "LoginManager";

    /**
     * Values held in loginStatus; only STATUS_LOGGED_IN makes isLoggedIn return true.
     */
    public static final int STATUS_LOGGED_OUT = 2;
    public static final int STATUS_LOGGED_IN = 1;

    /**
     * Login type codes passed to login: 1 and 4 go to OkHttpLoginService, 2 and 3 to the two
     * third-party services, and setLoginType(0) marks no type.
     */
    public static final int LOGIN_TYPE_ACCOUNT = 1;
    public static final int LOGIN_TYPE_THIRD_PARTY = 2;
    public static final int LOGIN_TYPE_THIRD_PARTY_ALT = 3;
    public static final int LOGIN_TYPE_AUTH_CODE = 4;

    /**
     * Login type of the last successful login, copied into the "loginType" preference by
     * setLoginType; reset to 0 on every failure branch and on logout.
     */
    private static int loginType;
    /**
     * Starts logged out and changes only through setLoginStatus, which login, saveSession,
     * clearSession and refreshLoginState call.
     */
    static int loginStatus = STATUS_LOGGED_OUT;

    private static final String BASE_URL_DEV = "http://10.1.1.9:8080";
    private static final String BASE_URL_TEST = "http://10.1.1.101:8080";
    private static final String BASE_URL_STAGING = "http://10.1.1.18:8080";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * loginWithUserInfo re-posts its replies here so that the toasts and activity starts they
     * trigger run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created by the first loginWithUserInfo call; bindPushAlias dereferences it and is only
     * reached after that set-up.
     */
    private PushAgent pushAgent;
    /**
     * Screen to open after login in place of the main page; jumpToHome reads it and never clears
     * it.
     */
    private JumpInfo postLoginTarget;

    /**
     * The holder class is initialised by the JVM on first access, so the one instance is created
     * on the first call.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Common core of every login entry point. With OkHttpLoginService the reply is handled on
     * OkHttp's background thread, so the ResultCallback is invoked there and not on the main
     * thread.
     */
    private static void login(final int requestedLoginType, String url, String body, final ResultCallback callback) {
        LoginService service;
        switch (requestedLoginType) {
            case LoginManager.LOGIN_TYPE_ACCOUNT:
            case LoginManager.LOGIN_TYPE_AUTH_CODE:
                service = new OkHttpLoginService();
                break;
            case LoginManager.LOGIN_TYPE_THIRD_PARTY_ALT:
                service = new ThirdPartyAltLoginService();
                break;
            case LoginManager.LOGIN_TYPE_THIRD_PARTY:
                service = new ThirdPartyLoginService();
                break;
            default:
                service = null;
        }

        // Without a service or a callback nothing is sent, because the result could not be
        // reported.
        if (service == null || callback == null) {
            return;
        }

        service.login(url, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no connection or a timeout, reports code 666666 and
                // leaves the stored token and the status unchanged.
                callback.onResult2("666666", "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not JSON, or a non-numeric "code", throws JSONException and
                    // ends in the catch below with an empty code.
                    JSONObject responseJson = new JSONObject(response.body().string());
                    Log.d(TAG, "login onResponse");
                    // A JSON reply that has no "code" is reported the same way as a network
                    // failure.
                    if (responseJson.has("code")) {
                        final int code = responseJson.getInt("code");
                        switch (code) {
                            case 200:
                                // The token is stored and the status set before the callback hears
                                // of success, so code it runs sees the logged-in state.
                                final String dataStr = extractData(responseJson);
                                // When "data" is missing, no token is written, but the status
                                // still becomes logged in.
                                if (responseJson.has("data")) {
                                    Log.d(TAG, "data Str received");
                                    try {
                                        JsonElement json = new JsonParser().parse(dataStr);
                                        JsonObject obj = json.getAsJsonObject();
                                        // data must be a JSON object with promoteCode and token;
                                        // otherwise the reply is reported as a parse failure.
                                        SharedPrefs.putString("promotecode", obj.get("promoteCode").getAsString());
                                        SharedPrefs.putString("token", obj.get("token").getAsString());
                                    } catch (RuntimeException ex) {
                                        callback.onResult2("", "解析失败");
                                        ex.printStackTrace();
                                        // This break leaves the outer switch, so a malformed data
                                        // object neither sets the logged-in state nor reports
                                        // success.
                                        break;
                                    }
                                }
                                setLoginStatus(STATUS_LOGGED_IN);
                                setLoginType(requestedLoginType);
                                // For example, {"code":200,"desc":"ok","data":{...}} is reported
                                // as ("200", "ok", the data object's JSON text).
                                callback.onResultWithData(Integer.toString(responseJson.getInt("code")),
                                        responseJson.has("desc") ? responseJson.getString("desc") : "",
                                        responseJson.has("data") ? dataStr : "");
                                break;
                            // Every non-200 code clears the token and resets the status and type.
                            // Here the callback is invoked before that clearing, unlike the
                            // success path. Only 1005 also sets isTokenExit to 1.
                            case 1004:
                                callback.onResult2(Integer.toString(responseJson.getInt("code")), "用户未登录");
                                SharedPrefs.removeDefault("token");
                                setLoginStatus(STATUS_LOGGED_OUT);
                                setLoginType(0);
                                break;
                            case 1005:
                                callback.onResult2(Integer.toString(responseJson.getInt("code")), "Token过期");
                                SharedPrefs.removeDefault("token");
                                SharedPrefs.putInt("isTokenExit", 1);
                                setLoginStatus(STATUS_LOGGED_OUT);
                                setLoginType(0);
                                break;
                            case 1007:
                                callback.onResult2(Integer.toString(responseJson.getInt("code")), "用户名或密码错误");
                                SharedPrefs.removeDefault("token");
                                setLoginStatus(STATUS_LOGGED_OUT);
                                setLoginType(0);
                                break;
                            case 1011:
                                // Code 1011 hands desc and data to the caller in the same way as a
                                // success reply, but still ends the session.
                                final String errorDataStr = extractData(responseJson);
                                callback.onResultWithData(Integer.toString(responseJson.getInt("code")),
                                        responseJson.has("desc") ? responseJson.getString("desc") : "",
                                        responseJson.has("data") ? errorDataStr : "");
                                SharedPrefs.removeDefault("token");
                                setLoginStatus(STATUS_LOGGED_OUT);
                                setLoginType(0);
                                break;
                            default:
                                // Unlisted codes pass on the server's desc when there is one,
                                // otherwise a fixed fallback message.
                                if (responseJson.has("desc")) {
                                    callback.onResult2(Integer.toString(responseJson.getInt("code")), responseJson.getString("desc"));
                                } else {
                                    callback.onResult2(Integer.toString(responseJson.getInt("code")), "未知错误");
                                }
                                SharedPrefs.removeDefault("token");
                                setLoginStatus(STATUS_LOGGED_OUT);
                                setLoginType(0);
                                break;
                        }
                    } else {
                        callback.onResult2("666666", "网络错误");
                    }

                } catch (JSONException ex) {
                    callback.onResult2("", "解析失败");
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns "data" as text. A string value comes back unchanged; any other value comes back
     * through String.valueOf, so {"token":"t"} becomes its JSON text and a missing key becomes
     * "null". The callers check has("data") first.
     */
    private static String extractData(JSONObject response) throws JSONException {
        Object rawData = response.opt("data");
        if (rawData instanceof String) {
            return (String) rawData;
        }
        return response != null ? String.valueOf(rawData) : "";
    }

    //-------------------------------- session handling

    private void clearSession() {
        // Resets the status and the type, and deletes the token and the encrypted saved password;
        // the username and promote code are not touched here.
        setLoginStatus(STATUS_LOGGED_OUT);
        setLoginType(0);
        SharedPrefs.removeDefault("token");//清除token
        SharedPrefs.removeEncrypted("UserInfo", "password");
    }

    /**
     * tokenExit is stored before the local session is cleared; the rest of the sign-out is then
     * handed to UserManager with the caller's EMCallBack.
     */
    public void logout(int tokenExit, EMCallBack callback) {
        SharedPrefs.putInt("isTokenExit", tokenExit);
        clearSession();
        UserManager.getInstance().logout(true, callback);
    }

    /**
     * Stores promoteCode and token from a data object like the one that login's success branch
     * receives, and marks the user logged in without changing the login type. Input that is not an
     * object, or that lacks either key, throws a runtime exception to the caller.
     */
    public void saveSession(String responseStr) {
        JsonElement json = new JsonParser().parse(responseStr);
        JsonObject obj = json.getAsJsonObject();
        SharedPrefs.putString("promotecode", obj.get("promoteCode").getAsString());
        SharedPrefs.putString("token", obj.get("token").getAsString());
        setLoginStatus(STATUS_LOGGED_IN);
    }

    public void setPostLoginTarget(JumpInfo target) {
        this.postLoginTarget = target;
    }

    /**
     * Returns silently when the request or the context is null. A non-empty data reply counts as
     * success: onSuccess2 fires first and the profile, chat and push steps follow. An exception in
     * those steps is only printed, after the caller has already heard of success. An empty reply
     * reports code 101.
     */
    public void loginWithUserInfo(final Context context, final LoginRequest request, final LoginCallback callback) {
        if (request == null || context == null) {
            return;
        }
        // The push agent is created once per LoginManager and reused by bindPushAlias at the end
        // of a successful reply.
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(context);
            pushAgent.onAppStart();
            pushAgent.getRegistrationId();
        }
        ApiEndpoints.findUserInfo(new FormBody.Builder().add("accountId", "1").build(), new ResultCallback() {
            @Override
            public void onResultWithData(final String resultCode, final String resultMsg, final String data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                if (callback != null) {
                                    callback.onSuccess2();
                                }
                                SharedPrefs.putInt("isTokenExit", 0);
                                FindUserInfoBean bean = new Gson().fromJson(data, FindUserInfoBean.class);
                                PageTracker.trackLogin(context, bean.userAccount);
                                SharedPrefs.putString("username", bean.userAccount);
                                // Only save type 0 writes the password, encrypted under
                                // "UserInfo".
                                if (request.getSaveType() == 0) {
                                    SharedPrefs.putEncryptedString("UserInfo", "password", request.getPassword());
                                }
                                SharedPrefs.putString("", bean.headPortraitUrl);
                                loginIm(context, bean.userAccount, "IM_PASSWORD_PLACEHOLDER");
                                if (request.isJumpToHome()) {
                                    jumpToHome(context);
                                }
                                // The "loginType" preference written here holds platform codes (QQ
                                // 1, WX 2, otherwise 0), overwriting the value that setLoginType
                                // stored.
                                if ("QQ".equals(request.getPlatform())) {
                                    SharedPrefs.putInt("loginType", 1);
                                } else if ("WX".equals(request.getPlatform())) {
                                    SharedPrefs.putInt("loginType", 2);
                                } else {
                                    SharedPrefs.putInt("loginType", 0);
                                }
                                LogUtils.debug(TAG, "Login type:" + request.getPlatform());
                                bindPushAlias(request.getPushAlias());
                            } else if (callback != null) {
                                callback.onError2("101", "unKnow error!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResult2(final String resultCode, final String resultMsg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError2(resultCode, resultMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Keeps the username and removes the stored password under "UserInfo".
     */
    public void saveUsername(String username) {
        SharedPrefs.putString("username", username);
        SharedPrefs.remove("UserInfo", "password");
    }

    /**
     * Opens postLoginTarget with its string extras when one is set, otherwise the main page;
     * fromType 1 is added either way, and the FirstRegisterTip event is posted before the activity
     * starts.
     */
    public void jumpToHome(Context context) {
        Intent intent = new Intent();
        intent.putExtra("fromType", 1);
        if (postLoginTarget == null) {
            intent.setClass(context, MainPageHeadV3Activity.class);
        } else {
            intent.setClass(context, postLoginTarget.getJumpClass());
            Map<String, String> extras = postLoginTarget.getExtraMap();
            // getExtraMap must not return null here, or the loop throws.
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        EventBus.getDefault().post("FirstRegisterTip");
        context.startActivity(intent);
    }

    private void bindPushAlias(String pushAlias) {
        // Binds the alias with alias type "1"; the result is only logged, so a failed binding does
        // not affect the login.
        pushAgent.addAlias(pushAlias, "1", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG, "isSuccess:" + isSuccess + "," + message);
                if (isSuccess) {
                    Log.i(TAG, "alias was set successfully.");
                }
            }
        });
    }

    //-------------------------------- status helpers

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int type) {
        // Keeps the static field and the "loginType" preference in step.
        loginType = type;
        SharedPrefs.putInt("loginType", type);
    }

    public static void loginWithThirdParty(final String body, final ResultCallback callback) {
        // Both third-party variants post to the same token URL; only the service class that login
        // picks differs.
        login(LOGIN_TYPE_THIRD_PARTY, LoginManager.buildUrl(thirdPartTokenPath),
                body, callback);
    }

    public static void loginWithThirdPartyAlt(final String body, final ResultCallback callback) {
        login(LOGIN_TYPE_THIRD_PARTY_ALT, LoginManager.buildUrl(thirdPartTokenPath),
                body, callback);
    }

    public static void loginWithPassword(final String body, final ResultCallback callback) {
        // Account and auth-code logins build their URL against defaultHost and are sent by
        // OkHttpLoginService.
        login(LOGIN_TYPE_ACCOUNT, LoginManager.buildUrlIgnoringSecond(authenticatePath, LoginManager.defaultHost),
                body, callback);
    }

    public static void loginWithAuthCode(final String body, final ResultCallback callback) {
        login(LOGIN_TYPE_AUTH_CODE, LoginManager.buildUrlIgnoringSecond(authCodeLoginPath, LoginManager.defaultHost),
                body, callback);
    }

    /**
     * A QQ/WeChat sign-in bound to a phone account: the password login carrying openId and
     * thirdPartType (BindPhoneActivity).
     */
    public static void bindThirdParty(final String body, final ResultCallback callback) {
        // Same URL and type as loginWithPassword, so a successful binding records
        // LOGIN_TYPE_ACCOUNT.
        login(LOGIN_TYPE_ACCOUNT, LoginManager.buildUrlIgnoringSecond(authenticatePath, LoginManager.defaultHost),
                body, callback);
    }

    /**
     * Takes the login status from the saved token, as at start, so a login finished elsewhere counts.
     */
    public static void refreshLoginState() {
        setLoginStatus(SharedPrefs.contains("token") ? STATUS_LOGGED_IN : STATUS_LOGGED_OUT);
    }

    public static boolean isLoggedIn() {
        return loginStatus == STATUS_LOGGED_IN;
    }

    public static boolean checkLoggedInOrRedirect() {
        // When logged out, this opens LoginActivity from the application context and returns
        // false; FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
        // activity.
        if (!isLoggedIn()) {
            Context context = WYApplication.getInstance().getAppContext();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }

        return true;
    }

    public static void setLoginStatus(int status) {
        // Changes only the in-memory status; the stored token is left as it is, so
        // refreshLoginState can set a different value again.
        loginStatus = status;
    }

    private static String buildDevUrl(String relativePath) {
        return BASE_URL_DEV + relativePath;
    }

    private static String buildTestUrl(String relativePath) {
        return BASE_URL_TEST + relativePath;
    }

    private static String buildStagingUrl(String relativePath) {
        return BASE_URL_STAGING + relativePath;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginStatusDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {
    }

    private static class InstanceHolder {
        /**
         * Created once, when getInstance first touches this holder.
         */
        private static LoginManager instance = new LoginManager();
    }

    /**
     * Receives loginWithUserInfo outcomes on the main thread: onSuccess2 when data arrives,
     * onError2 with the server's code or with "101".
     */
    public interface LoginCallback {
        void onSuccess2();

        void onError2(String code, String msg);
    }

    /**
     * 登录环信聊天
     */
    public static void loginIm(final Context context, final String userName, final String pwd) {
        // When offline, or when the name or password is empty, this shows a toast and returns
        // without calling the chat SDK.
        boolean connected = EaseCommonUtils.isNetWorkConnected(context);
        if (!connected) {
            Toast.makeText(context, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(context, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(context, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The chat database is closed and the current user name is set before the sign-in call;
        // onError clears that name again.
        ChatDbManager.getInstance().close();
        UserManager.getInstance().setCurrentUserName(userName);
        // call login method
        Log.d(TAG, "EMClient.getInstance().login");
        EMClient.getInstance().login(userName, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update current user's push nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        WYApplication.defaultText.trim());
                // A failed nickname update is only logged; the chat login still proceeds to load
                // the profile.
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                // load the user's data
                UserManager.getInstance().getProfileManager().refreshCurrentUser();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                // Clears the user name that was set before the sign-in call, so no chat user stays
                // recorded after a failed login.
                UserManager.getInstance().setCurrentUserName(null);
            }
        });
    }
}
