package com.beldetor.business.aution.activity.auction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.statusbar.ActivityUtils;
import com.beldetor.business.aution.utils.PublicInitDataUtils;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.utils.html.common.BaseWebActivity;
import com.beldetor.business.aution.utils.html.common.BaseWebViewClient;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

/**
 * 拍卖主页面
 */
public class CWAuctionSessionActivity extends BaseWebActivity {

    /**
     * Kept so onPageFinished can set the title once each page has loaded.
     */
    private TitleBar titleBarHelper;

    private BroadcastReceiver networkReceiver;

    private String url = "";
    private String title = "";
    private boolean hideTitle;
    /**
     * When true, the next onResume skips reconnecting and then clears the flag.
     */
    private boolean skipReload = false;
    /**
     * When true, the next connectivity broadcast is ignored and then the flag is cleared.
     */
    private boolean ignoreNetworkChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//防止软键盘挡着输入框
        setContentView(R.layout.cw_activity_common_web);
        ActivityUtils.setStatusBarColor(this, -1);
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            // Defaults to false when the extra is missing.
            hideTitle = intent.getBooleanExtra("isGoneTitle", false);
        }

        if (hideTitle) {
            findViewById(R.id.layoutTitle).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTitle).setVisibility(View.VISIBLE);
        }
        // This runs after the branch above, so layoutTitle ends up GONE in every case.
        findViewById(R.id.layoutTitle).setVisibility(View.GONE);

        //禁止自动重连
        skipReload = true;
        ignoreNetworkChange = true;
        registerNetworkReceiver();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        titleBarHelper = new TitleBar(this);
        titleBarHelper.setTitleAndBack("", true);
        // With no "url" extra, the session list page for the current institution is loaded. Both
        // branches of isProductions make the same call.
        if (TextUtils.isEmpty(url)) {
            if(PublicInitDataUtils.isProductions){
                url = PublicInitDataUtils.getSeessionListPage( this, AccountHolder.getInstitutionId( this));
            }else{
                url = PublicInitDataUtils.getSeessionListPage( this, AccountHolder.getInstitutionId( this));
            }
        }
        loadUrl(url);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // With no "title" extra, the title bar shows the loaded page's URL.
        if (StringHelper.isNotEmpty(this.title))
            titleBarHelper.setTitle(this.title);
        else {
            titleBarHelper.setTitle(url);

        }
    }

    private void loadUrl(String url) {
        initWebView();
        // Set after initWebView, so this client is the one in effect for the load below.
        webView.setWebViewClient(new UrlInterceptClient(this, progressBar));
        webView.loadUrl(url);
    }

    private class UrlInterceptClient extends BaseWebViewClient {

        public UrlInterceptClient(Activity activity, ProgressBar loadingView) {
            super(activity, loadingView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A back link with "=kickoff" shows the session-expired dialog and closes with -10010.
            // Any other back link steps back in the web history, or closes the activity when there
            // is none.
            if (url.startsWith("beldetor://go?back") || url.startsWith("beldetor://go?back")) {
                if (url.startsWith("beldetor://go?back=kickoff")) {//被踢回首页(表示被其他设备登录踢下来)
                    StringHelper.showDialog(CWAuctionSessionActivity.this, NetErrorCode.CWNetErrorCodeSessionExpired.getMessage(), new StringHelper.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            setResult(-10010);
                            finish();
                        }
                    });
                } else {
                    if (webView.canGoBack()) webView.goBack();
                    else finish();
                }
            } else if (url.startsWith("beldetor://go?page=")) {
                Uri uri = Uri.parse(url.replace("#", "&"));
                // Lowercased so that page names match regardless of case; each constant below is
                // lowercased too, so "myAuction" is compared as "myauction".
                String pageName = StringHelper.toSafeString(uri.getQueryParameter("page")).toLowerCase();

                if ("groupdetailspage".toLowerCase().equals(pageName)) {//打开拍卖详情
                    // The split is made on the raw URL, which is not lowercased.
                    // "page=GroupDetailsPage" passes the check above, but split finds no match, ps
                    // has one element and nothing opens. Everything after "url=", including
                    // further '&' parts, becomes the nested URL.
                    String[] ps = uri.toString().split("groupdetailspage&url=");
                    if (ps.length > 1) {
                        Intent intent = new Intent(CWAuctionSessionActivity.this, CWAuctionSessionActivity.class);
                        intent.putExtra("url", ps[1]);
                        intent.putExtra("isGoneTitle", false);
                        // A -10010 result from this nested page is passed up in onActivityResult.
                        startActivityForResult(intent, 10003);
                    }
                } else if ("myAuction".toLowerCase().equals(pageName)) {
                    //跳转到我的拍卖//已中标车辆列表
                    PublicInitDataUtils.toUserCarListForResult(CWAuctionSessionActivity.this,2);

                } else if ("myCollection".toLowerCase().equals(pageName)) {
                    //跳转到我的收藏//收藏的车辆列表
                    PublicInitDataUtils.toUserCarListForResult(CWAuctionSessionActivity.this,0);

                } else if ("myBidPrice".toLowerCase().equals(pageName)) {
                    //跳转到我的出价记录//参与出价的车辆列表
                    PublicInitDataUtils.toUserCarListForResult(CWAuctionSessionActivity.this,1);

                } else if ("huaxiabid".toLowerCase().equals(pageName)) { //主动触发投标
                    // With no listener set, the bid link is still consumed but does nothing.
                    if (PublicInitDataUtils.getOnActionListenerOfHX() != null) {
                        // The "flag" parameter carries the auction item id passed to the listener.
                        String auctionItemID = uri.getQueryParameter("flag");
                        PublicInitDataUtils.getOnActionListenerOfHX().onClickBidListener(CWAuctionSessionActivity.this, findViewById(R.id.llRoot), auctionItemID);
                    }
                }
            } else
                return super.shouldOverrideUrlLoading(view, url);
            // Every beldetor link is consumed here so the WebView never tries to load it. Other
            // URLs go to BaseWebViewClient.
            return true;
        }
    }

    /**
     * 接收处理其他Activity的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing -10010 on makes each stacked session page close in turn, back to the one that
        // opened the first.
        if (resultCode == -10010)//登录失效，关闭页面并传回结果
        {
            setResult(-10010);
            finish();
        }
    }


    private void registerNetworkReceiver() {
        // Guards against registering a second receiver.
        if (networkReceiver != null) return;

        Log.i("H5Web", "initReceiver");
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The other registered actions also reach onReceive but fall through without
                // effect, and they do not clear ignoreNetworkChange.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!ignoreNetworkChange) {//是否忽略本次网络变化
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                        // A network that is present and available triggers a reconnect; no network
                        // closes the socket.
                        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                            Log.i("H5Web", activeNetInfo.getType() + "::" + activeNetInfo.getTypeName());
                            connectWebSocket();
                        } else {
                            closeWebSocket();
                        }
                    }
                    //只忽略一次网络变化
                    ignoreNetworkChange = false;
                }
            }
        };
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        mIntentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        mIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        mIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, mIntentFilter);
    }

    /**
     * 如果需要则重连
     */
    public void reloadIfNeeded() {
        // Right after onCreate this skips a reconnect. Later resumes reconnect, because onPause
        // closed the socket.
        if (!skipReload) {
            connectWebSocket();
        }
        skipReload = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The socket is closed on both pause and stop, so it is never left open while the page is
        // hidden.
        closeWebSocket();
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeWebSocket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only registered once, in onCreate, so one unregister matches it.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }


    private void connectWebSocket() {
        if (webView != null) {
            Log.i("H5Web", "h5WConnect");
            // Runs the page's own hybrid.wsConnect, which must be defined by the loaded page for
            // anything to happen.
            webView.loadUrl("javascript: hybrid.wsConnect()");
        }
    }

    private void closeWebSocket() {
        if (webView != null) {
            Log.i("H5Web", "h5WSClose");
            webView.loadUrl("javascript: hybrid.wsClose()");
        }
    }

}
