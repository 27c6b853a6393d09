/*
 * Shows a ViewPager of four promotion fragments under matching tabs, with a header label whose
 * text follows the selected page. onCreate reads an optional car id from the intent. With no id it
 * builds the tabs at once; otherwise it fetches the car and builds them from the response or
 * failure callback, passing a parsed CarModel to the fragments when one exists. setvalues then
 * picks the starting page from the "type" extra, and a page listener keeps selectposition and the
 * label in step. onViewClicked reads that label to choose where the header row leads.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.fragment.BaseFragmentAdapter;
import com.bradadex.fragment.DuanxinTuiguangFragment;
import com.bradadex.fragment.JinjiaTuiGuangFragment;
import com.bradadex.fragment.TuiGuangBaoFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TouFangGuangGaoActivity extends BaseActivity2 {
    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind; they are null before that and
     * after unbind.
     */
    RelativeLayout fanhuilayout;
    RelativeLayout mytuiguanglayout;
    TextView tuiguang;
    TabLayout tabs;
    ViewPager viewPager;
    SimpleDraweeView iv_contact;
    /**
     * Starting-page extra, kept as text; setvalues parses it, so it must hold a decimal tab index.
     */
    private String type = "0";
    private int selectposition = 0;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Titles and pages are paired by index, so both lists must be filled in the same order and to
     * the same length.
     */
    List<String> channelNames = new ArrayList<>();
    List<Fragment> mNewsFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dropping the saved fragment state keeps the support FragmentManager from restoring the
        // old pager fragments on recreation, because initTabs rebuilds every page from scratch.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {

            }
        }
        setContentView(R.layout.toufangguanggao);
        BradaDexApplication.add(this);
        ButterKnife.bind(this);
        try {
            carId = getIntent().getStringExtra("carId");
            // This local carmodel only overrides carId; the field that initTabs reads is set only
            // by getCarDetail.
            CarModel carmodel = (CarModel) getIntent().getSerializableExtra("carmodel");
            if (carmodel != null) {
                carId = "" + carmodel.getId();
            }
            // An empty id means there is no car, so the tabs get plain fragments and no request is
            // sent.
            if (TextUtils.isEmpty(carId)) {
                initTabs();
            } else {
                visiLoading();
                getCarDetail(carId);
            }
            iv_contact.setImageURI(Uri.parse("https://static.autotrade.example/resource/web/dist/static/mobile/app/images/service_online@2x.png"));
        } catch (Exception e) {
        }
    }

    /**
     * Appends to both lists and creates a new adapter, so it must run at most once per activity
     * instance; each path in onCreate leads to at most one call.
     */
    private void initTabs() {
        channelNames.add("推广包");
        channelNames.add("置顶推广");
        channelNames.add("竞价推广");
        channelNames.add("短信推广");
        // The car-aware factories are used only when a fetched model exists; a failed or car-less
        // start gets the no-argument fragments.
        if (!TextUtils.isEmpty(carId) && carmodel != null) {
            mNewsFragmentList.add(TuiGuangBaoFragment.newInstance(carmodel));
            mNewsFragmentList.add(NewCarTuiguangFragment.newInstance(carmodel));
            mNewsFragmentList.add(JinjiaTuiGuangFragment.newInstance(carmodel));
            mNewsFragmentList.add(DuanxinTuiguangFragment.newInstance(carmodel));
        } else {
            mNewsFragmentList.add(new TuiGuangBaoFragment());
            mNewsFragmentList.add(new NewCarTuiguangFragment());
            mNewsFragmentList.add(new JinjiaTuiGuangFragment());
            mNewsFragmentList.add(new DuanxinTuiguangFragment());
        }
        setvalues();
    }


    /**
     * 获得车辆详情
     */
    private void getCarDetail(String carId) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("id", carId);
            CustomerHttpClient.execute(this, HxServiceUrl.CAR_DETAIL, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void executeSuccess() {
                }


                @Override
                public void execute(final String response) {
                    try {
                        // Once the activity is finishing or destroyed, the UI work and the
                        // initTabs call are both skipped.
                        if (!isFinishing() && !isDestroyed()) {
                            invisiLoading();
                            TouFangGuangGaoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.has("car")) {
                                            JSONObject car = object.getJSONObject("car");
                                            // The model is created before its fields are read, so
                                            // a missing key or a non-numeric carId leaves carmodel
                                            // non-null but partly filled, and initTabs still
                                            // passes it on. For example, year "2018" and
                                            // brandFullName "ABC" give the title "2018 ABC".
                                            carmodel = new CarModel();
                                            carmodel.setTitle(car.getString("year") + " " + car.getString("brandFullName"));
                                            carmodel.setMoney(car.getString("price"));
                                            carmodel.setFirstSmallPic(car.getString("firstSmallPic"));
                                            carmodel.setId(Integer.parseInt(carId));
                                            carmodel.setAreaCode(car.getString("areaCode"));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Placed after the catch, so a malformed or car-less response
                                    // still builds the tabs; the car-aware fragments are used only
                                    // if carmodel was set above.
                                    initTabs();
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeFailure(String error) {
                    // carmodel is not set on this path, so the tabs fall back to the no-argument
                    // fragments.
                    TouFangGuangGaoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            invisiLoading();
                            initTabs();
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 设置每个标签对应的页面
     */
    private void setvalues() {
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter set just above, so it must come
        // after setAdapter.
        tabs.setupWithViewPager(viewPager);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab position reports its own census code; for example, selecting the second
                // tab (position 1) sends 510.
                if (tab.getPosition() == 0) {
                    BaseActivity.census(507);
                } else if (tab.getPosition() == 1) {
                    BaseActivity.census(510);
                } else if (tab.getPosition() == 2) {
                    BaseActivity.census(508);
                } else if (tab.getPosition() == 3) {
                    BaseActivity.census(509);
                } else if (tab.getPosition() == 4) {
                    BaseActivity.census(506);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MyUtils.dynamicSetTabLayoutMode(tabs);
        // The page listener is registered before the starting page is set, so when setCurrentItem
        // moves off page 0, onPageSelected also updates selectposition.
        setPageChangeListener();
        try {
            // Without a "type" (as Mine opens it) the first tab, "0", is meant. A non-numeric
            // "type" throws and is swallowed: the pager then stays on page 0 and change() is not
            // called. For example, "2" opens the third tab with the "竞价规则" label, and "7" falls
            // back to page 0.
            if (getIntent().hasExtra("type")) {
                type = getIntent().getStringExtra("type");
            }
            selectposition = Integer.parseInt(type);
            if (selectposition >= channelNames.size()) {
                selectposition = 0;
            }
            viewPager.setCurrentItem(selectposition);
            // Called directly because setCurrentItem(0) on a pager already at page 0 fires no
            // onPageSelected, which would leave the label as the layout set it.
            change();
        } catch (Exception e) {
        }
    }

    /**
     * 给ViewPage设置滑动监听事件
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectposition = position;
                change();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only position 2 shows "竞价规则", and every other index from 0 to 4 shows "我的推广"; an index
     * outside that range leaves the text unchanged.
     */
    private void change() {
        if (selectposition == 0) {
            tuiguang.setText("我的推广");
        } else if (selectposition == 1) {
            tuiguang.setText("我的推广");
        } else if (selectposition == 2) {
            tuiguang.setText("竞价规则");
        } else if (selectposition == 3) {
            tuiguang.setText("我的推广");
        } else if (selectposition == 4) {
            tuiguang.setText("我的推广");
        }
    }

    private boolean isHasSmart = false;
    private CarModel carmodel;

    private String carId = "";
    private String carPic = "";
    private String carTitle = "";
    private String carPrice = "";

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact:
               BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.mytuiguanglayout:
                // The label text set by change() picks the destination. "我的推广" reports census 729
                // and opens MyTuiGuangActivity. Any other text opens WebViewActivity with a title
                // and url bundle.
                if (tuiguang.getText().toString().equals("我的推广")) {
                    BaseActivity2.census(729);
                    Intent intent = new Intent();
                    intent.setClass(this, MyTuiGuangActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "竞价规则");
                    bundle.putString("url", "http://www.autotrade.example/help/bidding.htm");
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Requests the service phone number and, when the JSON has "managerPhone", opens the dialer
     * prefilled through a tel: URI. ACTION_DIAL only fills in the number and leaves the call to
     * the user. An empty response or a missing key does nothing, and unparsable JSON only logs a
     * stack trace.
     */
    public void getServerMobile() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            CustomerHttpClient.execute(this, HxServiceUrl.GET_SERVER_PHONE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {

                }

                @Override
                public void execute(final String response) {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("managerPhone")) {
                            final String managerPhone = json.getString("managerPhone");
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + managerPhone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void executeFailure(String error) {

                }
            }, false);
        } catch (Exception e) {

        }
    }
}
