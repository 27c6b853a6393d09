/*
 * Lets a user offer a purchase price for one car whose seller data (carsell) and detail data
 * (cardetailmodel) arrive in the launching intent. On creation it fills the car header from
 * cardetailmodel and loads up to two price records plus a list of related cars, which all start
 * out selected. Submitting sends the price with a comma-joined list of car ids. On a "success"
 * reply it opens OfferPriceSuccessActivity and chats the seller: it first adds the seller as a
 * friend or saves a remark, then sends a car card and a price text. The field remarkName carries
 * the remark from sendOfferPriceMessage into the later friend-request callbacks.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.OfferPriceCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.SubmitCarListBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.VerticalLooperView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferPriceActivity extends BaseActivity2 {

    private LinearLayout ll_back;
    private SimpleDraweeView iv_car_img;
    private TextView tv_car_title;
    private TextView tv_car_info;
    private TextView tv_confirm_price;
    private TextView tv_offer_price;
    private TextView tv_more_record;
    private EditText et_offer_price;
    private RecyclerView recycle_offer_record;
    private VerticalLooperView looper_view;
    private RelativeLayout rl_text;
    private TextView tv_record_num;

    private int uptype;
    private CarSells carsell;
    private CarDetailModel cardetailmodel;
    /**
     * Intent extra that picks the request type in tongji: exactly "15" sends type 15, while any
     * other value, including null, sends type 3.
     */
    private String type;
    private OfferPriceCarAdapter carAdapter = null;
    /**
     * Related cars from the records reply, shared by reference with carAdapter. An item's select
     * flag decides whether its id joins the submitted list, so changes here must be followed by
     * notifyDataSetChanged.
     */
    private List<SubmitCarListBean> carList = new ArrayList<>();

    /**
     * Written by sendOfferPriceMessage before any friend request starts. It is read later when
     * result_code posts savemark, so it must be set first.
     */
    private String remarkName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_price);
        initViews();
    }

    /**
     * The order matters: views must be found before listeners and the adapter use them. initData
     * must run before getRecords, because getRecords needs cardetailmodel and returns early when
     * it is null.
     */
    private void initViews() {
        initFindViewByIds();
        setClickListener();
        initRecordRecyclerView();
        initData();
        getRecords();
    }

    /**
     * 初始化View
     */
    private void initFindViewByIds() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_car_img = (SimpleDraweeView) findViewById(R.id.iv_car_img);
        tv_car_title = (TextView) findViewById(R.id.tv_car_title);
        tv_car_info = (TextView) findViewById(R.id.tv_car_info);
        tv_confirm_price = (TextView) findViewById(R.id.tv_confirm_price);
        tv_offer_price = (TextView) findViewById(R.id.tv_offer_price);
        tv_more_record = (TextView) findViewById(R.id.tv_more_record);
        et_offer_price = (EditText) findViewById(R.id.et_offer_price);
        recycle_offer_record = (RecyclerView) findViewById(R.id.recycle_offer_record);
        looper_view = (VerticalLooperView) findViewById(R.id.looper_view);
        rl_text = (RelativeLayout) findViewById(R.id.rl_text);
        tv_record_num = (TextView) findViewById(R.id.tv_record_num);
    }

    /**
     * 设置监听事件
     */
    private void setClickListener() {
        ll_back.setOnClickListener(this);
        tv_confirm_price.setOnClickListener(this);
        tv_more_record.setOnClickListener(this);
    }

    private void initRecordRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycle_offer_record.setLayoutManager(mLayoutManager);
        carAdapter = new OfferPriceCarAdapter(this, carList);
        recycle_offer_record.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The model flag is what tijiao reads. The checkbox is set directly so the row
                // shows the change at once, and the notify then rebinds every row from the flags.
                CheckBox cb_ischeck = (CheckBox) view.findViewById(R.id.cb_ischeck);
                boolean isSelect = carList.get(position).isSelect();
                carList.get(position).setSelect(!isSelect);
                cb_ischeck.setChecked(!isSelect);
                carAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A failed cast or a missing extra leaves the field null. The null check below handles
        // that case.
        try {
            uptype = getIntent().getIntExtra("uptype", 0);
            type = getIntent().getStringExtra("type");
            carsell = (CarSells) getIntent().getSerializableExtra("carsell");
            cardetailmodel = (CarDetailModel) getIntent().getSerializableExtra("cardetailmodel");
        } catch (Exception e) {
        }
        // Both objects are dereferenced throughout the screen. The screen closes with a toast, and
        // the return stops the rest of the setup from running on null data.
        if (carsell == null || cardetailmodel == null) {
            Toast.makeText(this, "数据初始化异常,请退出后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // An empty price, "面议" or "0" all show the 面议 label. Any other value is shown as given
        // plus 万, so "12.5" becomes "车主报价：12.5万".
        if (TextUtils.isEmpty(cardetailmodel.getPrice()) || cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")) {
            tv_offer_price.setText("车主报价：面议");
        } else {
            tv_offer_price.setText("车主报价：" + cardetailmodel.getPrice() + "万");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getFirstSmallPic())) {
            Uri uri = Uri.parse(cardetailmodel.getFirstSmallPic());
            iv_car_img.setImageURI(uri);
        }
        // Builds the info line as area/journey万公里/discharge. For example, area A, journey 3 and
        // discharge 2.0 give "A/3万公里/2.0". When discharge is empty the text keeps its trailing
        // slash.
        StringBuffer infoRight = new StringBuffer();

        if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
            String shortAreaName = cardetailmodel.getShortAreaName();
            infoRight.append(shortAreaName).append("/");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
            String journey = cardetailmodel.getJourney();
            infoRight.append(journey).append("万公里").append("/");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
            String discharge = cardetailmodel.getDischarge();
            infoRight.append(discharge);
        }
        tv_car_info.setText(infoRight.toString());
        // The title joins year, brand name, color and gearbox with spaces, skipping any empty
        // part.
        StringBuffer infoLeft = new StringBuffer();

        if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
            String year = cardetailmodel.getYear();
            infoLeft.append(year).append(" ");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
            String brandFullName = cardetailmodel.getBrandFullName();
            infoLeft.append(brandFullName).append(" ");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
            String color = cardetailmodel.getColor();
            infoLeft.append(color).append(" ");
        }
        if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
            String carAuto = cardetailmodel.getCarAuto();
            infoLeft.append(carAuto);
        }
        tv_car_title.setText(infoLeft.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ll_back:
                finish();
                break;
            //确认提交
            case R.id.tv_confirm_price:
                // Only emptiness is checked here. The text is sent as typed, with no numeric
                // check.
                if (TextUtils.isEmpty(et_offer_price.getText().toString())) {
                    showToast("请输入您的心理价位", 0);
                } else {
                    // An empty appmobile means no login, so the login screen opens with request
                    // code 100. onActivityResult only calls super, so after logging in the user
                    // has to tap confirm again.
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(OfferPriceActivity.this, ToolLogin.class);
                        startActivityForResult(intent, 100);
                    } else {
                        tijiao();
                    }
                }
                break;
            //所有出价记录
            case R.id.tv_more_record:
                // A logged-out user goes to login. A VIP user gets the full record list for this
                // car, and anyone else is sent to the VIP page with fixed from and typepage
                // extras.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(OfferPriceActivity.this, ToolLogin.class);
                    startActivity(intent);
                } else if (isVip()) {
                    Intent intent = new Intent(OfferPriceActivity.this, SimilarCarPriceRecordActivity.class);
                    intent.putExtra("carId", cardetailmodel.getCarId() + "");
                    intent.putExtra("cardetailmodel", cardetailmodel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(OfferPriceActivity.this, MyVipReactActivity.class);
                    intent.putExtra("from", "242");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * jia is the typed price and s is the comma-joined car id list from tijiao. Empty replies, and
     * replies without a message field, are dropped. A "success" message opens the success screen
     * and starts the chat messages, while any other message is shown as a toast.
     */
    private void tongji(final String jia, String s) {
        Map<String, String> retParams = new HashMap<String, String>();
        retParams.put("carId", s);
        retParams.put("apptoken", BradaDexApplication.apptoken);
        retParams.put("mobile", BradaDexApplication.appmobile);
        retParams.put("price", jia);
        if ("15".equals(type)) {
            retParams.put("type", "15");
        } else {
            retParams.put("type", "3");
        }
        CustomerHttpClient.execute(OfferPriceActivity.this, HxServiceUrl.SAVEREQUIRE, retParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String content) {
            }

            @Override
            public void execute(final String content) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Posts to the UI thread so that starting the activity and showing toasts happen
                // there, whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.has("message")) {
                                String message = jsonObject.getString("message");
                                if ("success".equals(message)) {
                                    Intent intent = new Intent(OfferPriceActivity.this, OfferPriceSuccessActivity.class);
                                    intent.putExtra("carId", cardetailmodel.getCarId() + "");
                                    startActivity(intent);
                                    sendOfferPriceMessage(jia);
                                } else {
                                    showToast(message, 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, false);

    }

    private void sendOfferPriceMessage(String jia) {
        // No chat is sent when the seller is missing, has no huanxin id, or is the current user's
        // own huanxin id.
        if (null == carsell) {
            return;
        }
        if (TextUtils.isEmpty(carsell.getHuanxinid())) {
            return;
        }
        if (BradaDexApplication.apphxid.equals(carsell.getHuanxinid())) {
            return;
        }
        // For example, jia "10" with year and brand gives "出价10万" followed by year and brand. The
        // result is cut to its first 20 characters.
        remarkName = "出价" + jia + "万" + cardetailmodel.getYear() + cardetailmodel.getBrandFullName();
        if (remarkName.length() > 20) {
            remarkName = remarkName.substring(0, 20);
        }
        // When the friend map is null, neither the friend request nor the remark is made, but the
        // car card and price text below are still sent.
        HashMap<String, User> maps = HuanXinContractFriends.getfiendsbyid();
        if (null != maps) {
            // An unknown seller gets a friend request, whose success then saves the remark. A
            // known seller without a remark gets one saved, and an existing remark is left
            // unchanged.
            if (!maps.containsKey(carsell.getHuanxinid())) {
                tianjiahaoyou(carsell.getName(), carsell.getMobile());
            } else {
                User use = maps.get(carsell.getHuanxinid());
                if (TextUtils.isEmpty(use.getBeizhu())) {
                    savemark(carsell.getMobile(), remarkName, use);
                }
            }
        }
        String carID = cardetailmodel.getCarId() + "";
        // The card title is year and brand passed through ToDBC and then stringFilter.
        sendCarMsg(StringUtil.stringFilter(StringUtil.ToDBC(cardetailmodel.getYear() + " " + cardetailmodel.getBrandFullName())), carID
                , cardetailmodel.getFirstSmallPic(), carsell.getHuanxinid());
        sendPriceText(jia, carsell.getHuanxinid());
    }

    /**
     * The main car id always comes first and each selected related car follows it. For example,
     * car 100 with items 7 and 9 selected gives "100,7,9". Any exception here is only printed, so
     * nothing is submitted.
     */
    private void tijiao() {
        try {
            String carId = cardetailmodel.getCarId() + "";
            String price = et_offer_price.getText().toString();

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(carId);
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i).isSelect()) {
                    stringBuffer.append(",").append(carList.get(i).getId());
                }
            }
            tongji(price, stringBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mack is the seller's mobile and is sent as userB. name is sent as the remark for this
     * request, and mack is handed on so result_code can build the local friend.
     */
    private void tianjiahaoyou(String name, final String mack) {
        Map<String, String> retParams = new HashMap<String, String>();
        retParams.put("appmobile", BradaDexApplication.appmobile);
        retParams.put("apptoken", BradaDexApplication.apptoken);
        retParams.put("userB", mack);
        retParams.put("remark", name);
        CustomerHttpClient.execute(OfferPriceActivity.this, HxServiceUrl.TIANJIAHAOYOU, retParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String content) {

            }

            @Override
            public void execute(String content) {
                result_code(content, mack);

            }
        }, false);
    }

    private void result_code(String content, final String mack) {
        // A null parse result, or one with no message field, ends the flow silently.
        final JsonObject ret = JsonUtil.jsonToGoogleJsonObject(content);
        if (ret == null || !ret.has("message")) {
            return;
        }
        // toString on a Gson element keeps the JSON quotes, which is why the comparison includes
        // them. For the same reason, the failure toast shows the message with its quotes.
        String pageinfo = ret.get("message").toString();
        if (pageinfo.equals("\"success\"")) {
            final User user = new User();
            user.setHuanxinid(carsell.getHuanxinid());
            user.setUsername(carsell.getName());
            user.setMobile(mack);
            // The new friend is stored in both local maps, keyed by mobile and by huanxin id, so
            // later lookups by either key find it.
            HuanXinContractFriends.addfriend("" + user.getMobile(), user);
            HuanXinContractFriends.addfriendbyid("" + user.getHuanxinid(), user);
            // savemark uses remarkName, which was set earlier in sendOfferPriceMessage.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    savemark(mack, remarkName, user);
                }
            });

        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(OfferPriceActivity.this, ret.get("message").toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Saves mark as the remark for the friend with mobile ms. users is passed through so result2
     * can update the local copy once the server accepts it.
     */
    private void savemark(String ms, final String mark, final User users) {
        Map<String, String> retParams = new HashMap<String, String>();
        retParams.put("appmobile", BradaDexApplication.appmobile);
        retParams.put("apptoken", BradaDexApplication.apptoken);
        retParams.put("userB", ms);
        retParams.put("remark", mark);
        CustomerHttpClient.execute(OfferPriceActivity.this, HxServiceUrl.XIUGAIBEIZHU, retParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String content) {

            }

            @Override
            public void execute(String content) {
                result2(content, users, mark);
            }
        }, false);
    }

    /**
     * Only a quoted "success" with a non-null user updates the user's remark and both local maps.
     * Exceptions from that update are ignored.
     */
    private void result2(String content, final User usee, final String mark) {
        JsonObject ret = JsonUtil.jsonToGoogleJsonObject(content);
        if (ret == null || !ret.has("message")) {
            return;
        }
        String pageinfo = ret.get("message").toString();
        if (pageinfo.equals("\"success\"") && usee != null) {
            try {
                usee.setUsername(usee.getUsername());
                usee.setBeizhu(mark);
                HuanXinContractFriends.notifyfiend(usee.getMobile(), mark);
                HuanXinContractFriends.notifyfiendbyid(usee.getHuanxinid(), mark);
            } catch (Exception e) {

            }
        }

    }

    /**
     * For example, jialo "10" sends "我出价10万元向你收购此车辆" to the chat id s.
     */
    private void sendPriceText(String jialo, final String s) {
        String msgge = "我出价" + jialo + "万元向你收购此车辆";
        HxMessageManager.getInstance().sendTextMessage(msgge, s, 0, null);
    }

    /**
     * Sends an extended message whose text is the title in brackets and whose attributes carry the
     * car id, title, photo and the sender's mobile.
     */
    private void sendCarMsg(final String version, final String id, final String proure, final String hx) {

        Map<String, String> retParams = new HashMap<String, String>();
        retParams.put("carID", id);
        retParams.put("title", version);
        retParams.put("photo", proure);
        retParams.put("actMobile", BradaDexApplication.appmobile);
        HxMessageManager.getInstance().sendExtendMessage("[" + version + "]", retParams, hx, 0, null);
    }


    /**
     * 获取出价记录
     */
    private void getRecords() {
        if (cardetailmodel == null) {
            return;
        }
        Map<String, String> retParams = new HashMap<>();
        retParams.put("appmobile", BradaDexApplication.appmobile);
        retParams.put("apptoken", BradaDexApplication.apptoken);
        retParams.put("id", cardetailmodel.getCarId() + "");
        // Asks only for page 1 with two entries. The full count comes back in the reply's total.
        retParams.put("pageSize", "2");
        retParams.put("currPage", "1");
        CustomerHttpClient.execute(OfferPriceActivity.this, HxServiceUrl.CHUJIA_LIST, retParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String content) {
            }

            @Override
            public void execute(final String content) {
                // Drops replies that arrive after the screen is closing or destroyed, so no views
                // are touched after that point.
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Gson gson = new Gson();
                final ChuJiaVO chuJiaVO = gson.fromJson(content, ChuJiaVO.class);
                if (chuJiaVO == null) {
                    return;
                }
                // The parsing above runs in the callback, and only the view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultRecords(chuJiaVO);
                    }
                });
            }
        }, false);
    }

    private void resultRecords(ChuJiaVO chuJiaVO) {
        // A non-success message hides both the related car block and its header. The ticker keeps
        // its layout state.
        if(!"success".equals(chuJiaVO.getMessage())){
            rl_text.setVisibility(View.GONE);
            recycle_offer_record.setVisibility(View.GONE);
            return;
        }
        if(chuJiaVO.getSubmitCarList() != null && chuJiaVO.getSubmitCarList().size() > 0){
            // Items are appended rather than replacing the list, then all are marked selected.
            // Submitting without any taps therefore includes every related car.
            carList.addAll(chuJiaVO.getSubmitCarList());
            for(int i = 0; i < carList.size(); i++){
                carList.get(i).setSelect(true);
            }
            carAdapter.notifyDataSetChanged();
        }else{
            rl_text.setVisibility(View.GONE);
            recycle_offer_record.setVisibility(View.GONE);
        }
        // tv_more_record is made visible only here, when at least one price record exists.
        if (chuJiaVO.getChujiaList() == null || chuJiaVO.getChujiaList().size() == 0) {
            looper_view.setVisibility(View.GONE);
        } else {
            tv_more_record.setVisibility(View.VISIBLE);
            looper_view.setVisibility(View.VISIBLE);
            looper_view.setTipList(chuJiaVO.getChujiaList());

            // For example, serial S with a total of 8 shows "S近期共有8条出价记录：". A total of 0 hides the
            // counter even when records are listed.
            if(chuJiaVO.getTotal() != 0){
                tv_record_num.setVisibility(View.VISIBLE);
                tv_record_num.setText(cardetailmodel.getSerial() + "近期共有" + chuJiaVO.getTotal() + "条出价记录：");
            }else{
                tv_record_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics session tracking for this screen. The onPause call below ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
