/*
 * Exposes methods to JavaScript in a WebView and turns its JSON messages into native actions for
 * the hosting Activity. goNative parses the message: a non-empty path goes to ARouter navigation,
 * otherwise a non-empty action goes through dispatch to sharing, the merchant contact dialog,
 * closing the page or login. share and contactService each parse their own JSON parameter string,
 * which goNative builds by re-serialising the message's parameter value. UI work is posted with
 * runOnUiThread because JavascriptInterface methods are called off the main thread.
 */
package com.dalvilin.store.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.callback.CodeInputCallback;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

public class NativeBridge {
    private final Activity activity;
    /**
     * Login callback handed to NavigationUtils.login for the /login/login action; it stays null
     * when the one-argument constructor is used.
     */
    private CodeInputCallback loginDialog;

    public NativeBridge(Activity activity) {
        this.activity = activity;
    }

    public NativeBridge(Activity activity, CodeInputCallback loginDialog) {
        this(activity);
        this.loginDialog = loginDialog;
    }

    /**
     * Expects a JSON object carrying either path or action, plus parameter; path wins when both
     * are present, and nothing happens when both are empty.
     */
    @JavascriptInterface
    public void goNative(String body) {
        Gson gson = new Gson();
        HashMap map = gson.fromJson(body, HashMap.class);
        String path = (String) map.get("path");
        String action = (String) map.get("action");
        // The parameter value, whatever its JSON type, is re-encoded as a JSON string so routes
        // and actions receive it in one form; a plain string comes out quoted.
        String parameter = gson.toJson(map.get("parameter"));

        if (!TextUtils.isEmpty(path)) {// 为路由
            // Request code 1 starts the route for a result, so the target page's result comes back
            // to this Activity.
            ARouter.getInstance().build(path).withString("parameter", parameter).navigation(activity, 1); //所有路由页面跳转

            // Checks the raw parameter, not the encoded one: only when it is the string privacy is
            // the guide flag cleared and this Activity closed after the route starts.
            if (map.get("parameter") instanceof CharSequence
                    && !TextUtils.isEmpty((CharSequence) map.get("parameter")) && "privacy".equals(map.get("parameter"))) {
                activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();
                activity.finish();
            }


        } else if (!TextUtils.isEmpty(action)) {// 与app约定好的action
            dispatch(action, parameter);
        }
    }

    @JavascriptInterface
    public void showToast(String toast) {
        // Empty or null text is ignored; anything else is passed straight to ToastUtils.
        if (TextUtils.isEmpty(toast)) return;
        ToastUtils.showTimed(activity, toast, 0);
    }

    /**
     * Matches the action against four fixed strings and drops any other action silently; the
     * share, contact and login branches run on the UI thread.
     */
    private void dispatch(String action, String parameter) {
        if ("/commodity/share".equals(action)) {
            activity.runOnUiThread(() -> share(parameter));
        } else if ("/commodity/contactUs".equals(action)) {
            //联系客服
            activity.runOnUiThread(() -> contactService(parameter));
        } else if ("/app/back".equals(action)) {
            if (activity != null) activity.finish();
        } else if ("/login/login".equals(action)) {
            activity.runOnUiThread(() -> NavigationUtils.login(activity, loginDialog));
        }
    }

    /**
     * 功能描述：友盟分享
     */
    public void share(String body) {
        // An empty body does nothing, so no share panel opens.
        if (!TextUtils.isEmpty(body)) {
            Gson gson = new Gson();
            HashMap map = gson.fromJson(body, HashMap.class);
            String productId = (String) map.get("productId");

            String imgUrl = (String) map.get("imgUrl");
            String description = (String) map.get("description");
            String shareUrl = (String) map.get("shareUrl");
            String title = (String) map.get("title");
            // The promote code is appended only when productId and shareUrl are both present and a
            // code is stored; e.g. item?id=5 with code AB becomes item?id=5&promotecode=AB, while
            // item becomes item?promotecode=AB.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(shareUrl)) {
                String promoteCode = "";
                if (SharedPrefs.contains("promotecode")) {
                    // 链接已带参数时用 & 拼接
                    String separator = shareUrl.indexOf("?") != -1 ? "&" : "?";
                    promoteCode = separator + "promotecode=" + SharedPrefs.getString("promotecode");
                }
                shareUrl = shareUrl + promoteCode;
            }
            UMImage image;
            // Without an image URL the app launcher icon is used as the thumbnail.
            if (TextUtils.isEmpty(imgUrl)) {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            } else {
                image = new UMImage(activity, imgUrl);
            }
            image.compressFormat = Bitmap.CompressFormat.PNG;


            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            web.setThumb(image);
            // Opens the share panel limited to WeChat friends and WeChat Moments; only errors are
            // shown to the user, while results are just logged.
            new ShareAction(activity).
                    //[微信好友 微信朋友圈]
                    withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            Log.d("plat", "platform" + platform);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                            if (t != null) {
                                Log.d("throw", "throw:" + t.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    })
                    .open();
        }

    }


    /**
     * 功能描述：商家客服 两个按鈕 在线客服　／　立即拨打
     */
    private void contactService(String str) {

        // Empty input shows nothing. The product and merchant fields are passed to
        // saveProductJumpData on the same helper that later starts the online chat.
        if (TextUtils.isEmpty(str)) return;
        Gson gson = new Gson();
        HashMap map = gson.fromJson(str, HashMap.class);
        String productId = (String) map.get("productId");//商品ID
        String productName = (String) map.get("productName");//商品名
        String merchantImg = (String) map.get("merchantImg");//商家头像
        String afterTel = (String) map.get("afterTel");//商家售后电话
        String tel = (String) map.get("tel");//商家电话
        String merchantName = (String) map.get("merchantName");
        String merchantId = (String) map.get("merchantId");

        ImSessionHelper imHelper = new ImSessionHelper();

        imHelper.saveProductJumpData(merchantId, productId, productName, merchantName, tel);
        // The title and the dial button both prefer the after-sales number and fall back to tel
        // when afterTel is empty.
        new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_8)
                .setTitle(" 商家客服热线\n" + (TextUtils.isEmpty(afterTel) ? tel : afterTel))
                .setPositiveButton("在线客服", (dialog, i) -> {
                    dialog.dismiss();

                    // Online chat needs a logged-in session; otherwise the user is sent to login
                    // and no chat starts from this tap.
                    if (LoginManager.getInstance().isLoggedIn()) {//已经是登录状态才能
                        if (!"".equals(tel)) {
                            // The chat is addressed by the merchant phone tel, not by afterTel.
                            imHelper.startServiceChat(activity, tel);
                        }
                    } else {
                        NavigationUtils.login(activity);
                    }
                }).setNegativeButton("立即拨打", (dialog, i) -> {
            dialog.dismiss();
            StringUtils.callPhone(activity, TextUtils.isEmpty(afterTel) ? tel : afterTel, 0);

        }).setCloseListener((dialog, i) -> dialog.dismiss()).create().show();
    }


}
