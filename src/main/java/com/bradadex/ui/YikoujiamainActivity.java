/*
 * Shows one seller's fixed-price car listings as a paged, pull-to-refresh list with a stats header
 * on top. onCreate reads the seller phone from the intent and starts two GET requests. getdata
 * fills the deal counts, amounts, user and group shown in the header row. getlist fetches a page
 * of cars, and resultluxian parses it into the adapter, whose list holds a blank CarModel at index
 * 0 as the header placeholder, followed by the cars. Every request callback ends in hideRefresh,
 * which hides the loader and redraws the list, while isrefresh, currPage and total decide whether
 * a page is placed at the front or appended and whether another page is requested.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.GroupMobile;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YikoujiamainActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private RelativeLayout fanhuilayout;//返回
    private XRecyclerView carlist;
    private YikoujiamianAdapter adapter;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    private RelativeLayout nodata;
    private RelativeLayout goxiaochaishi;
    /**
     * True until the first page has been merged; refresh sets it back so the next page is placed
     * at the front with a new header.
     */
    private boolean isrefresh = true;
    /**
     * One-based page number sent to the server; load-more increments it and refresh resets it to
     * 1.
     */
    private int currPage = 1;
    /**
     * Car count reported by the server as carTotal; load-more stops requesting pages once the list
     * holds this many cars.
     */
    private int total = 0;
    /**
     * Seller phone from the intent, sent as thesellermobile and tel to both requests.
     */
    private String tel = "";

    /**
     * The four stats keep "--" until getdata replaces them, so the header shows placeholders if
     * that request fails.
     */
    private String thismonthdealnum = "--";//本月成交数
    private String historicdealnum = "--";//历史成交数
    private String thismonthdealmoney = "--";//本月金额
    private String historicdealmoney = "--";//历史金额
    private User pageuser = null;
    private GroupMobile groupMobile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: findviews creates the adapter and reads tel, and both requests use
        // them.
        setContentView(R.layout.activity_ykjmian);
        findviews();
        getdata();
        getlist();
    }

    private void getlist() {
        if (loadinglayout != null) {
            // The spinner stays up until hideRefresh clears and hides loadinglayout in either the
            // success or the failure callback.
            commonLoadingView.show();
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("currPage", String.valueOf(currPage));
            // Page size is fixed at 25, the same as in getdata, and load-more relies on it when
            // counting pages.
            params.put("pageSize", "25");
            params.put("state", String.valueOf(0));
            params.put("type", String.valueOf(1));
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("thesellermobile", tel);

            CustomerHttpClient.execute(YikoujiamainActivity.this, HxServiceUrl.YIKOUJIACARLIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(final String result) {
                    try {
                        // resultluxian touches the adapter, so it is moved to the UI thread; its
                        // own runOnUiThread calls then run at once, because they are already on
                        // that thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultluxian(result);
                            }
                        });
                    } catch (Exception e) {
                    }

                }

                @Override
                public void executeSuccess() {
                    hideRefresh();
                }

                @Override
                public void executeFailure(String message) {
                    hideRefresh();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Merges one page of the car-list response into the adapter and decides whether the no-data
     * view shows. It does not notify the adapter itself; the redraw comes from hideRefresh.
     */
    private void resultluxian(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);

        if (jsonobject != null) {
            String carTotal = "";
            if(jsonobject.has("carTotal")){
                // toString of a JSON number gives its digits, so carTotal 40 sets total to 40; if
                // the key is absent, total keeps its previous value.
                carTotal = jsonobject.get("carTotal").toString();
                if (carTotal != null && !carTotal.equals("")) {
                    total = Integer.parseInt(carTotal);
                }
            }
            if(jsonobject.has("carList")){
                String coupons = jsonobject.get("carList").toString();
                List<CarModel> carList = (List<CarModel>) JsonUtil
                        .jsonToList(
                                coupons,
                                new TypeToken<ArrayList<CarModel>>() {
                                }.getType());
                // A non-empty page hides the no-data view; an empty or missing carList leads to
                // one of the branches below.
                if (carList != null && carList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                        }
                    });
                    // On refresh each car is inserted at its page index, so a page a, b, c is
                    // stored as a, b, c. On load-more, cars are appended in order. A car whose id
                    // is already in the list is skipped.
                    for (int i = 0; i < carList.size(); i++) {
                        if (isrefresh) {
                            adapter.addCar(carList.get(i), i);
                        } else {
                            adapter.addCar(carList.get(i));
                        }
                    }
                    if (isrefresh) {
                        // The header placeholder goes in only after the cars, so with a page a, b,
                        // c the list becomes blank, a, b, c, and position 0 binds the stats card.
                        adapter.addCar(new CarModel(), 0);
                    }
                    // Cleared here so later pages from load-more are appended instead of being
                    // placed at the front.
                    isrefresh = false;
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty page still gets a header row. If the count is then 1 or
                            // less, no car is present, so the no-data view is shown.
                            adapter.addCar(new CarModel(), 0);
                            if (adapter.getItemCount() <= 1) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nodata.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Fetches the seller's stats and profile for the header row. Each field is overwritten only
     * when its key is present, so missing keys keep the earlier values. Parse errors are caught
     * and leave the fields as they were.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(context, HxServiceUrl.personalykjpage, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(response);
                        if (jsonobject != null) {
                            if (jsonobject.has("thismonthdealnum")) {
                                // toString of a JSON string keeps its quotes, so "\"12\"" becomes
                                // 12 once the quotes are stripped; numbers pass through unchanged.
                                thismonthdealnum = ("" + jsonobject.get("thismonthdealnum")).replaceAll("\"", "");
                            }
                            if (jsonobject.has("historicdealnum")) {
                                historicdealnum = ("" + jsonobject.get("historicdealnum")).replaceAll("\"", "");
                            }
                            if (jsonobject.has("thismonthdealmoney")) {
                                thismonthdealmoney = ("" + jsonobject.get("thismonthdealmoney")).replaceAll("\"", "");
                            }
                            if (jsonobject.has("historicdealmoney")) {
                                historicdealmoney = ("" + jsonobject.get("historicdealmoney")).replaceAll("\"", "");
                            }
                            if (jsonobject.has("pageuser")) {
                                String userinfo = "" + jsonobject.get("pageuser");
                                // The nested object is turned back into JSON text and bound to
                                // User; a failure here is swallowed by the outer catch.
                                pageuser = (User) JsonUtil.jsonToBean(userinfo, new TypeToken<User>() {
                                }.getType());
                            }
                            if (jsonobject.has("groupMobile")) {
                                String groupMobileinfo = "" + jsonobject.get("groupMobile");
                                groupMobile = (GroupMobile) JsonUtil.jsonToBean(groupMobileinfo, new TypeToken<GroupMobile>() {
                                }.getType());
                            }


                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void executeSuccess() {
                // hideRefresh also calls notifyDataSetChanged, which rebinds position 0 with the
                // stats that have just been set.
                hideRefresh();
            }

            @Override
            public void executeFailure(String message) {
                hideRefresh();
            }
        });
    }

    private void findviews() {
        // finish() only schedules the close; the rest of this setup and the two requests in
        // onCreate still run with the empty value.
        tel = getIntent().getStringExtra("tel");
        if (TextUtils.isEmpty(tel)) {
            //数据加载失败提示
            Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        // The no-data view contains a link that this screen hides.
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
        adapter = new YikoujiamianAdapter();
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        carlist = (XRecyclerView) findViewById(R.id.carlist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        carlist.setLayoutManager(layoutManager1);
        // Enables pull-to-refresh on the list; the refresh and load-more callbacks come back
        // through the LoadingListener methods of this activity.
        carlist.setrefresh(true);
        carlist.setAdapter(adapter);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The loading animation is drawn inside loadinglayout, which hideRefresh later empties and
        // hides.
        commonLoadingView = new CommonLoadingView(YikoujiamainActivity.this, loadinglayout, R.anim.frame, "加载中,请稍候");
    }

    /**
     * Shared end step for both requests: posted to the UI thread because the HTTP callbacks may
     * run off it. It stops the refresh header and the load-more footer and redraws from the
     * adapter's current list.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                carlist.refreshComplete();
                carlist.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One item layout holds both the stats card and the car card; onBindViewHolder shows one and
     * hides the other, based on position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout yikoujiamaininfoitem;
        private SimpleDraweeView userpic;
        private TextView username;
        private ImageView fixedprice_ensure1;
        private ImageView hxvip;
        private ImageView credit1;
        private TextView xinyongnum;
        private TextView company;
        private TextView qunzu;
        private TextView chengjiaonum;
        private TextView jinenum;
        private TextView lishichengjiaonum;
        private TextView lishijinenum;
        private RelativeLayout caritemlayout;
        private SimpleDraweeView carimg;
        private TextView carbrand;
        private TextView otherdata;
        private TextView publishtime;
        private TextView carprice;
        private RelativeLayout miaosulayout;

        public ViewHolder(View itemView) {
            super(itemView);
            yikoujiamaininfoitem = (LinearLayout) itemView.findViewById(R.id.yikoujiamaininfoitem);
            userpic = (SimpleDraweeView) yikoujiamaininfoitem.findViewById(R.id.userpic);
            username = (TextView) yikoujiamaininfoitem.findViewById(R.id.username);
            fixedprice_ensure1 = (ImageView) yikoujiamaininfoitem.findViewById(R.id.fixedprice_ensure1);
            hxvip = (ImageView) yikoujiamaininfoitem.findViewById(R.id.hxvip);
            credit1 = (ImageView) yikoujiamaininfoitem.findViewById(R.id.credit1);
            xinyongnum = (TextView) yikoujiamaininfoitem.findViewById(R.id.xinyongnum);
            company = (TextView) yikoujiamaininfoitem.findViewById(R.id.company);
            qunzu = (TextView) yikoujiamaininfoitem.findViewById(R.id.qunzu);
            chengjiaonum = (TextView) yikoujiamaininfoitem.findViewById(R.id.chengjiaonum);
            jinenum = (TextView) yikoujiamaininfoitem.findViewById(R.id.jinenum);
            lishichengjiaonum = (TextView) yikoujiamaininfoitem.findViewById(R.id.lishichengjiaonum);
            lishijinenum = (TextView) yikoujiamaininfoitem.findViewById(R.id.lishijinenum);
            caritemlayout = (RelativeLayout) itemView.findViewById(R.id.caritemlayout);
            carimg = (SimpleDraweeView) caritemlayout.findViewById(R.id.carimg);
            carbrand = (TextView) caritemlayout.findViewById(R.id.carbrand);
            otherdata = (TextView) caritemlayout.findViewById(R.id.otherdata);
            publishtime = (TextView) caritemlayout.findViewById(R.id.publishtime);
            carprice = (TextView) caritemlayout.findViewById(R.id.carprice);
            miaosulayout = (RelativeLayout) itemView.findViewById(R.id.miaosulayout);
        }
    }


    /**
     * Backs the list with source, in which index 0 is the blank header CarModel and indexes 1 and
     * up are cars. Additions are filtered by car id, and the callers decide when to notify.
     */
    class YikoujiamianAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<CarModel> source = new ArrayList<>();

        /**
         * Appends unless a car with the same id is already in the list.
         */
        public void addCar(CarModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        /**
         * Inserts at the given index, or at the end when the index is past the list.
         */
        public void addCar(CarModel car, int index) {
            if (!isExisted(car)) {
                source.add(Math.min(index, source.size()), car);
            }
        }

        /**
         * Empties the list without notifying; onRecyclerRefresh notifies right after.
         */
        public void clearall() {
            source.clear();
        }

        /**
         * Linear scan that stops at the first matching id, so adding a page of 25 to n cars costs
         * up to 25n comparisons.
         */
        public boolean isExisted(CarModel car) {
            boolean flag = false;
            for (CarModel model : source) {
                if (model.getId() == car.getId()) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
            return flag;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.yikoujiamain_item, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(YikoujiamainActivity.ViewHolder viewHolder, int position) {
            // Position 0 is always drawn as the stats card, whatever CarModel sits at index 0.
            if (position == 0) {
                viewHolder.yikoujiamaininfoitem.setVisibility(View.VISIBLE);
                viewHolder.caritemlayout.setVisibility(View.GONE);
                viewHolder.miaosulayout.setVisibility(View.GONE);
                viewHolder.chengjiaonum.setText(thismonthdealnum);//本月成交数
                viewHolder.jinenum.setText(thismonthdealmoney);//本月金额
                viewHolder.lishichengjiaonum.setText(historicdealnum);//历史成交数
                viewHolder.lishijinenum.setText(historicdealmoney);//历史金额

                if (pageuser != null) {
                    try {
                        String picAddress = pageuser.getPhoto();
                        // The photo path from the profile is appended to a fixed image base
                        // address.
                        Uri uri = Uri.parse("http://img.carsite.example/upload" + picAddress);
                        viewHolder.userpic.setImageURI(uri);
                        viewHolder.company.setText("" + pageuser.getCompanyName());
                        viewHolder.username.setText("" + pageuser.getName());
                        // The VIP badge shows for any vipState other than empty or "0".
                        if (!TextUtils.isEmpty(pageuser.getVipState()) && !pageuser.getVipState().equals("0")) {
                            viewHolder.hxvip.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.hxvip.setVisibility(View.GONE);
                        }
                        viewHolder.xinyongnum.setText(pageuser.getCredit() + "");
                    } catch (Exception e) {

                    }
                }
                if (groupMobile != null) {
                    // Without group data, a default group label is shown instead.
                    viewHolder.qunzu.setText(groupMobile.getGroup_name() + "成员");
                } else {
                    viewHolder.qunzu.setText("示例车行成员");
                }
            } else {
                // source index and adapter position are the same, since the header occupies index
                // 0.
                final CarModel model = source.get(position);
                // Only the first car row, position 1, shows the description block.
                if (position == 1) {
                    viewHolder.miaosulayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.miaosulayout.setVisibility(View.GONE);
                }
                try {

                    // With prodDate 2015 and title X, the line reads "2015 X"; with address A and
                    // mileage 3.2, the second line reads "A/3.2万公里".
                    viewHolder.carbrand.setText(model.getProdDate() + " " + model.getTitle());
                    viewHolder.otherdata.setText(model.getCarAddress() + "/" + model.getMileage() + "万公里");
                    viewHolder.publishtime.setText(getstrTime(model.getCreateTime()));
                    String picAddress = model.getPicAddress();
                    Uri uri = Uri.parse(picAddress);
                    viewHolder.carimg.setImageURI(uri);
                    // Empty, "0", "0.0" or "面议" all display as negotiable; any other value such as
                    // 12.5 displays as "12.5万".
                    if (TextUtils.isEmpty(model.getMoney()) || model.getMoney().equals("0") || model.getMoney().equals("面议") || model.getMoney().equals("0.0")) {
                        viewHolder.carprice.setText("面议");
                    } else {
                        viewHolder.carprice.setText(model.getMoney() + "万");
                    }
                    viewHolder.caritemlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent();
                            i.setClass(YikoujiamainActivity.this, NewYKJDetailActivity.class);
                            // The detail screen receives the car id as a string extra.
                            i.putExtra("carId", model.getId() + "");
                            startActivity(i);
                        }
                    });
                } catch (Exception e) {

                }
                viewHolder.yikoujiamaininfoitem.setVisibility(View.GONE);
                viewHolder.caritemlayout.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public int getItemCount() {
            return source.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        isrefresh = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                if (adapter != null) {
                    adapter.clearall();
                    adapter.notifyDataSetChanged();
                }
                getlist();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (total == 0) {
                    // With total 0, the comparison below also fails, so hideRefresh runs again
                    // there.
                    hideRefresh();
                }
                isrefresh = false;
                // getItemCount includes the header placeholder, so it is left out when the
                // number of cars is compared with total.
                if (adapter != null && Math.max(adapter.getItemCount() - 1, 0) < total) {
                    currPage++;
                    getlist();
                } else {
                    hideRefresh();
                }
            }
        }, 100);
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as yyyy-MM-dd HH:mm:ss,
     * building a new formatter on each call.
     */
    public String getstrTime(long cc_time) {
        // 此处转化使用24小时的时间格式,所以HH要大写
        Date d = new Date(cc_time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sf.format(d);
    }
}
