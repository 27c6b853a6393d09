/*
 * Hosts a tabbed screen: a pager holds three fixed fragment pages plus an optional fourth, under a
 * shared header whose title and action button follow the selected tab. The current index lives in
 * selectposition. The page listener and onResume write it, change() reads it to set the header,
 * and onClick reads it to pick the screen the action button opens. A VIN entry overlay is opened
 * by an EventBus post with action 54, and a confirmed 17-character code is posted back with action
 * 55. Tab 2 needs membership; without it, selecting the tab opens a membership screen instead.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.BaseFragmentAdapter;
import com.bradadex.fragment.CheckFoursFragment;
import com.bradadex.fragment.HeTongFragment;
import com.bradadex.fragment.NewTuoYunFragment;
import com.bradadex.fragment.ZhongCaiFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.VinPicToTextModel;
import com.bradadex.util.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPagesOneActivity extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private TextView biaotitext;
    private RelativeLayout gongnenglayout;
    private TextView gongnengvalue;
    TabLayout tabs;
    ViewPager viewPager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Index of the selected tab, shared by the page listener, change(), onResume and onClick;
     * every branch in those methods relies on the order in which initview adds the tabs.
     */
    private int selectposition = 0;
    /**
     * Read from the intent extra of the same name, 0 when absent, and handed to the first tab's
     * fragment.
     */
    private int choosetrade = 0;

    private SimpleDraweeView vinpic;
    private RelativeLayout vinpictovintextlayout;
    private EditText vinshuruedit;
    private RelativeLayout querenlayout;
    private ImageView logistics_close;
    private String vin = "";

    /**
     * These four values come from intent extras in initview; sendhetong() runs only when all three
     * strings are non-empty and the model is present.
     */
    private String sellhuanxinid;
    private String strId;
    private String carid;
    private GoucheModel gouCheModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is dropped before super.onCreate, so the support fragment
        // manager restores no old fragment instances and the pages built in initview are the ones
        // shown.
        try {
            if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpagesone);
        // Registration lasts until onDestroy, so Onevent receives posts for the whole life of the
        // activity, including while it is paused in the background.
        EventBus.getDefault().register(this);
        BradaDexApplication.add(this);
        initview();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initview() {
        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        biaotitext = findViewById(R.id.biaotitext);
        gongnenglayout = findViewById(R.id.gongnenglayout);
        gongnenglayout.setOnClickListener(this);
        gongnengvalue = findViewById(R.id.gongnengvalue);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> datas = new ArrayList<>();

        // Missing extras leave choosetrade at 0 and vin null.
        choosetrade = getIntent().getIntExtra("choosetrade", 0);
        vin = getIntent().getStringExtra("vin");
        titleList.add("电子合同");
        datas.add(new HeTongFragment(choosetrade));
        titleList.add("华夏托运");
        datas.add(new NewTuoYunFragment());
        titleList.add("交易仲裁");
        datas.add(new ZhongCaiFragment());

        // The fourth tab exists only when the intent asks for it; without it index 3 never occurs,
        // and the index-3 branches in change() and onClick are never reached.
        if (getIntent().getBooleanExtra("showcheck", false)) {
            titleList.add("维保查询");
            datas.add(new CheckFoursFragment());
        }

        // Titles and fragments are added in pairs, so both lists share indices, and the header
        // logic keys on exactly this order.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), datas, titleList);
        viewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(viewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        setPageChangeListener();
        try {
            selectposition = getIntent().getIntExtra("selectposition", 0);
            viewPager.setCurrentItem(selectposition);
            // setCurrentItem(0) on a fresh pager fires no page-selected event, so change() is
            // called directly to set the header only for that start tab. Any exception here is
            // swallowed and setup continues with the overlay.
            if (selectposition == 0) {
                change();
            }
        } catch (Exception e) {

        }


        // The overlay's views are looked up inside its own layout; its confirm and close buttons
        // share onClick with the header buttons.
        vinpictovintextlayout = findViewById(R.id.vinpictovintextlayout);
        vinpic = vinpictovintextlayout.findViewById(R.id.vinpic);
        vinshuruedit = vinpictovintextlayout.findViewById(R.id.vinshuruedit);
        querenlayout = vinpictovintextlayout.findViewById(R.id.querenlayout);
        querenlayout.setOnClickListener(this);
        logistics_close = vinpictovintextlayout.findViewById(R.id.logistics_close);
        logistics_close.setOnClickListener(this);

        sellhuanxinid = getIntent().getStringExtra("sellhuanxinid");
        strId = getIntent().getStringExtra("strId");
        carid = getIntent().getStringExtra("carid");
        gouCheModel = (GoucheModel) getIntent().getSerializableExtra("gouCheModel");
        // For example, a missing carid extra skips the call even when the other three values are
        // present.
        if (!TextUtils.isEmpty(strId) && !TextUtils.isEmpty(sellhuanxinid) && !TextUtils.isEmpty(carid) && gouCheModel != null) {
            sendhetong();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Returning to tab 2 rechecks membership: a non-empty vipstate other than "1", with
        // isThreeCarVipActive() also false, moves the screen back to tab 0, while an empty
        // vipstate leaves the tab as it is.
        if (selectposition == 2) {//如果又到交易仲裁界面了
            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && !BradaDexApplication.vipstate.equals("1")) {//如果此时vip过期了，则跳转到默认的电子合同界面
                if (!BradaDexApplication.isThreeCarVipActive()) {
                    selectposition = 0;
                    change();
                }
            }
        }
        // Runs on every resume so the pager matches selectposition; after a reset to 0 the pager
        // moves, which fires onPageSelected and runs change() a second time.
        viewPager.setCurrentItem(selectposition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe or tab tap stores the new index before change() reads it.
                selectposition = position;
                change();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void change() {
        // Sets the header for the stored index; an index with no branch leaves the header
        // unchanged.
        if (selectposition == 3) {
            biaotitext.setText("维保查询");
            gongnengvalue.setText("查询结果");
        } else if (selectposition == 0) {
            biaotitext.setText("电子合同");
            gongnengvalue.setText("新增合同");
        } else if (selectposition == 1) {
            biaotitext.setText("托运");
            gongnengvalue.setText("我的物流");
        } else if (selectposition == 2) {

            // && binds tighter than ||, so this reads as (vipstate is "1") or
            // isThreeCarVipActive(), and either one is enough to show the tab's header.
            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1") || BradaDexApplication.isThreeCarVipActive()) {
                biaotitext.setText("交易仲裁");
                gongnengvalue.setText("我的仲裁");
            } else {
                // Without membership the header keeps the previous tab's text, census 317 is
                // recorded, and the membership screen opens with from "317" and typepage "1021",
                // while the pager itself stays on tab 2.
                BaseActivity.census(317);
                Intent intent3 = new Intent();
                intent3.setClass(this, MyVipReactActivity.class);
                intent3.putExtra("from", "317");
                intent3.putExtra("typepage", "1021");
                startActivity(intent3);
            }

        }

    }

    private void sendhetong() {
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity; the action button's target depends on the stored
        // tab index.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.gongnenglayout:

                if (selectposition == 3) {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "查询记录");
                    // The address is built by concatenation onto the base address, sending the
                    // stored mobile number both as phone and as appmobile, together with the
                    // token.
                    bundle1.putString("url", HxServiceUrl.n4sresultlist + "phone=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&appmobile=" + BradaDexApplication.appmobile);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                } else if (selectposition == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, HeTongTiaoKuanActivity.class);
                    startActivity(intent);

                } else if (selectposition == 1) {
                    Intent customer_intent = new Intent();
                    customer_intent.setClass(this, MyTuoyunOrderActivity.class);
                    startActivity(customer_intent);
                } else if (selectposition == 2) {
                    Intent customer_intent = new Intent(this, MyJiaoyiZhongcaiActivity.class);
                    startActivity(customer_intent);

                }

                break;
            // Closing hides the overlay without posting anything.
            case R.id.logistics_close:
                vinpictovintextlayout.setVisibility(View.GONE);
                break;
            case R.id.querenlayout:
                String vinshuru = vinshuruedit.getText().toString();
                // Only exactly 17 characters pass: an empty field or, say, a 16-character entry
                // shows a toast and returns with the overlay still open.
                if (TextUtils.isEmpty(vinshuru) || vinshuru.length() != 17) {
                    Toast.makeText(this, "请输入17位VIN码", Toast.LENGTH_SHORT).show();
                    return;
                }
                VinPicToTextModel vinPicToTextModel = new VinPicToTextModel();
                vinPicToTextModel.setVintext(vinshuru);

                // The confirmed code goes out as action 55 in a new model carrying only the text;
                // this activity's own handler reacts only to 54, so it ignores this post.
                EventBusSkip eventBus = new EventBusSkip<>(55, vinPicToTextModel);
                eventBus.postevent();

                vinpictovintextlayout.setVisibility(View.GONE);
                // The keyboard is closed through the edit field's window token, since the field
                // may still hold focus after the overlay is hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vinshuruedit.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        // Only action 54 is handled, and its data is cast to VinPicToTextModel, so the poster must
        // send that type with this action.
        if (event.action == 54) {

            vinpictovintextlayout.setVisibility(View.VISIBLE);
            VinPicToTextModel model = (VinPicToTextModel) event.data;
            // A null picture address leaves the image empty.
            Uri uri = model.getVinpic() == null ? null : Uri.parse("" + model.getVinpic());
            vinpic.setImageURI(uri);

            // A null vintext leaves the field empty.
            vinshuruedit.setText(model.getVintext() == null ? "" : "" + model.getVintext());
        }
    }
}
