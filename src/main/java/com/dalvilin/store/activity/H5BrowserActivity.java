/*
 * Shows a web address in a WebView under an optional title bar and exposes several Java objects to
 * that page's JavaScript. start packs the address and title into an Intent, and initData reads
 * them back, configures the WebView, loads the address and registers the bridges. The
 * WebViewClient shares state with the bridges: onPageStarted writes currentUrl, which TokenBridge
 * checks against startUrl before returning the stored token. Only the first page load shows and
 * hides the loading dialog, and an SSL error closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.StringUtils;

public class H5BrowserActivity extends WYBaseActivity {
    private static final String TAG = "H5BrowserActivity";

    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.rl_commodity_detail_share)
    RelativeLayout rlCommodityDetailShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private String title = "";
    /**
     * Stays 0 until the first onPageFinished and is 1 from then on. The first load therefore shows
     * and hides the loading dialog, while a later link click starts with loadState 1 and shows
     * none.
     */
    private int loadState = 0;
    private String startUrl;
    /**
     * Written by onPageStarted on the UI thread and read by TokenBridge, whose JavascriptInterface
     * methods run on a WebView thread, hence volatile.
     */
    private volatile String currentUrl;

    public static void start(Context cxt, String url, String title) {
        Intent intent = new Intent(cxt, H5BrowserActivity.class);
        intent.putExtra("url", url);
        // Needed when cxt is not an Activity, such as an application context.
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
        return R.layout.acticity_h5_browser;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            finish();
            return;
        }
        startUrl = url;
        String titleStr = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleStr)) {
            title = titleStr;
        } else {
            // An absent or empty title hides the whole title bar, and title stays "".
            rlTitle.setVisibility(View.GONE);
        }
        tvH5Title.setText(title);
        configureWebView(webview);
        webview.loadUrl(url);
        // The second argument is the global name the page calls, e.g. token.getToken() or
        // back.goBack().
        webview.addJavascriptInterface(new TokenBridge(), "token");
        webview.addJavascriptInterface(new BackBridge(), "back");
        webview.addJavascriptInterface(new AppBackBridge(), "hBayAndroidAppBack");
        webview.addJavascriptInterface(new FirstIdBridge(), "firstId");
        webview.addJavascriptInterface(new ScanBridge(), "JumpScanActivity");
    }

    private void configureWebView(WebView webView) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setDomStorageEnabled(true);
        // Network images stay blocked until onPageFinished lifts the block.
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
        // Captured once per configureWebView, so the logged times are elapsed since setup, not per
        // page: a second page starting 4000 ms after setup logs 4000 ms.
        final long startTime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new ToastBridge(), "control");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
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
                // Runs on every finish, not just the first; later calls leave images unblocked.
                settings.setBlockNetworkImage(false);
                long endTime = System.currentTimeMillis();
                LogUtils.info("页面结束加载时间 " + (endTime - startTime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {

                // Cancels the load, tells the user and closes the screen instead of showing the
                // page.
                handler.cancel();
                ToastUtils.showShortText(H5BrowserActivity.this, "网络错误");
                H5BrowserActivity.this.finish();
            }
        });
    }

    public class ToastBridge {
        @JavascriptInterface
        public void toastMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    class BackBridge {
        @JavascriptInterface
        public void goBack() {
            H5BrowserActivity.this.finish();
        }
    }

    class TokenBridge {
        @JavascriptInterface
        public String getToken() {
            // Hands out the token only when StringUtils.isSameOrigin accepts currentUrl against
            // startUrl; otherwise JavaScript receives null.
            if (!StringUtils.isSameOrigin(startUrl, currentUrl)) {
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
        // Fills the @BindView fields and wires the back click through
        // H5BrowserActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.rl_aboutmine_back)
    public void onViewClicked() {
        finish();
    }

    class AppBackBridge {
        @JavascriptInterface
        public void goAppBack() {
            // Both back and hBayAndroidAppBack close the screen the same way.
            H5BrowserActivity.this.finish();
        }
    }

    class FirstIdBridge {
        @JavascriptInterface
        public String getFirstId() {
            // Always returns the fixed string "1", whatever page asks.
            return "1";
        }
    }

    class ScanBridge {
        @JavascriptInterface
        public void getScanActivity() {
            // Opens NewCodeActivity on top of this screen; nothing is returned to the page.
            Intent newCodeIntent = new Intent(H5BrowserActivity.this, NewCodeActivity.class);
            startActivity(newCodeIntent);
        }
    }
}
