/*
 * Shows the user's share codes as QR images in a pager and lets the user share a screenshot of
 * that pager through the Umeng share SDK. initData asks for storage permissions and requests the
 * code list. CodeListCallback parses the codes and chains a user-info request. ShareCodeCallback
 * then builds one fragment per code, each with a QR bitmap carrying the app logo, and fills the
 * pager. A share click calls saveScreenshot, which writes the pager to a PNG in external storage,
 * adds it to the gallery and returns the path; the compressed image at that path goes to
 * ShareAction. A denied permission sends the user to the app's settings page.
 */
package com.dalvilin.store.activity.registactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.FragmentListPagerAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.fragment.code.RegistShareCodeFrament;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.dalvilin.store.utils.FileUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.FormBody;

public class FirstRegisterActivity extends WYBaseActivity {

    /**
     * Filled from the user-info response in ShareCodeCallback.
     */
    public String headPortraitUrl, nickName;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rltShare)
    RelativeLayout rltShare;

    /**
     * Replaced with a new adapter on every user-info response.
     */
    private FragmentListPagerAdapter pagerAdapter;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_first_register;

    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Permissions are requested without waiting for the answer; the code request is sent right
        // away.
        requestStoragePermission();
        // The code list request carries an empty form body.
        ApiEndpoints.findUserQrCodeGenerate(new FormBody.Builder().build(), new CodeListCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after super.onCreate returns.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.rltBack, R.id.rltShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                FirstRegisterActivity.this.finish();
                break;
            case R.id.rltShare:
                // The shared image is the screenshot file written by saveScreenshot, compressed and
                // sent as PNG.
                String smallImage = saveScreenshot();
                // An empty path means saveScreenshot saved nothing, so the share sheet is not
                // opened and no message is shown.
                if (TextUtils.isEmpty(smallImage)) {
                    break;
                }
                // The share image is the compressed version of the file saveScreenshot wrote.
                final UMImage image = new UMImage(this, ImageUtils.compressImage(smallImage, 2));
                // 设置图片格式
                image.compressFormat = Bitmap.CompressFormat.PNG;
                // The share sheet offers only the WEIXIN and WEIXIN_CIRCLE targets, and its
                // outcome goes to shareListener.
                new ShareAction(this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
                break;
            default:
                break;
        }
    }

    /**
     * A success or error toasts the platform name, an error also logs the throwable's message, and
     * a cancel is only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(FirstRegisterActivity.this.TAG, "platform" + platform);
            Toast.makeText(FirstRegisterActivity.this.getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(FirstRegisterActivity.this.getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d(FirstRegisterActivity.this.TAG, "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(FirstRegisterActivity.this.TAG, "onCancel");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permissions are checked again after any activity result. The result is then forwarded to
        // the share SDK so it can finish the share and report to shareListener.
        requestStoragePermission();
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Requests storage permissions when they are not granted yet
    private void requestStoragePermission() {
        // Runtime permission checks apply only from Android M; on older versions nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either storage permission is missing, both are requested together.
            if (ContextCompat.checkSelfPermission(FirstRegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(FirstRegisterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true when the user has denied the write permission
                // before, so a toast notes the earlier denial before the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(FirstRegisterActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.showShortText(FirstRegisterActivity.this, "您已经拒绝过一次");
                }
                // The request code 123 is the one onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(FirstRegisterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            }
        }
    }


    // Saves a screenshot of the pager to external storage, adds it to the gallery and returns its path
    public String saveScreenshot() {
        // Turning the cache off first discards any old cache, so buildDrawingCache captures what
        // the pager shows now.
        viewPager.setDrawingCacheEnabled(false);
//启动DrawingCache并创建位图
        viewPager.setDrawingCacheEnabled(true);
        viewPager.buildDrawingCache();
        Bitmap bitmap = viewPager.getDrawingCache();
        String filePath = "";
        File file = null;
        FileOutputStream out = null;
        // With no bitmap, file stays null and the method returns the empty path.
        if (bitmap != null) {
            try {
                // The current time in milliseconds prefixes the name, so each share writes a new
                // file.
                filePath = Environment.getExternalStorageDirectory().getPath() + "/" + Long.toString(System.currentTimeMillis())
                        + "screenshot.png";
                file = new File(filePath);
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 10 does not shrink the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                // On any failure the stream is closed quietly and both path and file are reset, so
                // the caller gets "" and skips sharing.
                FileUtils.closeQuietly(out);
                filePath = "";
                file = null;
            }
        }
        if (file == null) {
            return filePath;
        }

        try {
            // Copies the image into the gallery under the title given here. A
            // FileNotFoundException is only logged; the scan broadcast and the returned path are
            // unaffected.
            MediaStore.Images.Media.insertImage(getBaseContext().getContentResolver(), file.getAbsolutePath(), "二维码", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the new file.
        getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // The early return above gives "" when no screenshot was saved.
        return filePath;
    }

    private class CodeListCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // Responses that arrive while the activity is finishing are dropped.
            if (!FirstRegisterActivity.this.isFinishing()) {
                FirstRegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> codeBeans;
                        // The parsed codes travel inside the next callback, so the pager is only
                        // built after the user-info request also answers.
                        codeBeans = JsonUtils.parseList(data, CodeBean.class);
                        ApiEndpoints.findUserInfo(new FormBody.Builder().add("accountId", "1").build(), new ShareCodeCallback(codeBeans));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (!FirstRegisterActivity.this.isFinishing()) {
                FirstRegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(FirstRegisterActivity.this.getBaseContext(), msg);
                    }
                });
            }
        }
    }

    private class ShareCodeCallback implements ResultCallback {
        /**
         * The codes from the first response; one pager page is made for each.
         */
        public ArrayList<CodeBean> codeBeans;

        public ShareCodeCallback(ArrayList<CodeBean> codes) {
            codeBeans = codes;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            FirstRegisterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty user-info body leaves the pager unchanged.
                    if (!TextUtils.isEmpty(data)) {
                        FindUserInfoBean info = FirstRegisterActivity.this.gson.fromJson(data, FindUserInfoBean.class);
                        headPortraitUrl = info.headPortraitUrl;
                        nickName = info.nickName;
                        // The logo is decoded once and embedded in every QR bitmap.
                        Bitmap icon = BitmapFactory.decodeResource(FirstRegisterActivity.this.getResources(), R.drawable.logo);
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        for (CodeBean codeBean : codeBeans) {
                            RegistShareCodeFrament frament = new RegistShareCodeFrament();
                            Bitmap bitmap = QrCodeUtil.createQrCode(FirstRegisterActivity.this, codeBean.qrcode, icon);
                            frament.setData(bitmap, codeBean);
                            fragments.add(frament);
                        }
                        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
                        // The off-screen limit equals the page count, so every page stays alive;
                        // with 3 codes the limit is 3.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(pagerAdapter);
                        pagerAdapter.setFragments(fragments);


                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            // Unlike CodeListCallback, this toast is posted without checking isFinishing.
            FirstRegisterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(FirstRegisterActivity.this.getBaseContext(), msg);
                }
            });
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Only the first result, the write permission's, decides whether the request
                // succeeded.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing more on a grant: sharing waits for the share button.
                } else {
                    // On denial the app's settings page opens and a toast asks the user to enable
                    // the permission there.
                    openAppSettings();
                    ToastUtils.showShortText(FirstRegisterActivity.this, "权限被禁止，请在权限管理中打开权限！");
                }
                break;
        }
    }

    // Opens the system settings page of this app
    private void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD and later open the app-details settings screen for this package URI. FROYO
        // and earlier target the settings component directly with the package name as an extra.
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


}
