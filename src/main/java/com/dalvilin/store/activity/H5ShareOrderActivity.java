/*
 * Loads the url extra as HTML text into a WebView under a fixed heading, and lets the user share a
 * link built from it. start puts that HTML, the title and a thumbnail address into the Intent, and
 * initData loads the HTML with loadData and registers the bridges. The WebViewClient drives the
 * loading dialog on the first load, records currentUrl for TokenBridge and lifts image blocking on
 * finish. The share button builds a web link from the same url value, the title and imageUrl, and
 * shareListener reports the outcome.
 */
package com.dalvilin.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class H5ShareOrderActivity extends WYBaseActivity {
    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Never shown on screen; it is used only as the shared link's title.
     */
    private String title = "";
    private String url = "";
    /**
     * Thumbnail address for the shared link, from the imgUrl extra.
     */
    private String imageUrl = "";
    private int loadState = 0;
    /**
     * Set in onPageStarted and read by TokenBridge from the JavaScript bridge thread, hence
     * volatile.
     */
    private volatile String currentUrl;

    /**
     * 友盟分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrription 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrription 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // On success, logs the platform and shows its name followed by the success text in a
            // short toast.
            Log.d("plat", "platform" + platform);
            Toast.makeText(H5ShareOrderActivity.this.getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrription 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(H5ShareOrderActivity.this.getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // t may be null, so only a non-null cause is logged.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrription 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * url carries the HTML that initData loads and imgUrl the share thumbnail; NEW_TASK allows a
     * non-Activity context.
     */
    public static void start(Context cxt, String url, String title, String imgUrl) {
        Intent intent = new Intent(cxt, H5ShareOrderActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgUrl", imgUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        cxt.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.acticity_h5_share;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // A missing url extra closes the screen before anything is set up.
        if (url == null) {
            finish();
            return;
        }
        String titleStr = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imgUrl");
        // An empty title extra keeps title as "", so the shared link gets an empty title.
        if (!TextUtils.isEmpty(titleStr)) {
            title = titleStr;
        }
        // The heading ignores the title extra and always shows this fixed text.
        tvH5Title.setText("通知详情");
        configureWebView(webview);
        // loadData treats url as the page's HTML source, not as an address, so the page starts
        // with a data: URL in onPageStarted.
        webview.loadData(url, "text/html", "UTF-8");
        webview.addJavascriptInterface(new TokenBridge(), "token");
        webview.addJavascriptInterface(new BackBridge(), "back");
    }

    private void configureWebView(WebView webView) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setDomStorageEnabled(true);
        // Images stay blocked until onPageFinished lifts the block.
        webViewSettings.setBlockNetworkImage(true);
        webViewSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webViewSettings.setAppCachePath(this.getApplicationContext().getCacheDir()
                .getAbsolutePath());
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setAppCacheEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final WebSettings settings = webViewSettings;
        // Fixed at setup, so both logs show milliseconds since configureWebView ran, e.g. 1200 ms
        // for a page that finishes 1.2 s later.
        final long startTime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new ToastBridge(), "control");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                // Only the first load, while loadState is 0, shows the loading dialog;
                // onPageFinished then sets it to 1.
                if (loadState == 0) {
                    showLoadingDialog();
                }

                long endTime = System.currentTimeMillis();
                LogUtils.info("页面开始加载时间 " + (endTime - startTime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 0) {
                    hideLoadingDialog();
                    loadState = 1;
                }
                settings.setBlockNetworkImage(false);
                long endTime = System.currentTimeMillis();
                LogUtils.info("页面结束加载时间 " + (endTime - startTime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {

                // Cancels the failed load but, unlike H5BrowserActivity, leaves the screen open
                // with no message.
                handler.cancel();

            }
        });
    }

    public class ToastBridge {
        @JavascriptInterface
        public void toastMessage(String message) {
            // Shows whatever text the page passes as a long toast on the application context.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    class BackBridge {
        @JavascriptInterface
        public void goBack() {
            // Lets the page's back.goBack() close this screen.
            H5ShareOrderActivity.this.finish();
        }
    }

    /**
     * Returns the token stored under "token" in SharedPrefs, or null when the check below fails.
     */
    class TokenBridge {
        @JavascriptInterface
        public String getToken() {
            // Only the notice loaded by loadData (a data: page) gets it, not a page it navigates to.
            if (currentUrl == null || !currentUrl.startsWith("data:")) {
                return null;
            }
            String token = SharedPrefs.getString("token");
            return token;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler serves both header buttons, told apart by view id.
     */
    @OnClick({R.id.tv_detail_back, R.id.tv_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_back:
                finish();
                break;
            case R.id.tv_detail_share:
                UMImage image = new UMImage(getBaseContext(), imageUrl);//网络图片
                image.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
                // The link is the same url value the WebView loaded, with title and a fixed
                // description.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription("乐享购，一个消费能增值的电商平台");//描述
                web.setThumb(image);  //缩略图


                // Opens the share panel limited to the two WEIXIN targets; shareListener receives
                // success, failure or cancel.
                new ShareAction(H5ShareOrderActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();


                break;
        }
    }
}
