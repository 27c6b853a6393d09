/*
 * Screen for requesting a vehicle shipment: the user picks a departure city, a destination city,
 * car brands and a car count, then submits them to the server. getData loads one shipment record
 * from mobile/getdemoty.json and setResult fills the summary panel with it on the UI thread. City
 * picking goes through a CitychooseView panel; onClick sets isshowchufa or isshowmudi, and the
 * panel's doItemcity2 callback reads that flag to decide which end to fill, while showcitydingzhi1
 * clears both flags and hides the panel. Brands come back through onActivityResult, and
 * getdingdanid checks all four inputs before sending them.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.TyCarVO;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.CitychooseView;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyTuoyunOrderActivity;
import com.bradadex.ui.SeachCarHistoryActivity;
import com.bradadex.ui.TuoyunLocationDetailActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the many ChooseListener callbacks, only doItemcity2 and addone do anything here; the rest are
 * empty.
 */
public class NewTuoYunFragment extends BaseFragment implements ChooseListener {
    private Activity activity;
    RelativeLayout dingzhi_choose_layout;
    /**
     * Created with the fragment but only usable after initView calls init with
     * dingzhi_choose_layout.
     */
    CitychooseView citychooseview1 = new CitychooseView();
    Animation translate = null;
    Animation translateout = null;
    private LinearLayout ll_chufadi;
    /**
     * Which end of the trip the open city panel is choosing for; set in onClick, cleared in
     * showcitydingzhi1.
     */
    private boolean isshowchufa = false;
    private boolean isshowmudi = false;
    /**
     * Departure starts preset to 杭州 with its code, so the departure check in getdingdanid passes
     * without a choice; the destination stays empty until picked.
     */
    private String chufa = "杭州", chufacode = "330100", mudi = "";
    private String mudicode = "";
    private TextView tv_chufadi, tv_mudidi;
    private TextView tv_pingpai;
    private TextView tv_yanshi;
    private TextView tv_tuoyun;
    private EditText ed_number;
    private View fl_parent;
    private LinearLayout llmudidi;
    /**
     * Shown brand names from the brand chooser; getdingdanid refuses to submit while it is empty.
     */
    private String brandStr = "";
    /**
     * Set from the "hide" field of the getData response.
     */
    private boolean ishide = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newtuoyun, container, false);
        // The inflated layout is handed to the base class as its container, and whatever the base
        // returns becomes the fragment's view.
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so initView and the network callbacks can reach the host; initView falls back to
        // getActivity when this is still null.
        this.activity = activity;
    }

    private boolean isVisibleToUsers = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is only ever set to true here, so once the page has been visible it stays true
        // for later initView calls.
        if (isVisibleToUser) {
            isVisibleToUsers = true;

        }
    }

    @Override
    protected void initView(View view) {
        if (activity == null) activity =getActivity();
        // Usage is recorded only after the page has been visible; any exception is swallowed so
        // view setup continues.
        if (isVisibleToUsers){
            try {
                SPUtils.setfunctions(activity,"托运服务");
            }catch (Exception e){

            }
        }

        // Read from the host activity's intent and later used as the prefix of the census key in
        // getdingdanid, e.g. "home" gives "home_logistics_pay".
        from = activity.getIntent().getStringExtra("from");
        tv_mudidi = (TextView) view.findViewById(R.id.tv_mudidi);
        ed_number = (EditText) view.findViewById(R.id.ed_number);
        tv_pingpai = (TextView) view.findViewById(R.id.tv_pingpai);
        fl_parent = view.findViewById(R.id.fl_parent);
        tv_tuoyun = (TextView) view.findViewById(R.id.tv_tuoyun);
        ll_chufadi = (LinearLayout) view.findViewById(R.id.ll_chufadi);
        llmudidi = (LinearLayout) view.findViewById(R.id.ll_mudidi);
        tv_chufadi = (TextView) view.findViewById(R.id.tv_chufadi);
        rl_moreinfo = (RelativeLayout) view.findViewById(R.id.rl_moreinfo);
        tv_yanshi = (TextView) view.findViewById(R.id.tv_yanshi);
        rl_seach_car = (RelativeLayout) view.findViewById(R.id.rl_seach_car);
        rl_seach_car.setOnClickListener(this);
        rl_moreinfo.setOnClickListener(this);
        ll_chufadi.setOnClickListener(this);
        llmudidi.setOnClickListener(this);
        fl_parent.setOnClickListener(this);
        tv_tuoyun.setOnClickListener(this);
        ll_hideinfo = (LinearLayout) view.findViewById(R.id.ll_hideinfo);
        dingzhi_choose_layout = (RelativeLayout) view.findViewById(R.id.dingzhi_choose_layout);
        // iswuliu is set before init, and setdata and position1 are set after it, in that order.
        citychooseview1.iswuliu = true;
        citychooseview1.init(dingzhi_choose_layout, activity);
        citychooseview1.regiestListener(this);
        // Both animations are loaded once and reused each time showcitydingzhi or showcitydingzhi1
        // runs.
        translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
        translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
        citychooseview1.setdata(true);
        citychooseview1.position1 = 0;
        tvStartCity = (TextView) view.findViewById(R.id.tv_start_city);
        tvEndCity = (TextView) view.findViewById(R.id.tv_end_city);
        info1=(TextView)view.findViewById(R.id.tv_info1);
        info2=(TextView)view.findViewById(R.id.tv_info2);
        rl_detail= (RelativeLayout) view.findViewById(R.id.rl_detail);
        rl_detail.setOnClickListener(this);
    }
    private TyCarVO tyCarVO;
    @Override
    protected void getData() {
        // Only the login pair is sent; the record comes back in the "demoty" field of the
        // response.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getdemoty.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }
            @Override
            public void executeFailure(String msg) {
            }
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)){
                    JsonObject object=JsonUtil.jsonToGoogleJsonObject(result);
                    if (object.has("demoty")){
                        // toString gives the raw JSON text of that element, which jsonToBean then
                        // maps into a TyCarVO.
                        String demoty = object.get("demoty").toString();
                        tyCarVO = (TyCarVO) JsonUtil.jsonToBean(demoty, TyCarVO.class);
                        if (tyCarVO!=null){
                            // setResult writes to views, so it is posted to the UI thread instead
                            // of running inside the callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(tyCarVO);
                                }
                            });
                        }
                    }
                    // The JSON text of "hide" only has to contain 1, so 1, "1" and 10 all set
                    // ishide; a missing field clears it.
                    if (object.has("hide")&&object.get("hide").toString().contains("1")){//隐藏
                        ishide=true;
                    }else{
                        ishide=false;
                    }
                }
            }
        });
    }
    /**
     * Fills the summary panel from a loaded record; empty location and time show 暂无信息.
     */
    private void setResult(TyCarVO data){
        tvStartCity.setText(""+data.getCityS());
        tvEndCity.setText(""+data.getCityE());
        if (!TextUtils.isEmpty(data.getCurrLocation())){
            info1.setText(""+data.getCurrLocation());
        }else{
            info1.setText("暂无信息");
        }
        // A flag of exactly "1" shows tv_yanshi and hides the order-list entry; any other value,
        // or none, does the reverse.
        if (!TextUtils.isEmpty(data.getFlag())&&data.getFlag().equals("1")){
            tv_yanshi.setVisibility(View.VISIBLE);
            rl_moreinfo.setVisibility(View.GONE);
        }else{
            tv_yanshi.setVisibility(View.GONE);
            rl_moreinfo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getModifyTime())){
            // modifyTime is read as epoch milliseconds, e.g. "0" formats as the start of 1970 in
            // the device's zone; the pattern has two spaces between date and time.
            Date d = new Date(Long.parseLong(data.getModifyTime()));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            info2.setText(sdf.format(d));
        }else{
            info2.setText("暂无信息");
        }
    }
    private TextView tvStartCity, tvEndCity;
    private TextView info1,info2;
    private RelativeLayout rl_detail,rl_seach_car;
    private RelativeLayout rl_moreinfo;//更多委托订单
    private LinearLayout ll_hideinfo;//上面详细的信息
    private String from = "";//来源，用于统计

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the brand chooser; request code 11 is matched with RESULT_OK in
            // onActivityResult.
            case R.id.fl_parent://跳转到品牌选择页面
                Intent intent2 = new Intent();
                intent2.setClass(activity, CarBrandSelectActivity.class);
                intent2.putExtra("firstSelectModel", "2");
                intent2.putExtra("secondSelectModel", "2");
                intent2.putExtra("firstNotLimit", "2");
                intent2.putExtra("secondNotLimit", "2");
                intent2.putExtra("selectLevel", "2");
                startActivityForResult(intent2, 11);
                break;
            case R.id.tv_tuoyun://立即托运的跳转
                getdingdanid();
                break;
            case R.id.ll_chufadi:
                // 出发地
                isshowchufa = true;
                showcitydingzhi();
                break;
            case R.id.ll_mudidi:
                isshowmudi = true;
                showcitydingzhi();
                break;
            case R.id.rl_detail://最近的订单详情
                // Does nothing until getData has loaded a record, since the detail page needs its
                // id.
                if (tyCarVO!=null){
                    Intent intent=new Intent(activity, TuoyunLocationDetailActivity.class);
                    intent.putExtra("tuoyunid",tyCarVO.getId());
                    startActivity(intent);
                }
                break;
            case R.id.rl_moreinfo://托运委托单
                startActivity(new Intent(activity, MyTuoyunOrderActivity.class));
                break;
            case R.id.rl_seach_car://搜索车辆
                startActivity(new Intent(activity, SeachCarHistoryActivity.class));
                break;
            default:
                break;
        }
        // The base class sees every click after the cases above have run.
        super.onClick(v);
    }

    /**
     * Checks run in order and stop at the first failure: departure, destination, brands, then
     * count; an empty or "0" count is reset to "1" and the user must tap again.
     */
    private void getdingdanid() {// 提交托运需求
        if (TextUtils.isEmpty(chufacode)) {
            showToast("请选择出发地", 1);
            return;
        }
        if (TextUtils.isEmpty(mudicode)) {
            showToast("请选择目的地", 1);
            return;
        }
        if (TextUtils.isEmpty(brandStr)) {
            showToast("请选择车辆品牌", 1);
            return;
        }
        if (TextUtils.isEmpty(ed_number.getText().toString())||ed_number.getText().toString().equals("0")){
            showToast("至少托运一辆车",1);
            ed_number.setText("1");
            return;
        }
        new BaseActivity();
        // Both usage counters are recorded before the request is built, so they fire even if the
        // request later fails.
        BaseActivity.census(216);
        BaseActivity2.census(from+"_logistics_pay");

        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("areacodeS", chufacode);
        map.put("areacodeE", mudicode);
        map.put("carBrands", brandStr);
        map.put("carNum", ed_number.getText().toString());
        // The progress indicator is dismissed in both executeSuccess and executeFailure.
        showProgress(this.getClass().getSimpleName());
        CustomerHttpClient.execute(activity, HxServiceUrl.SAVETYCAR, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        dismissProgress();
                    }

                    @Override
                    public void executeFailure(String message) {
                        dismissProgress();
                    }

                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        // The JSON string's toString keeps its quotes, hence the comparison with
                        // "\"success\"".
                        if (null != jsonObject && jsonObject.has("message") && jsonObject.get("message").toString().equals("\"success\"")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is built inside runOnUiThread because execute is
                                    // not assumed to be on the UI thread.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("通知");
                                    builder.setMessage("示例托运专员已受理您的托运需求，将于1个工作日内与您取得联系，感谢您使用示例托运服务！");
                                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.putExtra("selection", "1");
                                            intent.setClass(activity, MyTuoyunOrderActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    // The dialog can't be cancelled, so the only way out is OK,
                                    // which opens the order list with selection "1".
                                    builder.setCancelable(false);
                                    builder.create().show();
                                }
                            });
                        }
                    }
                }, false);
    }

    /**
     * Shows the city panel with the slide-in animation; it stays open until showcitydingzhi1 runs.
     */
    public void showcitydingzhi() {
        dingzhi_choose_layout.setVisibility(View.VISIBLE);
        dingzhi_choose_layout.startAnimation(translate);

    }

    @Override
    public void doItembrand_finish(String one, String two, String three) {

    }

    @Override
    public void deletesellcar(SellCarModel m) {

    }

    @Override
    public void doItempaixu(String str) {

    }

    @Override
    public void doItemprice(String str) {

    }

    @Override
    public void doItembrand_last(String one, String two, String three, int index) {

    }

    @Override
    public void doItemallbrand() {

    }

    @Override
    public void doItemcarage(String str) {
    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) {

    }

    @Override
    public void doItemcity(final SystemParam city) {
    }

    /**
     * Turns the picked city and optional area into one code and name, then stores it on the end
     * named by the flags.
     */
    @Override
    public void doItemcity2(SystemParam city, SystemParam area) {
        String areacode = "";
        String areacity = "";
        if (area == null) {
            areacode = city.getCode();
            areacity = city.getName();
        } else {
            // The 市辖县 and 市辖区 entries fall back to the city itself, e.g. picking 市辖区 under a city
            // stores that city's code and name.
            if (area.getName().equals("市辖县") || area.getName().equals("市辖区")) {
                areacode = city.getCode();
                areacity = city.getName();
            } else {
                areacode = area.getCode();
                areacity = area.getName();
            }
        }
        if (isshowchufa) {
            // A departure equal to the destination is rejected: chufa and chufacode keep their old
            // values and only a toast is shown.
            final boolean same = areacode.equals(mudicode);
            if (!same) {
                chufa = areacity;
                chufacode = areacode;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A city equal to the destination is not stored, so chufacode and the label
                    // both keep the previous city.
                    if (same) {
                        showToast("出发地和目的地不能相同", 1);
                    } else
                        tv_chufadi.setText(chufa);
                    showcitydingzhi1();

                }
            });
        } else if (isshowmudi) {
            // Same rule for the destination: a match with chufacode leaves mudi and mudicode
            // unchanged.
            final boolean same = areacode.equals(chufacode);
            if (!same) {
                mudi = areacity;
                mudicode = areacode;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (same) {
                        showToast("出发地和目的地不能相同", 1);
                    } else
                        tv_mudidi.setText(mudi);
                    // The panel closes even when the choice was rejected, so the user must reopen
                    // it to pick again.
                    showcitydingzhi1();
                }
            });
        }


    }

    /**
     * Clearing both flags makes later doItemcity2 calls ignored until the user reopens the panel
     * from onClick.
     */
    public void showcitydingzhi1() {
        isshowchufa = false;
        isshowmudi = false;
        dingzhi_choose_layout.startAnimation(translateout);
        dingzhi_choose_layout.setVisibility(View.GONE);

    }

    @Override
    public void canceldelete(String hascode) {

    }

    @Override
    public void deleteone(String type) {

    }

    @Override
    public void adduser(String type, User u) {

    }

    @Override
    public void addone(String type) {
        // Closing from the panel resets the flags the same way a finished choice does.
        showcitydingzhi1();

    }

    @Override
    public void doItembrand_Second(String str) {

    }

    @Override
    public void doItembrand_first(CarSerial carSerial) {

    }

    @Override
    public void doItembrand_first(CarSerial first, int group,
                                  List<CarSerial> lis) {

    }

    @Override
    public void deleteuser(String type, User u) {

    }
    @Override
    public void dpItembrand(String str) {

    }

    @Override
    public void dpItembrand(String str, String str2) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A null result returns at once, so backing out of a chooser leaves brandStr and its label
        // unchanged.
        if(data==null){
        	return;
        }
        // This path takes "serial" whatever the resultCode, while request 11 below also requires
        // RESULT_OK.
        if (requestCode == 500) {
            brandStr = data.getStringExtra("serial");//加载车系列名称
            tv_pingpai.setText("" + brandStr);
        }

       
        
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				BrandSelectResultBean model = (BrandSelectResultBean) data
						.getSerializableExtra("selectResultBrand");
                // A missing selectResultBrand extra also leaves the current brands in place.
                if(model==null){
                    return;
                }
                brandStr = model.getShowbrandNames();
                tv_pingpai.setText("" + brandStr);
            }
        }


    }
}
