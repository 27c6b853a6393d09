/*
 * Activity where the user picks a store by narrowing the region in three steps: province, then
 * city, then district. onCreate binds the views, reads a last known location and requests the
 * top-level list. The sorted result is shown with letter headers and a letter sidebar. A province
 * tap fills the right-hand drawer with its cities, and a city tap refills that same list with the
 * city's districts. A district tap shows its stores with distance and a dial button, and tapping a
 * store returns it to the caller as the result and finishes. All four requests go to one service
 * URL and differ only in the parameters they send.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.Sidebar;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.rangeseekbar.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarEnjoyHomeCityChooselAct extends BaseActivity2 {
    /**
     * These view fields are filled by the generated binder inside ButterKnife.bind in onCreate;
     * they are null before that call and after unbind.
     */
    RecyclerView areaLv;
    Sidebar sidebar;
    TextView floatingHeader;
    RelativeLayout citysecondlayout;
    RelativeLayout biaosecondtilin;
    ImageView ivBack;
    TextView tvTitle;
    DrawerLayout draw;
    RelativeLayout rlFanhui;
    TextView biaotisecond;
    ImageView closesecond;
    RecyclerView citysecondlist;
    RecyclerView citythirdlist;
    private CityAdapter cityadapter;
    private CitySecondAdapter citysecondadapter;
    private CityThirdAdapter citythirdadapter;
    /**
     * Top-level rows read by CityAdapter and the sidebar. The response replaces the whole list
     * rather than adding to it, so the adapter must be notified after each swap.
     */
    private List<AreaBean.CxjStoreListBean> areaCodeList = new ArrayList<AreaBean.CxjStoreListBean>();
    /**
     * Both coordinates stay null when no location was found, and are then put into the store
     * request as they are.
     */
    private String Longitude;
    private String Latitude;
    /**
     * Name of the last city tapped in the second list; closing the store list puts it back into
     * the drawer title.
     */
    private String CITY;
    /**
     * Set when a province row is tapped and reset to empty when the drawer is closed.
     */
    String Province = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_enjoy_home);
        // Must run before any of the steps below, because each of them touches the bound view
        // fields.
        ButterKnife.bind(this);
        visiLoading();
        getLngAndLat();
        initdata();
        initadapter();
        obtainList();
        // A transparent scrim keeps the province list behind the open drawer from being dimmed.
        draw.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * String concatenation turns the doubles into text, e.g. 31.2304 becomes "31.2304". With no
     * location both fields keep their earlier value, which is null at startup.
     */
    private void getLngAndLat() {
        Location gpsLocation = beginLocatioon();
        if (gpsLocation != null) {
            Latitude = gpsLocation.getLatitude() + "";
            Longitude = gpsLocation.getLongitude() + "";
        }
    }

    /***
     * 执行定位操作
     */
    public Location beginLocatioon() {

        // Only the last known fix is read; no updates are requested, so the value can be old or
        // absent.
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);//获取locationManager对象
        Location location = null;

        /**
         * 寻找引擎
         */
        String provider = judgeProvider(manager);//获取provider
        // With no enabled provider the lookup is skipped and null is returned.
        if (provider != null) {
            // 判断是否有定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // getLastKnownLocation throws a SecurityException without a location permission,
                // so the method returns null unless fine or coarse access is granted. Either one
                // of the two is enough.
                return null;
            }
            location = manager.getLastKnownLocation(provider);//获取上一次的位置
        }
        return location;
    }

    /**
     * 判断允许的定位引擎
     */

    private String judgeProvider(LocationManager manager) {

        // Passing true restricts the list to enabled providers. Network is preferred over GPS, and
        // any other provider alone gives null.
        List<String> prodiverlist = manager.getProviders(true);

        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;//网络
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;//手机gps
        }
        return null;
    }

    private void initdata() {
        tvTitle.setText("地区选择");
    }

    private void initadapter() {
        //绑定第一级省份列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        areaLv.setLayoutManager(layoutManager);
        cityadapter = new CityAdapter();
        areaLv.setAdapter(cityadapter);
        sidebar.setTextView(floatingHeader);
        sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The sidebar may report null, for example when the touch leaves the letters; that
                // is ignored.
                if (s == null) {
                    return;
                }
                // "Z" always jumps to the last row, whatever letter that row has.
                if (s.equals("Z")) {
                    areaLv.scrollToPosition(areaCodeList.size() - 1);
                } else {
                    if (areaCodeList != null && areaCodeList.size() != 0) {
                        // Linear search for the first row with the touched letter. Rows must be
                        // sorted so each letter's rows sit together; a letter with no rows does
                        // nothing.
                        for (int i = 0; i < areaCodeList.size(); i++) {
                            if (areaCodeList.get(i).getLetter().equals(s.toString())) {
                                // A match on the last row doesn't scroll. For example, with five
                                // rows and the letter first found at index 4, the list stays where
                                // it is.
                                if (i < areaCodeList.size() - 1) {
                                    areaLv.scrollToPosition(i);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });

        // The second and third lists each get their own layout manager, because a LayoutManager
        // can serve only one RecyclerView.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        citysecondlist.setLayoutManager(layoutManager2);
        citysecondadapter = new CitySecondAdapter();
        citysecondlist.setAdapter(citysecondadapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(OrientationHelper.VERTICAL);
        citythirdlist.setLayoutManager(layoutManager3);
        citythirdadapter = new CityThirdAdapter();
        citythirdlist.setAdapter(citythirdadapter);
    }

    /**
     * Top-level request sends only the app token and mobile. The same URL serves every level,
     * chosen by the province, city and area parameters added elsewhere.
     */
    private void obtainList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(CarEnjoyHomeCityChooselAct.this, HxServiceUrl.GET_ENJOYHOME_MENDIAN, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String httpResult) {
                final AreaBean areaBean = JsonUtil.jsonToBean(httpResult, AreaBean.class);
                if (areaBean.getMessage() != null && areaBean.getMessage().equals("success")) {
                    // Any response other than "success" leaves the previous list and adapter
                    // untouched.
                    // Posted to the UI thread, because the adapter reads the list and may only be
                    // notified there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<AreaBean.CxjStoreListBean> list = areaBean.getCxjStoreList();
                            // Sorts in place using the bean's natural order. The header collapsing
                            // in CityAdapter and the sidebar search both expect rows with equal
                            // letters to end up next to each other.
                            Collections.sort(list);
                            areaCodeList = list;
                            cityadapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // The loading view shown in onCreate is hidden on both success and failure. Only
                // this top-level request uses it.
                invisiLoading();
            }

            @Override
            public void executeFailure(String info) {
                invisiLoading();
            }
        }, false);
    }

    /**
     * Serves two steps. With only a province it loads that province's cities; with a province and
     * a city it loads that city's districts. The second argument holds a city name and is sent as
     * "city", and an empty argument is left out of the request.
     */
    private void obtainSecondList(final String province, final String area) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("city", area);
        }
        CustomerHttpClient.execute(CarEnjoyHomeCityChooselAct.this, HxServiceUrl.GET_ENJOYHOME_MENDIAN, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String httpResult) {
                final AreaBean areaBean = JsonUtil.jsonToBean(httpResult, AreaBean.class);
                if (areaBean.getMessage() != null && areaBean.getMessage().equals("success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a province tap calls ("P", ""), so the title shows "P",
                            // rows show city names, and the drawer is opened below. A city tap
                            // then calls ("P", "C"), so the title shows "C", rows show district
                            // names, and the drawer stays open.
                            if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(area)){
                                biaotisecond.setText(area);
                                citysecondadapter.setIsarea(true);
                            }else{
                                biaotisecond.setText(province);
                                citysecondadapter.setIsarea(false);
                            }
                            // The store list is hidden so the refreshed second list is what the
                            // drawer shows.
                            citythirdlist.setVisibility(View.GONE);
                            citysecondadapter.setAreaCodeList(areaBean.getCxjStoreList());
                            citysecondadapter.notifyDataSetChanged();
                            // The list view is reused across levels, so it is reset to the top
                            // instead of keeping the last scroll position.
                            citysecondlist.scrollToPosition(0);
                            citysecondlist.setVisibility(View.VISIBLE);
                            // Opened only on the province step; on the city step the drawer is
                            // already open.
                            if(TextUtils.isEmpty(province) || TextUtils.isEmpty(area)){
                                draw.openDrawer(Gravity.RIGHT);
                            }
                        }
                    });

                }
            }

            // No loading view is shown for drawer requests, so both outcomes leave the screen as
            // it is. A failure keeps the old rows.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String info) {

            }
        }, false);
    }

    /**
     * Callers pass (province, district, city). All seven parameters are added even when a value is
     * null, such as the coordinates when no location was found.
     */
    private void obtainThirdList(final String province, final String area, final String city) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("longitude", Longitude);
        params.put("latitude", Latitude);
        params.put("area", area);
        params.put("city", city);
        params.put("province", province);
        CustomerHttpClient.execute(CarEnjoyHomeCityChooselAct.this, HxServiceUrl.GET_ENJOYHOME_MENDIAN, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String httpResult) {
                final AreaBean areaBean = JsonUtil.jsonToBean(httpResult, AreaBean.class);
                if (areaBean.getMessage() != null && areaBean.getMessage().equals("success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The title switches to the district name; closing the store list
                            // restores it from CITY.
                            biaotisecond.setText(area);
                            citysecondlist.setVisibility(View.GONE);
                            citythirdadapter.setAreaCodeList(areaBean.getCxjStoreList());
                            citythirdadapter.notifyDataSetChanged();
                            citythirdlist.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String info) {

            }
        }, false);
    }

    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_activity_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Values are read from the activity's list when the row is bound, so rows stay correct
            // only if the adapter is notified after every list swap.
            final String letter = areaCodeList.get(position).getLetter();
            holder.letter_tv.setText(letter);
            holder.area_activity_item_tv.setText(areaCodeList.get(position).getProvince());
            //设置这些条目的margin
            View itemView = holder.letter_tv;
            // The cast assumes letter_tv sits directly in a LinearLayout in the row layout; any
            // other parent type would throw here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Converts 0 dp, so the margins are zero in every branch below.
            int fiveDp = Utils.dp2px(CarEnjoyHomeCityChooselAct.this, 0);
            // A letter header is shown on the first row and wherever the letter differs from the
            // row above; other rows collapse it to height 0. With letters A, A, B, rows 0 and 2
            // get a 30 dp header and row 1 gets none.
            if (position != 0) {
                if (areaCodeList.get(position).getLetter().equals(areaCodeList.get(position - 1).getLetter())) {
                    //同一首字母的省份 就不用显示字母
                    layoutParams.height = 0;
                    layoutParams.setMargins(fiveDp, 0, fiveDp, 0);
                } else {
                    layoutParams.height = Utils.dp2px(CarEnjoyHomeCityChooselAct.this, 30);
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            } else {
                layoutParams.height = Utils.dp2px(CarEnjoyHomeCityChooselAct.this, 30);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            itemView.setLayoutParams(layoutParams);

            // The position is captured when the row is bound. Tapping a province records it and
            // loads its cities into the drawer.
            holder.area_activity_item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Province = areaCodeList.get(position).getProvince();
                    obtainSecondList(areaCodeList.get(position).getProvince(), "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return areaCodeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView letter_tv;
            TextView area_activity_item_tv;

            public ViewHolder(View view) {
                super(view);
                letter_tv = (TextView) view.findViewById(R.id.letter_tv);
                area_activity_item_tv = (TextView) view.findViewById(R.id.area_activity_item_tv);
            }
        }
    }

    public class CitySecondAdapter extends RecyclerView.Adapter<CitySecondAdapter.ViewHolder> {
        /**
         * Chooses both what a row shows and what a tap does: false means rows are cities, true
         * means rows are districts.
         */
        private boolean isarea = false;
        /**
         * Shared across all rows; it only carries the name from the branch below to setText during
         * a single bind.
         */
        String bxwName = "";
        /**
         * Separate from the activity's list of the same name; filled only through setAreaCodeList.
         */
        private List<AreaBean.CxjStoreListBean> areaCodeList = new ArrayList<AreaBean.CxjStoreListBean>();

        public void setIsarea(boolean isarea) {
            this.isarea = isarea;
        }

        /**
         * Replaces the reference without notifying; the caller calls notifyDataSetChanged
         * afterwards.
         */
        public void setAreaCodeList(List<AreaBean.CxjStoreListBean> list) {
            areaCodeList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_activity_second_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if(!isarea){
                bxwName = areaCodeList.get(position).getCity();
            }else{
                bxwName = areaCodeList.get(position).getArea();
            }
            holder.letter_tv.setText(bxwName);
            ((View) holder.letter_tv.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a district row, its stores are loaded into the third list.
                    if(isarea){//选择区县
                        obtainThirdList(areaCodeList.get(position).getProvince(), areaCodeList.get(position).getArea(), areaCodeList.get(position).getCity());
                    }else{
                        // On a city row, the city name is kept for the title and the same list is
                        // reloaded with that city's districts.
                        CITY = areaCodeList.get(position).getCity();
                        obtainSecondList(areaCodeList.get(position).getProvince(), areaCodeList.get(position).getCity());//重新加载区县 二级页面嵌套
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return areaCodeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView letter_tv;

            public ViewHolder(View view) {
                super(view);
                letter_tv = (TextView) view.findViewById(R.id.name);
            }
        }
    }

    public class CityThirdAdapter extends RecyclerView.Adapter<CityThirdAdapter.ViewHolder> {
        private List<AreaBean.CxjStoreListBean> areaCodeList = new ArrayList<AreaBean.CxjStoreListBean>();

        public void setAreaCodeList(List<AreaBean.CxjStoreListBean> list) {
            areaCodeList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_activity_third_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Each row shows the store name and address, plus the distance when the bean has one.
            String storeName = areaCodeList.get(position).getStore_name();
            holder.letter_tv.setText(storeName);
            String xiangxidizhiStr = areaCodeList.get(position).getAddress();
            holder.xiangxidizhi.setText(xiangxidizhiStr);
            // A missing distance shows "--". Otherwise its text gets "km" added, e.g. 2.5 becomes
            // "2.5km".
            if(areaCodeList.get(position).getJuli() != null){
                String juli = areaCodeList.get(position).getJuli().toString();
                holder.juli.setText(juli+"km");
            }else{
                holder.juli.setText("--");
            }
            ((View) holder.letter_tv.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // The bean goes back as a Serializable extra; the cast throws if
                    // CxjStoreListBean does not implement that interface.
                    intent.putExtra("result", (Serializable) areaCodeList.get(position));
                    // The result code is taken from CarEnjoyHomeDetailAct so that screen can
                    // recognise this result.
                    setResult(CarEnjoyHomeDetailAct.CTTYCHOOSERESULTCODE,intent);
                    finish();
                }
            });
            holder.callphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + areaCodeList.get(position).getTel());
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return areaCodeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView letter_tv;
            TextView juli;
            TextView xiangxidizhi;
            ImageView callphone;

            public ViewHolder(View view) {
                super(view);
                letter_tv = (TextView) view.findViewById(R.id.name);
                juli = (TextView) view.findViewById(R.id.juli);
                xiangxidizhi = (TextView) view.findViewById(R.id.xiangxidizhi);
                callphone = (ImageView) view.findViewById(R.id.callphone);
            }
        }
    }


    /**
     * Receives the clicks the binder wires up: iv_back, biaotisecond and closesecond. biaotisecond
     * has no case, so its clicks do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.closesecond://关闭抽屉
                // Close acts as a back step. When stores are showing, it returns to the district
                // list and puts the city name back in the title. When they are not, it clears
                // Province and closes the drawer, leaving the second list's rows in place for the
                // next open.
                if(citythirdlist.getVisibility() == View.VISIBLE){//收起三级页面
                    biaotisecond.setText(CITY);
                    citythirdlist.setVisibility(View.GONE);
                    citysecondlist.setVisibility(View.VISIBLE);
                }else{
                    Province = "";
                    draw.closeDrawer(Gravity.RIGHT);
                }
                break;
        }
    }
}
