/*
 * Runs an inspection-order form inside a fragment: it gathers a vehicle brand, a city, owner
 * details, an inspection point and the commissioning person, checks them and submits the order,
 * then opens a payment popup for the returned order id. onAttach keeps the host activity, and
 * onCreateView starts a profile lookup whose reply fills the commissioning name. initView wires
 * the views and prefills them from the host intent, and getData loads a header image and a service
 * phone number. Picker activities report back through onActivityResult, which updates the shared
 * fields carserial, caraddress, examineadd, bendioryidi, areaCode and money. tijiaoDingdan reads
 * those fields, and every network reply is pushed to the UI thread with runOnUiThread before views
 * change.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.HxjianceJiancedianActivity;
import com.bradadex.ui.HxjianceShudiActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the rows registered in initView; onClick tells them apart by view
 * id.
 */
public class JianCeFragment extends BaseFragment implements View.OnClickListener{

    private EditText ed_chezhu_name, ed_chezhu_phone, ed_jiancedidian, ed_weituoren_name, ed_weituoren_phone;
    private SimpleDraweeView jianceimg;
    private RelativeLayout pinpailayout, diqulayout, jiancedianlayout, deletelayout, jiancedianshuru, tijiaolayout;
    private LinearLayout chelaingxinxilayout, chezhuxinxilayout, dingdancaozuolayout, tianchong, weituorenlayout;
    private TextView tv_diqu, tv_pinpaixinghao, tv_querenzhifu, xuanzejiancedain, tv_jiancedian, tv_fuwuxize, tv_money, tv_phone, tv_huaxiaxiaoqi;
    private TextView notice;
    /**
     * bendioryidi starts empty, so neither the "1" nor the "0" branch applies until a city result
     * (result code 2010) sets it. dingdanId holds the order id from the submit reply.
     */
    private String bendioryidi = "", dingdanId;
    /**
     * Passed to the inspection-point picker, and stays empty until a city result supplies it.
     */
    private String areaCode = "";
    /**
     * String mirror of the notify-owner checkbox ("1" checked, "0" unchecked), sent unchanged as
     * an order parameter.
     */
    private String sendsmsCarman = "0";
    /**
     * carserial through orderphone are the values sent with the order; the form fields are copied
     * into them when the user submits.
     */
    private String carserial;
    private String caraddress;
    private String carman;
    private String carphone;
    private String examineadd;
    private String orderman;
    private String orderphone;
    private CheckBox cb_yitongyi, cb_gaoshuchezhu;
    private String firstJiancedian;
    /**
     * Stays empty until a city picker result arrives; an empty value is replaced by a default only
     * after a successful submit.
     */
    private String money = "";
    /**
     * Starts true and only the agreement checkbox listener changes it, so the agreement check
     * passes unless the user unticks the box.
     */
    private boolean isTongyi = true;
    private RelativeLayout noticelayout;
    private Activity activity;
    private String kefuPhone = "";
    private String address = "";
    private String from="";
    private String brandStr="";
    /**
     * Profile parsed from the lookup started in getvalues; null until that reply arrives.
     */
    User user=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_jiancefuwu, container, false);

        // Starts the profile request as soon as the view exists; the reply fills the commissioning
        // name field later, on the UI thread.
        getvalues();
        return root;
    }
    /**
     * Set by setUserVisibleHint and read once in initView.
     */
    private boolean isVisibleToUsers = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only ever set to true, never back to false, so once the fragment has been visible the
        // flag stays on.
        if(isVisibleToUser){//可见
            isVisibleToUsers=true;
        }
    }

    @Override
    protected void initView(View relayview) {
        // Falls back to getActivity when onAttach has not already stored the host.
        if (activity == null) {
            activity = getActivity();
        }
        if(isVisibleToUsers){
            // Any exception from recording the function name is ignored, so the rest of initView
            // still runs.
            try {
                SPUtils.setfunctions(activity, "华夏检测");
            } catch (Exception e) {
            }
        }
        // from becomes the prefix of the census tag and of the payment model's from value.
        from=activity.getIntent().getStringExtra("from");
        jianceimg = (SimpleDraweeView) relayview.findViewById(R.id.jianceimg);
        // Tapping the header image opens an in-app web page built from the configured service
        // host.
        jianceimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "检测流程");
                bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/hxtestflow.htm");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        chelaingxinxilayout = (LinearLayout)relayview.findViewById(R.id.chelaingxinxilayout);
        
        pinpailayout = (RelativeLayout) chelaingxinxilayout.findViewById(R.id.pinpailayout);
        pinpailayout.setOnClickListener(this);

        tv_pinpaixinghao = (TextView) chelaingxinxilayout.findViewById(R.id.tv_pinpaixinghao);

        // Prefills the brand and city from the host intent; an empty or missing extra leaves the
        // field and carserial or caraddress untouched.
        try {
            String brandExtra = activity.getIntent().getStringExtra("brandStr");
            if (!TextUtils.isEmpty(brandExtra)) {
                tv_pinpaixinghao.setText("" + brandExtra);
                carserial = brandExtra;
            }
            address = activity.getIntent().getStringExtra("address");
        } catch (Exception e) {
        }
        diqulayout = (RelativeLayout) chelaingxinxilayout.findViewById(R.id.diqulayout);
        diqulayout.setOnClickListener(this);
        tv_diqu=(TextView)relayview.findViewById(R.id.tv_diqu);
        // TextUtils.isEmpty treats a null extra as empty, so caraddress is only set when an
        // address was actually passed.
        if (!TextUtils.isEmpty(address)) {
            tv_diqu.setText("" + address);
            caraddress = address;
        }
        //获取车主信息的编辑框
        chezhuxinxilayout = (LinearLayout) relayview.findViewById(R.id.chezhuxinxilayout);
        ed_chezhu_name = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_name);
        ed_chezhu_phone = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_phone);
        jiancedianlayout = (RelativeLayout) chezhuxinxilayout.findViewById(R.id.jiancedianlayout);
        jiancedianlayout.setOnClickListener(this);
        xuanzejiancedain = (TextView) chezhuxinxilayout.findViewById(R.id.xuanzejiancedain);
        tv_jiancedian = (TextView) chezhuxinxilayout.findViewById(R.id.tv_jiancedian);
        cb_gaoshuchezhu=(CheckBox) chezhuxinxilayout.findViewById(R.id.cb_gaoshuchezhu);
        // Keeps sendsmsCarman in step with the checkbox; it starts at "0", which matches an
        // unticked box.
        cb_gaoshuchezhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sendsmsCarman = "1";
                }else{
                    sendsmsCarman = "0";
                }
            }
        });
        //输入检测地点的布局
        jiancedianshuru = (RelativeLayout) relayview.findViewById(R.id.jiancedianshuru);
        ed_jiancedidian = (EditText) relayview.findViewById(R.id.ed_jiancedidian);
        //填写委托人信息的布局
        weituorenlayout = (LinearLayout) relayview.findViewById(R.id.weituorenlayout);
        ed_weituoren_name = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_name);
        ed_weituoren_phone = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_phone);
        // Prefills the commissioning phone with the app's own mobile; tijiaoDingdan falls back to
        // the same value if the field is cleared.
        ed_weituoren_phone.setText(BradaDexApplication.appmobile);
        tv_money = (TextView) weituorenlayout.findViewById(R.id.tv_money);
        noticelayout = (RelativeLayout) weituorenlayout.findViewById(R.id.noticelayout);
        notice = (TextView) weituorenlayout.findViewById(R.id.notice);
        //是否同意的checkbox
        cb_yitongyi = (CheckBox) relayview.findViewById(R.id.cb_yitongyi);
        cb_yitongyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTongyi = isChecked;
            }
        });
        tv_fuwuxize = (TextView) relayview.findViewById(R.id.tv_fuwuxize);
        tv_fuwuxize.setOnClickListener(this);
        //底部与订单有关的控件
        dingdancaozuolayout = (LinearLayout) relayview.findViewById(R.id.dingdancaozuolayout);
        tianchong = (LinearLayout) dingdancaozuolayout.findViewById(R.id.tianchong);
        // This form reuses the shared order bar, so the filler and delete sections are hidden and
        // the main button is labelled as a submit action.
        tianchong.setVisibility(View.GONE);
        tijiaolayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);
        tv_querenzhifu = (TextView) dingdancaozuolayout.findViewById(R.id.tv_querenzhifu);
        tv_querenzhifu.setText("提交订单");
        deletelayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.deletelayout);
        deletelayout.setVisibility(View.GONE);

        tv_phone = (TextView) dingdancaozuolayout.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_huaxiaxiaoqi=(TextView) dingdancaozuolayout.findViewById(R.id.tv_huaxiaxiaoqi);
        tv_huaxiaxiaoqi.setOnClickListener(this);

        // This runs after the brandStr prefill, so a present BrandFullName replaces carserial and
        // the shown brand.
        Intent intent = activity.getIntent();
        if (intent != null) {
            try {
                String brandFullName = intent.getStringExtra("BrandFullName");
                if (!TextUtils.isEmpty(brandFullName)) {
                    carserial = brandFullName;
                    tv_pinpaixinghao.setText(carserial);
                }
                // examineadd is overwritten by the CompanyAddress extra even when it is missing; a
                // null then counts as empty in the submit checks.
                examineadd = intent.getStringExtra("CompanyAddress");

                tv_jiancedian.setText(examineadd);

            } catch (Exception e) {
            }

        }

    }


    @Override
    protected void getData() {

        // Requests the header image and service phone with the session credentials; only the
        // result callback does any work.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.JIANCEFUWU, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void execute(String result) {
                initData(result);
            }
        }, false);
    }

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        this.activity = activity1;
    }

    /**
     * Reads pic and phone from the reply. JsonElement.toString keeps JSON quotes, so the element
     * for a.png gives "\"a.png\"", and stripping the quotes leaves a.png.
     */
    private void initData(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject == null) {
            return;
        }
        String pic = "";
        if (jsonObject.has("pic")) {
            pic = "" + jsonObject.get("pic");
            if (!TextUtils.isEmpty(pic)) {
                pic = pic.replaceAll("\"", "");
            }
        }
        if (jsonObject.has("phone")) {
            kefuPhone = ("" + jsonObject.get("phone")).replace("\"", "");
        }

        // If the reply has no pic, pic is still "" and an empty Uri is passed on.
        final Uri uri = Uri.parse(pic);
        // Network callbacks may arrive off the UI thread, so the image and phone text are set
        // through runOnUiThread; failures there are only printed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    jianceimg.setImageURI(uri);
                    tv_phone.setText(kefuPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Looks up the current user by sending the app's own mobile as userB; the reply is handled in
     * result.
     */
    public void getvalues() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("userB", BradaDexApplication.appmobile);

        CustomerHttpClient.execute(activity,HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void execute(String result) {
                result(result);
            }
        },false);
    }

    /**
     * Compares message with "\"success\"" because toString on a JSON string keeps its quotes. On
     * success it prefers realName and falls back to username for the commissioning name.
     */
    private void result(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject == null) return;
        if (jsonObject.has("message")) {
            String message = jsonObject.get("message").toString();
            if (message.equals("\"success\"")) {
                user = (User) JsonUtil
                        .jsonToBean(
                                jsonObject.get("appUser").toString().trim(),
                                User.class);
                if (user != null) {
                    if (TextUtils.isEmpty(user.getRealName())) {
                        orderman = user.getUsername();
                    } else {
                        orderman = user.getRealName();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ed_weituoren_name.setText(orderman);
                        }
                    });
                }
            }
        }

    }
    @Override
    public void onClick(View v) {
        // Picker request codes are 5000, 2000 and 2020, but onActivityResult mostly branches on
        // the result codes those pickers return.
        switch (v.getId()) {
            case R.id.pinpailayout:/*选择品牌型号*/
                Intent pinpaiintent = new Intent(activity, CarSerialActivity.class);
                pinpaiintent.putExtra("select_level", 3);
                pinpaiintent.putExtra("select_type", 0);
                pinpaiintent.putExtra("show_all", false);
                pinpaiintent.putExtra("secondshow", true);
                startActivityForResult(pinpaiintent, 5000);
                break;
            case R.id.diqulayout:/*选择车辆属地*/
                Intent diquintent = new Intent(activity, HxjianceShudiActivity.class);
                startActivityForResult(diquintent, 2000);
                break;
            case R.id.jiancedianlayout:/*选择检测点*/
                Intent jiancedianintent = new Intent(activity, HxjianceJiancedianActivity.class);
                // areaCode is empty unless a city result has arrived, so the picker then gets an
                // empty area.
                jiancedianintent.putExtra("areaCode", areaCode);
                startActivityForResult(jiancedianintent, 2020);
                break;
            case R.id.tijiaolayout:/*提交订单*/
                tijiaoDingdan();
                break;
            case R.id.tv_fuwuxize:/*服务细则*/
                Intent teshuintent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务细则");
                bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/hxtesttip.htm");
                teshuintent.putExtras(bundle);
                startActivity(teshuintent);
                break;
            case R.id.tv_phone:/*联系客服*/
                // Dials the number currently shown, which initData filled from the reply's phone
                // field.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_huaxiaxiaoqi:/*在线客服聊天*/
                Intent chatIntent = new Intent(activity, ChatActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("userId", "admin");
                bundle1.putString("userName", "在线客服");
                chatIntent.putExtras(bundle1);
                startActivity(chatIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the form into the order fields, then runs the checks in order; the first failing
     * check shows a toast and returns without sending anything.
     */
    private void tijiaoDingdan() {
        carman = ed_chezhu_name.getText().toString();
        carphone = ed_chezhu_phone.getText().toString();
        orderman = ed_weituoren_name.getText().toString();
        orderphone = ed_weituoren_phone.getText().toString();
        // An empty commissioning phone falls back to the app's mobile, so this field is never
        // checked for emptiness.
        if(TextUtils.isEmpty(orderphone)){
            orderphone = BradaDexApplication.appmobile;
        }
        if (TextUtils.isEmpty(carserial)) {
            Toast.makeText(activity, "请选择品牌型号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(caraddress)) {
            Toast.makeText(activity, "请选择车辆属地", Toast.LENGTH_SHORT).show();
            return;
        }
        // When bendioryidi is "1", the owner name, owner phone and a chosen inspection point are
        // required. For any other value, including the initial "", examineadd is replaced by the
        // typed address and that must be non-empty.
        if ("1".equals(bendioryidi)) {//本地
            if (TextUtils.isEmpty(carman)) {
                Toast.makeText(activity, "请输入车主姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(carphone)) {
                Toast.makeText(activity, "请输入车主电话", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(examineadd)) {
                Toast.makeText(activity, "请选择检测点", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if ("0".equals(bendioryidi)) {//异地
            examineadd = ed_jiancedidian.getText().toString();
            if (TextUtils.isEmpty(examineadd)) {
                Toast.makeText(activity, "请输入详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!"1".equals(bendioryidi)) {
            examineadd = ed_jiancedidian.getText().toString();
            if (TextUtils.isEmpty(examineadd)) {
                Toast.makeText(activity, "请输入详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(orderman)) {
            Toast.makeText(activity, "请输入委托人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isTongyi) {
            Toast.makeText(activity, "请先阅读并同意", Toast.LENGTH_SHORT).show();
            return;
        }
        // The census event is recorded before the request, so it counts attempts that passed the
        // checks and not confirmed orders.
        BaseActivity2.census(from + "_detection_pay");
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carserial", carserial);
        params.put("caraddress", caraddress);
        params.put("carman", carman);
        params.put("carphone", carphone);
        params.put("examineadd", examineadd);
        params.put("sendsmsCarman", sendsmsCarman);
        params.put("orderman", orderman);
        params.put("orderphone", orderphone);
        // money may still be empty here; the default is applied only in the success handler.
        params.put("ordermoney", money);
        params.put("bendioryidi", bendioryidi);
        CustomerHttpClient.execute(activity, HxServiceUrl.JIANCETIJIAO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void execute(String result) {
                result_dingdan(result);
            }
        },false);
    }

    /**
     * On "\"success\"" it stores the id as the element's JSON text and opens the payment popup on
     * the UI thread. Any other message is shown as a toast, including its JSON quotes.
     */
    private void result_dingdan(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject == null) return;
        if (jsonObject.has("message")) {
            final String pageinfo = "" + jsonObject.get("message");
            if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                if(jsonObject.has("id")){
                    dingdanId = ""+jsonObject.get("id");
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fills in a default price when no city result set one; this also writes
                        // the field, so later submits send it.
                        if (TextUtils.isEmpty(money)) {
                            money = "368";
                        }
                        try {
                            // Builds the payment request for this order: the type, the order id,
                            // the price and the class name to open afterwards. Any exception while
                            // building or showing the popup is ignored.
                            HxPayModel hxPayModel = new HxPayModel();
                            hxPayModel.setChildType("HxExamine");
                            hxPayModel.setTypeId(dingdanId);
                            hxPayModel.setPrice(money);
                            hxPayModel.setTargetname("com.bradadex.ui.HxjianceDingdanActivity");
                            hxPayModel.setType("1");
                            hxPayModel.setPaytype("1");
                            hxPayModel.setFrom(from+"_detection");
                            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            hxPayPopWindow.setFocusable(true);
                            hxPayPopWindow.sethxPayModel(hxPayModel);
                            // The popup is anchored at the bottom center of the base class's
                            // layout_loading view.
                            hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, ""+pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Branches on resultCode rather than requestCode, except for the final block, which also
     * checks requestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Single brand: the picker's pingpai extra is used as both the shown text and carserial.
        if (resultCode == 10088 && data != null) {//单个品牌
            carserial = data.getStringExtra("pingpai").toString();
            tv_pinpaixinghao.setText(carserial);
        }else if (resultCode == 10001&&data!=null) {//多个品牌
            CarSerial carPinPaiBen = (CarSerial) data.getSerializableExtra("firstbrand");
            CarSerial carPinPaiChexi = (CarSerial) data.getSerializableExtra("secondbrand");
            CarSerial carPinPaiChexing = (CarSerial) data.getSerializableExtra("thirdbrand");
            if (carPinPaiBen != null && carPinPaiChexi != null
                    && carPinPaiChexing != null) {
                tv_pinpaixinghao.setText(carPinPaiBen.getTitle() + " "
                        + carPinPaiChexi.getTitle() + " "
                        + carPinPaiChexing.getSubject());
                carserial = carPinPaiBen.getTitle() + ","
                        + carPinPaiChexi.getTitle() + ","
                        + carPinPaiChexing.getSubject();
            } else if (carPinPaiBen != null && carPinPaiChexi != null) {
                tv_pinpaixinghao.setText(carPinPaiBen.getTitle() + " "
                        + carPinPaiChexi.getTitle());
                carserial = carPinPaiBen.getTitle() + ","
                        + carPinPaiChexi.getTitle();
            }
        } else if (resultCode == 2010 && data != null) {
            examineadd = "";
            tv_jiancedian.setText("");
            ed_jiancedidian.setText("");
            areaCode = data.getStringExtra("areaCode");
            caraddress = data.getStringExtra("cityName");
            bendioryidi = data.getStringExtra("bendioryidi");
            firstJiancedian=data.getStringExtra("firstJiancedian");
            // The notice row is shown only when the city result carries a non-empty notice;
            // otherwise it is hidden.
            String notic = data.getStringExtra("Notice");
            if (!TextUtils.isEmpty(notic)) {
                notice.setText(notic);
                noticelayout.setVisibility(View.VISIBLE);
            }else{
                noticelayout.setVisibility(View.GONE);
            }
            // A firstJiancedian of "0" leaves examineadd empty and shows a no-point message; any
            // other value becomes the default inspection point.
            if("0".equals(firstJiancedian)){
                examineadd = "";
                tv_jiancedian.setText("当前城市暂时没有检测点");
            }else{
                examineadd = firstJiancedian;
                tv_jiancedian.setText("详细地址：" + firstJiancedian);
            }

            money = data.getStringExtra("money");
            tv_diqu.setText(caraddress);
            tv_money.setText(money);
            // Shows the owner section for "1" or the typed-address section for "0"; any other
            // value leaves both visibilities as they were.
            if ("1".equals(bendioryidi)) {//本地
                chezhuxinxilayout.setVisibility(View.VISIBLE);
                jiancedianshuru.setVisibility(View.GONE);
            } else if ("0".equals(bendioryidi)) {//异地
                chezhuxinxilayout.setVisibility(View.GONE);
                jiancedianshuru.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == 2020 && data != null) {
            examineadd = data.getStringExtra("diancedian");
            tv_jiancedian.setText("详细地址：" + examineadd);
        }
        
        // Runs independently of the chain above. RESULT_OK is -1, so it never overlaps the
        // resultCode 2010 branch; it updates the city and price, hides the notice and shows the
        // typed-address input.
        if(requestCode == 2000 && resultCode == Activity.RESULT_OK){//确定选择的车辆属地的城市
            caraddress = data.getStringExtra("cityName");
            money = data.getStringExtra("money");
            tv_diqu.setText(caraddress);
            tv_money.setText(money);
            noticelayout.setVisibility(View.GONE);
            jiancedianshuru.setVisibility(View.VISIBLE);
        }
    }

}
