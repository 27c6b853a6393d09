/*
 * Routes WebView navigation for a BridgeWebView. Bridge-protocol URLs are consumed and passed to
 * the attached view. http and https pages load normally. Any other scheme is wrapped in an
 * ACTION_VIEW intent and handed to the host. After each page load, the view's own onPageFinished
 * runs first and then the host's finishurl callback.
 */
package com.bradadex.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * BridgeWebView 的 WebViewClient：处理桥接协议的 yy:// 地址，页面加载完注入桥接脚本，
 * 其他非 http(s) 地址（tel:、weixin:// 等）交给 LoadJSurl.startintent 打开。
 */
public class MyWebViewClient extends WebViewClient {

    /** 页面的宿主（Activity/Fragment）实现 */
    public interface LoadJSurl {
        /** 页面加载完成 */
        void finishurl(String url);

        /** 打开外部应用的 Intent */
        default void startintent(Intent intent) {
        }
    }

    private final LoadJSurl loadJSurl;
    /**
     * Set only through setweb and null until then; in that state bridge URLs are still consumed
     * but have no effect.
     */
    private BridgeWebView webView;

    public MyWebViewClient(LoadJSurl loadJSurl) {
        this.loadJSurl = loadJSurl;
    }

    /**
     * The context argument is ignored, so this behaves exactly like the one-argument constructor.
     */
    public MyWebViewClient(Context context, LoadJSurl loadJSurl) {
        this(loadJSurl);
    }

    public void setweb(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        // Tested before YY_SCHEMA, so a URL matching both prefixes is treated as returned data
        // rather than as a queue flush.
        if (url.startsWith(BridgeUtil.YY_RETURN_DATA)) {
            if (webView != null) {
                webView.handlerReturnData(url);
            }
            return true;
        }
        if (url.startsWith(BridgeUtil.YY_SCHEMA)) {
            if (webView != null) {
                webView.flushMessageQueue();
            }
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Returning true below keeps the WebView from loading the scheme itself. With a null host
        // the URL is simply dropped, and startintent's default body does nothing, so hosts that
        // don't override it open nothing.
        if (loadJSurl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loadJSurl.startintent(intent);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onPageFinished();
        }
        if (loadJSurl != null) {
            loadJSurl.finishurl(url);
        }
    }
}
