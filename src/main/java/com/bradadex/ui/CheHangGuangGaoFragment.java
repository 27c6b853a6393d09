/*
 * Screen where a dealer buys an area placement: it shows the logged-in user's account, company
 * name and avatar, lets the user pick a target area, loads a start date and a table of day/price
 * options for that area, and submits an order paid in 华币 or cash. onCreateView binds views and
 * starts getdata; the area picker result arrives in onActivityResult, which sets area_code and
 * type and calls returnHuabi to refill daysList. The grid and the two pay-method tabs all write
 * zhifutext from daysList[clickTemp] in the currency chosen by paytype, and tijiao sends that
 * selection. Network callbacks update this shared state through runOnUiThread, and click handlers
 * read it, so a purchase only goes through after an area has been chosen and its option list has
 * loaded.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.ChenghangPayModel;
import com.bradadex.model.CompanyAddModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车行投放
 *
 */
public class CheHangGuangGaoFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code for the area picker; onActivityResult only handles results carrying this code.
     */
    private static final int REQUEST_FILTER_AREA = 1102;

    private RelativeLayout waichenglayout;
    private LinearLayout loadinglayout;
    private SimpleDraweeView touxiang;
    private TextView companyname;
    private TextView zhanghao;

    private RelativeLayout addloactionlayout;
    private RelativeLayout tuiguangdiquchoose;
    private TextView diqutext;
    private RelativeLayout miaosulayout;
    private TextView tv_toufangmiaoshu;
    private RelativeLayout huabipaylayout;
    private TextView tv_huabi_pay;
    private ImageView huabibottom;
    private RelativeLayout xianjinpaylayout;
    private TextView xianjinpay;
    private ImageView xianjinbottom;

    private TextView zhifutext;
    private RelativeLayout tuijiangoumailayout;
    private RelativeLayout goumailayout;
    private RelativeLayout chongzhilayout;

    /**
     * Filled by the getdata callback before setvalues is posted to the UI thread; stays null if
     * the profile request fails or cannot be parsed.
     */
    MyUserInfo myUserInfo = null;

    /**
     * Empty until an area is picked, and tijiao refuses to submit while it is empty; becomes
     * "100000" for nationwide, otherwise the first- or second-level code from the picker.
     */
    private String area_code = "";
    /**
     * Start date from returnHuabi's "starttime" member with quotes stripped; tijiao sends it as
     * is, so it is empty if that member never arrived.
     */
    String start_time = "";
    private TuiguangGridviewAdapter myAdapter;
    private GridView gv_tianshu;
    /**
     * Selects the price column shown and the Paymethod sent: "0" means 华币 ("hb"), any other value
     * means cash ("xj").
     */
    private String paytype = "0";
    private Handler handler = new Handler();
    private CommonLoadingView1 commonLoadingView;
    /**
     * Option list for the chosen area; returnHuabi replaces the whole list on the UI thread rather
     * than editing it, and it is empty until an area is chosen.
     */
    private ArrayList<CompanyAddModel> daysList = new ArrayList<CompanyAddModel>();
    /**
     * Index of the selected option in daysList; reset to 0 whenever the list reloads and sent by
     * tijiao as "type". Reads through this index are size-checked except in the grid click, where
     * the adapter supplies an in-range position.
     */
    private int clickTemp = 0;
    /**
     * Area level from the picker: 0 nationwide, 1 first level, 2 second level; passed to
     * returnHuabi.
     */
    private int type;
    private Context context;
    private Activity activity;

    public CheHangGuangGaoFragment() {
    }

    /**
     * Lets the host supply context and activity up front; with the no-argument constructor both
     * stay null until onCreateView falls back to the host activity.
     */
    public CheHangGuangGaoFragment(Context context, Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
    }

    /**
     * Forwards resume to Umeng analytics; any exception is swallowed so analytics problems do not
     * interrupt the lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Pause counterpart of onResume, with exceptions likewise ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the layout, binds every view, registers this fragment as click listener on the
     * tappable rows, sets up the option grid, and starts the profile request. chongzhilayout gets
     * no listener here; it is only made visible once an area is chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View popupView = inflater.inflate(R.layout.chehangguanggao_fragment, container, false);
        // Only null when the no-argument constructor was used.
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        waichenglayout = ((RelativeLayout) popupView.findViewById(R.id.waichenglayout));

        loadinglayout = (LinearLayout) popupView.findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // The loading view is built with the activity passed to the two-argument constructor, or
        // with the host activity when none was passed in.
        if (activity == null) {
            activity = getActivity();
        }
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout, R.anim.loading_frame, "正在提交...");

        touxiang = (SimpleDraweeView) popupView.findViewById(R.id.touxiang);
        companyname = (TextView) popupView.findViewById(R.id.companyname);
        zhanghao = (TextView) popupView.findViewById(R.id.zhanghao);

        addloactionlayout = (RelativeLayout) popupView.findViewById(R.id.addloactionlayout);
        addloactionlayout.setOnClickListener(this);
        tuiguangdiquchoose = (RelativeLayout) popupView.findViewById(R.id.tuiguangdiquchoose);
        tuiguangdiquchoose.setOnClickListener(this);
        diqutext = (TextView) popupView.findViewById(R.id.diqutext);

        miaosulayout = (RelativeLayout) popupView.findViewById(R.id.miaosulayout);
        tv_toufangmiaoshu = (TextView) popupView.findViewById(R.id.tv_toufangmiaoshu);
        huabipaylayout = (RelativeLayout) popupView.findViewById(R.id.huabipaylayout);
        huabipaylayout.setOnClickListener(this);
        tv_huabi_pay = (TextView) popupView.findViewById(R.id.tv_huabi_pay);
        huabibottom = (ImageView) popupView.findViewById(R.id.huabibottom);
        xianjinpaylayout = (RelativeLayout) popupView.findViewById(R.id.xianjinpaylayout);
        xianjinpaylayout.setOnClickListener(this);
        xianjinpay = (TextView) popupView.findViewById(R.id.xianjinpay);
        xianjinbottom = (ImageView) popupView.findViewById(R.id.xianjinbottom);

        zhifutext = (TextView) popupView.findViewById(R.id.zhifutext);
        tuijiangoumailayout = (RelativeLayout) popupView.findViewById(R.id.tuijiangoumailayout);
        tuijiangoumailayout.setOnClickListener(this);
        goumailayout = (RelativeLayout) popupView.findViewById(R.id.goumailayout);
        goumailayout.setOnClickListener(this);
        chongzhilayout = (RelativeLayout) popupView.findViewById(R.id.chongzhilayout);

        gv_tianshu = (GridView) popupView.findViewById(R.id.gv_tianshu);
        myAdapter = new TuiguangGridviewAdapter();
        gv_tianshu.setAdapter(myAdapter);

        // Stores the tapped position as clickTemp, shows that option's price in the current
        // currency, then redraws so the highlight moves. Example: paytype "0" and an option with
        // huabipay "300" gives "300华币".
        gv_tianshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myAdapter.setSeclection(position);
                if (paytype.equals("0")) {
                    zhifutext.setText("" + daysList.get(position).getHuabipay() + "华币");
                } else {
                    zhifutext.setText("" + daysList.get(position).getXianjinpay() + "元");
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        // The request is asynchronous, so the view is returned before the profile arrives and the
        // header fills in later.
        getdata();
        return popupView;
    }

    /**
     * Requests the user profile with the app credentials. An empty response posts a toast and
     * closes the activity; otherwise the "user" member is mapped into MyUserInfo and setvalues is
     * posted to the UI thread. Parsing exceptions are swallowed, leaving the header unfilled.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_USERINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    if (TextUtils.isEmpty(response)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        });
                    }
                    JsonObject resultJsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                    if (resultJsonObject != null && resultJsonObject.has("user")) {
                        // The "user" member is turned back into JSON text so JsonUtil can map it
                        // onto MyUserInfo.
                        String userpage = resultJsonObject.get("user").toString();
                        myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userpage, MyUserInfo.class);
                        if (myUserInfo != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setvalues();
                                }
                            });
                        }
                    }
                }catch (Exception e){}

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }
        });
    }

    /**
     * Must run on the UI thread after myUserInfo is set. The account label comes from
     * BradaDexApplication.userinfo rather than from this response; the company name falls back to
     * "未填写" when empty.
     */
    private void setvalues() {
        zhanghao.setText("公司账号：" + BradaDexApplication.userinfo.getLoginname());
        String tradeName = myUserInfo.getCompanyName();
        if (!TextUtils.isEmpty(tradeName)) {
            companyname.setText(tradeName);
        } else {
            companyname.setText("未填写");
        }
        if (!TextUtils.isEmpty(myUserInfo.getHeadPic())) {
            try {
                // The URL is trimmed before parsing; parse or load errors are ignored and the
                // default image stays.
                Uri uri = Uri.parse(myUserInfo.getHeadPic().trim());
                touxiang.setImageURI(uri);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Dispatches on the id of the clicked row; unrecognised ids fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addloactionlayout:
                // Opens the ad preview page in WebViewActivity, passing title and url through the
                // bundle.
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "车行广告预览");
                bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "help/findPage.htm");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.huabipaylayout:
                // Tapping the tab that is already selected does nothing; otherwise it switches to
                // 华币, highlights that tab in orange with its underline, greys the cash tab, and
                // reprices the selected option if the list is loaded.
                if (paytype.equals("0")) {

                } else {
                    paytype = "0";

                    tv_huabi_pay.setTextColor(Color.argb(255, 255, 102, 0));
                    huabibottom.setVisibility(View.VISIBLE);
                    xianjinpay.setTextColor(Color.rgb(102, 102, 102));
                    xianjinbottom.setVisibility(View.GONE);
                    if (daysList.size() > clickTemp) {
                        zhifutext.setText("" + daysList.get(clickTemp).getHuabipay() + "华币");
                    }
                }
                break;
            case R.id.tuiguangdiquchoose:
                // Opens the area picker with both selection models and the level set to "2"; the
                // result comes back through onActivityResult under REQUEST_FILTER_AREA.
                Intent intent1 = new Intent(activity, AreaSelectActivity.class);
                intent1.putExtra("firstSelectModel", "2");
                intent1.putExtra("secondSelectModel", "2");

                intent1.putExtra("selectLevel", "2");

                startActivityForResult(intent1, REQUEST_FILTER_AREA);
                break;
            case R.id.goumailayout:
                tijiao();
                break;
            case R.id.tuijiangoumailayout:
                // Opens recharge: nothing happens when there is no login name; otherwise the isrn
                // flag chooses MyVipReactActivity with typepage "1005", or NewHuabiChargeActivity
                // given the login name.
                String loginname = "";
                if (BradaDexApplication.userinfo != null) {
                    loginname = BradaDexApplication.userinfo.getLoginname();
                }
                if (loginname.equals("") || loginname == "") {

                } else {
                    if (BradaDexApplication.isrn) {
                        Intent intent2 = new Intent();
                        intent2.setClass(activity, MyVipReactActivity.class);
                        intent2.putExtra("typepage", "1005");
                        startActivity(intent2);
                    } else {
                        Intent maintenanceintent = new Intent(activity, NewHuabiChargeActivity.class);
                        Bundle maintenancebundle = new Bundle();
                        maintenancebundle.putString("name", loginname);
                        maintenanceintent.putExtras(maintenancebundle);
                        startActivity(maintenanceintent);
                    }
                }
                break;
            case R.id.xianjinpaylayout:
                // Cash counterpart of the 华币 tab: no-op when already selected, otherwise
                // highlights cash and reprices the selected option in 元.
                if (paytype.equals("1")) {

                } else {
                    paytype = "1";
                    xianjinpay.setTextColor(Color.argb(255, 255, 102, 0));
                    xianjinbottom.setVisibility(View.VISIBLE);
                    tv_huabi_pay.setTextColor(Color.rgb(102, 102, 102));
                    huabibottom.setVisibility(View.GONE);
                    if (daysList.size() > clickTemp) {
                        zhifutext.setText("" + daysList.get(clickTemp).getXianjinpay() + "元");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Submits the order. Both checks run before any loading UI appears, so a rejected tap only
     * shows a toast. The request carries the selected index, start date, area code, pay method and
     * the selected option's price in that currency.
     */
    private void tijiao() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        if (TextUtils.isEmpty(area_code)) {
            Toast.makeText(activity, "请先选择购买地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (daysList.size() <= clickTemp) {
            Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is the option index, not the area level held in the type field. Example: tapping
        // the third option sends "2".
        map.put("type", "" + clickTemp);
        map.put("start_time", "" + start_time);
        map.put("area_code", area_code);
        // Example: paytype "1" and an option with xianjinpay "50" sends Paymethod "xj" and money
        // "50".
        if (!TextUtils.isEmpty(paytype) && paytype.equals("0")) {
            map.put("Paymethod", "hb");
            map.put("money", "" + daysList.get(clickTemp).getHuabipay());
        } else {
            map.put("Paymethod", "xj");
            map.put("money", "" + daysList.get(clickTemp).getXianjinpay());
        }

        // The overlay stays up until the response callback hides it.
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
            commonLoadingView.show();
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.savecarstoread, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // The overlay is hidden first, before the response is examined, so it closes
                // whatever the outcome.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.setVisibility(View.GONE);
                            commonLoadingView.hide();
                        }
                    }
                });
                JsonObject resultJsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                if (resultJsonObject != null) {
                    if (resultJsonObject.has("message")) {
                        final String pageinfo = "" + resultJsonObject.get("message");
                        // Gson's toString keeps the quotes of a string member, hence the
                        // comparison against the quoted form; error messages toasted below keep
                        // their quotes as well.
                        if (pageinfo.equals("\"success\"")) {
                            // A success carrying both "recharge" and "id" means the order still
                            // needs payment: an HxPayModel with that order id and amount is handed
                            // to HxPayPopWindow, shown at the bottom centre of the root layout.
                            if (resultJsonObject.has("recharge") && resultJsonObject.has("id")) {
                                final String orderId = "" + resultJsonObject.get("id");
                                final String money = "" + resultJsonObject.get("recharge");
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("carstoread");
                                        hxPayModel.setTypeId(orderId + "");
                                        hxPayModel.setPrice(money + "");
                                        hxPayModel.setType("4");
                                        hxPayModel.setPaytype("0");
                                        // Class name handed to the pay window as its target, the
                                        // same screen opened when no payment is required.
                                        hxPayModel.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
                                        HxPayPopWindow mPayWindow = new HxPayPopWindow(activity);
                                        mPayWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        mPayWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        mPayWindow.setFocusable(true);
                                        mPayWindow.sethxPayModel(hxPayModel);
                                        mPayWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });

                            } else {
                                // A success without payment details shows a toast, opens
                                // MyTuiGuangActivity, then calls BradaDexApplication.remove().
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(activity, MyTuiGuangActivity.class);
                                        startActivity(intent);
                                        BradaDexApplication.remove();
                                    }
                                });
                            }
                        } else {
                            // Any other message is shown to the user in the form the server sent
                            // it.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }
        });
    }

    /**
     * Renders daysList as day cells. The selection lives in the fragment's clickTemp, and getItem
     * and getItemId return placeholders, so callers work with positions.
     */
    private class TuiguangGridviewAdapter extends BaseAdapter {

        public void setSeclection(int pos) {
            clickTemp = pos;

        }

        @Override
        public int getCount() {
            return daysList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call; convertView is not reused.
            View grideview_listitem = View.inflate(getActivity(), R.layout.newcheyuantuijian_item, null);

            TextView tv_tianshu = (TextView) grideview_listitem.findViewById(R.id.tv_tianshu);
            RelativeLayout tianshulayout = (RelativeLayout) grideview_listitem.findViewById(R.id.tianshulayout);

            tv_tianshu.setText("" + daysList.get(position).getDay());


            // The selected cell gets the orange frame and text, all others the grey frame and
            // #666666 text.
            if (clickTemp == position) {
                tianshulayout.setBackgroundResource(R.drawable.chengsechongzhikuang);
                tv_tianshu.setTextColor(Color.argb(255, 255, 102, 0));
            } else {
                tianshulayout.setBackgroundResource(R.drawable.huisechongzhikuang);
                tv_tianshu.setTextColor(Color.parseColor("#666666"));
            }


            return grideview_listitem;
        }

    }

    /**
     * Any result carrying data for the area request code is handled, whatever the result code.
     * Flag "0" means nationwide with the fixed code "100000", "1" a first-level area, "2" a
     * second-level area shown by its full name. An unknown flag keeps the previous area_code and
     * type, but the prices are still reloaded and the recharge row is still shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER_AREA && data != null) {
            AreaSelectResultBean bean1 = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            // A result without the bean leaves area, prices and layout unchanged.
            if (bean1 == null) {
                return;
            }
            if ("0".equals(bean1.getFlag())) {

                diqutext.setText("全国");
                area_code = "100000";
                type = 0;
            } else if ("1".equals(bean1.getFlag())) {

                diqutext.setText(bean1.getFirstAreaName());
                area_code = bean1.getFirstAreaCode();
                type = 1;
            } else if ("2".equals(bean1.getFlag())) {
                diqutext.setText(bean1.getShowAreaNames());
                area_code = bean1.getSecondAreaCode();
                type = 2;
            }
            returnHuabi(type);
            chongzhilayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the start date and the price table for the current area and level, with area_code
     * already set by onActivityResult. Exceptions while parsing are swallowed, leaving the
     * previous list in place.
     */
    private void returnHuabi(int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);

        map.put("type", "" + type);
        map.put("area_code", "" + area_code);
        CustomerHttpClient.execute(activity, HxServiceUrl.buycarstoreadstartday, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    JsonObject resultJsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                    if (resultJsonObject != null) {
                        if (resultJsonObject.has("starttime")) {
                            // The quotes kept by Gson's toString are removed so the label and the
                            // later submission get the bare date.
                            start_time = ("" + resultJsonObject.get("starttime")).replaceAll("\"", "");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_toufangmiaoshu.setText(start_time);
                                    miaosulayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        // "resultmap" holds xj and hb arrays of "day,price" strings. Cash entries
                        // create the options and their days; 华币 prices are then matched to options
                        // by position. Entries without a comma are skipped. Example: xj
                        // ["7,50","30,180"] with hb ["7,500"] gives 7 days at 50元/500华币 and 30
                        // days at 180元 with no 华币 price.
                        if (resultJsonObject.has("resultmap")) {
                            String temp = "" + resultJsonObject.get("resultmap");

                            final ArrayList<CompanyAddModel> newList = new ArrayList<CompanyAddModel>();
                            ChenghangPayModel resultMap = (ChenghangPayModel) JsonUtil.jsonToBean(temp, ChenghangPayModel.class);
                            String[] xj = resultMap.getXj();
                            String[] hb = resultMap.getHb();
                            if (xj != null) {
                                for (int i = 0; i < xj.length; i++) {
                                    String[] ss = xj[i].split(",");
                                    if (ss != null && ss.length > 1) {
                                        CompanyAddModel model = new CompanyAddModel();
                                        model.setDay(ss[0]);
                                        model.setXianjinpay(ss[1]);
                                        newList.add(model);
                                    }
                                }
                            }
                            if (hb != null) {
                                for (int i = 0; i < hb.length; i++) {
                                    String[] ss = hb[i].split(",");
                                    // A 华币 entry beyond the options built from cash entries has no
                                    // option to join and is dropped.
                                    if (newList.size() > i) {
                                        if (ss != null && ss.length > 1) {
                                            CompanyAddModel model = newList.get(i);
                                            model.setHuabipay(ss[1]);
                                            // The same object is put back at index i, so list
                                            // order is kept.
                                            newList.remove(i);
                                            newList.add(i, model);
                                        }
                                    }
                                }
                            }
                            // The list swap, price text and selection reset happen together on the
                            // UI thread, so the adapter and click handlers see a consistent list;
                            // the first option is preselected, or the price is cleared when the
                            // list is empty.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    daysList = newList;
                                    if (daysList.isEmpty()) {
                                        zhifutext.setText("");
                                    } else if (paytype.equals("0")) {
                                        zhifutext.setText("" + daysList.get(0).getHuabipay() + "华币");
                                    } else {
                                        zhifutext.setText("" + daysList.get(0).getXianjinpay() + "元");
                                    }
                                    clickTemp = 0;
                                    myAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }catch (Exception e){}

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }
        });
    }
}
