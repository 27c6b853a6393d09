/*
 * Shows the user's usable coupons in a vertical RecyclerView and opens the screen that matches a
 * coupon's couponStyle when it is tapped. getData sends one GET to the coupon endpoint with the
 * app's stored mobile number and token, and the response text goes to resultluxian on the
 * activity's UI thread. resultluxian flattens several JSON arrays into the shared datas list and
 * puts a PersonHead or CompanyHead marker object ahead of each group. The adapter built in
 * initView reads that same list by position to pick a row type, bind coupon fields and route
 * clicks. When nothing ends up in the list, the nodata view is shown instead.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.YouhuiquanCompanyModel;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewHuabiChargeActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView must run before the response arrives, because resultluxian uses the adapter and nodata
 * view that initView creates.
 */
public class UseableDiscountFragment extends BaseFragment {

    private ViewGroup rootView;
    /**
     * Host activity, stored in onAttach and used as the context for inflation, intents, the HTTP
     * call and runOnUiThread.
     */
    public Activity activity;

    private LayoutInflater layoutInflater;
    private RelativeLayout nodata ;
    private RecyclerView recyclerView;
    /**
     * Untyped row list that the adapter callbacks and resultluxian share. It mixes PersonHead and
     * CompanyHead markers with coupon models, and each adapter position is read straight from it,
     * so its order is the order on screen.
     */
    List datas = new ArrayList();
    BaseAdapter adapter;

    /**
     * Row view types returned by getItemViewType and matched in getViewHolder; the values only
     * need to be distinct.
     */
    private final int LISTPERSONHEAD = 0x01;
    private final int LISTCOMPANYHEAD = 0x02;
    private final int LISTPERSON = 0x03;
    private final int LISTCOMPANY = 0x04;
    private final int LISTPACKAGE = 0x05;
    //icon_coupon_4s:0 coupon_consign:1 coupon_detection:2 icon_coupon_vip:3 coupon_company:4 coupon_huabi:5
    int[] drawables = {R.drawable.icon_coupon_4s,R.drawable.coupon_consign,R.drawable.coupon_detection,
            R.drawable.icon_coupon_vip,R.drawable.coupon_company,R.drawable.coupon_huabi};

    /**
     * Inflates the coupon layout without attaching it, then passes it as the container argument to
     * BaseFragment's onCreateView and returns whatever that call returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_useddiscount,
                container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Stores the activity early so initView and the network callbacks have a context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initView(View view) {
        visiLoading();
        // If onAttach did not set the field, the fragment's current activity is used; a null here
        // would fail on the next line.
        if (activity == null) {
            activity = getActivity();
        }
        // The host's from extra prefixes every census tag and from extra sent on click, e.g. from
        // "abc" gives "abc_4s" for a style "0" coupon.
        from = activity.getIntent().getStringExtra("from");
        recyclerView = view.findViewById(R.id.recycle);
        nodata = view.findViewById(R.id.nodata);

        // Inflater that getViewHolder uses for every row layout.
        layoutInflater = LayoutInflater.from(activity);
        adapter = new BaseAdapter(activity) {

            // Chooses the row type from the class of datas[position]. Anything that matches none
            // of the checks, null included, falls back to LISTPERSON. resultluxian parses every
            // coupon as YouhuiquanModel, so each coupon row, personal or company, gets LISTPERSON.
            @Override
            public int getItemViewType(int position) {
                Object o = datas.get(position);
                if (o instanceof PersonHead) {
                   return LISTPERSONHEAD;
                } else if (o instanceof CompanyHead) {
                   return LISTCOMPANYHEAD;
                } else if(o instanceof YouhuiquanModel){
                    return LISTPERSON;
               } else if(o instanceof YouhuiquanCompanyModel){
                    return LISTCOMPANY;
                }
                return LISTPERSON;
            }

            // Maps each view type to its layout. Only LISTPERSON rows get a Callbacks2 for clicks
            // and binding; the two header types are plain inflated layouts.
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                if (viewType == LISTPERSONHEAD) {
                    return new BaseViewHolder(layoutInflater.inflate(R.layout.item_personhead, parent, false));
                } else if (viewType == LISTCOMPANYHEAD) {
                    return new BaseViewHolder(layoutInflater.inflate(R.layout.item_companyhead, parent, false));
                } else if(viewType == LISTPERSON){
                    return   new BaseViewHolder(layoutInflater.inflate(R.layout.item_list_person,parent,false),new BaseViewHolder.Callbacks2() {
                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View view, int position) {
                            // The cast holds for the lists resultluxian builds, where every
                            // non-marker row is a YouhuiquanModel.
                            YouhuiquanModel youhuiquanModel = (YouhuiquanModel) datas.get(position);
                            String couponStyle = youhuiquanModel.getCouponStyle();
                            // A null or empty style, or a style with no matching branch below,
                            // starts nothing.
                            if (!TextUtils.isEmpty(couponStyle)) {
                                if (couponStyle.equals("0")) { //4s店代金劵
                                    BaseActivity2.census(from+"_4s");

                                    Bundle bundle = new Bundle();
                                    bundle.putString("from",from+"_4s");
                                    // Style "0" navigates through ActivityJumpUtil, using a fixed
                                    // jump-type entry and a bundle holding the tagged from value,
                                    // instead of an explicit Intent.
                                    CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                                    params.setBundle(bundle);
                                    ActivityJumpUtil.commonJump(params);
                                } else if (couponStyle.equals("1")) { //个人寄卖代金券
                                    // Style "1" opens NewPagesOneActivity at selectposition 1 and
                                    // reuses the "_4s" suffix for both the census tag and the from
                                    // extra.
                                    BaseActivity2.census(from + "_4s");
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesOneActivity.class);
                                    intent.putExtra("selectposition", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("from",from +  "_4s");
                                    activity.startActivity(intent);
                                } else if (couponStyle.equals("2")) { //检测代金券

                                } else if (couponStyle.equals("3") || couponStyle.equals("5") || couponStyle.equals("6")) { //vip立减劵
                                    // Styles "3", "5" and "6" open MyVipReactActivity with
                                    // typepage "1021" and a fixed from of "321". Only the census
                                    // tag carries the host's from value.
                                    BaseActivity2.census(from+"_321");

                                    Intent intent = new Intent();
                                    intent.setClass(activity, MyVipReactActivity.class);
                                    intent.putExtra("from", "321");
                                    intent.putExtra("typepage", "1021");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (couponStyle.equals("4")) { //车商vip
                                    BaseActivity2.census(from+"_321");

                                    Intent intent = new Intent();
                                    intent.setClass(activity, MyVipReactActivity.class);
                                    intent.putExtra("from", "321");
                                    intent.putExtra("typepage", "1021");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (couponStyle.equals("100")) { //花币赠送
                                    BaseActivity2.census(from + "_huabi");
                                    // BradaDexApplication.isrn selects which activity handles the
                                    // "100" coupon. The census tag and from extra are the same on
                                    // both paths.
                                    if (BradaDexApplication.isrn) {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, MyVipReactActivity.class);
                                        intent.putExtra("typepage", "1005");
                                        intent.putExtra("from",from+"_huabi");
                                        startActivity(intent);
                                    } else {
                                        Intent huabiIntent = new Intent();
                                        huabiIntent.setClass(activity, NewHuabiChargeActivity.class);
                                        huabiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        huabiIntent.putExtra("from",from+"_huabi");
                                        startActivity(huabiIntent);
                                    }
                                }else if(couponStyle.equals("12")){//vin码查询
                                    // Style "12" opens NewPagesThreeActivity, and both the census
                                    // tag and the from extra use the "_vincheck" suffix.
                                    BaseActivity2.census(from + "_" +  "vincheck");
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesThreeActivity.class);
                                    intent.putExtra("from",from+"_"+ "vincheck");
                                    startActivity(intent);
                                }else if(couponStyle.equals("10") ||
                                        couponStyle.equals("11")){//车辆档案
                                    // Styles "10" and "11" share one destination,
                                    // VehiclearchivesAct, tagged with "_dangan".
                                    BaseActivity2.census(from + "_" + "dangan");
                                    Intent intent = new Intent();
                                    intent.setClass(activity, VehiclearchivesAct.class);
                                    intent.putExtra("from",from+"_"+ "dangan");
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder baseViewHolder, View view, int position) {

                        }

                        // Fills one coupon row. A holder is reused for other positions, so each
                        // style branch sets the visibility of both layouts explicitly.
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // Styles "0", "3" and "100" show the special layout with its own logo
                            // and a tv_use button. Styles "1", "2" and "4" show the plain
                            // couponlayout. Other styles show the plain couponlayout with no
                            // logo.
                            if(data instanceof  YouhuiquanModel){
                                RelativeLayout myCoupon_ll_coupon = holder.getView(R.id.couponlayout);
                                RelativeLayout rl_special_coupon = holder.getView(R.id.rl_special_coupon);
                                YouhuiquanModel youhui = (YouhuiquanModel) data;
                                String title = youhui.getTitle();
                                // getstrTime formats the start time, and below, whether its result
                                // is empty decides if the date fields are filled.
                                String creattime = getstrTime(youhui.getStart_time());
                                String count = youhui.getCount();
                                String validityDay = youhui.getValidityDay();
                                String couponStyle = youhui.getCouponStyle();
                                String miaosu = youhui.getDes();

                                if(!TextUtils.isEmpty(couponStyle)){
                                    if(couponStyle.equals("0")){ //4s店代金劵
                                        myCoupon_ll_coupon.setVisibility(View.GONE);
                                        rl_special_coupon.setVisibility(View.VISIBLE);
                                        holder.setImageResource(R.id.logo,drawables[0]);
                                        holder.setImageResource(R.id.special_logo,drawables[0]);
                                        // Only the special layout's tv_use button gets a listener.
                                        // It repeats the row click's style "0" navigation but
                                        // builds the jump params with getContext() instead of the
                                        // stored activity.
                                        holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseActivity2.census(from + "_4s");

                                                Bundle bundle = new Bundle();
                                                bundle.putString("from",from + "_4s");
                                                CommonJumpParams params = new CommonJumpParams(getContext(), ActivityJumpUtil.jumpTypeArray[127]);
                                                params.setBundle(bundle);
                                                ActivityJumpUtil.commonJump(params);
                                            }
                                        });
                                    }else if(couponStyle.equals("1")){ //个人寄卖代金券
                                        myCoupon_ll_coupon.setVisibility(View.VISIBLE);
                                        rl_special_coupon.setVisibility(View.GONE);
                                        holder.setImageResource(R.id.logo,drawables[1]);
                                    }else if(couponStyle.equals("2")){ //检测代金券
                                        myCoupon_ll_coupon.setVisibility(View.VISIBLE);
                                        rl_special_coupon.setVisibility(View.GONE);
                                        holder.setImageResource(R.id.logo,drawables[2]);
                                    }else if(couponStyle.equals("3")){ //vip立减劵
                                        myCoupon_ll_coupon.setVisibility(View.GONE);
                                        rl_special_coupon.setVisibility(View.VISIBLE);
                                        holder.setImageResource(R.id.logo,drawables[3]);
                                        holder.setImageResource(R.id.special_logo,drawables[3]);
                                        // tv_use for style "3" opens the same VIP screen as the
                                        // row click, but without the new-task flag.
                                        holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseActivity2.census(from+"_321");

                                                Intent intent = new Intent();
                                                intent.setClass(getContext(), MyVipReactActivity.class);
                                                intent.putExtra("from", "321");
                                                intent.putExtra("typepage", "1021");
                                                startActivity(intent);
                                            }
                                        });
                                    }else if(couponStyle.equals("4")){ //车商vip
                                        myCoupon_ll_coupon.setVisibility(View.VISIBLE);
                                        rl_special_coupon.setVisibility(View.GONE);
                                        holder.setImageResource(R.id.logo,drawables[4]);
                                    }else if(couponStyle.equals("100")){  //花币赠送
                                        myCoupon_ll_coupon.setVisibility(View.GONE);
                                        rl_special_coupon.setVisibility(View.VISIBLE);
                                        holder.setImageResource(R.id.logo,drawables[5]);
                                        holder.setImageResource(R.id.special_logo,drawables[5]);
                                        // Uses the same isrn choice as the row click for style
                                        // "100"; the NewHuabiChargeActivity path here adds no
                                        // new-task flag.
                                        holder.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                BaseActivity2.census(from + "_huabi");
                                                if(BradaDexApplication.isrn){
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, MyVipReactActivity.class);
                                                    intent.putExtra("typepage", "1005");
                                                    intent.putExtra("from",from+"_huabi");
                                                    startActivity(intent);
                                                }else{
                                                    Intent huabiIntent = new Intent(activity, NewHuabiChargeActivity.class);
                                                    huabiIntent.putExtra("from",from+"_huabi");
                                                    startActivity(huabiIntent);
                                                }
                                            }
                                        });
                                    }else{
                                        // Any other style shows the plain layout, clears its logo
                                        // and removes any tv_use listener left by an earlier
                                        // binding of this holder.
                                        myCoupon_ll_coupon.setVisibility(View.VISIBLE);
                                        rl_special_coupon.setVisibility(View.GONE);
                                        ImageView logo = holder.getView(R.id.logo);
                                        logo.setImageDrawable(null);
                                        holder.getView(R.id.tv_use).setOnClickListener(null);
                                    }
                                }

                                // The description is written to both layouts so that whichever one
                                // is visible shows it; when the description is empty, a fixed
                                // default text is used instead.
                                if(!TextUtils.isEmpty(miaosu)){
                                    holder.setText(R.id.miaosu,miaosu);
                                    holder.setText(R.id.tv_special_des,miaosu);
                                }else{
                                    holder.setText(R.id.miaosu,"查询4S时自动抵扣");
                                    holder.setText(R.id.tv_special_des,"查询4S时自动抵扣");
                                }
                                // Empty fields clear their text, so a recycled row shows nothing
                                // from the coupon it showed before.
                                if(!TextUtils.isEmpty(title)){
                                    holder.setText(R.id.tv_title,title);
                                    holder.setText(R.id.tv_special_title,title);
                                }else{
                                    holder.setText(R.id.tv_title,"");
                                    holder.setText(R.id.tv_special_title,"");
                                }
                                if(!TextUtils.isEmpty(creattime)){
                                    holder.setText(R.id.tv_creattime,creattime);
                                    // The special layout shows a range from the formatted start
                                    // time to the formatted end time; the end time is read only
                                    // when the start time is not empty.
                                    holder.setText(R.id.tv_special_time,"使用期限：" + creattime + "-" + getstrTime(youhui.getEnd_time()));
                                }else{
                                    holder.setText(R.id.tv_creattime,"");
                                    holder.setText(R.id.tv_special_time,"");
                                }
                                if(!TextUtils.isEmpty(count)){
                                    holder.setText(R.id.tv_count,count);
                                    holder.setText(R.id.tv_special_count,count);
                                }else{
                                    holder.setText(R.id.tv_count,"");
                                    holder.setText(R.id.tv_special_count,"");
                                }
                                // Only the plain layout has a remaining-days field; a value of "5"
                                // appears between the remaining-days label and the day unit.
                                if(!TextUtils.isEmpty(validityDay)){
                                    holder.setText(R.id.tv_validityday,"剩余天数：" + validityDay + "天");
                                }else{
                                    holder.setText(R.id.tv_validityday,"");
                                }

                            }
                        }
                    });
                }
                return null;
            }
        };

        // The adapter is attached before any data exists; rows appear when resultluxian calls
        // setData.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void getData() {
        // Requests page 1 with pageSize 100 and state "0", identified by the mobile number and
        // token held on BradaDexApplication; no other page is requested.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", "1");
        params.put("pageSize", "100");
        params.put("state", "0");
        // executeSuccess and executeFailure both hide the loading view, and execute receives the
        // response body.
        CustomerHttpClient.execute(activity, HxServiceUrl.MYCOUPON, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void executeSuccess() {
                        invisiLoading();
                    }

                    // The response is handed to a Runnable on the activity's UI thread, where the
                    // adapter also reads datas.
                    public void execute(final String result) {
                        try {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    resultluxian(result);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void executeFailure(String msg) {
                        invisiLoading();
                    }
                }, false);
    }

    /**
     * Appends the personal, examine, tuoyun and companyvip arrays in that order, puts a PersonHead
     * in front of them, then adds a CompanyHead and the conpanycoupons. Example: 2 personal, 1
     * examine, 0 tuoyun and 1 companyvip coupons make 4 rows and the head makes 5. Then 2 company
     * coupons put the CompanyHead at index 5 and the coupons at 6 and 7, for 8 rows in all.
     */
    private void resultluxian(String json){
        // When the helper returns null, the list and the views are left untouched, so neither rows
        // nor the nodata view appear.
        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(json);
        if(obj!=null){
            if(obj.has("personalcoupons")){
                // Joining with an empty string turns the JsonElement back into JSON text, which
                // jsonToList then parses as a list of YouhuiquanModel.
                String personalcouponsString = "" + obj.get("personalcoupons");
                List<YouhuiquanModel> personalcoupons = JsonUtil.jsonToList(personalcouponsString, new TypeToken<ArrayList<YouhuiquanModel>>(){}.getType());
                datas.addAll(personalcoupons);
            }
            if(obj.has("examinecoupons")){
                String examinecouponsString = "" + obj.get("examinecoupons");
                List<YouhuiquanModel> examinecoupons = JsonUtil.jsonToList(examinecouponsString, new TypeToken<ArrayList<YouhuiquanModel>>(){}.getType());
                datas.addAll(examinecoupons);
            }

            if(obj.has("tuoyuncoupons")){
                String tuoyuncouponsString = "" + obj.get("tuoyuncoupons");
                List<YouhuiquanModel> tuoyuncoupons = JsonUtil.jsonToList(tuoyuncouponsString, new TypeToken<ArrayList<YouhuiquanModel>>(){}.getType());
                datas.addAll(tuoyuncoupons);
            }
            List<YouhuiquanModel> personVipList = new ArrayList<>();
            if(obj.has("companyvipcoupons")){
                String companyvipcouponsString = "" + obj.get("companyvipcoupons");
                List<YouhuiquanModel> companyvipcoupons = JsonUtil.jsonToList(companyvipcouponsString, new TypeToken<ArrayList<YouhuiquanModel>>(){}.getType());
                datas.addAll(companyvipcoupons);
            }

            // The personal head goes in at index 0 only when datas is not empty at this point, so
            // no personal header is added unless some row exists above the company group.
            if(datas.size() > 0){
                datas.add(0,new PersonHead());
            }

            // Starts as an empty list so that the size check below also works when the response
            // has no conpanycoupons key.
            List<YouhuiquanModel> conpanycoupons = new ArrayList<>();
            if(obj.has("conpanycoupons")){
                String conpanycouponsString = "" + obj.get("conpanycoupons");
                conpanycoupons = JsonUtil.jsonToList(conpanycouponsString, new TypeToken<ArrayList<YouhuiquanModel>>(){}.getType());
            }

            // The company group follows the personal rows with the shared companyHead marker in
            // front; when there are no personal rows, the list starts with this head.
            if(conpanycoupons.size() > 0){
                datas.add(companyHead);
                datas.addAll(conpanycoupons);
            }

            // If datas is still empty after every array is read, the nodata view is shown and
            // setData is not called.
            if(datas.size() <=0 ){
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }else{
                // setData receives the same list object that the adapter callbacks read by
                // position.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapter.setData(datas);
                    }
                });
            }
        }
    }

    /**
     * Marker types with no fields; only their class matters, because getItemViewType turns it into
     * a header row.
     */
    public class PersonHead {}
    public class CompanyHead {}
    /**
     * One CompanyHead instance is reused each time the company group is added.
     */
    CompanyHead companyHead = new CompanyHead();
    /**
     * Stays empty until initView reads the from extra.
     */
    private String from="";
}
