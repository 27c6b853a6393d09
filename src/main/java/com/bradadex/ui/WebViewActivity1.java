/*
 * Shows a web page in a WebView, with a back button that finishes the activity. The title and URL
 * come from the launching intent's "title" and "url" extras, with fixed fallbacks when either is
 * missing or empty. A progress dialog appears on creation and is dismissed when a page finishes or
 * a link is followed. JavaScript is on, caching is off, and this activity is registered with the
 * page under the name "javatojs".
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class WebViewActivity1 extends BaseActivity implements
		View.OnClickListener {

	LinearLayout houtui_layout;
	RelativeLayout daohang_layout;
	WebView webView;
	TextView title;
	ProgressDialog pd = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);

		daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);
		// INVISIBLE hides the bar but keeps its space in the layout.
		daohang_layout.setVisibility(View.INVISIBLE);

		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载界面请稍后...");
		pd.show();
		title = (TextView) findViewById(R.id.title);
		String tit = getIntent().getStringExtra("title");
		if (tit == null || tit.equals("")) {
			title.setText("浏览器");
		} else {
			title.setText(tit);
		}
		String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); // 可用JS
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用网页缓存
		// Passing true also clears cached files on disk, not just the in-memory cache.
		webView.clearCache(true);

		webView.addJavascriptInterface(this, "javatojs");

		if (url == null || url.equals("")) {
			webView.loadUrl("http://www.carsite.example/");
		} else {
			webView.loadUrl(url);
		}
		// 网页跳转到另一网页
		webView.setWebViewClient(new WebViewClient() {

			// Loads every followed link in this same WebView and returns true, so navigation stays
			// inside the app instead of opening another browser.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (pd != null) {
					pd.dismiss();
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (pd != null) {
					pd.dismiss();
				}
			}
		});
	}

	/**
	 * Posts to the WebView's thread, because the WebView must be driven from the UI thread. It
	 * then runs the page's own toggleAd function.
	 */
	public void Callfunction() {
		webView.post(new Runnable() {

			@Override
			public void run() {
				// call javascript function
				webView.loadUrl("javascript: toggleAd()");
			}
		});
	}

	/**
	 * Always returns "true".
	 */
	public String getSize() {

		String s = "true";

		return s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		default:
			break;
		}

	}
}
