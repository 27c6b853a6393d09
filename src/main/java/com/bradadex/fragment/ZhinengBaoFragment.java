/*
 * Loads a promotion package from the server, shows its texts and prices, and lets the user buy it
 * either through one of two external payment flows or by a direct purchase charged to the account.
 * onCreateView binds the views and calls getdata; result parses the reply on the UI thread into
 * carman, and setvalues fills the screen. Clicks are ignored until carman is set. The istaocan and
 * iszhifubao flags pick the path on buying: goumai to alipay to mHandler, doYinglianPay to
 * httpComm to a plugin activity, or tijiao to submit and possibly showChargeDialog. payprice is
 * shared by all three paths.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUser;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.TaoCanVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyTuiGuangActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.PayResult;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 功      能:  智能包
 */
public class ZhinengBaoFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout; it is the view returned from onCreateView and is searched for every child
     * view.
     */
    private ViewGroup rootView;
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;
    /**
     * Set in onAttach and, if still null, in onCreateView. It is used by every toast, dialog,
     * request and runOnUiThread call in this fragment.
     */
    private Activity activity;
    /**
     * Parsed package data. It stays null until a reply is parsed, and every buy or mode click
     * returns early while it is null.
     */
    TaoCanVO carman;
    TextView tuiguangmiaosu, xiaoguomiaosu, tuiguangshichang, kaitongtext, taocanmiaosu, costmoney, costmoney1;
    RelativeLayout xianshilayout, fukuanfangshilayout1, yuezhifulayout, buylayout, yinlianpaylayout;
    private RelativeLayout waichenglayout;
    private LinearLayout loadinglayout1;
    private CommonLoadingView1 commonLoadingView1;
    LinearLayout zhifufangshilayout;
    ImageView vip_springsale;
    ImageView zhifubaochoose;// 支付宝按钮
    ImageView yinlianchoose;// 银联按钮
    /**
     * Read only when buying in package mode: true leads to goumai, false leads to doYinglianPay.
     */
    boolean iszhifubao = true;// 是否是支付宝
    /**
     * True means package mode, where the payment-method list is shown. False means direct purchase
     * through tijiao. setvalues sets it to false when the list has exactly one entry.
     */
    private boolean istaocan = true;
    /**
     * Taken from the hosting activity's intent. A missing extra leaves null, which
     * showChargeDialog's concatenation writes as the text null.
     */
    private String from = "";
    /**
     * Overwritten by goumai and doYinglianPay with the first entry whose type is non-empty, and by
     * tijiao with the first entry whose type is empty.
     */
    String payprice = "";//支付价格
    /**
     * The what value of the message that alipay's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    RelativeLayout zhifubaopaylayout;
    /**
     * Passed to the payment plugin as its Broadcast extra.
     */
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";


    /**
     * Created when the fragment is constructed, so handleMessage runs on that thread's looper,
     * normally the main thread. This lets the background payment thread show toasts safely.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw string returned by PayTask.pay so the status code can be
                    // compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object the message carries, joined to the label text.
                    Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The container is not attached here, because the fragment manager adds the returned view
        // itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.zhinengtuiguanglayout, container, false);
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // onAttach normally sets this already; getActivity is the fallback.
        if (activity == null) {
            activity = getActivity();
        }
        waichenglayout = (RelativeLayout) rootView.findViewById(R.id.waichenglayout);
        loadinglayout1 = (LinearLayout) rootView.findViewById(R.id.loadinglayout1);
        // Two separate loaders are used: commonLoadingView covers the initial load, and
        // commonLoadingView1 covers purchase submission in submit.
        commonLoadingView1 = new CommonLoadingView1(activity, loadinglayout1, R.anim.loading_frame, "正在提交...");
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
        // The load spinner is hidden on the UI thread once a reply body arrives or the request
        // fails.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        // Kept for showChargeDialog, which builds the payment model's from value out of it.
        from = activity.getIntent().getStringExtra("from");
        tuiguangmiaosu = (TextView) rootView.findViewById(R.id.tuiguangmiaosu);
        xiaoguomiaosu = (TextView) rootView.findViewById(R.id.xiaoguomiaosu);
        tuiguangshichang = (TextView) rootView.findViewById(R.id.tuiguangshichang);
        kaitongtext = (TextView) rootView.findViewById(R.id.kaitongtext);
        xianshilayout = (RelativeLayout) rootView.findViewById(R.id.xianshilayout);
        taocanmiaosu = (TextView) rootView.findViewById(R.id.taocanmiaosu);
        costmoney = (TextView) rootView.findViewById(R.id.costmoney);
        costmoney1 = (TextView) rootView.findViewById(R.id.costmoney1);
        vip_springsale = (ImageView) rootView.findViewById(R.id.vip_springsale);
        zhifubaochoose = (ImageView) rootView.findViewById(R.id.zhifubaochoose);
        yinlianchoose = (ImageView) rootView.findViewById(R.id.yinlianchoose);
        fukuanfangshilayout1 = (RelativeLayout) rootView.findViewById(R.id.fukuanfangshilayout1);
        yuezhifulayout = (RelativeLayout) rootView.findViewById(R.id.yuezhifulayout);
        buylayout = (RelativeLayout) rootView.findViewById(R.id.buylayout);
        zhifubaopaylayout = (RelativeLayout) rootView.findViewById(R.id.zhifubaopaylayout);
        zhifufangshilayout = (LinearLayout) rootView.findViewById(R.id.zhifufangshilayout);
        yinlianpaylayout = (RelativeLayout) rootView.findViewById(R.id.yinlianpaylayout);
        // Five click targets share one handler; onClick tells them apart by view id.
        fukuanfangshilayout1.setOnClickListener(this);
        yuezhifulayout.setOnClickListener(this);
        buylayout.setOnClickListener(this);
        yinlianpaylayout.setOnClickListener(this);
        zhifubaopaylayout.setOnClickListener(this);
        // Called last because its callbacks write into the text views bound above.
        getdata();
        return rootView;
    }

    /**
     * GETs the package with the stored token and mobile number. A reply body goes to result, and a
     * failure hides the spinner and shows a toast. executeSuccess does nothing here.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getAiExtension.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                result(result);
            }

            @Override
            public void executeFailure(String result) {
                // Posted through runOnUiThread so the view and toast work happens on the main
                // thread, whichever thread the client calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            commonLoadingView.hide();
                        }
                        Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    //将json转换为bean，并给控件赋值
    private void result(final String result) {
        // Hides the spinner first, so it disappears even when nothing is parsed. A null parse or a
        // reply without message gives the failure toast. A reply with message but no aiExtension
        // changes nothing and shows nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    commonLoadingView.hide();
                }
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null && jsonObject.has("message")) {
                    if (jsonObject != null && jsonObject.has("aiExtension")) {
                        // aiExtension is expected to be a JSON string holding escaped JSON. For
                        // example, Gson text "{\"type\":\"a\"}" has its outer quotes cut by
                        // substring and its backslashes removed, giving {"type":"a"}. Text of two
                        // characters or fewer, such as "" or {}, returns without parsing.
                        String object = "" + jsonObject.get("aiExtension");
                        if (TextUtils.isEmpty(object) || object.length() <= 2) {
                            return;
                        } else {
                            object = object.substring(1, object.length() - 1).replaceAll("\\\\", "");
                        }
                        // Assigned even when conversion gives null, so clicks then stay ignored.
                        carman = (TaoCanVO) JsonUtil
                                .jsonToBean(object, TaoCanVO.class);
                        if (carman != null) {
                            setvalues();
                        }
                    }

                } else {
                    Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the three description texts, then walks type3. An entry with a non-empty type sets the
     * title, description and costmoney, and a later one overwrites an earlier one. An entry with
     * an empty type sets costmoney1. For example, entries (type "x", money "99") and (type "",
     * money "30") give costmoney "99元" and costmoney1 "30".
     */
    private void setvalues() {
        tuiguangmiaosu.setText("" + carman.getType());
        xiaoguomiaosu.setText("" + carman.getType1());
        tuiguangshichang.setText("" + carman.getType2());//推广市场
        if (carman.getType3() != null && carman.getType3().size() > 0) {
            // With a single entry, the method list and xianshilayout are hidden and the screen
            // starts in direct-purchase mode.
            if (carman.getType3().size() == 1) {
                xianshilayout.setVisibility(View.GONE);
                if (carman == null) return;
                yuezhifulayout.setBackgroundResource(R.drawable.bg_viptaocan_unselected);
                zhifufangshilayout.setVisibility(View.GONE);
                istaocan = false;
            }
            for (int i = 0; i < carman.getType3().size(); i++) {
                TaoCanVO.TypeBean bean = carman.getType3().get(i);
                if (!TextUtils.isEmpty(bean.getType())) {
                    if (bean != null) {
                        kaitongtext.setText("" + bean.getTitle());
                        if (!TextUtils.isEmpty(bean.getBubble())) {
                            // The badge is only ever shown here and never hidden again.
                            vip_springsale.setVisibility(View.VISIBLE);
                        }
                        taocanmiaosu.setText("" + bean.getContent());
                        costmoney.setText(bean.getMoney() + "元");
                    }
                } else {
                    costmoney1.setText(bean.getMoney());
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The two mode areas swap their backgrounds only when the mode actually changes, but they
        // set the method list's visibility on every click. The two method areas act like radio
        // buttons and change only iszhifubao and the two icons. Buying dispatches on istaocan
        // first, then on iszhifubao.
        switch (view.getId()) {
            case R.id.yuezhifulayout:
                if (carman == null) return;//数据未加载时点击无效
                if (istaocan) {
                    fukuanfangshilayout1.setBackgroundResource(R.drawable.bg_zhineng_selected);
                    yuezhifulayout.setBackgroundResource(R.drawable.bg_viptaocan_unselected);
                    istaocan = !istaocan;
                }
                zhifufangshilayout.setVisibility(View.GONE);
                break;
            case R.id.fukuanfangshilayout1:
                if (carman == null) return;//数据未加载时点击无效
                if (!istaocan) {
                    fukuanfangshilayout1.setBackgroundResource(R.drawable.bg_viptaocan_unselected);
                    yuezhifulayout.setBackgroundResource(R.drawable.bg_zhineng_selected);
                    istaocan = !istaocan;
                }
                zhifufangshilayout.setVisibility(View.VISIBLE);
                break;
            case R.id.buylayout:
                if (carman == null) return;//数据未加载时点击无效
                // Package mode pays through an external flow; direct mode goes through tijiao's
                // balance check.
                if (istaocan) {
                    if (iszhifubao) {
                        goumai();

                    } else {
                        doYinglianPay();

                    }
                } else {
                    tijiao();
                }
                break;
            case R.id.yinlianpaylayout:
                iszhifubao = false;
                zhifubaochoose.setImageResource(R.drawable.chongzhiweixuan);
                yinlianchoose.setImageResource(R.drawable.chongzhixuanzhong);
                break;
            case R.id.zhifubaopaylayout:
                iszhifubao = true;
                zhifubaochoose.setImageResource(R.drawable.chongzhixuanzhong);
                yinlianchoose.setImageResource(R.drawable.chongzhiweixuan);
                break;
            default:
                break;
        }
    }

    //银联支付
    private String httpComm(String path,
                            ArrayList<NameValuePair> params) throws UnsupportedEncodingException,
            IOException, ClientProtocolException {
        HttpPost request = new HttpPost(path);
        request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        DefaultHttpClient hc = new DefaultHttpClient();
        try {
            HttpResponse response = hc.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(response.getEntity());
                return result;
            } else {
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                return null;
            }
        } finally {
            hc.getConnectionManager().shutdown();
        }
    }

    private void doYinglianPay() {
        Toast.makeText(activity, "正在下单，请稍等...",
                Toast.LENGTH_LONG).show();
        // If no entry has a non-empty type, payprice keeps its previous value, initially the empty
        // string.
        for (int i = 0; i < carman.getType3().size(); i++) {
            TaoCanVO.TypeBean bean = carman.getType3().get(i);
            if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                payprice = bean.getMoney();//获取传递的payprice参数
                break;
            }
        }
        // doInBackground runs the blocking POST off the main thread; onPostExecute then runs on
        // the main thread, where toasts and startActivity are allowed.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ArrayList<NameValuePair> proparams = new ArrayList<NameValuePair>();
                proparams.add(new BasicNameValuePair("money", payprice));
                proparams.add(new BasicNameValuePair("appmobile",
                        BradaDexApplication.appmobile));
                proparams.add(new BasicNameValuePair("apptoken",
                        BradaDexApplication.apptoken));
                proparams.add(new BasicNameValuePair("childtype", "vip"));
                proparams.add(new BasicNameValuePair("rechargetype", "2"));
                // Any exception is printed and swallowed, leaving null, which onPostExecute
                // reports as a failed order.
                String service = null;
                try {
                    service = httpComm(HxServiceUrl.yinlian,
                            proparams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return service;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                // Gson's toString of a string element includes its quotes, so the message must be
                // exactly the word success. Any other reply ends here with no message to the
                // user.
                if (object != null && object.has("message")
                        && object.get("message").toString().equals("\"success\"")) {
                    // A success reply without retXml ends silently. retXml's Gson text is
                    // converted into an AppUser that carries the order fields.
                    if (object.has("retXml")) {
                        AppUser xmlMessage = (AppUser) JsonUtil
                                .jsonToBean(
                                        object.get("retXml").toString(),
                                        AppUser.class);
                        // The order fields returned under retXml are rebuilt into a JSON object
                        // string for the payment plugin. When conversion returns null, the plugin
                        // is not started.
                        if (xmlMessage == null) {
                            return;
                        }
                        // Each getter result is placed between quotes, giving text like
                        // {"Version":"...",...,"Sign":"..."}. A null getter becomes the text null
                        // inside its quotes.
                        String xml = "{";
                        if (xmlMessage != null) {
                            xml += "\"Version\":\"" + xmlMessage.getVersion() + "\",";
                            xml += "\"MerchantId\":\"" + xmlMessage.getMerchantId() + "\",";
                            xml += "\"MerchOrderId\":\"" + xmlMessage.getMerchOrderId() + "\",";
                            xml += "\"Amount\":\"" + xmlMessage.getAmount() + "\",";
                            xml += "\"TradeTime\":\"" + xmlMessage.getTradeTime() + "\",";
                            xml += "\"OrderId\":\"" + xmlMessage.getOrderId() + "\",";
                            xml += "\"Sign\":\"" + xmlMessage.getSign() + "\"}";
                        }
                        // The plugin receives the request text, the broadcast action and an
                        // environment flag. The host activity is then finished, so this screen
                        // closes while the plugin runs.
                        Intent intent = new Intent(activity, PayecoPluginLoadingActivity.class);
                        intent.putExtra("upPay.Req", xml);
                        intent.putExtra("Broadcast", BROADCAST_PAY_END);
                        intent.putExtra("Environment", "01");
                        startActivity(intent);
                        activity.finish();
                    }

                }
            }

        }.execute();
    }

    /**
     * Picks the price in the same way as doYinglianPay, then requests order info from the server.
     * A reply with a data field passes its trimmed text to alipay. A reply without data, a JSON
     * error or a failure callback gives the user no message.
     */
    private void goumai() {
        for (int i = 0; i < carman.getType3().size(); i++) {
            TaoCanVO.TypeBean bean = carman.getType3().get(i);
            if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                payprice = bean.getMoney();//获取传递的payprice参数
                break;
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("money", "" + payprice);//金额
        map.put("childtype", "vip");
        map.put("rechargetype", "2");//充值类型
        CustomerHttpClient.execute(activity, HxServiceUrl.newchongzhi, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        if (result != null) {
                            try {
                                JSONObject jsonobj = new JSONObject(result);
                                if (jsonobj.has("data")) {
                                    final String orderinfo = jsonobj.getString("data").trim();
                                    alipay(orderinfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, true);

    }

    /**
     * PayTask.pay blocks until payment ends, so it runs on a new thread. Its result goes back
     * through mHandler with SDK_PAY_FLAG so the outcome toast runs on the main thread.
     */
    private void alipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Does nothing when type3 is null or empty. It takes payprice and xj from the first entry with
     * an empty type. xj stays "0" when there is none, and then any non-negative purse asks for
     * confirmation. With no user info, it submits without a check.
     */
    private void tijiao() {
        if (carman.getType3() != null && carman.getType3().size() > 0) {
            String xj = "0";
            for (int i = 0; i < carman.getType3().size(); i++) {
                TaoCanVO.TypeBean bean = carman.getType3().get(i);
                if (bean != null && TextUtils.isEmpty(bean.getType())) {
                    payprice = bean.getMoney();//获取传递的payprice参数
                    xj = bean.getXj();
                    break;
                }
            }
            //判断额度是否足够，足够时确认后提交
            //不够时直接提交，由服务端返回充值金额
            if (BradaDexApplication.myUserInfo != null) {
                // Starts from the account money and adds tcMoney when that parses as a float. An
                // empty, null or unparsable tcMoney leaves the money alone.
                float purse = BradaDexApplication.myUserInfo.getMoney();
                try {
                    String tcMoney1 = BradaDexApplication.myUserInfo.getTcMoney();
                    if (tcMoney1 == null || tcMoney1.equals("")) {
                    } else {
                        purse = purse + Float.parseFloat(tcMoney1);
                    }
                } catch (Exception e) {
                }
                try {
                    // Balance plus package money is compared with xj. For example,
                    // money 30 and tcMoney "20.5" give a purse of 50.5, so xj "50" asks for
                    // confirmation while xj "60" submits directly. An xj that is null or not a
                    // number throws and also submits directly, without the dialog.
                    if (purse >= Float.parseFloat(xj)) {
                        try {
                            // The positive button submits and the negative button only dismisses.
                            // If building or showing the dialog throws, the exception is dropped
                            // and nothing is submitted.
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    activity);
                            builder.setTitle("支付");
                            builder.setMessage("确定支付");
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            submit();
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        } catch (Exception e) {
                        }

                    } else {
                        submit();
                    }
                } catch (Exception e) {
                    submit();
                }
            } else {
                submit();
            }
        }
    }

    /**
     * Shows the submit loader and GETs the purchase with only the token and mobile number;
     * payprice is not sent and is only passed on to showChargeDialog. executeSuccess and
     * executeFailure both hide the loader. An empty reply body is ignored by execute.
     */
    private void submit() {
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/buyAiExtension.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!TextUtils.isEmpty(result)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject != null && jsonObject.has("message")) {
                                // Checks by substring on Gson text, so "success" in quotes, or any
                                // message containing that word, counts as bought. The user then
                                // lands on MyTuiGuangActivity and this screen closes.
                                if (("" + jsonObject.get("message")).contains("success")) {
                                    Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(activity, MyTuiGuangActivity.class);
                                    startActivity(intent);
                                    activity.finish();
                                } else {
                                    if (jsonObject.has("recharge")) {
                                        // Only a reply carrying recharge opens the payment popup;
                                        // any other non-success reply shows nothing.
                                        final String recharge = "" + jsonObject.get("recharge");
                                        // This already runs on the main thread, where
                                        // runOnUiThread runs the action at once rather than
                                        // queuing it.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showChargeDialog(recharge, payprice);
                                            }
                                        });
                                    }
                                }
                            } else {
                                Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                if (loadinglayout1 != null) {
                    commonLoadingView1.hide();
                }
            }

            @Override
            public void executeFailure(String result) {
                if (loadinglayout1 != null) {
                    commonLoadingView1.hide();
                }
            }
        });
    }

    /**
     * Builds a payment model whose price is the recharge text and whose target is
     * MyTuiGuangActivity, the same screen a successful submit opens. from "home" gives from value
     * "home_smart". The popup is focusable and needs an input method, and adjust-resize lets a
     * keyboard resize it. It is anchored to the bottom centre of waichenglayout. Any exception is
     * swallowed, and then no popup appears.
     */
    private void showChargeDialog(final String recharge, String price) {
        try {
            HxPayModel payModel = new HxPayModel();
            payModel.setChildType("aiExtension");
            payModel.setTypeId("");
            payModel.setPrice("" + recharge);
            payModel.setPaytype("0");
            payModel.setType("15");
            payModel.setFrom(this.from + "_smart");
            payModel.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
            payModel.setNewcashpay(true);
            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            hxPayPopWindow.setFocusable(true);
            hxPayPopWindow.sethxPayModel(payModel);
            //在底部居中显示
            hxPayPopWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {

        }
    }


}
