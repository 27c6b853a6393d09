/*
 * Shows one list built from a single coupon request: getData sends a GET asking for page 1 with
 * pageSize 100 and state "1", and the reply is handed to resultluxian on the UI thread.
 * resultluxian parses several JSON arrays into YouhuiquanModel records and appends them to the
 * shared datas list. It adds marker objects for the two header rows, then either reveals the
 * nodata view or gives datas to the adapter. The adapter built in initView reads datas to pick a
 * row layout, and only model rows bind any content. resultluxian depends on adapter and nodata,
 * which are created in initView.
 */
package com.bradadex.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedDiscountFragment extends BaseFragment {
    private ViewGroup rootView;
    private RecyclerView recyclerView;
    private LayoutInflater layoutInflater;
    List datas = new ArrayList<>();
    BaseAdapter adapter;
    /**
     * View-type codes: getItemViewType returns 1, 2 or 3 from the class of each datas entry, and
     * getViewHolder inflates one layout per code.
     */
    private final int LISTPERSONHEAD = 1;
    private final int LISTCOMPANYHEAD = 2;
    private final int LISTPERSON = 3;
    private final int LISTCOMPANY = 4;
    private final int LISTPACKAGE = 5;
    private RelativeLayout nodata;

    /**
     * Empty marker type: an instance placed in datas stands for the company header row, and
     * getItemViewType recognises it by its class alone.
     */
    public class CompanyHead {
    }

    /**
     * One shared instance is reused every time the company header is added to datas.
     */
    private CompanyHead com_2 = new CompanyHead();

    /**
     * Marker for the top header row; resultluxian inserts a new instance at index 0.
     */
    public class PersonHead {
    }
    /**
     * Image URIs picked by coupon style in bind: indexes 0 to 4 serve styles "0" to "4", and index
     * 5 serves style "100".
     */
    String[] drawables = new String[]{"res://com.hx.ui/2131231168", "res://com.hx.ui/2131231173",
            "res://com.hx.ui/2131231175", "res://com.hx.ui/2131231177", "res://com.hx.ui/2131231171",
            "res://com.hx.ui/2131231178"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_useddiscount, container, false);
        // The inflated layout is passed to the base class in place of the container, and the view
        // returned is whatever the base class builds from it.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        // Turns on the loading state, which is turned off again only by the request callbacks in
        // getData.
        visiLoading();
        // Falls back to getActivity() when the inherited field is still null, because the inflater
        // and the adapter below are both created from it.
        if (activity == null)
            activity = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle);
        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        layoutInflater = LayoutInflater.from(activity);
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                // getItemViewType only ever returns 1, 2 or 3, so one of the branches below always
                // assigns a holder.
                BaseViewHolder holder = null;
                // Header rows get a static layout with no callbacks, so nothing is bound to them.
                if (viewType == LISTPERSONHEAD) {
                    holder = new BaseViewHolder(layoutInflater.inflate(
                            R.layout.item_personhead, parent, false));
                } else if (viewType == LISTCOMPANYHEAD) {
                    holder = new BaseViewHolder(layoutInflater.inflate(
                            R.layout.item_companyhead, parent, false));
                } else if (viewType == LISTPERSON) {
                    holder = new BaseViewHolder(layoutInflater.inflate(
                            R.layout.item_list_person, parent, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // The instanceof guard matters because getItemViewType also maps
                            // unknown objects to LISTPERSON; such rows bind nothing.
                            if (data instanceof YouhuiquanModel) {
                                YouhuiquanModel yhq = (YouhuiquanModel) data;
                                String coupontitle = yhq.getTitle();
                                String couponusedtime = getstrTime(yhq.getCreate_time());
                                String couponstyle = yhq.getCouponStyle();
                                String coupondes = yhq.getDes();
                                String super_couponcreatetime = getstrTime(yhq.getStart_time());
                                RelativeLayout rl_coupon_used = (RelativeLayout) holder.getView(R.id.rl_coupon_used);
                                RelativeLayout couponlayout = (RelativeLayout) holder.getView(R.id.couponlayout);
                                // The description goes into both the normal and the used layout.
                                // When it is empty, both show the fixed fallback text instead.
                                if (!TextUtils.isEmpty(coupondes)) {
                                    holder.setText(R.id.miaosu, coupondes);
                                    holder.setText(R.id.tv_coupon_used_des,coupondes);
                                } else {
                                    holder.setText(R.id.miaosu, "查询4S时自动抵扣");
                                    holder.setText(R.id.tv_coupon_used_des,"查询4S时自动抵扣");
                                }
                                // Resets the row to the normal layout before the style switch, so
                                // a recycled row left in the used layout goes back unless its
                                // style selects that layout again.
                                rl_coupon_used.setVisibility(View.GONE);
                                couponlayout.setVisibility(View.VISIBLE);
                                // Styles "0", "3" and "100" switch to the used layout and also set
                                // its logo. Other known styles only set the normal logo. An empty
                                // or unknown style shows no logo.
                                holder.setfrescoimage(R.id.logo, "");
                                if (!TextUtils.isEmpty(couponstyle)) {
                                    if (couponstyle.equals("0")) {
                                        holder.setfrescoimage(R.id.logo, drawables[0]);
                                        holder.setfrescoimage(R.id.coupon_used_logo, drawables[0]);
                                        rl_coupon_used.setVisibility(View.VISIBLE);
                                        couponlayout.setVisibility(View.GONE);
                                    } else if (couponstyle.equals("1")) {
                                        holder.setfrescoimage(R.id.logo, drawables[1]);
                                    } else if (couponstyle.equals("2")) {
                                        holder.setfrescoimage(R.id.logo, drawables[2]);
                                    } else if (couponstyle.equals("3")) {
                                        holder.setfrescoimage(R.id.logo, drawables[3]);
                                        holder.setfrescoimage(R.id.coupon_used_logo, drawables[3]);
                                        rl_coupon_used.setVisibility(View.VISIBLE);
                                        couponlayout.setVisibility(View.GONE);
                                    } else if (couponstyle.equals("4")) {
                                        holder.setfrescoimage(R.id.logo, drawables[4]);
                                    } else if (couponstyle.equals("100")) {
                                        holder.setfrescoimage(R.id.logo, drawables[5]);
                                        holder.setfrescoimage(R.id.coupon_used_logo, drawables[5]);
                                        rl_coupon_used.setVisibility(View.VISIBLE);
                                        couponlayout.setVisibility(View.GONE);
                                    }
                                }
                                // Title and creation time are only written when non-empty.
                                // Otherwise they are cleared so a recycled row keeps no old text.
                                if (!TextUtils.isEmpty(coupontitle)) {
                                    holder.setText(R.id.tv_title, coupontitle);
                                    holder.setText(R.id.tv_coupon_used_title,coupontitle);
                                } else {
                                    holder.setText(R.id.tv_title, "");
                                    holder.setText(R.id.tv_coupon_used_title, "");
                                }
                                if (!TextUtils.isEmpty(super_couponcreatetime)) {
                                    holder.setText(R.id.tv_creattime, super_couponcreatetime);
                                } else {
                                    holder.setText(R.id.tv_creattime, "");
                                }
                                // The validity range is always written, as the fixed label plus
                                // the start time, "-", and the end time, each formatted by
                                // getstrTime, even when those values are empty.
                                holder.setText(R.id.tv_coupon_used_time,"使用期限："+getstrTime(yhq.getStart_time())+"-"+getstrTime(yhq.getEnd_time()));
                                holder.setText(R.id.tv_shiyongriqi, "");
                                // This normal-layout slot gets a fixed label at text size 15, and
                                // tv_validityday below then carries the time derived from
                                // create_time.
                                holder.setText(R.id.tv_count, "使用时间");
                                ((TextView) holder.getView(R.id.tv_count)).setTextSize(15);
                                // couponusedtime comes from create_time, not start_time, and it
                                // fills both layouts' time fields or clears both.
                                if (!TextUtils.isEmpty(couponusedtime)) {
                                    holder.setText(R.id.tv_validityday, couponusedtime);
                                    holder.setText(R.id.tv_used_time, couponusedtime);
                                } else {
                                    holder.setText(R.id.tv_validityday, "");
                                    holder.setText(R.id.tv_used_time, "");
                                }
                            }
                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View view, int position) {

                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                        }
                    });
                }
                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // Any object that is neither header marker falls through to LISTPERSON, the same
                // code a model row gets.
                Object object = datas.get(position);
                if (object instanceof PersonHead) {
                    return LISTPERSONHEAD;
                } else if (object instanceof CompanyHead) {
                    return LISTCOMPANYHEAD;
                } else if (object instanceof YouhuiquanModel) {
                    return LISTPERSON;
                }
                return LISTPERSON;
            }
        };
        // The rows form a single vertical, non-reversed list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void getData() {
        // Only page 1 is requested, with pageSize 100; this fragment never asks for another page.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", "1");
        params.put("pageSize", "100");
        params.put("state", "1");
        // The request and the UI-thread posting go through the static BaseActivity.activity, not
        // this fragment's own activity field.
        CustomerHttpClient.execute(BaseActivity.activity, HxServiceUrl.MYCOUPON, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String response) {
                        try {
                            // resultluxian runs on the UI thread. Its own runOnUiThread calls
                            // therefore run at once, since the caller is already on that thread.
                            BaseActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultluxian(response);
                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // The loading state ends on both success and failure, whether or not
                        // resultluxian found any rows.
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String error) {
                        invisiLoading();
                    }
                }, false);
    }

    /**
     * Builds datas in this order: [PersonHead], personalcoupons, examinecoupons, tuoyuncoupons,
     * companyvipcoupons, then [CompanyHead] with conpanycoupons. For example, 2 personal and 3
     * company entries give 1+2+1+3 = 7 rows.
     */
    private void resultluxian(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        List<YouhuiquanModel> selfAppointment = null;
        // When the response does not parse to a JSON object, nothing happens: neither the nodata
        // view nor the adapter is touched.
        if (null != jsonObject) {
            if (jsonObject.has("personalcoupons")) {
                // The JSON array is turned back into text by string concatenation and then parsed
                // again into a typed list.
                String list = jsonObject.get("personalcoupons") + "";
                selfAppointment = (List<YouhuiquanModel>) JsonUtil.jsonToList(list, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(selfAppointment);
            }
            if (jsonObject.has("examinecoupons")) {
                String list = jsonObject.get("examinecoupons") + "";
                selfAppointment = (List<YouhuiquanModel>) JsonUtil.jsonToList(list, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(selfAppointment);
            }
            if (jsonObject.has("tuoyuncoupons")) {
                String list = jsonObject.get("tuoyuncoupons") + "";
                selfAppointment = (List<YouhuiquanModel>) JsonUtil.jsonToList(list, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(selfAppointment);
            }
            // Company VIP entries go under the same top header as the personal ones, because they
            // are appended before PersonHead is inserted.
            List<YouhuiquanModel> super_uhuiquan = new ArrayList<>();
            if (jsonObject.has("companyvipcoupons")) {
                String list = jsonObject.get("companyvipcoupons") + "";
                super_uhuiquan = (List<YouhuiquanModel>) JsonUtil.jsonToList(list, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
                datas.addAll(super_uhuiquan);
            }
            // PersonHead is inserted at index 0 only when datas already holds something at this
            // point, so an empty first group gets no header.
            if (datas.size() > 0) {
                datas.add(0, new PersonHead());
            }
            // Company entries and their header are added together and only when the array is
            // non-empty, so no header appears with nothing under it.
            List<YouhuiquanModel> company_youhuiquan = new ArrayList<>();
            if (jsonObject.has("conpanycoupons")) {
                String list = jsonObject.get("conpanycoupons") + "";
                company_youhuiquan = (List<YouhuiquanModel>) JsonUtil.jsonToList(list, new TypeToken<ArrayList<YouhuiquanModel>>() {
                }.getType());
            }
            if (company_youhuiquan.size() > 0) {
                datas.add(com_2);
                datas.addAll(company_youhuiquan);
            }
            // When datas is still empty, the nodata view is shown and the adapter is left
            // untouched.
            if (!(datas.size() > 0)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getItemViewType indexes the datas field directly, so the rows given to
                    // setData must match datas position for position.
                    adapter.setData(datas);
                }
            });
        }
    }
}
