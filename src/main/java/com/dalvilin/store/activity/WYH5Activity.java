/*
 * Hosts a WebView that loads a URL given either directly as the "url" Intent extra or, when that
 * is empty, inside a JSON object in the "parameter" extra that ARouter injects into
 * extraParameter. After loading, it exposes a NativeBridge to page scripts under the name
 * FYNative, and the bridge's callback pushes a code back into the page through setToken. Both the
 * on-screen back view and the hardware back key step back through web history before closing the
 * activity. A child activity returning result code 100 makes the page run refreshPage, a loading
 * dialog covers page loads, and any SSL error closes the screen.
 */
package com.dalvilin.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bridge.NativeBridge;
import com.dalvilin.store.dialog.callback.CodeInputCallback;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/web/h5")
public class WYH5Activity extends WYBaseActivity {
    private WebView webView;
    private String url;
    private Activity activity;
    private View backView;
    private boolean finished;

    @Autowired
    public String extraParameter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, with initBackButton called after it, because initData
        // needs activity for the bridge and only initData sets backView; this order relies on
        // initData having run by the time super.onCreate returns.
        activity = this;
        super.onCreate(savedInstanceState);
        initBackButton();
    }
    private void initBackButton() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When history exists the key is consumed by returning true; otherwise the activity
        // finishes and the key still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.webView);
        backView = findViewById(R.id.view_back);
        url = getIntent().getStringExtra("url");
        // isEmpty treats both a missing extra and an empty string as absent.
        if(TextUtils.isEmpty(url)){
            ARouter.getInstance().inject(this);
            Gson gson = new Gson();
            // Gson parses the JSON object into a HashMap, and a null extraParameter gives a null
            // map that leaves url empty. An object without a "url" key sets url to null, and a
            // non-string value there makes the cast below fail.
            Map<String, Object> map = gson.fromJson(extraParameter, new HashMap<String, Object>().getClass());
            if (map != null) {
                url = (String) map.get("url");
            }
        }
        Log.i("url=",url);
        configureWebView(webView);

        webView.loadUrl(url);
        webView.addJavascriptInterface(new NativeBridge(activity,new CodeInputCallback() {
            @Override
            public void onCodeInput(String code) {
                if (webView != null && code != null) {
                    // The code is placed inside single quotes in a javascript: URL, so code abc
                    // runs setToken('abc') in the current page; calls made after the WebView is
                    // gone, or with no code, are skipped.
                    webView.loadUrl("javascript:setToken('" + code + "')");
                }
            }
        }), "FYNative");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that ends with 100 refreshes the page.
        if(resultCode==100){
            webView.loadUrl("javascript:refreshPage()");
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.acticity_wy_h5;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    //配置webView
    private void configureWebView(WebView webView) {
        // Kept final so the page-finished callback can turn network images back on.
        final WebSettings webSettings = webView.getSettings();
        //设置webView排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置字体尺寸
        webSettings.setTextZoom(100);
        // 设置是否开启js
        webSettings.setJavaScriptEnabled(true);
        //让JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置这个属性能够把html中的一些标签元素保存在内存中，便于以后使用。
        webSettings.setDomStorageEnabled(true);
        // 设置是否阻止加载网络图片
        webSettings.setBlockNetworkImage(true);
        // AppCache 缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持手势缩放
        webSettings.setSupportZoom(true);
        //  是否标记为离线应用, 这是 HTML5 的新特性, 标记为离线应用之后, 重启浏览器不会清除之前储存的数据.
        webSettings.setAppCacheEnabled(false);
        // 不加载缓存，只从网络接受数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 默认是不支持flash等插件的
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, HTTPS pages may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Taken once here, so the logged times count from configuration, not from each page start.
        final long startTime = System.currentTimeMillis();


        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView itself follow links inside this
                // screen.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is only shown while the inherited loadingDialog is null, and
                // onPageFinished hides it only when it exists and is showing.
                if(loadingDialog==null){
                    showLoadingDialog();
                }
                LogUtils.info("页面开始加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    hideLoadingDialog();
                }
                // Images were blocked during load so text appears first; unblocking here lets them
                // fetch now.
                webSettings.setBlockNetworkImage(false);
                LogUtils.info("页面结束加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem cancels the load rather than proceeding; a network-error
                // toast is then shown and the screen closes.
                handler.cancel();
                ToastUtils.showShortText(WYH5Activity.this, "网络错误");
                finish();
            }
        });
    }
}
