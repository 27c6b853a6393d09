/*
 * Loads the user's coupons with state "2" from the coupon service and lists them in a
 * RecyclerView, grouped under a personal header and a company header. initView shows the loading
 * indicator and builds an adapter that picks a row layout from each list element's runtime class.
 * getData sends the request, and its callback hands the raw response to resultluxian on the UI
 * thread. resultluxian fills the shared datas list with header markers and YouhuiquanModel items,
 * then either gives the list to the adapter or shows the nodata view. resultluxian uses the
 * adapter and nodata view that initView sets up.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.fragment.BaseFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YizuofeiFragment extends BaseFragment {

    private ViewGroup rootView;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout goes to super.onCreateView in place of the container, and the view
        // the base class returns is what this method returns.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_useddiscount, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can post work with runOnUiThread; initView falls back to
        // getActivity() if this is still null.
        this.activity=activity;
    }
    private RelativeLayout nodata;

    /**
     * Mixed list of PersonHead, CompanyHead and YouhuiquanModel elements; getItemViewType reads it
     * by position, so the insertion order in resultluxian is the order of rows on screen.
     */
    List datas = new ArrayList<>();
    BaseAdapter adapter;
    private LayoutInflater layoutInflater;
    private RecyclerView recyclerView;
    /**
     * getItemViewType returns only the first three of these constants, and getViewHolder builds
     * holders for those three.
     */
    private final int LISTPERSONHEAD = 1;
    private final int LISTCOMPANYHEAD = 2;
    private final int LISTPERSON = 3;
    private final int LISTCOMPANY = 4;
    private final int LISTPACKAGE = 5;

    /**
     * One CompanyHead instance is reused as the company section marker, while a new PersonHead is
     * created on each resultluxian call.
     */
    private CompanyHead companyHead = new CompanyHead();
    /**
     * Empty marker classes: only their type matters, because getItemViewType turns it into a
     * header row type.
     */
    public class PersonHead {
    }
    public class CompanyHead {
    }

    /**
     * Logo URIs indexed by couponStyle in bind: styles "0" to "4" use indexes 0 to 4, and style
     * "100" uses index 5.
     */
    String[] drawables = new String[]{
            "res://com.hx.ui/2131231168",
            "res://com.hx.ui/2131231173",
            "res://com.hx.ui/2131231175",
            "res://com.hx.ui/2131231177",
            "res://com.hx.ui/2131231171",
            "res://com.hx.ui/2131231178",
    };


    @Override
    protected void initView(View v) {
        // Hidden again by executeSuccess or executeFailure in getData's callback.
        visiLoading();
        if (activity == null) {
            activity = getActivity();
        }
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle);
        nodata = (RelativeLayout) v.findViewById(R.id.nodata);
        layoutInflater = LayoutInflater.from(activity);
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                // Stays null for any view type other than the three handled, such as LISTCOMPANY.
                BaseViewHolder holder = null;
                switch (viewType) {
                    case LISTPERSONHEAD:
                        // Header holders get no bind callback, so header rows show their layout as
                        // inflated.
                        holder = new BaseViewHolder(layoutInflater.inflate(R.layout.item_personhead, parent, false));
                        break;
                    case LISTCOMPANYHEAD:
                        holder = new BaseViewHolder(layoutInflater.inflate(R.layout.item_companyhead, parent, false));
                        break;
                    case LISTPERSON:
                        holder = new BaseViewHolder(layoutInflater.inflate(R.layout.youhuiquan_item_waste, parent, false), new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                if (data instanceof YouhuiquanModel) {
                                    YouhuiquanModel obj = (YouhuiquanModel) data;
                                    String title = obj.getTitle();
                                    // Both timestamps go through getstrTime; the start time fills
                                    // tv_creattime and the end time fills tv_validityday below.
                                    long content = obj.getEnd_time();
                                    String getstrTime2 = getstrTime(content);
                                    String couponStyle = obj.getCouponStyle();
                                    String des = obj.getDes();
                                    long start_time = obj.getStart_time();
                                    String getstrTime = getstrTime(start_time);
                                    if (!TextUtils.isEmpty(des)) {
                                        holder.setText(R.id.miaosu, des);
                                    } else {
                                        // Fallback description used when the model has no des
                                        // text.
                                        holder.setText(R.id.miaosu, "查询4S时自动抵扣");
                                    }
                                    // Styles not listed below, and empty styles, clear the logo.
                                    if (!TextUtils.isEmpty(couponStyle)) {
                                        // Example: style "100" loads drawables[5]; style "5"
                                        // matches no branch and clears the logo.
                                        if (couponStyle.equals("0")) {
                                            holder.setfrescoimage(R.id.logo, drawables[0]);
                                        } else if (couponStyle.equals("1")) {
                                            holder.setfrescoimage(R.id.logo, drawables[1]);
                                        } else if (couponStyle.equals("2")) {
                                            holder.setfrescoimage(R.id.logo, drawables[2]);
                                        } else if (couponStyle.equals("3")) {
                                            holder.setfrescoimage(R.id.logo, drawables[3]);
                                        } else if (couponStyle.equals("4")) {
                                            holder.setfrescoimage(R.id.logo, drawables[4]);
                                        } else if (couponStyle.equals("100")) {
                                            holder.setfrescoimage(R.id.logo, drawables[5]);
                                        } else {
                                            holder.setfrescoimage(R.id.logo, "");
                                        }
                                    } else {
                                        holder.setfrescoimage(R.id.logo, "");
                                    }

                                    // An empty value clears the text, so a reused view shows
                                    // nothing stale.
                                    if (!TextUtils.isEmpty(title)) {
                                        holder.setText(R.id.tv_title, title);
                                    } else {
                                        holder.setText(R.id.tv_title, "");
                                    }
                                    if (!TextUtils.isEmpty(getstrTime)) {
                                        holder.setText(R.id.tv_creattime, getstrTime);
                                    } else {
                                        holder.setText(R.id.tv_creattime, "");
                                    }
                                    if (!TextUtils.isEmpty(getstrTime2)) {
                                        holder.setText(R.id.tv_validityday, getstrTime2);
                                    } else {
                                        holder.setText(R.id.tv_validityday, "");
                                    }
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder, View itemView, int position) {

                            }
                        });
                        break;
                    default:
                        break;
                }
                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // Example: [PersonHead, coupon, CompanyHead, coupon] gives types 1, 3, 2, 3; any
                // other class also falls back to LISTPERSON.
                Object o = datas.get(position);
                if (o instanceof PersonHead) {
                    return LISTPERSONHEAD;
                }
                if (o instanceof YouhuiquanModel) {
                    return LISTPERSON;
                }
                if (o instanceof CompanyHead) {
                    return LISTCOMPANYHEAD;
                }
                return LISTPERSON;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void getData() {
        // Only page 1 is requested, with a page size of 100; "state" is the filter value sent for
        // this tab.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", "1");
        params.put("pageSize", "100");
        params.put("state", "2");

        CustomerHttpClient.execute(activity, HxServiceUrl.MYCOUPON, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                try {

                    // resultluxian runs on the UI thread. Any exception thrown while posting it is
                    // caught and printed.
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

            @Override
            public void executeSuccess() {
                // Loading is hidden on both success and failure; neither path clears or reloads
                // datas.
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
            }
        }, false);
    }


    private void resultluxian(String result) {
        // If parsing yields null, nothing below runs: the list stays unchanged and the nodata view
        // is not shown.
        JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
        if (object != null) {
            if (object.has("personalcoupons")) {
                // Concatenating with "" turns the JsonElement into its JSON text, which jsonToList
                // parses again into a list of models.
                String personalcoupons = "" + object.get("personalcoupons");
                ArrayList<YouhuiquanModel> ps = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(personalcoupons, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(ps);
            }
            if (object.has("examinecoupons")) {
                String examinecoupons = "" + object.get("examinecoupons");
                ArrayList<YouhuiquanModel> es = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(examinecoupons, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(es);
            }
            if (object.has("tuoyuncoupons")) {
                String ts = "" + object.get("tuoyuncoupons");
                ArrayList<YouhuiquanModel> ts1 = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(ts, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(ts1);
            }


            // The personal, examine, tuoyun and companyvip groups are appended in that order into
            // the one personal section.
            ArrayList<YouhuiquanModel> yy=new ArrayList<YouhuiquanModel>();
            if (object.has("companyvipcoupons")) {
                String companyvipcoupons = "" + object.get("companyvipcoupons");
                yy = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(companyvipcoupons, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(yy);
            }
            // Example: 2 personal coupons and 1 companyvip coupon give [PersonHead, p1, p2, v1].
            if(datas.size()>0){
                datas.add(0,new PersonHead());
            }

            // Company coupons are read from the key "conpanycoupons" as spelled and get their own
            // header after the personal section, but only when that list is non-empty.
            ArrayList<YouhuiquanModel> zz=new ArrayList<YouhuiquanModel>();
            if (object.has("conpanycoupons")) {
                String conpanycoupons = "" + object.get("conpanycoupons");
                zz = (ArrayList<YouhuiquanModel>) JsonUtil.jsonToList(conpanycoupons, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
            }
            // Continuing the example, 1 company coupon gives [PersonHead, p1, p2, v1, CompanyHead,
            // c1].
            if(zz.size()>0){
                datas.add(companyHead);
                datas.addAll(zz);
            }


            // The nodata view appears only when both sections are empty; otherwise the adapter
            // receives the datas list itself.
            if (datas.size() <= 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(datas);
                    }
                });
            }
        }
    }
}
