/*
 * Loads the user's QR code entries from the server, then the user's profile, and shows one pager
 * page per entry with a QR bitmap drawn around the app logo. initData starts the chain:
 * CodeListCallback parses the code list on the UI thread and hands it to UserInfoCallback, which
 * builds the pages only when the profile response has data, and also fills the public account,
 * nickname and avatar fields. The share row snapshots the pager's drawing cache to a PNG on
 * external storage, adds it to the gallery and opens a share panel offering WeChat chat and
 * moments with that image. Storage permission is asked for from initData and again on every
 * activity result.
 */
package com.dalvilin.store.activity;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.FragmentListPagerAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.fragment.code.CodeFragment;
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

@Route(path = "/mine/qrcode")
public class NewCodeActivity extends WYBaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created only when the profile response arrives; null until then.
     */
    private FragmentListPagerAdapter pagerAdapter;
    private static final String TAG = "NewCodeActivity";
    /**
     * Assigned only in UserInfoCallback from the profile response, so all three stay null until it
     * arrives or when its data is empty.
     */
    public String userAccount, nickName, avatarUrl;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_new_code;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // requestPermissions is asynchronous, so the fetch below starts without waiting for the
        // user's answer.
        requestStoragePermission();
        // An empty form body is sent; the reply goes to CodeListCallback, which then starts the
        // profile request.
        ApiEndpoints.findUserQrCodeGenerate(new FormBody.Builder().build(), new CodeListCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns viewPager and the click handlers from the content view once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rltBack, R.id.rltShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltShare:
                // The screenshot and file write are posted to the UI thread, where the drawing
                // cache must be built. Opening the share panel and hiding the loading dialog follow there.
                showLoadingDialog();
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // The path goes into the field so the inner Runnable can read it; it is
                        // the empty string when the cache bitmap was null or the write threw.
                        screenshotPath = saveScreenshot();
                        // runOnUiThread runs this at once because the posted Runnable is already
                        // on the UI thread, so the panel opens in the same pass.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The share image comes from the saved file through
                                // ImageUtils.compressImage, not from the drawing-cache bitmap.
                                UMImage image = new UMImage(NewCodeActivity.this, ImageUtils.compressImage(screenshotPath, 2));
                                image.compressFormat = Bitmap.CompressFormat.PNG;
                                new ShareAction(NewCodeActivity.this).withMedia(image)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(shareListener).open();
                                // The dialog is hidden right after open() returns, not when
                                // sharing ends; shareListener receives the outcome.
                                hideLoadingDialog();
                            }
                        });
                    }
                });
                break;
        }
    }
    /**
     * The posted Runnable writes this and the Runnable it posts reads it, so the share uses that
     * click's screenshot.
     */
    String screenshotPath = "";

    // 获取当前屏幕截图
    public String saveScreenshot() {
        // Returns the PNG path, or the empty string when no bitmap was available or the write
        // threw; only a successful write is also added to the gallery and scanned.
        String path = "";
        File file = null;
        // Only the pager view is captured, not the whole window.
        View dView = viewPager;
        // 开启drawing cache并获取bitmap
        dView.setDrawingCacheEnabled(false);
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            FileOutputStream fos = null;
            try {
                // 内置SD卡的根目录
                path = Environment.getExternalStorageDirectory().getPath() + "/" + Long.toString(System.currentTimeMillis()) + "screenshot.png";
                // The millisecond timestamp in front of screenshot.png gives each click its own
                // file, so a second share writes a second file rather than overwriting the first.
                file = new File(path);
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 10 does not lower the image quality.
                bmp.compress(Bitmap.CompressFormat.PNG, 10, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                // 保存失败时关闭文件并返回空路径
                FileUtils.closeQuietly(fos);
                path = "";
                file = null;
            }
        }
        // A null bitmap also ends here, with file still null, so the empty path is returned.
        if (file == null) {
            return path;
        }
        try {
            // Adds the image to the gallery titled 二维码; a FileNotFoundException is only logged,
            // and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(getBaseContext()
                    .getContentResolver(), file.getAbsolutePath(), "二维码", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the original file on external storage as well.
        getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result re-checks storage permission, then the result goes to UMShareAPI
        // so the share SDK learns how the app it opened finished.
        requestStoragePermission();
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //定义分享监听事件
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Log.d(TAG, "platform" + platform);
            // The toast shows the platform enum's name, e.g. WEIXIN, followed by the fixed success
            // text.
            Toast.makeText(getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        // Nothing happens when sharing starts; the loading dialog is already hidden by then.
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d(TAG, "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            Log.d(TAG, "onCancel");
        }
    };

    /**
     * 缺少存储权限时申请权限
     */
    private void requestStoragePermission() {
        // Runtime permissions exist only from API 23; earlier versions grant them at install, so
        // nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either read or write is missing, both are requested together.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This is true after the user has denied write once without opting out of further
                // prompts; the toast is shown and the request still follows.
                if (ActivityCompat.shouldShowRequestPermissionRationale(NewCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //已经拒绝过一次
                    ToastUtils.showShortText(NewCodeActivity.this, "您已经拒绝过一次");
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            }
        }
    }

    /**
     * On success it parses the data into CodeBean items and starts the profile request, carrying
     * the list into UserInfoCallback; on failure it toasts the server message. Both paths do
     * nothing once the activity is finishing.
     */
    private class CodeListCallback implements ResultCallback {
        @Override
        public void onResultWithData(String flag, String msg, String data) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> list = JsonUtils.parseList(data, CodeBean.class);
                        ApiEndpoints.findUserInfo(new FormBody.Builder().add("accountId", "1").build(), new UserInfoCallback(list));
                    }
                });
            }
        }

        @Override
        public void onResult2(String isSucceed, String msg) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        }
    }

    /**
     * Builds the pager once the profile arrives, using the code list captured from the first
     * request.
     */
    private class UserInfoCallback implements ResultCallback {
        public ArrayList<CodeBean> codes = new ArrayList<>();

        public UserInfoCallback(ArrayList<CodeBean> codes) {
            this.codes = codes;
        }

        @Override
        public void onResultWithData(String flag, String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null or empty data leaves the pager without an adapter, so no codes are
                    // shown and the profile fields stay unset.
                    if (!TextUtils.isEmpty(data)) {
                        FindUserInfoBean infoBean = gson.fromJson(data, FindUserInfoBean.class);
                        avatarUrl = infoBean.headPortraitUrl;
                        // The logo is decoded once and shared by every QR bitmap built in the
                        // loop.
                        Bitmap logoBitmap = BitmapFactory.decodeResource(NewCodeActivity.this.getResources(), R.drawable.logo);
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // One page per CodeBean, in list order; each fragment gets its rendered QR
                        // bitmap together with the bean itself.
                        for (CodeBean codeBean : codes) {
                            CodeFragment codeFragment = new CodeFragment();
                            codeFragment.setData(
                                    QrCodeUtil.createQrCode(NewCodeActivity.this, codeBean.qrcode, logoBitmap),
                                    codeBean);
                            fragments.add(codeFragment);
                        }
                        userAccount = infoBean.userAccount;
                        nickName = infoBean.nickName;
                        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
                        // Keeps every page attached while swiping; e.g. with 3 codes the limit is
                        // 3. ViewPager treats values below 1 as 1, so an empty list falls back to
                        // its default.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        viewPager.setAdapter(pagerAdapter);
                        pagerAdapter.setFragments(fragments);
                    }

                }
            });
        }

        @Override
        public void onResult2(String isSucceed, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
