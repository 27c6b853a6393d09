/*
 * Fetches the user's coupons once, when the view is created, using a single request of up to 100
 * items with state 1. resultluxian merges several personal coupon groups into one list and appends
 * the company coupons after them. It inserts an empty placeholder model wherever a section has no
 * entries. showList then binds the rows to a RecyclerView. Each row decides from its position, the
 * field size and its own title and operator whether it shows a section header, a coupon or a
 * no-data panel. The fields youhuiquanList, size and conpany are written by the parser and read by
 * the row binder.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的已使用优惠券
 */
@SuppressLint("ValidFragment")
public class YishiyongFragment extends Fragment {
    private RecyclerView car_list;
    private CommonAdapterRecyclerView adapter = null;
    /**
     * Rows bound to the adapter: personal coupons or one placeholder first, then company coupons
     * or one placeholder.
     */
    private ArrayList<YouhuiquanModel> youhuiquanList = new ArrayList<YouhuiquanModel>();
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    /**
     * Company name shown on company coupon rows, with the JSON quotes removed.
     */
    private String conpany = "";

    /**
     * Logo image URIs picked by coupon style. Index 0 to 4 corresponds to the style strings "0" to
     * "4".
     */
    String[] drawables = new String[]{
            "res://com.hx.ui/2131231224",
            "res://com.hx.ui/2131231229",
            "res://com.hx.ui/2131231231",
            "res://com.hx.ui/2131231234",
            "res://com.hx.ui/2131231227"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_keshiyong, container, false);
        car_list = (RecyclerView) rootView.findViewById(R.id.car_list);
        // The shared layout holds two lists. This screen uses the RecyclerView car_list and hides
        // the XListView.
        rootView.findViewById(R.id.car_list1).setVisibility(View.GONE);

        // Uses the statically held BaseActivity.activity as context rather than this fragment's
        // own activity.
        car_list.setLayoutManager(new LinearLayoutManager(BaseActivity.activity));
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // An empty listener makes the loading overlay clickable, so it swallows taps while it is
        // shown.
        loadinglayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        commonLoadingView = new CommonLoadingView(rootView.getContext(),
                loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {

            commonLoadingView.show();
        }
        // Called only here, so the coupons load once per view creation. There is no reload on
        // resume or by gesture.
        getData();
        return rootView;
    }

    private ArrayList<YouhuiquanModel> carList = new ArrayList<YouhuiquanModel>();
    private ArrayList<YouhuiquanModel> carListCompany = new ArrayList<YouhuiquanModel>();
    /**
     * Index of the first company row in youhuiquanList, i.e. the number of personal rows including
     * a placeholder. It is at least 1 after any parsed response.
     */
    private int size = 0;
    private void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // Always page 1 with a page size of 100, so at most the first 100 coupons the server
        // returns for state "1" are requested.
        params.put("currPage", "1");
        params.put("pageSize", "100");
        params.put("state", "1");
        CustomerHttpClient.execute(BaseActivity.activity, HxServiceUrl.MYCOUPON, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                try {

                        // Parsing and adapter creation are posted to the UI thread, because
                        // showList and the views it binds must be touched there.
                        BaseActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultluxian(result);
                            }
                        });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void executeSuccess() {
                // The loading overlay is removed on the UI thread whether the request succeeds or
                // fails.
                BaseActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String message) {
                BaseActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        },false);

    }
    private void resultluxian(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            // Fresh lists for each response, so data from an earlier response is never merged into
            // this one.
            carList = new ArrayList<YouhuiquanModel>();
            carListCompany = new ArrayList<YouhuiquanModel>();
            if (jsonobject.has("company")) {
                conpany = jsonobject
                        .get("company").toString();
                // toString on a JSON string keeps its quotes, e.g. "ABC" with quotes, so all
                // double quotes are stripped to leave ABC.
                conpany  = conpany.replaceAll("\"", "");
            }
            if (jsonobject.has("personalcoupons")) {
                String coupons = jsonobject
                        .get("personalcoupons").toString();
                // The personal group replaces carList. The later groups are appended to it.
                carList = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
            }
            if (jsonobject.has("examinecoupons")) {
                String coupons = jsonobject
                        .get("examinecoupons").toString();
                ArrayList<YouhuiquanModel> jiancelist = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
                // A group is appended only if it parsed to a non-empty list and carList exists.
                // The merged order is personal, examine, tuoyun, personal VIP, then company VIP.
                if (jiancelist!= null && jiancelist.size() > 0 && carList != null) {
                    carList.addAll(jiancelist);
                }
            }
            if (jsonobject.has("tuoyuncoupons")) {
                String coupons = jsonobject
                        .get("tuoyuncoupons").toString();
                ArrayList<YouhuiquanModel> tuiyunlist = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
                if (tuiyunlist!= null && tuiyunlist.size() > 0 && carList != null) {
                    carList.addAll(tuiyunlist);
                }
            }
            if (jsonobject.has("personalvipcoupons")) {
                String coupons = jsonobject
                        .get("personalvipcoupons").toString();
                ArrayList<YouhuiquanModel> personallist = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
                if (personallist!= null && personallist.size() > 0 && carList != null) {
                    carList.addAll(personallist);
                }
            }
            if (jsonobject.has("companyvipcoupons")) {
                String coupons = jsonobject
                        .get("companyvipcoupons").toString();
                ArrayList<YouhuiquanModel> gongsilist = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
                if (gongsilist!= null && gongsilist.size() > 0 && carList != null) {
                    carList.addAll(gongsilist);
                }
            }

            // Company coupons are kept apart so they can follow the personal section under their
            // own header.
            if (jsonobject.has("conpanylist")) {
                String companyCoupons = jsonobject
                        .get("conpanylist").toString();
                carListCompany = (ArrayList<YouhuiquanModel>) JsonUtil
                        .jsonToList(companyCoupons,
                                new TypeToken<ArrayList<YouhuiquanModel>>() {
                                }.getType());
            }

            // An empty or absent personal list becomes one placeholder model with no title.
            // convert shows that placeholder as the no-data panel under the personal header.
            if (carList != null && carList.size() > 0) {
                // youhuiquanList becomes the same list object as carList, so the company rows
                // added below go into carList as well.
                youhuiquanList = carList;
            }else{
                youhuiquanList = new ArrayList<YouhuiquanModel>();
                youhuiquanList.add(new YouhuiquanModel());
            }
            // Example: 3 personal coupons give size 3, so the company rows start at position 3. No
            // personal coupons give a single placeholder at 0 and size 1.
            size = youhuiquanList.size();
            if( carListCompany != null  && carListCompany.size() > 0){
                for(int i = 0 ; i < carListCompany.size() ; i ++ ){
                    youhuiquanList.add(carListCompany.get(i));
                }
            }else{
                // With no company coupons, one placeholder at position size makes the company
                // header appear with a no-data panel.
                youhuiquanList.add(new YouhuiquanModel());
            }
            showList();
        }

    }

    private void showList() {
        BaseActivity.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A new adapter is built on every response and replaces the previous one. It reads
                // youhuiquanList, size and conpany as they stand when rows are bound.
                adapter = new CommonAdapterRecyclerView<YouhuiquanModel>(
                        BaseActivity.activity, R.layout.youhuiquan_item_company,
                        youhuiquanList) {

                    @Override
                    protected void convert(ViewHolderRecyclerView holder, YouhuiquanModel youhuiquanModel, final int position) {
                        String title = youhuiquanModel.getTitle();
                        String createTime =getstrTime(youhuiquanModel.getCreate_time());
                        String starttime =getstrTime(youhuiquanModel.getStart_time());
                        // The usage-date field is always cleared. The dates are shown through
                        // tv_creattime and tv_validityday instead.
                        holder.setText(R.id.tv_shiyongriqi,"");
                        String coupon_style = youhuiquanModel.getCouponStyle();
                        String des = youhuiquanModel.getDes();
                        // Without a description, the row falls back to a fixed default text.
                        if(!TextUtils.isEmpty(des)){
                            holder.setText(R.id.miaosu,des);
                        } else {
                            holder.setText(R.id.miaosu,"查询4S时自动抵扣");
                        }

                        // The logo is cleared first because RecyclerView reuses row views. A style
                        // outside "0" to "4", or no style, then leaves the logo empty instead of
                        // showing one from an earlier row.
                        holder.setfrescoimage(R.id.logo, "");
                        if (!TextUtils.isEmpty(coupon_style)) {
                            if (coupon_style.equals("0")) {
                                holder.setfrescoimage(R.id.logo, drawables[0]);
                            } else if (coupon_style.equals("1")) {
                                holder.setfrescoimage(R.id.logo, drawables[1]);
                            } else if (coupon_style.equals("2")) {
                                holder.setfrescoimage(R.id.logo, drawables[2]);
                            } else if (coupon_style.equals("3")) {
                                holder.setfrescoimage(R.id.logo, drawables[3]);
                            } else if (coupon_style.equals("4")) {
                                holder.setfrescoimage(R.id.logo, drawables[4]);
                            }
                        }

                        if (!TextUtils.isEmpty(title)) {
                            holder.setText(R.id.tv_title, title);
                        } else {
                            holder.setText(R.id.tv_title, "");
                        }
                        if (!TextUtils.isEmpty(starttime)) {
                            holder.setText(R.id.tv_creattime, starttime);
                        } else {
                            holder.setText(R.id.tv_creattime, "");
                        }

                        // The tv_count field is reused as a fixed label at 15sp, placed before the
                        // formatted create time.
                        holder.setText(R.id.tv_count, "使用时间");
                        ((TextView)holder.getView(R.id.tv_count)).setTextSize(15);
                        if (!TextUtils.isEmpty(createTime)) {
                            holder.setText(R.id.tv_validityday, createTime);
                        } else {
                            holder.setText(R.id.tv_validityday, "");
                        }

                        // Position 0 always carries the personal header. An empty title there is
                        // taken as the placeholder and shows the no-data panel. A real coupon with
                        // an empty title at position 0 is shown the same way.
                        if (position == 0 && TextUtils.isEmpty(youhuiquanModel.getTitle())) {
                            holder.setVisible(R.id.headerlayout, View.VISIBLE);
                            holder.setText(R.id.tv_myyouhuiquan, "我的优惠券");
                            holder.setVisible(R.id.companyheadlayout, View.GONE);
                            holder.setVisible(R.id.couponlayout, View.GONE);
                            holder.setVisible(R.id.nodatalayout, View.VISIBLE);
                        }
                        else if(position == 0 && !TextUtils.isEmpty(youhuiquanModel.getTitle())){
                            holder.setVisible(R.id.headerlayout, View.VISIBLE);
                            holder.setText(R.id.tv_myyouhuiquan, "我的优惠券");
                            holder.setVisible(R.id.couponlayout, View.VISIBLE);
                            holder.setVisible(R.id.nodatalayout, View.GONE);
                            holder.setVisible(R.id.companyheadlayout, View.GONE);
                        }
                        else if(position == size && TextUtils.isEmpty(youhuiquanModel.getTitle())){
                            holder.setVisible(R.id.headerlayout, View.VISIBLE);
                            holder.setText(R.id.tv_myyouhuiquan, "公司优惠券");
                            holder.setVisible(R.id.companyheadlayout, View.GONE);
                            holder.setVisible(R.id.couponlayout, View.GONE);
                            holder.setVisible(R.id.nodatalayout, View.VISIBLE);
                        }
                        else if(position == size && !TextUtils.isEmpty(youhuiquanModel.getTitle())){
                            holder.setVisible(R.id.headerlayout, View.VISIBLE);
                            holder.setText(R.id.tv_myyouhuiquan, "公司优惠券");
                            holder.setVisible(R.id.couponlayout, View.VISIBLE);
                            holder.setVisible(R.id.companyheadlayout, View.VISIBLE);
                            holder.setVisible(R.id.nodatalayout, View.GONE);
                            holder.setText(R.id.companyname, ""+conpany);
                        }
                        else if (TextUtils.isEmpty(youhuiquanModel.getOperator())) {
                            holder.setVisible(R.id.headerlayout, View.GONE);
                            holder.setVisible(R.id.couponlayout, View.VISIBLE);
                            holder.setVisible(R.id.companyheadlayout, View.GONE);
                            holder.setVisible(R.id.nodatalayout, View.GONE);
                        }else{
                            holder.setVisible(R.id.headerlayout, View.GONE);
                            holder.setVisible(R.id.couponlayout, View.VISIBLE);
                            holder.setVisible(R.id.companyheadlayout, View.VISIBLE);
                            holder.setText(R.id.companyname, ""+conpany);
                            holder.setVisible(R.id.nodatalayout, View.GONE);
                        }
                    }
                };

             car_list.setAdapter(adapter);

            }
        });

    }
    //时间戳转换为时间
    public String getstrTime(long time) {
        String res = "";
        try {
            Date d = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            res = sf.format(d);
        }catch (Exception e){

        }


        return res;
    }

}
