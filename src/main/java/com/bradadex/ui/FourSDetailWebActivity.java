/*
 * Shows one or more web pages in a bridged WebView, using a tab bar when the launching Intent
 * supplies several titles. initTab reads two parallel lists from the Intent, tab titles and URLs.
 * Choosing a tab loads the matching URL and title. The page calls the "submitFromWeb" bridge
 * handler with JSON. Its numeric param becomes a Message code that MyHandler turns into the launch
 * of a native screen. The back button closes the screen on the tab's own URL and otherwise goes
 * back one page in the WebView.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.util.LogUtils;

import java.util.List;

public class FourSDetailWebActivity extends AppCompatActivity implements View.OnClickListener,MyWebViewClient.LoadJSurl{


    private TextView tvTitle;

    private RelativeLayout rlBack;
    private BridgeWebView webView;
    private MyWebViewClient myWebViewClient;
    private TabLayout tab_web;
    /**
     * Parallel to urlList: entry i is the title for urlList entry i, and both are indexed by tab
     * position.
     */
    private List<String> tabList = null;
    private List<String> urlList = null;
    /**
     * The URL of the selected tab. onClick compares the WebView's original URL against it to
     * decide between finishing and going back.
     */
    private String currentUrl = "";
    private MyHandler myHandler = new MyHandler();
    /**
     * The tab to open first, from the Intent's "position" extra, with 0 as the default.
     */
    private int currentPos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_sdetail_web);
        // initWebView runs before initTab, so the client and the bridge handler are in place
        // before the first loadUrl.
        initViews();

    }


    private void initViews(){
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tab_web = (TabLayout) findViewById(R.id.tab_web);
        webView = (BridgeWebView) findViewById(R.id.webView);

        rlBack.setOnClickListener(this);
        initWebView();
        initTab();
    }

    private void initTab() {
        tabList = getIntent().getStringArrayListExtra("tabList");
        urlList = getIntent().getStringArrayListExtra("urlList");
        if(tabList == null){
            return;
        }
        // With one entry the tab bar is hidden and the title is taken from that entry.
        if(tabList.size() == 1){
            tab_web.setVisibility(View.GONE);
            currentUrl = urlList.get(0);
            tvTitle.setText(tabList.get(0));
        }else if(tabList.size() > 1){
            tab_web.setVisibility(View.VISIBLE);
            for(int i = 0; i < tabList.size(); i++){
                tab_web.addTab(tab_web.newTab().setText(tabList.get(i)));
            }
            currentUrl = urlList.get(0);
            // The listener is added after the tabs. TabLayout auto-selects the first tab as it is
            // added, and that selection produces no callback.
            tab_web.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    currentUrl = urlList.get(tab.getPosition());
                    tvTitle.setText(tabList.get(tab.getPosition()));
                    webView.loadUrl(urlList.get(tab.getPosition()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            currentPos = getIntent().getIntExtra("position", 0);
            tab_web.getTabAt(currentPos).select();
        }

        webView.loadUrl(currentUrl);
    }

    private void initWebView() {
        // The client receives this activity as its LoadJSurl callback. finishurl and startintent
        // are empty here.
        myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);
        // Every openFileChooser overload forwards to the one-argument version, which does nothing
        // with the callback.
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {

            }
        });
        // true also clears the on-disk cache files, so pages are fetched fresh.
        webView.clearCache(true);
        // "submitFromWeb" is the name the page must use when it calls the bridge.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("registerHandler", data + "--");
                if (!TextUtils.isEmpty(data)) {
                    // The JSON is mapped onto WebViewJsBean fields. Its param and vin are read
                    // later.
                    WebViewJsBean bean=new Gson().fromJson(data,WebViewJsBean.class);
                    if (bean!=null) {
                        // The page's param must be a numeric string; any other value is ignored.
                        // It becomes msg.what for MyHandler.
                        try {
                            // For example, a param of "52" becomes msg.what 52. The bean travels
                            // as msg.obj so MyHandler can read vin.
                            Message msg=myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                            msg.obj=bean;
                            myHandler.sendMessage(msg);
                        } catch (NumberFormatException e) {
                            LogUtils.log("registerHandler", "param not numeric--");
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                if(webView != null){
                    // Being on the tab's own URL counts as the start of this screen's history, so
                    // the screen closes instead of going back.
                    if(webView.getOriginalUrl() != null && webView.getOriginalUrl().equals(currentUrl)){
                        finish();
                    }else{
                        webView.goBack();
                    }
                }else{
                    finish();
                }

                break;
        }
    }

    @Override
    public void finishurl(String url) {

    }

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so
     * messages are handled on the main looper. Codes other than 51, 52, 53 and 55 are ignored.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Opens NewPagesThreeActivity on its first position, adding the page's vin only
                // when it is non-empty.
                case 55:

                    WebViewJsBean bean = (WebViewJsBean) msg.obj;
                    Intent intentThree=new Intent();
                    intentThree.setClass(FourSDetailWebActivity.this, NewPagesThreeActivity.class);
                    if (!TextUtils.isEmpty(bean.getVin())) {
                        intentThree.putExtra("vin",bean.getVin());
                    }
                    intentThree.putExtra("selectposition", 0);
                    startActivity(intentThree);
                    break;
                case 51:

                    //车辆档案
                    Intent intent=new Intent();
                    intent.setClass(FourSDetailWebActivity.this,VehiclearchivesAct.class);
                    startActivity(intent);

                    break;
                // Opens MyVipReactActivity with the fixed typepage "1040".
                case 52:
                    Intent intentfasttre=new Intent(FourSDetailWebActivity.this,MyVipReactActivity.class);
                    intentfasttre.putExtra("typepage","1040");
                    startActivity(intentfasttre);
                    break;

                // Opens NewPagesThreeActivity on position 1 without a vin.
                case 53:
                    Intent intentMyCar=new Intent();
                    intentMyCar.setClass(FourSDetailWebActivity.this,NewPagesThreeActivity.class);
                    intentMyCar.putExtra("selectposition",1);
                    startActivity(intentMyCar);
                    break;
            }
        }
    }

    @Override
    public void startintent(Intent intent) {

    }
}
