/*
 * Builds a shareable reward card from the user's avatar, name and the money amount passed in the
 * intent, plus a QR code fetched from the server. initData fills the text and avatar, posts the
 * picture request handled by QrCodeCallback, and asks for storage permission. Tapping share
 * captures the whole window with takeScreenshot, which also saves the image to external storage
 * and the gallery, then opens the share panel with shareListener. onActivityResult runs the
 * permission check again and passes results on to the share SDK.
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dalvilin.store.utils.FileUtils;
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
 * 分享有奖
 */
public class ShareBagActivity extends WYBaseActivity {

    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivIconti)
    ImageView ivIconti;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.rltShare)
    RelativeLayout rltShare;

    /**
     * Display text from the "money" intent extra; it is null if the caller sent none, and it is
     * shown without any formatting.
     */
    private String money;

    @Override
    protected void initData() {
        money = getIntent().getStringExtra("money");

        // 用户头像
        ImageUtils2.displayRoundImage(com.dalvilin.store.libcommon.toast.SharedPrefs.getString("headurl") + "?imageView2/1/w/132/h/132", 16, 15, R.drawable.blank, ivIconti);
        tvName.setText(com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
        tvMoney.setText(money);

        showLoadingDialog();
        // The form field type=5 is sent as given; QrCodeCallback reads the codeUrl of the reply.
        FormBody params = new FormBody.Builder().add("type", "5").build();
        new ApiEndpoints.RequestBuilder()
                .setBaseUrl(ApiUrls.getHostUrl())
                .setPathPrefix("red-envelope")
                .setEndpoint("api/appRedPicture/findAppPicture")
                .setParams(params)
                .setCallback(new QrCodeCallback())
                .execute();
        // Permission is requested on every initData, independently of the picture request's
        // result.
        requestStoragePermission();
    }

    /**
     * Runs only on API 23 and later, where runtime grants exist. If either storage permission is
     * missing, it requests both under code 123, first showing a toast when the system reports an
     * earlier refusal.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否打开对应权限
            int state1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int state2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (state1 != PackageManager.PERMISSION_GRANTED || state2 != PackageManager.PERMISSION_GRANTED) {
                //没有打开申请打开
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShortText(this, "您已经拒绝过一次");
                }
                //申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // grantResults follows the requested order, so index 0 is WRITE_EXTERNAL_STORAGE.
                // An empty array, as when the request is cancelled, also counts as refused and
                // sends the user to settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    openAppSettings(this);
                    ToastUtils.showShortText(this, "权限被禁止，请在权限管理中打开权限！");
                }
                break;
            default:
        }
    }

    /**
     * Opens this app's details page in system settings; NEW_TASK lets the intent start from a
     * plain Context. On GINGERBREAD and later the data is a "package:" URI built from
     * getPackageName().
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_hongbao_share_bag;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Handles the picture request. When data arrives it builds the QR bitmap from the reply's
     * codeUrl; on empty data it only hides the dialog; on error it shows the message as a toast.
     */
    private class QrCodeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // A reply that arrives after the activity has closed is dropped without touching any
            // views.
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Parsing and bitmap creation run on the UI thread inside this Runnable,
                        // and the bitmap becomes ivCode's background, not its image source.
                        HongBaoShareBean bean = gson.fromJson(data, HongBaoShareBean.class);
                        Bitmap bitmap = loadBitmap(bean.codeUrl);
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        ivCode.setBackground(bd);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ShareBagActivity.this, message);
                }
            });
        }
    }

    @OnClick({R.id.rltBack, R.id.rltShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltShare:
                // A null capture means the drawing cache could not be built, and then nothing is
                // shared.
                Bitmap bitmap = takeScreenshot();
                if (bitmap != null) {
                    UMImage image = new UMImage(ShareBagActivity.this, bitmap);
                    // PNG keeps the QR code lossless in the shared image.
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    new ShareAction(ShareBagActivity.this).withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .open();
                } else {
                    ToastUtils.showShortText(getBaseContext(), "没有获取到图片，无法分享");
                }
                break;
        }
    }

    /**
     * Share outcome handler passed to ShareAction. A successful share closes this screen before
     * the toast, while errors and cancels leave it open.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            finish();
            Toast.makeText(getBaseContext(), platform + " " + "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         *
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getBaseContext(), platform + " " + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Captures the window's decor view, hiding the back and share buttons for the capture and
     * showing them again before returning. The bitmap is also written as PNG to external storage
     * as "<millis>screenshot.png", added to the media store and announced to the media scanner.
     * File errors only skip that saving step; the captured bitmap is still returned.
     */
    public Bitmap takeScreenshot() {
        this.rltBack.setVisibility(View.GONE);
        this.rltShare.setVisibility(View.GONE);
        File imageFile = null;
        View view = getWindow().getDecorView();
        // Turning the cache off and on again discards any earlier cached bitmap, so
        // buildDrawingCache draws the current state with the buttons hidden.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            FileOutputStream outputStream = null;
            try {
                // 获取bitmap在外部存储器中的路径
                String filePath = Environment.getExternalStorageDirectory().getPath() + "/"
                        + Long.toString(System.currentTimeMillis()) + "screenshot.png";
                imageFile = new File(filePath);
                outputStream = new FileOutputStream(imageFile);
                int quality = 10; // bitmap压缩比例
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // A failed write clears imageFile so the gallery steps below are skipped.
                imageFile = null;
            } finally {
                FileUtils.closeQuietly(outputStream);
            }
        }
        if (imageFile != null) {
            try {
                // insertImage copies the saved file into the media store under a fixed title; a
                // missing file only prints a stack trace.
                MediaStore.Images.Media.insertImage(getBaseContext().getContentResolver(),
                        imageFile.getAbsolutePath(), "二维码", null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        }

        this.rltBack.setVisibility(View.VISIBLE);
        this.rltShare.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * The bitmap for ivCode is produced by QrCodeUtil.createQrCode from the url string.
     */
    public Bitmap loadBitmap(String url) {
        return QrCodeUtil.createQrCode(this, url, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result runs the storage permission check again and is then forwarded to
        // UMShareAPI, which the share SDK needs in order to report outcomes to shareListener.
        requestStoragePermission();
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
