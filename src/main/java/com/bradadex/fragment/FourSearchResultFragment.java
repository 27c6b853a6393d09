/*
 * Shows the result of a 4S-store query tied to a comprehensive-search order. When the view is
 * created, it sets up the bridge web view and, if an order id was passed in, requests the order
 * detail. The 4S order id found in that detail is kept in foursId and used to request the query
 * state. That state either shows a pending panel or loads a success or failure page into the web
 * view. Clicking tv_watch sends a reminder for the same foursId and checks the state again on
 * success, while pages can call submitFromWeb, whose param MyHandler turns into screen launches.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.model.FoursOrderStateBean;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.NewPagesTwoActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4S店查询结果
 * Use the {@link FourSearchResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FourSearchResultFragment extends Fragment implements MyWebViewClient.LoadJSurl {
    /**
     * 综合查询订单id
     */
    private String orderId;
    /**
     * These view fields are set by ButterKnife.bind in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView, so they are only usable between those two calls; the
     * network callbacks null-check them for that reason.
     */
    @Bind(R.id.webView)
    BridgeWebView webView;
    private MyWebViewClient myWebViewClient;
    @Bind(R.id.rl_order_submit_state)
    RelativeLayout rl_order_submit_state;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.tv_nodata_text)
    TextView tv_nodata_text;

    /**
     * Stays null until the order detail returns a non-empty 4S order id; refreshData, the state
     * display URLs and the reminder click all read it.
     */
    private String foursId;
    /**
     * Holds the last parsed order info; only its 4S order id is read in this class.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment; bridge messages are handled there.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Only ARG_PARAM1 is written and read in this class; it carries the order id from newInstance
     * to onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public FourSearchResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FourSearchResultFragment.
     */
    public static FourSearchResultFragment newInstance(String orderId) {
        // The id travels in the arguments Bundle instead of a field because the framework restores
        // arguments when it recreates the fragment.
        FourSearchResultFragment fragment = new FourSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderId stays null, and initViews then skips the detail request,
        // leaving the panels as the layout defines them.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_four_search_result, container, false);
        // Binding has to come before initViews, which reads tv_nodata_text and webView right away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        tv_nodata_text.setText("暂无查询订单");
        // This fragment is the LoadJSurl callback, and its finishurl and startintent bodies are
        // empty, so those calls have no effect here.
        myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);
        webView.setDefaultHandler(new DefaultHandler());
        // The three- and two-argument file-chooser overloads both forward to the one-argument
        // form, so every variant ends in the same method.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        // Passing true also drops the disk cache, so pages are fetched again rather than served
        // from earlier loads.
        webView.clearCache(true);
        // Pages send a JSON payload here; its param is parsed as an integer and becomes the
        // message code for MyHandler. For example, a param of "53" yields msg.what 53, which opens
        // NewPagesThreeActivity with selectposition 1. The CallBackFunction is never invoked, so
        // the page receives no reply.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("data==", data);
                if (!TextUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    WebViewJsBean jsBean = gson.fromJson(data, WebViewJsBean.class);
                    if (jsBean != null) {
                        // A missing or non-numeric param makes Integer.valueOf throw
                        // NumberFormatException before any message is sent.
                        Message msg = myHandler.obtainMessage(Integer.valueOf(jsBean.getParam()));
                        // The whole bean rides along with the message so that case 55 can read its
                        // vin.
                        msg.obj = jsBean;
                        myHandler.sendMessage(msg);
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(orderId)) {
            getComprehensiveOrderDetail(orderId);
        }
    }

    /**
     * 刷新（重新查询）
     */
    public void refreshData() {
        // Does nothing until the order detail has supplied a 4S id; after that it repeats the
        // state request for that id.
        if (!TextUtils.isEmpty(foursId)) {
            getFoursOrderState(foursId);
        }
    }

    /**
     * 获取综合查询订单详情
     *
     * @param id
     */
    private void getComprehensiveOrderDetail(String id) {
        // Every request in this class sends the app's mobile number and token from
        // BradaDexApplication together with its own query key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        // Only execute does any work; executeSuccess and executeFailure are empty, so a failed
        // request leaves the screen unchanged.
        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        // The fragment may have been detached while the request ran, so nothing
                        // touches views or context unless isAdded is still true.
                        if (!isAdded()) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(result)) {
                                    ComprehensiveSearchDetailInfoBean detailInfoBean = new Gson().fromJson(result, ComprehensiveSearchDetailInfoBean.class);
                                    // The response counts only when its message is exactly
                                    // "success" and it carries an order; anything else leaves the
                                    // screen as it is.
                                    if (detailInfoBean != null && "success".equals(detailInfoBean.getMessage()) && detailInfoBean.getOrder() != null) {
                                        if (!TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())) {
                                            // orderInfo is JSON held inside a string. An escaped
                                            // form is unescaped by one level first, so escapes
                                            // inside the values are kept.
                                            String orderInfo = detailInfoBean.getOrder().getOrderInfo();
                                            // Example: a stored text such as {\"a\":1} is wrapped
                                            // in quotes and parsed as a JSON string, which gives
                                            // {"a":1}, and that result is then parsed as the bean.
                                            if (orderInfo.startsWith("{\\\"")) {
                                                orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                            }
                                            orderInfoBean = new Gson().fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                            // rl_no_data is null once onDestroyView has unbound
                                            // the views, so this check covers a response that
                                            // arrives after that.
                                            if (orderInfoBean != null && rl_no_data != null) {
                                                // 4S店订单号
                                                if (!TextUtils.isEmpty(orderInfoBean.get_$4sOrderId())) {
                                                    rl_no_data.setVisibility(View.GONE);
                                                    foursId = orderInfoBean.get_$4sOrderId();
                                                    // The state request is chained here so that it uses
                                                    // the id just stored; the no-data panel is hidden
                                                    // first because a 4S order exists.
                                                    getFoursOrderState(foursId);
                                                } else {
                                                    // An order without a 4S id shows the no-data panel
                                                    // with the text set in initViews, and no state
                                                    // request follows.
                                                    rl_no_data.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * 获取4s店查询状态
     * "1" -- 成功
     * "0" -- 正在查询
     * 其他 -- 失败
     *
     * @param foursId
     */
    private void getFoursOrderState(String foursId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("queryId", foursId);
        // Unlike the detail request, this callback hops to the UI thread first and checks isAdded
        // only after that, and only for a non-empty result.
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_4S_POLICY, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(result)) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    FoursOrderStateBean orderStateBean = new Gson().fromJson(result, FoursOrderStateBean.class);
                                    // Policy outcomes work like this: "1" hides the pending panel
                                    // and loads the detail page for foursId; "0" shows the pending
                                    // panel and leaves the web view as it is; any other value,
                                    // null included, hides the panel and loads the failure page.
                                    if (orderStateBean != null && "success".equals(orderStateBean.getMessage())) {
                                        if (orderStateBean.getPolicy() != null && rl_order_submit_state != null) {
                                            if ("1".equals(orderStateBean.getPolicy().getSuccess())) { // 查询成功
                                                rl_order_submit_state.setVisibility(View.GONE);
                                                // foursId and appmobile are appended to the base URL
                                                // as plain text, with no encoding.
                                                webView.loadUrl(HxServiceUrl.getChaxunnewdetail + foursId + "&appmobile=" + BradaDexApplication.appmobile);
                                            } else if ("0".equals(orderStateBean.getPolicy().getSuccess())) { // 正在查询
                                                // Nothing polls automatically while the query is
                                                // running; the state is checked again only by
                                                // refreshData or by a successful reminder.
                                                rl_order_submit_state.setVisibility(View.VISIBLE);
                                            } else {
                                                rl_order_submit_state.setVisibility(View.GONE);
                                                webView.loadUrl(HxServiceUrl.n4sresultfail + foursId);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * 催单接口
     */
    private void cc4spolicy(final String foursId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // The reminder sends the 4S id under the key "id", while the state query sends it as
        // "queryId".
        params.put("id", foursId);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.cc4spolicy, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        // The body is parsed with org.json; a malformed body only
                                        // prints the stack trace, and the user sees nothing.
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                            // The toast and the state re-check run in a further
                                            // UI-thread post guarded by isAdded, because the
                                            // fragment may have been detached by then.
                                            CommonUtils.runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isAdded()) {
                                                        return;
                                                    }
                                                    Toast.makeText(getContext(), "催单成功", Toast.LENGTH_SHORT).show();
                                                    getFoursOrderState(foursId);
                                                }
                                            });

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    @Override
    public void finishurl(String url) {

    }

    @Override
    public void startintent(Intent intent) {

    }

    /**
     * This is an inner, non-static class so it can call getContext and startActivity on the
     * enclosing fragment. msg.what is the param sent through submitFromWeb; codes 51 to 55 each
     * open an activity, and any other code is ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 51:
                    //车辆档案
                    Intent cardangan = new Intent();
                    cardangan.setClass(getContext(), VehiclearchivesAct.class);
                    startActivity(cardangan);
                    break;
                case 52:
                    Intent pingguIntent = new Intent(getContext(), NewPagesTwoActivity.class);
                    pingguIntent.putExtra("selectposition", 3);
                    startActivity(pingguIntent);
                    break;
                case 53:
                    //违章查询
                    Intent weizhangIntent = new Intent();
                    weizhangIntent.setClass(getContext(), NewPagesThreeActivity.class);
                    weizhangIntent.putExtra("selectposition", 1);
                    startActivity(weizhangIntent);
                    break;
                case 54:
                    Intent checkIntent = new Intent(getContext(), NewPagesOneActivity.class);
                    checkIntent.putExtra("selectposition", 1);
                    startActivity(checkIntent);
                    break;
                case 55:
                    // Case 55 is the only case that reads msg.obj. The vin extra is added only
                    // when the vin is non-empty, and selectposition 0 sets it apart from case 53,
                    // which opens the same activity with 1.
                    WebViewJsBean obj = (WebViewJsBean) msg.obj;
                    Intent vinIntent = new Intent();
                    vinIntent.setClass(getContext(), NewPagesThreeActivity.class);
                    if (!TextUtils.isEmpty(obj.getVin())) {
                        vinIntent.putExtra("vin", obj.getVin());
                    }
                    vinIntent.putExtra("selectposition", 0);
                    startActivity(vinIntent);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so a later network callback reaches only the null
        // checks on the panels.
        ButterKnife.unbind(this);
    }

    /**
     * If tv_watch is clicked before the detail has supplied a 4S id, foursId is still null and is
     * put into the reminder parameters as it is.
     */
    @OnClick(R.id.tv_watch)
    public void onViewClicked() {
        cc4spolicy(foursId);
    }
}
