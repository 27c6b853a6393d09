/*
 * Drives an order form for a vehicle inspection service. It fills brand and area from the
 * launching intent, loads an image, a service phone and the signed-in user's name from the server,
 * and lets the user pick brand, area and inspection point in child activities whose answers return
 * through onActivityResult. The area answer sets bendioryidi: "1" shows the owner block with a
 * picked inspection point, and "0" shows a free-text address row. Submitting checks the fields in
 * a fixed order and sends them with the app credentials; a success reply opens the payment screen
 * and closes this form. Network callbacks post their view updates through the inherited handler.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HxjiancefuwuActivity extends BaseActivity implements View.OnClickListener {


    /**
     * cb_gaoshuchezhu only drives sendsmsCarman, and cb_yitongyi only drives isTongyi, through the
     * listeners set in initView.
     */
    private CheckBox cb_gaoshuchezhu, cb_yitongyi;


    /**
     * Submit values. carserial and caraddress come from intent extras or child results. The
     * contact values are read from the edit fields at submit time. dingdanId takes the id of a
     * successful commit reply.
     */
    private String carserial, caraddress, carman, carphone, examineadd, orderman, orderphone, dingdanId;
    private SimpleDraweeView jianceimg;
    private LinearLayout weituorenlayout, dingdancaozuolayout, chelaingxinxilayout, chezhuxinxilayout, tianchong;
    private RelativeLayout pinpailayout, diqulayout,
            jiancedianlayout, noticelayout, tijiaolayout, deletelayout,jiancedianshuru;
    private TextView tv_pinpaixinghao, tv_diqu, xuanzejiancedain, tv_jiancedian, tv_money, tv_phone, tv_huaxiaxiaoqi, tv_fuwuxize, notice, tv_querenzhifu;
    /**
     * Stays "" until an area result arrives. "1" and "0" pick the validation branch and the
     * visible block; any other value skips both branches.
     */
    private String bendioryidi = "";
    /**
     * Comes from the area result and is passed to the inspection-point picker. It is still "" if
     * no area has been chosen.
     */
    private String areaCode = "";
    private String firstJiancedian;
    /**
     * Sent as sendsmsCarman: "1" while the owner checkbox is checked, "0" after it is unchecked.
     */
    private String sendsmsCarman = "0";
    /**
     * Set by the area result, shown in tv_money and sent as ordermoney. If it is still empty on a
     * successful commit, the payment screen gets "368".
     */
    private String money = "";
    /**
     * Starts true, so the agreement check passes unless cb_yitongyi is unchecked later.
     */
    private boolean isTongyi = true;
    /**
     * Filled from the "phone" field of the data reply. It is shown in tv_phone, which the dial
     * action reads.
     */
    private String kefuPhone = "";
    private String address = "";
    private String brandStr = "";
    private EditText ed_jiancedidian;
    private EditText ed_chezhu_name, ed_chezhu_phone, ed_weituoren_name, ed_weituoren_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiancefuwu);
        // initView must run first, because the callbacks of getvalues and getData write into views
        // it looks up.
        initView();
        getvalues();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume to the analytics agent; onPause makes the matching pause call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void initView() {

        jianceimg = (SimpleDraweeView) findViewById(R.id.jianceimg);

        // Tapping the image opens JavaJsBridgeActivity with a title and a page address in its
        // bundle.
        jianceimg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent yewu = new Intent(HxjiancefuwuActivity.this, JavaJsBridgeActivity.class);
                Bundle bundle11 = new Bundle();
                bundle11.putString("title", "检测流程");
                bundle11.putString("url", "http://www.cartrade.example/mobile/hxtestflow.htm");
                yewu.putExtras(bundle11);
                startActivity(yewu);
            }
        });

        chelaingxinxilayout = (LinearLayout) findViewById(R.id.chelaingxinxilayout);

        pinpailayout = (RelativeLayout) chelaingxinxilayout.findViewById(R.id.pinpailayout);
        pinpailayout.setOnClickListener(this);
        tv_pinpaixinghao = (TextView) chelaingxinxilayout.findViewById(R.id.tv_pinpaixinghao);
        // A non-empty brandStr extra prefills the brand and sets carserial, so the first submit
        // check passes without opening the picker.
        String brandStr = getIntent().getStringExtra("brandStr");
        if (!TextUtils.isEmpty(brandStr)) {
            tv_pinpaixinghao.setText("" + brandStr);
            carserial = brandStr;
        }
        // The address extra only sets caraddress and the label. bendioryidi stays "", so neither
        // the owner checks nor the address checks run until an area result arrives.
        String address = getIntent().getStringExtra("address");
        diqulayout = (RelativeLayout) chelaingxinxilayout.findViewById(R.id.diqulayout);
        diqulayout.setOnClickListener(this);
        tv_diqu = (TextView) findViewById(R.id.tv_diqu);
        if (!TextUtils.isEmpty(address)) {
            tv_diqu.setText("" + address);
            caraddress = address;
        }

        //车主信息
        chezhuxinxilayout = (LinearLayout) findViewById(R.id.chezhuxinxilayout);
        ed_chezhu_name = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_name);
        ed_chezhu_phone = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_phone);

        jiancedianlayout = (RelativeLayout) chezhuxinxilayout.findViewById(R.id.jiancedianlayout);
        jiancedianlayout.setOnClickListener(this);
        xuanzejiancedain = (TextView) chezhuxinxilayout.findViewById(R.id.xuanzejiancedain);
        tv_jiancedian = (TextView) chezhuxinxilayout.findViewById(R.id.tv_jiancedian);
        cb_gaoshuchezhu = (CheckBox) chezhuxinxilayout.findViewById(R.id.cb_gaoshuchezhu);
        // Keeps sendsmsCarman in step with the box for the submit request.
        cb_gaoshuchezhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    sendsmsCarman = "1";
                } else {
                    sendsmsCarman = "0";
                }
            }
        });


        // The free-text address row that is shown when bendioryidi is "0"; its text becomes
        // examineadd at submit time.
        jiancedianshuru = (RelativeLayout) findViewById(R.id.jiancedianshuru);
        ed_jiancedidian = (EditText) findViewById(R.id.ed_jiancedidian);

        weituorenlayout = (LinearLayout) findViewById(R.id.weituorenlayout);
        ed_weituoren_name = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_name);
        ed_weituoren_phone = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_phone);
        // Prefills the contact phone with the signed-in mobile. tijiaoDingdan also falls back to
        // that mobile if the field is cleared.
        ed_weituoren_phone.setText(BradaDexApplication.appmobile);
        tv_money = (TextView) weituorenlayout.findViewById(R.id.tv_money);
        noticelayout = (RelativeLayout) weituorenlayout.findViewById(R.id.noticelayout);
        notice = (TextView) weituorenlayout.findViewById(R.id.notice);
        cb_yitongyi = (CheckBox) findViewById(R.id.cb_yitongyi);
        // isTongyi mirrors the box, and submit is blocked while it is false.
        cb_yitongyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                isTongyi = isChecked;
            }
        });
        tv_fuwuxize = (TextView) findViewById(R.id.tv_fuwuxize);
        tv_fuwuxize.setOnClickListener(this);
        dingdancaozuolayout = (LinearLayout) findViewById(R.id.dingdancaozuolayout);
        // In this action block, the filler and delete rows are hidden. Only the submit row, the
        // phone text and the chat text get click handlers.
        tianchong = (LinearLayout) dingdancaozuolayout.findViewById(R.id.tianchong);
        tianchong.setVisibility(View.GONE);

        tijiaolayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);
        tv_querenzhifu = (TextView) dingdancaozuolayout.findViewById(R.id.tv_querenzhifu);
        tv_querenzhifu.setText("提交订单");
        deletelayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.deletelayout);
        deletelayout.setVisibility(View.GONE);
        tv_phone = (TextView) dingdancaozuolayout.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_huaxiaxiaoqi = (TextView) dingdancaozuolayout.findViewById(R.id.tv_huaxiaxiaoqi);
        tv_huaxiaxiaoqi.setOnClickListener(this);
    }

    private void getData() {
        // GET request carrying only the credentials. Both failure callbacks are empty, so a failed
        // load leaves the image and phone label as the layout set them.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, "http://www.cartrade.example/mobile/examineordereresultdata.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String message) {

            }

            @Override
            public void execute(String result) {
                initData(result);
            }

        }, false);
    }

    private void initData(String result) {
        // A null parse result updates nothing.
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            String pic = "";
            String phone = "";

            if (jsonobject.has("pic")) {
                // Concatenating the JsonElement gives its JSON text, so a string value arrives
                // quoted. For example, a quoted address loses both quote marks through replaceAll.
                pic = "" + jsonobject.get("pic");
                if (!TextUtils.isEmpty(pic)) {
                    pic = pic.replaceAll("\"", "");
                }
            }
            if (jsonobject.has("phone")) {
                phone = "" + jsonobject.get("phone");
                // Same quote stripping, done with the literal replace. The cleaned value is kept
                // in kefuPhone for the dial action.
                phone = phone.replace("\"", "");
                kefuPhone = phone;
            }

            // Without a "pic" key this parses "", and that URI is still posted to the image view.
            final Uri uri = Uri.parse(pic);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception while setting the image or the phone text is printed, not
                    // thrown.
                    try {
                        jianceimg.setImageURI(uri);
                        tv_phone.setText(kefuPhone);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Child screens open with request codes 2000, 5000 and 2020. onActivityResult branches on
        // the result code each child sets, not on these request codes.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.tijiaolayout:

                tijiaoDingdan();

                break;
            case R.id.diqulayout:

                //选择城市
                Intent shudiIntent = new Intent(HxjiancefuwuActivity.this, HxjianceShudiActivity.class);
                startActivityForResult(shudiIntent, 2000);

                break;
            case R.id.pinpailayout:

                Intent intentbrand = new Intent(context, CarSerialActivity.class);
                // Options read by CarSerialActivity. Its answer returns under result code 10088 or
                // 10001.
                intentbrand.putExtra("select_level", 3);
                intentbrand.putExtra("select_type", 0);
                intentbrand.putExtra("show_all", false);
                intentbrand.putExtra("secondshow", true);
                startActivityForResult(intentbrand, 5000);


                break;
            case R.id.tv_fuwuxize:
                Intent yewu = new Intent(this,
                        JavaJsBridgeActivity.class);
                Bundle bundle11 = new Bundle();
                bundle11.putString("title", "服务细则");
                bundle11.putString("url", "http://www.cartrade.example/mobile/hxtesttip.htm");
                yewu.putExtras(bundle11);
                startActivity(yewu);
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only fills the dialer with the number and places no call. The number
                // is whatever tv_phone shows, which is kefuPhone once the data reply has been
                // posted.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.jiancedianlayout:
                Intent jiancedianIntent = new Intent(this, HxjianceJiancedianActivity.class);
                // Sends the areaCode of the last area result, or "" if no area has been chosen.
                jiancedianIntent.putExtra("areaCode", areaCode);
                startActivityForResult(jiancedianIntent, 2020);
                break;
            case R.id.tv_huaxiaxiaoqi:
                Intent intent1 = new Intent(this, ChatActivity.class);
                Bundle bundle = new Bundle();
                // Opens ChatActivity with a fixed userId and display name in the bundle.
                bundle.putString("userId", "admin");
                bundle.putString("username", "华夏小七");
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
        }


    }

    private void tijiaoDingdan() {
        // The fields are read only at submit time, so edits made after the prefills in initView
        // and result are what get sent.
        carman = ed_chezhu_name.getText().toString();
        carphone = ed_chezhu_phone.getText().toString();
        orderman = ed_weituoren_name.getText().toString();
        orderphone = ed_weituoren_phone.getText().toString();

        // An empty contact phone falls back to the signed-in mobile rather than blocking
        // submission.
        if (TextUtils.isEmpty(orderphone)) {
            orderphone = BradaDexApplication.appmobile;
        }

        // Checks run in this order: brand, area, the bendioryidi branch, contact name, then
        // agreement. The first failure shows a toast and returns without a request.
        if (TextUtils.isEmpty(carserial)) {
            Toast.makeText(this, "请选择品牌型号", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(caraddress)) {
            Toast.makeText(this, "请选择车辆属地", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // With "1", owner name, owner phone and examineadd are all required. examineadd is ""
            // after an area whose first point is "0", until a point is picked.
            if ("1".equals(bendioryidi)) {
                if (TextUtils.isEmpty(carman)) {
                    Toast.makeText(this, "请输入车主姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(carphone)) {
                    Toast.makeText(this, "请输入车主电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(examineadd)) {
                    Toast.makeText(this, "请选择检测点", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("0".equals(bendioryidi)) {
                // With "0", the typed address replaces any examineadd left by the area or point
                // results.
                examineadd = ed_jiancedidian.getText().toString();
                if (TextUtils.isEmpty(examineadd)) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
            // This check is reached for any bendioryidi value. For example, when it is still ""
            // and none of the earlier branches ran, examineadd goes out as it stands.
            if (TextUtils.isEmpty(orderman)) {
                Toast.makeText(this, "请输入委托人姓名", Toast.LENGTH_SHORT).show();
                return;
            } else if (!isTongyi) {
                Toast.makeText(this, "请先阅读并同意", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // money may still be "" here if the area was only set from the intent extra. The
                // "368" fallback applies only after a successful reply.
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
                params.put("ordermoney", money);
                params.put("bendioryidi", bendioryidi);

                // The commit reply goes to result_dingdan; both failure callbacks are empty.
                CustomerHttpClient.execute(context, "http://www.cartrade.example/mobile/examineordercommit.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }

                    @Override
                    public void execute(String result) {
                        result_dingdan(result);
                    }

                }, false);
            }
        }


    }

    private void result_dingdan(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("message")) {
                // The message keeps its JSON quotes, so success means the exact text "success" in
                // quotes. On any other message, the quoted text is shown in the toast.
                final String pageinfo = "" + jsonobject.get("message");
                if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                    if(jsonobject.has("id")){
                        // toString keeps quotes on a string id and none on a numeric id. Without
                        // an "id" key, dingdanId keeps its earlier value.
                        dingdanId = jsonobject.get("id").toString();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent(HxjiancefuwuActivity.this, NewCashPayActivity.class);
                            // Runs in the posted runnable, just before the cost extra is read.
                            if(TextUtils.isEmpty(money)){
                                money="368";
                            }
                            intent.putExtra("cost", money);
                            intent.putExtra("typeId", dingdanId);
                            intent.putExtra("childType", "HxExamine");
                            intent.putExtra("type", "1");
                            // Both target extras name HxjianceDingdanActivity.
                            intent.putExtra("losttargetname", HxjianceDingdanActivity.class.getName());
                            intent.putExtra("targetname", HxjianceDingdanActivity.class.getName());
                            startActivity(intent);
                            // The form closes right after the payment screen is started.
                            finish();


                        }
                    });

                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(context, pageinfo,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10088 returns the brand as one string under "pingpai". Result code 10001
        // returns up to three CarSerial levels.
        if (resultCode == 10088) {// 品牌、车系返回
            if (data != null) {

                carserial = data.getStringExtra("pingpai").toString();
                tv_pinpaixinghao.setText(carserial);
            }

        } else if (resultCode == 10001) {
            if (data != null) {
                CarSerial firstbrand = (CarSerial) data
                        .getSerializableExtra("firstbrand");
                CarSerial secondbrand = (CarSerial) data
                        .getSerializableExtra("secondbrand");
                CarSerial thirdbrand = (CarSerial) data
                        .getSerializableExtra("thirdbrand");
                if (firstbrand != null && secondbrand != null
                        && thirdbrand != null) {
                    // For example, titles "A" and "B" with subject "C" display "A B C" and send
                    // "A,B,C". With only two levels it is "A B" and "A,B". With fewer levels, both
                    // the label and carserial stay as they were.
                    tv_pinpaixinghao.setText(firstbrand.getTitle() + " "
                            + secondbrand.getTitle() + " "
                            + thirdbrand.getSubject());
                    carserial = firstbrand.getTitle() + ","
                            + secondbrand.getTitle() + ","
                            + thirdbrand.getSubject();
                } else if (firstbrand != null
                        && secondbrand != null) {
                    tv_pinpaixinghao.setText(firstbrand.getTitle() + " "
                            + secondbrand.getTitle());
                    carserial = firstbrand.getTitle() + ","
                            + secondbrand.getTitle();
                }
            }
        } else if (resultCode == 2010) {//选择当前城市返回的信息
            if (data != null) {
                // A new area clears the old point and the typed address first, so a point from the
                // previous city cannot be submitted.
                examineadd = "";
                tv_jiancedian.setText("");
                ed_jiancedidian.setText("");
                areaCode = data.getStringExtra("areaCode");
                caraddress = data.getStringExtra("cityName");
                bendioryidi = data.getStringExtra("bendioryidi");
                firstJiancedian = data.getStringExtra("firstJiancedian");
                String Notice = data.getStringExtra("Notice");
                if (!TextUtils.isEmpty(Notice)){
                    notice.setText(Notice);
                    noticelayout.setVisibility(View.VISIBLE);

                }else {
                    noticelayout.setVisibility(View.GONE);

                }

                // A firstJiancedian of "0" leaves examineadd empty and shows a no-point label. In
                // the "1" branch, submit then stops at the point check until a point is picked.
                if ("0".equals(firstJiancedian)) {
                    examineadd = "";
                    tv_jiancedian.setText("当前城市暂时没有检测点");
                } else {
                    examineadd = firstJiancedian;
                    tv_jiancedian.setText("详细地址：" + firstJiancedian);
                }
                money = data.getStringExtra("money");

                tv_diqu.setText(caraddress);
                tv_money.setText(money);

                // The same value that picks the validation branch also chooses the visible block.
                // Any other value leaves both blocks as they were.
                if ("1".equals(bendioryidi)) {
                    chezhuxinxilayout.setVisibility(View.VISIBLE);
                    jiancedianshuru.setVisibility(View.GONE);

                } else if ("0".equals(bendioryidi)) {
                    chezhuxinxilayout.setVisibility(View.GONE);
                    jiancedianshuru.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == 2020) {

            if (data != null) {
                // The point picker's answer replaces examineadd, which the "1" branch of submit
                // requires.
                String diancedian = data.getStringExtra("diancedian");
                examineadd = diancedian;
                tv_jiancedian.setText("详细地址：" + diancedian);
            }
        }


    }

    /**
     * 获取用户信息
     */
    public void getvalues() {

        // userB repeats the signed-in mobile next to the credentials.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("userB", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(context, "http://www.cartrade.example/mobile/getcontacts.json", params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }

                    @Override
                    public void execute(String result) {
                        result(result);
                    }

                }, false);

    }

    private void result(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("message")) {
                // As in result_dingdan, the quoted message text is compared, and the appUser JSON
                // is mapped into the inherited user field.
                if (jsonobject.get("message").toString().equals("\"success\"")) {
                    String data = jsonobject.get("appUser").toString().trim();
                    user = (User) JsonUtil.jsonToBean(data, User.class);

                    if (user != null) {
                        // The contact name falls back to the username when the real name is empty.
                        // Only the edit field is updated, and tijiaoDingdan reads it again at
                        // submit time.
                        if (TextUtils.isEmpty(user.getRealName())) {
                            orderman = user.getUsername();
                        } else {
                            orderman = user.getRealName();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ed_weituoren_name.setText(orderman);
                            }
                        });

                    }
                }
            }
        }
    }
}
