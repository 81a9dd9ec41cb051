/*
 * Hosts the web page named by the "url" intent extra in a WebView and exposes five JavaScript
 * bridge objects. Through these the page can read the stored token, close the screen, show toasts,
 * change the title bar and open native screens. initData reads the extras, configures the WebView,
 * starts the load and registers the bridges, and it finishes at once if "url" is missing. The
 * WebViewClient shares state with the bridges: onPageStarted records currentUrl, which TokenBridge
 * compares with startUrl before handing out the token, and pageLoaded limits the loading dialog to
 * the first page. Bridge methods are called off the UI thread, so the ones that change views post
 * their work with runOnUiThread.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.utils.StringUtils;

public class ShopWebViewActivity extends WYBaseActivity {
    private static final String TAG = "YunFuShopWebViewActivit";

    @BindView(R.id.tv_h5_title)
    TextView tvH5Title;
    @BindView(R.id.ivTitle1)
    ImageView ivTitle1;
    @BindView(R.id.ivTitle2)
    ImageView ivTitle2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rlttip)
    RelativeLayout rlttip;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Stays empty unless the "title" extra is non-empty.
     */
    private String title = "";
    /**
     * Comes from the "productid" extra and may be null; it is only handed back to the page
     * unchanged by getFirstId.
     */
    private String productId;//只能有一个productId
    /**
     * Is 0 until the first onPageFinished and then 1 for the rest of the activity's life, so later
     * navigations inside the WebView show no loading dialog.
     */
    private int pageLoaded = 0;
    /**
     * Reference URL for the token origin check; it is set once and never changed.
     */
    private String startUrl;
    /**
     * Written by onPageStarted on the UI thread and read by getToken on the bridge thread, hence
     * volatile; it is null until the first page starts.
     */
    private volatile String currentUrl;

    @Override
    protected void initData() {

        String data = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show; the return keeps the code below from configuring
        // or loading the WebView.
        if (data==null){
            finish();
            return;
        }
        Log.d(TAG, "url:"+data);
        startUrl = data;

        String titlename = getIntent().getStringExtra("title");
        // A missing or empty title hides the whole title bar; the page can bring it back later
        // through showTitleBar.
        if (!TextUtils.isEmpty(titlename)) {
            title = titlename;
            tvH5Title.setText(title);

        }else{
            rlTitle.setVisibility(View.GONE);
        }
        productId = getIntent().getStringExtra("productid");
        Log.d(TAG, "productid:"+productId);

        //初始化WebView
        configureWebView(webview);
        webview.loadUrl(data);
        // Each name passed here becomes a global JavaScript object on the page, so the page calls
        // token.getToken(), back.goBack() and so on.
        webview.addJavascriptInterface(new TokenBridge(), "token");//js获取token
        webview.addJavascriptInterface(new BackBridge(), "back");//js调用返回,关闭页面
        webview.addJavascriptInterface(new AppBackBridge(), "hBayAndroidAppBack");//js完成,安卓返回直接退出
        webview.addJavascriptInterface(new NavigationBridge(), "ActiveXObject");//标题栏控制,跳转到具体页面
        webview.addJavascriptInterface(new ToastBridge(), "control");//toast,js体现,


    }

    /**
     * 设置webview基础信息
     */
    private void configureWebView(WebView webview) {
        // The same settings object is captured by the client below, which unblocks network images
        // in onPageFinished.
        WebSettings settings = webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局算法

        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//setLoadWithOverviewMode(boolean overview) 如果把这个属性设置为真，那么它将总是使用WebView缩小加载页面的概览模式。默认值为假;
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 是否支持通过JS打开新窗口, 默认false
        settings.setDomStorageEnabled(true);//设置开启DOM存储特性；当你使用它时，请确保你的网站支持DOM的存储接口。
        //先阻塞网络图片加载,页面加载完成后再放开
        settings.setBlockNetworkImage(true);
        //设置缓存路径
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);// 可以读取文件缓存
        // 是否支持缩放  缩放比例的控件 视图
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load HTTP sub-resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        // Captured once when the WebView is set up, so both timing logs measure from setup, not
        // from each page's own start.
        final long startTime = System.currentTimeMillis();

        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient(){

            // Only called on API 21 and above; it logs the URL and returns the default result, so
            // the WebView loads the URL itself.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                LogUtils.info("url " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 在开始加载网页时会回调
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every page start, so the token check always compares against the page
                // the WebView is currently loading.
                currentUrl = url;
                // The dialog is shown only while pageLoaded is still 0, that is, for the first
                // page.
                if (pageLoaded == 0) {
                    showLoadingDialog();
                }

                LogUtils.info("页面开始加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            /**
             * 加载完成之后的回调
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The first finished page hides the dialog and sets the flag, so no later page
                // shows or hides it again.
                if (pageLoaded == 0) {
                    hideLoadingDialog();
                    pageLoaded = 1;
                }

                //页面加载完成后再加载网络图片
                settings.setBlockNetworkImage(false);

                LogUtils.info("页面结束加载时间 " + (System.currentTimeMillis() - startTime) + " ms");
            }

            /**
             * SSL错误的回调
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load instead of proceeding, so any certificate error ends
                // with a short toast and the screen closing.
                handler.cancel();
                ToastUtils.showShortText(ShopWebViewActivity.this, "网络错误");
                finish();

            }


        });
    }

    /**代表返回键点击
     *
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webview.loadUrl("javascript:callJsBack()");//这是js内部方法
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows the page's text as a long toast, using the application context.
     */
    public class ToastBridge {
        @JavascriptInterface //sdk17版本以上加上注解
        public void toastMessage(String params) {
            Toast.makeText(getApplicationContext(), params, Toast.LENGTH_LONG).show();
        }
    }

    //js调用返回,关闭页面
    class BackBridge{
        @JavascriptInterface //sdk17版本以上加上注解
        public void goBack() {
           finish();
        }
    }

    /**
     * Returns the "token" preference only while StringUtils.isSameOrigin accepts currentUrl
     * against startUrl. Otherwise it returns null, so a page the WebView has navigated to on
     * another origin gets nothing.
     */
    class TokenBridge{
        @JavascriptInterface //sdk17版本以上加上注解
        public String getToken() {
            if (!StringUtils.isSameOrigin(startUrl, currentUrl)) {
                return null;
            }
            return SharedPrefs.getString("token");

        }
    }

    /**
     * Has the same effect as BackBridge.goBack and closes the activity; it is exposed under a
     * second JavaScript name.
     */
    class AppBackBridge{
        @JavascriptInterface //sdk17版本以上加上注解
        public void goAppBack() {
            finish();

        }
    }

    /**
     * Registered as "ActiveXObject"; its methods let the page control the title bar and open
     * native screens.
     */
    class NavigationBridge {
        @JavascriptInterface //sdk17版本以上加上注解
        public void toRegister() {
            // Opening the login screen is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavigationUtils.login(activity);
                }
            });

        }

        @JavascriptInterface
        public String getFirstId() {
            // Returns the "productid" extra as it was received, which may be null.
            return productId;
        }

        /**
         * 控制标题栏显示：-1隐藏标题和菜单，0只显示标题，1显示标题和菜单
         *
         * @param visible
         */
        @JavascriptInterface //sdk17版本以上加上注解
        public void showTitleBar(final int visible) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Values other than -1, 0 and 1 leave both views unchanged.
                    switch (visible) {
                        case 0:
                            rlTitle.setVisibility(View.VISIBLE);
                            rlttip.setVisibility(View.GONE);
                            break;
                        case 1:
                            rlTitle.setVisibility(View.VISIBLE);
                            rlttip.setVisibility(View.VISIBLE);
                            // Each call with 1 sets a new click listener that replaces the
                            // previous one; the listener opens the menu popup anchored at rlttip.
                            rlttip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showMenuPopup(view);
                                }
                            });

                            break;
                        case -1:
                            rlTitle.setVisibility(View.GONE);
                            rlttip.setVisibility(View.GONE);
                            break;
                    }
                }
            });

        }

        /**
         * 修改标题名称
         *
         * @param titleName
         */
        @JavascriptInterface //sdk17版本以上加上注解
        public void changeTitleName(final String titleName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvH5Title.setText(titleName);
                }
            });
        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void getBarrow(final String colorStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The icons are swapped before the colour is parsed, so the swap takes effect
                    // even when the colour string is bad.
                    ivTitle1.setVisibility(View.GONE);
                    ivTitle2.setVisibility(View.VISIBLE);
                    try {
                        // Color.parseColor accepts forms such as "#FF0000" (opaque red) or
                        // "#80FF0000" (half-transparent red). Any other string throws
                        // IllegalArgumentException, which is logged, and the background is left as
                        // it was.
                        ivTitle2.setBackgroundColor(Color.parseColor(colorStr));
                    } catch (IllegalArgumentException e) {
                        Log.d(TAG, "color:" + colorStr);
                    }
                }
            });
        }

        //跳转到具体页面

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpDetail(String params) {
            // The raw params string is passed to ProductNavigator without any parsing here.
            ProductNavigator.openProductDetail(ShopWebViewActivity.this, params);
        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpShop(String params) {
            Intent intentStore = new Intent(ShopWebViewActivity.this, StoreActivity.class);
            // The page's string is passed unchanged as the merchantId extra.
            intentStore.putExtra("merchantId", params);
            startActivity(intentStore);
        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpProduct(String params) {
            Intent intent = new Intent(activity, GoodsListActivity.class);
            intent.putExtra("type", 6);
            // params must be a decimal integer: "12" gives categoryId 12L, while a non-numeric
            // string throws NumberFormatException from Long.valueOf before any screen opens.
            intent.putExtra("categoryId", Long.valueOf(params));
            activity.startActivity(intent);
        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpIndex() {
            Intent intent = new Intent(ShopWebViewActivity.this, MainPageHeadV3Activity.class);
            startActivity(intent);
            // The zero animations make the switch to the main page instant, and finish() removes
            // this screen from the back stack.
            overridePendingTransition(0, 0);
            finish();

        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpSearch(String params) {
            Gson gson = new Gson();
            // params is parsed as a JSON string, so the page sends "\"15\"" and the search screen
            // receives "15" as categoryId.
            String categoryId = gson.fromJson(params, new String().getClass());
            Intent intent = new Intent(ShopWebViewActivity.this, SearchNewActivity.class);
            intent.putExtra("isChildShoppingMall", true);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);

        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpAttention() {
            Intent intent = new Intent(ShopWebViewActivity.this, AttentionProductActivity.class);
            startActivity(intent);

        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpHistory() {//浏览记录
            startActivity(new Intent(ShopWebViewActivity.this, BrowseRecordActivity.class));
        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void jumpCard() {//购物车
            startActivity(new Intent(ShopWebViewActivity.this, ShopCarV3Activity.class));
        }
    }

    @Override
    protected int getExtraLayoutId() {
        // Supplies this screen's layout, which holds the title bar views and the WebView bound
        // above.
        return R.layout.acticity_h5_browser;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * The title bar's back button does not close the screen. It asks the page to run its
     * callJsBack function, and the page can then close the screen through the back or
     * hBayAndroidAppBack bridges.
     */
    @OnClick({R.id.rl_aboutmine_back})
    public void onViewClicked() {
        webview.loadUrl("javascript:callJsBack()");//这是js内部方法
    }
    private void showMenuPopup(View attachViewAccount) {
        // Builds and shows a menu of five entries next to the given view.
        final View menuView = LayoutInflater.from(ShopWebViewActivity.this).inflate(R.layout.popwindow_goods_detail,
                null);
        // The last argument makes the popup focusable, so it takes touches and key events while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(menuView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;

            }

        });
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int attachViewAccountHeight = attachViewAccount.getHeight();
        int[] location = new int[2];
        attachViewAccount.getLocationOnScreen(location);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(attachViewAccount, Gravity.NO_GRAVITY, location[0] + attachViewAccount.getWidth(),
                location[1] + attachViewAccount.getHeight());
        popupWindow.showAsDropDown(attachViewAccount);
        LinearLayout center = (LinearLayout) menuView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout home = (LinearLayout) menuView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout search = (LinearLayout) menuView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout attention = (LinearLayout) menuView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout brow = (LinearLayout) menuView.findViewById(R.id.ll_goodsdetial_brow);

        // The center, attention and history entries first check login. A logged-in user gets the
        // screen and the popup is dismissed; otherwise the login screen opens and the popup stays.
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ShopWebViewActivity.this, NewCenterActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
        // Home and search open without a login check; only search dismisses the popup.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopWebViewActivity.this, SearchActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ShopWebViewActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }

            }
        });
        brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ShopWebViewActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
    }
}
