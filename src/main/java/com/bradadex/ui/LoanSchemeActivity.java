/*
 * Shows the loan scheme page in a bridge-enabled WebView for the car id passed in the intent, with
 * the app's login values added to the URL. The page sends data through the "submitFromWeb" bridge
 * handler, which parses it as JSON into a WebViewJsBean and posts it to MyHandler, with the bean's
 * param as the message code and the bean itself attached. ButterKnife binding has to come before
 * initViews, because initViews uses the bound web view.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.LogUtils;

/**
 * 分期配置
 */
public class LoanSchemeActivity extends AppCompatActivity implements MyWebViewClient.LoadJSurl{
    //分期配置
    @Bind(R.id.webView)
    BridgeWebView webView;
    //返回
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    private MyWebViewClient myWebViewClient;
    private String carId;
    /**
     * The handler is created while the activity is constructed, so it is tied to the main thread's
     * looper and handles bridge messages on the UI thread.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_scheme);
        // The bound fields stay null until this call, so it must come before initViews.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The "carId" extra is placed directly into the page URL.
        carId = getIntent().getStringExtra("carId");
        myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }
        });

        // Passing true clears the disk cache as well as the memory cache, so the page is loaded
        // fresh.
        webView.clearCache(true);
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("data==",data);
                if (!TextUtils.isEmpty(data)){
                    Gson gson = new Gson();
                    WebViewJsBean webViewJsBean = gson.fromJson(data,WebViewJsBean.class);
                    if (webViewJsBean!= null){
                        // The bean's param is converted to an int and becomes the message's what
                        // value, with the whole bean carried in obj.
                        Message message = myHandler.obtainMessage(Integer.valueOf(webViewJsBean.getParam()));
                        message.obj = webViewJsBean;
                        myHandler.sendMessage(message);
                    }
                }
            }

        });
        //加载链接
        webView.loadUrl(SystemConstant.LOAN_SCHEME+ carId+"&appmobile="+BradaDexApplication.appmobile+"&apptoken="+BradaDexApplication.apptoken);
    }

    @Override
    public void finishurl(String url) {

    }

    @Override
    public void startintent(Intent intent) {

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives the messages posted by the "submitFromWeb" handler; message.what carries the page's
     * param value.
     */
    class MyHandler extends Handler{
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
        }
    }

}
