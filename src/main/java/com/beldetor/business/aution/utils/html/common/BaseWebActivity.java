/*
 * Base activity for auction H5 pages. Subclasses assign webView, and optionally progressBar, and
 * then call initWebView. That call enables JavaScript and DOM storage, installs a chrome client
 * that drives the progress bar and forwards titles, and installs a BaseWebViewClient that calls
 * back into onPageFinished. onDestroy stops and destroys the WebView.
 */
package com.beldetor.business.aution.utils.html.common;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 显示拍卖 H5 页面的基类。子类在布局里找到 webView 和 progressBar 后调用 initWebView()，
 * 再设置自己的 BaseWebViewClient 并 loadUrl。页面标题和加载完成分别回调 onReceivedTitle、onPageFinished。
 */
public class BaseWebActivity extends AppCompatActivity {
    protected WebView webView;
    protected ProgressBar progressBar;

    /**
     * webView must be assigned before this call, or getSettings throws a NullPointerException. The
     * page client captures progressBar here, so a bar assigned later is driven only by the
     * progress updates and not by page start and finish.
     */
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Hidden once progress reaches 100 and shown for any lower value.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                BaseWebActivity.this.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new BaseWebViewClient(this, progressBar));
    }

    /** 页面标题 */
    public void onReceivedTitle(WebView view, String title) {
    }

    /** 页面加载完成 */
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    protected void onDestroy() {
        // The null check lets subclasses that never set a WebView finish normally. stopLoading
        // runs before destroy to halt pending loads.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
