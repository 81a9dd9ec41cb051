/*
 * Shows a web page whose URL and heading arrive as intent extras, with a back button and a share
 * button. start builds the launching intent; initData reads the extras, sets the heading,
 * configures the WebView and loads the URL. The WebView client shows a loading dialog only around
 * the first page load, and lets network images load once each page finishes. The share button
 * opens a share panel for the same URL, using the heading as the description, and a listener
 * reports the outcome by toast.
 */
package com.dalvilin.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class TitleBrowseActivity extends WYBaseActivity {


    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_commodity_detail_share)
    RelativeLayout rlCommodityDetailShare;

    /**
     * Target page from the "url" extra; it is also the link that gets shared. A null value closes
     * the screen, but an empty string is still loaded.
     */
    private String url;

    /**
     * Starts empty and is replaced only by a non-empty "title" extra; used both as the on-screen
     * heading and as the share description.
     */
    private String title = "";

    /**
     * 0 until the first onPageFinished, then 1, so the loading dialog is shown and hidden only for
     * the first load; redirects and later navigation do not show it again.
     */
    private int pageLoadState = 0;

    /**
     * Share outcome handler: success and error each show a toast naming the platform, and start
     * and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(TitleBrowseActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TitleBrowseActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };



    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, TitleBrowseActivity.class);
        starter.putExtra("url", url);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // The share button is made visible before the null-URL check, so it is shown even on the
        // path that finishes at once.
        rlCommodityDetailShare.setVisibility(View.VISIBLE);
        // Without a URL there is nothing to load or share, so the activity finishes before the
        // WebView is configured.
        if (url == null) {
            finish();
            return;
        }
        String h5title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(h5title)) {
            title = h5title;
        }
        tvH5Title.setText(title);
        configureWebView(webview);
        webview.loadUrl(url);
    }


    //配置WebView各种参数
    private void configureWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // Network images are blocked while a page loads and unblocked in onPageFinished, so text
        // can render before images arrive.
        ws.setBlockNetworkImage(true);
        // The cache size and path are set, but the app cache is switched off further down.
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        ws.setAllowFileAccess(true); //可以读取文件
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setAppCacheEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Captured once when the WebView is configured, so each logged time counts from
        // configuration; for later navigations the numbers keep growing rather than restarting at
        // each page.
        final long startTime = System.currentTimeMillis();

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the first load shows the dialog, because pageLoadState is switched to 1 in
                // onPageFinished.
                if (pageLoadState == 0) {
                    showLoadingDialog();
                }
                LogUtils.info("页面开始加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadState == 0) {
                    hideLoadingDialog();
                    pageLoadState = 1;
                }
                // This runs on every finished page, not only the first, so images are unblocked
                // again for each page.
                ws.setBlockNetworkImage(false);

                LogUtils.info("页面结束加载时间 " + (System.currentTimeMillis() - startTime) + " ms");


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any SSL error cancels the load rather than proceeding.
                handler.cancel();
            }

        });
    }


    @Override
    public void onBackPressed() {
        // Delegates straight to the base class; the WebView's back history is not consulted.
        super.onBackPressed();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.acticity_h5_browser;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers; fields such as webview and tvH5Title stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_aboutmine_back, R.id.rl_commodity_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_commodity_detail_share:
                // The thumbnail comes from the logo drawable, the link is the loaded URL, the
                // title is fixed and the description is the page heading; the panel lists only the
                // two WeChat targets.
                UMImage thumb = new UMImage(this, R.drawable.logo);
                UMWeb web = new UMWeb(url);
                web.setTitle("示例商城头条");//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(title);//描述
                new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
                thumb.compressFormat = Bitmap.CompressFormat.PNG;
                break;
        }
    }
}
