/*
 * Shows the web page given by the "web" intent extra in a WebView and lets that page read the
 * stored login token through a JavaScript bridge. initData reads the intent extras and starts
 * loading. It then configures the WebView and registers two bridge objects, "token" and
 * "hBayAndroidAppBack". The WebViewClient tracks the current URL, shows a loading dialog only for
 * the first page and unblocks images once a page finishes. getToken checks the current URL against
 * the starting one before returning the token. Tapping the back row closes the activity.
 */
package com.dalvilin.store.test;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.StringUtils;

public class TestWebActivity extends WYBaseActivity {

    private static final String TAG = "TestWebActivity";




    @BindView(R.id.webView)
    WebView webView;

    WebSettings webSettings;


    private String type;
    private String orderId;

    /**
     * Stays 0 until the first page finishes, then becomes 1, so later navigations neither show nor
     * hide the loading dialog.
     */
    private int pageLoadState = 0;

    /**
     * onPageStarted writes it on the UI thread and getToken reads it on the WebView's JavaScript
     * bridge thread, hence volatile.
     */
    private volatile String currentPageUrl;



    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_h5_incubator;
    }



    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("OrderId");
        type = getIntent().getStringExtra("type");
        webView.loadUrl(getIntent().getStringExtra("web"));
        configureWebView(webView);
        addTokenInterface();
        addAppBackInterface();
    }



    private void configureWebView(WebView mWebView) {
        webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适应内容大小
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true); //设置此属性，可以很容易的适应屏幕，让图片能完整的展示给用户查看
        // 声明WebView的JavaScript使能，这个属性很重要，因为WebView默认是不使用Javascript的
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置允许JS弹窗
        webSettings.setDomStorageEnabled(true);

        // Images stay blocked until onPageFinished lifts the block, so text renders before
        // pictures download.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Captured once when the WebView is configured, so the logged times are milliseconds since
        // then, not since each page started.
        final long startTime = System.currentTimeMillis();
        //设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient());
        //设置WebViewClient类
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
                if (pageLoadState==0){
                    showLoadingDialog();
                }
                long end = System.currentTimeMillis()- startTime;
                LogUtils.info("页面开始加载时间 " + end + " ms");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadState==0){
                    hideLoadingDialog();
                    pageLoadState = 1;
                }
                webSettings.setBlockNetworkImage(false);
                long end = System.currentTimeMillis()- startTime;
                LogUtils.info("页面结束加载时间 " + end + " ms");

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler arg1,
                                            SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                arg1.cancel();
            }

        });
    }

    private void addTokenInterface() {
        // Page scripts reach this object as window.token.
        webView.addJavascriptInterface(new TokenInterface(), "token");
    }



    private void addAppBackInterface() {
        webView.addJavascriptInterface(new AppBackInterface(), "hBayAndroidAppBack");
    }

    class TokenInterface{
        @JavascriptInterface
        public String getToken(){
            Log.d(TAG,"调成功了");
            // The token is returned only while StringUtils.isSameOrigin accepts the starting URL
            // and the current page URL, otherwise JavaScript receives null.
            if (!StringUtils.isSameOrigin(getIntent().getStringExtra("web"), currentPageUrl)) {
                return null;
            }
            return SharedPrefs.getString("token");
        }
    }

    class AppBackInterface{
        @JavascriptInterface
        public void goAppBack(){
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-click handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        finish();
    }
}
