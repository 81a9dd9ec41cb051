/*
 * Shows the personal center as a web page inside the fragment. A WebView with JavaScript and DOM
 * storage loads the page for the saved token. When the NativeBridge hands a token back, it is
 * pushed into the page through the page's setToken function.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.bridge.NativeBridge;
import com.dalvilin.store.libcommon.toast.SharedPrefs;

/**
 * 个人中心 H5 页：WebView 加载 myIndex 页面，页面通过 FYNative（NativeBridge）按路由路径打开原生页面。
 */
public class MineH5Fragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new NativeBridge(getActivity(), code -> {
            // The null check covers bridge callbacks that arrive after onDestroyView has cleared
            // webView.
            if (webView != null && code != null) {
                webView.loadUrl("javascript:setToken('" + code + "')");
            }
        }), "FYNative");
        webView.loadUrl(ApiUrls.getMyIndexUrl(SharedPrefs.getString("token")));
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed and its reference dropped along with the view. onCreateView
        // builds a fresh one next time.
        webView.destroy();
        webView = null;
    }
}
