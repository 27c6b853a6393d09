/*
 * Shows a map screen that either lets the user pick a point and send it back to the caller, or
 * shows nearby dealers as markers, and it can hand off to turn-by-turn navigation. onCreate reads
 * the launch extras and fixes a target point in x and y, taken from the extras or from a server
 * lookup, and reverse-geocodes it into address. A one-shot location client then fills the device
 * position, the city and a fallback address in MyLocationListener. When loactionothers is set,
 * that first fix starts a nearby-dealer request whose results become markers; tapping a marker
 * opens a dealer card and loads up to two car listings into the bottom panel. The send button
 * returns the chosen coordinates and address, and bianji, called from the options popup, switches
 * the map type, recenters or starts navigation.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.BaiduMapInfo;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.UserModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own header buttons and as the BianjiListener that
 * MorePopWindow calls back with a menu index.
 */
public class BaiduMapActivity extends BaseActivity2 implements View.OnClickListener, BianjiListener {


    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private int mXDirection;
    /**
     * Stays true until the first handled location fix has moved the camera; only the own-location
     * path clears it.
     */
    private volatile boolean isFristLocation = true;
    /**
     * Device position from the first location fix. The value 0 means no fix yet, and
     * MyLocationListener ignores every later fix once both are non-zero.
     */
    private double mCurrentLantitude = 0;
    private double mCurrentLongitude = 0;
    /**
     * Holds the city name from the location fix, not a numeric code. It is used as the keyword for
     * same-area listings and passed to CarListMainActivity, and stays empty until a fix arrives.
     */
    private String areacode = "";
    LatLng ll = null;
    /**
     * Picking mode: shows the send button and hides the function bar.
     */
    private boolean send = false;
    /**
     * Human-readable name of the target point in x and y. Reverse geocoding overwrites it, and it
     * is returned with x and y when the user sends.
     */
    private String address = "暂时定位不了";
    /**
     * Address of the device from the first fix (province, city, street). It is returned instead of
     * address when no target point exists, and it is the start name for navigation.
     */
    private String addressbeifen = "暂时定位不了";
    /**
     * x is the target latitude and y the target longitude. A value of 0 means unset. They are
     * written from the extras, the server lookup, marker taps, overlay loading and the first
     * location fix, and read by send and navigation.
     */
    private double x = 0;
    private double y = 0;
    /**
     * Raw strings from the launch intent; they are only parsed into x and y.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Dealer-browsing mode: the first fix triggers getbaiduinfos instead of only drawing the
     * user's own position.
     */
    private boolean loactionothers = false;

    private RelativeLayout gongnenglayout;
    private RelativeLayout fanhuilayout;
    private RelativeLayout fasonglayout;
    private ImageView gengduoimg;
    private ImageView qiehuanimg;
    private RelativeLayout mMarkerInfoLy;
    private BitmapDescriptor mIconMaker;
    private RelativeLayout closelayout;
    /**
     * Bottom panel holding two car-listing slots, cheyuan1 and cheyuan2. It is shown only by
     * setnearlist.
     */
    private LinearLayout mapcarinfolayout;
    private TextView cheyuantext;
    private LinearLayout cheyuan1;
    private LinearLayout cheyuan2;


    private SimpleDraweeView car_list_item_img;
    private ImageView yiguoqiimg, yiguoqiimg2;
    private TextView yiguoqi, yiguoqi2;
    private TextView car_list_item_title, car_list_item_title2;
    private TextView car_list_item_rongyuzhi, car_list_item_rongyuzhi2;
    private TextView car_list_item_publishaddress, car_list_item_publishaddress2;
    private TextView car_list_item_publishtime, car_list_item_publishtime2;
    private TextView car_list_item_price, car_list_item_price2;
    private RelativeLayout zuiwaichenglayout, zuiwaichenglayout2;
    private RelativeLayout totallayout;
    private SimpleDraweeView car_list_item_img2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Full-screen flags are set before setContentView so the window is laid out without a
            // status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
            // 注意该方法要再setContentView方法之前实现
            SDKInitializer.initialize(getApplicationContext());
            setContentView(R.layout.baidumaplayout);
            fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
            gongnenglayout = (RelativeLayout) findViewById(R.id.gongnenglayout);
            gengduoimg = (ImageView) findViewById(R.id.gengduoimg);
            qiehuanimg = (ImageView) findViewById(R.id.qiehuanimg);
            fasonglayout = (RelativeLayout) findViewById(R.id.fasonglayout);
            fasonglayout.setOnClickListener(this);
            fanhuilayout.setOnClickListener(this);
            gengduoimg.setOnClickListener(this);
            qiehuanimg.setOnClickListener(this);
            mapcarinfolayout = (LinearLayout) findViewById(R.id.mapcarinfolayout);
            // Both slots inflate the same item layout, so their child views share ids and each one
            // is looked up inside its own container.
            cheyuantext = (TextView) mapcarinfolayout.findViewById(R.id.cheyuantext);
            totallayout = (RelativeLayout) mapcarinfolayout.findViewById(R.id.totallayout);
            cheyuan1 = (LinearLayout) mapcarinfolayout.findViewById(R.id.cheyuan1);
            zuiwaichenglayout = (RelativeLayout) cheyuan1.findViewById(R.id.zuiwaichenglayout);
            car_list_item_img = (SimpleDraweeView) cheyuan1.findViewById(R.id.car_list_item_img);
            yiguoqiimg = (ImageView) cheyuan1.findViewById(R.id.yiguoqiimg);
            yiguoqi = (TextView) cheyuan1.findViewById(R.id.yiguoqi);
            car_list_item_title = (TextView) cheyuan1.findViewById(R.id.car_list_item_title);
            car_list_item_publishaddress = (TextView) cheyuan1.findViewById(R.id.car_list_item_publishaddress);
            car_list_item_rongyuzhi = (TextView) cheyuan1.findViewById(R.id.car_list_item_rongyuzhi);
            car_list_item_publishtime = (TextView) cheyuan1.findViewById(R.id.car_list_item_publishtime);
            car_list_item_price = (TextView) cheyuan1.findViewById(R.id.car_list_item_price);
            cheyuan2 = (LinearLayout) mapcarinfolayout.findViewById(R.id.cheyuan2);
            zuiwaichenglayout2 = (RelativeLayout) cheyuan2.findViewById(R.id.zuiwaichenglayout);
            car_list_item_img2 = (SimpleDraweeView) cheyuan2.findViewById(R.id.car_list_item_img);
            yiguoqiimg2 = (ImageView) cheyuan2.findViewById(R.id.yiguoqiimg);
            yiguoqi2 = (TextView) cheyuan2.findViewById(R.id.yiguoqi);
            car_list_item_title2 = (TextView) cheyuan2.findViewById(R.id.car_list_item_title);
            car_list_item_publishaddress2 = (TextView) cheyuan2.findViewById(R.id.car_list_item_publishaddress);
            car_list_item_rongyuzhi2 = (TextView) cheyuan2.findViewById(R.id.car_list_item_rongyuzhi);
            car_list_item_publishtime2 = (TextView) cheyuan2.findViewById(R.id.car_list_item_publishtime);
            car_list_item_price2 = (TextView) cheyuan2.findViewById(R.id.car_list_item_price);

            // Both mode flags default to false when the caller omits them.
            loactionothers = getIntent().getBooleanExtra("loactionothers", false);

            send = getIntent().getBooleanExtra("send", false);
            if (send) {
                fasonglayout.setVisibility(View.VISIBLE);
                gongnenglayout.setVisibility(View.GONE);
            }


            isFristLocation = true;
            // 获取地图控件引用
            mMapView = (MapView) findViewById(R.id.id_bmapView);
            if (mMapView != null) {
                mBaiduMap = mMapView.getMap();
            }
            // If the caller passes both coordinates they become the target directly; otherwise
            // getpoint asks the server for coordinates.
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                getpoint();
            } else {
                // The address extra is shown only until the reverse geocode started below replaces
                // it.
                address = getIntent().getStringExtra("address");

                // A parse failure leaves x and y at 0, so the send button falls back to the device
                // fix.
                try {
                    x = Double.parseDouble(latitude);
                    y = Double.parseDouble(longitude);
                    loactionaddress();
                } catch (Exception e) {

                }

            }


            //初始化信息窗口，点击mark的时候使用
            mMarkerInfoLy = (RelativeLayout) findViewById(R.id.id_marker_info);
            closelayout = (RelativeLayout) findViewById(R.id.closelayout);
            //maker图标
            mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.maker);
            // Starts at zoom level 13; the camera is centered later by the location fix or by the
            // marker overlay.
            MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(13);

            if (mBaiduMap != null) {
                mBaiduMap.setMapStatus(status);
            }

            // The location client is only configured here and started in onStart. The two click
            // setups dereference mBaiduMap, so a missing map view throws into the outer catch.
            initMyLocation();
            initMarkerClickEvent();
            initMapClickEvent();
        } catch (Exception e) {
            // Any failure during setup shows the toast and closes the screen rather than leaving a
            // half-built map.
            showToast("地图页面加载失败", Toast.LENGTH_SHORT);
            finish();
        }

    }


    /**
     * Replaces all map overlays with one marker per dealer. Each marker keeps its BaiduMapInfo in
     * an extra bundle under "info" for the marker click handler. The map is then centered on the
     * last marker placed, which also becomes the target point.
     */
    public void addInfosOverlay(List<BaiduMapInfo> infos) {
        if (mBaiduMap != null) {
            // Clearing first keeps repeated responses from stacking duplicate markers.
            mBaiduMap.clear();
        }
        LatLng latLng = null;
        Marker marker = null;
        for (final BaiduMapInfo info : infos) {
            if (!TextUtils.isEmpty(info.getLatitude()) && !TextUtils.isEmpty(info.getLongitude())) {
                // parseDouble throws on non-numeric text. Nothing here catches it, so the
                // exception reaches the caller's catch in getbaiduinfos and the remaining markers
                // are not added.
                latLng = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
                MarkerOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(mIconMaker)
                        .zIndex(9);
                if (mBaiduMap != null) {
                    marker = (Marker) mBaiduMap.addOverlay(option);
                } else {
                    // Falls back to asking the view for its map when the cached field is null.
                    marker = (Marker) mMapView.getMap().addOverlay(option);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);
                // Read back in onMarkerClick with get("info").
                marker.setExtraInfo(bundle);
            } else {
                // The first entry missing either coordinate ends the method at once. With entries
                // A (valid), B (no longitude), C (valid), only A gets a marker and the map is not
                // recentered.
                return;
            }

        }

        // latLng is the last marker's position. With an empty list it stays null, the access
        // throws, and the catch keeps the previous x and y.
        try {
            x = latLng.latitude;
            y = latLng.longitude;
        } catch (Exception e) {

        }
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);

        if (mBaiduMap != null) {
            mBaiduMap.setMapStatus(status);
        }

    }

    /**
     * Builds the location client and registers MyLocationListener. The client is started in
     * onStart and stopped in onStop.
     */
    private void initMyLocation() {
        try {
            // Privacy consent is declared to the location SDK before the client is constructed.
            LocationClient.setAgreePrivacy(true);
            //定位初始化
            mLocationClient = new LocationClient(this);
            mMyLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mMyLocationListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // Requests BD-09 latitude and longitude, the coordinate system the map itself uses, so
            // fixes can be placed on it without conversion.
            option.setCoorType("bd09ll");
            // Address details are needed for getCity, getProvince and getStreet in the listener.
            option.setIsNeedAddress(true);
            // A scan span of 0 asks for a single fix per start instead of periodic updates.
            option.setScanSpan(0);
            mLocationClient.setLocOption(option);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * On a marker tap, makes the dealer the target point, loads its listings into the bottom
     * panel, shows a name bubble above the marker and fills the dealer card.
     */
    private void initMarkerClickEvent() {
        // 对Marker的点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 自定义装载信息窗的逻辑
             */
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker comes from addInfosOverlay, so each one carries the "info" bundle.
                final BaiduMapInfo info = (BaiduMapInfo) marker.getExtraInfo().get("info");

                try {
                    // The tapped dealer becomes the target for send and navigation. Unparseable
                    // coordinates keep the previous target.
                    x = Double.parseDouble(info.getLatitude());
                    y = Double.parseDouble(info.getLongitude());
                } catch (Exception e) {

                }

                // Rebound on every tap so the handler captures the current dealer.
                totallayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label holds this text only after getnearbycars filled the panel, so
                        // a bound dealer's panel opens its company profile. Any other label opens
                        // the full car list filtered by the city.
                        if (cheyuantext.getText().toString().equals("TA的车源")) {
                            getdata1(info.getMobile() + "");
                        } else {
                            Intent intent = new Intent(BaiduMapActivity.this, CarListMainActivity.class);
                            intent.putExtra("areacode", areacode);
                            startActivity(intent);
                        }
                    }
                });

                // The panel is hidden before the async loads start, so the previous dealer's cars
                // are not shown. setnearlist reveals it again only when a non-empty list arrives.
                mapcarinfolayout.setVisibility(View.GONE);
                cheyuan1.setVisibility(View.GONE);
                cheyuan2.setVisibility(View.GONE);
                // Only bind "1" loads the dealer's own cars; null, empty or other values fall back
                // to same-area listings.
                if (!TextUtils.isEmpty(info.getBind()) && info.getBind().equals("1")) {
                    //绑定
                    //附近车源
                    getnearbycars(info.getMobile());
                } else {
                    //不绑定
                    if (!TextUtils.isEmpty(areacode)) {
                        getareacodelist();
                    }
                }
                TextView textView = new TextView(getApplicationContext());
                textView.setBackgroundResource(R.drawable.location_tips);
                textView.setPadding(30, 20, 30, 25);
                textView.setText(info.getName());
                textView.setTextColor(Color.rgb(153, 153, 153));
                LatLng ll = marker.getPosition();

                // The marker's screen position is shifted 60 pixels up and converted back to a map
                // point, so the bubble sits above the icon. A marker at screen (500, 800) anchors
                // the bubble at (500, 740).
                Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                p.y -= 60;
                LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

                // The offset is 0 because the anchor point is already shifted.
                InfoWindow mInfoWindow = new InfoWindow(textView, llInfo, 0);
                mBaiduMap.showInfoWindow(mInfoWindow);

                // 定位点信息弹窗
                mMarkerInfoLy.setVisibility(View.VISIBLE);
                closelayout.setVisibility(View.VISIBLE);
                popupInfo(mMarkerInfoLy, info);     //展示数据并跳去展示页面

                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * Fetches the company profile for a dealer's mobile number and opens NewCarCompanyInfoActivity
     * with the parsed UserModel. Failures and unparseable replies end silently.
     */
    private void getdata1(String mobile) {

        HashMap<String, String> param = new HashMap<String, String>();

        param.put("userB", mobile);
        CustomerHttpClient.execute(BaiduMapActivity.this, HxServiceUrl.getcompanyinfo, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                try {
                    JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
                    // An unparseable reply ends here without feedback.
                    if (jo == null) {
                        return;
                    }
                    if (jo.has("user")) {
                        final String userinfo = StringUtil.getNull(jo.get("user"));
                        // An empty user field only triggers a toast; the UI work is posted with
                        // runOnUiThread.
                        if (TextUtils.isEmpty(userinfo)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BaiduMapActivity.this, "该车商未开通", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        final UserModel usermodel = (UserModel) JsonUtil.jsonToBean(userinfo,
                                new TypeToken<UserModel>() {
                                }.getType());
                        // Navigation happens only when the user JSON parses into a model.
                        if (usermodel != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(BaiduMapActivity.this, NewCarCompanyInfoActivity.class);
                                    intent.putExtra("usermodel", usermodel);
                                    startActivity(intent);
                                }
                            });

                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {
            }

        }, false);

    }

    /**
     * 定位点信息弹窗 只需传入你要展示的数据就好了 并在这个方法中设置点击监听,跳转就好了
     *
     * @param mMarkerInfoLy 定位点信息弹窗
     * @param info          车商信息模型
     */
    protected void popupInfo(RelativeLayout mMarkerInfoLy, final BaiduMapInfo info) {
        ViewHolder holder = null;
        // The holder is created once and cached in the view's tag, so repeat calls skip the
        // findViewById lookups.
        if (mMarkerInfoLy.getTag() == null) {
            holder = new ViewHolder();

            holder.companyname = (TextView) mMarkerInfoLy.findViewById(R.id.companyname);
            holder.address = (TextView) mMarkerInfoLy.findViewById(R.id.address);
            holder.contractman = (TextView) mMarkerInfoLy.findViewById(R.id.contractman);
            holder.phonelayout = (RelativeLayout) mMarkerInfoLy.findViewById(R.id.phonelayout);
            holder.vehicleinfo_logo = (SimpleDraweeView) mMarkerInfoLy.findViewById(R.id.vehicleinfo_logo);
            mMarkerInfoLy.setTag(holder);

        }
        holder = (ViewHolder) mMarkerInfoLy.getTag();
        closelayout.setVisibility(View.VISIBLE);
        // Closing hides the card, the close button, the listings panel and the bubble, the same
        // reset as tapping empty map.
        closelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMarkerInfoLy.setVisibility(View.GONE);
                closelayout.setVisibility(View.GONE);
                mapcarinfolayout.setVisibility(View.GONE);
                cheyuan1.setVisibility(View.GONE);
                cheyuan2.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();

            }
        });

        // Rebound each time so a tap on the card acts on the dealer shown.
        mMarkerInfoLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(info.getBind()) && info.getBind().equals("1")) {
                    //绑定，可以跳

                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", info.getMobile() + "");
                    // Opens jump-table entry 122 with the dealer's mobile number in the bundle.
                    CommonJumpParams params = new CommonJumpParams(BaiduMapActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                    params.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params);
                } else {
                    //未绑定，不可以跳
                    Toast.makeText(BaiduMapActivity.this, "抱歉,该账号暂未绑定公司账号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //联系人
        if (TextUtils.isEmpty(info.getName())) {
            holder.contractman.setText("联系人: " + "未知");
        } else {
            holder.contractman.setText("联系人: " + info.getName());
        }

        //公司名称
        if (TextUtils.isEmpty(info.getCompanyName())) {
            holder.companyname.setText("公司名称: " + "暂无");
        } else {
            holder.companyname.setText("公司名称: " + info.getCompanyName());
        }

        //主营品牌
        if (TextUtils.isEmpty(info.getMainsalebrand())) {
            holder.address.setText("主营品牌: " + "--");
        } else {
            holder.address.setText("主营品牌: " + info.getMainsalebrand());
        }

        // A null photo makes Uri.parse throw. The catch leaves the previous logo in place.
        try {
            Uri uri = Uri.parse(info.getPhoto());
            holder.vehicleinfo_logo.setImageURI(uri);
        } catch (Exception e) {
        }

        // Opens the dialer only when a mobile number exists.
        holder.phonelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getMobile())) {
                    callPhone(info.getMobile());
                }
            }
        });
    }

    /**
     * 点击地图上面的空白处关掉定位的弹窗
     */
    private void initMapClickEvent() {
        // 关闭infowindow和定位框
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            // POI taps are ignored, so they do not close the card.
            @Override
            public void onMapPoiClick(MapPoi poi) {

            }

            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map resets every panel the marker tap opened.
                mMarkerInfoLy.setVisibility(View.GONE);
                closelayout.setVisibility(View.GONE);
                mapcarinfolayout.setVisibility(View.GONE);
                cheyuan1.setVisibility(View.GONE);
                cheyuan2.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();

            }
        });
    }


    // 打开定位图层并启动定位
    @Override
    protected void onStart() {
        // The map is looked up again if onCreate left the field null; the location layer must be
        // on before fixes can be drawn.
        if (mMapView != null) {
            if (mBaiduMap == null) {
                mBaiduMap = mMapView.getMap();
            }
            mBaiduMap.setMyLocationEnabled(true);
        }
        if (mLocationClient != null) {
            // The listener stops the client after a fix, so it is restarted here. Once the device
            // coordinates are non-zero, later fixes are ignored anyway.
            if (!mLocationClient.isStarted()) {
                mLocationClient.start();
            }
        }
        super.onStart();
    }

    //关闭图层定位
    @Override
    protected void onStop() {
        // Switches the location layer off and stops the client while the screen is not visible.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    //销毁地图和bitmap
    @Override
    protected void onDestroy() {
        // Nulling mMapView afterwards makes MyLocationListener drop fixes that arrive after
        // destruction.
        super.onDestroy();
        try {
            if (mMapView != null) {
                mMapView.onDestroy();
            }
            if (mIconMaker != null) {
                // Releases the marker bitmap that addInfosOverlay used.
                mIconMaker.recycle();
            }
            mMapView = null;
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are opened here and closed in onPause, and the map view gets the
        // matching lifecycle calls.
        MobclickAgent.onResume(this);
        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            // The switch icon and the back button both just close the screen.
            case R.id.qiehuanimg:
                finish();
                break;
            case R.id.gengduoimg:
                // The popup reports the chosen item back through bianji.
                MorePopWindow popwindow = new MorePopWindow(this, this);
                popwindow.showPopupWindow(gengduoimg);
                break;
            case R.id.fasonglayout:
                // Only when both parts of the target are non-zero are the target and its address
                // returned. Target (31.2, 0) counts as unset, so the device fix and addressbeifen
                // go back instead.
                if (x != 0 && y != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", x);
                    intent.putExtra("longitude", y);
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", mCurrentLantitude);
                    intent.putExtra("longitude", mCurrentLongitude);
                    intent.putExtra("address", addressbeifen);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            default:
                break;
        }

    }


    /**
     * Handles the popup menu index: 0 is the normal map, 1 satellite, 2 recenters on the device
     * fix, and 3 starts navigation. Other values do nothing.
     */
    @Override
    public void bianji(int type) {
        if (type == 0) {
            if (mBaiduMap != null) {
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }
        } else if (type == 1) {
            if (mBaiduMap != null) {
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            }
        } else if (type == 2) {
            //刷新到定位
            if (mBaiduMap != null) {
                // A fresh BDLocation only carries the stored coordinates; its radius is whatever
                // the SDK defaults to.
                BDLocation location = new BDLocation();
                location.setLatitude(mCurrentLantitude);
                location.setLongitude(mCurrentLongitude);

                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
                mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
                LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
                // Animates the camera to the device fix, not to the target point.
                mBaiduMap.animateMapStatus(status);
            }
        } else if (type == 3) {
            startNavi();
        }


    }


    /**
     * Handles the first usable location fix: it records the device position and city, then either
     * loads nearby dealers or draws the location dot and centers the camera, and finally stops the
     * client.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Once a fix has been stored, every later fix is dropped, so the position is taken
            // only once per screen.
            if (mCurrentLantitude != 0 && mCurrentLongitude != 0) {
                return;
            }
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            // The city name becomes the keyword for same-area listings.
            areacode = location.getCity();

            // This branch returns before the first-location block and before the client is
            // stopped, so isFristLocation stays true. Camera movement then comes from
            // addInfosOverlay.
            if (loactionothers) {
                //初始化其他人
                getbaiduinfos();
                return;
            } else {
                //只显示自己
                if (x != 0 && y != 0) {
                    BDLocation middleLocation = new BDLocation();
                    middleLocation.setLatitude(x);
                    middleLocation.setLongitude(y);

                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(middleLocation.getRadius())
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mXDirection)
                            .latitude(middleLocation.getLatitude())
                            .longitude(middleLocation.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
                    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
                } else {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                                    // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mXDirection)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
                    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
                }

            }

            // 第一次需要跳转到定位位置
            if (isFristLocation) {
                isFristLocation = false;
                addressbeifen = location.getProvince() + location.getCity() + location.getStreet();
                // An existing target is kept; otherwise the device position becomes the target, so
                // send and navigation have a point.
                if (x != 0 && y != 0) {
                    ll = new LatLng(x, y);
                } else {
                    x = location.getLatitude();
                    y = location.getLongitude();
                    ll = new LatLng(location.getLatitude(),

                            location.getLongitude());
                }
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);

                mBaiduMap.animateMapStatus(status);
            }


            // Stops after the one fix this screen needs.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }

        }

    }

    /**
     * Asks the server for coordinates, using the app credentials from BradaDexApplication. The
     * reply is handed to result1 on the UI thread.
     */
    private void getpoint() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.CHEHANGWEIZHI, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result1(result);
                    }
                });

            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {
            }
        }, false);
    }

    /**
     * Parses the coordinate reply into x and y and then reverse-geocodes them. An empty reply
     * returns before geocoding.
     */
    private void result1(String result) {
        if (TextUtils.isEmpty(result)) return;
        JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
        if (jo != null && jo.has("message")) {
            String message = jo.get("message").toString();
            // JsonElement.toString yields JSON text, so a string value keeps its quotes and must
            // be compared with them.
            if (message.equals("\"success\"")) {
                try {
                    String coordinateXStr = jo.get("coordinateX").toString();
                    // Strips the surrounding quotes: the JSON text "\"31.23\"" becomes 31.23 for
                    // parsing.
                    String coordinateX = coordinateXStr.substring(1, coordinateXStr.length() - 1);
                    String coordinateYSt = jo.get("coordinateY").toString();
                    String coordinateY = coordinateYSt.substring(1, coordinateYSt.length() - 1);
                    // An empty coordinate returns before geocoding; parse errors fall into the
                    // catch and geocoding still runs below.
                    if (coordinateX.equals("") || coordinateX == "") {
                        return;
                    } else {
                        x = Double.parseDouble(coordinateX);
                        y = Double.parseDouble(coordinateY);
                    }

                } catch (Exception e) {

                }

            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
        // Runs on every path that gets this far, including a non-success message, with whatever x
        // and y hold.
        loactionaddress();
    }

    /**
     * Reverse-geocodes the target point and replaces address with province, city and street when a
     * result arrives.
     */
    private void loactionaddress() {

        final GeoCoder mSearch = GeoCoder.newInstance();
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(x, y));
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null) {
                    address = result.getAddress();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.getAddressDetail() != null) {
                    address = result.getAddressDetail().province + result.getAddressDetail().city + result.getAddressDetail().street;
                }
                // The geocoder is released only in the reverse-geocode callback.
                mSearch.destroy();
            }
        });

    }

    //开始导航
    public void startNavi() {

        // Navigation starts at the device fix and ends at the target point, named by addressbeifen
        // and address.
        LatLng originPoint = new LatLng(mCurrentLantitude, mCurrentLongitude);
        LatLng targetPoint = new LatLng(x, y);

        NaviParaOption para = new NaviParaOption()
                .startPoint(originPoint).endPoint(targetPoint);

        para.startName(addressbeifen);
        para.endName(address);
        try {
            // 唤起百度地图客户端
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            startWebNavi();
        }
    }

    /**
     * 提示下载百度地图app
     */
    public void startWebNavi() {
        Toast.makeText(this, "请到应用商店下载百度地图app", Toast.LENGTH_SHORT).show();
    }

    /**
     * 附近的车商
     */
    static List<BaiduMapInfo> carList = new ArrayList<BaiduMapInfo>();

    /**
     * Requests dealers near the device fix and turns any non-empty list into markers. It is called
     * only from MyLocationListener in dealer-browsing mode.
     */
    private void getbaiduinfos() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("latitude", mCurrentLantitude + "");
        params.put("longitude", mCurrentLongitude + "");
        CustomerHttpClient.execute(this, HxServiceUrl.nearbyuser, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) return;
                JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
                if (jo == null) {
                    return;
                }
                if (jo.has("userList")) {
                    try {
                        // Parse errors, and coordinate parse errors thrown from addInfosOverlay,
                        // are swallowed here.
                        carList = (List<BaiduMapInfo>) JsonUtil.jsonToList(jo.get("userList").toString(), new TypeToken<List<BaiduMapInfo>>() {
                        }.getType());
                        if (carList != null && carList.size() > 0) {
                            addInfosOverlay(carList);
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {

            }
        });


    }

    /**
     * 拨打电话
     */
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; no call is placed. Failures,
            // such as no dialer app, are swallowed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * Cached child views of the dealer card, stored in its tag by popupInfo.
     */
    private class ViewHolder {
        TextView contractman;   //联系人
        TextView companyname;   //公司名称
        TextView address;   //主营品牌
        SimpleDraweeView vehicleinfo_logo;  //logo
        RelativeLayout phonelayout; //电话
    }

    /**
     * Loads the car listings of a bound dealer by mobile number. A non-empty list sets the panel
     * label and fills the slots.
     */
    private void getnearbycars(String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile + "");
        CustomerHttpClient.execute(this, HxServiceUrl.nearbyuserinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) return;
                JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
                if (jo == null) {
                    return;
                }
                if (jo.has("carList")) {
                    try {
                        final List<CarModel> nearlist = (List<CarModel>) JsonUtil.jsonToList(jo.get("carList").toString(), new TypeToken<List<CarModel>>() {
                        }.getType());
                        // An empty list leaves the panel hidden and the label unchanged.
                        if (nearlist != null && nearlist.size() > 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The label is set first because the totallayout handler reads
                                    // it to choose the company-profile path.
                                    cheyuantext.setText("TA的车源");
                                    setnearlist(nearlist);
                                }
                            });


                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {

            }
        });

    }

    /**
     * Shows the bottom panel and fills at most two slots from the list; entries after index 1 are
     * ignored. A one-item list leaves the second slot hidden, because the marker tap hid it.
     */
    private void setnearlist(List<CarModel> list) {
        mapcarinfolayout.setVisibility(View.VISIBLE);

        for (int j = 0; j < list.size(); j++) {

            if (j == 0) {
                cheyuan1.setVisibility(View.VISIBLE);
                final CarModel carmodel = list.get(j);
                try {
                    zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // A tap on the slot opens jump-table entry 123 with the car id in the
                            // bundle.
                            bundle.putString("carid", carmodel.getId() + "");
                            CommonJumpParams params = new CommonJumpParams(BaiduMapActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                            params.setBundle(bundle);
                            ActivityJumpUtil.commonJump(params);
                        }
                    });

                    // If getPhotoAddress returns null, trim throws and the catch skips the rest of
                    // this slot's fields.
                    Uri uri = Uri.parse(carmodel.getPhotoAddress().trim());
                    car_list_item_img.setImageURI(uri);

                    //根据状态显示已过期
                    if (carmodel.getState() != null && carmodel.getState().equals("0")) {
                        yiguoqiimg.setVisibility(View.GONE);
                        yiguoqi.setVisibility(View.GONE);
                    } else if (carmodel.getState() != null && carmodel.getState().equals("1")) {
                        yiguoqiimg.setVisibility(View.VISIBLE);
                        yiguoqi.setVisibility(View.VISIBLE);
                    }
                    String cartitle = carmodel.getBuyDate() + " "
                            + carmodel.getSeriesBrandCarStyle();
                    cartitle = StringUtil.stringFilter(StringUtil.ToDBC(cartitle));
                    car_list_item_title.setText(cartitle);
                    if (TextUtils.isEmpty(carmodel.getCredit() + "")) {
                        car_list_item_rongyuzhi.setText("信誉值: " + "--");
                    } else {
                        car_list_item_rongyuzhi.setText("信誉值: " + carmodel.getCredit());
                    }
                    // Shown as location/mileage; for example a location and 3.5 give "…/3.5万公里".
                    car_list_item_publishaddress.setText(carmodel.getLocation()
                            + "/" + carmodel.getMileAge() + "万公里");
                    car_list_item_publishtime.setText(carmodel.getPublishDate() + "");
                    // A price of "12.5" shows as "12.5万". An empty value, "0", "0.0" or the
                    // negotiable text itself all show the negotiable label.
                    if (!TextUtils.isEmpty(carmodel.getPrice()) && !carmodel.getPrice().equals("0") && !carmodel.getPrice().equals("面议") && !carmodel.getPrice().equals("0.0")) {
                        car_list_item_price.setText(carmodel.getPrice() + "万");

                    } else {
                        car_list_item_price.setText("面议");
                    }

                } catch (Exception e) {

                }


            } else if (j == 1) {
                // Fills the second slot the same way as the first, using its own views.
                cheyuan2.setVisibility(View.VISIBLE);
                final CarModel carmodel = list.get(j);
                try {
                    zuiwaichenglayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", carmodel.getId() + "");
                            CommonJumpParams params = new CommonJumpParams(BaiduMapActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                            params.setBundle(bundle);
                            ActivityJumpUtil.commonJump(params);
                        }
                    });

                    Uri uri = Uri.parse(carmodel.getPhotoAddress().trim());
                    car_list_item_img2.setImageURI(uri);

                    if (carmodel.getState() != null && carmodel.getState().equals("0")) {
                        yiguoqiimg2.setVisibility(View.GONE);
                        yiguoqi2.setVisibility(View.GONE);
                    } else if (carmodel.getState() != null && carmodel.getState().equals("1")) {
                        yiguoqiimg2.setVisibility(View.VISIBLE);
                        yiguoqi2.setVisibility(View.VISIBLE);
                    }
                    String cartitle = carmodel.getBuyDate() + " "
                            + carmodel.getSeriesBrandCarStyle();
                    cartitle = StringUtil.stringFilter(StringUtil.ToDBC(cartitle));
                    car_list_item_title2.setText(cartitle);
                    if (TextUtils.isEmpty(carmodel.getCredit() + "")) {
                        car_list_item_rongyuzhi2.setText("信誉值: " + "--");
                    } else {
                        car_list_item_rongyuzhi2.setText("信誉值: " + carmodel.getCredit());
                    }
                    car_list_item_publishaddress2.setText(carmodel.getLocation()
                            + "/" + carmodel.getMileAge() + "万公里");
                    car_list_item_publishtime2.setText(carmodel.getPublishDate() + "");
                    if (!TextUtils.isEmpty(carmodel.getPrice()) && !carmodel.getPrice().equals("0") && !carmodel.getPrice().equals("面议") && !carmodel.getPrice().equals("0.0")) {
                        car_list_item_price2.setText(carmodel.getPrice() + "万");
                    } else {
                        car_list_item_price2.setText("面议");
                    }

                } catch (Exception e) {

                }
            }
        }


    }


    //       同地区的2辆车
    private void getareacodelist() {
        // Loads cars from the same city: the city name from the location fix is the filter
        // keyword, and page 1 and "2" are passed to CarService.
        CarFilter carFilter = new CarFilter();
        carFilter.setKeyword(areacode);
        CarService.filterData(carFilter, 1, "2", new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) return;
                JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
                if (jo == null) {
                    return;
                }
                if (jo.has("carList")) {
                    final List<CarModel> nearlist = (List<CarModel>) JsonUtil.jsonToList(jo.get("carList").toString(), new TypeToken<List<CarModel>>() {
                    }.getType());
                    // Only a non-empty result changes the label and shows the panel.
                    if (nearlist != null && nearlist.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This label makes a panel tap open CarListMainActivity instead of
                                // a company profile.
                                cheyuantext.setText("同地区推荐");
                                setnearlist(nearlist);
                            }
                        });

                    }
                }

            }

            @Override
            public String fail(String result) {
                // Failures are ignored, so the panel simply stays hidden.
                return null;
            }
        });

    }

}
