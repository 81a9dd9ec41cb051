/*
 * Lets the user share a registration link through Umeng, with WEIXIN and WEIXIN_CIRCLE as the only
 * targets. initData requests share info from the server, and ShareCodeCallback stores the returned
 * link in shareUrl and the image address in shareImgUrl. Each of the three share buttons reads
 * those fields. One shares the downloaded image, one builds a QR code of shareUrl using the avatar
 * or the launcher icon, and one shares the link as a web card. onActivityResult forwards results
 * to UMShareAPI so that the outcome of a share reaches shareListener.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ShareCodeBean;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.FormBody;

@Route(path = "/mine/share")
public class AccountSettingShareActivity extends WYBaseActivity {
    /**
     * One callback instance serves every share-info request this activity makes.
     */
    private AccountSettingShareActivity.ShareCodeCallback callback = new AccountSettingShareActivity.ShareCodeCallback();
    /**
     * Both fields stay null until the share-info request succeeds, and a failed request never sets
     * them.
     */
    private String shareImgUrl;
    private String shareUrl;

    /**
     * Both paths post their work to the UI thread before they touch the loading dialog or the
     * activity's fields.
     */
    private class ShareCodeCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            AccountSettingShareActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccountSettingShareActivity.this.hideLoadingDialog();
                    // The JSON payload becomes a ShareCodeBean, and only its url and img values
                    // are kept.
                    ShareCodeBean codeBean = new Gson().fromJson(data, ShareCodeBean.class);
                    AccountSettingShareActivity.this.shareUrl = codeBean.url;
                    AccountSettingShareActivity.this.shareImgUrl = codeBean.img;
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            AccountSettingShareActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(AccountSettingShareActivity.this, message);
                    AccountSettingShareActivity.this.hideLoadingDialog();
                }
            });
        }
    }

    /**
     * This listener is attached to every ShareAction. onStart and onCancel are empty, and onResult
     * and onError show a toast that includes the platform name.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.d("plat", "platform" + share_media);
            Toast.makeText(AccountSettingShareActivity.this.getBaseContext(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AccountSettingShareActivity.this.getBaseContext(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable is null-checked before its message is logged.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The loading dialog is hidden in both callback paths of this request.
        requestShareInfo();
    }

    private void requestShareInfo() {
        // The request posts an empty form body.
        ApiEndpoints.findThirdPartRegisterUrl(new FormBody.Builder().build(), this.callback);
    }

    @OnClick({R.id.btn_share_ewm, R.id.btn_share_register, R.id.btn_share_img, R.id.rl_userupgrade_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_userupgrade_back:
                finish();
                return;
            case R.id.btn_share_img:
                // The share panel opens only after Glide delivers the bitmap, so nothing appears
                // until the image has loaded.
                Glide.with(this).asBitmap().load(this.shareImgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        UMImage image = new UMImage(AccountSettingShareActivity.this, resource);
                        image.compressFormat = Bitmap.CompressFormat.PNG;
                        new ShareAction(AccountSettingShareActivity.this).withMedia(image).setDisplayList(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}).setCallback(AccountSettingShareActivity.this.shareListener).open();
                    }
                });
                return;
            case R.id.btn_share_ewm:
                // This reads the avatar URL that PersonalInformationActivity saves under
                // "headPortraitUrl" after a successful profile update.
                String url = SharedPrefs.getString("headPortraitUrl");
                if (TextUtils.isEmpty(url)) {
                    // With no saved avatar, the launcher icon is passed to the QR code instead.
                    shareBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                } else {
                    // The avatar is center-cropped and resized to 80 by 80 pixels before it goes
                    // into the QR code.
                    RequestOptions override = new RequestOptions().centerCrop().override(80, 80);
                    Glide.with(this).asBitmap().load(url).apply(override).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            AccountSettingShareActivity.this.shareBitmap(resource);
                        }
                    });
                }
                return;
            case R.id.btn_share_register:
                // The link cannot be shared before the server has returned it.
                if (TextUtils.isEmpty(this.shareUrl)) {
                    return;
                }
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                UMImage umImage = new UMImage(this, bmp);
                umImage.compressFormat = Bitmap.CompressFormat.PNG;
                // The web card uses the link as its title, a single space as its description and
                // the launcher icon as its thumbnail.
                UMWeb web = new UMWeb(this.shareUrl);
                web.setTitle(this.shareUrl);
                web.setDescription(" ");
                web.setThumb(umImage);
                new ShareAction(this).withMedia(web).setDisplayList(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}).setCallback(this.shareListener).open();
                return;
            default:
                return;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_setting_share;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_account_setting_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Encodes shareUrl into a QR bitmap together with the given bitmap and shares it as a PNG
     * image.
     */
    private void shareBitmap(Bitmap bmp) {
        UMImage umImage = new UMImage(this, QrCodeUtil.createQrCode(this, this.shareUrl, bmp));
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(this).withMedia(umImage).setDisplayList(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}).setCallback(this.shareListener).open();
    }
}
