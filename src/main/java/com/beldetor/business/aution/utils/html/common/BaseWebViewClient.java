/*
 * WebViewClient for auction H5 pages. It keeps http and https navigation inside the WebView and
 * hands other schemes to the system as ACTION_VIEW intents. It shows the loading view while a page
 * loads and hides it when the page finishes. When the host is a BaseWebActivity, it forwards
 * onPageFinished to that activity.
 */
package com.beldetor.business.aution.utils.html.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 拍卖 H5 页面的 WebViewClient：加载时显示进度条；http/https 地址在 WebView 里打开，
 * 其他地址(如 tel:)交给系统；页面加载完时通知 BaseWebActivity.onPageFinished。
 */
public class BaseWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected final ProgressBar loadingView;

    public BaseWebViewClient(Activity activity, ProgressBar loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // 没有能打开的应用时不处理
        }
        // Returns true even when no app handled the intent, so the WebView does not try to load a
        // scheme such as tel: itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Null when the activity had no progress bar; page loads then show no indicator.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Lets BaseWebActivity subclasses react to page completion without installing their own
        // client.
        if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).onPageFinished(view, url);
        }
    }
}
