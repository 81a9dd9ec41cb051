/*
 * Lets the user link a WEIXIN or QQ account to the signed-in account. A tap on either row first
 * runs a server password check, and only a reply other than "true" starts the Umeng platform
 * login. authListener.onComplete copies the returned map into the shared thirdLoginInfo and posts
 * its openid to checkThirdPartBind. ThirdLoginCallback then hands the bean's JSON to LoginManager,
 * and a 1011 reply opens BindPhoneActivity under request 3001, whose result redraws the rows
 * through setBindState. thirdPartType, set by each tap, steers every later branch, so the flow
 * relies on it staying unchanged until the callbacks arrive.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.login.BindPhoneActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ThirdLoginBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.FormBody;

public class AccountSecureThridConnectActivity extends WYBaseActivity {

    /**
     * Filled by the generated _ViewBinding when ButterKnife.bind runs in onCreate. The tv_ texts
     * show link state, the v_ views are hidden once a platform is linked, and the rl_ rows take
     * the taps.
     */
    @BindView(R.id.tv_wx_gl)
    TextView tvWxGl;
    @BindView(R.id.v_wx_gl)
    View vWxGl;
    @BindView(R.id.tv_qq_gl)
    TextView tvQqGl;
    @BindView(R.id.v_qq_gl)
    View vQqGl;
    @BindView(R.id.rl_wx_gl)
    RelativeLayout rlWxGl;
    @BindView(R.id.rl_qq_gl)
    RelativeLayout rlQqGl;

    /**
     * Set to "QQ" or "WX" by onViewClicked. startThirdPartAuth, onComplete and ThirdLoginCallback
     * read it to pick the platform, the bind type code and the LoginManager call.
     */
    private String thirdPartType;

    /**
     * One bean reused across attempts: onComplete overwrites its fields from the latest auth map,
     * and its Gson JSON is what LoginManager receives.
     */
    private ThirdLoginBean thirdLoginInfo = new ThirdLoginBean();

    /**
     * Created once and passed to every checkThirdPartBind request.
     */
    private ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback();

    /**
     * Created once and passed to both LoginManager calls.
     */
    private BindStatusCallback bindStatusCallback = new BindStatusCallback();

    @Override
    protected void initData() {
        // The "bind" extra names the platform already linked. A missing extra gives null, which
        // matches no tag in setBindState, so both rows show as linked.
        setBindState(getIntent().getStringExtra("bind"));
    }

    /**
     * Maps the tag to row states. "未关联" leaves both rows open, "微信" closes the WEIXIN row, "QQ"
     * closes the QQ row, and any other value, including null, closes both. A closed row shows
     * "已关联", hides its v_ view and is disabled, so a tap on it no longer reaches onViewClicked.
     */
    private void setBindState(String bindTag) {

        if ("未关联".equals(bindTag)) {
            tvWxGl.setText("去关联");
            vWxGl.setVisibility(View.VISIBLE);
            rlWxGl.setEnabled(true);

            rlQqGl.setEnabled(true);
            tvQqGl.setText("去关联");
            vQqGl.setVisibility(View.VISIBLE);

        } else if ("微信".equals(bindTag)) {
            tvWxGl.setText("已关联");
            vWxGl.setVisibility(View.GONE);
            rlWxGl.setEnabled(false);

            rlQqGl.setEnabled(true);
            tvQqGl.setText("去关联");
            vQqGl.setVisibility(View.VISIBLE);

        } else if ("QQ".equals(bindTag)) {
            tvWxGl.setText("去关联");
            vWxGl.setVisibility(View.VISIBLE);
            rlWxGl.setEnabled(true);

            rlQqGl.setEnabled(false);
            tvQqGl.setText("已关联");
            vQqGl.setVisibility(View.GONE);

        } else {
            tvWxGl.setText("已关联");
            vWxGl.setVisibility(View.GONE);
            rlWxGl.setEnabled(false);

            rlQqGl.setEnabled(false);
            tvQqGl.setText("已关联");
            vQqGl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through the generated _ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Both platform rows only record the platform and start the password check. The back row
     * closes the screen.
     */
    @OnClick({R.id.rl_userupgrade_back, R.id.rl_qq_gl, R.id.rl_wx_gl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userupgrade_back:
                finish();
                break;
            case R.id.rl_qq_gl:
                thirdPartType = "QQ";
                verifyPasswordThenAuth();
                break;
            case R.id.rl_wx_gl:
                thirdPartType = "WX";
                verifyPasswordThenAuth();
                break;
        }
    }

    /**
     * Runs only after the password check passes. For WEIXIN it first asks Umeng whether the client
     * app is installed, while QQ goes straight to getPlatformInfo. Results arrive in authListener.
     */
    private void startThirdPartAuth() {
        if ("WX".equals(thirdPartType)) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            } else {
                ToastUtils.showShortText(this, getString(R.string.text_install_weixin_client));
                // The loading dialog from verifyPasswordThenAuth must be hidden here, because no
                // auth callback will fire.
                hideLoadingDialog();
            }

        } else if ("QQ".equals(thirdPartType)) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
    }

    /**
     * Umeng callbacks for getPlatformInfo. Each returns early when the activity is finishing, so
     * no dialog or toast touches a closing screen.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (isFinishing()) {
                return;
            }

            // Hides the dialog from verifyPasswordThenAuth once the platform login has started.
            hideLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (isFinishing()) {
                return;
            }

            // A null or empty map ends the flow here with nothing shown, because the dialog was
            // already hidden in onStart.
            if (map != null && map.size() > 0) {
                //保存第三方登录信息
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
                // Tags the bean with its platform so the JSON sent to LoginManager carries it.
                thirdLoginInfo.thirdPart = thirdPartType;

                // The dialog stays up through checkThirdPartBind and the LoginManager call.
                // ThirdLoginCallback.onResult2 or either BindStatusCallback path hides it.
                showLoadingDialog();
                // The server type code is "2" for QQ and "1" for WX. The openid is what gets sent
                // under the form key "uid".
                switch (thirdPartType) {
                    case "QQ":
                        bindThirdAccount(thirdLoginInfo.openid, "2");
                        break;
                    case "WX":
                        bindThirdAccount(thirdLoginInfo.openid, "1");
                        break;
                }

            }
        }

        // Error and cancel are handled alike: hide the dialog and show the same "关联失败" toast
        // through the application context.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (isFinishing()) {
                return;
            }

            hideLoadingDialog();
            Toast.makeText(getApplicationContext(), "关联失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (isFinishing()) {
                return;
            }

            hideLoadingDialog();
            Toast.makeText(getApplicationContext(), "关联失败", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Checks the password state before any auth. A "true" result stops with a toast; any other
     * data starts auth through startThirdPartAuth. A failure shows the server message.
     */
    private void verifyPasswordThenAuth() {
        // The dialog shown here is hidden by this request's failure path, by the "true" branch, by
        // authListener.onStart, or by the not-installed branch of startThirdPartAuth.
        showLoadingDialog();
        // The form has no fields, so the request sends an empty body.
        FormBody.Builder builder = new FormBody.Builder();
        ApiEndpoints.verifyPassWord(builder.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                // Dialog and toast work is posted to the UI thread with runOnUiThread, and the
                // isFinishing check drops it for a closing screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if ("true".equals(data)) {
                            hideLoadingDialog();
                            ToastUtils.showShortText(
                                    AccountSecureThridConnectActivity.this,
                                    getString(R.string.text_account_not_set_pwd)
                            );
                        } else {
                            // Leaves the loading dialog showing; startThirdPartAuth or
                            // authListener is responsible for hiding it.
                            startThirdPartAuth();
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }

                        hideLoadingDialog();
                        ToastUtils.showShortText(AccountSecureThridConnectActivity.this, msg);
                    }
                });
            }
        });

    }

    /**
     * Asks the server whether this platform identity can be linked. The reply goes to the shared
     * thirdLoginCallback.
     */
    private void bindThirdAccount(String uid, String bindType) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("uid", uid)
                .add("type", bindType);
        ApiEndpoints.checkThirdPartBind(builder.build(), thirdLoginCallback);
    }

    /**
     * Any data reply leads on to LoginManager with the bean's JSON. QQ uses loginWithThirdParty
     * and WX uses loginWithThirdPartyAlt, and both report to bindStatusCallback.
     */
    private class ThirdLoginCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    switch (thirdPartType) {
                        case "QQ":
                            LoginManager.loginWithThirdParty(new Gson().toJson(thirdLoginInfo), bindStatusCallback);
                            break;
                        case "WX":
                            LoginManager.loginWithThirdPartyAlt(new Gson().toJson(thirdLoginInfo), bindStatusCallback);
                            break;
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    hideLoadingDialog();

                    // A failure shows the server message in a STYLE_4 PublicDialog whose single
                    // button just dismisses it.
                    PublicDialog dialog = new PublicDialog.PublicDialogBuilder(AccountSecureThridConnectActivity.this, PublicDialog.STYLE_4)
                            .setTitle("关联失败")
                            .setContent(msg)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Only a reply with non-empty data and code "1011" leads anywhere, by opening
     * BindPhoneActivity. Any other data reply just hides the dialog, and a failure also shows the
     * server message.
     */
    private class BindStatusCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (!TextUtils.isEmpty(data)) {
                        if ("1011".equals(code)) {
                            // 跳转到绑定手机号页面
                            JsonObject thirdpartInfo = new JsonParser().parse(data).getAsJsonObject();
                            Intent intent = new Intent(AccountSecureThridConnectActivity.this, BindPhoneActivity.class);
                            intent.putExtra("openId", thirdLoginInfo.openid);
                            // data must be a JSON object with a numeric thirdPartId and a string
                            // thirdPartType. getAsInt and getAsString are called on both keys
                            // without checking that they exist.
                            intent.putExtra("thirdPartId", thirdpartInfo.get("thirdPartId").getAsInt());
                            intent.putExtra("thirdPartType", thirdpartInfo.get("thirdPartType").getAsString());
                            intent.putExtra("type", "1");
                            intent.putExtra("thirdPartName", thirdLoginInfo.name);
                            // The caller's "userAccount" extra is forwarded only when present,
                            // under the key "useracount".
                            if(getIntent().getStringExtra("userAccount")!=null){
                                intent.putExtra("useracount",getIntent().getStringExtra("userAccount"));
                            }
                            // Request code 3001 is the value onActivityResult matches to redraw
                            // the rows.
                            startActivityForResult(intent, 3001);
                        }
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    hideLoadingDialog();

                    ToastUtils.showShortText(AccountSecureThridConnectActivity.this, msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 3001 result with RESULT_OK and non-null data redraws the rows from "bindType".
        // Every other result, including a cancelled 3001, goes to UMShareAPI so the platform login
        // can finish.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            if (data != null) {
                String bindType = data.getStringExtra("bindType");
                setBindState(bindType);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getExtraLayoutId() {
        // Layout resources supplied to WYBaseActivity, which builds the screen from them.
        return R.layout.activity_account_third_connect;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_account_third_connect;
    }

}
