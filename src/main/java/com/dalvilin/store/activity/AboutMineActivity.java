/*
 * Shows the app's about page: initData puts a "v"-prefixed version string into the version label,
 * and one click handler sends the help, update and novice-guide rows to ShopWebViewActivity with a
 * URL, and the other two rows to a help-info request. Those requests answer through
 * ContentCallback, which parses the JSON on the UI thread and opens the returned HTML in
 * H5BrowserActivity. A separate path starts from the permission result: it offers an upgrade
 * dialog and hands the download URL to the system DownloadManager. The view fields used by these
 * handlers are filled by ButterKnife.bind in onCreate.
 */
package com.dalvilin.store.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.DeviceInfoHelper;

import okhttp3.FormBody;

/**
 * Registered with ARouter under this path, so other modules can open the page by its path string
 * instead of by class.
 */
@Route(path = "/mine/aboutUs")
public class AboutMineActivity extends WYBaseActivity {
    /**
     * These view fields are package-private because AboutMineActivity_ViewBinding writes them
     * directly when ButterKnife.bind runs, and sets them back to null in its unbind.
     */
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;

    @BindView(R.id.rl_aboutming_update)
    RelativeLayout rlAboutmingUpdate;

    @BindView(R.id.rl_aboutmine_service)
    RelativeLayout rlAboutmineService;

    @BindView(R.id.rl_aboutmine_help)
    RelativeLayout rlAboutmineHelp;

    @BindView(R.id.tv_update_logo)
    TextView tvUpdateLogo;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_about_mine;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_about_mine;
    }

    @Override
    protected void initData() {
        tvVersion.setText("v" + DeviceInfoHelper.getInstance().getVersion(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; each bound id is looked up as a required
        // view, so a layout lacking any of them makes bind throw.
        ButterKnife.bind(this);
    }

    /* 获取版本号 */
    public int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * All seven ids come through this one method; R.id.iv_logo has no case and falls to default,
     * so a tap on the logo does nothing here.
     */
    @OnClick({R.id.iv_logo, R.id.rl_aboutmine_back, R.id.rl_aboutming_update, R.id.rl_aboutmine_service, R.id.rl_aboutmine_help, R.id.rl_new_guid, R.id.rl_aboutmine_response})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_aboutmine_help:
                // The three web rows differ only in the URL put under the "url" extra for
                // ShopWebViewActivity.
                intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
                intent.putExtra("url", ApiEndpoints.getHelpCenterUrl());
                startActivity(intent);
                break;
            case R.id.rl_aboutming_update:
                intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
                intent.putExtra("url", ApiEndpoints.getVersionUpdateUrl());
                startActivity(intent);
                break;
            case R.id.rl_new_guid:

                intent = new Intent(getBaseContext(), ShopWebViewActivity.class);
                intent.putExtra("url", ApiEndpoints.getNoviceGuidanceUrl());
                startActivity(intent);

                break;
            case R.id.rl_aboutmine_response:
                // The two help-info requests differ only in the form's "type" value, "15" here and
                // "2" below; the title handed to ContentCallback is passed on as the H5 page
                // title.
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "15").build(), new ContentCallback("名词解释"));
                break;
            case R.id.rl_aboutmine_service:
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "2").build(), new ContentCallback("服务协议"));
                break;
            default:
                break;
        }
    }

    /**
     * Both fields are overwritten on each startDownload call.
     */
    DownloadManager downloadManager;
    DownloadManager.Request downloadRequest;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so the request counts as granted when its first
        // permission is; an empty result array takes the else branch and shows the refusal toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // With a null or empty download URL, neither the dialog nor a toast is shown.
            if (TextUtils.isEmpty(latestVersionUrl)) {
                return;
            }
            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(AboutMineActivity.this, PublicDialog.STYLE_0).setTitle("有新版本可以使用").setNegativeTextColor(R.color.orange)
                    .setNegativeButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(latestVersionUrl);
                            dialog.dismiss();

                            ToastUtils.showShortText(getBaseContext(), "正在下载最新版本");
                        }
                    })
                    .setPositiveButton("稍后升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    })
                    .setKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // getRepeatCount() == 0 reacts only to the first key-down of a back
                            // press, not to auto-repeat; returning true consumes the key, so the
                            // dialog's own back handling does not also run.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                // 后退键直接关闭当前页面
                                AboutMineActivity.this.finish();
                                return true;
                            }
                            return false;
                        }
                    })//设置后退键事件监听
                    .create();
            dialog.show();
        } else {

            ToastUtils.showShortText(getBaseContext(), "权限被拒绝，无法升级");
        }
    }

    /**
     * Queues the APK download with the system DownloadManager, which carries it out in the
     * background; this method returns once the request is enqueued.
     */
    private void startDownload(String downloadPath) {
        downloadRequest = new DownloadManager.Request(Uri.parse(downloadPath));
        // Wi-Fi only and no roaming, so on mobile data the download waits in the queue until Wi-Fi
        // is available.
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        downloadRequest.setMimeType("application/vnd.android.package-archive");

        //定制Notification上的信息
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadRequest.setTitle("下载");
        downloadRequest.setDescription("示例商城正在下载");
        downloadRequest.setAllowedOverRoaming(false);
        //设置文件存放目录
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "samplestore.apk");

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(downloadRequest);
    }

    /**
     * Read by the permission result handler; while null or empty, the upgrade dialog is skipped.
     */
    private String latestVersionUrl;


    /**
     * One instance per request; it holds the page title so the same class serves both help-info
     * rows.
     */
    private class ContentCallback implements ResultCallback {

        private String title;

        public ContentCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String message, final String json) {
            // A null or empty body returns before any thread switch, leaving the loading dialog as
            // it was.
            if (null == json || "".equals(json)) {
                return;
            }

            // The result may arrive off the UI thread, so parsing and starting the next activity
            // are posted with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Expects a JSON array whose first element has a string "content". For
                    // example, [{"content":"<p>Hi</p>"}] opens a page containing <p>Hi</p>. An
                    // empty array or a missing field opens no page.
                    JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                    if (jsonArray.size() == 0) {
                        return;
                    }
                    JsonElement jsonElement = jsonArray.get(0);
                    JsonElement contentElement = jsonElement.getAsJsonObject().get("content");
                    if (contentElement == null || contentElement.isJsonNull()) {
                        return;
                    }
                    String content = contentElement.getAsString();
                    H5BrowserActivity.start(AboutMineActivity.this, content, title);
                }
            });

        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }
}
