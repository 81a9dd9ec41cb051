/*
 * Prepares a web page for an order. initData reads the order id, type and yunFuValueType extras,
 * configures the WebView, shows a loading dialog and assembles those values into a form body.
 * JsPayBridge receives a server result: with data, it parses it into a ZhaoHangBean and makes the
 * WebView POST that bean's requestCMC to its url; otherwise, it shows the message as a toast. Both
 * paths run on the UI thread and hide the dialog, except that empty data is ignored. pageLoadState
 * limits the page-load dialog to the first page the WebView loads.
 */
package com.dalvilin.store.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ZhaoHangBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;

import okhttp3.FormBody;

import org.apache.http.util.EncodingUtils;

public class ZhaoShangWebActivity extends WYBaseActivity {
    private static final String TAG = "ZhaoShangWebActivity";

    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;

    @BindView(R.id.webView)
    WebView webView;
    //首次加载状态 0 未完成 1 已完成
    private int pageLoadState = 0;
    /**
     * Held as a field so the page-finished callback can re-enable network images.
     */
    WebSettings webSettings;

    private String orderId;
    private String type;
    private String yunFuValueType;

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("OrderId");
        type = getIntent().getStringExtra("type");
        yunFuValueType = getIntent().getStringExtra("yunFuValueType");
        configureWebView(webView);
        showLoadingDialog();

        // FormBody.Builder.add throws on a null value, so all three extras must be present in the
        // Intent.
        FormBody.Builder requestParams = new FormBody.Builder()
                .add("orderPayId", orderId)//订单ID
                .add("type", type)
                .add("yunFuValueType", yunFuValueType);
        requestParams.build();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_zs_web;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    //配置webView
    private void configureWebView(WebView webView) {

        webSettings = webView.getSettings();

        //设置webView排版

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        // 设置是否开启js
        webSettings.setJavaScriptEnabled(true);
        //让JavaScript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置这个属性能够把html中的一些标签元素保存在内存中，便于以后使用。
        webSettings.setDomStorageEnabled(true);
        // 设置是否阻止加载网络图片
        webSettings.setBlockNetworkImage(true);
        // 是否支持离线应用缓存, 也就是 HTML5 里面的 AppCache
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // AppCache 缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //支持手势缩放
        webSettings.setSupportZoom(true);

        /**
         *  是否标记为离线应用, 这是 HTML5 的新特性, 标记为离线应用之后, 重启浏览器不会清除之前储存的数据.
         */
        webSettings.setAppCacheEnabled(false);


        //使用软件渲染
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // Measured from configuration, so later log lines include the time before the first page
        // started.
        final long startTime = System.currentTimeMillis();


        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageLoadState == 0)
                    showLoadingDialog();
                LogUtils.info("页面开始加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if (pageLoadState == 0) {
                    hideLoadingDialog();
                    pageLoadState = 1;
                }
                // Images were blocked while loading so text comes first; every finished page lifts
                // the block.
                webSettings.setBlockNetworkImage(false);
                LogUtils.info("页面结束加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
                LogUtils.info("页面访问链接：----------------->" + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error without a message and
                // without closing the screen.
                handler.cancel();
            }
        });
    }

    /**
     * Turns a server result into WebView work; both callbacks hop to the UI thread because they
     * touch the dialog, the toast and the WebView.
     */
    private class JsPayBridge implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Null or empty data is dropped without hiding the dialog or telling the user.
            if (data != null && !"".equals(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // gson is inherited rather than declared here; malformed JSON makes
                        // fromJson throw on the UI thread.
                        ZhaoHangBean zhaoHangBean = gson.fromJson(data, ZhaoHangBean.class);
                        // postUrl sends requestCMC, encoded as UTF-8 bytes, as the body of a POST
                        // to the bean's url and shows the response in the WebView.
                        webView.postUrl(zhaoHangBean.url, EncodingUtils.getBytes(zhaoHangBean.requestCMC, "UTF-8"));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ZhaoShangWebActivity.this, msg);
                }
            });
        }
    }
}
