/*
 * Shows the company's membership: a header with avatar, name, account, VIP badge and expiry date,
 * and a swipeable carousel of membership offers, each with a recharge button. Every onResume
 * fetches the VIP-type endpoint using the app's mobile number and token. resultHandler parses the
 * JSON into string fields, posts setvalue to fill the header, and hands vipList to the pager
 * adapter on the UI thread. The loading overlay shown in initview is removed 200 ms after a
 * response reaches resultHandler. Tapping an offer opens chongzhicompanymember with its price, the
 * account name and the notice text.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CompanyMember;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ScaleInTransformer;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.FixedSpeedScroller;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.CircleIndicator;

public class NewCompanyMemberActivity extends BaseActivity {

    private RelativeLayout fanhui_layout;
    private SimpleDraweeView companytouxiang;
    private TextView companyname;
    private TextView companyaccount;
    private SimpleDraweeView viplevel;
    private TextView endtime;
    private RelativeLayout ryContainer;
    private ViewPager viewPager;
    private CircleIndicator mDotList = null;
    ViewpagerAdapter mAdapter = null;
    private FixedSpeedScroller scroller;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;

    /**
     * Fresco resource URIs. drawables gives the offer card backgrounds, indexed by viptype minus
     * one; drawablesvip gives the header badge, indexed by level minus one.
     */
    String[] drawables = {"res://com.hx.ui/2131231191", "res://com.hx.ui/2131231192",
            "res://com.hx.ui/2131231193", "res://com.hx.ui/2131231194"};

    String[] drawablesvip = {"res://com.hx.ui/2131232443", "res://com.hx.ui/2131232444",
            "res://com.hx.ui/2131232445", "res://com.hx.ui/2131232446"};


    /**
     * Fields filled from the response in raw JSON text form, so string values keep their
     * surrounding quotes. Whoever reads them strips the quotes.
     */
    private String level = "";
    private String company = "";
    private String endTime = "";
    private String photo = "";
    private String loginName = "";
    private String Notice = "";

    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companymembers);
        initview();
    }

    /**
     * Data is fetched again on every resume, not only on create, so returning from the recharge
     * screen refreshes the page. The analytics resume and pause calls are paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getdata();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initview() {
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(NewCompanyMemberActivity.this, loadinglayout, R.anim.frame, "加载中,请稍后");
        if (commonLoadingView != null) {
            commonLoadingView.show();
        }
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        companytouxiang = (SimpleDraweeView) findViewById(R.id.companytouxiang);
        companyname = (TextView) findViewById(R.id.companyname);
        companyaccount = (TextView) findViewById(R.id.companyaccount);
        viplevel = (SimpleDraweeView) findViewById(R.id.viplevel);
        endtime = (TextView) findViewById(R.id.endtime);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        ryContainer = (RelativeLayout) findViewById(R.id.ry_container);
        // Touches anywhere on the container, including outside the pager's own bounds, are
        // forwarded to the pager so that swipes there still turn pages.
        ryContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        mDotList = (CircleIndicator) findViewById(R.id.index_indication);

        mAdapter = new ViewpagerAdapter();
        viewPager.setAdapter(mAdapter);
        // The page margin is 30 px. The offscreen limit keeps three pages built on each side of
        // the current one. Page changes scroll in 100 ms. The indicator is bound only after the
        // adapter is set.
        viewPager.setPageMargin(30);
        viewPager.setOffscreenPageLimit(3);
        setViewPagerSpeed(100);
        viewPager.setPageTransformer(true,new ScaleInTransformer());
        mDotList.setViewPager(viewPager);

    }


    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        // The credentials come from static fields on the application class.
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // Only the result callback acts. The success and failure callbacks are empty, so after a
        // failure the loading overlay stays on screen.
        CustomerHttpClient.execute(NewCompanyMemberActivity.this, HxServiceUrl.getviptype,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        resultHandler(result);
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String message) {
                    }
                }, false);
    }

    private void resultHandler(String response) {
        // The overlay is cleared after 200 ms whether or not the response parses.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
            }
        }, 200);

        if (!TextUtils.isEmpty(response)) {
            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
            // JsonElement.toString returns JSON text, so a string message reads "success"
            // including its quotes, and the comparison requires those quotes.
            if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
                if (jsonobject.has("level")) {
                    level = jsonobject.get("level").toString();
                }
                if (jsonobject.has("company")) {
                    company = jsonobject.get("company").toString();
                }
                if (jsonobject.has("endTime")) {
                    endTime = jsonobject.get("endTime").toString();
                }
                if (jsonobject.has("photo")) {
                    photo = jsonobject.get("photo").toString();
                }
                if (jsonobject.has("loginName")) {
                    loginName = jsonobject.get("loginName").toString();
                }
                if (jsonobject.has("Notice")) {
                    // Notice loses its quotes here; the other fields keep theirs until setvalue or
                    // the click handler strips them.
                    Notice = (jsonobject.get("Notice") + "").replaceAll("\"", "");
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setvalue();
                    }
                });
                if (jsonobject.has("vipList")) {
                    try {
                        String vipList = jsonobject.get("vipList").toString();
                        // The list is parsed into CompanyMember objects. A null or empty result
                        // leaves the adapter untouched, and parse exceptions are swallowed.
                        final List<CompanyMember> carList = (List<CompanyMember>) JsonUtil.jsonToList(vipList,
                                new TypeToken<List<CompanyMember>>() {
                                }.getType());
                        if (carList != null && carList.size() > 0) {
                            // The adapter's list is swapped on the UI thread because the pager
                            // reads it during layout.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mAdapter.setlist(carList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    } catch (Exception e) {
                    }
                }

            }
        }

    }

    /**
     * The whole body sits in one try, so a failing number parse stops all later updates. For
     * example, if level fails to parse, the expiry line is never set.
     */
    private void setvalue() {
        try {


            if (!TextUtils.isEmpty(photo)) {
                Uri uri = Uri.parse(photo.replaceAll("\"", ""));
                companytouxiang.setImageURI(uri);
            }
            if (!TextUtils.isEmpty(company)) {
                companyname.setText(company.replaceAll("\"", ""));
            } else {
                companyname.setText("--");
            }
            if (!TextUtils.isEmpty(loginName)) {
                companyaccount.setText("公司账号: " + loginName.replaceAll("\"", ""));
            } else {
                companyaccount.setText("公司账号: --");
            }
            // Levels above the array length use the last badge, so level 6 gives index 3 while
            // level 2 gives index 1. Level 0 gives index -1, which throws into the catch below.
            if (!TextUtils.isEmpty(level)) {
                if (Integer.parseInt(level) > drawablesvip.length) {
                    Uri uri = Uri.parse(drawablesvip[drawablesvip.length - 1]);
                    viplevel.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse(drawablesvip[Integer.parseInt(level) - 1]);
                    viplevel.setImageURI(uri);
                }

            }
            if (!TextUtils.isEmpty(endTime)) {
                // endTime is read as epoch milliseconds.
                endtime.setText("会员到期时间: " + getstrTime(Long.parseLong(endTime)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. For example, 0
     * gives 1970-01-01 in a UTC zone.
     */
    public String getstrTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * Builds one card per offer. The list starts empty, so the pager shows no pages until setlist
     * supplies data.
     */
    class ViewpagerAdapter extends PagerAdapter {
        private List<CompanyMember> list = new ArrayList<CompanyMember>();

        private void setlist(List<CompanyMember> list) {
            this.list = list;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(NewCompanyMemberActivity.this).inflate(R.layout.companymemberitem, null);
            // position comes from the pager and stays below getCount, the current list size.
            final CompanyMember companyModel = list.get(position);
            TextView youxiaoqi = (TextView) view.findViewById(R.id.youxiaoqi);
            TextView huiyuantitle = (TextView) view.findViewById(R.id.huiyuantitle);
            SimpleDraweeView huiyuanbg = (SimpleDraweeView) view.findViewById(R.id.huiyuanbg);

            RelativeLayout chongzhilayout = (RelativeLayout) view.findViewById(R.id.chongzhilayout);

            if (companyModel != null) {
                youxiaoqi.setText("" + companyModel.getDesc());
                huiyuantitle.setText("" + companyModel.getTitle());
                String type = companyModel.getViptype();
                // The background uses the same clamping as the header badge: viptype 5 maps to
                // drawables[3], while an unparsable type or one below 1 throws into the catch and
                // leaves the default background.
                if (!TextUtils.isEmpty(type)) {
                    try {
                        if (Integer.parseInt(type) > drawables.length) {
                            Uri uri = Uri.parse(drawables[drawables.length - 1]);
                            huiyuanbg.setImageURI(uri);
                        } else {
                            Uri uri = Uri.parse(drawables[Integer.parseInt(type) - 1]);
                            huiyuanbg.setImageURI(uri);
                        }
                    } catch (Exception e) {
                    }
                }

                // The handler captures this card's model. The price is built by string
                // concatenation, so a null money value is sent as "null".
                chongzhilayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setClass(NewCompanyMemberActivity.this, chongzhicompanymember.class);
                        i.putExtra("price", companyModel.getMoney() + "");
                        i.putExtra("name", loginName.replaceAll("\"", ""));
                        i.putExtra("noticetext", Notice);
                        startActivity(i);
                    }
                });
            }

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
         * a new list fully replaces the old cards.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);

        }


    }


    /**
     * Reflection installs a FixedSpeedScroller with an accelerate interpolator in place of the
     * pager's own scroller, then sets its duration. If the field is missing or cannot be accessed,
     * the stack trace is printed and the default scroller remains.
     */
    private void setViewPagerSpeed(int time) {
        try {
            // Swap ViewPager's private scroller for one with a fixed duration
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedSpeedScroller(NewCompanyMemberActivity.this, new AccelerateInterpolator());
            field.set(viewPager, scroller);
            scroller.setmDuration(time);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
