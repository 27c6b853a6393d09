/*
 * Shows the result of an insurance search for one order inside a fragment. newInstance stores the
 * order id in the arguments, onCreate reads it back, and onCreateView binds the views and calls
 * initViews. initViews sets up the bridge web view and, when an id is present, requests the order
 * detail. The response is parsed on the UI thread: a non-empty policy id hides the no-data layout
 * and loads the claim detail page in the web view, otherwise the no-data layout is shown. Messages
 * sent from the page through the submitFromWeb bridge handler are posted to myHandler.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * create an instance of this fragment.
 */
public class InsuranceSearchResultFragment extends Fragment implements MyWebViewClient.LoadJSurl {
    /**
     * Created in initViews with this fragment as its LoadJSurl listener, so startintent and
     * finishurl below are its callbacks.
     */
    private MyWebViewClient myWebViewClient;
    BridgeWebView webView;

    TextView tvSearchOrder;
    RecyclerView recyclerRecommendCar;
    NestedScrollView scrollviewSuccess;
    ImageView nodata;
    TextView tvNodataText;
    TextView tvButton;
    RelativeLayout rl_no_data;
    /**
     * Argument key under which newInstance stores the order id; onCreate reads it back with the
     * same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Order id whose detail is fetched; it stays null when the fragment was built without
     * arguments, and then no request is made.
     */
    private String orderId;

    public InsuranceSearchResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment InsuranceSearchResultFragment.
     */
    public static InsuranceSearchResultFragment newInstance(String param1) {
        InsuranceSearchResultFragment fragment = new InsuranceSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insurance_search_result, container, false);
        // Binding must come before initViews, which reads tvNodataText and webView right away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Created with the no-argument Handler constructor when the fragment is constructed, so it
     * delivers messages on the Looper of that thread.
     */
    private InsuranceSearchResultFragment.MyHandler myHandler = new InsuranceSearchResultFragment.MyHandler();

    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;


    private void initViews(){
        tvNodataText.setText("暂无查询订单");
        myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);

        webView.setDefaultHandler(new DefaultHandler());
        // The openFileChooser overloads taking an accept type, or an accept type and capture, both
        // forward to the single-argument one, which is empty, so a file request from the page gets
        // no file back.
        webView
                .setWebChromeClient(new WebChromeClient() {
                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                        openFileChooser(valueCallback);
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                                String capture) {
                        openFileChooser(valueCallback);
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback) {

                    }
                });
        // Passing true clears the disk cache as well as the memory cache, so the claim page is
        // fetched afresh.
        webView.clearCache(true);
        // Pages call submitFromWeb with JSON for a WebViewJsBean; empty data is ignored.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("data==", data);
                if (!TextUtils.isEmpty(data)) {
                    WebViewJsBean webViewJsBean = new Gson().fromJson(
                            data, WebViewJsBean.class);
                    if (webViewJsBean != null) {
                        // The bean's param string becomes the message code, so it must be an
                        // integer string: "3" gives what = 3, while a non-numeric value makes
                        // Integer.valueOf throw NumberFormatException.
                        Message message = myHandler.obtainMessage(Integer.valueOf(webViewJsBean.getParam()));
                        message.obj = webViewJsBean;
                        myHandler.sendMessage(message);
                    }
                }
            }
        });
        // Without an order id nothing is fetched and the layout stays as inflated.
        if(!TextUtils.isEmpty(orderId)){
            getComprehensiveOrderDetail(orderId);
        }
    }

    /**
     * Its switch has only a default case, so every message from the bridge is received and then
     * ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a response that arrives later sees rl_no_data as null and stops
        // before touching them.
        ButterKnife.unbind(this);
    }

    /**
     * LoadJSurl callbacks from myWebViewClient; both bodies are empty, so intents and finished
     * URLs it reports are not acted on.
     */
    @Override
    public void startintent(Intent intent) {
    }

    @Override
    public void finishurl(String url) {

    }

    public void onViewClicked(){
        startActivity(new Intent(getContext(),NewInsuranceHistoryActivity.class));
    }


    private void getComprehensiveOrderDetail(String orderId) {
        // Query parameters are the app's mobile and token from BradaDexApplication plus the order
        // id, sent with GET.
        Map<String,String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken",BradaDexApplication.apptoken);
        map.put("id",orderId);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    // executeSuccess and executeFailure are empty, so a failed request leaves the
                    // screen as inflated, with no message.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        // Drops a response that arrives after the fragment has been removed from
                        // its activity.
                        if (!isAdded()){
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)){
                                    return;
                                }
                                ComprehensiveSearchDetailInfoBean detailInfoBean = new Gson().fromJson(result,ComprehensiveSearchDetailInfoBean.class);
                                // Only a message of exactly "success" counts; a missing order or
                                // an empty orderInfo ends processing with the view unchanged.
                                if (detailInfoBean != null && "success".equals(detailInfoBean.getMessage())){
                                    if (detailInfoBean.getOrder() == null){
                                        return;
                                    }
                                    if (TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())){
                                        return;
                                    }
                                    // orderInfo is JSON nested as a string with escaped quotes.
                                    // When still escaped, it is read as a JSON string literal, so
                                    // {\"a\":1} becomes {"a":1} and escapes inside values stay valid.
                                    String orderInfo = detailInfoBean.getOrder().getOrderInfo().trim();
                                    if (orderInfo.startsWith("{\\\"")){
                                        orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                    }
                                    orderInfoBean = new Gson().fromJson(orderInfo,ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                    if (orderInfoBean == null){
                                        return;
                                    }
                                    // rl_no_data is null once onDestroyView has unbound the views,
                                    // which also means webView is null, so this one check guards
                                    // both.
                                    if (rl_no_data == null){
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(orderInfoBean.getInsurancePolicyId())){
                                        rl_no_data.setVisibility(View.GONE);
                                        // For policy id P1 the URL is CLAIM_DETAIL +
                                        // "?&details=P1&appmobile=" + mobile + "&apptoken=" +
                                        // token; the log on the next line leaves out the two
                                        // credentials.
                                        webView.loadUrl(SystemConstant.CLAIM_DETAIL
                                                + "?&details=" + orderInfoBean.getInsurancePolicyId() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                                        LogUtils.log("url==" ,SystemConstant.CLAIM_DETAIL
                                                + "?&details=" + orderInfoBean.getInsurancePolicyId());
                                    }else{
                                        // An order with no policy id shows the no-data layout
                                        // instead.
                                        rl_no_data.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        });

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }
}
