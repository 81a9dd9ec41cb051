/*
 * Shared base for login screens: it fills the username from saved preferences, then runs password
 * or third-party login and turns server result codes into UI steps. Both login kinds post JSON and
 * report through loginCallback; on code 200 the returned data is saved as the session and login
 * runs with the subclass's buildLoginParams, finishing the activity on success. Third-party login
 * first asks the social SDK for the user's profile through umAuthListener, copies it into
 * thirdLoginInfo and picks the endpoint from thirdPartType, which loginWeixin or loginQQ sets
 * beforehand. Each async callback returns early once the fragment is no longer added.
 */
package com.dalvilin.store.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.bean.LoginBean;
import com.dalvilin.store.bean.ThirdLoginBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.LoginRequest;
import com.dalvilin.store.utils.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.FormBody;

public abstract class BaseLoginFragment extends MvpFragment {

    /**
     * Set in onAttach by casting the host context, so this fragment can only be attached to a
     * LoginActivity; any other host throws ClassCastException.
     */
    protected LoginActivity loginActivity;
    @BindView(R.id.et_login_username)
    protected EditText mEtUserName;

    /**
     * Filled from the SDK profile map in umAuthListener and read again when code 1011 opens
     * FastRegisterActivity.
     */
    protected ThirdLoginBean thirdLoginInfo = new ThirdLoginBean();
    /**
     * Sent as JSON by loginWithPassword; this class only reads it.
     */
    protected LoginBean loginInfo = new LoginBean();

    /**
     * One callback is shared by the password and third-party requests, so both paths get the same
     * result-code handling.
     */
    private BaseLoginFragment.LoginCallback loginCallback = new BaseLoginFragment.LoginCallback();

    /**
     * Holds "WX" or "QQ" and is set just before the profile request; onComplete switches on it,
     * and a switch on a null String throws, so it must be set first.
     */
    protected String thirdPartType;

    /**
     * True only when a non-empty username was saved; initData2 sets it and this class never resets
     * it.
     */
    protected boolean hasSavedAccount;



    protected abstract void setupViews();

    protected abstract void setupListeners();

    protected abstract LoginRequest buildLoginParams();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loginActivity = ((LoginActivity) context);
    }

    /**
     * Saved username loaded by initData2; the not-registered dialog writes it back before
     * switching tabs.
     */
    protected String userName;
    /**
     * Must run after view binding because it writes to mEtUserName; setupViews and setupListeners
     * run last, so subclasses already see userName and hasSavedAccount.
     */
    public void initData2(){
        userName = SharedPrefs.getString("username");
        if (userName != null && !"".equals(userName)){
            hasSavedAccount = true;
        }
        // A null username leaves the field empty, since setText treats null as empty text.
        mEtUserName.setText(userName);
        setupViews();
        setupListeners();
    }

    /**
     * Second stage, run after code 200 once the session is saved: LoginManager logs in with the
     * subclass's params, the whole activity closes on success, and the server message is shown on
     * error.
     */
    public void login(LoginRequest r) {

        LoginManager.getInstance().loginWithUserInfo(getActivity(), r, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess2() {
                // The callback can arrive after the fragment is detached, when getActivity may
                // return null.
                if (!isAdded()) {
                    return;
                }
                hideLoadingDialog();
                ToastUtils.showShortText(getActivity(), "登录成功");
                getActivity().finish();

            }

            @Override
            public void onError2(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoadingDialog();
                ToastUtils.showShortText(getActivity(), message);
            }
        });
    }

    private class LoginCallback implements ResultCallback {
        @Override
        public void onResultWithData(final String code, String message, final String data) {
            // Empty data ends the flow even with code 200, because both branches below need data;
            // only the loading dialog is hidden.
            if (TextUtils.isEmpty(data) || !isAdded()) {
                hideLoadingDialog();
                return;
            }
            // Posted to the UI thread because the result may be delivered on another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Request login success:" + code);
                    // Codes other than 200 and 1011 fall through without further action.
                    if ("200".equals(code)) {
                        LoginManager.getInstance().saveSession(data);
                        login(buildLoginParams());
                    } else if ("1011".equals(code)) {
                        hideLoadingDialog();
                        JsonParser jsonParser = new JsonParser();
                        JsonElement jsonElement = jsonParser.parse(data);
                        JsonObject jsonObject = jsonElement.getAsJsonObject();

                        Intent intent = new Intent(getActivity(), FastRegisterActivity.class);
                        intent.putExtra("hearUrl", thirdLoginInfo.iconurl);
                        intent.putExtra("thirdPartName", thirdLoginInfo.name);
                        intent.putExtra("openId", thirdLoginInfo.openid);
                        intent.putExtra("thirdPartId", jsonObject.get("thirdPartId").getAsInt());
                        intent.putExtra("thirdPartType", jsonObject.get("thirdPartType").getAsString());
                        intent.putExtra("gender", thirdLoginInfo.gender);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onResult2(final String code, final String message) {
            if (!isAdded()) {return;}
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "Request login failed:" + code);
                    // 2222 starts a second request for service contact info, and the loading
                    // dialog stays up until checkAccount's callback hides it.
                    if ("2222".equals(code)) {
                        checkAccount(message);
                    } else if ("1107".equals(code)) {
                        hideLoadingDialog();
                        // 1107 leads to the not-registered dialog, which offers to switch to the
                        // phone-code tab.
                        showUnregisteredDialog();
                    } else if ("2223".equals(code)) {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), getContext().getString(R.string.text_account_not_set_pwd));
                    } else {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), message);
                    }
                }
            });
        }
    }


    protected void loginWeixin() {
        // The WEIXIN client must be installed; without it the user only sees a toast and no SDK
        // request is made.
        if(UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)){
            showLoadingDialog();
            thirdPartType = "WX";
            UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
        }else{
            hideLoadingDialog();
            ToastUtils.showShortText(getActivity(), getString(R.string.text_install_weixin_client));
        }
    }

    /**
     * Unlike loginWeixin, no install check is made before the QQ profile request.
     */
    protected void loginQQ() {
        showLoadingDialog();
        thirdPartType = "QQ";
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
    }

    protected void loginWithPassword() {
        LogUtils.debug(TAG, "Request pwd login");
        // The request result comes back through loginCallback, which handles codes exactly as for
        // third-party login.
        LoginManager.loginWithPassword(new Gson().toJson(loginInfo), loginCallback);
    }

    /**
     * Built lazily once and then reused, so repeated 1107 results never stack dialogs.
     */
    private PublicDialog unregisteredDialog;
    private void showUnregisteredDialog() {
        if (unregisteredDialog == null) {
            unregisteredDialog = new PublicDialog.PublicDialogBuilder(getActivity(), PublicDialog.STYLE_0).setTitle(getString(R.string.text_account_not_register)).setNegativeButton(getString(R.string.text_btn_phone_code_login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the typed username before LoginActivity is switched to tab 1.
                    LoginManager.getInstance().saveUsername(userName);
                    loginActivity.selectTab(1);
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }

        if (!unregisteredDialog.isShowing()) {
            unregisteredDialog.show();
        }
    }

    private PublicDialog freezeDialog;

    /**
     * The dialog is built on the first call and kept, so its contact button keeps that first
     * call's message; later calls with a different number still pass on the first one.
     */
    private void showFreezeDialog(final String message) {

        if (freezeDialog == null) {
            freezeDialog = new PublicDialog.PublicDialogBuilder(getActivity(), PublicDialog.STYLE_0).setTitle(getString(R.string.text_account_freeze)).setNegativeButton(getString(R.string.text_contact_kf), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showCallDialog(message);
                }
            }).setPositiveButton(R.string.text_wait_handle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }

        if (!freezeDialog.isShowing()) {
            freezeDialog.show();
        }
    }

    private PublicDialog callDialog;

    /**
     * The title is the number text itself, and the dial intent reuses it after "tel:"; like the
     * freeze dialog, it keeps the message from its first call.
     */
    private void showCallDialog(final String message) {
        if (callDialog == null) {
            callDialog = new PublicDialog.PublicDialogBuilder(getActivity(), PublicDialog.STYLE_0).setTitle(message).setNegativeButton(getString(R.string.text_call), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in and needs no
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + message));
                    startActivity(intent);
                }
            }).setPositiveButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }

        if (!callDialog.isShowing()) {
            callDialog.show();
        }
    }

    /**
     * Posts an empty form to findOfficialService; if the response parses into a GFInforBean, its
     * phone opens the freeze dialog, otherwise errorMessage, the text from the 2222 result, is
     * shown as a toast.
     */
    protected void checkAccount(final String errorMessage) {
        FormBody formBody = new FormBody.Builder().build();
        ApiEndpoints.findOfficialService(formBody, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                if (!isAdded()) {
                    return;
                }
                hideLoadingDialog();
                // gson comes from the superclass; null or empty data makes fromJson return null,
                // which leads to the toast branch.
                final GFInforBean bean = gson.fromJson(data, GFInforBean.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(bean != null) {
                            showFreezeDialog(bean.phone);
                        }else{
                            ToastUtils.showShortText(getActivity(), errorMessage);
                        }
                    }
                });

            }

            @Override
            public void onResult2(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getActivity(), errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Receives the SDK profile result for both WEIXIN and QQ, and also serves as the listener for
     * deleteOauth in onDestroy.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.debug(TAG, "onStart()-->");
            if (!isAdded()) {
                return;
            }
            // onStart only hides the dialog; onComplete shows it again just before the server
            // request.
            hideLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtils.debug(TAG, "onComplete()-->");
            if (!isAdded()) {
                return;
            }
            // A null or empty map ends the flow with no request and no toast.
            if(map != null && map.size() > 0){
                thirdLoginInfo.accesstoken = map.get("accessToken");
                thirdLoginInfo.city = map.get("city");
                thirdLoginInfo.country = map.get("country");
                thirdLoginInfo.expiration = map.get("expiration");
                thirdLoginInfo.followers_count = map.get("followers_count");
                thirdLoginInfo.friends_count = map.get("friends_count");
                thirdLoginInfo.gender = map.get("gender");
                thirdLoginInfo.iconurl = map.get("iconurl");
                thirdLoginInfo.is_yellow_year_vip = map.get("is_yellow_year_vip");
                thirdLoginInfo.location = map.get("location");
                thirdLoginInfo.name = map.get("name");
                thirdLoginInfo.openid = map.get("openid");
                thirdLoginInfo.province = map.get("province");
                thirdLoginInfo.refreshtoken = map.get("refreshtoken");
                thirdLoginInfo.uid = map.get("uid");
                thirdLoginInfo.unionid = map.get("unionid");
                thirdLoginInfo.yellow_vip_level = map.get("yellow_vip_level");
                // thirdPart records which platform the profile came from, so the server receives
                // it in the JSON.
                thirdLoginInfo.thirdPart = thirdPartType;
                showLoadingDialog();
                LogUtils.debug(TAG, "Request third param");
                // WX goes to loginWithThirdPartyAlt and QQ to loginWithThirdParty; any other value
                // sends nothing.
                switch (thirdPartType){
                    case "WX":
                        LoginManager.loginWithThirdPartyAlt(new Gson().toJson(thirdLoginInfo), loginCallback);
                        break;
                    case "QQ":
                        LoginManager.loginWithThirdParty(new Gson().toJson(thirdLoginInfo), loginCallback);
                        break;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtils.debug(TAG, "onError()-->" + throwable.getMessage());
            if (!isAdded()) {
                return;
            }
            hideLoadingDialog();
            Toast.makeText(getContext(), "第三方登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtils.debug(TAG, "onCancel()-->");
            if (!isAdded()) {
                return;
            }
            hideLoadingDialog();
            Toast.makeText(getContext(), "取消第三方登录", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Revokes any stored QQ and WEIXIN authorization when the fragment is destroyed, so the
        // SDK keeps none past this fragment.
        if(UMShareAPI.get(getContext()).isAuthorize(getActivity(), SHARE_MEDIA.QQ)){
            UMShareAPI.get(getContext()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
        }
        if(UMShareAPI.get(getContext()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN)){
            UMShareAPI.get(getContext()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

}
