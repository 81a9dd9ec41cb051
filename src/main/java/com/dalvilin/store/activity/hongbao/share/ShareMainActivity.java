/*
 * Shows a share poster with a banner and QR code fetched for the picture type passed in the
 * launching Intent. The flow is request, callback rendering, storage permission, screen capture
 * and share panel. A loading dialog is shown before the request, and every callback path hides it.
 * A successful share only toasts and finishes, with no claim request and no EventBus event.
 */
package com.dalvilin.store.activity.hongbao.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.hongbao.HongBaoShareBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import okhttp3.FormBody;

/**
 * gson, showLoadingDialog and hideLoadingDialog come from WYBaseActivity, since this class does
 * not declare them.
 */
public class ShareMainActivity extends WYBaseActivity {


    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.rltShare)
    RelativeLayout rltShare;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;

    /**
     * type is forwarded unchanged as the picture request's type parameter, and is null when the
     * extra is absent.
     */
    private String type;

    @Override
    protected void initData() {

        type = getIntent().getStringExtra("type");

        // The dialog stays up until ShareMainPictureCallback hides it, which happens on the
        // success path, the empty-data path and the failure path.
        showLoadingDialog();
        FormBody requestBody = new FormBody.Builder()
                .add("type", type)
                .build();

        new ApiEndpoints.RequestBuilder()
                .setBaseUrl(ApiUrls.getHostUrl())
                .setPathPrefix("red-envelope")
                .setEndpoint("api/appRedPicture/findAppPicture")
                .setParams(requestBody).setCallback(new ShareMainPictureCallback())
                .execute();

        requestStoragePermission();

    }

    // 检查并申请读写存储权限
    private void requestStoragePermission() {

        // Runtime requests apply only from API 23, since older levels grant storage at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ShareMainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(ShareMainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast appears only after an earlier denial, and the request is
                // still issued.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ShareMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShortText(ShareMainActivity.this, "您已经拒绝过一次");
                }
                //弹窗申请权限
                ActivityCompat.requestPermissions(ShareMainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                        , 123);
            }


        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                // Only the first result, the write permission, is checked; a denial or an empty
                // result sends the user to app settings.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    openAppSettings(ShareMainActivity.this);
                    ToastUtils.showShortText(ShareMainActivity.this, "权限被禁止，请在权限管理中打开权限！");
                }
            }
            break;
        }


    }

    /**
     * API 9 and above open this package's details screen, and API 8 and below target the settings
     * component by class name.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and wires the click handler.
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_hongbao_share_main;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @OnClick({R.id.rltShare, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltShare:
                // The bitmap is non-null whenever the drawing cache was produced, even if saving
                // the file failed.
                Bitmap bitmap = captureScreen();
                if (bitmap != null) {
                    UMImage image = new UMImage(this, bitmap);
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    // The share panel offers WEIXIN and WEIXIN_CIRCLE, and the result is reported
                    // to shareListener.
                    new ShareAction(ShareMainActivity.this).withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                } else {
                    ToastUtils.showShortText(getBaseContext(), "没有获取到图片，无法分享");
                }
                break;
            case R.id.rltBack:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarded result to complete the share and call shareListener; the
        // permission check is repeated each time.
        requestStoragePermission();
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // A successful share closes the screen and toasts the platform name; errors only toast
            // and log.
            finish();
            Toast.makeText(getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


    };

    /**
     * Snapshots the decor view and saves it as <millis>screenshot.png in the external storage
     * root. It then adds the file to MediaStore and triggers a media scan.
     */
    public Bitmap captureScreen() {

        // The buttons are hidden during the capture and set VISIBLE again just before returning.
        rltBack.setVisibility(View.GONE);
        rltShare.setVisibility(View.GONE);

        // View是你需要截图的View
        View view = this.getWindow().getDecorView();
        // Toggling the cache off and on discards the old snapshot, so the build reflects the
        // current screen.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap screenshot = view.getDrawingCache();

        File fileImage = null;
        if (screenshot != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + "/" + Long.toString(System.currentTimeMillis())
                        + "screenshot.png";
                fileImage = new File(filePath);

                FileOutputStream out = new FileOutputStream(fileImage);
                // The inner finally closes the stream even when compress or flush throws; the
                // outer catch then clears fileImage.
                try {
                    // Quality 10 has no effect because PNG is lossless.
                    screenshot.compress(Bitmap.CompressFormat.PNG, 10, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                fileImage = null;
            }
        }

        if (fileImage != null) {
            try {
                // Only FileNotFoundException is caught here, and it is only logged; the scan
                // broadcast is still sent.
                MediaStore.Images.Media.insertImage(getBaseContext().getContentResolver(),
                        fileImage.getAbsolutePath(), "二维码", null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 最后通知图库更新
            getBaseContext().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(fileImage)));
        }

        rltBack.setVisibility(View.VISIBLE);
        rltShare.setVisibility(View.VISIBLE);

        return screenshot;
    }

    /**
     * Renders url as a QR bitmap, passing null as the third argument.
     */
    public Bitmap loadCodeBitmap(String url) {

        return QrCodeUtil.createQrCode(ShareMainActivity.this, url, null);
    }

    private class ShareMainPictureCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {

            // Unlike the goods screen, an empty payload still hides the loading dialog that
            // initData showed.
            if ((data == null || "".equals(data))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The parsed bean supplies codeUrl for the QR image and bannerUrl for the
                    // banner.
                    HongBaoShareBean hongBaoShareBean = gson.fromJson(data, HongBaoShareBean.class);
                    Bitmap bitmap = loadCodeBitmap(hongBaoShareBean.codeUrl);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    ivCode.setBackground(bitmapDrawable);
                    // The banner is loaded asynchronously by ImageUtils2 into ivBanner.
                    ImageUtils2.displayImage(getBaseContext(), ivBanner, hongBaoShareBean.bannerUrl);
                }
            });
        }

        /**
         * Failure hides the dialog and toasts the server's message; the screen stays open.
         */
        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ShareMainActivity.this, message);
                }
            });
        }
    }
}
